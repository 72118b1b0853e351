/*
 * Shows a screen with three swipeable grids of song lists, each filled page by page from its own
 * ApiManage call: the home, hot (V2) and Dy lists. initView builds the three pages through
 * initList, which appends each page's view, refresh layout, loading animation and RecyclerView to
 * four parallel lists, so index 0, 1 and 2 in every list is the same tab. initTabAndViewPager then
 * gives viewList to the pager, so it must run after initView. The first grid is fetched at once;
 * the others are fetched only when their tab or page is shown while their adapter is empty. Each
 * fetch method also installs refresh and load-more listeners that reset or advance that tab's own
 * page counter and call the same method again.
 */
package com.garrodex.lemonmusic.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.api.ApiManage
import com.garrodex.lemonmusic.api.callback.KuWoSongListDataCallback
import com.garrodex.lemonmusic.entity.kuWoSongList.KuWoSongListItem
import com.garrodex.lemonmusic.ui.adapter.SongListSquareAdapter
import com.garrodex.lemonmusic.ui.adapter.ViewPageAdapter
import com.garrodex.lemonmusic.ui.base.MusicBaseActivity
import com.garrodex.lemonmusic.widget.MyGridLayoutManager
import com.garrodex.lemonmusic.widget.ViewPageTabLayout

/**
 * The three adapters, page counters, loading animations and refresh layouts are paired by tab
 * index: adapter with page and index 0, adapter2 with page2 and index 1, adapter3 with page3 and
 * index 2.
 */
class KuWoMoreSongListActivity : MusicBaseActivity() {
    private lateinit var adapter: SongListSquareAdapter
    private lateinit var adapter2: SongListSquareAdapter
    private lateinit var adapter3: SongListSquareAdapter
    /**
     * Index of the tab last selected by tab click or swipe; the title double-click uses it to pick
     * which RecyclerView to scroll.
     */
    private var currentPage = 0
    private var mCommonTabLayout: ViewPageTabLayout? = null
    private var viewPager: ViewPager? = null

    //从第几页开始
    private var page = 1
    /**
     * Page sent to getKuWoHotSongListV2, starting at 1, reset to 1 on refresh and incremented on
     * load-more.
     */
    private var page2 = 1
    /**
     * Page sent to getKuWoDySongList, following the same rules as page and page2.
     */
    private var page3 = 1

    //标题
    private val tabs = arrayOf("最新", "最热", "抖音")

    /**
     * Filled only by initList, in call order, so position i in each of these four lists belongs to
     * tab i; the tab and page listeners and the title double-click index them by position.
     */
    private val viewList = ArrayList<View>()
    private val gifImageViews = ArrayList<LottieAnimationView>()
    private val refreshLayouts = ArrayList<SmartRefreshLayout>()
    private val recyclerViews = ArrayList<RecyclerView>()

    /**
     * initView must come before initTabAndViewPager because the pager adapter is built from
     * viewList, and initData must come last because it moves the pager that the previous call
     * wires up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ku_wo_more_song_list)
        //显示底部播放条
        showBottomPlayBar()
        initView()
        initTabAndViewPager()
        initData()
    }

    /**
     * Returns false, so no menu item click is reported as handled here.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return false
    }

    /**
     * When the launching intent carries the extra "key" equal to "dy", the third tab is opened.
     * Setting currentItem to 2 fires the onPageSelected listener registered earlier, which starts
     * the Dy fetch because adapter3 is still empty.
     */
    private fun initData() {
        if (!TextUtils.isEmpty(intent.getStringExtra("key")) && intent.getStringExtra("key") == "dy") {
            viewPager?.currentItem = 2
        }
    }

