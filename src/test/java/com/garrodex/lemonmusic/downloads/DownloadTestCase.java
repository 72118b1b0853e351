package com.garrodex.lemonmusic.downloads;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.lemonmusic.AppTestCase;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.Config;
import com.garrodex.lemonmusic.ui.MainActivity;
import com.garrodex.lemonmusic.ui.download.DownloadFragment;
import com.garrodex.lemonmusic.utils.FileUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.miyouquan.library.DVPermissionUtils;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Storage granted and FileDownloader's in-process service started the way the system starts it. */
public abstract class DownloadTestCase extends AppTestCase {

    @Before
    public void downloader() {
        shadowOf(app).grantPermissions(DVPermissionUtils.PERMISSION_FILE_STORAGE);
        // A new database per test: the one made for an earlier test's application writes through its lost thread.
        FileDownloader.setupOnApplicationOnCreate(app);
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, new Intent()).create().startCommand(0, 1);
        // Batched callbacks wait on a delayed message; one dropped by the looper reset between tests blocks the batch.
        FileDownloader.disableAvoidDropFrame();
    }

    /** As AppTestCase's, but the looper clock moves too (list redraws and the download callbacks wait on it). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        waitUntil(what, condition, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)));
    }

    /** MainActivity's downloads tab, opened from the bottom bar. */
    View downloadsTab() {
        MainActivity main = launch(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.nav)).setSelectedItemId(R.id.actionDownload);
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DownloadFragment) return fragment.requireView();
        }
        throw new AssertionError("no downloads tab");
    }

    static File downloadDir() {
        return new File(FileUtils.getSystemPublicDownloadDir(), Config.dirName);
    }
}
