/*
 * Covers the MV button on search rows and the three MV lookups of MusicMvUtils. searchLina opens
 * SearchActivity with a keyword extra and waits for two rows on the current pager page. clickMv
 * finds a row by song name and clicks its MV icon. One test starts a song through the MusicBinder
 * singleton first, so it can check that the song is paused once the video player starts. lookups
 * fires all three lookups at once and waits until each has written a URL or "failed" into its own
 * slot.
 */
package com.garrodex.lemonmusic.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.api.MusicMvUtils;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.service.MusicBinder;
import com.garrodex.lemonmusic.ui.activity.SearchActivity;
import com.garrodex.lemonmusic.ui.adapter.SearchListAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Catalog;

/** Job 49: a song's MV from a search row; the MV lookups of the three sources. */
public class MvTest extends MiscTestCase {

    private SearchActivity searchLina() {
        // The keyword is passed as an intent extra, so the search runs on launch without any
        // typing.
        SearchActivity a = launch(new Intent(app, SearchActivity.class).putExtra("keyword", "lina"));
        waitUntil("the QQ rows", () -> shownList(a).getData().size() == 2);
        return a;
    }

    private static SearchListAdapter shownList(SearchActivity a) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        // The list is taken from the pager child at the current item's index.
        RecyclerView list = pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.recycler_view);
        return (SearchListAdapter) list.getAdapter();
    }

    private static void clickMv(SearchActivity a, String title) {
        SearchListAdapter adapter = shownList(a);
        RecyclerView list = adapter.getRecyclerView();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getSongName().equals(title)) {
                // Adapter data indexes leave out header views, so the header count is added to get
                // the holder's adapter position. The holder is null if that row is not laid out.
                list.findViewHolderForAdapterPosition(i + adapter.getHeaderLayoutCount()).itemView.findViewById(R.id.ivMv).performClick();
                idle();
                return;
            }
        }
        // Reached only when no row on the current page has the given song name.
        throw new AssertionError("no row " + title);
    }

    @Test
    public void mvFromASearchRowPausesTheMusicAndPlaysInTheVideoPlayer() {
        Catalog.Song song = Catalog.get().song("1003");
        Music music = new Music();
        music.setSongName(song.title());
        music.setSinger(song.singer());
        music.setType(Music.MusicType.KU_WO);
        music.setTag(song.id());
        MusicBinder.getInstance().startMusic(music);
        // Waiting until the engine plays makes the later isPlaying check a real change caused by
        // the MV click.
        waitUntil("the music playing", () -> MusicBinder.getInstance().getEngine().isPlaying());

        SearchActivity a = searchLina();
        clickMv(a, "Moonlight Road");
        // Each poll takes the next started activity, so earlier ones are consumed. The wait ends
        // once one matches the player class, the url and a title of singer and song joined by a
        // hyphen.
        waitUntil("the video player", () -> {
            Intent next = nextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(com.alvotix.PlayerActivity.class.getName())
                    && next.getStringExtra("url").equals("https://qqmusic.lemon.example/api/getVideoUrl/?mvid=stubv1001")
                    && next.getStringExtra("title").equals("Lina Park-Moonlight Road");
        });
        // Opening the MV must have paused the song that was playing.
        assertFalse(MusicBinder.getInstance().getEngine().isPlaying());
    }

    @Test
    public void songWithoutMvShowsTheMessage() {
        SearchActivity a = searchLina();
        clickMv(a, "Paper Boats");
        // A song with no MV shows a failure toast and starts no activity.
        waitUntil("the message", () -> "获取Mv失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStartedActivity());
    }

    private static List<String> lookups(String kuWo, String netEase, String qq) {
        // Three null slots, one per source; a slot stays null until its callback runs, and that is
        // what the wait checks.
        List<String> results = new ArrayList<>(Arrays.asList(null, null, null));
        MusicMvUtils.INSTANCE.getKuWoMv(kuWo, callback(results, 0));
        MusicMvUtils.INSTANCE.getNetEaseMv(netEase, callback(results, 1));
        MusicMvUtils.INSTANCE.getQQMusicMv(qq, callback(results, 2));
        waitUntil("three answers", () -> !results.contains(null));
        return results;
    }

    /**
     * Writes the returned URL, or "failed" on an IOException, into slot index of results.
     */
    private static MusicMvUtils.Callback callback(List<String> results, int index) {
        return new MusicMvUtils.Callback() {
            @Override
            public void onFailure(IOException e) {
                results.set(index, "failed");
            }

            @Override
            public void onResponse(String url) {
                results.set(index, url);
            }
        };
    }

    @Test
    public void lookupGivesEachSourcesVideoUrl() {
        // Each source gets an id or keyword that has an MV, and its slot must hold that source's
        // video URL.
        assertEquals(Arrays.asList("https://lanzoui.com/mv/1001.mp4", "http://media.stub.example/mv/1003.mp4",
                        "https://qqmusic.lemon.example/api/getVideoUrl/?mvid=stubv1001"),
                lookups("1001", "1003", "moon"));
    }

    @Test
    public void lookupOfASongWithoutMvFails() {
        // Ids and keywords without an MV must make every source call onFailure, so each slot reads
        // "failed".
        assertEquals(Arrays.asList("failed", "failed", "failed"), lookups("1002", "1004", "xyzzy"));
    }
}
