/*
 * Checks the KuWo song-list square. The screen keeps one adapter, one RecyclerView and one refresh
 * layout per tab in private fields, which the test reads with `field`. The "key" extra picks the
 * tab that opens first. Swipes are replaced by calling the refresh layout's stored listeners
 * directly, so paging and refresh run without the drag animation.
 */
package com.garrodex.lemonmusic.lists;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.entity.kuWoSongList.KuWoSongListItem;
import com.garrodex.lemonmusic.ui.activity.KuWoMoreSongListActivity;
import com.garrodex.lemonmusic.ui.activity.SongListActivity;
import com.garrodex.lemonmusic.ui.adapter.SongListSquareAdapter;
import com.garrodex.lemonmusic.widget.ViewPageTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.List;

/** Job 25: the KuWo song-list square: its three tabs, a tap opens the list, paging and refresh. */
public class KuWoMoreSongListTest extends ListsTestCase {
    @Test
    public void douYinKeyOpensTheThirdTabAndATapOpensTheList() {
        // The key "dy" must make the screen open on the third tab (index 2) and load that tab's
        // adapter.
        KuWoMoreSongListActivity activity = launch(new Intent(app, KuWoMoreSongListActivity.class).putExtra("key", "dy"));
        SongListSquareAdapter dy = field(activity, "adapter3");
        waitUntil("the 抖音 tab", () -> dy.getData().size() == 3);
        assertEquals(2, ((ViewPageTabLayout) activity.findViewById(R.id.mCommonTabLayout)).getCurrentTab());
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        SongListSquareAdapter hot = field(activity, "adapter2");
        waitUntil("the 最热 tab", () -> hot.getData().size() == 3);
        assertEquals("Late Night Drive", hot.getData().get(0).getTitle());

        List<RecyclerView> recyclerViews = field(activity, "recyclerViews");
        // Idling lets the RecyclerView lay out its rows, since `findViewHolderForAdapterPosition`
        // finds no holder for a row that is not yet bound.
        idle();
        recyclerViews.get(1).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent list = nextStartedActivity();
        assertEquals(SongListActivity.class.getName(), list.getComponent().getClassName());
        // The tapped item's id "2001" is passed to the song list as the "id" extra.
        assertEquals("2001", list.getStringExtra("id"));
    }

    @Test
    public void anEmptyNextPageSaysSoAndRefreshDoesNotRepeatRows() {
        KuWoMoreSongListActivity activity = launch(KuWoMoreSongListActivity.class);
        SongListSquareAdapter latest = field(activity, "adapter");
        List<SmartRefreshLayout> refreshLayouts = field(activity, "refreshLayouts");
        waitUntil("the 最新 tab", () -> latest.getData().size() == 3);
        // Calls the stored load-more listener directly, as if the user had pulled up at the end.
        pullToLoadMore(refreshLayouts.get(0));
        waitUntil("the empty page 2", () -> latestToast().equals("没有更多了"));
        // The page counter moves on to 2 even though that page came back empty, and the three rows
        // from page 1 stay.
        assertEquals(2, (int) field(activity, "page"));
        assertEquals(3, latest.getData().size());
        pullToRefresh(refreshLayouts.get(0));
        // Refresh resets the page to 1 before the reload finishes.
        assertEquals(1, (int) field(activity, "page"));
        // After the reload the adapter holds 3 rows, not 6, so refreshing replaces the data
        // instead of appending to it.
        waitUntil("page 1 again", () -> latest.getData().size() == 3);
        List<KuWoSongListItem> items = latest.getData();
        assertEquals("Rainy Day", items.get(0).getTitle());
    }
}
