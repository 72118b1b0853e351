/*
 * Checks the rules behind DownloadAipManage.download and TasksManager: the daily quota, each
 * source's quality menu, link resolution, one task per URL and path, and the pause and start
 * button. menuOf clears old dialogs, asks for a download and waits until a dialog with a list
 * shows, then returns its labels. task reloads the model list and finds a task by file name, or
 * returns null. The tests poll with waitUntil, because menus, tasks and files appear only after
 * the looper and the downloader have run.
 */
package com.garrodex.lemonmusic.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.api.DownloadAipManage;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.ui.download.DownloadFragment;
import com.garrodex.lemonmusic.ui.download.TasksManager;
import com.garrodex.lemonmusic.ui.download.TasksManagerModel;
import com.garrodex.lemonmusic.utils.SettingUtils;
import com.liulishuo.filedownloader.download.DownloadLaunchRunnable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.Catalog;
import stubserver.Response;
import stubserver.StubServer;

public class DownloadRulesTest extends DownloadTestCase {

    /**
     * A bare Activity is enough as the host for the download dialogs.
     */
    private Activity screen() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private List<String> menuOf(Activity activity, Music music) {
        // Forgets earlier dialogs, so the wait below can only pass on the menu opened by this
        // call.
        ShadowDialog.reset();
        DownloadAipManage.download(activity, music);
        // A dialog counts only if it holds recycler_view, which is where the quality list sits.
        waitUntil("a menu", () -> latestDialogView() != null && latestDialogView().findViewById(R.id.recycler_view) != null);
        return visibleTexts(latestDialogView());
    }

    private static TasksManagerModel task(String fileName) {
        // Reloads from storage, so tasks added after the last read are found too.
        TasksManager.getImpl().upDataModelList();
        for (TasksManagerModel m : TasksManager.getImpl().getModelList()) {
            if (m.getName().equals(fileName)) return m;
        }
        return null;
    }

    @Test
    public void quotaCountsKuWoTasksResetsOnANewDayAndShowsTheLimitDialog() {
        // An old date makes the next KU_WO download take the new-day path.
        SettingUtils.putStringSetting("isCanDownloadDate", "2000-1-1");
        SettingUtils.putIntSetting("toDayDownloadCount", 0);
        Activity activity = screen();
        menuOf(activity, song("1004", Music.MusicType.KU_WO, "1004"));
        click(latestDialogView(), "标准音质 128K");
        waitUntil("the task", () -> task("The Harbor Lights-City of Rain.mp3") != null);
        // One KU_WO download after the reset leaves 29. The setting therefore holds the remaining
        // allowance, and each download lowers it.
        assertEquals(29, SettingUtils.getIntSetting("toDayDownloadCount", -1));

        // The date is now today, so setting the count to 0 leaves no allowance. The next KU_WO
        // request then shows the limit dialog instead of a menu.
        SettingUtils.putIntSetting("toDayDownloadCount", 0);
        ShadowDialog.reset();
        DownloadAipManage.download(activity, song("1005", Music.MusicType.KU_WO, "1005"));
        idle();
        // The limit dialog is a plain message dialog, so its text is read from
        // android.R.id.message.
        TextView limit = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(limit.getText().toString().contains("每日下载次数的限制"));
        // A refused request creates no task.
        assertNull(task("Mika Sato-Golden Hour.mp3"));
    }

