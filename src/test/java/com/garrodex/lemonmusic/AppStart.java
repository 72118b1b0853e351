package com.garrodex.lemonmusic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.garrodex.lemonmusic.app.Config;
import com.garrodex.lemonmusic.ui.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): starts the app under Robolectric against
 * the stub server as the system would, prints the texts the screen shows and saves the window as
 * target/app-start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {
    @Test
    public void start() throws Exception {
        MainActivity activity = launch(MainActivity.class);
        waitUntil("the server config", () -> !Config.MainUrl.isEmpty() && Config.appPromotion != null);
        View window = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName() + " shows:");
        for (String text : visibleTexts(window)) System.out.println("  " + text);
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== window saved as " + png.getAbsolutePath());
    }
}
