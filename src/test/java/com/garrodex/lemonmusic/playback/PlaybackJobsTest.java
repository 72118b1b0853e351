/*
 * Exercises playback end to end through the inherited PlaybackTestCase helpers and its binder and
 * service fields. Each test starts a queue of catalogue songs and then acts as a user or the
 * system would, through the play bar, the queue dialog, the notification buttons, the media
 * session callback, a phone call, song-list rows, a second app launch and an ACTION_VIEW intent
 * for a local file. Assertions read the engine, queue and index of the shared MusicBinder, the
 * notification posted with id 1, stored settings, and the like and history stores.
 */
package com.garrodex.lemonmusic.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.App;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.service.MusicBinder;
import com.garrodex.lemonmusic.service.MusicService;
import com.garrodex.lemonmusic.service.notification.BroadcastClass;
import com.garrodex.lemonmusic.ui.MainActivity;
import com.garrodex.lemonmusic.ui.activity.LikeActivity;
import com.garrodex.lemonmusic.ui.activity.PlayerActivity;
import com.garrodex.lemonmusic.ui.activity.SongListActivity;
import com.garrodex.lemonmusic.utils.SettingUtils;
import com.garrodex.lemonmusic.widget.PlayPauseView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.Catalog;

/** One test per playback job (3, 4, 5, 15-18, 21, 31-33), driven from the screens, the notification and the session. */
public class PlaybackJobsTest extends PlaybackTestCase {

    /**
     * Text of the TextView with id under root; it throws if the view is missing or is not a
     * TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Looks up the player's notification, id 1, from the shadow NotificationManager on each call,
     * so it always reflects the latest icon and label changes.
     */
    private Notification notification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    /**
     * Presses a notification button: its broadcast names BroadcastClass, which alone gets it (Robolectric
     * would also hand it to the binder's own receiver of the same actions, so it is delivered here).
     */
    private void press(int action) {
        // Button indexes follow the notification's order, as the tests show: 0 goes back, 1
        // toggles play and pause, 2 skips ahead and 3 toggles the like.
        pauseBeforeClick();
        Intent intent = shadowOf(notification().actions[action].actionIntent).getSavedIntent();
        assertEquals(BroadcastClass.class.getName(), intent.getComponent().getClassName());
        new BroadcastClass().onReceive(app, intent);
        idle();
    }

    /**
     * Button titles in order; the tests use them to check that a label changes with the play
     * state.
     */
    private List<String> actions() {
        List<String> titles = new ArrayList<>();
        for (Notification.Action a : notification().actions) titles.add(a.title.toString());
        return titles;
    }

    @Test
    public void aSongPlaysWithItsCoverLyricsAndHistory() { // job 15
        MainActivity main = launch(MainActivity.class);
        play(songs("1001", "1002"), 0);
        View bar = main.findViewById(R.id.playBar);
        // The bar title is singer and song joined by " - ".
        waitUntil("the bar's title", () -> "Lina Park - Moonlight Road".equals(text(bar, R.id.tvTitle)));
        assertTrue(((PlayPauseView) bar.findViewById(R.id.ivStartOrPause)).isPlaying());
        // The binder's current path must be the catalogue's audio URL for that song.
        assertEquals(Catalog.get().song("1001").audio(), binder.getMusic().getPath());
        Music music = binder.getMusic();
        // Cover and lyrics arrive after playback starts, so both are waited on together. The
        // history store's first entry must be the song just played.
        waitUntil("the lyrics and the cover", () -> binder.getCoverBitmap() != null
                && music.getLyricText() != null && music.getLyricText().contains("Sing along, moonlight and road"));
        assertEquals("Moonlight Road", App.getInstance().getPlayHistoryMusicBoxStore().getAll().get(0).getSongName());
    }

