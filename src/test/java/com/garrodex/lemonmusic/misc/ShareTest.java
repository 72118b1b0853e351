/*
 * Checks two share paths that each end in a chooser, whose inner intent sharedIntent returns. From
 * search, the first song row's menu is opened and its share item clicked, and the shared text must
 * be singer and title joined by " - ". From the main screen's me tab, the share icon must send
 * Config.shareContent as both the text and the subject. That check happens only after the config
 * has filled shareContent.
 */
package com.garrodex.lemonmusic.misc;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.Config;
import com.garrodex.lemonmusic.ui.MainActivity;
import com.garrodex.lemonmusic.ui.activity.SearchActivity;
import com.garrodex.lemonmusic.ui.adapter.SearchListAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 53 and 55: sharing a song and the app. */
public class ShareTest extends MiscTestCase {

    @Test
    public void songFromTheRowMenuIsSharedAsText() {
        SearchActivity a = launch(new Intent(app, SearchActivity.class).putExtra("keyword", "lina"));
        ViewPager pager = a.findViewById(R.id.view_pager);
        RecyclerView list = pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.recycler_view);
        SearchListAdapter adapter = (SearchListAdapter) list.getAdapter();
        waitUntil("the rows", () -> adapter.getData().size() == 2);
        // The first song sits at the header count, because header views come before the data rows.
        list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView.findViewById(R.id.ivMenu).performClick();
        idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        click(menu.getWindow().getDecorView(), "分享");

        Intent send = sharedIntent();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Lina Park - Moonlight Road", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void appIsSharedFromTheMeTab() {
        MainActivity main = launch(MainActivity.class);
        // The wait makes sure shareContent is filled before sharing, so the assertions compare
        // against the loaded text.
        waitUntil("the config", () -> !Config.shareContent.isEmpty());
        ((BottomNavigationView) main.findViewById(R.id.nav)).setSelectedItemId(R.id.actionMe);
        idle();
        main.findViewById(R.id.ivShare).performClick();

        Intent send = sharedIntent();
        assertEquals(Config.shareContent, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Config.shareContent, send.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