    private fun initTabAndViewPager() {
        viewPager = findViewById(R.id.viewPager)
        val tabEntities = ArrayList<CustomTabEntity>()
        val viewPageAdapter = ViewPageAdapter(viewList)

        viewPager?.adapter = viewPageAdapter
        val length = tabs.size
        for (i in 0 until length) {
            // Copies the loop index so each anonymous tab entity keeps its own title index.
            val finalI = i
            tabEntities.add(object : CustomTabEntity {
                override fun getTabTitle(): String {
                    return tabs[finalI]
                }

                // Returning 0 for both icons leaves the tabs with text titles only.
                override fun getTabSelectedIcon(): Int {
                    return 0
                }

                override fun getTabUnselectedIcon(): Int {
                    return 0
                }
            })
        }
        //tab点击监听
        mCommonTabLayout = findViewById(R.id.mCommonTabLayout)
        mCommonTabLayout?.setTabData(tabEntities)
        mCommonTabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
            // A tab is fetched only while its adapter has no items, so moving back to a tab that
            // already has data keeps its list and page counter as they are.
            override fun onTabSelect(position: Int) {
                viewPager?.currentItem = position
                currentPage = position
                when (position) {
                    0 -> {
                        if (adapter.data.size == 0) {
                            gifImageViews[position].visibility = View.VISIBLE
                            getData(
                                adapter, gifImageViews[position],
                                refreshLayouts[position]
                            )
                        }
                    }
                    1 -> {
                        if (adapter2.data.size == 0) {
                            gifImageViews[position].visibility = View.VISIBLE
                            getData2(
                                adapter2, gifImageViews[position],
                                refreshLayouts[position]
                            )
                        }
                    }
                    2 -> {
                        if (adapter3.data.size == 0) {
                            gifImageViews[position].visibility = View.VISIBLE
                            getDataDy(
                                adapter3, gifImageViews[position],
                                refreshLayouts[position]
                            )
                        }
                    }
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })
        mCommonTabLayout?.setViewPage(viewPager)
        //ViewPage滑动监听
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // For page 0, the extra visibility check skips the fetch while the loading
                // animation is showing. initList leaves it visible until the first getData
                // response hides it, so swiping back to page 0 before that response does not send
                // a second request. An empty response hides the animation, which allows a retry
                // here.
                viewPager?.currentItem = position
                currentPage = position
                when (position) {
                    0 -> {
                        if (adapter.data.size == 0 && gifImageViews[position].visibility != View.VISIBLE) {
                            gifImageViews[position].visibility = View.VISIBLE
                            getData(
                                adapter, gifImageViews[position],
                                refreshLayouts[position]
                            )
                        }
                    }
                    1 -> {
                        if (adapter2.data.size == 0) {
                            gifImageViews[position].visibility = View.VISIBLE
                            getData2(
                                adapter2, gifImageViews[position],
                                refreshLayouts[position]
                            )
                        }
                    }
                    2 -> {
                        if (adapter3.data.size == 0) {
                            gifImageViews[position].visibility = View.VISIBLE
                            getDataDy(
                                adapter3, gifImageViews[position],
                                refreshLayouts[position]
                            )
                        }
                    }
                }
            }
        })
    }

    private fun initView() {
        findViewById<ImageView>(R.id.ivSearch).setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
        }
        findViewById<ImageButton>(R.id.ivBack).setOnClickListener {
            finish()
        }

        // Three adapters are created and passed through initList in tab order; that order fixes
        // which index each tab uses in the parallel lists.
        adapter = SongListSquareAdapter()
        initList(adapter)
        adapter2 = SongListSquareAdapter()
        initList(adapter2)
        adapter3 = SongListSquareAdapter()
        initList(adapter3)
        //默认加载第一页数据
        getData(
            adapter, gifImageViews[0],
            refreshLayouts[0]
        )
        //双击标题滑动至顶部
        findViewById<TextView>(R.id.tvTitle).setOnClickListener {
            // isDoubleClick is defined outside this class. The scroll is posted to the
            // RecyclerView so it runs after any pending layout, and it is skipped when the current
            // tab's list is empty. Any exception, such as a failed cast or a bad index, is only
            // logged.
            if (isDoubleClick(it)) {
                try {
                    recyclerViews[currentPage].post {
                        if ((recyclerViews[currentPage].adapter as SongListSquareAdapter).data.size != 0) {
                            recyclerViews[currentPage].smoothScrollToPosition(0)
                        }
                    }
                } catch (e: Exception) {
                    Log.d("isDoubleClick", e.toString())
                }
            }
        }
    }

    private fun initList(adapter: SongListSquareAdapter) {
        // Each call inflates a separate copy of the refresh-list layout, so every tab gets its own
        // RecyclerView, refresh layout and loading animation.
        val view = LayoutInflater.from(this).inflate(R.layout.include_refresh_layout_list,null, false) as FrameLayout
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        // Two-column grid.
        val gridLayoutManager = MyGridLayoutManager(this, 2)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = gridLayoutManager
        val refreshLayout: SmartRefreshLayout = view.findViewById(R.id.refreshLayout)
        //加载动画
        val gifImageView = view.findViewById<View>(R.id.lottie) as LottieAnimationView
        // The animation starts visible and stays that way until the first response for this tab
        // arrives in its fetch callback.
        gifImageView.visibility = View.VISIBLE
        //item点击事件
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position] as KuWoSongListItem
            SongListActivity.startKuWo(this,1, item.title, item.id, item.img)
        }
        // These four adds must stay in this order and happen once per call, or tab indices would
        // no longer line up across the lists.
        viewList.add(view)
        refreshLayouts.add(refreshLayout)
        gifImageViews.add(gifImageView)
        recyclerViews.add(recyclerView)
    }

    /**
     * 获取数据———酷我音乐
     */
    private fun getData(adapter: SongListSquareAdapter, lottieAnimationView: LottieAnimationView, refreshLayout: SmartRefreshLayout) {
        // The callback hides the animation, then handles two cases. An empty list shows a no-more
        // toast and finishes any running refresh or load-more with the success and no-more-data
        // flags false. A non-empty list is appended to the adapter and the running refresh or
        // load-more is finished normally, each after a 100 ms delay.
        ApiManage.getKuWoHomeSongList(page, object : KuWoSongListDataCallback {
            override fun onSongListItem(list: ArrayList<KuWoSongListItem>) {
                lottieAnimationView.visibility = View.GONE
                if (list.size == 0) {
                    Toast2("没有更多了")
                    if (refreshLayout.isRefreshing) {
                        refreshLayout.finishRefresh(100, false, false)
                    }
                    if (refreshLayout.isLoading) {
                        refreshLayout.finishLoadMore(100, false, false)
                    }
                } else {
                    addDataToAdapter(adapter,list)
                    if (refreshLayout.isRefreshing) {
                        refreshLayout.finishRefresh(100)
                    }
                    if (refreshLayout.isLoading) {
                        refreshLayout.finishLoadMore(100)
                    }
                }
            }
        })
        //设置是否可以下拉刷新
        refreshLayout.setEnableRefresh(true)
        //设置是否可以上拉加载
        refreshLayout.setEnableLoadMore(true)
        //设置底部不满一页是否自动加载下一页
        refreshLayout.setEnableAutoLoadMore(true)

        refreshLayout.setOnRefreshListener {
            // A refresh resets the counter to 1, empties the grid at once and shows the animation
            // before fetching again. Results from the new request are then appended to an empty
            // adapter.
            page = 1
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            lottieAnimationView.visibility = View.VISIBLE
            getData(adapter, lottieAnimationView, refreshLayout)
        }
        refreshLayout.setOnLoadMoreListener {
            // Load-more moves to the next page before the request. The counter is not decremented
            // if that page comes back empty.
            page++
            getData(adapter, lottieAnimationView, refreshLayout)
        }
    }

    /**
     * Appends list to the adapter, then calls notifyItemRangeChanged starting three rows before
     * the old end, clamped at 0, and passes data.size - 1 as the item count. For example, with 30
     * old items and 30 new ones, the start is 27 and the count is 59. With 0 old items and 20 new
     * ones, the start is -3, clamped to 0, and the count is 19.
     */
    fun addDataToAdapter(adapter: SongListSquareAdapter, list: ArrayList<KuWoSongListItem>) {
        //获取起点
        var positionStart = adapter.data.size
        //追加数据
        adapter.addData(list)
        //从追加位置前三项开始刷新
        if (adapter.data.size > 0){
            positionStart -= 3
            // The second argument of notifyItemRangeChanged is an item count, not an end position.
            adapter.notifyItemRangeChanged(if (positionStart>0) positionStart else 0,adapter.data.size-1)
        }
    }

    /**
     * 获取数据———酷我音乐
     */
    private fun getData2(adapter: SongListSquareAdapter, lottieAnimationView: LottieAnimationView, refreshLayout: SmartRefreshLayout) {
        // Same response handling as getData, but it reads and advances page2 and fills the second
        // tab's adapter.
        ApiManage.getKuWoHotSongListV2(page2, object : KuWoSongListDataCallback {
            override fun onSongListItem(list: ArrayList<KuWoSongListItem>) {
                lottieAnimationView.visibility = View.GONE
                if (list.size == 0) {
                    Toast2("没有更多了")
                    if (refreshLayout.isRefreshing) {
                        refreshLayout.finishRefresh(100, false, false)
                    }
                    if (refreshLayout.isLoading) {
                        refreshLayout.finishLoadMore(100, false, false)
                    }
                } else {
                    addDataToAdapter(adapter,list)
                    if (refreshLayout.isRefreshing) {
                        refreshLayout.finishRefresh(100)
                    }
                    if (refreshLayout.isLoading) {
                        refreshLayout.finishLoadMore(100)
                    }
                }
            }
        })
        //设置是否可以下拉刷新
        refreshLayout.setEnableRefresh(true)
        //设置是否可以上拉加载
        refreshLayout.setEnableLoadMore(true)
        //设置底部不满一页是否自动加载下一页
        refreshLayout.setEnableAutoLoadMore(true)

        refreshLayout.setOnRefreshListener {
            // Refresh for the second tab resets only page2; the other tabs' counters and lists are
            // left untouched.
            page2 = 1
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            lottieAnimationView.visibility = View.VISIBLE
            getData2(adapter, lottieAnimationView, refreshLayout)
        }
        refreshLayout.setOnLoadMoreListener {
            page2++
            getData2(adapter, lottieAnimationView, refreshLayout)
        }
    }

    /**
     * 获取数据———酷我音乐(抖音)
     */
    private fun getDataDy(adapter: SongListSquareAdapter, lottieAnimationView: LottieAnimationView, refreshLayout: SmartRefreshLayout) {
        // Same flow as getData, driven by page3 for the third tab. initData can start it directly
        // through the pager listener.
        ApiManage.getKuWoDySongList(
            page3,
            object : KuWoSongListDataCallback {
                override fun onSongListItem(list: ArrayList<KuWoSongListItem>) {
                    lottieAnimationView.visibility = View.GONE
                    if (list.size == 0) {
                        Toast2("没有更多了")
                        if (refreshLayout.isRefreshing) {
                            refreshLayout.finishRefresh(100, false, false)
                        }
                        if (refreshLayout.isLoading) {
                            refreshLayout.finishLoadMore(100, false, false)
                        }
                    } else {
                        addDataToAdapter(adapter, list)
                        if (refreshLayout.isRefreshing) {
                            refreshLayout.finishRefresh(100)
                        }
                        if (refreshLayout.isLoading) {
                            refreshLayout.finishLoadMore(100)
                        }
                    }
                }
            })
        //设置是否可以下拉刷新
        refreshLayout.setEnableRefresh(true)
        //设置是否可以上拉加载
        refreshLayout.setEnableLoadMore(true)
        //设置底部不满一页是否自动加载下一页
        refreshLayout.setEnableAutoLoadMore(true)

        refreshLayout.setOnRefreshListener {
            // Resets only page3, clears the third grid and shows its animation before fetching the
            // first page again.
            page3 = 1
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            lottieAnimationView.visibility = View.VISIBLE
            getDataDy(adapter, lottieAnimationView, refreshLayout)
        }
        refreshLayout.setOnLoadMoreListener {
            // Advances page3 before requesting the next Dy page; an empty reply leaves the counter
            // advanced.
            page3++
            getDataDy(adapter, lottieAnimationView, refreshLayout)
        }
    }

}
