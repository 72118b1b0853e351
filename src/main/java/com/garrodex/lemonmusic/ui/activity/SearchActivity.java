/*
 * Provides a search screen that sends one keyword to several music sources, each shown on its own
 * ViewPager tab with a paged, pull-to-refresh list. A query can come from the text field, the
 * history list, the suggestion list or the launch Intent, and each path ends in search(), which
 * records history, resets every tab through initSearch() and fetches only the visible tab; other
 * tabs fetch when first selected, via pagingSearch(). Tab order, page views, adapters, refresh
 * layouts and empty views are all tied together by the source type codes in musicTypes, while
 * per-source page counters and isSearchMap track what has already been requested. Each network
 * callback drops its results if the shared keyword field has changed since the request, then
 * appends items and settles the refresh state through setLoadSate(). Row taps start playback
 * through MusicBinder, and row buttons queue a track, open an action menu or fetch and play its
 * video.
 */
package com.garrodex.lemonmusic.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.api.ApiManage;
import com.garrodex.lemonmusic.api.DownloadAipManage;
import com.garrodex.lemonmusic.api.MusicMvUtils;
import com.garrodex.lemonmusic.api.kugou.KuGouApi;
import com.garrodex.lemonmusic.app.App;
import com.garrodex.lemonmusic.entity.SearchHistory;
import com.garrodex.lemonmusic.entity.SearchHistory_;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.service.MusicBinder;
import com.garrodex.lemonmusic.ui.adapter.SearchHintListAdapter;
import com.garrodex.lemonmusic.ui.adapter.SearchListAdapter;
import com.garrodex.lemonmusic.ui.adapter.ViewPageAdapter;
import com.garrodex.lemonmusic.ui.base.MusicBaseActivity;
import com.garrodex.lemonmusic.ui.dialog.AddToSongListDialog;
import com.garrodex.lemonmusic.ui.dialog.SongListMenuDialog;
import com.garrodex.lemonmusic.utils.SettingUtils;
import com.garrodex.lemonmusic.utils.ShareUtil;
import com.garrodex.lemonmusic.utils.ToastUtil;
import com.garrodex.lemonmusic.utils.XpDialogUtils;
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil;

import io.objectbox.Box;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the listener for row taps, row-button taps, load-more and refresh gestures and the
 * search bar buttons, so every page shares the same handlers and each handler reads viewPageIndex
 * to tell which tab fired.
 */
public class SearchActivity extends MusicBaseActivity implements OnItemChildClickListener, OnItemClickListener, OnLoadMoreListener, OnRefreshListener, View.OnClickListener {

    /**
     * Query field; search code reads its text, and picking a history or suggestion row writes into
     * it.
     */
    private EditText et_search;
    /**
     * Tab titles, kept index-aligned with musicTypes; initSearchMode() rebuilds both together.
     */
    private String[] mTitles = null;
    /**
     * Source type codes in tab order. A tab position maps to its code here, and that code is the
     * key into refreshLayoutMap, adapterMap and EmptyViewMap.
     */
    private final List<Integer> musicTypes = new ArrayList<>();

    /**
     * Next page to request per source. Most start at 1, but netPage and kuGouPage start at 0;
     * initSearch() and refresh() restore these same starting values, and loadMore() adds one
     * before each further request.
     */
    int qqPage = 1;
    int netPage = 0;
    int kuWoPage = 1;
    int miGuPage = 1;
    int kuGouPage = 0;
    int erMengPage = 1;
    int maoErPage = 1;
    int easePage = 1;
    int qingMoPage = 1;

    /**
     * Position of the most recently selected tab; playAll(), loadMore(), refresh() and the source
     * methods read it to find the current source.
     */
    int viewPageIndex = 0;

    /**
     * Records which keyword/tab pairs have had their first page requested, keyed as keyword + "-"
     * + position, e.g. "rain-2". pagingSearch() skips a tab whose key is present, and initSearch()
     * clears the map for a new query.
     */
    Map<String, Integer> isSearchMap = new HashMap<>();
    /**
     * When true, the next pagingSearch() call resets it and returns without fetching anything.
     */
    private boolean isOneRoll;

    /**
     * Per-source widgets keyed by type code; setAdapter() fills them, and rebuilding the pages
     * replaces the entries under the same codes.
     */
    private final Map<Integer, RefreshLayout> refreshLayoutMap = new HashMap<>();
    private final Map<Integer, SearchListAdapter> adapterMap = new HashMap<>();
    private final Map<Integer, ImageView> EmptyViewMap = new HashMap<>();
    /**
     * Page views for the ViewPager, appended in musicTypes order so index i is the page for
     * musicTypes.get(i).
     */
    private final List<View> LayoutList = new ArrayList<>();


    /**
     * search_ls holds saved history and search_hint holds live suggestions; search() hides both
     * and shows tab_and_list_view.
     */
    private LinearLayout search_ls, search_hint;
    private RelativeLayout tab_and_list_view;

