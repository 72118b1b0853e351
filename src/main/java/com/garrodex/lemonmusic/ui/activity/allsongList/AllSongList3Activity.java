/*
 * Shows the playlists of one category in a two-column grid with pull-to-refresh and load-more
 * paging. The category id and title come from the launching intent. page is the shared cursor that
 * the refresh and load-more listeners change before each getSongList call, and the request
 * callback rolls it back on failure. Parsed playlists are appended to the adapter, and tapping one
 * opens SongListActivity with its title, id and image.
 */
package com.garrodex.lemonmusic.ui.activity.allsongList;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.api.MusicApi;
import com.garrodex.lemonmusic.ui.activity.SearchActivity;
import com.garrodex.lemonmusic.ui.activity.SongListActivity;
import com.garrodex.lemonmusic.ui.adapter.SongListGridListAdapter;
import com.garrodex.lemonmusic.ui.base.MusicBaseActivity;
import com.garrodex.lemonmusic.widget.MyGridLayoutManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllSongList3Activity extends MusicBaseActivity {

	private static final String TAG = "AllSongList3Activity";

	private SongListGridListAdapter adapter;

	private int page = 1;
	/**
	 * This default is replaced in initView by the intent's "id" extra before the first request.
	 */
	private String id = "10000000"; //请求类型ID
	private SmartRefreshLayout refreshLayout;
	private LottieAnimationView gif;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_song_list3);
		initView();
		showBottomPlayBar();
	}


	private void  initView(){
		gif = findViewById(R.id.lottie);
		RecyclerView recyclerView = findViewById(R.id.recycler_view);

		MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 2);  //2列布局
		adapter = new SongListGridListAdapter(this);
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
				// The data list holds the SongListItem objects built in getSongList, so the cast
				// matches what the adapter was filled with.
				SongListGridListAdapter.SongListItem songListItem = (SongListGridListAdapter.SongListItem) adapter.getData().get(position);
				SongListActivity.startQQ(AllSongList3Activity.this, 2, songListItem.title, songListItem.id, songListItem.img);

			}
		});


		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(gridLayoutManager);


		refreshLayout = findViewById(R.id.refreshLayout);
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// The page is advanced before the request, so from page 2 the next call asks for
				// page 3.
				page += 1;
				getSongList();
			}
		});

		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				page = 1;
				// Clearing first makes the refreshed page 1 replace the list instead of being
				// appended after the old items.
				adapter.clear();
				getSongList();
			}
		});

		TextView tv_title = findViewById(R.id.tv_title);
		tv_title.setText(getIntent().getStringExtra("title"));
		id = getIntent().getStringExtra("id");
		getSongList();
	}

	private void getSongList(){
		// The query is built by concatenation; id "123" on page 2 gives
		// "/getSongLists?categoryId=123&page=2".
		MusicApi.INSTANCE.getDataKt("qq2", "/getSongLists?categoryId="+id+"&page="+page, new Function2<String, Integer, Unit>() {
			@Override
			public Unit invoke(String s, Integer integer) {
				try {
					// The expected shape is response.data.list[], each entry with dissid,
					// dissname, imgurl and listennum. A missing or wrongly typed field throws and
					// sends the whole callback to the catch block.
					JSONObject jsonObject = new JSONObject(s);
					JSONObject response = jsonObject.getJSONObject("response");
					JSONObject data = response.getJSONObject("data");
					JSONArray list1 = data.getJSONArray("list");

					for (int j = 0; j < list1.length(); j++) {  //遍历歌单
						JSONObject jsonObject2 = list1.getJSONObject(j);
						String dissid = jsonObject2.getString("dissid");
						String dissname = jsonObject2.getString("dissname");
						String imgurl = jsonObject2.getString("imgurl");
						int listennum = jsonObject2.getInt("listennum");


						SongListGridListAdapter.SongListItem item = new SongListGridListAdapter.SongListItem();
						item.title = dissname;
						item.img = imgurl;
						item.id = dissid;
						// Items are added one at a time, so entries parsed before a failing one
						// remain in the grid.
						adapter.addData(item);

					}
					// Reached only after a fully parsed page; on failure the catch block hides the
					// animation and finishes refresh and load-more as failed.
					gif.setVisibility(View.GONE);
					refreshLayout.finishRefresh();
					refreshLayout.finishLoadMore();
				} catch (Exception e) {
					e.printStackTrace();
					Log.d(TAG, e + "");
					// Stepping back keeps a failed load-more retryable: if loading page 3 fails,
					// page returns to 2 and the next load-more asks for 3 again. Page 1 is never
					// lowered.
					if (page > 1) {
						page -= 1;
					}
					gif.setVisibility(View.GONE);
					refreshLayout.finishRefresh(false);
					refreshLayout.finishLoadMore(false);
				}
				// null satisfies the Unit return type that the Kotlin function type requires of
				// this Java implementation.
				return null;
			}

		});

	}


	public void finish(View view) {
		super.finish();
	}

	public void search(View view) {
		Intent intent = new Intent(this, SearchActivity.class);
		startActivity(intent);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		return false;
	}
}
