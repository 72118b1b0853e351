/*
 * Checks MusicBinder's playback rules by driving the singleton through PlaybackTestCase's helpers
 * and reading back the queue titles, the current index and the playing song after each step. Most
 * songs are KuWo rows whose stream must first be looked up, so steps wait until a path is set and
 * the engine plays. The play mode lives in the "playMode" setting, and queue edits go through the
 * dialog's views and its swipe callback.
 */
package com.garrodex.lemonmusic.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.App;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.entity.music.PlayHistoryMusic;
import com.garrodex.lemonmusic.service.MusicBinder;
import com.garrodex.lemonmusic.service.cache.MusicCacheManage;
import com.garrodex.lemonmusic.ui.dialog.PlayQueueDialog;
import com.garrodex.lemonmusic.utils.SettingUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;
import stubserver.Catalog;

/** The rules playback rests on: play-mode order, shuffle and its undoing, queue edits, per-source lookups, history. */
public class PlaybackRulesTest extends PlaybackTestCase {

    /** The queue dialog as the bar's queue button opens it. */
    private View queueDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new PlayQueueDialog(activity, binder.getCurrentPlayQueue()).showDialog();
        idle();
        return popup("顺序播放");
    }

    /** Moves the clock past the source callbacks' 500 ms hold of the loading flag. */
    private static void settle() {
        // idleFor runs every main-looper task due within one second of Robolectric's clock, which
        // takes it past that 500 ms hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aSongsEndFollowsThePlayModeAndSkipsWrapAround() {
        // The song starts on the last of three, so its end must wrap round to index 0.
        play(songs("1001", "1002", "1003"), 2);
        endTheSong();
        waitPlaying("Moonlight Road");
        assertEquals(0, binder.getCurrentPlayIndex());
        // Written straight to settings, the mode holds at the next end, and in single mode the
        // same song restarts.
        SettingUtils.putIntSetting("playMode", MusicBinder.PLAY_MODE_SINGLE);
        endTheSong();
        idle();
        assertEquals("Moonlight Road", playing());
        assertTrue(binder.getEngine().isPlaying());
        // Skips ignore single mode and wrap: prev from index 0 goes to index 2, and next goes back
        // to 0.
        binder.prev();
        waitPlaying("Blue Moon Dance");
        binder.next();
        waitPlaying("Moonlight Road");
    }

    @Test
    public void shuffleKeepsTheSongOnTopAndOrderBringsTheListBack() {
        play(songs("1001", "1002", "1003", "1004", "1005"), 2);
        List<String> order = queue();
        View dialog = queueDialog();
        TextView mode = dialog.findViewById(R.id.tvPlayMode);
        // Two clicks step the mode to random play; a third click below returns to order play.
        mode.performClick();
        mode.performClick();
        assertEquals("随机播放", mode.getText().toString());
        assertEquals(MusicBinder.PLAY_MODE_RANDOM, SettingUtils.getIntSetting("playMode", 0));
        // The playing song, started at index 2, moves to the top and the index follows it to 0.
        assertEquals("Blue Moon Dance", queue().get(0));
        assertEquals(0, binder.getCurrentPlayIndex());
        assertTrue(queue().containsAll(order));
        mode.performClick();
        // Leaving random restores the pre-shuffle order, and the index returns to 2.
        assertEquals(order, queue());
        assertEquals(2, binder.getCurrentPlayIndex());
        assertEquals(5, ((RecyclerView) dialog.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void queueInsertsAndRemovalsKeepTheIndexOnTheRightSong() {
        play(songs("1001", "1002", "1003"), 1);
        binder.addNextPlay(song(Music.MusicType.KU_WO, "1004"));
        // addNextPlay put its song right after the playing index 1. Index 9, past the end, appends
        // this one and moves the current index to it, 4.
        binder.addPlayList(9, song(Music.MusicType.KU_WO, "1005"));
        assertEquals(List.of("Moonlight Road", "Paper Boats", "City of Rain", "Blue Moon Dance", "Golden Hour"), queue());
        assertEquals(4, binder.getCurrentPlayIndex());

        binder.setCurrentPlayIndex(2);
        View dialog = queueDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        ItemTouchHelper.Callback touch = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getDraggableModule().getItemTouchHelperCallback();
        // There is one column per swipe: the queue left, the expected index, and the title awaited
        // (null means no wait). Removing row 0, before the current song, moves the index from 2 to
        // 1. Removing the current row starts the next song. Removing the current song when it is
        // last clamps the index to 0, and swiping the sole song leaves it queued.
        String[][] after = {{"Paper Boats", "City of Rain", "Blue Moon Dance", "Golden Hour"},
                {"Paper Boats", "Blue Moon Dance", "Golden Hour"}, {"Paper Boats", "Blue Moon Dance"}, {"Paper Boats"}, {"Paper Boats"}};
        int[] swiped = {0, 1, 2, 1, 0};
        int[] index = {1, 1, 1, 0, 0};
        String[] starts = {null, "Blue Moon Dance", null, "Paper Boats", null};
        for (int i = 0; i < swiped.length; i++) {
            // The list is laid out again so a holder exists for each position after the last
            // removal; holder() asserts one does.
            layout(list);
            touch.onSwiped(holder(list, swiped[i]), ItemTouchHelper.END);
            assertEquals(List.of(after[i]), queue());
            assertEquals(index[i], binder.getCurrentPlayIndex());
            if (starts[i] != null) waitPlaying(starts[i]);
        }
        assertFalse(list.isShown());
    }

    @Test
    public void eachSourceResolvesItsStreamAndAFailedLookupShowsTheFailure() {
        int[] types = {Music.MusicType.KU_WO, Music.MusicType.QQ_MUSIC, Music.MusicType.NET_EASE, Music.MusicType.KU_GOU,
                Music.MusicType.MI_GU, Music.MusicType.MAO_ER, Music.MusicType.WHITE_NOISE, Music.MusicType.AI_MUSIC};
        String audio = Catalog.get().song("1006").audio();
        for (int type : types) {
            // For KuWo, QQ, NetEase and KuGou, song() leaves the path empty, so the lookup must
            // fill it in; the other types come with the path set.
            Music music = song(type, "1006");
            binder.startMusic(music);
            waitUntil("source " + type, () -> audio.equals(music.getPath()) && binder.getEngine().isPlaying());
            settle();
        }
        Music local = song(Music.MusicType.SD_CARD, "1007");
        local.setPath(new File(app.getFilesDir(), "Chen Yu-Slow Train.wav").getPath());
        binder.startMusic(local);
        waitPlaying("Slow Train");
        List<String> cached = new ArrayList<>();
        // The callback's last value must be the catalog audio, which shows the KuWo lookup was
        // stored in the cache.
        waitUntil("the KuWo URL cached", () -> {
            MusicCacheManage.INSTANCE.findMusicCache("1006", Music.MusicType.KU_WO, cached::add);
            return audio.equals(cached.get(cached.size() - 1));
        });

        Music unknown = song(Music.MusicType.QQ_MUSIC, "1001");
        // This tag makes the QQ lookup fail. Each poll settles the loading hold until the failure
        // toast shows.
        unknown.setTag("00stub9999mid");
        binder.startMusic(unknown);
        waitUntil("the failure", () -> {
            settle();
            return "播放失败".equals(ShadowToast.getTextOfLatestToast());
        });
        // A failed lookup does not block the next start.
        binder.startMusic(song(Music.MusicType.QQ_MUSIC, "1002"));
        waitPlaying("Paper Boats");
    }

    @Test
    public void historyKeepsOneRowPerSongAndTheLatest1000() {
        Box<PlayHistoryMusic> box = App.getInstance().getPlayHistoryMusicBoxStore();
        for (int i = 0; i < 1000; i++) {
            PlayHistoryMusic row = PlayHistoryMusic.music2PlayHistoryMusic(song(Music.MusicType.AI_MUSIC, "1001"));
            row.setTag("old" + i);
            // Times 1..1000 make old0 the oldest row, which is the one the 1000-row cap must drop.
            row.setTime(i + 1);
            box.put(row);
        }
        Music song = song(Music.MusicType.AI_MUSIC, "1002");
        binder.startMusic(song);
        // A second start of the same song must not add a second row for it.
        binder.startMusic(song);
        assertEquals(1000, box.count());
        List<String> tags = new ArrayList<>();
        for (PlayHistoryMusic row : box.getAll()) tags.add(row.getTag());
        assertFalse(tags.contains("old0"));
        assertEquals(1, tags.stream().filter("1002"::equals).count());
    }
}
