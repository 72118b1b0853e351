/*
 * Drives the app's AI tab through Robolectric against a fresh stub AI-music service, which the
 * stub server routes to for each test. Every request is recorded, so tests can check the form
 * fields the app sent. Helpers open the tab only after the remote config has loaded, switch the
 * view pager's pages, read and confirm the newest alert, and move the main looper's clock in 5 s
 * steps so the task screen's scheduled polls fire. The tests cover the ad and the square toggle,
 * both creation modes, the daily limit, polling to success or failure, the creations page, and the
 * square's counters as the server keeps them.
 */
package com.garrodex.lemonmusic.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garrodex.lemonmusic.AppTestCase;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.Config;
import com.garrodex.lemonmusic.service.MusicBinder;
import com.garrodex.lemonmusic.ui.MainActivity;
import com.garrodex.lemonmusic.ui.ai_music.AiCreateMusicHomeFragment;
import com.garrodex.lemonmusic.ui.ai_music.AiCreateMusicTaskActivity;
import com.garrodex.lemonmusic.ui.ai_music.MusicTaskCompletedModel;
import com.garrodex.lemonmusic.ui.ai_music.MusicTaskRecordModel;
import com.garrodex.lemonmusic.ui.download.TasksManager;
import com.garrodex.lemonmusic.utils.SettingUtils;
import com.garrodex.lemonmusic.widget.PlayPauseView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.AiMusicService;
import stubserver.Request;

/** The AI tab (jobs 42-46) against the stub AI-music server. */
public class AiMusicTest extends AppTestCase {
    /**
     * Replaced before each test, so events and task state from one test never reach the next.
     */
    private AiMusicService ai;
    /**
     * Filled from the server's threads and read on the test thread; both sides lock on the list
     * itself.
     */
    private final List<Request> requests = new ArrayList<>();

    @Before
    public void freshAiServer() {
        ai = new AiMusicService();
        // Records each request before handing it to the current service, so requests the service
        // refuses are counted as well.
        server.route("ai.lemon.example", "/", r -> {
            synchronized (requests) {
                requests.add(r);
            }
            return ai.handle(r);
        });
        // Gives the app an external storage directory and grants the all-files permission before
        // each test, for the screens that check storage access.
        ShadowEnvironment.addExternalDir("external");
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /**
     * Copies the matches while holding the lock, so callers can iterate while the server keeps
     * appending. A suffix such as "_music_task" matches both "create_custom_music_task" and
     * "create_description_music_task".
     */
    private List<Request> requests(String path) {
        synchronized (requests) {
            return requests.stream().filter(r -> r.path.endsWith(path)).toList();
        }
    }

    private AiCreateMusicHomeFragment openAiTab() {
        // Clearing the static URL first makes the wait below prove that this launch fetched the
        // config, rather than a previous test leaving it set.
        Config.aiMusicSunoUrl = "";
        MainActivity activity = launch(MainActivity.class);
        waitUntil("the config", () -> !Config.aiMusicSunoUrl.isEmpty());
        ((BottomNavigationView) activity.findViewById(R.id.nav)).setSelectedItemId(R.id.actionAiMusic);
        // Commits the navigation's fragment transaction so the fragment search below can find the
        // tab.
        idle();
        // findFirst().get() throws if the AI tab's fragment was never added.
        return (AiCreateMusicHomeFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AiCreateMusicHomeFragment).findFirst().get();
    }

    /** The view of page 0 (自定义作曲), 1 (自动作曲) or 2 (我的创作), shown. */
    private static View page(AiCreateMusicHomeFragment home, int index) {
        ((ViewPager) home.requireView().findViewById(R.id.viewPager)).setCurrentItem(index, false);
        // A non-smooth switch plus idle attaches the page's fragment. The tag follows
        // FragmentPagerAdapter's "android:switcher:<pager id>:<position>" naming, so a page that
        // was never created makes this call fail.
        idle();
        return home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + index).requireView();
    }

