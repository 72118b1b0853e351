/*
 * Shows a page whose first two rows are fixed actions (import a shared list, create an empty local
 * list) and whose remaining rows are the song lists stored in the ObjectBox box, newest first.
 * loadDatabase rebuilds the whole adapter from the box and is called again after each create,
 * delete or import, so row positions match the last rebuild. A stored row counts as local when its
 * url starts with "local" and as imported otherwise. Local rows open CustomSongListActivity by
 * database id, imported rows open SongListActivity with their stored id and JSON, and only
 * imported rows can be shared or have their link copied. Closing the page asks MeFragment to
 * reload its custom lists.
 */
package com.garrodex.lemonmusic.ui.activity.songListImport;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.App;
import com.garrodex.lemonmusic.entity.CustomSongList;
import com.garrodex.lemonmusic.entity.CustomSongList_;
import com.garrodex.lemonmusic.ui.activity.CustomSongListActivity;
import com.garrodex.lemonmusic.ui.activity.SearchActivity;
import com.garrodex.lemonmusic.ui.activity.SongListActivity;
import com.garrodex.lemonmusic.ui.base.MusicBaseActivity;
import com.garrodex.lemonmusic.ui.dialog.DialogUtils;
import com.garrodex.lemonmusic.ui.dialog.MenuDialog2;
import com.garrodex.lemonmusic.ui.me.MeFragment;
import com.garrodex.lemonmusic.utils.ShareUtil;
import com.garrodex.lemonmusic.utils.Utils;
import com.garrodex.lemonmusic.utils.XpDialogUtils;

import java.util.List;

import io.objectbox.Box;

