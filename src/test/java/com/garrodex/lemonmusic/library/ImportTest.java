/*
 * Imports song lists by pasted link through the import popup, then checks what is stored, shown
 * and refused. sendLink opens the popup from a view, taps its add button, types the link into the
 * input dialog and submits it. importedIds reads the url field of each stored CustomSongList, and
 * that field holds the list id. The QQ tests cover ids taken from links or shared text and the
 * error toasts. The user tests cover the nickname, the saved user info and the user's playlists
 * that a profile link brings in.
 */
package com.garrodex.lemonmusic.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.App;
import com.garrodex.lemonmusic.entity.CustomSongList;
import com.garrodex.lemonmusic.entity.NetEaseUserSongList;
import com.garrodex.lemonmusic.ui.activity.SongListActivity;
import com.garrodex.lemonmusic.ui.activity.netEaseUserInfo.NetEaseUserSongListActivity;
import com.garrodex.lemonmusic.ui.activity.songListImport.SongListImportActivity;
import com.garrodex.lemonmusic.utils.SettingUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Jobs 29 and 30: importing a QQ song list and a NetEase user's playlists by link; the link rules. */
public class ImportTest extends LibraryTestCase {
    /** Opens the import popup from the screen's add button (or row) and sends the link. */
    private static void sendLink(View opener, String link) {
        // The opener shows the first popup; idle lets it appear before it is searched.
        opener.performClick();
        idle();
        // img_add opens a second dialog that holds the text field.
        dialog().findViewById(R.id.img_add).performClick();
        idle();
        // dialog() picks the last dialog still showing, which is now the input dialog.
        View input = dialog();
        ((EditText) input.findViewById(R.id.et_content)).setText(link);
        input.findViewById(R.id.tv_add).performClick();
        idle();
    }

    private static List<String> importedIds() {
        List<String> ids = new ArrayList<>();
        // The id is kept in the url field, as the test below checks with "2002".
        for (CustomSongList l : App.getInstance().getCustomSongListBoxStore().getAll()) ids.add(l.getUrl());
        return ids;
    }

    @Test
    public void qqListIsImportedByItsShareLinkOpenedAndDeleted() {
        SongListImportActivity screen = launch(SongListImportActivity.class);
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // The screen has two rows before anything is stored, so an imported list becomes the third
        // row.
        assertEquals(2, data(rows).size());
        // The id 2002 comes from the link's id parameter; the other parameters do not matter.
        sendLink(row(rows, 0), "https://i.y.qq.com/n2/m/share/details/taoge.html?platform=11&id=2002&ADTAG=qfshare");
        waitUntil("the list saved", () -> data(rows).size() == 3);
        CustomSongList saved = App.getInstance().getCustomSongListBoxStore().getAll().get(0);
        assertEquals("Sunny Mornings", saved.getTitle());
        assertEquals("2002", saved.getUrl());
        // Once the list is saved, the app opens SongListActivity with the id as an extra.
        Intent opened = nextStartedActivity();
        assertEquals(SongListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2002", opened.getStringExtra("id"));

        row(rows, 2).findViewById(R.id.caidan).performClick();
        click(dialog(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link keeps the id and the trailing parameters of the link that was pasted.
        assertTrue(clipboard.getText().toString(), clipboard.getText().toString().endsWith("&id=2002&ADTAG=qfshare"));
        row(rows, 2).findViewById(R.id.caidan).performClick();
        click(dialog(), "删除");
        // btn_ok confirms the delete. The list leaves both the screen and the store, and the two
        // starting rows stay.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(2, data(rows).size());
        assertEquals(0, App.getInstance().getCustomSongListBoxStore().count());
    }

    @Test
    public void qqListIdComesFromTheLinkOrSharedTextAndOtherLinksAreRefused() {
        SongListImportActivity screen = launch(SongListImportActivity.class);
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // The link sits inside shared text, with a title before it and a tag after it; the id 2003
        // is still found.
        sendLink(row(rows, 0), "Rainy Day https://y.qq.com/n/ryqq/playlist?id=2003@QQ音乐");
        waitUntil("the shared list", () -> importedIds().equals(List.of("2003")));
        // An extra hosteuin parameter does not stop the id from being read.
        sendLink(row(rows, 0), "https://i.y.qq.com/n2/m/share/details/taoge.html?id=2001&hosteuin=7");
        waitUntil("the linked list", () -> importedIds().size() == 2);
        assertTrue(importedIds().contains("2001"));

        // An id the server does not know ends in the 获取失败 toast, and nothing is saved.
        sendLink(row(rows, 0), "https://i.y.qq.com/n2/m/share/details/taoge.html?id=9999&x=1");
        waitUntil("the failed lookup", () -> "获取失败".equals(toast()));
        // A link from another site is refused at once with 目前仅支持QQ歌单, so no wait is needed.
        sendLink(row(rows, 0), "https://music.163.com/playlist?id=2002");
        assertEquals("目前仅支持QQ歌单", toast());
        // An empty link is refused with 请输入链接 before any lookup.
        sendLink(row(rows, 0), "");
        assertEquals("请输入链接", toast());
        // The refused and failed links added nothing beyond the two lists imported above.
        assertEquals(2, importedIds().size());
    }

    @Test
    public void netEaseUserIsImportedByProfileLinkWithPlaylistsSaved() {
        NetEaseUserSongListActivity screen = launch(NetEaseUserSongListActivity.class);
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // The profile link has a # path and text around it; id 4002 is still taken from it.
        sendLink(screen.findViewById(R.id.fab), "我的主页 https://music.163.com/#/user/home?id=4002 来听听");
        waitUntil("the user's playlists", () -> data(rows).size() == 2);
        assertEquals("The Harbor Lights", ((TextView) screen.findViewById(R.id.tv_nick)).getText().toString());
        // The user info is saved as JSON under keyNetEaseUserInfo, with the id as a string.
        assertTrue(SettingUtils.getStringSetting("keyNetEaseUserInfo", "").contains("\"userId\":\"4002\""));
        List<String> saved = new ArrayList<>();
        for (NetEaseUserSongList l : App.getInstance().getNetEaseUserSongListBoxStore().getAll()) saved.add(l.getSongListId());
        // The user's playlists are saved in the order 2001, then 2003.
        assertEquals(List.of("2001", "2003"), saved);

        // Row 1 is the saved list 2003, so its title goes out in the intent.
        row(rows, 1).performClick();
        Intent opened = nextStartedActivity();
        assertEquals(SongListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Rainy Day", opened.getStringExtra("title"));
    }

    @Test
    public void netEaseUidComesFromTheLastLinkInThePastedText() {
        NetEaseUserSongListActivity screen = launch(NetEaseUserSongListActivity.class);
        TextView nick = screen.findViewById(R.id.tv_nick);
        // With two profile links in the text, the last one wins: id 4003 gives Mika Sato.
        sendLink(screen.findViewById(R.id.fab), "https://music.163.com/user/home?id=4001 不是这个, 是 https://music.163.com/user/home?id=4003");
        waitUntil("the second user", () -> "Mika Sato".contentEquals(nick.getText()));

        // An unknown id fails with a toast and leaves the earlier user in place.
        sendLink(screen.findViewById(R.id.fab), "https://music.163.com/user/home?id=9999");
        waitUntil("the failed lookup", () -> "获取失败".equals(toast()));
        // Text with no id gives the uid不能为空 toast before any lookup.
        sendLink(screen.findViewById(R.id.fab), "music.163.com/user/home");
        assertEquals("uid不能为空", toast());
        // Neither failure replaced the nickname loaded before them.
        assertEquals("Mika Sato", nick.getText().toString());
    }
}