    private static AlertDialog latestAlert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from newest to oldest and takes the first AlertDialog, skipping any non-alert
        // dialog, such as the style popup, shown after it.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog) return (AlertDialog) shown.get(i);
        }
        throw new AssertionError("no alert shown");
    }

    private static String latestDialogMessage() {
        return ((TextView) latestAlert().findViewById(android.R.id.message)).getText().toString();
    }

    private static void confirmLatestDialog() {
        // The idle lets the click's work, such as starting an activity or deleting a row, finish
        // before the caller asserts.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Lets the task screen's 5 s polls run until the condition holds. */
    private static void pollUntil(String what, BooleanSupplier condition) {
        // Runs up to 10 rounds. Each round lets up to 500 ms of real time pass while idling, so
        // network replies land, then moves the clock 5 s to fire the next poll. A condition first
        // met after the third poll returns in round 3.
        for (int i = 0; i < 10; i++) {
            long end = System.currentTimeMillis() + 500;
            // The inner condition also turns true once the 500 ms pass, so waitUntil returns
            // instead of running to its own 30 s limit.
            waitUntil(what, () -> condition.getAsBoolean() || System.currentTimeMillis() > end);
            if (condition.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Custom mode on page 0: title, lyrics, a chip and a style from the popup, then 创作. */
    private Intent createCustomSong(AiCreateMusicHomeFragment home) {
        View page = page(home, 0);
        ((EditText) page.findViewById(R.id.titleEdit)).setText("Duck Song");
        // The refresh fills the lyrics field; without it, creation stops with the "请输入歌词描述" toast,
        // as the next test shows.
        page.findViewById(R.id.ivRefresh).performClick();
        click(page, "Folk(民谣)");
        // The popup's category is picked before its style. Both chosen tags are sent comma-joined
        // in click order, as "Folk(民谣),Happy(快乐)".
        page.findViewById(R.id.moreStyle).performClick();
        idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        click(popup.getWindow().getDecorView(), "情绪");
        click(popup.getWindow().getDecorView(), "Happy(快乐)");
        // Closing with back keeps the style that was picked.
        popup.onBackPressed();
        idle();
        page.findViewById(R.id.create).performClick();
        // Peeking leaves the intent queued, so nextStartedActivity still returns it.
        waitUntil("the task screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        return nextStartedActivity();
    }

    private static Activity finished(Activity screen) {
        // Each create yields two task ids, so two rows mean that every task has finished.
        pollUntil("the results", () -> ((RecyclerView) screen.findViewById(R.id.rv)).getAdapter().getItemCount() == 2);
        return screen;
    }

    @Test
    public void aiTabShowsTheAdThePagesTheSquareAndTheResumePrompt() {
        // A saved unfinished record with one task id makes opening the tab ask whether to resume;
        // confirming starts the task screen with that id.
        new MusicTaskRecordModel(true, "{}", "[\"task-7\"]").saveMusicTask();
        AiCreateMusicHomeFragment home = openAiTab();
        assertEquals("检测到上次创作任务未完成，是否跳转到创作任务界面？", latestDialogMessage());
        confirmLatestDialog();
        assertEquals(List.of("task-7"), nextStartedActivity().getStringArrayListExtra("TASK_ID_LIST"));

        View root = home.requireView();
        assertTrue(visibleTexts(root).containsAll(List.of("自定义作曲", "自动作曲", "我的创作", "音乐广场")));
        root.findViewById(R.id.flAd).performClick();
        assertEquals(Config.aiMusicAdDownloadUrl, nextStartedActivity().getDataString());
        // The ad event reaches the server in the background, so it is awaited rather than asserted
        // at once.
        waitUntil("the ad event", () -> ai.events.containsKey("002"));
        root.findViewById(R.id.ivCloseAd).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.flAd).getVisibility());

        // Opening the square hides the creation layout, and "返回创作" brings it back.
        click(root, "音乐广场");
        assertEquals(View.GONE, root.findViewById(R.id.mainLayout).getVisibility());
        click(root, "返回创作");
        assertEquals(View.VISIBLE, root.findViewById(R.id.mainLayout).getVisibility());
    }

    @Test
    public void customSongIsCreatedRecordedAndItsTaskOpened() {
        AiCreateMusicHomeFragment home = openAiTab();
        Intent task = createCustomSong(home);
        Request sent = requests("create_custom_music_task").get(0);
        assertEquals("Duck Song", sent.param("title"));
        // The prompt sent is whatever the refresh put in the lyrics field, read back from the
        // page.
        assertEquals(((EditText) page(home, 0).findViewById(R.id.descriptionEdit)).getText().toString(), sent.param("prompt"));
        assertEquals("Folk(民谣),Happy(快乐)", sent.param("tags"));
        // Without a spinner change, custom mode sends model chirp-v3-5 and vocals on ("0").
        assertEquals("chirp-v3-5", sent.param("mv"));
        assertEquals("0", sent.param("make_instrumental"));
        assertEquals(2, task.getStringArrayListExtra("TASK_ID_LIST").size());
        MusicTaskRecordModel record = MusicTaskRecordModel.Companion.findLatestModel();
        assertEquals(task.getStringArrayListExtra("TASK_ID_LIST"), record.getTaskId());
        assertTrue(record.getParams().contains("Duck Song"));
        // One successful creation raises the day's count from 0 to 1.
        assertEquals(1, SettingUtils.getIntSetting("toDayAiCreateMusicCount", 0));
        assertTrue(ai.events.containsKey("001"));
    }

    @Test
    public void descriptionModeSendsItsOwnFieldsAndCustomModeRefusesEmptyLyrics() {
        AiCreateMusicHomeFragment home = openAiTab();
        View custom = page(home, 0);
        ((EditText) custom.findViewById(R.id.titleEdit)).setText("No Words");
        custom.findViewById(R.id.create).performClick();
        idle();
        assertEquals("请输入歌词描述", ShadowToast.getTextOfLatestToast());
        assertTrue(requests("_music_task").isEmpty());

        View description = page(home, 1);
        // Description mode hides the title field, so it sends no title.
        assertEquals(View.GONE, description.findViewById(R.id.nameEditLayout).getVisibility());
        ((EditText) description.findViewById(R.id.descriptionEdit)).setText("a calm song about rain");
        ((Spinner) description.findViewById(R.id.spinner)).setSelection(1);
        description.findViewById(R.id.pureMusicModel).performClick();
        idle();
        description.findViewById(R.id.create).performClick();
        waitUntil("the task screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Request sent = requests("create_description_music_task").get(0);
        assertEquals("a calm song about rain", sent.param("description_prompt"));
        assertEquals("", sent.param("prompt"));
        assertEquals("1", sent.param("make_instrumental"));
        assertEquals("chirp-v3-0", sent.param("mv"));
        // Only the description mode's own fields are sent, and custom mode's title and tags keys
        // are absent.
        assertFalse(sent.form.containsKey("title") || sent.form.containsKey("tags"));
        assertEquals(Config.appId, sent.header("app"));
    }

    @Test
    public void theDailyCountStopsCreationWithItsDialogUntilTheNextDay() {
        AiCreateMusicHomeFragment home = openAiTab();
        Calendar today = Calendar.getInstance();
        // Today's date is written as year-month-day with a 1-based month and no zero padding, e.g.
        // 2024-3-7. With the count at the limit, creation shows the no-count dialog instead of
        // sending.
        SettingUtils.putStringSetting("isCanAiCreateMusicDate",
                today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH));
        SettingUtils.putIntSetting("toDayAiCreateMusicCount", Config.aiMusicCount);
        View page = page(home, 1);
        ((EditText) page.findViewById(R.id.descriptionEdit)).setText("a song");
        page.findViewById(R.id.create).performClick();
        idle();
        assertEquals(Config.aiMusicNoCountMsg, latestDialogMessage());
        confirmLatestDialog();
        assertEquals(Config.aiMusicAdDownloadUrl, nextStartedActivity().getDataString());
        assertTrue(requests("_music_task").isEmpty());

        // A past date makes the stored count stale. The over-long 3001-character description then
        // gets the refusal toast, and the count ends at 0, not at the limit or 1.
        SettingUtils.putStringSetting("isCanAiCreateMusicDate", "2000-1-1");
        ((EditText) page.findViewById(R.id.descriptionEdit)).setText("x".repeat(3001));
        page.findViewById(R.id.create).performClick();
        waitUntil("the refusal", () -> "创作失败：描述过长".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, SettingUtils.getIntSetting("toDayAiCreateMusicCount", -1));
    }

    @Test
    public void taskScreenPollsUntilDoneThenSharesDownloadsDeletesAndPlays() {
        Activity screen = launch(createCustomSong(openAiTab()));
        // The loading layout shows while the tasks are still running, and leaving asks for
        // confirmation; the negative button keeps the screen open.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loadingLayout).getVisibility());
        screen.onBackPressed();
        assertEquals("正在制作音乐中，确定要退出？", latestDialogMessage());
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(screen.isFinishing());

        RecyclerView rv = finished(screen).findViewById(R.id.rv);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dataLayout).getVisibility());
        // No status request follows 30 s of clock after the results arrive, so polling stopped
        // once every task was done.
        int polls = requests("get_music_status").size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(polls, requests("get_music_status").size());
        View row = rv.getChildAt(0);
        assertEquals("Duck Song", ((TextView) row.findViewById(R.id.title)).getText().toString());

        row.findViewById(R.id.share).performClick();
        // The chooser wraps the share intent, whose text is the audio URL of one of the saved
        // completed records.
        Intent share = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String audio = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(MusicTaskCompletedModel.Companion.findAll().stream().anyMatch(m -> m.getAudioUrl().equals(audio)));
        row.findViewById(R.id.down).performClick();
        // Downloading queues a task with that same audio URL.
        assertTrue(TasksManager.getImpl().getModelList().stream().anyMatch(m -> m.getUrl().equals(audio)));
        row.findViewById(R.id.delete).performClick();
        confirmLatestDialog();
        // A confirmed delete leaves one of the two rows.
        assertEquals(1, rv.getAdapter().getItemCount());

        rv.getChildAt(0).findViewById(R.id.player).performClick();
        waitUntil("the song playing", () -> MusicBinder.getInstance().getEngine().isPlaying());
        assertEquals("Duck Song", MusicBinder.getInstance().getMusic().getSongName());
        assertEquals(12, MusicBinder.getInstance().getMusic().getType());
        assertTrue(((PlayPauseView) screen.findViewById(R.id.ivStartOrPause)).isPlaying());
        // Recreating the screen must not leave an extra playback callback on the binder, so the
        // count before and after must match.
        int callbacks = MusicBinder.getInstance().getCallbacks().size();
        screen.recreate();
        idle();
        assertEquals(callbacks, MusicBinder.getInstance().getCallbacks().size());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pollingEndsWhenEveryTaskHasFailedAndShowsTheErrors() {
        // Two task ids that the stub service does not know; each status reply is an error.
        Activity failed = launch(new Intent(app, AiCreateMusicTaskActivity.class)
                .putStringArrayListExtra("TASK_ID_LIST", new ArrayList<>(List.of("task-98", "task-99"))));
        waitUntil("the error", () -> failed.findViewById(R.id.errorLayout).getVisibility() == View.VISIBLE);
        // The errors of both tasks are joined with "; ".
        assertEquals("创作失败：任务不存在; 任务不存在", ((TextView) failed.findViewById(R.id.errorMsg)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The count stays at 2 through 30 s of clock, so no poll round runs after every task has
        // failed.
        assertEquals(2, requests("get_music_status").size());
        failed.onBackPressed();
        assertTrue(failed.isFinishing());
    }

    @Test
    public void myCreationsListsTheFinishedSongsAndPlaysThem() {
        AiCreateMusicHomeFragment home = openAiTab();
        // The task screen is closed once both songs are done, so the creations page reads the
        // saved records.
        finished(launch(createCustomSong(home))).finish();
        View mine = page(home, 2);
        RecyclerView rv = mine.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(visibleTexts(mine).contains("Duck Song"));
        rv.getChildAt(0).findViewById(R.id.player).performClick();
        waitUntil("the song playing", () -> MusicBinder.getInstance().getEngine().isPlaying());
        assertEquals("Duck Song", MusicBinder.getInstance().getMusic().getSongName());
    }

    @Test
    public void squareListsPublicSongsAndTheServerKeepsTheirCounters() {
        View root = openAiTab().requireView();
        click(root, "音乐广场");
        RecyclerView rv = root.findViewById(R.id.squareLayout).findViewById(R.id.rv);
        // The square loads 8 public songs in the background.
        waitUntil("the square", () -> rv.getAdapter().getItemCount() == 8);
        View row = rv.getChildAt(0);
        String title = ((TextView) row.findViewById(R.id.title)).getText().toString();
        row.findViewById(R.id.zan).performClick();
        row.findViewById(R.id.player).performClick();
        row.findViewById(R.id.down).performClick();
        // Like, play and download each raise their own counter on the row.
        waitUntil("the counters", () -> List.of("1", "1", "1").equals(counters(rv.getChildAt(0))));
        assertEquals(title, MusicBinder.getInstance().getMusic().getSongName());
        waitUntil("the song playing", () -> MusicBinder.getInstance().getEngine().isPlaying());
        // A second click on the playing row pauses it.
        rv.getChildAt(0).findViewById(R.id.player).performClick();
        assertFalse(MusicBinder.getInstance().getEngine().isPlaying());
        assertTrue(TasksManager.getImpl().getModelList().stream().anyMatch(m -> m.getName().startsWith(title)));

        click(root, "返回创作");
        click(root, "音乐广场");
        RecyclerView again = root.findViewById(R.id.squareLayout).findViewById(R.id.rv);
        // After reopening, the counts come from the server. Both player clicks were counted, so
        // plays read 2 while likes and downloads read 1.
        waitUntil("the counters from the server", () -> again.getAdapter().getItemCount() == 8
                && List.of("2", "1", "1").equals(counters(again.getChildAt(0))));
    }

    /**
     * Returns the row's counters in the order plays, likes, downloads.
     */
    private static List<String> counters(View row) {
        return List.of(((TextView) row.findViewById(R.id.playerText)).getText().toString(),
                ((TextView) row.findViewById(R.id.zanText)).getText().toString(),
                ((TextView) row.findViewById(R.id.downText)).getText().toString());
    }
}
