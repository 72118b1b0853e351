/*
 * Drives likes, play history and the batch-select CheckBoxActivity from the local music list,
 * checking order, playback, and which batch actions each caller gets. local saves a LocalMusic
 * backed by a real temp file, so deleting a file can be checked on disk. localList saves two of
 * these before opening LocalMusicActivity; the tests rely on Moonlight Road being row 0 and Paper
 * Boats row 1. Short sleeps between likes or plays give distinct times, which makes the
 * newest-first order fixed. batchScreen builds the batch screen from the intent its caller
 * started.
 */
package com.garrodex.lemonmusic.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.App;
import com.garrodex.lemonmusic.entity.music.LikeMusic;
import com.garrodex.lemonmusic.entity.music.LocalMusic;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.entity.music.PlayHistoryMusic;
import com.garrodex.lemonmusic.service.MusicBinder;
import com.garrodex.lemonmusic.ui.activity.CheckBoxActivity;
import com.garrodex.lemonmusic.ui.activity.LikeActivity;
import com.garrodex.lemonmusic.ui.activity.PlayHistoryActivity;
import com.garrodex.lemonmusic.ui.activity.PlayerActivity;
import com.garrodex.lemonmusic.ui.activity.localMusic.LocalMusicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Jobs 34, 35 and 38: likes, play history and batch select; the batch actions of each caller. */
public class LikesHistoryBatchTest extends LibraryTestCase {
    private static LocalMusic local(String song, long time) throws Exception {
        // A real file gives the song a path that exists, so 删除文件 can be checked by the file
        // disappearing.
        File file = File.createTempFile("Lina Park-" + song, ".mp3");
        LocalMusic m = new LocalMusic();
        m.setSongName(song);
        m.setSinger("Lina Park");
        m.setPath(file.getPath());
        m.setTag(file.getPath());
        m.setType(10);
        m.setTime(time);
        App.getInstance().getLocalMusicBoxStore().put(m);
        return m;
    }

