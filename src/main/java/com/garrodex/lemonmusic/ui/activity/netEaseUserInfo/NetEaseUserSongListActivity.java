/*
 * Shows a music-service user's profile header and their playlists, and keeps both across launches.
 * onCreate restores the saved profile from settings and fills the list from the ObjectBox cache
 * before any request is made. setUserInfo updates the header, saves the profile JSON and then
 * requests the playlists. MusicCallBack replaces both the adapter rows and the cached box entries
 * with the response. The userId field is shared state: readUserInfo and setUserInfo set it, and
 * pull-to-refresh reads it to request the playlists again.
 */
package com.garrodex.lemonmusic.ui.activity.netEaseUserInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.api.MusicApi;
import com.garrodex.lemonmusic.app.App;
import com.garrodex.lemonmusic.entity.NetEaseUserSongList;
import com.garrodex.lemonmusic.entity.NetEaseUserSongList_;
import com.garrodex.lemonmusic.ui.activity.SongListActivity;
import com.garrodex.lemonmusic.ui.base.MusicBaseActivity;
import com.garrodex.lemonmusic.ui.me.MeFragment;
import com.garrodex.lemonmusic.utils.SettingUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.objectbox.Box;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

public class NetEaseUserSongListActivity extends MusicBaseActivity {
    private Toolbar toolbar;
    /**
     * Starts empty, and getUserSongList rejects an empty id, so a refresh before any profile is
     * restored or set only shows a toast.
     */
    private String userId = "";
    private TextView tv_nick;
    private TextView tv_gz;
    private TextView tv_fs;
    private TextView tv_lv;
    private ImageView img_head;
    private CircleImageView img_head2;
    private NetEaseUserSongListAdapter adapter;
    private RefreshLayout refreshLayout;

