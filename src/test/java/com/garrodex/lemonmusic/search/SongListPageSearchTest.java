/*
 * Checks the in-list search screen. The song list is handed over through a static setter before
 * launch, and text typed in the field filters it by singer or title, ignoring surrounding spaces
 * and case. Tapping a filtered row plays that song and opens the player.
 */
package com.garrodex.lemonmusic.search;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.service.MusicBinder;
import com.garrodex.lemonmusic.ui.activity.PlayerActivity;
import com.garrodex.lemonmusic.ui.activity.SongListPageSearchActivity;
import com.garrodex.lemonmusic.ui.adapter.SongListAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Catalog;

public class SongListPageSearchTest extends SearchTestCase {

    private static List<String> rows(SongListAdapter list) {
        List<String> titles = new ArrayList<>();
        for (Music m : list.getData()) titles.add(m.getSongName());
        return titles;
    }

    @Test
    public void filtersThePassedListBySingerOrTitleAndPlaysARow() {
        ArrayList<Music> songs = new ArrayList<>();
        // Each catalog song becomes an SD_CARD entry with its title, singer and audio path.
        for (Catalog.Song s : Catalog.get().songs) {
            Music m = new Music();
            m.setSongName(s.title());
            m.setSinger(s.singer());
            m.setPath(s.audio());
            m.setType(Music.MusicType.SD_CARD);
            songs.add(m);
        }
        // The list is set before launch, since nothing else passes the songs to the screen here.
        SongListPageSearchActivity.setList(songs);
        SongListPageSearchActivity a = launch(SongListPageSearchActivity.class);
        EditText field = a.findViewById(R.id.et_search);
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        SongListAdapter list = (SongListAdapter) rows.getAdapter();

        // " LINA ", with spaces and capitals, matches two songs by singer, listed in catalog
        // order.
        field.setText(" LINA ");
        waitUntil("singer matches", () -> list.getData().size() == 2);
        assertEquals(Arrays.asList("Moonlight Road", "Paper Boats"), rows(list));
        // "moon" matches by title. The result has songs that the singer filter excluded, so each
        // change filters the full list again.
        field.setText("moon");
        waitUntil("title matches", () -> rows(list).equals(Arrays.asList("Moonlight Road", "Blue Moon Dance")));

        // Row 1 is the second filtered row; tapping it plays that song and starts the player.
        row(rows, 1).performClick();
        assertEquals("Blue Moon Dance", MusicBinder.getInstance().getMusic().getSongName());
        assertEquals(PlayerActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
