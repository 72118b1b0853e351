/*
 * Drives the search screen, launched with or without a "keyword" extra. The screen holds tabbed
 * result lists in a view pager, a history list and a suggestion list under the edit field. The
 * helpers find the result list of the tab on view by its position in the pager, read song titles
 * from its adapter, submit typed keywords and click tabs. The tests cover the search on open and
 * on a tab change, play all, the row menu, no match, paging, the history order and its limit, the
 * empty keyword and suggestions. They also cover the priority setting, which reorders the tabs and
 * persists to a new screen.
 */
package com.garrodex.lemonmusic.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.App;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.service.MusicBinder;
import com.garrodex.lemonmusic.ui.activity.PlayerActivity;
import com.garrodex.lemonmusic.ui.activity.SearchActivity;
import com.garrodex.lemonmusic.ui.adapter.SearchHintListAdapter;
import com.garrodex.lemonmusic.ui.adapter.SearchListAdapter;
import com.garrodex.lemonmusic.utils.SettingUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class SearchActivityTest extends SearchTestCase {
    /**
     * The two titles a search for "moon" gives on the first tab, in this order.
     */
    private static final List<String> MOON = Arrays.asList("Moonlight Road", "Blue Moon Dance");

    /**
     * With a null keyword the extra is left off, so the screen opens with no search running.
     */
    private SearchActivity open(String keyword) {
        Intent intent = new Intent(app, SearchActivity.class);
        if (keyword != null) intent.putExtra("keyword", keyword);
        return launch(intent);
    }

    /** The result list of the tab shown. */
    private static RecyclerView shownPage(SearchActivity a) {
        // The pager keeps neighbouring pages as children too, so the shown one is picked by
        // position after idle() has let layout run. With width 1080 and current item 3, that is
        // the child whose left edge is 3240.
        ViewPager pager = a.findViewById(R.id.view_pager);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) return page.findViewById(R.id.recycler_view);
        }
        throw new AssertionError("no tab shown");
    }

    private static SearchListAdapter shownList(SearchActivity a) {
        return (SearchListAdapter) shownPage(a).getAdapter();
    }

    private static List<String> titles(SearchListAdapter list) {
        List<String> titles = new ArrayList<>();
        for (Music m : list.getData()) titles.add(m.getSongName());
        return titles;
    }

    /**
     * Waits for at least count rows, not exactly count, then reads the titles afresh from whatever
     * tab is shown at that moment.
     */
    private static List<String> waitForRows(SearchActivity a, int count) {
        waitUntil(count + " rows", () -> shownList(a).getData().size() >= count);
        return titles(shownList(a));
    }

    private static List<String> tabs(SearchActivity a) {
        SlidingTabLayout tabs = a.findViewById(R.id.mSlidingTabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTitleView(i).getText().toString());
        return titles;
    }

    /**
     * The click goes to the title's parent view, the tab itself, rather than to the title text
     * view.
     */
    private static void clickTab(SearchActivity a, int index) {
        SlidingTabLayout tabs = a.findViewById(R.id.mSlidingTabLayout);
        ((View) tabs.getTitleView(index).getParent()).performClick();
        idle();
    }

    /**
     * Sets the text and taps the search button, as a user submitting a keyword.
     */
    private static void type(SearchActivity a, String text) {
        EditText field = a.findViewById(R.id.et_search);
        field.setText(text);
        a.findViewById(R.id.tv_search).performClick();
        idle();
    }

    /**
     * Returns the history adapter's data directly; historyKeepsTheTenNewestKeywordsOnce shows it
     * is newest first.
     */
    private static List<String> history(SearchActivity a) {
        RecyclerView list = a.findViewById(R.id.recycler_view_search_ls);
        return ((SearchHintListAdapter) list.getAdapter()).getData();
    }

    @Test
    public void keywordSearchesTheShownTabAndOthersWhenOpened() {
        SearchActivity a = open("moon");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tab_and_list_view).getVisibility());
        assertEquals(MOON, waitForRows(a, 2));

        // Tab 3 runs its own search when shown. It gives the same titles, compared as sets because
        // its order may differ, and its rows are typed KU_GOU.
        clickTab(a, 3);
        assertEquals(new HashSet<>(MOON), new HashSet<>(waitForRows(a, 2)));
        assertEquals(Music.MusicType.KU_GOU, shownList(a).getData().get(0).getType());

        // The title of row 1 is read after the click, and the binder's current music must match
        // it.
        row(shownPage(a), 1).performClick();
        String played = titles(shownList(a)).get(1);
        assertEquals(played, MusicBinder.getInstance().getMusic().getSongName());

        // After this click the history holds exactly "moon", the keyword from the opening intent.
        a.findViewById(R.id.image_xx).performClick();
        assertEquals(List.of("moon"), history(a));
    }

    @Test
    public void playAllQueuesTheTabAndOpensThePlayer() {
        SearchActivity a = open("moon");
        List<String> rows = waitForRows(a, 2);
        // The play-all button sits in the list's header. It starts PlayerActivity and queues the
        // tab's rows in their shown order.
        shownList(a).getHeaderLayout().findViewById(R.id.tvPlay).performClick();
        assertEquals(PlayerActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        List<String> queue = new ArrayList<>();
        for (Music m : MusicBinder.getInstance().getCurrentPlayQueue()) queue.add(m.getSongName());
        assertEquals(rows, queue);
    }

    @Test
    public void rowMenuLikesTheSong() {
        SearchActivity a = open("moon");
        waitForRows(a, 2);
        // Row 0's menu icon opens a popup; its like entry shows a toast and stores one song in the
        // like box.
        row(shownPage(a), 0).findViewById(R.id.ivMenu).performClick();
        clickInDialog("收藏");
        assertEquals("添加了收藏", lastToast());
        assertEquals(1, App.getInstance().getLikeMusicBoxStore().count());
    }

    @Test
    public void noMatchShowsTheEmptyView() {
        // "xyzzy" matches nothing: the failure toast appears, the list stays empty and the empty
        // layout's image is visible.
        SearchActivity a = open("xyzzy");
        waitUntil("the failure toast", () -> "获取数据失败".equals(lastToast()));
        assertTrue(shownList(a).getData().isEmpty());
        assertEquals(View.VISIBLE, shownList(a).getEmptyLayout().findViewById(R.id.img_bg).getVisibility());
    }

    @Test
    public void loadMoreAsksForTheNextPageAndRefreshStartsAgain() {
        SearchActivity a = open("moon");
        waitForRows(a, 2);
        SmartRefreshLayout pull = (SmartRefreshLayout) shownPage(a).getParent();
        // onLoadMore is called on the activity with the shown page's parent refresh layout. The
        // second page for "moon" is empty, so the failure toast comes and the two rows stay as
        // they were.
        a.onLoadMore(pull);
        waitUntil("the empty second page", () -> "获取数据失败".equals(lastToast()));
        assertEquals(MOON, titles(shownList(a)));

        // Refresh starts again from the first page and gives the same two rows in order.
        a.onRefresh(pull);
        assertEquals(MOON, waitForRows(a, 2));
    }

    @Test
    public void historyKeepsTheTenNewestKeywordsOnce() {
        SearchActivity a = open(null);
        // After k1 to k11 the history keeps ten entries, k11 down to k2, with k1 dropped. " k5 "
        // is then trimmed and moved to the front instead of being added twice, giving k5, k11…k6,
        // k4, k3, k2.
        for (int i = 1; i <= 11; i++) type(a, "k" + i);
        type(a, " k5 ");
        assertEquals(Arrays.asList("k5", "k11", "k10", "k9", "k8", "k7", "k6", "k4", "k3", "k2"), history(a));
        assertEquals(10, App.getInstance().getSearchHistoryBoxStore().count());
    }

    @Test
    public void emptyKeywordIsRefused() {
        SearchActivity a = open(null);
        // An empty keyword is refused with a toast; the results stay hidden and nothing is stored
        // in the history box.
        type(a, "");
        assertEquals("请输入关键字", lastToast());
        assertEquals(View.GONE, a.findViewById(R.id.tab_and_list_view).getVisibility());
        assertEquals(0, App.getInstance().getSearchHistoryBoxStore().count());
    }

    @Test
    public void typingShowsSuggestionsAndATapSearchesIt() {
        SearchActivity a = open(null);
        EditText field = a.findViewById(R.id.et_search);
        // The field is focused before text is set, as when a user types into it.
        field.requestFocus();
        field.setText("moo");
        View hints = a.findViewById(R.id.search_hint);
        RecyclerView hintList = a.findViewById(R.id.recycler_view_search_hint);
        SearchHintListAdapter list = (SearchHintListAdapter) hintList.getAdapter();
        waitUntil("suggestions", () -> list.getData().size() == 2);
        assertEquals(MOON, list.getData());
        assertEquals(View.VISIBLE, hints.getVisibility());

        // Tapping suggestion 1 copies it into the field, hides the suggestions and searches that
        // exact title, which gives one row.
        row(hintList, 1).performClick();
        assertEquals("Blue Moon Dance", field.getText().toString());
        assertEquals(View.GONE, hints.getVisibility());
        assertEquals(List.of("Blue Moon Dance"), waitForRows(a, 1));

        // Text with no suggestions hides the suggestion list again.
        field.setText("xyzzy");
        waitUntil("no suggestions", () -> hints.getVisibility() == View.GONE);
    }

    @Test
    public void priorityPutsSleepSoundsFirstAndIsKept() {
        // The same eight tabs in both modes; the audio order moves the last four of the music
        // order to the front.
        List<String> music = Arrays.asList("音乐1", "音乐2", "音乐4", "音乐3", "耳语", "耳语2", "放松", "情感");
        List<String> audio = Arrays.asList("耳语", "耳语2", "放松", "情感", "音乐1", "音乐2", "音乐4", "音乐3");
        SearchActivity a = open("moon");
        assertEquals(music, tabs(a));
        clickTab(a, 3);
        waitForRows(a, 2);

        // Choosing the priority in the img_sp popup stores searchMode "audio" and reorders the
        // tabs at once. The tab then shown loads rows of type MAO_ER.
        a.findViewById(R.id.img_sp).performClick();
        clickInDialog("睡眠音优先");
        assertEquals("audio", SettingUtils.getStringSetting("searchMode", "music"));
        assertEquals(audio, tabs(a));
        waitForRows(a, 2);
        assertEquals(Music.MusicType.MAO_ER, shownList(a).getData().get(0).getType());

        // A new screen opened without a keyword reads the stored mode and shows the audio order
        // too.
        assertEquals(audio, tabs(open(null)));
    }
}
