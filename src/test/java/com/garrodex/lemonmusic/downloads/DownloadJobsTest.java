/*
 * Drives downloads end to end through the app's own screens. The paths are a liked song's row
 * menu, the video player's download button, and the downloads tab's play, copy and batch delete.
 * likedSong saves a LikeMusic copied from a Music and opens LikeActivity, so row 0 of its list
 * holds that song. The tests poll with waitUntil until the saved file matches the served media,
 * then check the task rows that TasksManager holds.
 */
package com.garrodex.lemonmusic.downloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvotix.videoview.EasyVideoView;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.App;
import com.garrodex.lemonmusic.entity.music.LikeMusic;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.service.MusicBinder;
import com.garrodex.lemonmusic.ui.activity.LikeActivity;
import com.garrodex.lemonmusic.ui.activity.PlayerActivity;
import com.garrodex.lemonmusic.ui.download.TasksManager;
import com.garrodex.lemonmusic.ui.download.TasksManagerModel;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import stubserver.Catalog;

public class DownloadJobsTest extends DownloadTestCase {

    /**
     * Copies the fields the like list needs from the Music. The time is the current clock, so the
     * new like is the newest entry.
     */
    private LikeActivity likedSong(Music music) {
        LikeMusic like = new LikeMusic();
        like.setSinger(music.getSinger());
        like.setSongName(music.getSongName());
        like.setType(music.getType());
        like.setTag(music.getTag());
        like.setMvUrl(music.getMvUrl());
        like.setVideoId(music.getVideoId());
        like.setTime(System.currentTimeMillis());
        // Saved before the launch, so the screen opens with the song already in its list.
        App.getInstance().getLikeMusicBoxStore().put(like);
        return launch(LikeActivity.class);
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out yet, so
        // callers idle or wait before asking for one.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Job 39: a liked KuWo song, its row menu, the quality menu, then the finished file in the tab. */
    @Test
    public void songFromRowMenuCompletesInTheDownloadsTab() {
        LikeActivity like = likedSong(song("1001", Music.MusicType.KU_WO, "1001"));
        RecyclerView list = like.findViewById(R.id.recyclerView);
        row(list, 0).findViewById(R.id.ivMenu).performClick();
        // Lets the row menu's dialog show, so latestDialogView returns it and not an older dialog.
        idle();
        click(latestDialogView(), "下载");
        click(latestDialogView(), "高品音质 320K");
        // The saved name is singer-title, with the .mp3 extension that the 320K choice produces
        // here.
        File file = new File(downloadDir(), "Lina Park-Moonlight Road.mp3");
        // The download counts as finished when the file holds as many bytes as the served audio.
        waitUntil("the file", () -> file.length() == new File("stubs/data/media/audio/1001.wav").length());

        RecyclerView tasks = downloadsTab().findViewById(R.id.recycler_view);
        // The row text turns to 已完成 (finished) only after the tab redraws, so the test waits for
        // it rather than checking once.
        waitUntil("the finished row", () -> visibleTexts(tasks).toString().contains("已完成"));
        assertTrue(visibleTexts(tasks).contains("Lina Park-Moonlight Road.mp3"));
    }

    /** Job 40: the video player's download button saves a KuWo song's MV, whose link is https. */
    @Test
    public void mvDownloadButtonSavesTheMv() throws IOException {
        Music music = song("1001", Music.MusicType.KU_WO, "1001");
        music.setVideoId("1001");
        LikeActivity like = likedSong(music);
        row(like.findViewById(R.id.recyclerView), 0).findViewById(R.id.ivMv).performClick();
        // A one-slot array lets the lambda store the intent, since a captured local must be
        // effectively final.
        Intent[] video = new Intent[1];
        // Polls for the activity that the MV button started; Robolectric records started
        // activities without launching them.
        waitUntil("the video player", () -> (video[0] = nextStartedActivity()) != null);
        // This PlayerActivity belongs to the video library, not to the app's class of the same
        // name.
        com.alvotix.PlayerActivity player = launch(video[0]);
        ((EasyVideoView) player.findViewById(com.alvotix.R.id.videoView)).controller_bottom_tp.performClick();
        File file = new File(downloadDir(), "Lina Park-Moonlight Road.mp4");
        // Reads the whole served MV so that the saved copy is compared byte for byte, not by
        // length only.
        byte[] mv = Files.readAllBytes(Path.of("stubs/data/media/mv/1001.mp4"));
        waitUntil("the MV file", () -> file.length() == mv.length);
        assertArrayEquals(mv, Files.readAllBytes(file.toPath()));
        // The newest task is the last one in the model list, at getTaskCounts() - 1.
        TasksManagerModel task = TasksManager.getImpl().getModelList().get(TasksManager.getImpl().getTaskCounts() - 1);
        assertEquals("https://lanzoui.com/mv/1001.mp4", task.getUrl());
    }

    /** Job 41: a finished task plays on tap, its menu copies the URL, batch mode deletes all. */
    @Test
    public void downloadsTabPlaysCopiesAndDeletesInBatch() {
        String url = Catalog.get().song("1003").audio();
        // Adds the task straight to TasksManager and skips the menus, so the tab starts with one
        // finished row.
        TasksManager.getImpl().addTask(url, "The Harbor Lights-Blue Moon Dance.wav", downloadDir().getPath());
        File file = new File(downloadDir(), "The Harbor Lights-Blue Moon Dance.wav");
        // Both checks are needed: bytes can reach the disk before the task's stored status turns
        // to downloaded.
        waitUntil("the file", () -> file.length() > 0 && TasksManager.getImpl().isDownloaded(
                TasksManager.getImpl().getStatus(TasksManager.getImpl().get(0).getId(), file.getPath())));
        View tab = downloadsTab();
        RecyclerView tasks = tab.findViewById(R.id.recycler_view);
        waitUntil("the row", () -> tasks.findViewHolderForAdapterPosition(0) != null);

        // Tapping a finished row loads its file path into MusicBinder and starts the app's
        // PlayerActivity.
        row(tasks, 0).performClick();
        assertEquals(file.getPath(), MusicBinder.getInstance().getMusic().getPath());
        assertEquals(PlayerActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // Stopped at once: under MainActivity the engine's completion -> next() loops without end.
        MusicBinder.getInstance().getEngine().stop();

        row(tasks, 0).findViewById(R.id.ivMenu).performClick();
        idle();
        // 复制下载地址 copies the task's download URL to the clipboard.
        click(latestDialogView(), "复制下载地址");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getText().toString());

        // A long press enters batch mode, which shows the lin_Layout action bar.
        row(tasks, 0).performLongClick();
        idle();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.lin_Layout).getVisibility());
        // Ticks the selection button. After the delete is confirmed, both the file and every task
        // row are gone.
        tab.findViewById(R.id.radioButton).performClick();
        tab.findViewById(R.id.tvDelete).performClick();
        idle();
        click(latestDialogView(), "确定");
        assertFalse(file.exists());
        assertEquals(0, TasksManager.getImpl().getTaskCounts());
    }
}
