package com.garrodex.lemonmusic.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.lemonmusic.AppTestCase;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.Config;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.service.MusicBinder;
import com.garrodex.lemonmusic.ui.MainActivity;
import com.garrodex.lemonmusic.ui.activity.PlayerActivity;
import com.garrodex.lemonmusic.ui.activity.SearchActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Helpers of the player tests. Songs last 60 s (animators end at once, see AppTestCase: Robolectric
 * moves its clock 15 ms on every frame, so an endless animation would otherwise run every song to
 * its end within one idle() and the queue would keep moving on).
 */
abstract class PlayerTestCase extends AppTestCase {
    @Before
    public void stillClock() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    static MusicBinder binder() {
        return MusicBinder.getInstance();
    }

    /** From the start: searches the keyword, taps 全部播放 on the tab shown and opens the player it starts. */
    PlayerActivity playAll(String keyword) {
        Config.appPromotion = null;
        launch(MainActivity.class);
        waitUntil("the server config", () -> Config.appPromotion != null);
        SearchActivity search = launch(new Intent(app, SearchActivity.class).putExtra("keyword", keyword));
        View window = search.getWindow().getDecorView();
        waitUntil("the results", () -> find(window, "全部播放") != null && window.findViewById(R.id.tvPlay).isShown());
        window.findViewById(R.id.tvPlay).performClick();
        return launch(nextStartedActivity());
    }

    /** Opens the player on the song (and the queue of it alone). */
    PlayerActivity playerOf(Music music) {
        binder().addPlayList(0, new java.util.ArrayList<>(java.util.List.of(music)));
        binder().startMusic(music);
        return launch(PlayerActivity.class);
    }

    static View page(PlayerActivity player, int index) {
        RecyclerView pages = player.findViewById(R.id.recyclerView);
        idle();
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(index);
        if (holder == null) throw new AssertionError("page " + index + " is not shown");
        return holder.itemView;
    }

    /** Lets the songs play on for the given seconds. */
    static void play(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? "" : text.toString();
    }

    static View shownDialog() {
        idle();
        return latestDialogView();
    }
}