    @Test
    public void eachSourceOffersItsOwnQualities() {
        Activity activity = screen();
        assertEquals(List.of("标准音质 128K", "高品音质 320K", "无损音质 FLAC", "Hi-Res FLAC"),
                menuOf(activity, song("1001", Music.MusicType.KU_WO, "1001")));
        assertEquals(List.of("标准音质", "极高音质", "无损音质"),
                menuOf(activity, song("1001", Music.MusicType.NET_EASE, "1001")));
        // The QQ_MUSIC and KU_GOU labels show the bitrate, two spaces, then the byte size of the
        // served file.
        String size = String.valueOf(new File("stubs/data/media/audio/1001.wav").length());
        assertEquals(List.of("128  " + size, "320  " + size, "flac  " + size),
                menuOf(activity, song("1001", Music.MusicType.QQ_MUSIC, "00stub1001mid")));
        assertEquals(List.of("标准音质"), menuOf(activity, song("1001", Music.MusicType.MAO_ER, "1001")));
        Catalog.Song s = Catalog.get().song("1001");
        // KU_GOU songs are looked up by the catalog hash held in the tag, and they offer two
        // qualities only.
        assertEquals(List.of("128  " + size, "320  " + size), menuOf(activity, song("1001", Music.MusicType.KU_GOU, s.hash())));
        click(latestDialogView(), "128  " + size);
        waitUntil("the KuGou task", () -> task("Lina Park-Moonlight Road.wav") != null);
        // The task stores the catalog's audio URL that the chosen quality resolved to.
        assertEquals(s.audio(), task("Lina Park-Moonlight Road.wav").getUrl());

        // A hash the catalog lacks gets no menu, only the 获取失败 (fetch failed) toast.
        DownloadAipManage.download(activity, song("1001", Music.MusicType.KU_GOU, "NOSUCHHASH"));
        waitUntil("the failure toast", () -> "获取失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void qqFlacLinkIsResolvedThrough302BeforeTheTask() {
        Activity activity = screen();
        menuOf(activity, song("1006", Music.MusicType.QQ_MUSIC, "00stub1006mid"));
        // The third label is the flac choice, whose label carries the file size, so it is read
        // rather than written out.
        String flac = visibleTexts(latestDialogView()).get(2);
        click(latestDialogView(), flac);
        Catalog.Song s = Catalog.get().song("1006");
        // The saved name ends in .wav, taken from the served file rather than from the flac label.
        String name = s.singer() + "-" + s.title() + ".wav";
        waitUntil("the task", () -> task(name) != null);
        // The task already holds the URL that the 302 points to, not the first link.
        assertEquals(s.audio(), task(name).getUrl());
        waitUntil("the file", () -> new File(downloadDir(), name).length() > 0);
    }

    @Test
    public void taskTableKeepsOneRowPerUrlAndPathAndDeletesById() {
        String url = Catalog.get().song("1007").audio();
        TasksManager.getImpl().addTask(url, "a.wav", downloadDir().getPath());
        // The same URL and path again adds no second row.
        TasksManager.getImpl().addTask(url, "a.wav", downloadDir().getPath());
        // A new file name is a new path, so it gets a second row.
        TasksManager.getImpl().addTask(url, "b.wav", downloadDir().getPath());
        assertTrue(DownloadFragment.downloadTaskIsExist("a.wav"));
        assertEquals(2, TasksManager.getImpl().getTaskCounts());
        // Deletes by the row's id, which leaves b.wav's row in place.
        DownloadFragment.deleteDataBaseTaskById(task("a.wav").getId());
        assertFalse(DownloadFragment.downloadTaskIsExist("a.wav"));
        assertNull(task("a.wav"));
        assertEquals(1, TasksManager.getImpl().getTaskCounts());
    }

    @Test
    public void taskButtonPausesAndRestartsByItsText() throws Exception {
        // asked opens once the server has the request. gate holds the response back for up to 10
        // seconds, so the download stays running until it is paused.
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch gate = new CountDownLatch(1);
        byte[] audio = Files.readAllBytes(StubServer.DATA.resolve("media/audio/1008.wav"));
        server.route("media.stub.example", "/audio/1008.wav", r -> {
            asked.countDown();
            gate.await(10, TimeUnit.SECONDS);
            return Response.bytes(audio, "audio/wav");
        });
        try {
            RecyclerView tasks = downloadsTab().findViewById(R.id.recycler_view);
            TasksManager.getImpl().addTask(Catalog.get().song("1008").audio(), "gate.wav", downloadDir().getPath());
            // Waits for both the 暂停 (pause) button and the held request, so the pause hits a
            // download that is really in flight.
            waitUntil("the held request", () -> find(tasks, "暂停") != null && asked.getCount() == 0);
            click(tasks, "暂停");
            // Released only after the pause, so the held connection can finish its response.
            gate.countDown();
            waitUntil("the start button", () -> find(tasks, "开始") != null);
            // FileDownloader reports the pause at once, but its held connection runs on and shares the
            // task's record with a restart: a restart before it ends is marked paused or loses its file.
            waitUntil("the paused download's end", () -> Thread.getAllStackTraces().values().stream()
                    .flatMap(Arrays::stream).noneMatch(f -> f.getClassName().equals(DownloadLaunchRunnable.class.getName())));
            // The paused download must leave no file under the final name.
            assertFalse(new File(downloadDir(), "gate.wav").exists());
            // The same button, now reading 开始 (start), restarts the task, which then writes the
            // whole file.
            click(tasks, "开始");
            waitUntil("the file", () -> new File(downloadDir(), "gate.wav").length() == audio.length);
        } finally {
            // Frees the server thread even if an assertion fails first, so it does not sit out the
            // 10-second wait.
            gate.countDown();
        }
    }
}
