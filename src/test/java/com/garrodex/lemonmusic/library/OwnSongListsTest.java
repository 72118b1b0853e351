/*
 * Checks the Me tab, the user's own song lists and copying selected songs into another list or
 * into likes. `meTab` launches the main screen, switches the bottom navigation to Me and returns
 * the fragment's view through its static accessor. `ownList` stores a list whose JSON text holds
 * songs under "songList", and the tests read that same JSON back from the CustomSongList store to
 * confirm edits. Lists, likes and play history all live in the app's box stores, so each test sees
 * the changes its taps make there.
 */
package com.garrodex.lemonmusic.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.App;
import com.garrodex.lemonmusic.entity.CustomSongList;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.service.MusicBinder;
import com.garrodex.lemonmusic.ui.MainActivity;
import com.garrodex.lemonmusic.ui.activity.CheckBoxActivity;
import com.garrodex.lemonmusic.ui.activity.CustomSongListActivity;
import com.garrodex.lemonmusic.ui.activity.LikeActivity;
import com.garrodex.lemonmusic.ui.activity.PlayHistoryActivity;
import com.garrodex.lemonmusic.ui.activity.PlayerActivity;
import com.garrodex.lemonmusic.ui.activity.localMusic.LocalMusicActivity;
import com.garrodex.lemonmusic.ui.activity.netEaseUserInfo.NetEaseUserSongListActivity;
import com.garrodex.lemonmusic.ui.activity.songListImport.SongListImportActivity;
import com.garrodex.lemonmusic.ui.adapter.CustomSongListAdapter;
import com.garrodex.lemonmusic.ui.me.MeFragment;
import com.garrodex.lemonmusic.utils.SettingUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Jobs 7, 27 and 28: the Me tab, own song lists, adding songs to a list or to likes. */
public class OwnSongListsTest extends LibraryTestCase {
    /**
     * Selecting the Me item and then idling lets the fragment create its view before the static
     * accessor is asked for it.
     */
    private View meTab() {
        MainActivity main = launch(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.nav)).setSelectedItemId(R.id.actionMe);
        idle();
        return MeFragment.getInstantiation().getView();
    }

    /**
     * The JSON shape is {"songList":[song, ...]}, and the "local1" url gives the list the "local"
     * prefix that lists made on the Me tab also carry.
     */
    static CustomSongList ownList(String title, List<Music> songs) {
        JSONArray array = new JSONArray();
        for (Music m : songs) array.put(m.toJsonObj());
        CustomSongList list = new CustomSongList();
        list.setTitle(title);
        list.setUrl("local1");
        list.setJsonText("{\"songList\":" + array + "}");
        list.setTime(System.currentTimeMillis());
        App.getInstance().getCustomSongListBoxStore().put(list);
        return list;
    }

    /**
     * Adapter items wrap the stored list, so the title is read through `getCustomSongList`.
     */
    private static String title(RecyclerView lists, int position) {
        return ((CustomSongListAdapter.Item) data(lists).get(position)).getCustomSongList().getTitle();
    }

    @Test
    public void meTabShowsTheSavedUserTheShortcutsAndTheOwnLists() throws Exception {
        // The saved user's counts are strings. "follows" shows as "3 关注", "followeds" as "12 粉丝"
        // and "level" as "Lv.2".
        SettingUtils.putStringSetting("keyNetEaseUserInfo", new JSONObject().put("nickname", "Lina Park")
                .put("head", "").put("backgroundUrl", "").put("followeds", "12").put("follows", "3")
                .put("userId", "4001").put("level", "2").toString());
        // The list is stored before the tab opens, so it is already there on the first bind.
        ownList("Road trip", songs("1001"));
        View me = meTab();
        assertEquals("Lina Park", ((TextView) me.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("3 关注", ((TextView) me.findViewById(R.id.tvGz)).getText().toString());
        assertEquals("12 粉丝", ((TextView) me.findViewById(R.id.tvFs)).getText().toString());
        assertEquals("Lv.2", ((TextView) me.findViewById(R.id.tvLv)).getText().toString());
        assertEquals("Road trip", title(me.findViewById(R.id.recyclerView), 0));

        // The two arrays are parallel: the i-th shortcut must start the i-th screen, and `started`
        // is checked after each click.
        int[] shortcuts = {R.id.cvLike, R.id.cvLs, R.id.cvLocal, R.id.clUserInfo, R.id.ivInput};
        Class<?>[] screens = {LikeActivity.class, PlayHistoryActivity.class, LocalMusicActivity.class,
                NetEaseUserSongListActivity.class, SongListImportActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            me.findViewById(shortcuts[i]).performClick();
            assertEquals(screens[i].getName(), started());
        }
    }

    @Test
    public void ownListIsCreatedRenamedOpenedEditedAndDeleted() throws Exception {
        View me = meTab();
        RecyclerView lists = me.findViewById(R.id.recyclerView);
        me.findViewById(R.id.ivAdd).performClick();
        // A list created through the add dialog must get a url beginning with "local", which the
        // assertion below checks.
        typeAndConfirm("Road trip");
        assertEquals("Road trip", title(lists, 0));
        CustomSongList list = ((CustomSongListAdapter.Item) data(lists).get(0)).getCustomSongList();
        assertTrue(list.getUrl().startsWith("local"));

        row(lists, 0).findViewById(R.id.ivMenu).performClick();
        click(dialog(), "修改名称");
        typeAndConfirm("Night drive");
        assertEquals("Night drive", title(lists, 0));

        // The two songs are written straight into the stored JSON, and `put` saves them, so
        // opening the list reads two songs from the store.
        list.setJsonText("{\"songList\":" + new JSONArray().put(songs("1001").get(0).toJsonObj())
                .put(songs("1002").get(0).toJsonObj()) + "}");
        App.getInstance().getCustomSongListBoxStore().put(list);
        row(lists, 0).performClick();
        CustomSongListActivity screen = launchNext();
        RecyclerView songs = screen.findViewById(R.id.recyclerView);
        assertEquals(2, data(songs).size());
        row(songs, 1).findViewById(R.id.ivMenu).performClick();
        click(dialog(), "删除");
        // The delete needs a second confirmation in the newest dialog. After it, both the adapter
        // and the stored JSON must hold exactly one song.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(1, data(songs).size());
        String stored = App.getInstance().getCustomSongListBoxStore().get(list.getId()).getJsonText();
        assertEquals(1, new JSONObject(stored).getJSONArray("songList").length());

        // Only the first song remains, so "Play all" must start "Moonlight Road" and open the
        // player.
        screen.findViewById(R.id.ivPlay).performClick();
        assertEquals("Moonlight Road", MusicBinder.getInstance().getMusic().getSongName());
        assertEquals(PlayerActivity.class.getName(), started());

        // Deleting the list from its menu must remove it from the store (count 0) and from the Me
        // tab's adapter.
        row(lists, 0).findViewById(R.id.ivMenu).performClick();
        click(dialog(), "删除歌单");
        click(dialog(), "确定");
        assertEquals(0, App.getInstance().getCustomSongListBoxStore().count());
        assertTrue(data(lists).isEmpty());
    }

    @Test
    public void selectedSongsGoToAnotherOwnListAndToLikes() throws Exception {
        CustomSongList target = ownList("Favourites", List.of());
        CustomSongList source = ownList("Road trip", songs("1001", "1002"));
        CustomSongList imported = new CustomSongList();
        imported.setTitle("Sunny Mornings");
        // A list whose url lacks the "local" prefix stands for an imported list; the dialog below
        // must not offer it as a target.
        imported.setUrl("2002");
        App.getInstance().getCustomSongListBoxStore().put(imported);
        // Type 0 together with the stored id opens the source list.
        CustomSongListActivity screen = launch(new android.content.Intent(app, CustomSongListActivity.class)
                .putExtra("id", source.getId()).putExtra("type", 0));
        screen.findViewById(R.id.ivMultiSelect).performClick();
        CheckBoxActivity select = launchNext();
        // "Select all" picks both songs before either add action.
        select.findViewById(R.id.ivAllSelect).performClick();
        View root = select.getWindow().getDecorView();

        click(root, "添加到");
        assertFalse(visibleTexts(dialog()).contains("Sunny Mornings"));
        click(dialog(), "Favourites");
        assertEquals("已添加", toast());
        JSONArray added = new JSONObject(App.getInstance().getCustomSongListBoxStore().get(target.getId())
                .getJsonText()).getJSONArray("songList");
        // Both songs are appended to the empty target in their original order, so index 1 is
        // "Paper Boats".
        assertEquals(2, added.length());
        assertEquals("Paper Boats", added.getJSONObject(1).getString("songName"));

        click(root, "添加到");
        click(dialog(), "我喜欢");
        // Adding the same two songs to likes stores two liked entries.
        assertEquals(2, App.getInstance().getLikeMusicBoxStore().count());
    }
}
