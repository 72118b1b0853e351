/*
 * Checks that scanning emulated external storage finds the right audio files, and that the local
 * music screen lists, sorts and plays them. Before each test, `mountStorage` prepares the shadow
 * storage root. `file` then writes placeholder files there and registers a duration for each with
 * Robolectric's metadata shadow, which the scan reads in place of real audio. Every file has to be
 * written before the scan screen is launched. Results are read back two ways: `titles` reads the
 * persisted LocalMusic store, and `rows` reads the local list's adapter in display order. `local`
 * skips scanning and puts entries straight into the store for the sort test.
 */
package com.garrodex.lemonmusic.library;

import static org.junit.Assert.assertEquals;

import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.App;
import com.garrodex.lemonmusic.entity.music.LocalMusic;
import com.garrodex.lemonmusic.service.MusicBinder;
import com.garrodex.lemonmusic.ui.activity.PlayerActivity;
import com.garrodex.lemonmusic.ui.activity.localMusic.LocalMusicActivity;
import com.garrodex.lemonmusic.ui.activity.localMusic.MusicScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Jobs 36 and 37: scanning the device for music and the local music list; scan filters and sort orders. */
public class LocalMusicTest extends LibraryTestCase {
    /**
     * Root of the shadow external storage, set again before each test; every path given to `file`
     * is resolved against it.
     */
    private File storage;

    @Before
    public void mountStorage() {
        // The shadow storage is marked as mounted and an "emulated" directory is registered, so
        // code that checks the storage state treats it as usable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("emulated");
        storage = Environment.getExternalStorageDirectory();
        // The root may not exist on disk yet, so it is created here; otherwise the `mkdirs` of
        // parent folders in `file` would have nowhere to start.
        storage.mkdirs();
    }

