/*
 * Drives the charts screen by launching SongTopActivity, finding the fragment hosted in
 * R.id.frameLayout and reading that fragment's private adapters and paging fields by name. Each
 * assertion waits first for the asynchronous loads to fill the adapters. One test checks the shown
 * charts, the first singer and the intent a chart tap starts. The other checks that a refresh
 * after a load-more puts the singer page back to 1 and leaves only the page-1 rows.
 */
package com.garrodex.lemonmusic.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.ui.activity.SongListActivity;
import com.garrodex.lemonmusic.ui.activity.songTop.KuWoSingerTopListAdapter;
import com.garrodex.lemonmusic.ui.activity.songTop.QQSongTopListAdapter;
import com.garrodex.lemonmusic.ui.activity.songTop.SongTopActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.List;

/** Job 26: the charts: QQ charts with their first songs, the singer ranking and its paging. */
public class SongTopTest extends ListsTestCase {
    @Test
    public void chartsShowAndOpenTheirSongs() {
        SongTopActivity activity = launch(SongTopActivity.class);
        Fragment charts = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // The adapters are private fields of the fragment and are read by their string names, so a
        // renamed field only fails when the test runs.
        QQSongTopListAdapter qq = field(charts, "qqSongTopListAdapter");
        // The test expects exactly three charts; waiting on the count lets the load finish before
        // the visible texts are read.
        waitUntil("the QQ charts", () -> qq.getData().size() == 3);
        List<String> texts = visibleTexts(charts.requireView());
        assertTrue(texts.contains("Hot Songs"));
        assertTrue(texts.contains("1.The Harbor Lights-Blue Moon Dance"));

        ((ViewPager) charts.requireView().findViewById(R.id.view_pager)).setCurrentItem(3);
        // The singer adapter is only waited on after the pager moves to page index 3, the tab that
        // shows the singers.
        KuWoSingerTopListAdapter singers = field(charts, "koWoSingerTopAdapter");
        waitUntil("the singers", () -> singers.getData().size() == 4);
        assertEquals("Lina Park", singers.getData().get(0).name);

        // The click listener is called directly with position 0, so no laid-out row is needed. The
        // started intent must carry the first chart's id as a string extra and a qqListType of 1.
        qq.getOnItemClickListener().onItemClick(qq, charts.requireView(), 0);
        Intent list = nextStartedActivity();
        assertEquals(SongListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("3001", list.getStringExtra("id"));
        assertEquals(1, list.getIntExtra("qqListType", 0));
    }

    @Test
    public void singerRefreshAfterLoadMoreStartsAgainWithoutRepeats() {
        SongTopActivity activity = launch(SongTopActivity.class);
        Fragment charts = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        ((ViewPager) charts.requireView().findViewById(R.id.view_pager)).setCurrentItem(3);
        KuWoSingerTopListAdapter singers = field(charts, "koWoSingerTopAdapter");
        List<SmartRefreshLayout> refreshLayouts = field(charts, "refreshLayouts");
        waitUntil("the singers", () -> singers.getData().size() == 4);
        pullToLoadMore(refreshLayouts.get(3));
        // page3 is the page counter of the fourth tab: one load-more takes it from 1 to 2, and a
        // refresh sets it back to 1.
        assertEquals(2, (int) field(charts, "page3"));
        pullToRefresh(refreshLayouts.get(3));
        assertEquals(1, (int) field(charts, "page3"));
        // Once the page-1 reload has four rows, idle() runs any pending work. A late page-2 result
        // appended after it would then show as more than four rows.
        waitUntil("page 1 again", () -> singers.getData().size() == 4);
        idle();
        assertEquals(4, singers.getData().size());
    }
}
