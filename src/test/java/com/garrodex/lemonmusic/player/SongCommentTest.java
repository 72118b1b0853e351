/*
 * Drives the song comment screen and reads the loaded comment texts straight from its adapter. The
 * screen is reached two ways: through the player's comment button, or by putting a music entry on
 * the binder and launching the screen. Further pages are asked for by calling the refresh layout's
 * stored load-more listener through reflection. The same reflection reads whether load more is
 * still on. The tests check that pages of 20 grow to 24, that KU_WO pages until the end, that
 * NET_EASE gets everything at once, and that MI_GU shows the empty view.
 */
package com.garrodex.lemonmusic.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.ui.activity.comment.SongCommentActivity;
import com.garrodex.lemonmusic.ui.activity.comment.SongCommentAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.Catalog;

/** Job 48: the comments of the playing song (1008 has 24, one per lyric line; 20 a page). */
public class SongCommentTest extends PlayerTestCase {
    /**
     * Catalog song with 24 comments; its id serves as music id, comment id and, for the
     * non-QQ_MUSIC types, the third song argument.
     */
    private static final Catalog.Song SONG = Catalog.get().song("1008");

    /**
     * Builds a new list from the adapter's current data on every call, so it can be polled inside
     * waitUntil while pages arrive.
     */
    private static List<String> comments(SongCommentActivity screen) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        for (SongCommentAdapter.SongComment c : ((SongCommentAdapter) list.getAdapter()).getData()) texts.add(c.content);
        return texts;
    }

    /**
     * Looks the field up on SmartRefreshLayout itself, so it must be declared there and not only
     * on a superclass. A missing name throws NoSuchFieldException and fails the test.
     */
    private static Object layoutField(SongCommentActivity screen, String name) throws ReflectiveOperationException {
        Field field = SmartRefreshLayout.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(screen.findViewById(R.id.refreshLayout));
    }

    /** What a pull up at the end of the list ends in (the layout's drag does not run here). */
    private static void loadMore(SongCommentActivity screen) throws ReflectiveOperationException {
        ((OnLoadMoreListener) layoutField(screen, "mLoadMoreListener")).onLoadMore(screen.findViewById(R.id.refreshLayout));
    }

    /**
     * The music is put on the binder before launch, since the test passes the song to the screen
     * no other way; each call starts a new screen.
     */
    private SongCommentActivity commentsOf(Music music) {
        binder().setMusic(music);
        return launch(SongCommentActivity.class);
    }

    @Test
    public void playerOpensTheCommentsAndASecondPageLoads() throws Exception {
        // The QQ_MUSIC entry takes the catalog mid, and its comment id is set separately to the
        // song id.
        Music music = song(SONG.id(), Music.MusicType.QQ_MUSIC, SONG.mid());
        music.setCommentId(SONG.id());
        page(playerOf(music), 0).findViewById(R.id.ivComment).performClick();
        // The click only records the started intent; launching it is what creates the comment
        // screen.
        SongCommentActivity screen = launch(nextStartedActivity());
        // The first page stops at 20 of the 24 comments, so the size alone tells that only one
        // page has loaded.
        waitUntil("page 1", () -> comments(screen).size() == 20);
        assertEquals("Summer Static", comments(screen).get(0));
        loadMore(screen);
        // A size of 24, not 4, shows the second page is appended after the first rather than
        // replacing it, so index 23 is its last row.
        waitUntil("page 2", () -> comments(screen).size() == 24);
        assertEquals("Summer Static", comments(screen).get(23));
        // Checks that text other than the comment content also reaches the visible rows.
        assertTrue(visibleTexts(screen.getWindow().getDecorView()).contains("Mika Sato"));
    }

    @Test
    public void kuWoPagesToTheEndNetEaseTakesOnePageOthersShowNone() throws Exception {
        // KU_WO must page: the first page again holds 20 rows.
        SongCommentActivity kuWo = commentsOf(song(SONG.id(), Music.MusicType.KU_WO, SONG.id()));
        waitUntil("KuWo page 1", () -> comments(kuWo).size() == 20);
        loadMore(kuWo);
        waitUntil("KuWo page 2", () -> comments(kuWo).size() == 24);
        // A third request after all 24 are shown ends in the toast the wait calls the end, and the
        // layout's load more is switched off.
        loadMore(kuWo);
        waitUntil("the end", () -> "所有评论加载完毕".equals(lastToast()));
        assertEquals(false, layoutField(kuWo, "mEnableLoadMore"));

        // NET_EASE gets all 24 at once, and load more is already off without any loadMore call.
        SongCommentActivity netEase = commentsOf(song(SONG.id(), Music.MusicType.NET_EASE, SONG.id()));
        waitUntil("NetEase", () -> comments(netEase).size() == 24);
        assertEquals(false, layoutField(netEase, "mEnableLoadMore"));

        // MI_GU is checked right after launch with no wait: the adapter already shows its empty
        // view.
        SongCommentActivity miGu = commentsOf(song(SONG.id(), Music.MusicType.MI_GU, SONG.id()));
        RecyclerView list = miGu.findViewById(R.id.recycler_view);
        assertTrue(((SongCommentAdapter) list.getAdapter()).hasEmptyView());
    }
}