    public static final String KEY_NET_EASE_USER_INFO = "keyNetEaseUserInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_ease_user_song_list);
        openImmerseStatus();
        setTitle("云音乐");
        // initView must run first because readUserInfo writes into the views it looks up;
        // otherwise the exception would be caught there and the saved profile would silently not
        // show.
        initView();
        readUserInfo();
        loadSqlData();
        showBottomPlayBar();
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("云音乐");
        }

        CollapsingToolbarLayout toolbar_layout = findViewById(R.id.toolbar_layout);
        toolbar_layout.setTitle(getTitle());

        FloatingActionButton fab = findViewById(R.id.fab);
        // The floating button and the round avatar both open the same import dialog.
        fab.setOnClickListener(view -> {
            NetEaseUserInfoImportDialog dialog = new NetEaseUserInfoImportDialog(this);
            dialog.show();

        });
        img_head = findViewById(R.id.img_head);
        img_head2 = findViewById(R.id.img_head2);

        img_head2.setOnClickListener(view -> {
            NetEaseUserInfoImportDialog dialog = new NetEaseUserInfoImportDialog(this);
            dialog.show();
        });

        tv_nick = findViewById(R.id.tv_nick);
        tv_gz = findViewById(R.id.tv_gz);
        tv_fs = findViewById(R.id.tv_fs);
        tv_lv = findViewById(R.id.tv_lv);


        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        adapter = new NetEaseUserSongListAdapter(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // For rows built in this file, tag holds the playlist id, whether it came from the
                // response or from the cached songListId.
                NetEaseUserSongListAdapter.SongListImportItem item = (NetEaseUserSongListAdapter.SongListImportItem) adapter.getItem(position);
                SongListActivity.startNetEase(NetEaseUserSongListActivity.this, 0,item.getName(), item.getTag(), item.getImg(), item.getInfo());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        RecyclerView recyclerView2 = findViewById(R.id.recycler_view2);

        NetEaseUserSongListAdapter adapter2 = new NetEaseUserSongListAdapter(this);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setAdapter(adapter2);

        refreshLayout = findViewById(R.id.refreshLayout);
        // Uses the current userId field, so a refresh always targets the most recently restored or
        // set user.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 刷新
                getUserSongList(userId);
            }
        });
    }


    /**
     * Shows the cached playlists by time, newest first. MusicCallBack stamps each entry below the
     * one before it, so this order matches the response order.
     */
    private void loadSqlData() {
        // Cleared first so the cached rows replace the current ones instead of being appended to
        // them.
        adapter.clear();
        List<NetEaseUserSongList> list = App.getInstance().getNetEaseUserSongListBoxStore().query().orderDesc(NetEaseUserSongList_.time)
                .build().find();
        for (NetEaseUserSongList i : list) {
            NetEaseUserSongListAdapter.SongListImportItem songListImportItem = new NetEaseUserSongListAdapter.SongListImportItem();
            songListImportItem.setName(i.getTitle());
            songListImportItem.setTag(i.getSongListId());
            songListImportItem.setInfo(i.getInfo());
            songListImportItem.setImg(i.getCoverUrl());
            adapter.addData(songListImportItem);
        }
    }

    /**
     * Runs in this order: fill the header, persist the profile, then fetch the playlists. Count
     * strings are shown as passed, so follows "12" becomes "12 关注".
     */
    public void setUserInfo(String nickname, String head, String backgroundUrl, String followeds, String follows, String userId, String level) {
        setTitle(nickname);
        toolbar.setTitle(nickname);
        tv_nick.setText(nickname);
        tv_gz.setText(follows + " 关注");
        tv_fs.setText(followeds + " 粉丝");
        tv_lv.setText("Lv." + level);
        this.userId = userId;

        Glide.with(this)
                .load(backgroundUrl)
                .placeholder(R.drawable.ic_song_cover)
                .error(R.drawable.ic_song_cover)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img_head);

        Glide.with(this)
                .load(head)
                .placeholder(R.drawable.ic_song_cover)
                .error(R.drawable.ic_song_cover)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img_head2);

        // Saved before the request, so the next launch restores this profile even if the playlist
        // request fails.
        saveUserInfo(nickname, head, backgroundUrl, followeds, follows, userId, level);

        getUserSongList(userId);
    }

    private MusicApi musicApi = MusicApi.INSTANCE;


    private void getUserSongList(String userId) {
        if (userId.isEmpty()) {
            Toast2("用户id为空");
            return;
        }
        // The id is concatenated into the path, so userId "42" sends "/user/playlist?uid=42" with
        // source "wy".
        musicApi.getData("wy", "/user/playlist?uid=" + userId, new MusicCallBack());
    }

    /**
     * Handles the playlist response. adapter and the box are both emptied once the playlist array is
     * read, so the stored cache holds only entries from this response. If parsing throws partway, both keep
     * just the entries added before the exception.
     */
    private class MusicCallBack implements MusicApi.MusicApiCallBack {
        @Override
        public void onCallBack(String text, int type) {
            // Dismissed before parsing, so the loading dialog closes whether or not the response
            // parses.
            dismissLoadingDialog();
            Box<NetEaseUserSongList> songListBoxStore = App.getInstance().getNetEaseUserSongListBoxStore();
            try {
                JSONObject jsonObject = new JSONObject(text);
                // getJSONArray throws when "playlist" is missing, which jumps to the catch before
                // anything is cleared, so the old rows and cache stay as they were.
                JSONArray songList = jsonObject.getJSONArray("playlist");
                adapter.clear();
                songListBoxStore.removeAll();
                // Captured once per response, so each stamp is exactly one millisecond below the
                // one for the previous index.
                long now = System.currentTimeMillis();

                for (int i = 0; i < songList.length(); i++) {
                    JSONObject musicItem = songList.getJSONObject(i);

                    String name = musicItem.getString("name");
                    musicItem.getBoolean("subscribed");
                    String id = musicItem.getString("id");
                    String coverImgUrl = musicItem.getString("coverImgUrl");
                    // trackCount "30" becomes "共30首".
                    String trackCount = "共" + musicItem.getString("trackCount") + "首";
                    int playCount = musicItem.getInt("playCount");

                    NetEaseUserSongListAdapter.SongListImportItem item = new NetEaseUserSongListAdapter.SongListImportItem();
                    item.setName(name);
                    item.setTag(id);
                    String playText = "";
                    // Counts of 10000 or more are shown in units of ten thousand and truncated,
                    // not rounded: 9999 gives "9999播放", while 25600 gives 2.56, cast to 2, so
                    // "2万播放".
                    if (playCount < 10000) {
                        playText = playCount + "播放";
                    } else {
                        int y = (int) (playCount * 1.0f / 10000);
                        playText = y + "万播放";
                    }
                    item.setInfo(trackCount + ", " + playText);
                    item.setImg(coverImgUrl);

                    adapter.addData(item);

                    //保存到数据库
                    NetEaseUserSongList songList_ = new NetEaseUserSongList();
                    songList_.setTitle(name);
                    songList_.setInfo(trackCount + ", " + playText);
                    // Each entry is stamped below the previous one, so loadSqlData's descending order keeps response order.
                    songList_.setTime(now - i);
                    songList_.setSongListId(id);
                    // url is set to the playlist id as well, the same value as songListId.
                    songList_.setUrl(id);
                    songList_.setCoverUrl(coverImgUrl);
                    songListBoxStore.put(songList_);
                }
                // finishRefresh runs here on success and in the catch when parsing throws.
                refreshLayout.finishRefresh();
            } catch (Exception e) {
                e.printStackTrace();
                refreshLayout.finishRefresh();
            }
        }
    }


    /**
     * Stores all seven values as strings in one JSON object under KEY_NET_EASE_USER_INFO;
     * readUserInfo expects exactly these keys. Any failure is printed and not rethrown.
     */
    private void saveUserInfo(String nickname, String head, String backgroundUrl, String followeds, String follows, String userId, String level) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nickname", nickname);
            jsonObject.put("head", head);
            jsonObject.put("backgroundUrl", backgroundUrl);
            jsonObject.put("followeds", followeds);
            jsonObject.put("follows", follows);
            jsonObject.put("userId", userId);
            jsonObject.put("level", level);
            SettingUtils.putStringSetting(KEY_NET_EASE_USER_INFO, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readUserInfo() {
        try {
            String str = SettingUtils.getStringSetting(KEY_NET_EASE_USER_INFO, "");
            // With no saved profile, the header keeps its layout defaults and userId stays empty.
            if (TextUtils.isEmpty(str))
                return;
            JSONObject jsonObject = new JSONObject(str);
            // Every key is read before any view is touched, so one missing key throws and leaves
            // the whole header unchanged.
            String nickname = jsonObject.getString("nickname");
            String head = jsonObject.getString("head");
            String backgroundUrl = jsonObject.getString("backgroundUrl");
            String followeds = jsonObject.getString("followeds");
            String follows = jsonObject.getString("follows");
            String userId = jsonObject.getString("userId");
            String level = jsonObject.getString("level");

            // Repeats the header part of setUserInfo but neither saves nor fetches; on launch the
            // list comes from the cache instead.
            setTitle(nickname);
            toolbar.setTitle(nickname);
            tv_nick.setText(nickname);
            tv_gz.setText(follows + " 关注");
            tv_fs.setText(followeds + " 粉丝");
            tv_lv.setText("Lv." + level);
            this.userId = userId;

            Glide.with(this)
                    .load(backgroundUrl)
                    .placeholder(R.drawable.ic_song_cover)
                    .error(R.drawable.ic_song_cover)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img_head);

            Glide.with(this)
                    .load(head)
                    .placeholder(R.drawable.ic_song_cover)
                    .error(R.drawable.ic_song_cover)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img_head2);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false leaves toolbar menu clicks unhandled here.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Asks MeFragment to reload its user info so it reflects any profile set here. Any
            // exception is printed so that closing the screen still completes.
            MeFragment.getInstantiation().upDataUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