    /** A file in storage; an audio length in seconds when given. */
    private void file(String path, int seconds) throws IOException {
        // Paths may include folders, as in "Music/Sub/G-Deep.flac", so the parent chain is created
        // before writing.
        File f = new File(storage, path);
        f.getParentFile().mkdirs();
        // The 16 zero bytes are not audio, so the only duration the scan can see is the one
        // registered below.
        Files.write(f.toPath(), new byte[16]);
        // Passing 0 registers no duration at all, as for "notes.txt".
        if (seconds > 0) {
            // The duration is stored in milliseconds as a string under the file's absolute path,
            // so 214 seconds becomes "214000".
            ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                    String.valueOf(seconds * 1000));
        }
    }

    /**
     * Polls with `waitUntil` until the scan screen's title shows the finished text, so the
     * assertions that follow see the final count and store contents.
     */
    private static void waitForScan(MusicScanActivity scan) {
        TextView title = scan.findViewById(R.id.tv_title);
        waitUntil("the scan", () -> "扫描完成".contentEquals(title.getText()));
    }

    private static List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Store order is not the display order, so callers sort this list before comparing it.
        for (LocalMusic m : App.getInstance().getLocalMusicBoxStore().getAll()) titles.add(m.getSongName());
        return titles;
    }

    private static List<String> rows(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's data in display order, which is what the sort assertions compare.
        for (Object m : data(list)) titles.add(((LocalMusic) m).getSongName());
        return titles;
    }

    /**
     * Puts an entry into the store with a made-up path and the given time, which the time sort
     * orders by; no file exists behind it.
     */
    private static LocalMusic local(String song, String singer, long time) {
        LocalMusic m = new LocalMusic();
        m.setSongName(song);
        m.setSinger(singer);
        m.setPath("/sdcard/" + song + ".mp3");
        m.setType(10);
        m.setTime(time);
        App.getInstance().getLocalMusicBoxStore().put(m);
        return m;
    }

    @Test
    public void scanFindsTheTwoAudioFilesAndLocalMusicPlaysOne() throws Exception {
        // Names follow "Singer-Title.ext", and the expected titles show that only the part after
        // the hyphen becomes the song name.
        file("Lina Park-Moonlight Road.mp3", 214);
        file("Music/Chen Yu-Winter Letters.wav", 245);
        // A .txt file with no duration must not be counted, which is why the count is "2" and not
        // 3.
        file("notes.txt", 0);
        MusicScanActivity scan = launch(MusicScanActivity.class);
        scan.findViewById(R.id.tv_start_scan).performClick();
        waitForScan(scan);
        assertEquals("2", ((TextView) scan.findViewById(R.id.tv_number)).getText().toString());

        // The sort selector is static and set before launch, so the list is built in a known
        // order; with 1 that order is "Winter Letters" then "Moonlight Road".
        LocalMusic.Companion.setCompareToType(1);
        LocalMusicActivity local = launch(LocalMusicActivity.class);
        RecyclerView list = local.findViewById(R.id.recyclerView);
        assertEquals(List.of("Winter Letters", "Moonlight Road"), rows(list));
        // Row 1 is "Moonlight Road". Tapping it loads that song into the binder, starts the player
        // and writes exactly one play-history record.
        row(list, 1).performClick();
        assertEquals("Moonlight Road", MusicBinder.getInstance().getMusic().getSongName());
        assertEquals(PlayerActivity.class.getName(), started());
        assertEquals(1, App.getInstance().getPlayHistoryMusicBoxStore().count());
    }

    @Test
    public void scanOfAChosenFolderSkipsOtherSuffixesHiddenEntriesAndShortSongs() throws Exception {
        // Each file tests one exclusion: outside the chosen folder, 30 s long, upper-case suffix
        // ".Mp3", .txt suffix, a hidden file and a file inside a hidden folder. Only "A-Long" and
        // "Sub/G-Deep" should remain.
        file("Outside-Elsewhere.mp3", 90);
        file("Music/A-Long.mp3", 90);
        file("Music/B-Short.wav", 30);
        file("Music/C-Upper.Mp3", 90);
        file("Music/D-Text.txt", 90);
        file("Music/.E-Hidden.mp3", 90);
        file("Music/.cache/F-Deep.ogg", 90);
        file("Music/Sub/G-Deep.flac", 90);
        MusicScanActivity scan = launch(MusicScanActivity.class);
        ((SwitchCompat) scan.findViewById(R.id.switch2)).setChecked(true);
        scan.findViewById(R.id.tv_user_scan).performClick();
        // Lets the folder-choice dialog opened by the tap show before it is looked up.
        idle();
        RecyclerView folders = dialog().findViewById(R.id.recycler_view);
        // The "Music" row is found by its label, so the test does not rely on the folder order.
        int music = rowsOf(folders).indexOf("Music");
        row(folders, music).findViewById(R.id.checkBox).performClick();
        dialog().findViewById(R.id.tv_start_scan).performClick();
        waitForScan(scan);
        List<String> found = titles();
        // Sorting with a null comparator uses natural String order, so the store's insertion order
        // cannot affect the assertion.
        found.sort(null);
        assertEquals(List.of("Deep", "Long"), found);
    }

    /**
     * Binds each folder row through `row` and reads its path label; the row count comes from the
     * adapter data, not from the views on screen.
     */
    private static List<String> rowsOf(RecyclerView folders) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < data(folders).size(); i++) {
            names.add(((TextView) row(folders, i).findViewById(R.id.tv_path)).getText().toString());
        }
        return names;
    }

    @Test
    public void localSongsSortByPinyinOfNameOrSingerOrByTime() {
        local("晴天", "周杰伦", 1);
        local("安静", "Chen", 2);
        local("Blue", "Adele", 3);
        LocalMusicActivity screen = launch(LocalMusicActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        String[] orders = {"歌名排序", "歌手排序", "时间排序"};
        // Name order follows pinyin initials: 安 (an) < Blue < 晴 (qing). Singer order is Adele <
        // Chen < 周 (zhou). Time order is 1, 2, 3.
        List<List<String>> expected = List.of(List.of("安静", "Blue", "晴天"), List.of("Blue", "安静", "晴天"),
                List.of("晴天", "安静", "Blue"));
        for (int i = 0; i < orders.length; i++) {
            // The sort menu is reopened for each order, because choosing an option closes the
            // dialog.
            screen.findViewById(R.id.ivPx).performClick();
            idle();
            click(dialog(), orders[i]);
            assertEquals(orders[i], expected.get(i), rows(list));
        }
    }
}
