/*
 * Checks that SongListActivity loads the right songs for each source and list type, plays all of
 * them and hands them to batch select. `open` calls one of the screen's static starters from a
 * plain Activity, launches the Intent it produced and waits for a given number of songs. `titles`
 * then reads the names back in display order from the adapter. The failure test shows the screen
 * hiding its loading view and making a toast when an id is unknown.
 */
package com.garrodex.lemonmusic.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.service.MusicBinder;
import com.garrodex.lemonmusic.ui.activity.CheckBoxActivity;
import com.garrodex.lemonmusic.ui.activity.PlayerActivity;
import com.garrodex.lemonmusic.ui.activity.SongListActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;


/** Job 23: a song list shows its songs, plays them all and hands them to batch select; the list-type dispatch. */
public class SongListTest extends ListsTestCase {
    /**
     * The starters need an Activity to start from, so `startedBy` supplies a plain one and returns
     * the Intent it started; the screen is then launched from that Intent.
     */
    private SongListActivity open(Consumer<Activity> starter, int songs) {
        SongListActivity activity = launch(startedBy(starter));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The song count goes into the wait message, so a timeout names the count that never
        // arrived.
        waitUntil(songs + " songs", () -> data(list).size() == songs);
        return activity;
    }

    private static List<String> titles(SongListActivity activity) {
        List<String> titles = new ArrayList<>();
        for (Object m : data(activity.findViewById(R.id.recyclerView))) titles.add(((Music) m).getSongName());
        return titles;
    }

    @Test
    public void kuWoListShowsItsSongsAndPlaysThemAll() {
        SongListActivity activity = open(a -> SongListActivity.startKuWo(a, 1, "Late Night Drive", "2001", ""), 4);
        assertEquals(List.of("Moonlight Road", "Blue Moon Dance", "City of Rain", "Winter Letters"), titles(activity));
        // The play-all label carries the number of loaded songs, here 4.
        assertEquals("全部播放(4)", ((TextView) activity.findViewById(R.id.tvCount)).getText().toString());

        activity.findViewById(R.id.ivPlay).performClick();
        // Playback setup finishes after the click, so the test waits for the binder to hold a song
        // before reading it.
        waitUntil("the first song playing", () -> MusicBinder.getInstance().getMusic() != null);
        assertEquals("Moonlight Road", MusicBinder.getInstance().getMusic().getSongName());
        assertEquals(PlayerActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.ivMultiSelect).performClick();
        assertEquals(CheckBoxActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachSourceAndListTypeLoadsItsOwnSongs() {
        // KuWo type 0 with the singer id "4001" loads that singer's two songs.
        SongListActivity singer = open(a -> SongListActivity.startKuWo(a, 0, "Lina Park", "4001", ""), 2);
        assertEquals(List.of("Moonlight Road", "Paper Boats"), titles(singer));
        // KuWo type 2 loads a chart, and its songs are tagged with the KU_WO type.
        SongListActivity kuWoChart = open(a -> SongListActivity.startKuWo(a, 2, "New Songs", "3002", ""), 3);
        assertEquals(Music.MusicType.KU_WO, ((Music) data(kuWoChart.findViewById(R.id.recyclerView)).get(0)).getType());
        // QQ type 1 loads the chart "3001" with five songs, tagged QQ_MUSIC.
        SongListActivity qqChart = open(a -> SongListActivity.startQQ(a, 1, "Hot Songs", "3001", ""), 5);
        assertEquals("Blue Moon Dance", titles(qqChart).get(0));
        assertEquals(Music.MusicType.QQ_MUSIC, ((Music) data(qqChart.findViewById(R.id.recyclerView)).get(0)).getType());
        // QQ type 2 loads the playlist "2002", whose first song is "Paper Boats".
        SongListActivity qqList = open(a -> SongListActivity.startQQ(a, 2, "Sunny Mornings", "2002", ""), 3);
        assertEquals("Paper Boats", titles(qqList).get(0));
        SongListActivity netEase = open(a -> SongListActivity.startNetEase(a, 1, "Classics", "3003", "", ""), 3);
        assertEquals(Music.MusicType.NET_EASE, ((Music) data(netEase.findViewById(R.id.recyclerView)).get(0)).getType());
    }

    @Test
    public void anUnknownListIdShowsTheFailureAndNoSongs() {
        SongListActivity activity = launch(startedBy(a -> SongListActivity.startKuWo(a, 1, "Nothing", "9999", "")));
        View lottie = activity.findViewById(R.id.lottie);
        // The loading view going GONE marks the end of the failed request; only then are the toast
        // and the empty list checked.
        waitUntil("the failure", () -> lottie.getVisibility() == View.GONE);
        assertEquals("获取失败", latestToast());
        assertTrue(data(activity.findViewById(R.id.recyclerView)).isEmpty());
    }
}
