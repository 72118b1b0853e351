/*
 * Walks the QQ song-list screens in order. Each next screen is launched from the Intent the
 * previous screen started, and the test waits for the served data to appear. The pile's first card
 * must open a song list, "more" must open the category groups, and a category must open its own
 * grid of lists. `clickText` finds a category by its visible text, because the group views hold no
 * ids of their own.
 */
package com.garrodex.lemonmusic.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.ui.activity.SongListActivity;
import com.garrodex.lemonmusic.ui.activity.allsongList.AllSongList2Activity;
import com.garrodex.lemonmusic.ui.activity.allsongList.AllSongList3Activity;
import com.garrodex.lemonmusic.ui.activity.allsongList.AllSongListActivity;
import com.stone.pile.libs.PileLayout;

import org.junit.Test;

/** Job 24: all QQ song lists: the pile of hot lists, the category groups, one category's grid and its paging. */
public class AllSongListTest extends ListsTestCase {
    @Test
    public void pileCategoriesAndCategoryGridLeadToTheLists() {
        AllSongListActivity all = launch(AllSongListActivity.class);
        PileLayout pile = all.findViewById(R.id.pileLayout);
        // The pile fills in asynchronously, so the test waits for its three cards before clicking
        // one.
        waitUntil("the pile", () -> pile.getChildCount() == 3);
        pile.getChildAt(0).performClick();
        Intent list = nextStartedActivity();
        assertEquals(SongListActivity.class.getName(), list.getComponent().getClassName());
        // A pile card must open the song list with list type 2.
        assertEquals(2, list.getIntExtra("qqListType", 0));

        all.findViewById(R.id.img_more).performClick();
        // The groups screen is launched from the Intent that "more" started, carrying whatever
        // extras it set.
        AllSongList2Activity groups = launch(nextStartedActivity());
        ViewGroup content = groups.findViewById(R.id.linearLayout);
        waitUntil("the category groups", () -> content.getChildCount() == 2);
        assertTrue(visibleTexts(content).containsAll(java.util.List.of("热门", "歌手", "Lina Park")));
        clickText(content, "Lina Park");
        Intent category = nextStartedActivity();
        // The category's id travels as the "id" string extra, here "4001".
        assertEquals("4001", category.getStringExtra("id"));

        AllSongList3Activity grid = launch(category);
        RecyclerView recyclerView = grid.findViewById(R.id.recycler_view);
        // The grid loads its page after launch, so the test waits for two lists in the adapter.
        waitUntil("Lina Park's lists", () -> data(recyclerView).size() == 2);
    }

    /**
     * Searches depth-first and keeps going after a match, so every TextView whose text equals
     * `text` is clicked, not just the first.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
