/*
 * Creates one downloaded MV file before each test and checks what the downloads tab does with it.
 * The setup queues a download through TasksManager into Config.dirName under the public Download
 * folder. It waits until the file has bytes and its task reports downloaded, then opens
 * MainActivity on the download tab and keeps that tab's list in tasks. One test taps the row and
 * checks the video player's intent and source URI. The other opens the row menu through menu and
 * checks the send intent and the copied path.
 */
package com.garrodex.lemonmusic.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvotix.PlayerActivity;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.Config;
import com.garrodex.lemonmusic.downloads.DownloadTestCase;
import com.garrodex.lemonmusic.ui.MainActivity;
import com.garrodex.lemonmusic.ui.download.DownloadFragment;
import com.garrodex.lemonmusic.ui.download.TasksManager;
import com.garrodex.lemonmusic.utils.FileUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import stubserver.Catalog;

/** A downloaded MV in the downloads tab: job 50 plays it, jobs 53 and 54 send it and copy its path. */
public class DownloadedFileTest extends DownloadTestCase {
    /**
     * The downloaded file; intents, URIs and clipboard text are all compared against its path.
     */
    private File file;
    /**
     * The download fragment's list, found in setup; it stays null if no DownloadFragment is among
     * the attached fragments.
     */
    private RecyclerView tasks;

    @Before
    public void downloadedMv() {
        // As on a device, the public Download folder lies in external storage (the FileProvider's root).
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        File dir = new File(FileUtils.getSystemPublicDownloadDir(), Config.dirName);
        file = new File(dir, "Lina Park-Moonlight Road.mp4");
        // Directory and name for addTask are taken from file, because the status check in the wait
        // looks the task up by file.getPath().
        TasksManager.getImpl().addTask(Catalog.get().song("1001").mv(), file.getName(), dir.getPath());
        // Both conditions are needed: the length shows that data was written, and the status shows
        // that the task is marked complete. get(0) takes the first task the manager holds.
        waitUntil("the file", () -> file.length() > 0 && TasksManager.getImpl().isDownloaded(
                TasksManager.getImpl().getStatus(TasksManager.getImpl().get(0).getId(), file.getPath())));
        MainActivity main = launch(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.nav)).setSelectedItemId(R.id.actionDownload);
        idle();
        // The tab's fragment is found by type among all attached fragments; if several matched,
        // the last one would be kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DownloadFragment) tasks = f.requireView().findViewById(R.id.recycler_view);
        }
        // The row appears only after the adapter has bound the task, which can come after the tab
        // switch.
        waitUntil("the row", () -> tasks.findViewHolderForAdapterPosition(0) != null);
    }

    /**
     * Opens the first row's menu dialog, finds the view that shows item and clicks it. The text
     * usually sits on a child label, so the loop climbs parents until it reaches one with a click
     * listener. It fails with an exception if the text is absent, because withText then returns
     * null.
     */
    private void menu(String item) {
        tasks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivMenu).performClick();
        idle();
        View view = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /**
     * Depth-first search from view for the first TextView whose text equals text, with children
     * visited in index order; it returns null when nothing matches. contentEquals compares by
     * characters, so styled text still matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void tapPlaysTheFileInTheVideoPlayer() {
        // The tap must start the external video player and pass the plain file path, not a URI, as
        // the url extra.
        tasks.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = nextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(file.getPath(), play.getStringExtra("url"));

        // Launching the captured intent checks that the player turns that path into a file URI;
        // the VideoView is the first child of the player's container.
        PlayerActivity player = launch(play);
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(com.alvotix.R.id.videoView)).getChildAt(0);
        assertEquals(Uri.fromFile(file).toString(), shadowOf(video).getVideoURIString());
    }

    @Test
    public void menuSendsTheFileAndCopiesItsPath() {
        // The chooser wraps the send intent in EXTRA_INTENT. Its stream must be the content URI
        // from FileUtils.getUri, which the receiving app reads through the FileProvider rather
        // than by a file path.
        menu("发送文件");
        Intent send = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertEquals(FileUtils.getUri(app, file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("content", FileUtils.getUri(app, file).getScheme());

        // The copy item must put the plain file path, not a URI, on the clipboard's first item.
        menu("复制文件路径");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(file.getPath(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
