/*
 * Checks the app's music-source clients against the stub server: search, play URLs, lyrics, song
 * lists, charts, singer lists, raw path queries and the play-URL cache. Each call's callback is
 * turned into a Consumer and awaited by idling the main looper, so each check runs one call to
 * completion before the next starts. Results are compared with the stub catalog. Unknown ids or
 * keywords must give empty lists, or the "failed" text that the adapters deliver from failure
 * callbacks.
 */
package com.garrodex.lemonmusic.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garrodex.lemonmusic.api.callback.LyricCallback;
import com.garrodex.lemonmusic.api.callback.MusicArrayListCallback;
import com.garrodex.lemonmusic.api.callback.PlayUrlCallback;
import com.garrodex.lemonmusic.api.callback.QQSongListDetailsDataCallback;
import com.garrodex.lemonmusic.api.kugou.KuGouApi;
import com.garrodex.lemonmusic.api.kuwo.KuWoAPIKt;
import com.garrodex.lemonmusic.api.kuwo.KuWoApi;
import com.garrodex.lemonmusic.app.App;
import com.garrodex.lemonmusic.entity.kuWoSongList.KuWoSongListItem;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.service.cache.MusicCacheManage;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import kotlin.Unit;
import stubserver.Catalog;
import stubserver.StubServer;

