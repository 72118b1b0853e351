package com.garrodex.lemonmusic.playback;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.lemonmusic.AppTestCase;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.service.MusicBinder;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Catalog;

/** Helpers of the playback tests: catalog songs as each source gives them, a queue played as the lists play it. */
abstract class PlaybackTestCase extends AppTestCase {
    MusicBinder binder;

    static final int SONG_MILLIS = 86_400_000;

    /**
     * Songs of a day: the screens' endless cover rotation moves Robolectric's clock by seconds per
     * idle (each frame advances it), so a short song would end at once and the queue run on inside
     * one idle. A test ends a song with {@link #endTheSong}.
     */
    @Before
    public void longSongs() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SONG_MILLIS, 0));
        binder = MusicBinder.getInstance();
    }

    /** The catalog song as the source's lists give it: the id the source looks it up by, or its audio path. */
    static Music song(int type, String id) {
        Catalog.Song s = Catalog.get().song(id);
        Music m = song(id, type, type == Music.MusicType.QQ_MUSIC ? s.mid() : type == Music.MusicType.KU_GOU ? s.hash() : s.id());
        m.setCoverUrl(s.cover());
        if (type != Music.MusicType.KU_WO && type != Music.MusicType.QQ_MUSIC && type != Music.MusicType.NET_EASE
                && type != Music.MusicType.KU_GOU) m.setPath(s.audio());
        return m;
    }

    /** KuWo songs of the catalog. */
    static ArrayList<Music> songs(String... ids) {
        ArrayList<Music> list = new ArrayList<>();
        for (String id : ids) list.add(song(Music.MusicType.KU_WO, id));
        return list;
    }

    /** What a list screen does on a row tap: start the song, hand the list to the queue. */
    void play(List<Music> list, int index) {
        binder.startMusic(list.get(index));
        binder.addPlayList(index, list);
        waitPlaying(list.get(index).getSongName());
    }

    /** Waits until the song's stream plays (while a lookup runs, the last stream plays on). */
    void waitPlaying(String title) {
        try {
            waitUntil(title + " playing", () -> title.equals(playing())
                    && !TextUtils.isEmpty(binder.getMusic().getPath()) && binder.getEngine().isPlaying());
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " (now " + playing() + ", state " + binder.getMCurrentState()
                    + ", loading " + binder.isLoading() + ", path " + binder.getMusic().getPath() + ")");
        }
    }

    String playing() {
        return binder.getMusic() == null ? "" : binder.getMusic().getSongName();
    }

    List<String> queue() {
        List<String> titles = new ArrayList<>();
        for (Music m : binder.getCurrentPlayQueue()) titles.add(m.getSongName());
        return titles;
    }

    /** Lets the playing song reach its end. */
    void endTheSong() {
        binder.getEngine().setSeek(SONG_MILLIS - 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** The content, laid out, of the last popup still showing that shows the text. */
    static View popup(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View root = dialogs.get(i).isShowing() ? layout(dialogs.get(i).findViewById(android.R.id.content)) : null;
            if (root != null && find(root, text) != null) return root;
        }
        throw new AssertionError("no popup shows " + text);
    }

    static View layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return root;
    }

    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder;
    }

    /** Waits out the app's 500 ms guard against double clicks (Utils.isFastClick, on the real clock). */
    static void pauseBeforeClick() {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
