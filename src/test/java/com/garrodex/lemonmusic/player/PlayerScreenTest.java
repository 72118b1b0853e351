/*
 * Checks the player screen end to end. Either playAll searches, plays all results and opens the
 * player, or playerOf opens the player on one song. Tests read the pager's page views and send
 * synthetic touches, clicks and key events. They then compare the views against the binder's
 * current song, index and likes.
 */
package com.garrodex.lemonmusic.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.ui.activity.PlayerActivity;

import org.junit.Test;

import java.util.List;

/** Job 19: the player screen. */
public class PlayerScreenTest extends PlayerTestCase {
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** A finger drawn up the page, 10 ms a step. */
    private static void swipeUp(View view) {
        // The gesture runs from 3/4 to 1/4 of the view's height. On an 800 px view, y goes from
        // 600 to 200 in ten 40 px moves, with the up event at 110 ms.
        long t = SystemClock.uptimeMillis();
        int x = view.getWidth() / 2, from = view.getHeight() * 3 / 4, to = view.getHeight() / 4;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, to, 0));
    }

    @Test
    public void playerShowsTheSongFollowsItAndSwipesOn() {
        PlayerActivity player = playAll("moon");
        View page = page(player, 0);
        assertEquals("Moonlight Road", text(page, R.id.mtvSongName));
        assertEquals("Lina Park", text(page, R.id.mtvSinger));
        ImageView cover = page.findViewById(R.id.ivCover);
        waitUntil("the cover", () -> cover.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) cover.getDrawable()).getBitmap() == binder().getCoverBitmap());
        // At 0 s this song's shown lyric line is its title.
        waitUntil("the lyrics", () -> "Moonlight Road".equals(text(page, R.id.mtvLyric)));

        play(11);
        SeekBar seekBar = page.findViewById(R.id.seekBar);
        // The seek bar counts whole seconds, so the time label shows its progress as 00:ss against
        // the 60 s length.
        waitUntil("the position", () -> seekBar.getProgress() >= 11);
        assertEquals(String.format("00:%02d", seekBar.getProgress()), text(page, R.id.tvCurrentTime));
        assertEquals("01:00", text(page, R.id.tvDuration));
        // By 11 s the lyric shows a later line.
        assertEquals("Sing along, moonlight and road", text(page, R.id.mtvLyric));

        RecyclerView pages = player.findViewById(R.id.recyclerView);
        // Swiping up the pager moves playback to the next queued song, index 1.
        swipeUp(pages);
        waitUntil("the next song", () -> "Blue Moon Dance".equals(binder().getMusic().getSongName()));
        assertEquals(1, binder().getCurrentPlayIndex());
        assertEquals("The Harbor Lights", text(page(player, 1), R.id.mtvSinger));
    }

    @Test
    public void likeTogglesAndBackClosesTheLyricView() {
        PlayerActivity player = playAll("moon");
        View page = page(player, 0);
        // Each tap on like flips the binder's like state and toasts which way it went.
        page.findViewById(R.id.ivLike).performClick();
        assertEquals("添加了收藏", lastToast());
        assertTrue(binder().musicIsLike(binder().getMusic()));
        page.findViewById(R.id.ivLike).performClick();
        assertEquals("删除了收藏", lastToast());
        assertFalse(binder().musicIsLike(binder().getMusic()));

        View lyricView = page.findViewById(R.id.lyricConstraintLayout);
        // Tapping the lyric opens the lyric view and hides the back button; the lyric view shows
        // only the title and singer.
        page.findViewById(R.id.mtvLyric).performClick();
        assertEquals(View.VISIBLE, lyricView.getVisibility());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.ivBack).getVisibility());
        assertEquals(List.of("Moonlight Road", "Lina Park"), visibleTexts(lyricView));
        // While the lyric view is open, a swipe on the pager leaves the song at index 0.
        swipeUp(player.findViewById(R.id.recyclerView));
        idle();
        assertEquals(0, binder().getCurrentPlayIndex());
        // Back first closes the lyric view and restores the back button, rather than finishing the
        // activity.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, lyricView.getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.ivBack).getVisibility());
        assertFalse(player.isFinishing());
        assertNotNull(page(player, 0));
    }

    /** Job 22: a tap on the title shows singer, album and length in the player-page menu; a tap closes it. */
    @Test
    public void titleTapShowsTheSongMenu() {
        PlayerActivity player = playerOf(song("1002", Music.MusicType.QQ_MUSIC, "00stub1002mid"));
        // The clock runs on for two seconds before the title is tapped.
        play(2);
        page(player, 0).findViewById(R.id.mtvSongName).performClick();
        View menu = shownDialog();
        // The menu lists singer, album and the 60 s length as 01:00, and tapping an item closes
        // it.
        assertEquals(List.of("歌手：Lina Park", "专辑：Night Drive", "时长：01:00"), visibleTexts(menu));
        click(menu, "专辑：Night Drive");
        assertNull(shownDialog());
    }
}