/**
 * Runs on Robolectric without AppTestCase, so no MusicService is bound; only the stub server is
 * shared by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiManageTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.startForRun();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the call has delivered its result. */
    private static <T> T await(Consumer<Consumer<T>> call) throws InterruptedException {
        // Idles and sleeps 5 ms per round for up to 10 s. A result that never arrives, or arrives
        // as null, fails with "no result".
        AtomicReference<T> result = new AtomicReference<>();
        call.accept(result::set);
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertNotNull("no result", result.get());
        return result.get();
    }

    private static List<String> tags(ArrayList<Music> list) {
        // The tag holds the id by which the source knows the song: id, mid or hash, depending on
        // the source.
        return list.stream().map(Music::getTag).collect(Collectors.toList());
    }

    private static Music music(String tag) {
        // Only the tag is set; the lookups here take the song's id from it.
        Music music = new Music();
        music.setTag(tag);
        return music;
    }

    /**
     * Failures become the text "failed", so success and failure travel through one consumer and
     * can be compared with assertEquals.
     */
    private static PlayUrlCallback playUrl(Consumer<String> result) {
        return new PlayUrlCallback() {
            @Override
            public void onPlayUrl(String url) {
                result.accept(url);
            }

            @Override
            public void onFailure(Exception e) {
                result.accept("failed");
            }
        };
    }

    private static LyricCallback lyric(Consumer<String> result) {
        return new LyricCallback() {
            @Override
            public void onLyric(String lyricText) {
                result.accept(lyricText);
            }

            @Override
            public void onFailure(Exception e) {
                result.accept("failed");
            }
        };
    }

    /**
     * Gives every source's search a single shape, so method references fit in one table.
     */
    private interface Search {
        void search(String keyword, int page, MusicArrayListCallback callback);
    }

    @Test
    public void everySourceSearchesTheCatalogByPage() throws Exception {
        Catalog.Song moon1 = Catalog.get().song("1001"), moon2 = Catalog.get().song("1003");
        // Columns are the search, its first page number (0 for NetEase and KuGou, 1 for the
        // others), the expected type, and the expected tags of the two "moon" songs.
        Object[][] sources = {
                {(Search) ApiManage.INSTANCE::searchKuWo, 1, Music.MusicType.KU_WO, moon1.id(), moon2.id()},
                {(Search) ApiManage.INSTANCE::qqSearch2, 1, Music.MusicType.QQ_MUSIC, moon1.mid(), moon2.mid()},
                {(Search) ApiManage.INSTANCE::searchNetEase, 0, Music.MusicType.NET_EASE, moon1.id(), moon2.id()},
                {(Search) ApiManage.INSTANCE::searchMiGu, 1, Music.MusicType.MI_GU, moon1.id(), moon2.id()},
                {(Search) ApiManage.INSTANCE::searchMaoEr, 1, Music.MusicType.MAO_ER, moon1.id(), moon2.id()},
                {(Search) ApiManage.INSTANCE::searchErMeng, 1, Music.MusicType.ER_MENG, moon1.id(), moon2.id()},
                {(Search) ApiManage.INSTANCE::searchEase, 1, Music.MusicType.EASE, moon1.id(), moon2.id()},
                {(Search) ApiManage.INSTANCE::searchQingMo, 1, Music.MusicType.QING_MO, moon1.id(), moon2.id()},
                {(Search) KuGouApi.INSTANCE::search, 0, Music.MusicType.KU_GOU, moon1.hash(), moon2.hash()},
        };
        for (Object[] source : sources) {
            Search search = (Search) source[0];
            int first = (int) source[1];
            ArrayList<Music> found = await(r -> search.search("moon", first, r::accept));
            assertEquals(List.of(source[3], source[4]), tags(found));
            Music music = found.get(0);
            assertEquals(source[2], music.getType());
            assertEquals("Moonlight Road", music.getSongName());
            assertEquals("Lina Park", music.getSinger());
            assertEquals(moon1.cover(), music.getCoverUrl());
            // The catalog gives seconds and Music holds milliseconds, e.g. 200 s becomes 200000.
            assertEquals(moon1.duration() * 1000, music.getDuration());
            // The page after the first and an unknown keyword must both give empty lists.
            assertTrue(await((Consumer<ArrayList<Music>> r) -> search.search("moon", first + 1, r::accept)).isEmpty());
            assertTrue(await((Consumer<ArrayList<Music>> r) -> search.search("xyzzy", first, r::accept)).isEmpty());
        }
    }

    @Test
    public void playUrlsResolveTheAudioAndFailForAnUnknownSong() throws Exception {
        Catalog.Song song = Catalog.get().song("1002");
        // QQMusicApi.getMusicUrl and KuWoApi.getKuWoMusic report failure as an empty URL, which is
        // mapped to "failed" like the other failure callbacks.
        List<BiConsumer<Catalog.Song, Consumer<String>>> lookups = List.of(
                (s, r) -> ApiManage.INSTANCE.getNetEasePlayUrl(music(s.id()), playUrl(r)),
                (s, r) -> ApiManage.INSTANCE.getNetEasePlayUrlOld(music(s.id()), playUrl(r)),
                (s, r) -> ApiManage.INSTANCE.getMiGuPlayUrl(music(s.id()), playUrl(r)),
                (s, r) -> ApiManage.INSTANCE.getMaoErPlayUrl(music(s.id()), playUrl(r)),
                (s, r) -> ApiManage.INSTANCE.getKuWoPlayUrl4(s.id(), KuWoApi.KuWoBr.sq, playUrl(r)),
                (s, r) -> KuWoAPIKt.getMusicUrlHighSoundQuality(s.id(), u -> { r.accept(u); return Unit.INSTANCE; },
                        () -> { r.accept("failed"); return Unit.INSTANCE; }, m -> Unit.INSTANCE),
                (s, r) -> QQMusicApiV2.INSTANCE.getMusicUrl(music(s.mid()), playUrl(r)),
                (s, r) -> QQMusicApiV2.INSTANCE.getMusicUrl2(s.mid(), QQMusicApiV2.TYPE_320, playUrl(r)),
                (s, r) -> QQMusicApi.getMusicUrl(s.mid(), QQMusicApiV2.TYPE_FLAC, u -> r.accept(u.isEmpty() ? "failed" : u)),
                (s, r) -> KuGouApi.INSTANCE.getMusicUrl(music(s.hash()), u -> { r.accept(u); return Unit.INSTANCE; },
                        () -> { r.accept("failed"); return Unit.INSTANCE; }),
                (s, r) -> KuGouApi.INSTANCE.getMusicUrl2(s.hash(), playUrl(r)),
                (s, r) -> KuWoApi.getKuWoMusic(s.id(), KuWoApi.KuWoBr._320kmp3, u -> r.accept(u.isEmpty() ? "failed" : u)));
        // An unknown song whose id, mid and hash are all unknown, so every lookup must fail for
        // it.
        Catalog.Song unknown = new Catalog.Song("9999", "00stub9999mid", "0000", "", "", "", 0, 0);
        for (BiConsumer<Catalog.Song, Consumer<String>> lookup : lookups) {
            assertEquals(song.audio(), await((Consumer<String> r) -> lookup.accept(song, r)));
            assertEquals("failed", await((Consumer<String> r) -> lookup.accept(unknown, r)));
        }
    }

    @Test
    public void lyricsComeFromTheSongsLrc() throws Exception {
        Catalog.Song song = Catalog.get().song("1003");
        // The error callback delivers nothing, so a failing KuWo lyric call would end in "no
        // result".
        assertEquals(song.lyrics(), await((Consumer<String> r) -> ApiManage.INSTANCE.getKuWoLyricV2(music(song.id()),
                l -> { r.accept(l); return Unit.INSTANCE; }, e -> Unit.INSTANCE)));
        assertEquals(song.lyrics(), await((Consumer<String> r) -> ApiManage.INSTANCE.getNetEaseLyric2(music(song.id()), lyric(r))));
        assertEquals(song.lyrics(), await((Consumer<String> r) -> ApiManage.INSTANCE.getMiGuLyric(music(song.id()), lyric(r))));
        assertEquals(song.lyrics(), await((Consumer<String> r) -> QQMusicApi.getMusicLyric(song.mid(), lyric(r))));
        assertEquals(song.lyrics(), await((Consumer<String> r) -> KuGouApi.INSTANCE.getLyric(music(song.hash()), lyric(r))));
        // Unknown KuGou hashes and NetEase ids fail through onFailure.
        assertEquals("failed", await((Consumer<String> r) -> KuGouApi.INSTANCE.getLyric(music("0000"), lyric(r))));
        assertEquals("failed", await((Consumer<String> r) -> ApiManage.INSTANCE.getNetEaseLyric2(music("9999"), lyric(r))));
    }

    @Test
    public void songListsChartsAndSingersListTheirSongs() throws Exception {
        Catalog c = Catalog.get();
        // Chart 3001's song ids are the expected tags for both the KuWo and the NetEase lookups.
        List<String> chart = c.chart("3001").songs().stream().map(Catalog.Song::id).collect(Collectors.toList());
        assertEquals(chart, tags(await(r -> ApiManage.INSTANCE.getKuwoTopMusicData("3001", r::accept))));
        assertEquals(chart, tags(await(r -> ApiManage.INSTANCE.getNetEaseSongList("3001", r::accept))));
        assertEquals(List.of("1001", "1002"), tags(await(r -> ApiManage.INSTANCE.getKuWoSignerSongList("4001", r::accept))));
        // An unknown list id gives an empty list, not a failure.
        assertTrue(await((Consumer<ArrayList<Music>> r) -> ApiManage.INSTANCE.getKuwoMusicSongList("2999", r::accept)).isEmpty());

        List<String> logo = new ArrayList<>();
        // The QQ detail call reports the list's cover, name and description through a separate
        // callback; they are collected in that order.
        ArrayList<Music> songs = await(r -> ApiManage.INSTANCE.getQQSongListDetail("2002", new QQSongListDetailsDataCallback() {
            @Override
            public void onSongListItem(ArrayList<Music> list) {
                r.accept(list);
            }

            @Override
            public void onLogoInfo(String img, String dissname, String desc) {
                logo.addAll(List.of(img, dissname, desc));
            }
        }));
        Catalog.SongList list = c.songList("2002");
        assertEquals(List.of(list.cover(), list.name(), list.description()), logo);
        assertEquals(list.songs().stream().map(Catalog.Song::mid).collect(Collectors.toList()), tags(songs));

        ArrayList<KuWoSongListItem> newest = await(r -> ApiManage.INSTANCE.getKuWoHomeSongList(1, r::accept));
        // Page 1 lists the newest songs first, and page 2 is empty.
        assertEquals(List.of("2003", "2002", "2001"), newest.stream().map(KuWoSongListItem::getId).collect(Collectors.toList()));
        assertTrue(await((Consumer<ArrayList<KuWoSongListItem>> r) -> ApiManage.INSTANCE.getKuWoHomeSongList(2, r::accept)).isEmpty());
    }

    @Test
    public void musicApiAnswersTheAppsPathsWithTheirQueries() throws Exception {
        // The stub serves the path with its query: limit 2 and offset 1 on list 2001 give two
        // songs, starting with the list's second song, 1003.
        String tracks = await(r -> MusicApi.INSTANCE.getDataKt("wy", "/playlist/track/all?id=2001&limit=2&offset=1",
                (body, code) -> { r.accept(body); return Unit.INSTANCE; }));
        assertEquals("1003", new JSONObject(tracks).getJSONArray("songs").getJSONObject(0).getString("id"));
        assertEquals(2, new JSONObject(tracks).getJSONArray("songs").length());

        String lists = await(r -> MusicApi.INSTANCE.getData("qq2", "/getSongLists?categoryId=4001&page=1", (body, code) -> r.accept(body)));
        assertEquals(2, new JSONObject(lists).getJSONObject("response").getJSONObject("data").getJSONArray("list").length());
    }

    @Test
    @Config(application = App.class)
    public void cachedPlayUrlsAreFoundBySongAndSource() {
        String url = Catalog.get().song("1004").audio();
        // The cache is keyed by song id and source.
        MusicCacheManage.INSTANCE.addMusicCache("1004", Music.MusicType.KU_WO, url);
        List<String> found = new ArrayList<>();
        MusicCacheManage.INSTANCE.findMusicCache("1004", Music.MusicType.KU_WO, found::add);
        MusicCacheManage.INSTANCE.findMusicCache("1004", Music.MusicType.NET_EASE, found::add);
        // The KuWo lookup finds the URL, and the NetEase lookup for the same id delivers an empty
        // string.
        assertEquals(List.of(url, ""), found);
    }
}
