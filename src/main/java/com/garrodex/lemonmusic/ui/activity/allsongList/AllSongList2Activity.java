/*
 * Lists playlist categories, grouped, as tappable tags and opens AllSongList3Activity for the
 * tapped one. onCreate requests the category tree once from the "qq2" source. The callback turns
 * each group into a titled FlowLayout block inflated from flow_layout and appends it to the
 * vertical container in response order. Each tag carries its category name and id, which are
 * passed on as the "title" and "id" extras.
 */
package com.garrodex.lemonmusic.ui.activity.allsongList;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.api.MusicApi;
import com.garrodex.lemonmusic.ui.activity.SearchActivity;
import com.garrodex.lemonmusic.ui.base.MusicBaseActivity;
import com.garrodex.lemonmusic.widget.flowLayout.DensityUtil;
import com.garrodex.lemonmusic.widget.flowLayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllSongList2Activity extends MusicBaseActivity {

	private static final String TAG = "AllSongList2Activity";

	private LinearLayout linearLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_song_list2);
		linearLayout = findViewById(R.id.linearLayout);
		getQQAllSongListType();
		showBottomPlayBar();
	}




	private void getQQAllSongListType(){

		MusicApi.INSTANCE.getData("qq2", "/getSongListCategories", new MusicApi.MusicApiCallBack() {
			@Override
			public void onCallBack(String response, int errorCode) {
				try {
					// The expected shape is response.data.categories[], each with
					// categoryGroupName and items[] of {categoryId, categoryName}. Any missing key
					// throws, shows the failure toast and stops the loop, so groups added before
					// the bad one stay on screen.
					JSONObject jsonObject = new JSONObject(response);
					JSONObject response1 = jsonObject.getJSONObject("response");
					JSONObject data = response1.getJSONObject("data");
					JSONArray categories = data.getJSONArray("categories");
					//获取到了标签，设置flow组件
					for (int i = 0; i < categories.length(); i++) {

						JSONObject jsonObject1 = categories.getJSONObject(i);
						String categoryGroupName = jsonObject1.getString("categoryGroupName");
						JSONArray items = jsonObject1.getJSONArray("items");

						// The two lists are filled in step, so index i holds the id and name of
						// the same item, which newFlowLayout relies on.
						List<String> categoryIds = new ArrayList<>(); // 存放label中id
						List<String> categoryNames = new ArrayList<>(); // 存放label中name

						for (int j = 0; j < items.length(); j++) {
							JSONObject jsonObject2 = items.getJSONObject(j);
							String categoryId = jsonObject2.getString("categoryId");
							String categoryName = jsonObject2.getString("categoryName");
							categoryNames.add(categoryName);
							categoryIds.add(categoryId);
						}
						linearLayout.addView(newFlowLayout(categoryGroupName,categoryNames,categoryIds));
					}

				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e+"" );
					Toast2("获取失败");
				}

			}
		});
	}





	private RelativeLayout newFlowLayout(String title,List<String> categoryNames,List<String> categoryIds){
		LayoutInflater inflater = LayoutInflater.from(this);
		// The block is inflated with no parent and gets its parent when the caller adds it to
		// linearLayout.
		RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.flow_layout, null, false);
		FlowLayout fl = rl.findViewById(R.id.flow_layout);
		TextView maxName = rl.findViewById(R.id.title);
		maxName.setText(title);
		// ii walks categoryIds alongside the names; for names ["A","B"] and ids ["1","2"], tag "A"
		// gets id "1" and tag "B" gets id "2".
		int ii = 0;
		for (String categoryName : categoryNames) {
			addFlow(fl,categoryName,categoryIds.get(ii));
			ii++;
		}
		return rl;
	}



	/**
	 * Converts dp to pixels using the display density and truncates the result; 15dp at density
	 * 2.0 gives 30.
	 */
	public static int dp2px(Context context, float dpValue) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
	}


	// str 为显示的分类名，title 为分类 id（作为 tag）
	private  void addFlow(FlowLayout fluence, final String str,final String title) {
		// Tag views are styled in code: grey text, a single centered line with an end ellipsis,
		// padding of 15 and 5 through DensityUtil.getPx, and the bg_flow_text background.
		int bgText = Color.parseColor("#86878a");

		TextView text = new TextView(fluence.getContext());
		// 参数设置
		text.setTextColor(bgText);
		text.setGravity(Gravity.CENTER);
		//设置单行显示
		text.setSingleLine(true);
		//设置自动添加省略号，只有和属性android:singleLine="true"添加才起作用
		text.setEllipsize(TextUtils.TruncateAt.END);
		text.setText(str);
		text.setTag(title);
		text.setOnClickListener(new View.OnClickListener() {  //给这个标签设置点击事件，用来跳入这个歌单列表所有歌单的页面
			@Override
			public void onClick(View v) {
				// The tapped tag's name and id go to the next screen, which uses "title" for its
				// header and "id" for its requests.
				Intent intent = new Intent(AllSongList2Activity.this, AllSongList3Activity.class);
				intent.putExtra("title",str);
				intent.putExtra("id",title);
				startActivity(intent);
			}
		});
		// 设置内边距
		text.setPadding(DensityUtil.getPx(this, 15), DensityUtil.getPx(this, 5), DensityUtil.getPx(this, 15), DensityUtil.getPx(this, 5));

		text.setBackgroundResource(R.drawable.bg_flow_text);
		//将标签控件添加进去
		fluence.addView(text);
	}





	/**
	 * The View parameter gives this method the signature an android:onClick layout attribute
	 * requires; it closes the screen.
	 */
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
