/*
 * Tests the search tab of the main screen: the hot keyword chips from the first chart, a fixed row
 * of sound keywords, history chips with a clear button, the search bar, and a promotion strip
 * filled from the server config. openSearchTab clears Config.appPromotion and launches the main
 * screen. It then waits for the config to set that field again before switching the bottom
 * navigation to search, so each call yields a newly built tab after the config has loaded. Chip
 * clicks store searchMode "music" or "audio" before the search screen starts with the chip text as
 * its keyword.
 */
package com.garrodex.lemonmusic.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.Config;
import com.garrodex.lemonmusic.ui.MainActivity;
import com.garrodex.lemonmusic.ui.activity.AppPromotionActivity;
import com.garrodex.lemonmusic.ui.activity.SearchActivity;
import com.garrodex.lemonmusic.ui.search.SearchFragment;
import com.garrodex.lemonmusic.utils.SettingUtils;
import com.garrodex.lemonmusic.widget.flowLayout.FlowLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Catalog;

public class SearchTabTest extends SearchTestCase {
    private MainActivity main;

    /** Starts the app, waits for the server config and opens the search tab. */
    private View openSearchTab() {
        // Clearing the field first makes the wait below track this launch's config, not a value
        // left by an earlier call or test.
        Config.appPromotion = null;
        main = launch(MainActivity.class);
        waitUntil("the server config", () -> Config.appPromotion != null);
        selectTab(R.id.actionSearch);
        // The tab's view comes from the SearchFragment in the fragment manager; requireView throws
        // if the fragment has no view yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchFragment) return f.requireView();
        }
        throw new AssertionError("no search tab");
    }

    private void selectTab(int id) {
        ((BottomNavigationView) main.findViewById(R.id.nav)).setSelectedItemId(id);
        idle();
    }

    /**
     * Casts each child of the flow layout to TextView and collects its text in child order.
     */
    private static List<String> chips(View tab, int id) {
        FlowLayout flow = tab.findViewById(id);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) texts.add(((TextView) flow.getChildAt(i)).getText().toString());
        return texts;
    }

    /**
     * Clicks the first view under the flow layout whose text equals the given text; if none
     * matches, the null result throws.
     */
    private static void clickChip(View tab, int id, String text) {
        withText(tab.findViewById(id), text).performClick();
        idle();
    }

    @Test
    public void keywordsAndHistoryOpenTheSearch() {
        View tab = openSearchTab();
        List<String> hot = new ArrayList<>();
        // Hot keyword chips must equal the titles of chart 0, in the same order.
        for (Catalog.Song s : Catalog.get().charts.get(0).songs()) hot.add(s.title());
        waitUntil("hot keywords", () -> chips(tab, R.id.flow_layout).size() == hot.size());
        assertEquals(hot, chips(tab, R.id.flow_layout));
        assertEquals(Arrays.asList("白噪音", "睡觉", "打呼", "焦虑", "学习", "减压", "掏耳", "催眠", "失眠", "恶龙咆哮"),
                chips(tab, R.id.flow_layout2));
        // The history row stays hidden while no keyword has been searched.
        assertEquals(View.GONE, tab.findViewById(R.id.ll_flow_layout3).getVisibility());

        // A sound keyword chip stores "audio" mode, while a hot keyword chip stores "music" mode.
        clickChip(tab, R.id.flow_layout2, "催眠");
        assertEquals("audio", SettingUtils.getStringSetting("searchMode", ""));
        assertEquals("催眠", nextStartedActivity().getStringExtra("keyword"));
        clickChip(tab, R.id.flow_layout, hot.get(0));
        assertEquals("music", SettingUtils.getStringSetting("searchMode", ""));
        Intent search = nextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is launched so the keyword is searched. Switching tabs away and back
        // then shows it as the only history chip.
        launch(search);

        selectTab(R.id.actionHome);
        selectTab(R.id.actionSearch);
        assertEquals(List.of(hot.get(0)), chips(tab, R.id.flow_layout3));
        // The clear button asks in a popup; confirming empties the history chips and hides their
        // row.
        tab.findViewById(R.id.tv_qk).performClick();
        clickInDialog("确定");
        assertEquals(View.GONE, tab.findViewById(R.id.ll_flow_layout3).getVisibility());
        assertTrue(chips(tab, R.id.flow_layout3).isEmpty());

        // The search bar opens the search screen with no keyword extra.
        tab.findViewById(R.id.rl_search).performClick();
        Intent bar = nextStartedActivity();
        assertEquals(SearchActivity.class.getName(), bar.getComponent().getClassName());
        assertNull(bar.getStringExtra("keyword"));
    }

    @Test
    public void promotionStripOpensTheAppPage() {
        View tab = openSearchTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.flAppPromotion).getVisibility());
        assertEquals("Try Lemon Tools", ((TextView) tab.findViewById(R.id.tvAppPromotionTitle)).getText().toString());

        tab.findViewById(R.id.flAppPromotion).performClick();
        AppPromotionActivity page = launch(nextStartedActivity());
        List<String> texts = visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Lemon Tools",
                "A small toolbox for music lovers", "Tag editor, ringtone cutter and more")));
        // The download button starts an ACTION_VIEW intent carrying the link the promotion page
        // was given.
        page.findViewById(R.id.btnDownload).performClick();
        Intent browser = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://downloads.example/toolbox", browser.getDataString());
    }

    @Test
    public void promotionStaysHiddenAfterTwoCloses() {
        View tab = openSearchTab();
        // One close hides the strip only on this screen, and the next launch shows it again. After
        // a second close, the next launch keeps it hidden.
        tab.findViewById(R.id.ivAppPromotionClose).performClick();
        assertEquals(View.GONE, tab.findViewById(R.id.flAppPromotion).getVisibility());

        tab = openSearchTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.flAppPromotion).getVisibility());
        tab.findViewById(R.id.ivAppPromotionClose).performClick();

        tab = openSearchTab();
        assertEquals(View.GONE, tab.findViewById(R.id.flAppPromotion).getVisibility());
    }
}
