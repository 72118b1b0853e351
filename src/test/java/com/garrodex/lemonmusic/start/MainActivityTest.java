/*
 * Tests the main screen's start. The bottom navigation decides which fragment in the frame layout
 * is visible, and start-up fetches a server config into static fields of Config. Two tests reroute
 * the stub server's hosts to a body that is not encrypted or to a 503, and restore the default
 * routes in finally so that later tests get the normal config.
 */
package com.garrodex.lemonmusic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garrodex.lemonmusic.AppTestCase;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.Config;
import com.garrodex.lemonmusic.ui.MainActivity;
import com.garrodex.lemonmusic.ui.ai_music.AiCreateMusicHomeFragment;
import com.garrodex.lemonmusic.ui.download.DownloadFragment;
import com.garrodex.lemonmusic.ui.home.HomeFragment;
import com.garrodex.lemonmusic.ui.me.MeFragment;
import com.garrodex.lemonmusic.ui.search.SearchFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Response;
import stubserver.Routes;

public class MainActivityTest extends AppTestCase {

    /**
     * Tabs are hidden rather than removed, so the first fragment in frameLayout that is not hidden
     * is the one shown; null if there is none.
     */
    private static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.frameLayout && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity activity = launch(MainActivity.class);
        assertTrue(shown(activity) instanceof HomeFragment);
        BottomNavigationView nav = activity.findViewById(R.id.nav);
        // Item i is paired with fragment i, and home comes last so that the loop ends back on the
        // starting tab.
        int[] items = {R.id.actionSearch, R.id.actionAiMusic, R.id.actionDownload, R.id.actionMe, R.id.actionHome};
        Class<?>[] fragments = {SearchFragment.class, AiCreateMusicHomeFragment.class, DownloadFragment.class, MeFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            nav.setSelectedItemId(items[i]);
            idle();
            assertEquals(fragments[i], shown(activity).getClass());
        }
    }

    @Test
    public void startLoadsTheServerConfig() {
        // Both fields are reset so their values must come from this launch's config.
        Config.MainUrl = "";
        Config.appPromotion = null;
        MainActivity activity = launch(MainActivity.class);
        waitUntil("the config", () -> Config.appPromotion != null);
        assertEquals("http://lemonMusic.lemon.example", Config.MainUrl);
        assertEquals(3, Config.aiMusicCount);
        assertEquals("http://whitenoise.lemon.example/all", Config.urlAllAudio);
        ((BottomNavigationView) activity.findViewById(R.id.nav)).setSelectedItemId(R.id.actionSearch);
        idle();
        View search = shown(activity).getView();
        // Once the config has loaded, the search tab shows the promotion strip with the title from
        // the config.
        waitUntil("the promotion strip", () -> search.findViewById(R.id.flAppPromotion).isShown());
        assertEquals("Try Lemon Tools", ((TextView) search.findViewById(R.id.tvAppPromotionTitle)).getText().toString());
    }

    @Test
    public void configThatDoesNotDecryptShowsTheToast() {
        // A body that does not decrypt ends in the toast, and the default routes are put back even
        // if the wait fails.
        server.route("lemonMusic.lemon.example", "/", r -> Response.text("not encrypted"));
        try {
            launch(MainActivity.class);
            waitUntil("the toast", () -> "初始化失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Routes.register(server);
        }
    }

    @Test
    public void failedHostTestLeavesTheHomeTabUsable() {
        // Every path on that host answers 503. Nothing signals the end of the host test, so the
        // test waits 1500 ms of wall time, then checks that MainUrl stayed empty and that the home
        // tab and navigation still show.
        server.route("lemon.example", "/", r -> Response.status(503, "down"));
        try {
            Config.MainUrl = "";
            MainActivity activity = launch(MainActivity.class);
            long end = System.currentTimeMillis() + 1500;
            waitUntil("the host test's answer", () -> System.currentTimeMillis() > end);
            assertEquals("", Config.MainUrl);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.nav).getVisibility());
            assertTrue(shown(activity) instanceof HomeFragment);
        } finally {
            Routes.register(server);
        }
    }
}
