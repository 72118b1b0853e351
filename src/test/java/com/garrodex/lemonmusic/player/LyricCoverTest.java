/*
 * Checks lyric and cover loading on the player screen. Songs from five sources are started and
 * polled until their lyric text equals the catalog's. Local SD-card songs are matched by title, or
 * served from files already in the lyric and image cache dirs. Views are read from the first pager
 * page, and the last test parses LRC text directly with LrcView.
 */
package com.garrodex.lemonmusic.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.Config;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.service.MusicBinder;
import com.garrodex.lemonmusic.ui.activity.PlayerActivity;
import com.garrodex.lemonmusic.widget.LrcView;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import stubserver.Catalog;
import stubserver.StubServer;

/** Job 20: lyrics per source, covers, local files and the matching by name. */
public class LyricCoverTest extends PlayerTestCase {
    private static String lyricLine(PlayerActivity player) {
        return ((TextView) page(player, 0).findViewById(R.id.mtvLyric)).getText().toString();
    }

    /**
     * Returns null instead of throwing when the drawable is not a BitmapDrawable, so waits can
     * poll it.
     */
    private static Bitmap cover(PlayerActivity player) {
        ImageView cover = page(player, 0).findViewById(R.id.ivCover);
        return cover.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) cover.getDrawable()).getBitmap() : null;
    }

    private static Music local(String singer, String title) {
        Music music = new Music();
        music.setSinger(singer);
        music.setSongName(title);
        music.setType(Music.MusicType.SD_CARD);
        // The path sits in lyricDir's parent directory, and no file is created there.
        music.setPath(new File(Config.lyricDir, "../" + title + ".wav").getPath());
        return music;
    }

    @Test
    public void eachSourceLooksUpTheLyricsOfTheSongOnFirstPlay() {
        Catalog.Song s = Catalog.get().song("1006");
        // Each source gets the key it looks songs up by: the mid for QQ, the hash for KuGou and
        // the id for the others.
        Music[] songs = {song("1006", Music.MusicType.KU_WO, s.id()), song("1006", Music.MusicType.QQ_MUSIC, s.mid()),
                song("1006", Music.MusicType.NET_EASE, s.id()), song("1006", Music.MusicType.MI_GU, s.id()),
                song("1006", Music.MusicType.KU_GOU, s.hash())};
        for (Music music : songs) {
            binder().startMusic(music);
            waitUntil("the lyrics of type " + music.getType(), () -> s.lyrics().equals(music.getLyricText()));
        }
        // The fetched lyrics are saved in lyricDir under the singer-title name.
        assertTrue(new File(Config.lyricDir, songs[0].getSinger() + "-" + s.title() + ".lrc").exists());
    }

    @Test
    public void localSongsAreMatchedByNameAndShowNoneWhenUnknown() {
        Catalog.Song s = Catalog.get().song("1007");
        Music music = local("<unknown>", s.title());
        PlayerActivity matched = playerOf(music);
        waitUntil("the matched lyrics", () -> s.lyrics().equals(music.getLyricText()) && s.title().equals(lyricLine(matched)));
        waitUntil("the matched cover", () -> cover(matched) != null && cover(matched) == binder().getCoverBitmap());
        // Matching by name replaces the placeholder singer with an empty one.
        assertEquals("", music.getSinger());
        matched.finish();

        PlayerActivity unknown = playerOf(local("Nobody", "No Such Song"));
        // A fixed two-second wait on the wall clock, not Robolectric's, gives the lookup time to
        // come back empty.
        long end = System.currentTimeMillis() + 2000;
        waitUntil("the lookup", () -> System.currentTimeMillis() > end);
        assertEquals("暂无歌词", lyricLine(unknown));
        assertNull(binder().getCoverBitmap());
    }

    @Test
    public void localLrcAndCachedCoverAreUsedWithoutMatching() throws Exception {
        Music music = local("Chen Yu", "Slow Train");
        // Both files use the "<singer>-<title>" name, with the lrc in lyricDir and the image in
        // imageCacheDir.
        Files.writeString(Path.of(Config.lyricDir, "Chen Yu-Slow Train.lrc"), "[00:00.00]My own words\n", StandardCharsets.UTF_8);
        Files.copy(StubServer.DATA.resolve("media/cover/1001.png"), Path.of(Config.imageCacheDir, "Chen Yu-Slow Train.jpg"));
        PlayerActivity player = playerOf(music);
        waitUntil("the local lyrics", () -> "My own words".equals(lyricLine(player)));
        assertNotNull(cover(player));
        assertEquals(1080, cover(player).getWidth());
        // Three seconds later the only line, timed 00:00, is still shown, and the lyric text is
        // the file verbatim.
        play(3);
        assertEquals("My own words", lyricLine(player));
        assertEquals("[00:00.00]My own words\n", music.getLyricText());
    }

    @Test
    public void lrcLinesAreTimedAndFollowThePosition() {
        // The tag line and the untimed line are dropped. A line with two stamps yields two
        // entries, and entries are sorted by time.
        List<LrcView.Line> lines = LrcView.parse("[ti:T]\r\n[00:10.5][01:02.05]Twice\nno time\n[00:03]Third\n");
        // Fractions are of a second: [00:10.5] is 10 500 ms, and [01:02.05] is 62 s + 50 ms = 62
        // 050 ms.
        assertEquals(List.of(3000L, 10500L, 62050L), lines.stream().map(l -> l.time).toList());
        assertEquals(List.of("Third", "Twice", "Twice"), lines.stream().map(l -> l.text).toList());
        assertEquals(-1, LrcView.lineAt(lines, 2999));
        assertEquals(0, LrcView.lineAt(lines, 3000));
        assertEquals(1, LrcView.lineAt(lines, 62049));
        assertEquals(2, LrcView.lineAt(lines, 99_000));
        assertEquals(List.of(), LrcView.parse(""));
    }
}
