/*
 * Checks that the home tab's four rows fill from the catalog and that their cards open the right
 * screens. The test waits until the rows hold 3, 5, 3 and 3 items, then checks what the first
 * items show. It sends a horizontal swipe to the daily songs row and reads its parent's flags,
 * then taps a KuWo card and the chart link. Before the taps, earlier started Intents are cleared
 * so each read sees the Intent of that tap.
 */
package com.garrodex.lemonmusic.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.entity.kuWoSongList.KuWoSongListItem;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.ui.MainActivity;
import com.garrodex.lemonmusic.ui.activity.SongListActivity;
import com.garrodex.lemonmusic.ui.activity.songTop.SongTopActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Job 6: the home tab fills its rows from the catalog once the config is in, and its cards open the screens. */
public class HomeTest extends ListsTestCase {
    @Test
    public void homeRowsShowTheCatalogAndOpenTheirScreens() {
        MainActivity activity = launch(MainActivity.class);
        RecyclerView kuWo = activity.findViewById(R.id.recyclerView);
        RecyclerView songs = activity.findViewById(R.id.recyclerView2);
        RecyclerView qq = activity.findViewById(R.id.recycler_view);
        RecyclerView kuGou = activity.findViewById(R.id.recycler_view2);
        // All four adapters load on their own, so the wait holds until every row has its full
        // count.
        waitUntil("the home rows", () -> data(kuWo).size() == 3 && data(songs).size() == 5
                && data(qq).size() == 3 && data(kuGou).size() == 3);
        assertEquals("Rainy Day", ((KuWoSongListItem) data(kuWo).get(0)).getTitle());
        assertEquals("Blue Moon Dance", ((Music) data(songs).get(0)).getSongName());
        assertTrue(visibleTexts(activity.getWindow().getDecorView()).contains("Rainy Day"));
        // A swipe back at the start of the daily songs is left to the parent.
        songs.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        songs.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 12, 0));
        // Reads the framework's private flag bit and the parent's private group flags by
        // reflection. A clear bit means the list never asked its parent not to intercept, so the
        // parent can still take the swipe.
        int disallowIntercept = ReflectionHelpers.getStaticField(ViewGroup.class, "FLAG_DISALLOW_INTERCEPT");
        assertEquals(0, (int) ReflectionHelpers.getField(songs.getParent(), "mGroupFlags") & disallowIntercept);

        // Intents started while loading would otherwise be returned first.
        shadowOf(app).clearNextStartedActivities();
        kuWo.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent list = nextStartedActivity();
        assertEquals(SongListActivity.class.getName(), list.getComponent().getClassName());
        // The first KuWo card opens the list with id "2003".
        assertEquals("2003", list.getStringExtra("id"));
        activity.findViewById(R.id.tvMusicTop).performClick();
        assertEquals(SongTopActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
