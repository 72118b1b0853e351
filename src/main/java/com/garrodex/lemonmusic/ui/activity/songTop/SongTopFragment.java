/*
 * Shows four chart tabs in a ViewPager, each page holding a pull-to-refresh list filled from
 * MusicApi: a QQ chart list, a NetEase top-list grid, a KuWo chart list and a paged KuWo singer
 * list. onCreateView inflates the layout, then initView builds one page per adapter. Each page's
 * view, SmartRefreshLayout and Lottie loading view go into three parallel lists, so one index
 * names the same tab in all of them. The QQ page is fetched at once; the other pages are fetched
 * when first selected while their adapters hold no data. Each fetch method installs the item click
 * that opens SongListActivity, parses the JSON reply into adapter items, hides the loading view,
 * and registers a refresh handler that clears the list and calls the same method again.
 */
package com.garrodex.lemonmusic.ui.activity.songTop;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.api.MusicApi;
import com.garrodex.lemonmusic.api.NetEaseCloudApi;
import com.garrodex.lemonmusic.ui.activity.SongListActivity;
import com.garrodex.lemonmusic.ui.adapter.SongListGridListAdapter;
import com.garrodex.lemonmusic.ui.adapter.TabAdapter;
import com.garrodex.lemonmusic.ui.base.BaseFragment;
import com.garrodex.lemonmusic.utils.JsonUtil.Json;
import com.garrodex.lemonmusic.widget.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SongTopFragment extends BaseFragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "SongTopFragment";
    private String mParam1,mParam2;
    private View root;
    /**
     * Tab pages in tab order; initList and initList2 append one page per call, so the order of
     * calls in initView fixes which index each adapter gets.
     */
    private final List<View> viewList = new ArrayList<>();
    /**
     * Tab labels, applied by position in initTabAndViewPage; their order must match the page order
     * in viewList: QQ chart, NetEase grid, KuWo chart, KuWo singers.
     */
    private final String[] tabs = new String[]{"音乐榜一", "音乐榜二", "音乐榜三", "歌手榜"};
    /**
     * Adapters are kept as fields so onPageSelected can test whether a page already has data: QQ
     * is page 0, NetEase page 1, KuWo chart page 2, KuWo singers page 3.
     */
    private QQSongTopListAdapter qqSongTopListAdapter;
    private KuWoSongTopListAdapter kuWoAdapter;
    private KuWoSingerTopListAdapter koWoSingerTopAdapter;
    private SongListGridListAdapter netEaseAdapter;
    /**
     * Loading animation per page, same index as viewList; shown when a page is built, selected
     * empty or refreshed, and hidden by every fetch callback.
     */
    private final List<LottieAnimationView> gifImageViews = new ArrayList<>();
    /**
     * Refresh layout per page, same index as viewList; the fetch callbacks end its refresh and
     * load-more states.
     */
    private final List<SmartRefreshLayout> refreshLayouts = new ArrayList<>();
    private static String songTolData = "";
    public SongTopFragment() {
        // Required empty public constructor
    }


    /**
     * Packs both strings into the argument bundle; onCreate copies them into mParam1 and mParam2.
     */
    public static SongTopFragment newInstance(String param1, String param2) {
        SongTopFragment fragment = new SongTopFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without a bundle both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // root must be assigned before initView, because initTabAndViewPage looks up the tab
        // layout and pager inside it.
        root = inflater.inflate(R.layout.fragment_song_top, container, false);
        initView();
        return root;
    }

    /**
     * Builds the pages in a fixed order, QQ, NetEase, KuWo chart, KuWo singers, then binds them to
     * the pager; the append order is what makes the indices in onPageSelected line up.
     */
    private void initView() {
        qqSongTopListAdapter = new QQSongTopListAdapter(getActivity());
        initList(qqSongTopListAdapter);
        // Index 0 is valid here only because initList has just appended the QQ page. The first
        // page is shown without a page selection change, so its data is fetched directly rather
        // than through the pager listener.
        getQQSongTop(qqSongTopListAdapter,gifImageViews.get(0),refreshLayouts.get(0));

        netEaseAdapter = new SongListGridListAdapter(getActivity());
        netEaseAdapter.setShowPlayIcon(false);
        // Appended second, so the NetEase grid becomes index 1.
        initList2(netEaseAdapter);

        kuWoAdapter = new KuWoSongTopListAdapter(getActivity());
        // The KuWo chart becomes index 2 and the singer list index 3; both stay empty, with their
        // loading animation showing, until their tab is selected.
        initList(kuWoAdapter);

        koWoSingerTopAdapter = new KuWoSingerTopListAdapter(getActivity());
        initList(koWoSingerTopAdapter);

        initTabAndViewPage();
    }


    /**
     * Builds one list page for any adapter: inflates the refresh layout, attaches the adapter with
     * a vertical LinearLayoutManager, shows the loading animation and adds a footer, then appends
     * page, refresh layout and animation at the same index of the three lists.
     */
    private void initList(BaseQuickAdapter<?, ? extends BaseViewHolder> adapter) {
        //RecyclerView
        RelativeLayout layout2 = (RelativeLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.smart_refresh_layout_list, null, false);
        RecyclerView recyclerView = layout2.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        recyclerView.setAdapter(adapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        SmartRefreshLayout refreshLayout = layout2.findViewById(R.id.refreshLayout);
        LottieAnimationView lottieAnimationView2 = layout2.findViewById(R.id.lottie);
        lottieAnimationView2.setVisibility(View.VISIBLE);
        View view2 = LayoutInflater.from(requireActivity()).inflate(R.layout.include_foot_view2, null);
        // The footer is not part of the adapter's data, so the getDefItemCount checks in
        // onPageSelected still see zero for a page that has not been fetched.
        adapter.addFooterView(view2);
        viewList.add(layout2);
        refreshLayouts.add(refreshLayout);
        gifImageViews.add(lottieAnimationView2);

    }

    /**
     * Same steps as initList, but for the NetEase adapter only, with a MyGridLayoutManager built
     * with 2 instead of a linear manager.
     */
    private void initList2(SongListGridListAdapter netEaseAdapter) {
        //RecyclerView
        RelativeLayout layout2 = (RelativeLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.smart_refresh_layout_list, null, false);
        RecyclerView recyclerView = layout2.findViewById(R.id.recycler_view);
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(getActivity(), 2);
        recyclerView.setAdapter(netEaseAdapter);
        recyclerView.setLayoutManager(layoutManager);
        SmartRefreshLayout refreshLayout = layout2.findViewById(R.id.refreshLayout);
        LottieAnimationView lottieAnimationView2 = layout2.findViewById(R.id.lottie);
        lottieAnimationView2.setVisibility(View.VISIBLE);
        View view2 = LayoutInflater.from(requireActivity()).inflate(R.layout.include_foot_view2, null);
        netEaseAdapter.addFooterView(view2);
        viewList.add(layout2);
        refreshLayouts.add(refreshLayout);
        gifImageViews.add(lottieAnimationView2);

    }

    /**
     * Binds viewList to the pager through TabAdapter, adds lazy loading on page selection and
     * labels the tabs from the tabs array.
     */
    private void initTabAndViewPage() {
        TabLayout tabLayout = root.findViewById(R.id.tab_layout);
        ViewPager viewPager = root.findViewById(R.id.view_pager);

        //绑定适配器
        TabAdapter tabAdapter = new TabAdapter(viewList);
        viewPager.setAdapter(tabAdapter);
        // Only onPageSelected does work; scrolling and scroll-state callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each case fetches only when that adapter holds no data, so revisiting a filled
                // tab keeps its list, while a tab whose earlier fetch added nothing is fetched
                // again. Example: tab 2 after an empty reply still has zero items, so selecting it
                // again calls getKuWoSongTop once more.
                switch (position) {
                    case 0:
                        if (qqSongTopListAdapter.getDefItemCount() == 0) {
                            gifImageViews.get(position).setVisibility(View.VISIBLE);
                            getQQSongTop(qqSongTopListAdapter,gifImageViews.get(position),refreshLayouts.get(position));
                        }
                        break;
                    case 1:
                        if (netEaseAdapter.getDefItemCount() == 0) {
                            gifImageViews.get(position).setVisibility(View.VISIBLE);
                            getNetEaseSongTop(netEaseAdapter, gifImageViews.get(position), refreshLayouts.get(position));
                        }
                        break;
                    case 2:
                        if (kuWoAdapter.getDefItemCount() == 0) {
                            gifImageViews.get(position).setVisibility(View.VISIBLE);
                            getKuWoSongTop(kuWoAdapter, gifImageViews.get(position), refreshLayouts.get(position));
                        }
                        break;
                    case 3:
                        if (koWoSingerTopAdapter.getDefItemCount() == 0) {
                            gifImageViews.get(position).setVisibility(View.VISIBLE);
                            getKuWoSingerTop(koWoSingerTopAdapter, gifImageViews.get(position), refreshLayouts.get(position));
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // setupWithViewPager links tab clicks and pager swipes; the tabs it creates are then
        // removed and replaced by one tab per entry of tabs, so the labels come from that array in
        // its order.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(requireActivity().getResources().getColor(R.color.mainColor));
        tabLayout.setTabTextColors(Color.parseColor("#bdc3c7"), requireActivity().getResources().getColor(R.color.mainColor));
        tabLayout.removeAllTabs();
        for (String fragmentTitle : tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(fragmentTitle));
        }

    }

    /**
     * Page number sent as pn in the KuWo singer request: starts at 1, reset to 1 by refresh,
     * raised by load-more and lowered again when a load-more fails.
     */
    int page3 = 1;
    /**
     * 获取QQ排行榜歌曲信息
     *
     */
    private void getQQSongTop(QQSongTopListAdapter adapter, LottieAnimationView view, SmartRefreshLayout refreshLayout) {
        // Each call re-registers the item click and refresh listeners and sends one request; a
        // click opens SongListActivity through startQQ with the clicked chart's name, id and
        // cover.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                QQSongTopListAdapter.QQSongTopData baseRecy = (QQSongTopListAdapter.QQSongTopData) adapter.getData().get(position);
                SongListActivity.startQQ(requireActivity(), 1, baseRecy.name, baseRecy.id, baseRecy.pic);
            }
        });
        String host = "qq2";
        String url = "/getTopLists";

            // The callback receives the reply text as data and hides the loading view before
            // anything else, so the animation disappears on success, failure and empty reply
            // alike.
            MusicApi.INSTANCE.getData(host, url, (data, r) -> {
                String title, id, pic;
                try {
                    view.setVisibility(View.GONE);
                    // An empty reply ends only the refresh and adds nothing, so the page stays
                    // empty and is fetched again the next time its tab is selected.
                    if (TextUtils.isEmpty(data)) {
                        Toast2("获取排行榜失败");
                        refreshLayout.finishRefresh(100);
                        return;
                    } else {
                        JSONObject object = new JSONObject(data);
                        // Charts are read from response.data.topList; getJSONObject, getJSONArray
                        // and getString throw when a key is missing, which the catch turns into a
                        // toast while keeping any charts already added.
                        JSONObject a2 = object.getJSONObject("response");
                        JSONObject b2 = a2.getJSONObject("data");
                        JSONArray c2 = b2.getJSONArray("topList");

                        for (int i = 0; i < c2.length(); i++) {
                            JSONObject d2 = c2.getJSONObject(i);
                            id = d2.getString("id");
                            pic = d2.getString("picUrl");
                            title = d2.getString("topTitle");
                            JSONArray songList = d2.getJSONArray("songList");
                            String song = "";
                            String song1 = "";
                            String song2 = "";
                            // Builds up to three preview lines from the first three songs.
                            // Example: songs (A, X) and (B, Y) give "1.A-X", "2.B-Y" and an empty
                            // third line; songs after the third are read but not shown.
                            for (int j = 0; j < songList.length(); j++) {
                                JSONObject jsonObject = songList.getJSONObject(j);
                                // Stops at the first song lacking a singer or song name, so later
                                // previews stay empty strings even if later songs are complete.
                                if (jsonObject.isNull("singername") || jsonObject.isNull("songname")) {
                                    break;
                                }
                                String singer = jsonObject.getString("singername");
                                String name = jsonObject.getString("songname");
                                if (j == 0)
                                    song = "1." + singer + "-" + name;
                                else if (j == 1)
                                    song1 = "2." + singer + "-" + name;
                                else if (j == 2) {
                                    song2 = "3." + singer + "-" + name;
                                }
                            }
                            QQSongTopListAdapter.QQSongTopData baseRecyclerData = new QQSongTopListAdapter.QQSongTopData();
                            baseRecyclerData.id = id;
                            baseRecyclerData.pic = pic;
                            baseRecyclerData.name = title;
                            baseRecyclerData.song1 = song;
                            baseRecyclerData.song2 = song1;
                            baseRecyclerData.song3 = song2;
                            adapter.addData(baseRecyclerData);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "getQQSongTop" + e.toString());
                    Toast2("获取排行榜失败");
                }
                // Reached after success and after a caught exception, but not after the
                // empty-reply return; both finish calls end their animation after 100 ms.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh(100);
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore(100);
                }

            });


        // Registered after the request is sent, so the refresh handler is in place however the
        // reply turns out.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout1) {
                // Clearing first matters: the callback appends with addData, so refreshing without
                // clear would list every chart twice.
                adapter.clear();
                view.setVisibility(View.VISIBLE);
                getQQSongTop(adapter,view,refreshLayout);
            }
        });
    }

    /**
     * Fetches the KuWo chart list in one request; a click opens SongListActivity through startKuWo
     * with the chart's name, id and cover.
     */
    private void getKuWoSongTop(KuWoSongTopListAdapter adapter, LottieAnimationView view, SmartRefreshLayout refreshLayout) {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                KuWoSongTopListAdapter.KuWoSongTopData baseRecy = (KuWoSongTopListAdapter.KuWoSongTopData) adapter.getData().get(position);
                SongListActivity.startKuWo(requireActivity(), 2, baseRecy.name, baseRecy.id, baseRecy.pic);
            }
        });
        String host = "kw";
        String url = "/kuwo/rank";
            MusicApi.INSTANCE.getData(host, url, (data, r) -> {
                String title, id, pic, intro, pub, listenCount;
                try {
                    view.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(data)) {
                        Toast2("获取排行榜失败");
                        refreshLayout.finishRefresh(100);
                        return;
                    } else {
                        // The reply's data array holds groups; the inner loop flattens every
                        // group's list into one run of items, and the group name is read but not
                        // stored.
                        JSONArray jsonArray = new JSONObject(data).getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String name = jsonObject.getString("name");
                            JSONArray jsonArray1 = jsonObject.getJSONArray("list");
                            // getString throws when a key is missing, so each entry needs
                            // sourceid, intro, name, id, source, pic and pub even though only four
                            // of them are stored; one bad entry ends parsing for the rest.
                            for (int i1 = 0; i1 < jsonArray1.length(); i1++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(i1);
                                id = jsonObject1.getString("sourceid");
                                intro = jsonObject1.getString("intro");
                                title = jsonObject1.getString("name");
                                listenCount = jsonObject1.getString("id");
                                String source = jsonObject1.getString("source");
                                pic = jsonObject1.getString("pic");
                                pub = jsonObject1.getString("pub");
                                KuWoSongTopListAdapter.KuWoSongTopData baseRecyclerData = new KuWoSongTopListAdapter.KuWoSongTopData();
                                baseRecyclerData.id = id;
                                baseRecyclerData.pic = pic;
                                baseRecyclerData.name = title;
                                baseRecyclerData.intro = intro;
                                adapter.addData(baseRecyclerData);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast2("获取排行榜失败");
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh(100);
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore(100);
                }
            });
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout1) {
                adapter.clear();
                view.setVisibility(View.VISIBLE);
                getKuWoSongTop(adapter, view, refreshLayout);
            }
        });
        // Load-more stays off here because the whole chart list comes back in one request.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Fetches the NetEase top lists into the two-column page; a click opens SongListActivity
     * through startNetEase with the list's title, id and cover.
     */
    private void getNetEaseSongTop(SongListGridListAdapter adapter, LottieAnimationView view, SmartRefreshLayout refreshLayout) {
        // NetEaseCloudApi.topList is only logged; the request itself goes to host "wy" with path
        // "/toplist".
        String url = NetEaseCloudApi.topList;
        String host = "wy";
        String url1 = "/toplist";

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Uses getItem instead of getData().get, but reads the same SongListItem at that
                // position.
                SongListGridListAdapter.SongListItem baseRecy = (SongListGridListAdapter.SongListItem) adapter.getItem(position);
                SongListActivity.startNetEase(requireActivity(), 1, baseRecy.title, baseRecy.id, baseRecy.img, "");
            }
        });
        Log.d(TAG, url);
        // This callback has no try/catch; parsing goes through the Json helper class instead of
        // direct org.json getters.
        MusicApi.INSTANCE.getData(host, url1, (data, r) -> {
            Log.d(TAG, data);
            String title, id, pic, intro;
            view.setVisibility(View.GONE);
            if (TextUtils.isEmpty(data)) {
                Toast2("获取排行榜失败");
                refreshLayout.finishRefresh(100);
                return;
            } else {
                // Items come from the top-level "list" array: coverImgUrl becomes img, description
                // becomes info, and id and name are copied as id and title.
                JSONArray a2 = Json.getArray(Json.newJSONObject(data), "list");
                for (int i = 0; i < Json.getArrayLength(a2); i++) {
                    JSONObject b2 = Json.getArrayObj(a2, i);
                    String updateFrequency = Json.getString(b2, "updateFrequency");
                    pic = Json.getString(b2, "coverImgUrl");
                    intro = Json.getString(b2, "description");
                    id = Json.getString(b2, "id");
                    title = Json.getString(b2, "name");
                    SongListGridListAdapter.SongListItem songListRecyclerData = new SongListGridListAdapter.SongListItem();
                    songListRecyclerData.id = id;
                    songListRecyclerData.img = pic;
                    songListRecyclerData.title = title;
                    songListRecyclerData.info = intro;
                    adapter.addData(songListRecyclerData);
                }

            }
            // Reached only when data was non-empty; the empty-reply branch returned after ending
            // the refresh.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh(100);
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore(100);
            }
        });
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout1) {
                adapter.clear();
                view.setVisibility(View.VISIBLE);
                getNetEaseSongTop(adapter, view, refreshLayout);
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }


    /**
     * Fetches one page of 100 KuWo singers per call; refresh restarts at page 1, load-more appends
     * the next page, and a click opens SongListActivity through startKuWo.
     */
    private void getKuWoSingerTop(KuWoSingerTopListAdapter adapter, LottieAnimationView view, SmartRefreshLayout refreshLayout) {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                KuWoSingerTopListAdapter.KuWoSingerTopData baseRecy = (KuWoSingerTopListAdapter.KuWoSingerTopData) adapter.getData().get(position);
                SongListActivity.startKuWo(requireActivity(), 0, baseRecy.name, baseRecy.id, baseRecy.pic);
            }
        });
        String host = "kw";
        // page3 is read when the URL is built. Example: with page3 = 2 the path is
        // /kuwo/singer?category=0&rn=100&pn=2; category and rn are fixed.
        String url = "/kuwo/singer?category=0&rn=100&pn=" + page3;
        MusicApi.INSTANCE.getData(host, url, (data, r) -> {
            String title, id, pic, intro, musicNum, artistFans;
            try {
                view.setVisibility(View.GONE);
                if (TextUtils.isEmpty(data)) {
                    Toast2("获取排行榜失败");
                    // Rolls back the page counter for a failed load-more so the next load-more
                    // asks for the same page again. Example: after pages 1 and 2, load-more sets
                    // page3 to 3, an empty reply sets it back to 2, and the next load-more
                    // requests 3 again.
                    if (refreshLayout.isLoading()) {
                        page3--;
                        refreshLayout.finishLoadMore(100);
                    }
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh(100);
                    }
                    return;
                } else {
                    JSONObject jsonObject = new JSONObject(data);
                    // Singers are read from data.artistList; a missing key throws into the catch,
                    // keeping singers already added.
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("artistList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        artistFans = jsonObject1.getString("artistFans");
                        pic = jsonObject1.getString("pic");
                        title = jsonObject1.getString("name");
                        intro = jsonObject1.getString("aartist");
                        id = jsonObject1.getString("id");
                        String albumNum = jsonObject1.getString("albumNum");
                        String mvNum = jsonObject1.getString("mvNum");
                        musicNum = jsonObject1.getString("musicNum");

                        KuWoSingerTopListAdapter.KuWoSingerTopData baseRecyclerData = new KuWoSingerTopListAdapter.KuWoSingerTopData();
                        baseRecyclerData.id = id;
                        baseRecyclerData.pic = pic;
                        baseRecyclerData.name = title;
                        // The subtitle joins song count and fan count. Example: musicNum "120" and
                        // artistFans "5000" give "120首歌曲  5000粉丝".
                        baseRecyclerData.intro = (musicNum + "首歌曲" + "  " + artistFans + "粉丝");
                        adapter.addData(baseRecyclerData);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast2("获取排行榜失败");
                // An exception during load-more also rolls back page3, matching the empty-reply
                // case; the finish calls below then end the animation.
                if (refreshLayout.isLoading()) {
                    page3--;
                }
            }
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh(100);
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore(100);
            }
        });
        // This is the only page that enables load-more; the KuWo chart and NetEase pages turn it
        // off.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout1) {
                // Resetting to 1 before clearing makes a refresh start from the first page, no
                // matter how many pages were loaded.
                page3 = 1;
                adapter.clear();
                view.setVisibility(View.VISIBLE);
                getKuWoSingerTop(adapter, view, refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout1) {
                // The counter is raised before the fetch, so the request asks for the next page
                // and its singers are appended after the current ones.
                page3++;
                getKuWoSingerTop(adapter, view, refreshLayout);
            }
        });
    }

}
