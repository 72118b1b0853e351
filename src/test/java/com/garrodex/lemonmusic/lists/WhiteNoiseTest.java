/*
 * Launches the white-noise screen and waits until R.id.ll_content holds three section views, then
 * checks that the expected section and tile labels appear among them. It clicks the first tile of
 * the first section and polls the singleton MusicBinder until it holds a track. It then checks the
 * track's name, its WHITE_NOISE type and that the player screen was started.
 */
package com.garrodex.lemonmusic.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.service.MusicBinder;
import com.garrodex.lemonmusic.ui.activity.AllWhiteNoiseActivity;
import com.garrodex.lemonmusic.ui.activity.PlayerActivity;

import org.junit.Test;

import java.util.List;

/** Job 47: white noise: the sections of both feeds, a tile plays its sound. */
public class WhiteNoiseTest extends ListsTestCase {
    @Test
    public void bothFeedsShowTheirSectionsAndATilePlays() {
        AllWhiteNoiseActivity activity = launch(AllWhiteNoiseActivity.class);
        ViewGroup content = activity.findViewById(R.id.ll_content);
        waitUntil("three sections", () -> content.getChildCount() == 3);
        assertTrue(visibleTexts(content).containsAll(List.of("Nature", "Home", "Sleep", "Rain", "Brown Noise")));

        RecyclerView nature = content.getChildAt(0).findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // needs the first tile to be bound by the time the three sections exist.
        nature.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The sound starts asynchronously, so the wait treats a non-null music on the binder as
        // the sign that the tile's track was set.
        waitUntil("the sound playing", () -> MusicBinder.getInstance().getMusic() != null);
        Music music = MusicBinder.getInstance().getMusic();
        assertEquals("Rain", music.getSongName());
        assertEquals(Music.MusicType.WHITE_NOISE, music.getType());
        assertEquals(PlayerActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
