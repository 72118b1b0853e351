package com.garrodex.lemonmusic;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.service.MusicService;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Catalog;
import stubserver.StubServer;

/**
 * Base of the app's tests: the stub server is the app's proxy, MusicService is bound the way the
 * system binds it, and ShadowMediaPlayer knows every data source (3 s long, prepared at once).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static StubServer server;
    protected Application app;
    protected MusicService service;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.startForRun();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void bindMusicService() {
        app = RuntimeEnvironment.getApplication();
        // Animators end at once: Robolectric moves its clock on every frame, so the play bars'
        // endless cover turn would keep idle() from returning once a song plays.
        ValueAnimator.setDurationScale(0);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.onBind(new Intent(app, MusicService.class)));
    }

    protected <T extends Activity> T launch(Class<T> activity) {
        return launch(new Intent(app, activity));
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Intent intent) {
        ActivityController<Activity> controller = Robolectric.buildActivity(
                (Class<Activity>) resolve(intent), intent).setup();
        idle();
        return (T) controller.get();
    }

    private Class<?> resolve(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (background work included); fails after 30 s. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        waitUntil(what, condition, AppTestCase::idle);
    }

    /** Runs step until the condition holds; fails after 30 s. */
    protected static void waitUntil(String what, BooleanSupplier condition, Runnable step) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            step.run();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    protected static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** Clicks the nearest clickable view (itself or a parent) that shows the text. */
    protected static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in " + visibleTexts(root));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View
                && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The decor view of the last dialog, if it still shows. */
    protected static View latestDialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    /** The catalog song as a list row of the source gives it. */
    protected static Music song(String id, int type, String tag) {
        Catalog.Song s = Catalog.get().song(id);
        Music music = new Music();
        music.setSongName(s.title());
        music.setSinger(s.singer());
        music.setAlbum(s.album());
        music.setType(type);
        music.setTag(tag);
        return music;
    }

    /** The activity that the app asked to start last, as an Intent. */
    protected Intent nextStartedActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

}