    private Context mContext;
    /**
     * Last submitted query. Every source callback compares its own query with this field and
     * discards its results when they differ, so a reply for a query that is no longer current
     * leaves the lists untouched.
     */
    private String keyword = "";
    /**
     * Mirrors the field's focus so that text set while the field is unfocused does not request
     * suggestions.
     */
    private boolean etIsFocus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Order matters: initSearchMode() must fill musicTypes and mTitles before initView()
        // builds the pages from them, and intentSearch() runs last because search() needs the
        // field, both panels and mLsAdapter to exist.
        showBottomPlayBar();
        initSearchMode();
        initView();
        initSearchHistory();
        intentSearch();
        // Reserves bottom padding equal to the play bar's height so the last result rows are not
        // hidden behind the bar.
        runOnUiThread(() -> tab_and_list_view.setPadding(0, 0, 0, getBottomPlayBarHigh()));
    }

    /**
     * Builds the history list from the stored SearchHistory records, newest first, and wires its
     * rows so a tap runs that keyword again.
     */
    private void initSearchHistory() {
        search_ls = findViewById(R.id.search_ls);
        RecyclerView recyclerView = findViewById(R.id.recycler_view_search_ls);
        mLsAdapter = new SearchHintListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mLsAdapter);
        mLsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String data = (String) adapter.getData().get(position);
                // Empty history entries are ignored; otherwise the row is copied into the field
                // and searched.
                if (!TextUtils.isEmpty(data)) {
                    et_search.setText(data);
                    search(data);
                }
            }
        });
        // After the user confirms, every stored history record is removed and the visible list is
        // emptied.
        findViewById(R.id.tvQKlS).setOnClickListener(view -> XpDialogUtils.showHintDialog(this, "提示", "是否删除所有历史记录?", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                App.getInstance().getSearchHistoryBoxStore().query().orderDesc(SearchHistory_.time).build().remove();
                mLsAdapter.clear();
            }
        }));
        // Sorting by time descending puts the most recent keyword at the top of the panel.
        List<SearchHistory> lsList = App.getInstance().getSearchHistoryBoxStore().query().orderDesc(SearchHistory_.time).build().find();
        mLsAdapter.clear();
        for (SearchHistory searchHistory : lsList) {
            mLsAdapter.addData(searchHistory.getKeyword());
        }
    }

    /**
     * Runs a search at launch when the starting Intent carries a non-empty "keyword" extra;
     * otherwise the results area stays hidden.
     */
    private void intentSearch() {
        if (getIntent() != null) {
            String keyword = getIntent().getStringExtra("keyword");
            if (!TextUtils.isEmpty(keyword)) {
                // Filling the field first matters because later code reads the query from it, e.g.
                // a mode switch searches et_search's text again.
                et_search.setText(keyword);
                search(keyword);
            }
        }
    }

    /**
     * Picks the tab order from the "searchMode" setting, defaulting to "music". Both branches add
     * the same eight codes in a different order, so switching modes reuses the same keys in the
     * per-source maps. Example: in music mode tab 0 is code 1 and runs searchQQ(); in the other
     * mode tab 0 is code 7 and runs searchMaoEr().
     */
    private void initSearchMode() {
        // Cleared first because this runs again whenever the user switches mode.
        musicTypes.clear();
        boolean searchMode = SettingUtils.getStringSetting("searchMode", "music").equals("music");
        if (searchMode) {
            mTitles = new String[]{"音乐1", "音乐2", "音乐4", "音乐3", "耳语", "耳语2", "放松", "情感"};
            musicTypes.add(1);
            musicTypes.add(0);
            musicTypes.add(3);
            musicTypes.add(11);
            musicTypes.add(7);
            musicTypes.add(6);
            musicTypes.add(8);
            musicTypes.add(9);
        } else {
            mTitles = new String[]{"耳语", "耳语2", "放松", "情感", "音乐1", "音乐2", "音乐4", "音乐3"};
            musicTypes.add(7);
            musicTypes.add(6);
            musicTypes.add(8);
            musicTypes.add(9);
            musicTypes.add(1);
            musicTypes.add(0);
            musicTypes.add(3);
            musicTypes.add(11);
        }
    }

    /**
     * Wires the back button, the search bar buttons and the query field, then builds the tab pages
     * from musicTypes.
     */
    private void initView() {
        ImageButton ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(view -> finish());
        tab_and_list_view = findViewById(R.id.tab_and_list_view);
        // Results stay hidden until the first search; search() shows them and the clear button
        // hides them again.
        tab_and_list_view.setVisibility(View.GONE);
        initSearchHint();
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.image_xx).setOnClickListener(this);
        findViewById(R.id.img_sp).setOnClickListener(this);
        et_search = findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text hides the suggestion panel; non-empty text asks for
                // suggestions only while the field has focus.
                if (s.toString().isEmpty()) {
                    search_hint.setVisibility(View.GONE);
                } else {
                    if (etIsFocus) {
                        searchHint(s.toString());
                    }
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Only the Enter key's down event submits. The keyboard is hidden first, and
                // returning true marks the action handled; other actions return false.
                if (keyEvent != null && KeyEvent.KEYCODE_ENTER == (keyEvent.getKeyCode()) && (keyEvent.getAction()) == KeyEvent.ACTION_DOWN) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                    String text = et_search.getText().toString();
                    if (text.length() == 0) {
                        Toast2("请输入关键字");
                    } else {
                        search(text);
                    }
                    return true;
                }
                return false;
            }
        });
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Keeps etIsFocus in step with the field so afterTextChanged() can tell typing
                // from programmatic text.
                etIsFocus = b;
            }
        });
        initTabAndViewPage();
    }

    /**
     * Sets up the live suggestion list with an empty-state view; tapping a suggestion searches for
     * it and closes the panel.
     */
    private void initSearchHint() {
        search_hint = findViewById(R.id.search_hint);
        RecyclerView recyclerView = findViewById(R.id.recycler_view_search_hint);
        searchHintListAdapter = new SearchHintListAdapter();
        searchHintListAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.include_null_search_view, null));
        recyclerView.setAdapter(searchHintListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        searchHintListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // With no suggestions there is nothing to read at this position, so the panel is
                // simply closed.
                if (adapter.getData().size() == 0) {
                    search_hint.setVisibility(View.GONE);
                    return;
                }
                String keyword = (String) adapter.getData().get(position);
                et_search.setText(keyword);
                search(keyword);
                search_hint.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Clears old suggestions and shows the panel at once, then requests tips for the URL-encoded
     * keyword from a remote endpoint.
     */
    private void searchHint(String keyword) {
        searchHintListAdapter.clear();
        search_hint.setVisibility(View.VISIBLE);
        String url = "http://searchtip.kugou.com/getSearchTip?MusicTipCount=5&MVTipCount=2&albumcount=2&keyword=" + Uri.encode(keyword);
        OkHttpUtil okHttpUtils = new OkHttpUtil();
        okHttpUtils.get(url, new OkHttpUtil.CallBack() {
            @Override
            public void onCallBack(String json, int code) {
                try {
                    // Replies can arrive after the user has typed more; only a reply whose keyword
                    // still matches the field is shown. Example: requests for "ra" and "rai" may
                    // both return, but once the field reads "rai" the "ra" reply is dropped.
                    if (!keyword.equals(et_search.getText().toString())) return;
                    searchHintListAdapter.clear();
                    // Each element of data carries a RecordDatas array, and every HintInfo string
                    // from every group is appended in order.
                    JSONArray data = new JSONObject(json).getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONArray record = data.getJSONObject(i).getJSONArray("RecordDatas");
                        for (int j = 0; j < record.length(); j++) {
                            String hintInfo = record.getJSONObject(j).getString("HintInfo");
                            searchHintListAdapter.addData(hintInfo);
                        }
                    }
                    // Hides the panel again when the reply produced no tips.
                    if (searchHintListAdapter.getDefItemCount() == 0) {
                        search_hint.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, leaving the panel as it was.
                    Log.e("searchHint", e + "");
                }
            }
        });
    }

    /**
     * searchHintListAdapter backs the live suggestion panel; mLsAdapter backs the saved history
     * panel.
     */
    private SearchHintListAdapter searchHintListAdapter;
    private SearchHintListAdapter mLsAdapter;

    /**
     * Moves the trimmed keyword to the top of history: older records with the same text are
     * deleted, a new one is stored with the current time, and the list is cut back once it exceeds
     * ten. Example: ten entries plus a new keyword give eleven, so the oldest is removed;
     * repeating an existing keyword deletes it first, so the count stays ten and nothing is
     * dropped.
     */
    private void addSearchHistory(String keyword) {
        Box<SearchHistory> boxStore = App.getInstance().getSearchHistoryBoxStore();
        boxStore.query(SearchHistory_.keyword.equal(keyword.trim())).orderDesc(SearchHistory_.time).build().remove();
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setKeyword(keyword.trim());
        searchHistory.setTime(System.currentTimeMillis());
        boxStore.put(searchHistory);
        List<SearchHistory> lsList = boxStore.query().orderDesc(SearchHistory_.time).build().find();
        if (lsList.size() > 10) {
            // Removes the single last record of the descending list, i.e. the oldest, which is
            // enough when the store held at most ten before this call.
            boxStore.remove(lsList.get(lsList.size() - 1).getId());
            lsList.remove(lsList.size() - 1);
        }
        // Redraws the history panel from the trimmed list.
        mLsAdapter.clear();
        for (SearchHistory searchHistory1 : lsList) {
            mLsAdapter.addData(searchHistory1.getKeyword());
        }
    }

    /**
     * Shared entry point for every way of submitting a query. keyword is stored before any request
     * starts because the callbacks compare against it; initSearch() then wipes every tab and
     * pagingSearch() fetches only the visible one.
     */
    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            Toast2("请输入关键字");
            return;
        }
        this.keyword = keyword;
        search_ls.setVisibility(View.GONE);
        search_hint.setVisibility(View.GONE);
        tab_and_list_view.setVisibility(View.VISIBLE);
        addSearchHistory(keyword);
        initSearch();
        pagingSearch(viewPageIndex);
    }

    @Override
    public void onClick(View v) {
        // Shows a two-item popup anchored to the button; the choice is saved to "searchMode", the
        // tabs are rebuilt in the new order and the current text is searched again.
        if (v.getId() == R.id.img_sp) {// 搜索优先模式
            new XPopup.Builder(this).hasShadowBg(false).isClickThrough(true).atView(v).asAttachList(new String[]{"音乐优先", "睡眠音优先"}, null, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    if (position == 0) {
                        SettingUtils.putStringSetting("searchMode", "music");
                        Toast2("已切换音乐优先");
                    } else {
                        SettingUtils.putStringSetting("searchMode", "audio");
                        Toast2("已切换耳语优先");
                    }
                    initSearchMode();
                    initTabAndViewPage();
                    // With an empty field search() only shows its prompt, but this call has
                    // already cleared every tab.
                    initSearch();
                    search(et_search.getText().toString());
                }
            }, 0, 0).show();
        } else if (v.getId() == R.id.image_xx) {// 清除
            et_search.setText("");
            if (search_hint.getVisibility() == View.VISIBLE) {
                search_hint.setVisibility(View.GONE);
            }
            if (search_ls.getVisibility() == View.GONE) {
                search_ls.setVisibility(View.VISIBLE);
            }
            if (tab_and_list_view.getVisibility() == View.VISIBLE) {
                tab_and_list_view.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.tv_search) {// 搜索
            // Search button submits the field's text, prompting when it is empty.
            if (et_search.getText().toString().length() == 0) {
                Toast2("请输入关键字");
            } else {
                search(et_search.getText().toString());
            }
        }
    }

    /**
     * Rebuilds one page per entry in musicTypes and binds them to the pager and tab strip with
     * mTitles, so both must already be set. Selecting a tab calls pagingSearch(), which fetches
     * that tab's first page once per keyword.
     */
    private void initTabAndViewPage() {
        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(LayoutList);
        // Emptied before refilling because setAdapter() appends each new page to this list.
        LayoutList.clear();
        for (int type : musicTypes) {
            initListView((RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_search_list_smartrefresh_layout, null, false), type);
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        SlidingTabLayout slidingTabLayout = findViewById(R.id.mSlidingTabLayout);
        viewPager.setAdapter(viewPageAdapter);
        // A new adapter shows page 0 without calling onPageSelected.
        viewPageIndex = viewPager.getCurrentItem();
        // Titles are matched to pages by index, so mTitles must stay aligned with musicTypes.
        slidingTabLayout.setViewPager(viewPager, mTitles);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pagingSearch(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Configures the pull-to-refresh container of one page and routes its gestures to this
     * activity, which then acts on whichever tab is current.
     */
    private void initListView(RelativeLayout view, int type) {

        RefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setDragRate(1f);
        refreshLayout.setFooterHeight(80f);
        refreshLayout.setFooterHeightPx(80);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Schedules the end of any running refresh or load-more after a 5000 ms delay.
        refreshLayout.finishRefresh(5000);
        refreshLayout.finishLoadMore(5000);

        setAdapter(recyclerView, refreshLayout, view, type);
    }

    /**
     * Creates the list adapter for one source with a footer, an empty view and a header holding
     * play-all buttons, then registers the adapter, empty image and refresh layout under the type
     * code and appends the page to LayoutList.
     */
    private void setAdapter(RecyclerView recyclerView, RefreshLayout refreshLayout, RelativeLayout view, int type) {

        SearchListAdapter adapter = new SearchListAdapter(this);
        adapterMap.put(type, adapter);
        adapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.include_foot_view, null));

        RelativeLayout emptyview = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.adapter_empty_view, null, false);
        ImageView imgBg = emptyview.findViewById(R.id.img_bg);
        // Only the empty view's image is kept; setLoadSate() shows it on failure and initSearch()
        // hides it again.
        EmptyViewMap.put(type, imgBg);
        adapter.setEmptyView(emptyview);

        // Taps on these three row buttons go to onItemChildClick(); taps elsewhere on a row go to
        // onItemClick().
        adapter.addChildClickViewIds(R.id.ivMenu, R.id.ivAdd, R.id.ivMv);
        LinearLayout header = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_search_list_header_view, null, false);
        header.findViewById(R.id.tvPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAll();
            }
        });
        header.findViewById(R.id.ivPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAll();
            }
        });
        adapter.setHeaderView(header);

        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(true);
        recyclerView.setFocusableInTouchMode(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        LayoutList.add(view);
        refreshLayoutMap.put(type, refreshLayout);
    }

    /**
     * Plays the current tab's results from the first track: the type code at viewPageIndex selects
     * the adapter, the first track starts, the whole list is added to the play list at index 0 and
     * the player screen opens. It returns early while the adapter has no items.
     */
    private void playAll() {
        int type = musicTypes.get(viewPageIndex);
        if (adapterMap.size() == 0) {
            return;
        }
        //noinspection ConstantConditions
        if (adapterMap.get(type).getDefItemCount() == 0) {
            return;
        }
        //noinspection ConstantConditions
        List<Music> musicList = adapterMap.get(type).getData();
        Music music = musicList.get(0);
        MusicBinder.getInstance().startMusic(music);
        MusicBinder.getInstance().addPlayList(0, musicList);
        Intent intent = new Intent(this, PlayerActivity.class);
        this.startActivity(intent);
    }

    /**
     * Resets state for a new query: page counters return to their start values, every tab's list
     * is cleared, every empty image is hidden, and isSearchMap is emptied so each tab fetches
     * again when shown.
     */
    private void initSearch() {
        qqPage = 1;
        netPage = 0;
        kuWoPage = 1;
        miGuPage = 1;
        kuGouPage = 0;
        erMengPage = 1;
        maoErPage = 1;
        easePage = 1;
        qingMoPage = 1;
        for (Integer key : adapterMap.keySet()) {
            //noinspection ConstantConditions
            adapterMap.get(key).clear();
        }
        for (Integer key : EmptyViewMap.keySet()) {
            //noinspection ConstantConditions
            EmptyViewMap.get(key).setVisibility(View.GONE);
        }
        isSearchMap.clear();
    }

    /**
     * Selects a tab and fetches its first page unless that was already requested for the current
     * keyword. viewPageIndex is set before the keyword check, so the tab is tracked even before
     * any search. Example: keyword "rain" on tab 3 gives key "rain-3"; the first visit stores it
     * and calls the source, and a later return to tab 3 finds it and does nothing.
     */
    private void pagingSearch(int position) {
        this.viewPageIndex = position;
        if (TextUtils.isEmpty(keyword)) return;
        String key = keyword + "-" + position;
        //noinspection ConstantConditions
        if (isOneRoll) {
            isOneRoll = false;
            return;
        }
        // The type code at this position picks the source method; each branch stores the key
        // before calling, so the next visit to the tab is skipped.
        switch (musicTypes.get(position)) {
            case 3:
                //网易
                if (!isSearchMap.containsKey(key)) {
                    isSearchMap.put(key, position);
                    searchNetEase(keyword);
                }
                break;
            case 0:
                //酷我
                if (!isSearchMap.containsKey(key)) {
                    isSearchMap.put(key, position);
                    searchKuwo(keyword);
                }
                break;
            case 11:
                //酷狗
                if (!isSearchMap.containsKey(key)) {
                    isSearchMap.put(key, position);
                    searchKuGou(keyword);
                }
                break;
            case 1:
                //QQ
                if (!isSearchMap.containsKey(key)) {
                    isSearchMap.put(key, position);
                    searchQQ(keyword);
                }
                break;
            case 4:
                //咪咕
                if (!isSearchMap.containsKey(key)) {
                    isSearchMap.put(key, position);
                    searchMiGu(keyword);
                }
                break;
            case 7:
                //猫耳
                if (!isSearchMap.containsKey(key)) {
                    isSearchMap.put(key, position);
                    searchMaoEr(keyword);
                }
                break;
            case 6:
                //二萌
                if (!isSearchMap.containsKey(key)) {
                    isSearchMap.put(key, position);
                    searchErMeng(keyword);
                }
                break;
            case 8:
                //怡音阁
                if (!isSearchMap.containsKey(key)) {
                    isSearchMap.put(key, position);
                    searchEase(keyword);
                }
                break;
            case 9:
                //倾墨
                if (!isSearchMap.containsKey(key)) {
                    isSearchMap.put(key, position);
                    searchQingMo(keyword);
                }
                break;
        }
    }

    /**
     * Requests the next page for the current tab. The counter advances and the source is called
     * only when the adapter already holds more than one item; the source method appends the new
     * results.
     */
    private void loadMore() {
        if (TextUtils.isEmpty(keyword)) return;
        switch (musicTypes.get(viewPageIndex)) {
            case 3:
                //网易
                //noinspection ConstantConditions
                if (adapterMap.get(musicTypes.get(viewPageIndex)).getDefItemCount() > 1) {
                    // Example: after the first request netPage is 0, so one load-more asks for
                    // page 1, while the same gesture on the code-1 tab moves qqPage from 1 to 2.
                    netPage += 1;
                    searchNetEase(keyword);
                }
                break;
            case 0:
                //酷我
                //noinspection ConstantConditions
                if (adapterMap.get(musicTypes.get(viewPageIndex)).getDefItemCount() > 1) {
                    kuWoPage += 1;
                    searchKuwo(keyword);
                }
                break;
            case 11:
                //酷狗
                //noinspection ConstantConditions
                if (adapterMap.get(musicTypes.get(viewPageIndex)).getDefItemCount() > 1) {
                    kuGouPage += 1;
                    searchKuGou(keyword);
                }
                break;
            case 1:
                //QQ
                //noinspection ConstantConditions
                if (adapterMap.get(musicTypes.get(viewPageIndex)).getDefItemCount() > 1) {
                    qqPage += 1;
                    searchQQ(keyword);
                }
                break;
            case 4:
                //咪咕
                //noinspection ConstantConditions
                if (adapterMap.get(musicTypes.get(viewPageIndex)).getDefItemCount() > 1) {
                    miGuPage += 1;
                    searchMiGu(keyword);
                }
                break;
            case 7:
                //猫耳
                //noinspection ConstantConditions
                if (adapterMap.get(musicTypes.get(viewPageIndex)).getDefItemCount() > 1) {
                    maoErPage += 1;
                    searchMaoEr(keyword);
                }
                break;
            case 6:
                //二萌
                //noinspection ConstantConditions
                if (adapterMap.get(musicTypes.get(viewPageIndex)).getDefItemCount() > 1) {
                    erMengPage += 1;
                    searchErMeng(keyword);
                }
                break;
            case 8:
                //怡音阁
                //noinspection ConstantConditions
                if (adapterMap.get(musicTypes.get(viewPageIndex)).getDefItemCount() > 1) {
                    easePage += 1;
                    searchEase(keyword);
                }
                break;
            case 9:
                //倾墨
                //noinspection ConstantConditions
                if (adapterMap.get(musicTypes.get(viewPageIndex)).getDefItemCount() > 1) {
                    qingMoPage += 1;
                    searchQingMo(keyword);
                }
                break;
        }
    }

    /**
     * Pull-to-refresh for the current tab: forgets its fetched key, clears its list, restores that
     * source's page counter to its start value and requests the first page again. Other tabs keep
     * their data.
     */
    private void refresh() {
        if (TextUtils.isEmpty(keyword)) return;
        isSearchMap.remove(keyword + "-" + viewPageIndex);
        adapterMap.get(musicTypes.get(viewPageIndex)).clear();
        switch (musicTypes.get(viewPageIndex)) {
            case 3:
                //网易
                netPage = 0;
                searchNetEase(keyword);
                break;
            case 0:
                //酷我
                kuWoPage = 1;
                searchKuwo(keyword);
                break;
            case 11:
                //酷狗
                kuGouPage = 0;
                searchKuGou(keyword);
                break;
            case 4:
                //咪咕
                miGuPage = 1;
                searchMiGu(keyword);
                break;
            case 1:
                //QQ
                qqPage = 1;
                searchQQ(keyword);
                break;
            case 7:
                //猫耳
                maoErPage = 1;
                searchMaoEr(keyword);
                break;
            case 6:
                //二萌
                erMengPage = 1;
                searchErMeng(keyword);
                break;
            case 8:
                //怡音阁
                easePage = 1;
                searchEase(keyword);
                break;
            case 9:
                //倾墨
                qingMoPage = 1;
                searchQingMo(keyword);
                break;
        }
    }

    /**
     * Fetches qqPage of results for code 1 and appends them to that tab's list.
     */
    private void searchQQ(String search) {
        if (search.length() == 0) return;
        //noinspection ConstantConditions
        RefreshLayout refreshLayout = refreshLayoutMap.get(1);
        SearchListAdapter adapter = adapterMap.get(1);
        // The key uses viewPageIndex rather than this source's own tab position, so it marks
        // whichever tab is current when the request starts.
        String key = search + "-" + viewPageIndex;
        isSearchMap.put(key, viewPageIndex);
        ApiManage.INSTANCE.qqSearch2(search, qqPage, musicList -> {
            // A reply for a query that is no longer current is discarded without touching the list
            // or the refresh state.
            if (!search.equals(keyword)) return;
            if (musicList.size() > 0) {
                //noinspection ConstantConditions
                adapter.addData(musicList);
                // Success is reported when the list now holds items; an empty reply counts as a
                // failure, which shows the empty image.
                setLoadSate(refreshLayout, adapter.getDefItemCount() != 0, 1);
            } else {
                setLoadSate(refreshLayout, false, 1);
            }
        });
    }

    /**
     * Same flow as searchQQ(), using netPage and the widgets stored under code 3.
     */
    private void searchNetEase(String search) {
        if (search.length() == 0) return;
        //noinspection ConstantConditions
        RefreshLayout refreshLayout = refreshLayoutMap.get(3);
        SearchListAdapter adapter = adapterMap.get(3);
        String key = search + "-" + viewPageIndex;
        isSearchMap.put(key, viewPageIndex);
        ApiManage.INSTANCE.searchNetEase(search, netPage, musicList -> {
            if (!search.equals(keyword)) return;
            if (musicList.size() > 0) {
                // Results are shuffled before being appended, so rows within each page do not
                // follow the reply's order.
                Collections.shuffle(musicList);
                //noinspection ConstantConditions
                adapter.addData(musicList);
                setLoadSate(refreshLayout, adapter.getDefItemCount() != 0, 3);
            } else {
                setLoadSate(refreshLayout, false, 3);
            }
        });
    }

    /**
     * Same flow for code 0 with kuWoPage; callers reach it only after checking that keyword is
     * non-empty.
     */
    private void searchKuwo(String search) {
        //noinspection ConstantConditions
        RefreshLayout refreshLayout = refreshLayoutMap.get(0);
        SearchListAdapter adapter = adapterMap.get(0);
        String key = search + "-" + viewPageIndex;
        isSearchMap.put(key, viewPageIndex);
        ApiManage.INSTANCE.searchKuWo(search, kuWoPage, musicList -> {
            if (!search.equals(keyword)) return;
            if (musicList.size() > 0) {
                //noinspection ConstantConditions
                adapter.addData(musicList);
                setLoadSate(refreshLayout, adapter.getDefItemCount() != 0, 0);
            } else {
                setLoadSate(refreshLayout, false, 0);
            }
        });
    }

    /**
     * Same flow for code 4 with miGuPage.
     */
    private void searchMiGu(String search) {
        //noinspection ConstantConditions
        RefreshLayout refreshLayout = refreshLayoutMap.get(4);
        SearchListAdapter adapter = adapterMap.get(4);
        String key = search + "-" + viewPageIndex;
        isSearchMap.put(key, viewPageIndex);
        ApiManage.INSTANCE.searchMiGu(search, miGuPage, musicList -> {
            if (!search.equals(keyword)) return;
            if (musicList.size() > 0) {
                //noinspection ConstantConditions
                adapter.addData(musicList);
                setLoadSate(refreshLayout, adapter.getDefItemCount() != 0, 4);
            } else {
                setLoadSate(refreshLayout, false, 4);
            }
        });
    }

    /**
     * Uses KuGouApi instead of ApiManage; kuGouPage starts at 0, so the first request asks for
     * page 0.
     */
    private void searchKuGou(String search) {
        //noinspection ConstantConditions
        RefreshLayout refreshLayout = refreshLayoutMap.get(11);
        SearchListAdapter adapter = adapterMap.get(11);
        String key = search + "-" + viewPageIndex;
        isSearchMap.put(key, viewPageIndex);
        KuGouApi.INSTANCE.search(search, kuGouPage, musicList -> {
            if (!search.equals(keyword)) return;
            if (musicList.size() > 0) {
                //noinspection ConstantConditions
                adapter.addData(musicList);
                setLoadSate(refreshLayout, adapter.getDefItemCount() != 0, 11);
            } else {
                setLoadSate(refreshLayout, false, 11);
            }
        });
    }

    /**
     * Same flow for code 6 with erMengPage.
     */
    private void searchErMeng(String search) {
        if (search.length() == 0) return;
        //noinspection ConstantConditions
        RefreshLayout refreshLayout = refreshLayoutMap.get(6);
        SearchListAdapter adapter = adapterMap.get(6);
        String key = search + "-" + viewPageIndex;
        isSearchMap.put(key, viewPageIndex);
        ApiManage.INSTANCE.searchErMeng(search, erMengPage, musicList -> {
            if (!search.equals(keyword)) return;
            if (musicList.size() > 0) {
                //noinspection ConstantConditions
                adapter.addData(musicList);
                setLoadSate(refreshLayout, adapter.getDefItemCount() != 0, 6);
            } else {
                setLoadSate(refreshLayout, false, 6);
            }
        });
    }

    /**
     * Same flow for code 7 with maoErPage.
     */
    private void searchMaoEr(String search) {
        if (search.length() == 0) return;
        //noinspection ConstantConditions
        RefreshLayout refreshLayout = refreshLayoutMap.get(7);
        SearchListAdapter adapter = adapterMap.get(7);
        String key = search + "-" + viewPageIndex;
        isSearchMap.put(key, viewPageIndex);
        ApiManage.INSTANCE.searchMaoEr(search, maoErPage, musicList -> {
            if (!search.equals(keyword)) return;
            if (musicList.size() > 0) {
                //noinspection ConstantConditions
                adapter.addData(musicList);
                setLoadSate(refreshLayout, adapter.getDefItemCount() != 0, 7);
            } else {
                setLoadSate(refreshLayout, false, 7);
            }
        });
    }

    /**
     * Same flow for code 8 with easePage.
     */
    private void searchEase(String search) {
        if (search.length() == 0) return;
        //noinspection ConstantConditions
        RefreshLayout refreshLayout = refreshLayoutMap.get(8);
        SearchListAdapter adapter = adapterMap.get(8);
        String key = search + "-" + viewPageIndex;
        isSearchMap.put(key, viewPageIndex);
        ApiManage.INSTANCE.searchEase(search, easePage, musicList -> {
            if (!search.equals(keyword)) return;
            if (musicList.size() > 0) {
                //noinspection ConstantConditions
                adapter.addData(musicList);
                setLoadSate(refreshLayout, adapter.getDefItemCount() != 0, 8);
            } else {
                setLoadSate(refreshLayout, false, 8);
            }
        });
    }

    /**
     * Same flow for code 9 with qingMoPage.
     */
    private void searchQingMo(String search) {
        if (search.length() == 0) return;
        //noinspection ConstantConditions
        RefreshLayout refreshLayout = refreshLayoutMap.get(9);
        SearchListAdapter adapter = adapterMap.get(9);
        String key = search + "-" + viewPageIndex;
        isSearchMap.put(key, viewPageIndex);
        ApiManage.INSTANCE.searchQingMo(search, qingMoPage, musicList -> {
            if (!search.equals(keyword)) return;
            if (musicList.size() > 0) {
                //noinspection ConstantConditions
                adapter.addData(musicList);
                setLoadSate(refreshLayout, adapter.getDefItemCount() != 0, 9);
            } else {
                setLoadSate(refreshLayout, false, 9);
            }
        });
    }

    /**
     * Settles a tab's refresh state after a reply. On success a running refresh or load-more ends
     * after 100 ms; on failure a toast is shown, the running gesture ends after 100 ms marked
     * unsuccessful with noMoreData false so loading stays available, and the tab's empty image
     * appears.
     */
    private void setLoadSate(RefreshLayout refreshLayout, boolean isSuc, int type) {
        if (isSuc) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh(100);
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore(100);
            }
        } else {
            Toast2("获取数据失败");
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh(100, false, false);
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore(100, false, false);
            }
            //noinspection ConstantConditions
            EmptyViewMap.get(type).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while suggestions are showing closes them and brings back the history panel instead
        // of leaving the screen; any other case uses the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (search_hint.getVisibility() == View.VISIBLE) {
                search_hint.setVisibility(View.GONE);
                search_ls.setVisibility(View.VISIBLE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns false, leaving menu item clicks unhandled here.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }

    /**
     * Row-button taps: ivAdd queues the track to play next, ivMv plays its video, and ivMenu opens
     * an action menu. The menu gets a sixth video entry only when the track has a videoId, so
     * positions 0 to 4 mean the same actions in both menus.
     */
    @Override
    // 在适配器中响应布局内某个子view的点击事件的方法
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        //noinspection unchecked
        Music music = ((List<Music>) adapter.getData()).get(position);
        if (view.getId() == R.id.ivAdd) {
            Toast2("已添加至播放队列", R.drawable.ic_ok);
            MusicBinder.getInstance().addNextPlay(music);
        } else if (view.getId() == R.id.ivMv) {
            playMv(music);
        } else if (view.getId() == R.id.ivMenu) {
            int[] ico;
            String[] strName;
            String[] gotoId;
            // Icon and label order must match the switch below, since the dialog reports only the
            // tapped position.
            if (!TextUtils.isEmpty(music.getVideoId())) {
                ico = new int[]{R.drawable.menu_add_play_list, R.drawable.menu_shoucang, R.drawable.menu_download, R.drawable.menu_share, R.drawable.menu_add_song_list, R.drawable.menu_mv};
                strName = new String[]{"下一首播放", "收藏", "下载", "分享", "添加歌单", "查看mv"};
                gotoId = new String[]{"1", "2", "3", "4", "5", "6"};
            } else {
                ico = new int[]{R.drawable.menu_add_play_list, R.drawable.menu_shoucang, R.drawable.menu_download, R.drawable.menu_share, R.drawable.menu_add_song_list};
                strName = new String[]{"下一首播放", "收藏", "下载", "分享", "添加歌单"};
                gotoId = new String[]{"1", "2", "3", "4", "5"};
            }

            new SongListMenuDialog(this, ico, strName) {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The base handler runs first, then the position is mapped to its action.
                    super.onItemClick(adapter, view, position);
                    switch (position) {
                        case 0: {
                            MusicBinder.getInstance().addNextPlay(music);
                            SearchActivity.this.Toast2("已添加至播放队列", R.drawable.ic_ok);
                            break;
                        }
                        case 1: {
                            SearchActivity.this.like(music);
                            break;
                        }
                        case 2: {
                            DownloadAipManage.download(SearchActivity.this.mContext, music);
                            break;
                        }
                        case 3: {
                            ShareUtil.shareMusic(SearchActivity.this.mContext, music);
                            break;
                        }
                        case 4: {
                            AddToSongListDialog addToSongListDialog = new AddToSongListDialog(SearchActivity.this);
                            addToSongListDialog.setMusic(music);
                            addToSongListDialog.showDialog();
                            break;
                        }
                        case 5: {
                            SearchActivity.this.playMv(music);
                            break;
                        }
                    }
                }
            }.showDialog();
        }
    }

    /**
     * Tapping a row starts that track at once and adds it to the play list at index 0.
     */
    @Override
    // 点击了某项的监听
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        //noinspection unchecked
        Music music = ((List<Music>) adapter.getData()).get(position);
        MusicBinder.getInstance().startMusic(music);
        MusicBinder.getInstance().addPlayList(0, music);
    }

    /**
     * Plays a track's video. A stored mvUrl is played at once; otherwise a loading dialog is shown
     * and the URL is fetched according to the track's type. On success audio is paused if playing,
     * the video starts, the URL is stored on the Music object, and the player's download button
     * queues a video download.
     */
    private void playMv(Music music) {
        if (!TextUtils.isEmpty(music.getMvUrl())) {
            //已有Url
            com.alvotix.PlayerActivity.playVideo(SearchActivity.this, music.getSinger() + "-" + music.getSongName(), music.getMvUrl(), "");
            com.alvotix.PlayerActivity.setDownloadClickListener((url, name) -> {
                ToastUtil.INSTANCE.Toast2(SearchActivity.this, "已添加下载");
                DownloadAipManage.downloadMv(SearchActivity.this, url, name);
            });
        } else {
            // 没有先去获取
            showLoadingDialog("获取中...");
            // Types 0, 1 and 3 each have a video lookup in MusicMvUtils; the same codes identify
            // those sources in musicTypes.
            switch (music.getType()) {
                case 0: {
                    MusicMvUtils.INSTANCE.getKuWoMv(music.getVideoId(), new MusicMvUtils.Callback() {
                        @Override
                        public void onResponse(String mvUrl) {
                            dismissLoadingDialog();
                            // Pauses audio first so the track and the video do not play at the
                            // same time.
                            if (MusicBinder.getInstance().getEngine().isPlaying())
                                MusicBinder.getInstance().getEngine().pause();
                            com.alvotix.PlayerActivity.playVideo(SearchActivity.this, music.getSinger() + "-" + music.getSongName(), mvUrl, "");
                            // Storing the URL on this Music object lets the next request for its
                            // video take the first branch and skip the lookup.
                            music.setMvUrl(mvUrl);
                            com.alvotix.PlayerActivity.setDownloadClickListener((url, name) -> {
                                ToastUtil.INSTANCE.Toast2(SearchActivity.this, "已添加下载");
                                DownloadAipManage.downloadMv(SearchActivity.this, url, name);
                            });
                        }

                        @Override
                        public void onFailure(IOException e) {
                            // Failure closes the loading dialog and shows a toast; nothing is
                            // stored, so a retry fetches again.
                            dismissLoadingDialog();
                            Toast2("获取Mv失败");
                        }
                    });
                    break;
                }
                case 1: {
                    MusicMvUtils.INSTANCE.getQQMusicMv(music.getVideoId(), new MusicMvUtils.Callback() {
                        @Override
                        public void onResponse(String mvUrl) {
                            dismissLoadingDialog();
                            if (MusicBinder.getInstance().getEngine().isPlaying())
                                MusicBinder.getInstance().getEngine().pause();
                            com.alvotix.PlayerActivity.playVideo(SearchActivity.this, music.getSinger() + "-" + music.getSongName(), mvUrl, "");
                            music.setMvUrl(mvUrl);
                            com.alvotix.PlayerActivity.setDownloadClickListener((url, name) -> {
                                ToastUtil.INSTANCE.Toast2(SearchActivity.this, "已添加下载");
                                DownloadAipManage.downloadMv(SearchActivity.this, url, name);
                            });
                        }

                        @Override
                        public void onFailure(IOException e) {
                            dismissLoadingDialog();
                            Toast2("获取Mv失败");
                        }
                    });
                    break;
                }
                case 3: {
                    MusicMvUtils.INSTANCE.getNetEaseMv(music.getVideoId(), new MusicMvUtils.Callback() {
                        @Override
                        public void onResponse(String mvUrl) {
                            dismissLoadingDialog();
                            if (MusicBinder.getInstance().getEngine().isPlaying())
                                MusicBinder.getInstance().getEngine().pause();
                            com.alvotix.PlayerActivity.playVideo(SearchActivity.this, music.getSinger() + "-" + music.getSongName(), mvUrl, "");
                            music.setMvUrl(mvUrl);
                            com.alvotix.PlayerActivity.setDownloadClickListener((url, name) -> {
                                ToastUtil.INSTANCE.Toast2(SearchActivity.this, "已添加下载");
                                DownloadAipManage.downloadMv(SearchActivity.this, url, name);
                            });
                        }

                        @Override
                        public void onFailure(IOException e) {
                            dismissLoadingDialog();
                            Toast2("获取Mv失败");
                        }
                    });
                    break;
                }
                // Types without a video lookup close the dialog and report failure straight away.
                default:
                    dismissLoadingDialog();
                    Toast2("获取Mv失败");
            }
        }
    }

    /**
     * Both gestures act only on the current tab, through loadMore() and refresh().
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    /**
     * Passes the track to MusicBinder.like() and then reads musicIsLike() to choose the toast, so
     * the message reflects the state after the call. A null track is ignored.
     */
    private void like(Music music) {
        if (music == null) return;
        MusicBinder.getInstance().like(music);
        if (MusicBinder.getInstance().musicIsLike(music)) {
            ToastUtil.INSTANCE.Toast3(this, "添加了收藏");
        } else {
            ToastUtil.INSTANCE.Toast3(this, "删除了收藏");
        }
    }
}