    private RecyclerView localList() throws Exception {
        local("Moonlight Road", 1);
        local("Paper Boats", 2);
        // Set before the launch, so the opened list uses this compare type.
        LocalMusic.Companion.setCompareToType(2);
        return launch(LocalMusicActivity.class).findViewById(R.id.recyclerView);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object o : data(list)) {
            // Rows are Music on some screens and PlayHistoryMusic on others; any other type fails
            // the cast.
            titles.add(o instanceof Music ? ((Music) o).getSongName() : ((PlayHistoryMusic) o).getSongName());
        }
        return titles;
    }

    /** The batch screen, built so that it can be closed the way the system closes it. */
    private ActivityController<CheckBoxActivity> batchScreen() {
        // Robolectric only records the intent that was started, so the batch screen is built from
        // it here.
        Intent intent = nextStartedActivity();
        // Returning the controller lets a test close the screen later through pause, stop and
        // destroy.
        return Robolectric.buildActivity(CheckBoxActivity.class, intent).setup();
    }

    private static List<String> actions(CheckBoxActivity screen) {
        ViewGroup bar = screen.findViewById(R.id.llAction);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Each child of llAction is one action, with its name in tvActionName.
            names.add(((TextView) bar.getChildAt(i).findViewById(R.id.tvActionName)).getText().toString());
        }
        return names;
    }

    @Test
    public void likedSongsShowNewestFirstAndPlayAll() throws Exception {
        RecyclerView list = localList();
        for (int i = 0; i < 2; i++) {
            row(list, i).findViewById(R.id.ivMenu).performClick();
            // 收藏 in the row menu adds the song to the likes.
            click(dialog(), "收藏");
            // The 5 ms pause gives the second like a later time than the first.
            Thread.sleep(5);
        }
        LikeActivity likes = launch(LikeActivity.class);
        assertEquals("我喜欢", ((TextView) likes.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(List.of("Paper Boats", "Moonlight Road"), titles(likes.findViewById(R.id.recyclerView)));
        likes.findViewById(R.id.ivPlay).performClick();
        // ivPlay starts with the first shown song, the newest like.
        assertEquals("Paper Boats", MusicBinder.getInstance().getMusic().getSongName());
        assertEquals(PlayerActivity.class.getName(), started());
    }

    @Test
    public void playedSongsShowInHistoryNewestFirstAndOneIsRemoved() throws Exception {
        RecyclerView list = localList();
        // Playing a row records it in the play history; the sleep gives the next play a later
        // time.
        row(list, 0).performClick();
        Thread.sleep(5);
        row(list, 1).performClick();
        PlayHistoryActivity history = launch(PlayHistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        assertEquals(List.of("Paper Boats", "Moonlight Road"), titles(rows));
        row(rows, 0).findViewById(R.id.ivMenu).performClick();
        // 删除历史 removes the row from the history and asks for confirmation first.
        click(dialog(), "删除历史");
        click(dialog(), "确定");
        assertEquals(List.of("Moonlight Road"), titles(rows));
    }

    @Test
    public void batchDeleteFromLikesRemovesTheCheckedSongs() throws Exception {
        for (Music m : songs("1001", "1002", "1003")) {
            // music2LikeMusic turns each catalog song into a like. The sleep orders their times,
            // so rows 0 and 2 are the outer two and Paper Boats stays.
            App.getInstance().getLikeMusicBoxStore().put(LikeMusic.music2LikeMusic(m));
            Thread.sleep(5);
        }
        LikeActivity likes = launch(LikeActivity.class);
        likes.findViewById(R.id.ivMultiSelect).performClick();
        ActivityController<CheckBoxActivity> controller = batchScreen();
        CheckBoxActivity select = controller.get();
        RecyclerView rows = select.findViewById(R.id.recyclerView);
        row(rows, 0).findViewById(R.id.root).performClick();
        row(rows, 2).findViewById(R.id.root).performClick();
        // The action bar lives in the window, so its 删除 is found from the decor view.
        click(select.getWindow().getDecorView(), "删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(1, data(rows).size());
        assertEquals("Paper Boats", App.getInstance().getLikeMusicBoxStore().getAll().get(0).getSongName());
        // The likes screen shows the change only after the batch screen has been closed the way
        // the system closes it.
        controller.pause().stop().destroy();
        assertEquals(List.of("Paper Boats"), titles(likes.findViewById(R.id.recyclerView)));
    }

    @Test
    public void batchActionsFollowTheCallerAndDeleteActsOnTheCallersOwnRows() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        int[] types = {CheckBoxActivity.TYPE_LIKE, CheckBoxActivity.TYPE_SONG_LIST, CheckBoxActivity.TYPE_CUSTOM_SONG_LIST};
        List<List<String>> expected = List.of(List.of("删除"), List.of("添加到"), List.of("添加到"));
        for (int i = 0; i < types.length; i++) {
            // Each caller type opens its own batch screen, and that screen's actions are read from
            // it.
            CheckBoxActivity.Companion.startCheckBoxAction(from, types[i], songs("1001"));
            assertEquals(expected.get(i), actions(batchScreen().get()));
        }

        RecyclerView list = localList();
        row(list, 0).performClick();
        PlayHistoryActivity history = launch(PlayHistoryActivity.class);
        history.findViewById(R.id.ivMultiSelect).performClick();
        CheckBoxActivity select = batchScreen().get();
        // Batch mode from the history offers four actions, including 删除文件 (delete file).
        assertEquals(List.of("添加到", "分享", "删除", "删除文件"), actions(select));
        select.findViewById(R.id.ivAllSelect).performClick();
        click(select.getWindow().getDecorView(), "删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // 删除 from the history clears only the history; both local songs stay.
        assertEquals(0, App.getInstance().getPlayHistoryMusicBoxStore().count());
        assertEquals(2, App.getInstance().getLocalMusicBoxStore().count());

        String path = App.getInstance().getLocalMusicBoxStore().getAll().get(0).getPath();
        ((LocalMusicActivity) list.getContext()).findViewById(R.id.ivMultiSelect).performClick();
        select = batchScreen().get();
        assertEquals(List.of("添加到", "分享", "删除", "删除文件"), actions(select));
        row(select.findViewById(R.id.recyclerView), 0).findViewById(R.id.root).performClick();
        click(select.getWindow().getDecorView(), "删除文件");
        // 删除文件 removes the checked song's record and its file on disk, and leaves the other song
        // and its file.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(1, App.getInstance().getLocalMusicBoxStore().count());
        assertFalse(new File(path).exists());
        assertTrue(new File(App.getInstance().getLocalMusicBoxStore().getAll().get(0).getPath()).exists());
    }
}