    @Test
    public void theMiniBarsPauseAndPlayAndOpenThePlayerAndTheQueue() { // job 5
        MainActivity main = launch(MainActivity.class);
        // This bar was created before anything played, and the last assertion checks that it still
        // follows the binder.
        View shownBeforePlay = launch(LikeActivity.class).findViewById(R.id.playBar);
        // Starting at index 1 makes the second song the current one.
        play(songs("1001", "1002"), 1);
        View bar = main.findViewById(R.id.playBar);
        PlayPauseView button = bar.findViewById(R.id.ivStartOrPause);
        button.performClick();
        idle();
        assertFalse(binder.getEngine().isPlaying());
        assertFalse(button.isPlaying());
        button.performClick();
        idle();
        assertTrue(binder.getEngine().isPlaying());
        assertTrue(button.isPlaying());
        ((View) bar.getParent()).performClick();
        assertEquals(PlayerActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        bar.findViewById(R.id.ivPlayList).performClick();
        idle();
        // The queue dialog is found by its play-mode label and must list the queued songs.
        assertTrue(visibleTexts(popup("顺序播放")).contains("Paper Boats"));
        // A screen opened after playback has started must show the current song and the playing
        // state at once.
        View other = launch(LikeActivity.class).findViewById(R.id.playBar);
        assertEquals("Lina Park - Paper Boats", text(other, R.id.tvTitle));
        assertTrue(((PlayPauseView) other.findViewById(R.id.ivStartOrPause)).isPlaying());
        assertTrue(((PlayPauseView) shownBeforePlay.findViewById(R.id.ivStartOrPause)).isPlaying());
    }

    @Test
    public void theServiceSavesTheQueuePausesOnACallAndRestoresTheQueue() { // job 16
        play(songs("1001", "1002"), 1);
        // The queue is saved as a setting string, and the wait checks that it already holds the
        // second song.
        waitUntil("the queue saved", () -> SettingUtils.getStringSetting("HistoryPlayList", "").contains("Paper Boats"));
        // Setting the call state to ringing must pause the engine.
        shadowOf((TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle();
        assertFalse(binder.getEngine().isPlaying());

        // binder is read again from getInstance() after the new service is created, so the checks
        // use whatever instance it now holds. That instance must restore both songs with index 1
        // from the saved setting.
        Robolectric.buildService(MusicService.class).create();
        binder = MusicBinder.getInstance();
        assertEquals(List.of("Moonlight Road", "Paper Boats"), queue());
        assertEquals(1, binder.getCurrentPlayIndex());
        MainActivity main = launch(MainActivity.class);
        View bar = main.findViewById(R.id.playBar);
        assertEquals("Lina Park - Paper Boats", text(bar, R.id.tvTitle));
        // The restored song is loaded but not playing, so the bar's button must start it.
        bar.findViewById(R.id.ivStartOrPause).performClick();
        waitPlaying("Paper Boats");
    }

    @Test
    public void theNotificationShowsTheSongAndItsButtonsAct() { // job 17
        play(songs("1001", "1002", "1003"), 0);
        assertEquals("Moonlight Road", notification().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Lina Park", notification().extras.getString(Notification.EXTRA_TEXT));
        // The second title is the pause label while playing and must change to the play label
        // after a pause.
        assertEquals(List.of("上一曲", "暂停", "下一曲", "收藏"), actions());
        // From index 0, next moves to the second song and previous moves back to the first.
        press(2);
        waitPlaying("Paper Boats");
        press(0);
        waitPlaying("Moonlight Road");
        press(1);
        assertFalse(binder.getEngine().isPlaying());
        assertEquals("播放", actions().get(1));
        press(1);
        assertTrue(binder.getEngine().isPlaying());
        assertEquals(PlayerActivity.class.getName(),
                shadowOf(notification().contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** The callback the system's media controls reach through the service's session. */
    private MediaSessionCompat.Callback session() throws ReflectiveOperationException {
        // MediaSessionCompat keeps its implementation in the private field mImpl, and the callback
        // is only reachable through that object's getCallback. Both are reached by reflection,
        // which throws if either is absent.
        Field impl = MediaSessionCompat.class.getDeclaredField("mImpl");
        impl.setAccessible(true);
        Object session = impl.get(service.getMediaSession());
        return (MediaSessionCompat.Callback) session.getClass().getMethod("getCallback").invoke(session);
    }

    @Test
    public void mediaButtonsToggleSkipAndSeek() throws Exception { // job 18
        play(songs("1001", "1002"), 0);
        MediaSessionCompat.Callback controls = session();
        controls.onPause();
        assertFalse(binder.getEngine().isPlaying());
        controls.onPlay();
        assertTrue(binder.getEngine().isPlaying());
        // A second onPlay while playing, and a second onStop while stopped, must leave the state
        // unchanged.
        controls.onPlay();
        assertTrue(binder.getEngine().isPlaying());
        controls.onStop();
        assertFalse(binder.getEngine().isPlaying());
        controls.onStop();
        assertFalse(binder.getEngine().isPlaying());
        // Seeking from the stopped state must resume playback at the new position, 2000 ms.
        controls.onSeekTo(2000);
        idle();
        assertTrue(binder.getEngine().isPlaying());
        assertEquals(2000, binder.getEngine().getCurrentPosition());
        controls.onSkipToNext();
        waitPlaying("Paper Boats");
        controls.onSkipToPrevious();
        waitPlaying("Moonlight Road");
    }

    @Test
    public void theQueueDialogPlaysReordersRemovesAndCyclesTheMode() { // job 21
        MainActivity main = launch(MainActivity.class);
        play(songs("1001", "1002", "1003"), 0);
        // The count of binder callbacks is kept so that the end of the test can check the dialogs
        // removed what they registered.
        int callbacks = binder.getCallbacks().size();
        View bar = main.findViewById(R.id.playBar);
        bar.findViewById(R.id.ivPlayList).performClick();
        idle();
        RecyclerView list = popup("顺序播放").findViewById(R.id.recyclerView);
        pauseBeforeClick();
        holder(list, 2).itemView.performClick();
        waitPlaying("Blue Moon Dance");
        // Tapping row 2 plays the third song and sets the index to 2.
        assertEquals(2, binder.getCurrentPlayIndex());

        ItemTouchHelper.Callback touch = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getDraggableModule().getItemTouchHelperCallback();
        // Moving row 0 onto row 1 swaps the first two songs in the binder queue, and the third
        // song stays current.
        touch.onMoved(list, holder(list, 0), 0, holder(list, 1), 1, 0, 0);
        assertEquals(List.of("Paper Boats", "Moonlight Road", "Blue Moon Dance"), queue());
        // Rows are laid out again after the move so that holder(list, 0) returns the row now at
        // position 0.
        layout(list);
        // Swiping away row 0 removes the song at index 0. The current song then moves from index 2
        // to index 1, and the adapter drops to two rows.
        touch.onSwiped(holder(list, 0), ItemTouchHelper.START);
        assertEquals(List.of("Moonlight Road", "Blue Moon Dance"), queue());
        assertEquals(1, binder.getCurrentPlayIndex());
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        View root = popup("顺序播放");
        // Four clicks go through three modes and back to the first, so the expected labels repeat
        // their first entry. The stored playMode must then equal PLAY_MODE_SINGLE.
        for (String mode : new String[]{"单曲循环", "随机播放", "顺序播放", "单曲循环"}) {
            root.findViewById(R.id.tvPlayMode).performClick();
            assertEquals(mode, text(root, R.id.tvPlayMode));
        }
        assertEquals(MusicBinder.PLAY_MODE_SINGLE, SettingUtils.getIntSetting("playMode", 0));
        bar.findViewById(R.id.ivPlayList).performClick();
        idle();
        // Reopening gives a new dialog, and that dialog shows the stored mode rather than the
        // starting label.
        assertNotEquals(root, popup("单曲循环")); // a new dialog shows the kept mode
        // Closing every shown dialog with back must remove the callbacks they added, leaving the
        // count as it was.
        for (Dialog shown : ShadowDialog.getShownDialogs()) shown.onBackPressed();
        assertEquals(callbacks, binder.getCallbacks().size());
    }

    @Test
    public void theNotificationsLikeButtonPutsTheSongInLikesAndTakesItOut() { // job 31
        play(songs("1001"), 0);
        // The like button toggles: the first press stores the song and switches to the on icon,
        // and the second removes it and switches back.
        press(3);
        assertEquals("Moonlight Road", App.getInstance().getLikeMusicBoxStore().getAll().get(0).getSongName());
        assertEquals(R.drawable.ic_like_on_24, notification().actions[3].getIcon().getResId());
        press(3);
        assertEquals(0, App.getInstance().getLikeMusicBoxStore().count());
        assertEquals(R.drawable.ic_like_off_24, notification().actions[3].getIcon().getResId());
    }

    private SongListActivity openSongList() {
        // startKuWo needs an activity to start from, so a plain Activity is built and the intent
        // it recorded is launched as the song-list screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SongListActivity.startKuWo(from, 1, "Late Night Drive", "2001", "");
        SongListActivity screen = launch(shadowOf(from).getNextStartedActivity());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The list must hold four songs; layout makes their holders available to the row tests.
        waitUntil("the list's songs", () -> list.getAdapter().getItemCount() == 4);
        layout(list);
        return screen;
    }

    @Test
    public void aRowsAddButtonPlaysTheSongNext() { // job 32
        // With 1002 current at index 0, the add button on row 3 must insert that row's song right
        // after the current one and ahead of 1005.
        play(songs("1002", "1005"), 0);
        RecyclerView list = openSongList().findViewById(R.id.recyclerView);
        holder(list, 3).itemView.findViewById(R.id.ivAdd).performClick();
        assertEquals(List.of("Paper Boats", "Winter Letters", "Golden Hour"), queue());
        assertEquals("已添加至播放队列", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowTapPlaysTheListFromThere() { // job 33
        RecyclerView list = openSongList().findViewById(R.id.recyclerView);
        pauseBeforeClick();
        // A row tap replaces the queue with the whole list, starts at the tapped row (index 2) and
        // opens the player.
        holder(list, 2).itemView.performClick();
        waitPlaying("City of Rain");
        assertEquals(List.of("Moonlight Road", "Blue Moon Dance", "City of Rain", "Winter Letters"), queue());
        assertEquals(2, binder.getCurrentPlayIndex());
        assertEquals(PlayerActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBatteryPromptShowsFromTheSecondLaunchAndOpensTheSettings() { // job 3
        launch(MainActivity.class);
        // The first launch must leave no dialog showing; the prompt only appears on the second.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        launch(MainActivity.class);
        View prompt = popup("当前未开启电池优化可能无法后台播放,是否前往设置开启?");
        click(prompt, "确定");
        List<String> started = new ArrayList<>();
        // All started activities are drained, because confirming may start more than one intent;
        // both battery settings actions must be among them.
        for (Intent i = nextStartedActivity(); i != null; i = nextStartedActivity()) started.add(i.getAction());
        assertTrue(started.toString(), started.containsAll(List.of(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
                Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)));
    }

    @Test
    public void anAudioFileOpenedWithTheAppGoesAfterTheCurrentSongInThePlayer() throws IOException { // job 4
        play(songs("1001", "1002"), 0);
        // An empty file is enough here, because the test checks only fields taken from the name,
        // and the path. The part before the hyphen becomes the singer.
        File file = new File(app.getExternalFilesDir(null), "Chen Yu-Slow Train.mp3");
        new FileOutputStream(file).close();
        // Opening an ACTION_VIEW file URI must insert the file right after the current song, make
        // it current and open the player.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)).setClass(app, MainActivity.class)).setup();
        idle();
        assertEquals(List.of("Moonlight Road", "Slow Train", "Paper Boats"), queue());
        Music opened = binder.getCurrentPlayQueue().get(binder.getCurrentPlayIndex());
        assertEquals("Chen Yu", opened.getSinger());
        assertEquals(file.getPath(), opened.getPath());
        assertEquals(Music.MusicType.SD_CARD, opened.getType());
        assertEquals(PlayerActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        File second = new File(app.getExternalFilesDir(null), "Harbor Lullaby.ogg");
        new FileOutputStream(second).close();
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(second)).setClass(app, MainActivity.class));
        idle();
        assertEquals(List.of("Moonlight Road", "Slow Train", "Harbor Lullaby", "Paper Boats"), queue());
        // A name with no hyphen gives the singer "<unknown>". The second file goes right after the
        // first opened file, which is current at that point.
        assertEquals("<unknown>", binder.getCurrentPlayQueue().get(binder.getCurrentPlayIndex()).getSinger());
        assertEquals(PlayerActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
