/*
 * Shows song-list categories as swipeable tabs. Tab 0 combines a pile of hot lists with a grid of
 * further hot lists, and every other tab is a two-column grid for one category id. onCreate builds
 * all pages first and registers each one in a set of parallel lists whose position equals the tab
 * index. It then wires the tabs to the pager and starts both hot-list requests. Other tabs fetch
 * their first page when they are first selected and later pages on load-more, with per-tab page
 * counters kept in PageHolder. Each response's response.data.list array is parsed into adapter
 * items, and tapping an item opens SongListActivity with its title, id and image.
 */
package com.garrodex.lemonmusic.ui.activity.allsongList;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.stone.pile.libs.PileLayout;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.api.MusicApi;
import com.garrodex.lemonmusic.ui.activity.SearchActivity;
import com.garrodex.lemonmusic.ui.activity.SongListActivity;
import com.garrodex.lemonmusic.ui.adapter.PileLayoutAdapter;
import com.garrodex.lemonmusic.ui.adapter.SongListGridListAdapter;
import com.garrodex.lemonmusic.ui.adapter.TabAdapter;
import com.garrodex.lemonmusic.ui.base.MusicBaseActivity;
import com.garrodex.lemonmusic.widget.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllSongListActivity extends MusicBaseActivity {
    private static final String TAG = "AllSongListActivity";

    /**
     * Pager pages in tab order: index 0 is the container built by initPileLayout, indices 1 to 15
     * come from initList, and TabAdapter is built over this list.
     */
    private final List<View> viewList=new ArrayList<>();

    private PileLayout pileLayout;
    private PileLayoutAdapter pileLayoutAdapter;

    /**
     * Tab labels, one per page. Each position pairs with the same position in ids. Both arrays
     * must keep the same length (16), since firstPageRequested is sized from titles and ids is
     * indexed by page number.
     */
    private final String[] titles=new String[]{
            "推荐",
            "流行",
            "网络歌曲",

            "国语",
            "嘻哈",
            "英语",

            "经典",
            "影视",
            "KTV热歌",
            "儿歌",
            "中国风",

            "古风",
            "情歌",
            "城市",

            "现场音乐",
            "背景音乐"
    };
    /**
     * Category ids sent as categoryId for the matching tab. Entry 0 is the same value the two
     * hot-list requests hard-code, and only entries 1 onward are read, in onPageSelected.
     */
    private final String[] ids=new String[]{
            "10000000",
            "6",
            "146",

            "165",
            "153",
            "167",

            "136",
            "133",
            "141",
            "131",
            "145",

            "194",
            "148",
            "196",

            "197",
            "199"
    };
    /**
     * Pile entries for tab 0, filled by getQQHotSongList. The pile adapter is given this same
     * list, so title lookups by position in displaying and onItemClick index into it.
     */
    private final List<PileLayoutAdapter.ItemData> itemDatas=new ArrayList<>();

    /**
     * Grid adapter of tab 0, appended to by getQQHotSongList2 and also stored at adapterList index
     * 0.
     */
    private SongListGridListAdapter gridListAdapter;

    /**
     * These lists run parallel to viewList: entry i holds the loading animation, refresh layout,
     * RecyclerView, adapter and page counter of tab i. initPileLayout must run before the initList
     * loop so that tab 0 lands at index 0.
     */
    private final List<LottieAnimationView> mLottieAnimationViews=new ArrayList<>();
    private final List<SmartRefreshLayout> refreshLayouts=new ArrayList<>();

    private final List<RecyclerView> recyclerViews=new ArrayList<>();
    private final List<SongListGridListAdapter> adapterList=new ArrayList<>();
    private final List<PageHolder> pageHolders=new ArrayList<>();
    // Marks category pages whose first page has been requested and has not failed.
    private final boolean[] firstPageRequested=new boolean[titles.length];

    //QQ音乐热门歌单从哪页开始？
    private int qqHotPage=2;

    /**
     * Tab last reported by onPageSelected. The load-more listeners of category tabs use it to pick
     * which PageHolder to advance.
     */
    private int currentViewPagerIndex=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_song_list);
        ImageButton imageButton=(ImageButton)findViewById(R.id.img_more);
        // The more button opens AllSongList2Activity.
        imageButton.setOnClickListener(view -> startActivity(new Intent(AllSongListActivity.this,AllSongList2Activity.class)));
        initPileLayout();
        // Starts at 0 but skips it, so 15 category pages are built for titles 1 to 15; tab 0 was
        // already built by initPileLayout.
        for(int i=0;i<titles.length;++i){
            if(i!=0){
                initList(new SongListGridListAdapter(AllSongListActivity.this));
            }
        }
        // Tabs are set up after every page is in viewList, so the pager has all 16 pages when its
        // adapter is attached.
        initTabAndViewPage();
        // Tab 0 gets no onPageSelected load. Its pile (page 1) and its first grid page (qqHotPage,
        // starting at 2) are requested here instead.
        getQQHotSongList();
        getQQHotSongList2();
        showBottomPlayBar();
    }

    private void initPileLayout(){
        // Tab 0's container holds a refresh layout, the pile, a title label, a grid and a loading
        // animation, all looked up from this one inflated view.
        RelativeLayout recyclerViewContainer = (RelativeLayout)LayoutInflater.from(AllSongListActivity.this).inflate(R.layout.activity_all_song_list_tab,null,false);
        SmartRefreshLayout smartRefreshLayout = recyclerViewContainer.findViewById(R.id.refreshLayout);
        pileLayout=(PileLayout)recyclerViewContainer.findViewById(R.id.pileLayout);
        TextView tv_title=(TextView)recyclerViewContainer.findViewById(R.id.tv_title);
        pileLayoutAdapter =new PileLayoutAdapter(AllSongListActivity.this,itemDatas){
            @Override
            public void displaying(int positionOnScreen) {
                super.displaying(positionOnScreen);
                tv_title.setText(itemDatas.get(positionOnScreen).title);
            }

            @Override
            public void onItemClick(View view,int position) {
                super.onItemClick(view,position);
                PileLayoutAdapter.ItemData songListItem=itemDatas.get(position);
                SongListActivity.startQQ(AllSongListActivity.this,2,songListItem.title,songListItem.id,songListItem.img);
            }
        };
        RecyclerView recyclerView=recyclerViewContainer.findViewById(R.id.recycler_view);
        MyGridLayoutManager gridLayoutManager=new MyGridLayoutManager(AllSongListActivity.this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridListAdapter =new SongListGridListAdapter(AllSongListActivity.this);
        recyclerView.setAdapter(gridListAdapter);
        LottieAnimationView mLottieAnimationView = (LottieAnimationView)recyclerViewContainer.findViewById(R.id.lottie);
        // Load-more on tab 0 advances qqHotPage before requesting, so the first load-more asks for
        // page 3, then page 4. getQQHotSongList2 steps the counter back if parsing fails.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener(){
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                qqHotPage++;
                getQQHotSongList2();
            }
        });
        gridListAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter<?,?> adapter,View view,int position){
                // The cast holds because only SongListItem objects are added to this adapter.
                SongListGridListAdapter.SongListItem item=(SongListGridListAdapter.SongListItem)adapter.getData().get(position);
                SongListActivity.startQQ(AllSongListActivity.this,2,item.title,item.id,item.img);
            }
        });

        // Registers tab 0 at index 0 of every parallel list; currentViewPagerIndex is still 0 at
        // this point.
        pageHolders.add(new PageHolder(currentViewPagerIndex,1));
        adapterList.add(gridListAdapter);
        refreshLayouts.add(smartRefreshLayout);
        mLottieAnimationViews.add(mLottieAnimationView);
        recyclerViews.add(recyclerView);

        viewList.add(recyclerViewContainer);
    }

    private void initTabAndViewPage(){
        TabLayout tabLayout = (TabLayout)findViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager)findViewById(R.id.view_pager);
        TabAdapter tabAdapter = new TabAdapter(viewList);
        viewPager.setAdapter(tabAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                currentViewPagerIndex=page;
                // Page 0 is skipped because onCreate loads it. Other pages load only while their
                // adapter is empty and page 1 is not already requested, so revisiting a tab does
                // not fetch page 1 again.
                if(page!=0){
                    //加载
                    if(adapterList.get(page).getDefItemCount()==0&&!firstPageRequested[page]){
                        firstPageRequested[page]=true;
                        // currentViewPagerIndex equals page here, so the adapter, views and id all
                        // belong to the newly selected tab.
                        getQQSongList(adapterList.get(currentViewPagerIndex),mLottieAnimationViews.get(currentViewPagerIndex),refreshLayouts.get(currentViewPagerIndex),ids[currentViewPagerIndex],1);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // setupWithViewPager links the tabs to the pager. The tabs it creates are then removed and
        // replaced with one tab per title, in viewList order, so tab i still selects page i.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(AllSongListActivity.this.getResources().getColor(R.color.mainColor));
        tabLayout.setTabTextColors(Color.parseColor("#bdc3c7"), AllSongListActivity.this.getResources().getColor(R.color.mainColor));
        tabLayout.removeAllTabs();
        for(String text:titles){
            tabLayout.addTab(tabLayout.newTab().setText(text));
        }
    }

    /**
     * Fills the pile on tab 0 from page 1 of the hot category, sorted with sortId=3. The adapter
     * is attached to the pile only after the loop, so it sees the full list. On any exception,
     * such as a missing key, entries parsed so far stay in itemDatas but the pile gets no adapter.
     * Tab 0's loading animation is hidden in both cases.
     */
    private void getQQHotSongList(){
        // The status code argument is not read; success is judged only by whether the JSON parses.
        MusicApi.INSTANCE.getDataKt("qq2","/getSongLists?categoryId=10000000&page=1&sortId=3",(String response, Integer code) -> {
            try{
                JSONObject jsonObject=new JSONObject(response);
                JSONArray jsonArray=jsonObject
                        .getJSONObject("response")
                        .getJSONObject("data")
                        .getJSONArray("list");
                for(int i=0;i<jsonArray.length();++i){
                    JSONObject song=jsonArray.getJSONObject(i);
                    String id=song.getString("dissid");
                    String name=song.getString("dissname");
                    String img=song.getString("imgurl");
                    int listenNum=song.getInt("listennum");
                    PileLayoutAdapter.ItemData data=new PileLayoutAdapter.ItemData();
                    data.img=img;
                    data.id=id;
                    data.listennum=listenNum;
                    data.title=name;
                    itemDatas.add(data);
                }
                pileLayout.setAdapter(pileLayoutAdapter);
                mLottieAnimationViews.get(0).setVisibility(View.GONE);
            }catch(Exception e){
                e.printStackTrace();
                mLottieAnimationViews.get(0).setVisibility(View.GONE);
            }
            return null;
        });
    }

    /**
     * Appends page qqHotPage of the hot category to tab 0's grid. On failure qqHotPage is
     * decremented, so the next load-more asks for the same page again. For example, with qqHotPage
     * at 3 and a bad response it falls back to 2, and the next load-more requests 3 once more.
     * Items added before the failure stay in the grid.
     */
    private void getQQHotSongList2(){
        MusicApi.INSTANCE.getDataKt("qq2","/getSongLists?categoryId=10000000&page="+qqHotPage,(String response, Integer code) -> {
            try{
                JSONObject jsonObject=new JSONObject(response);
                JSONArray jsonArray=jsonObject
                        .getJSONObject("response")
                        .getJSONObject("data")
                        .getJSONArray("list");
                for(int i=0;i<jsonArray.length();++i){
                    JSONObject song=jsonArray.getJSONObject(i);
                    String id=song.getString("dissid");
                    String name=song.getString("dissname");
                    String img=song.getString("imgurl");
                    int listenNum=song.getInt("listennum");
                    SongListGridListAdapter.SongListItem songListItem=new SongListGridListAdapter.SongListItem();
                    songListItem.title=name;
                    songListItem.img=img;
                    songListItem.id=id;
                    gridListAdapter.addData(songListItem);
                }
                // finishLoadMore is called on both paths so that tab 0's load-more footer stops
                // waiting.
                refreshLayouts.get(0).finishLoadMore();
            }catch(Exception e){
                e.printStackTrace();
                qqHotPage--;
                refreshLayouts.get(0).finishLoadMore();
            }
            return null;
        });
    }

    /**
     * Requests one page of a category and appends its entries to the given tab's adapter, then
     * hides that tab's animation and ends its load-more. On failure the bookkeeping is undone. For
     * page 1 the tab's firstPageRequested flag is cleared, so selecting the tab again retries. For
     * later pages its PageHolder goes back to page-1.
     */
    private void getQQSongList(SongListGridListAdapter adapter,LottieAnimationView lottieAnimationView,
                               SmartRefreshLayout smartRefreshLayout,String id,int page){
        MusicApi.INSTANCE.getDataKt("qq2","/getSongLists?categoryId="+id+"&page="+page,(String response, Integer code) -> {
            try{
                JSONObject jsonObject=new JSONObject(response);
                JSONArray jsonArray=jsonObject
                        .getJSONObject("response")
                        .getJSONObject("data")
                        .getJSONArray("list");
                for(int i=0;i<jsonArray.length();++i){
                    JSONObject song=jsonArray.getJSONObject(i);
                    String id1=song.getString("dissid");
                    String name=song.getString("dissname");
                    String img=song.getString("imgurl");
                    int listenNum=song.getInt("listennum");
                    SongListGridListAdapter.SongListItem songListItem=new SongListGridListAdapter.SongListItem();
                    songListItem.title=name;
                    songListItem.img=img;
                    songListItem.id=id1;
                    adapter.addData(songListItem);
                }
                lottieAnimationView.setVisibility(View.GONE);
                smartRefreshLayout.finishLoadMore();
            }catch(Exception e){
                e.printStackTrace();
                Log.d(TAG,""+e);
                // The tab is found by adapter identity, which works because each tab has its own
                // adapter instance.
                int index=adapterList.indexOf(adapter);
                if(page==1){
                    firstPageRequested[index]=false;
                }else{
                    // Example: a failed page 3 resets the counter to 2, so the next load-more
                    // requests page 3 again.
                    pageHolders.get(index).page=page-1;
                }
                lottieAnimationView.setVisibility(View.GONE);
                smartRefreshLayout.finishLoadMore();
            }
            return null;
        });

        // Runs right after the request is sent, not when it completes, and sets the listener again
        // on every call with the same adapter, views and id. A category tab gets load-more only
        // once a first request has been made for it.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener(){
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // The counter comes from the currently selected tab. It is incremented before the
                // request, so the first load-more after page 1 asks for page 2.
                int p=pageHolders.get(currentViewPagerIndex).page;
                p++;
                pageHolders.get(currentViewPagerIndex).page=p;
                getQQSongList(adapter,lottieAnimationView,smartRefreshLayout,id,p);
            }
        });
    }

    /**
     * Builds one category page and appends it to every parallel list, so the nth call becomes tab
     * n. The loading animation stays visible until the first getQQSongList for this tab completes.
     */
    private void initList(SongListGridListAdapter adapter){
        RelativeLayout recyclerViewContainer = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.smart_refresh_layout_list2,null,false);
        RecyclerView mRecyclerView = (RecyclerView)recyclerViewContainer.findViewById(R.id.recycler_view);
        MyGridLayoutManager mLayoutManager = new MyGridLayoutManager(this, 2);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout)recyclerViewContainer.findViewById(R.id.refreshLayout);
        // Auto load-more lets the layout request the next page when the list is scrolled to its
        // end.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        LottieAnimationView mLottieAnimationView = (LottieAnimationView)recyclerViewContainer.findViewById(R.id.lottie);
        mLottieAnimationView.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter<?,?> adapter,View view,int position){
                SongListGridListAdapter.SongListItem item=(SongListGridListAdapter.SongListItem)adapter.getData().get(position);
                SongListActivity.startQQ(AllSongListActivity.this,2,item.title,item.id,item.img);
            }
        });

        // The holder starts at page 1, matching the first request that onPageSelected makes.
        pageHolders.add(new PageHolder(currentViewPagerIndex,1));
        adapterList.add(adapter);
        viewList.add(recyclerViewContainer);
        refreshLayouts.add(smartRefreshLayout);
        mLottieAnimationViews.add(mLottieAnimationView);
        recyclerViews.add(mRecyclerView);
    }

    /**
     * Takes a View so it can serve as a click handler, and closes the activity through the base
     * finish().
     */
    public void finish(View v){
        super.finish();
    }

    /**
     * Opens the search screen; the View argument is not used.
     */
    public void search(View v){
        Intent intent=new Intent(this,SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem){
        return false;
    }

    /**
     * Per-tab paging state. page is the last page number requested for the tab; the load-more
     * listener advances it and getQQSongList rolls it back on failure.
     */
    static class PageHolder{
        public int index=0;
        public int page=1;
        public PageHolder(int i,int p){
            index=i;
            page=p;
        }
    }
}
