/*
 * Shows a paged list of comments for the song that MusicBinder holds when the screen opens.
 * onCreate sets up the refresh layout, the list and the back button, stores the song in
 * commentMusic and calls getComment. getComment picks one of three fetchers by the song's type, or
 * shows a no-data image for any other type. Each fetcher turns its response into SongComment rows,
 * appends them to the adapter, hides the loading animation and ends the load-more spinner. The
 * page counter and the isLoadMore flag are shared by the load-more listener and the fetchers: the
 * listener raises page before it refetches, and a fetcher clears isLoadMore to stop paging.
 */
package com.garrodex.lemonmusic.ui.activity.comment;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.api.MusicApi;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.service.MusicBinder;
import com.garrodex.lemonmusic.ui.base.MusicBaseActivity;
import com.garrodex.lemonmusic.utils.JsonUtil.Json;
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class SongCommentActivity extends MusicBaseActivity {

    private static final String TAG = "SongCommentActivity";

    private SmartRefreshLayout smartRefreshLayout;
    private SongCommentAdapter songCommentAdapter;
    /**
     * 1-based page number read by getQQ and getKuWo when they build their requests; getNetEase
     * does not send it and asks for a fixed batch instead.
     */
    private int page = 1;
    /**
     * Gates the load-more listener. getKuWo clears it when a page comes back empty, and getNetEase
     * clears it after its single batch. Nothing here sets it back to true.
     */
    private boolean isLoadMore = true;
    /**
     * Loading animation. Every fetcher callback hides it first, whatever the outcome, and so does
     * the unsupported-type branch.
     */
    private LottieAnimationView gifImageView;
    /**
     * Song whose comments this screen lists, captured once when the screen is created.
     */
    private Music commentMusic;

    /**
     * 是否加载热评
     */
    private boolean isLoadHotComment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_comment);
        setTitle("歌曲评论");

        smartRefreshLayout = findViewById(R.id.refreshLayout);
        smartRefreshLayout.setEnableLoadMore(true);
        // With auto load-more on, the layout can trigger the listener below when the list reaches
        // its end, without a pull gesture.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Each load-more uses the same song as the first load.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (isLoadMore) {
                    // page is raised before the fetch so that the fetcher reads the new value; for
                    // example, the first load-more after the initial load requests page 2.
                    page++;
                    getComment(commentMusic);
                }
            }
        });

        gifImageView = findViewById(R.id.lottie);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        songCommentAdapter = new SongCommentAdapter(SongCommentActivity.this);
        recyclerView.setAdapter(songCommentAdapter);

        findViewById(R.id.ivBack).setOnClickListener(v -> {
            finish();
        });


        //加载评论
        commentMusic = MusicBinder.getInstance().getMusic();
        // getComment calls music.getType() directly, so a song must be set in MusicBinder before
        // this screen is created. This first call runs with page 1.
        getComment(commentMusic);
    }

    //加载评论
    private void getComment(Music music) {
        // Type 0, 1 and 3 map to the three fetchers. Any other type, for example 2, makes no
        // request and shows the no-data image as the empty view.
        switch (music.getType()) {
            case 0:
                getKuWo(music);
                break;
            case 1:
                getQQ(music);
                break;
            case 3:
                getNetEase(music);
                break;
            default:
                ImageView imageView=new ImageView(this);
                imageView.setImageResource(R.drawable.img_no_data);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                songCommentAdapter.setEmptyView(imageView);
                gifImageView.setVisibility(View.GONE);
                // No request will complete to end the spinner here, so it is ended directly.
                smartRefreshLayout.finishLoadMore();
                break;
        }
    }

    private void getQQ(Music music) {
        // Requests one page through MusicApi under the "qq2" key, sending the song's comment id
        // and the current page.
        MusicApi.INSTANCE.getData("qq2", "/getComments?id=" + music.getCommentId() + "&page=" + page, new MusicApi.MusicApiCallBack() {
            @Override
            public void onCallBack(String body, int code) {
                Log.d(TAG, "body: " + body);
                gifImageView.setVisibility(View.GONE);
                try {
                    // A missing key or a malformed body throws into the catch below, which only
                    // logs. Any rows added before the failure stay in the adapter.
                    JSONObject response = new JSONObject(body).getJSONObject("response");
                    // Hot comments are added ahead of the regular list only when this flag is set.
                    // The flag is then cleared, so later pages skip them.
                    if (isLoadHotComment){
                        isLoadHotComment=false;
                        JSONObject jsonObject = response.getJSONObject("hot_comment");
                        JSONArray jsonArray = jsonObject.getJSONArray("commentlist");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject data = jsonArray.getJSONObject(i);
                            String avatarurl = data.getString("avatarurl");
                            String nick = data.getString("nick");
                            String rootcommentcontent = data.getString("rootcommentcontent");
                            int time = data.getInt("time");
                            SongCommentAdapter.SongComment songComment = new SongCommentAdapter.SongComment();
                            songComment.avatarUrl = avatarurl;
                            songComment.content = rootcommentcontent;
                            // The response time is in seconds. Multiplying by 1000L widens it to
                            // long first, so 1600000000 becomes 1600000000000 ms without int
                            // overflow.
                            songComment.time = SongCommentAdapter.formatDate(time * 1000L);
                            songComment.nick = nick;
                            songCommentAdapter.addData(songComment);
                        }
                    }

                    JSONObject comment = response.getJSONObject("comment");
                    JSONArray jsonArray = comment.getJSONArray("commentlist");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject data = jsonArray.getJSONObject(i);
                        String avatarurl = data.getString("avatarurl");
                        String nick = data.getString("nick");
                        String rootcommentcontent = data.getString("rootcommentcontent");
                        int time = data.getInt("time");
                        SongCommentAdapter.SongComment songComment = new SongCommentAdapter.SongComment();
                        songComment.avatarUrl = avatarurl;
                        songComment.content = rootcommentcontent;
                        songComment.time = SongCommentAdapter.formatDate(time * 1000L);
                        songComment.nick = nick;
                        songCommentAdapter.addData(songComment);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.toString());
                }

                // This sits after the try/catch, so the spinner also ends on a parse failure.
                // getQQ never clears isLoadMore, so each load-more asks for another page.
                smartRefreshLayout.finishLoadMore();

            }
        });
    }

    private void getNetEase(Music music) {
        // Requests a single batch of up to 30 comments, keyed by the song's tag rather than its
        // comment id.
        MusicApi.INSTANCE.getData("wy", "/comment/music?id=" + music.getTag() + "&limit=30", (body, code) -> {
            Log.d(TAG, "body: " + body);
            gifImageView.setVisibility(View.GONE);

            JSONArray comments = Json.getArray(Json.newJSONObject(body), "comments"); // 提取评论
            for (int i = 0; i < Json.getArrayLength(comments); i++) {
                JSONObject obj = Json.getArrayObj(comments, i); // 获取一条评论
                JSONObject user = Json.getObj(obj, "user");

                String avatarurl = Json.getString(user, "avatarUrl"); // 头像
                String nick = Json.getString(user, "nickname"); // 昵称
                String time = Json.getString(obj, "timeStr"); // 时间
                String rootcommentcontent = Json.getString(obj, "content"); // 评论内容

                SongCommentAdapter.SongComment songComment = new SongCommentAdapter.SongComment();
                songComment.avatarUrl = avatarurl;
                songComment.content = rootcommentcontent;
                songComment.time = time;
                songComment.nick = nick;
                songCommentAdapter.addData(songComment);
            }

            smartRefreshLayout.finishLoadMore();
            // Paging is switched off after this one batch, whatever it returned, so the listener
            // never calls this source again.
            isLoadMore = false;
            smartRefreshLayout.setEnableLoadMore(false);
            // If the adapter still has no rows after the batch, the user gets a failure toast.
            if (songCommentAdapter.getDefItemCount() == 0) {
                Toast2("获取失败");
            }
        });
    }

    private void getKuWo(Music music) {

        // The URL carries the current page, a fixed size of 20 rows and the song's tag as sid.
        // reqId is a fixed string sent unchanged with every request.
        String url = "http://www.kuwo.cn/comment?type=get_rec_comment&f=web&page=" + page + "&rows=20&digest=15&sid=" + music.getTag() + "&uid=0&prod=newWeb&httpsStatus=1&reqId=c139ec80-b94a-11ec-a06f-2d277a31cdae";
        Log.d(TAG, url);

        // Fetches through OkHttpUtil directly instead of MusicApi.
        new OkHttpUtil().get(url, new OkHttpUtil.CallBack() {
            @Override
            public void onCallBack(String body, int code) {
                Log.d(TAG, "body: " + body);
                gifImageView.setVisibility(View.GONE);
                JSONArray rows = Json.getArray(Json.newJSONObject(body), "rows");
                // An empty rows array means there are no more pages: paging is disabled and a
                // completion toast is shown. The loop below then adds nothing.
                if (Json.getArrayLength(rows) == 0) {
                    isLoadMore = false;
                    smartRefreshLayout.setEnableLoadMore(false);
                    Toast2("所有评论加载完毕");
                }
                for (int i = 0; i < Json.getArrayLength(rows); i++) {
                    JSONObject obj = Json.getArrayObj(rows, i); // 获取一条评论

                    String u_name = Json.getString(obj, "u_name"); // 昵称
                    String msg = Json.getString(obj, "msg"); // 评论内容
                    String time = Json.getString(obj, "time"); // 时间
                    String u_pic = Json.getString(obj, "u_pic"); // 头像

                    SongCommentAdapter.SongComment songComment = new SongCommentAdapter.SongComment();
                    songComment.avatarUrl = u_pic;
                    songComment.content = msg;
                    // The time string is kept exactly as received, unlike getQQ, which formats a
                    // numeric timestamp.
                    songComment.time = time;
                    songComment.nick = u_name;
                    songCommentAdapter.addData(songComment);
                }

                smartRefreshLayout.finishLoadMore();

            }
        });
    }


    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returns false, so menu clicks are not consumed here.
        return false;
    }
}