public class SongListImportActivity extends MusicBaseActivity {
    private final static String TAG = "SongListImportActivity";
    /**
     * Holds the two fixed action rows at positions 0 and 1, followed by one row per stored list;
     * both click listeners depend on this layout.
     */
    private SongListImportAdapter songListImportAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list_import);
        initView();
        showBottomPlayBar();
    }
    private void initView() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        songListImportAdapter = new SongListImportAdapter(this);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setAdapter(songListImportAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Registers the menu icon so taps on it go to the child-click listener rather than the row
        // click.
        songListImportAdapter.addChildClickViewIds(R.id.caidan);
        songListImportAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Positions 0 and 1 are the fixed rows that addImportItem adds first; every later
                // position maps to a stored list.
                if (position == 0) {
                    new SongListImportDialog(SongListImportActivity.this).show();
                } else if (position == 1) {
                    addCustomPlaylist();
                } else {

                    // Lists created on this page get a url starting with "local"; the import
                    // dialog stores the bare share id as the url, which never carries that prefix.
                    if(!songListImportAdapter.getData().get(position).url.startsWith("local")){
                        // The row's stored JSON is handed over through the static field on
                        // SongListImportDialog before the list page starts, and it stays there
                        // until it is next overwritten.
                        SongListImportDialog.songListJsonData = songListImportAdapter.getData().get(position).getJson_data();
                        SongListActivity.startQQ(SongListImportActivity.this,2,songListImportAdapter.getData().get(position).getTitle(),songListImportAdapter.getData().get(position).getUrl(),songListImportAdapter.getData().get(position).img);
                    }else {
                        // id holds the ObjectBox id that loadDatabase wrote as a string, so
                        // parsing it back gives the entity key.
                        CustomSongListActivity.start(SongListImportActivity.this,Long.parseLong(songListImportAdapter.getData().get(position).id), 0);
                    }
                }
            }
        });
        setOnItemChildClickListener();
        loadDatabase();
    }
    //添加自定义歌单
    private void addCustomPlaylist() {
        // The box is read twice: once here for the suggested name, and again inside the callback
        // for the url tag.
        Box<CustomSongList> customSongListBoxStore = App.getInstance().getCustomSongListBoxStore();
        //显示对话框
        XpDialogUtils.showTextInputDialog(this, "新建歌单", "新建歌单" + (customSongListBoxStore.getAll().size() + 1), "输入歌单名", content -> {
                try {
                    // An empty entry only shows a toast, and nothing is stored.
                    if (TextUtils.isEmpty(content)) {
                        Toast2("请输入歌单名");
                        return;
                    }
                    // A new local list starts as the JSON {"songList":[]}, an object holding an
                    // empty array.
                    JsonObject jsonObject = new JsonObject();
                    JsonArray jsonArray = new JsonArray();
                    jsonObject.add("songList", jsonArray);
                    String songListJson = jsonObject.toString();
                    CustomSongList customSongList = new CustomSongList();
                    // The count includes imported lists as well as local ones; with three lists
                    // stored, the suggested name is 新建歌单4 and the url becomes local4.
                    customSongList.setUrl("local" + (customSongListBoxStore.getAll().size() + 1));//用于标记本地歌单
                    customSongList.setJsonText(songListJson);
                    // The emptiness check above ran on the untrimmed text; only the stored title
                    // is trimmed.
                    customSongList.setTitle(content.trim());
                    // This timestamp drives the newest-first order in loadDatabase.
                    customSongList.setTime(System.currentTimeMillis());
                    customSongListBoxStore.put(customSongList);
                    //加载歌单列表
                    loadDatabase();
                } catch (Exception e) {
                    // Any failure while building or storing the list is only printed, and the list
                    // is not reloaded.
                    e.printStackTrace();
                }
        });
    }

    /**
     * Rebuilds from scratch in three steps: clear the data and notify so the RecyclerView drops
     * its old rows, add the two fixed rows, then add one row per stored list sorted by time
     * descending. It is public so the import dialog can call it after saving.
     */
    public void loadDatabase() {
        songListImportAdapter.getData().clear();
        songListImportAdapter.notifyDataSetChanged();
        addImportItem();
        List<CustomSongList> songLists = App.getInstance().getCustomSongListBoxStore().query().orderDesc(CustomSongList_.time).build().find();
        for (CustomSongList customSongList : songLists) {
            SongListImportAdapter.SongListImportItem songListImportItem = new SongListImportAdapter.SongListImportItem();
            songListImportItem.setJson_data(customSongList.getJsonText());
            songListImportItem.setTitle(customSongList.getTitle());
            songListImportItem.setImg(customSongList.getCover());
            songListImportItem.setUrl(customSongList.getUrl());
            // The id is kept as a string; the click handlers turn it back into a key with
            // Long.parseLong.
            songListImportItem.setId(String.valueOf(customSongList.getId()));
            songListImportAdapter.addData(songListImportItem);
        }
    }
    /**
     *
     * 设置导入歌单item
     */
    private void addImportItem() {
        // The fixed rows carry only an icon, and the adapter's convert picks their titles by
        // position. They must be added before any stored list so that they land at positions 0 and
        // 1.
        SongListImportAdapter.SongListImportItem songListImportItem = new SongListImportAdapter.SongListImportItem();
        songListImportItem.setDrawableId(R.drawable.ic_song_dr);
        songListImportAdapter.addData(songListImportItem);
        songListImportItem = new SongListImportAdapter.SongListImportItem();
        songListImportItem.setDrawableId(R.drawable.ic_song_tj);
        songListImportAdapter.addData(songListImportItem);
    }

    /**
     * 列表子项点击监听
     */
    private void setOnItemChildClickListener() {
        songListImportAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Uses the same position mapping as the row click: the fixed rows repeat their row
                // actions, and only stored rows open the menu.
                if (position == 0) {
                    new SongListImportDialog(SongListImportActivity.this).show();
                } else if (position == 1) {
                    addCustomPlaylist();
                } else {
                    // The titles also serve as the switch keys below, so renaming one means
                    // changing the matching case label too.
                    int[] drawableIds = {R.drawable.menu_delete, R.drawable.ic_song_list_share, R.drawable.ic_more_copy};
                    String[] titles = {"删除", "分享歌单", "复制链接"};
                    String[] subtitles = {"删除", "分享歌单", "复制链接"};
                    // Only the menu icon registered in initView opens the menu.
                    if (view.getId() == R.id.caidan) {
                        MenuDialog2 menuDialog2 = new MenuDialog2(SongListImportActivity.this, drawableIds, titles, subtitles);
                        menuDialog2.show();
                        menuDialog2.setOnClickListener(new MenuDialog2.OnClickCallBack() {
                            @Override
                            public void OnClick(int index, String title, String subtitle, String url) {
                                // Actions are chosen by title string, not by the index the menu
                                // reports.
                                switch (title) {
                                    case "删除":
                                        DialogUtils.showDialog("是否删除?此操作无法撤销", SongListImportActivity.this, new DialogUtils.OnClickCallBack() {
                                            @Override
                                            public void OnClick(int i) {
                                                // Only the value 0 deletes the list; any other value
                                                // leaves it untouched.
                                                if (i == 0) {
                                                    // position was captured when the menu opened, and
                                                    // the id is read from the row at that position when
                                                    // the user confirms. The whole list is then rebuilt.
                                                    App.getInstance().getCustomSongListBoxStore().remove(Long.parseLong(songListImportAdapter.getData().get(position).getId()));
                                                    loadDatabase();
                                                    Toast2("操作成功");
                                                }
                                            }
                                        });

                                        break;
                                    case "复制链接":
                                        // An imported list's url is its bare id (SongListImportDialog);
                                        // sharing builds the same link.
                                        if (songListImportAdapter.getData().get(position).getUrl().startsWith("local")) {
                                            Toast2("本地歌单不支持此操作");
                                            break;
                                        }
                                        // Places the stored id in the id query parameter of the
                                        // share-page link before copying it to the clipboard.
                                        String url2 = "https://i.y.qq.com/n2/m/share/details/taoge.html?platform=11&appshare=android_qq&appversion=11030508&hosteuin=null&id="+songListImportAdapter.getData().get(position).getUrl()+"&ADTAG=qfshare";
                                        Utils.setClipboardText(SongListImportActivity.this, url2);
                                        Toast2("已复制链接");
                                        break;
                                    case "分享歌单":
                                        if (songListImportAdapter.getData().get(position).getUrl().startsWith("local")) {
                                            Toast2("本地歌单不支持此操作");
                                            break;
                                        }
                                        String url3 = "https://i.y.qq.com/n2/m/share/details/taoge.html?platform=11&appshare=android_qq&appversion=11030508&hosteuin=null&id="+songListImportAdapter.getData().get(position).getUrl()+"&ADTAG=qfshare";
                                        String title2 = songListImportAdapter.getData().get(position).getTitle();
                                        // The same link is passed in both link positions, and the
                                        // picture path is empty.
                                        String picturePath="";
                                        ShareUtil.shareMsg(SongListImportActivity.this,title2,url3,url3,picturePath);

                                        break;
                                }
                                // The menu is dismissed after every handled title, whatever the
                                // outcome.
                                menuDialog2.dismiss();
                            }
                        });

                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Refreshes the custom lists shown under the "me" tab; any exception is printed and
        // ignored so that destruction still completes.
        try {
            //更新歌单（我的->音乐）
            MeFragment.getInstantiation().loadCustomSongList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a View so it can be bound as a click handler; it only closes the page.
     */
    public void finish(View view) {
        super.finish();
    }

    public void search(View view) {
        startActivity(new Intent(this, SearchActivity.class));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false reports the menu item as not handled.
        return false;
    }
}
