/*
 * Builds the home tab from fragment_home. onCreateView wires the now-playing card to the shared
 * MusicBinder, attaches click shortcuts to other screens, and sets up the horizontal rows with
 * their adapters. A pull to refresh starts three loaders: the song-list rows, the songs row and
 * the ad state. Each network load raises the pending counter before its request and calls finished
 * in its callback, so the refresh spinner stops only when the last outstanding callback has run.
 * Other code updates the card through setCover, setPlayState and setPlayTitle.
 */
package com.garrodex.lemonmusic.ui.home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.util.Log
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.api.ApiManage
import com.garrodex.lemonmusic.api.DownloadAipManage
import com.garrodex.lemonmusic.api.MusicApi
import com.garrodex.lemonmusic.api.MusicMvUtils
import com.garrodex.lemonmusic.api.callback.KuWoSongListDataCallback
import com.garrodex.lemonmusic.api.callback.MusicArrayListCallback
import com.garrodex.lemonmusic.api.kugou.KuGouApi
import com.garrodex.lemonmusic.app.Config
import com.garrodex.lemonmusic.data.BannerData
import com.garrodex.lemonmusic.entity.QQSongListItem
import com.garrodex.lemonmusic.entity.kuWoSongList.KuWoSongListItem
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.service.MusicBinder
import com.garrodex.lemonmusic.ui.activity.AllWhiteNoiseActivity
import com.garrodex.lemonmusic.ui.activity.AppPromotionActivity
import com.garrodex.lemonmusic.ui.activity.KuWoMoreSongListActivity
import com.garrodex.lemonmusic.ui.activity.LikeActivity
import com.garrodex.lemonmusic.ui.activity.PlayerActivity
import com.garrodex.lemonmusic.ui.activity.SearchActivity
import com.garrodex.lemonmusic.ui.activity.SongListActivity
import com.garrodex.lemonmusic.ui.activity.allsongList.AllSongListActivity
import com.garrodex.lemonmusic.ui.activity.songListImport.SongListImportActivity
import com.garrodex.lemonmusic.ui.activity.songTop.SongTopActivity
import com.garrodex.lemonmusic.ui.adapter.HomeBannerAdapter
import com.garrodex.lemonmusic.ui.adapter.HomeEverydayAdapter
import com.garrodex.lemonmusic.ui.adapter.HomeKuGouSongListAdapter
import com.garrodex.lemonmusic.ui.adapter.HomeQQSongListAdapter
import com.garrodex.lemonmusic.ui.adapter.HomeSongListAdapter
import com.garrodex.lemonmusic.ui.base.MusicBaseFragment
import com.garrodex.lemonmusic.ui.dialog.AddToSongListDialog
import com.garrodex.lemonmusic.ui.dialog.NotificationPopup
import com.garrodex.lemonmusic.ui.dialog.SongListMenuDialog
import com.garrodex.lemonmusic.utils.ShareUtil
import com.garrodex.lemonmusic.utils.Utils
import com.garrodex.lemonmusic.widget.MarqueeTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import org.json.JSONObject
import java.io.IOException

/**
 * The home tab: the now-playing card, the shortcuts, the ad card and banner, the song-list rows
 * (KuWo, QQ, KuGou) and the songs row, with pull to refresh.
 */
class HomeFragment : MusicBaseFragment() {
    /**
     * Every view lookup goes through this inflated layout, so all lookups return null before
     * onCreateView has run.
     */
    private var root: View? = null
    private var ivCover: ImageView? = null
    private var tvTitle: MarqueeTextView? = null
    private var ivPlayOrPause: ImageButton? = null
    private var cvAd: CardView? = null
    private var flAppPromotion: View? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var banner: Banner<BannerData, HomeBannerAdapter>? = null
    private var kuWoAdapter: HomeSongListAdapter? = null
    private var everydayAdapter: HomeEverydayAdapter? = null
    /**
     * The QQ and KuGou adapters are created along with the fragment, while the KuWo and songs
     * adapters wait for initRows because they need a context.
     */
    private val qqAdapter = HomeQQSongListAdapter()
    private val kuGouAdapter = HomeKuGouSongListAdapter()
    /** Loads still running for the current pull to refresh. */
    private var pending = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.fragment_home, container, false)
        initPlayCard()
        initShortcuts()
        initRows()
        return root
    }

    private fun initPlayCard() {
        ivCover = root?.findViewById(R.id.ivCover)
        tvTitle = root?.findViewById(R.id.tvTitle)
        ivPlayOrPause = root?.findViewById(R.id.ivPlayOrPause)
        // The safe call means the tap does nothing while there is no binder instance.
        ivPlayOrPause?.setOnClickListener { MusicBinder.getInstance()?.playOrPause() }
        root?.findViewById<View>(R.id.ivPlay)?.setOnClickListener { open(PlayerActivity::class.java) }
        ivCover?.let { setAnimator(30000, it) }
        // Fills the card from whatever the binder already holds, so a tab created during playback
        // shows the current song. With no song, only the placeholder cover is set, and the title
        // and button keep their layout defaults.
        val music = MusicBinder.getInstance()?.music
        if (music != null) {
            setPlayTitle("${music.singer} - ${music.songName}")
            setCover(MusicBinder.getInstance()?.coverBitmap)
            // The comparison with true treats a missing binder or engine as paused.
            setPlayState(MusicBinder.getInstance()?.engine?.isPlaying == true)
        } else {
            setCover(null)
        }
    }

    private fun initShortcuts() {
        root?.findViewById<View>(R.id.rl_search)?.setOnClickListener { open(SearchActivity::class.java) }
        root?.findViewById<View>(R.id.ivNotification)?.setOnClickListener { NotificationPopup(requireContext()).popup() }
        root?.findViewById<View>(R.id.tvMusicTop)?.setOnClickListener { open(SongTopActivity::class.java) }
        flAppPromotion = root?.findViewById(R.id.flAppPromotion)
        flAppPromotion?.setOnClickListener { AppPromotionActivity.start(requireActivity()) }
        root?.findViewById<View>(R.id.ivAppPromotionClose)?.setOnClickListener { flAppPromotion?.visibility = View.GONE }
        root?.findViewById<View>(R.id.tvAllSongList)?.setOnClickListener { open(AllSongListActivity::class.java) }
        root?.findViewById<View>(R.id.tvKuWoSongListMore)?.setOnClickListener { open(KuWoMoreSongListActivity::class.java) }
        // Opens the same screen as the "more" link, but with the extra "key" set to "dy".
        root?.findViewById<View>(R.id.tvDy)?.setOnClickListener {
            startActivity(Intent(requireActivity(), KuWoMoreSongListActivity::class.java).putExtra("key", "dy"))
        }
        root?.findViewById<View>(R.id.tvLike)?.setOnClickListener { open(LikeActivity::class.java) }
        root?.findViewById<View>(R.id.tvSongImport)?.setOnClickListener { open(SongListImportActivity::class.java) }
        root?.findViewById<View>(R.id.tvWhite)?.setOnClickListener { open(AllWhiteNoiseActivity::class.java) }
        cvAd = root?.findViewById(R.id.cvAd)
        root?.findViewById<View>(R.id.ivAdClose)?.setOnClickListener { cvAd?.visibility = View.GONE }
    }

    private fun initRows() {
        val ctx = requireContext()
        banner = root?.findViewById(R.id.banner)
        // The banner starts with an empty adapter, and loadAd later fills it through setDatas.
        banner?.setAdapter(HomeBannerAdapter(ArrayList()))
        banner?.setOnBannerListener { data, _ -> Utils.openUrl(ctx, data.url) }
        // A row tap opens SongListActivity with the tapped list's title, id and cover. The QQ row
        // below does the same with its own fields.
        kuWoAdapter = HomeSongListAdapter(ctx).apply {
            setOnItemClickListener { _, _, i -> data[i].let { SongListActivity.startKuWo(ctx, 1, it.title, it.id, it.img) } }
        }
        row(R.id.recyclerView, kuWoAdapter!!)
        qqAdapter.setOnItemClickListener { _, _, i ->
            qqAdapter.data[i].let { SongListActivity.startQQ(ctx, 2, it.dissname, it.dissid, it.imgurl) }
        }
        row(R.id.recycler_view, qqAdapter)
        row(R.id.recycler_view2, kuGouAdapter)
        everydayAdapter = HomeEverydayAdapter(ctx).apply {
            // Registering these two ids sends taps on the menu and MV icons to the child-click
            // listener below, not to the row click.
            addChildClickViewIds(R.id.ivMenu, R.id.ivMv)
            setOnItemClickListener { _, _, i ->
                MusicBinder.getInstance().startMusic(data[i])
                // The queue gets a copy of the row's current songs together with the tapped index,
                // after the tapped song has been started.
                MusicBinder.getInstance().addPlayList(i, ArrayList(data))
                open(PlayerActivity::class.java)
            }
            // The MV icon fetches and plays the video. Any other registered child, which is only
            // ivMenu, opens the action menu.
            setOnItemChildClickListener { _, v, i -> if (v.id == R.id.ivMv) playMv(data[i]) else showMenu(data[i]) }
        }
        root?.findViewById<RecyclerView>(R.id.recyclerView2)?.let {
            // Songs are laid out in a grid of 3 rows that scrolls sideways.
            it.layoutManager = GridLayoutManager(ctx, 3, RecyclerView.HORIZONTAL, false)
            it.adapter = everydayAdapter
        }
        refreshLayout = root?.findViewById(R.id.refreshLayout)
        // Config.isShowAd is read at the moment of each refresh, not when the listener is set.
        refreshLayout?.setOnRefreshListener {
            getKuWoSongList()
            getKuWoNoBreak()
            loadAd(Config.isShowAd)
        }
    }

    /**
     * Gives the RecyclerView with this id a horizontal linear layout and the adapter. A missing
     * view is skipped.
     */
    private fun row(id: Int, adapter: RecyclerView.Adapter<*>) {
        root?.findViewById<RecyclerView>(id)?.let {
            it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            it.adapter = adapter
        }
    }

    private fun started() {
        pending++
    }

    /**
     * Pre-decrement, then clamp at zero, so an extra finished call cannot leave the counter
     * negative. Example: getKuWoSongList and getKuWoNoBreak together raise it to 4, and
     * finishRefresh runs only on the fourth callback, when the counter reaches 0. finishRefresh is
     * also called after loads that no pull started.
     */
    private fun finished() {
        if (--pending <= 0) {
            pending = 0
            refreshLayout?.finishRefresh()
        }
    }

    private fun showMenu(music: Music) {
        // Icons and titles are parallel arrays, and a tapped position indexes both of them, so the
        // two orders must match the when branches below.
        val icon = intArrayOf(
            R.drawable.menu_add_play_list, R.drawable.menu_shoucang, R.drawable.menu_download,
            R.drawable.menu_share, R.drawable.menu_add_song_list
        )
        val title = arrayOf("下一首播放", "收藏", "下载", "分享", "添加歌单")
        object : SongListMenuDialog(requireContext(), icon, title) {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The base dialog's handler runs first, and then the action for the tapped
                // position.
                super.onItemClick(adapter, view, position)
                when (position) {
                    0 -> {
                        MusicBinder.getInstance().addNextPlay(music)
                        Toast2("已添加至播放队列")
                    }
                    1 -> {
                        MusicBinder.getInstance().like(music)
                        Toast2("已添加收藏")
                    }
                    2 -> DownloadAipManage.download(requireActivity(), music)
                    3 -> ShareUtil.shareMusic(requireActivity(), music)
                    // The song is set on the dialog before it is shown.
                    4 -> AddToSongListDialog(requireActivity()).also { it.music = music }.showDialog()
                }
            }
        }.showDialog()
    }

    private fun playMv(music: Music) {
        MusicMvUtils.getKuWoMv(music.videoId, object : MusicMvUtils.Callback {
            override fun onResponse(url: String) {
                // The MV URL arrives asynchronously. The fragment may have been detached by then,
                // and requireActivity would then throw.
                if (!isAdded) return
                // Audio playback is paused before the video opens, so the two do not play at once.
                if (MusicBinder.getInstance().engine?.isPlaying() == true) {
                    MusicBinder.getInstance().playOrPause()
                }
                // Uses the video player's PlayerActivity, a different class from the audio
                // PlayerActivity imported above. The title is "singer-songName".
                com.alvotix.PlayerActivity.playVideo(requireActivity(), music.singer + "-" + music.songName, url, "")
            }

            override fun onFailure(e: IOException) {
                if (isAdded) Toast2("获取MV失败")
            }
        })
    }

    private fun open(activity: Class<*>) {
        startActivity(Intent(requireActivity(), activity))
    }

    /** The cover of the playing song; null shows the bundled placeholder. */
    fun setCover(bitmap: Bitmap?) {
        // Returns without effect if the card has not been inflated yet.
        val iv = ivCover ?: return
        // When no bitmap is given, the placeholder is decoded again on every call.
        iv.setImageBitmap(bitmap ?: BitmapFactory.decodeResource(resources, R.drawable.player_cover))
    }

    fun setPlayState(playing: Boolean) {
        ivPlayOrPause?.setImageResource(if (playing) R.drawable.home_player_pause else R.drawable.home_player_start)
    }

    fun setPlayTitle(title: String) {
        tvTitle?.text = title
    }

    /**
     * Shows the ad card only when the config allows ads; the banner and the strip show the
     * server's app promotion when it is switched on.
     */
    fun loadAd(isShowAd: Boolean) {
        // The ad card depends only on the flag. The banner and strip below depend on the server
        // promotion, independent of that flag.
        cvAd?.visibility = if (isShowAd) View.VISIBLE else View.GONE
        val p = Config.appPromotion
        // items holds zero or one entry. Example: with isShow true, it holds one BannerData built
        // from the promotion's image, download URL, name and icon, so the banner and strip become
        // visible. Otherwise both are hidden.
        val items = if (p?.isShow == true) listOf(BannerData(p.appContentImage, p.appDownloadUrl, p.appName, p.appIcon)) else listOf()
        banner?.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        banner?.setDatas(items)
        flAppPromotion?.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        // The strip's title is set even when the strip is hidden. With no promotion config it
        // becomes null, which clears the text.
        root?.findViewById<TextView>(R.id.tvAppPromotionTitle)?.text = p?.promotionTitle
    }

    /** Loads the song-list rows: KuWo (page 1 of the square), QQ hot lists and KuGou themes. */
    fun getKuWoSongList() {
        // Each of the three requests is paired with exactly one finished call in its own callback.
        started()
        ApiManage.getKuWoHomeSongList(1, object : KuWoSongListDataCallback {
            override fun onSongListItem(list: ArrayList<KuWoSongListItem>) {
                kuWoAdapter?.setList(list)
                finished()
            }
        })
        started()
        // The response is parsed as response.data.list. Each entry needs dissid, dissname, imgurl
        // and an integer listennum.
        MusicApi.getDataKt("qq2", "/getSongLists?categoryId=10000000&page=1") { body, _ ->
            val list = ArrayList<QQSongListItem>()
            try {
                val array = JSONObject(body).getJSONObject("response").getJSONObject("data").getJSONArray("list")
                for (i in 0 until array.length()) {
                    val o = array.getJSONObject(i)
                    list.add(QQSongListItem().apply {
                        dissid = o.getString("dissid")
                        dissname = o.getString("dissname")
                        imgurl = o.getString("imgurl")
                        listennum = o.getInt("listennum")
                    })
                }
            } catch (e: Exception) {
                // On any parse error, the entries read before the failure are kept. The adapter is
                // still updated and finished still runs.
                Log.e(TAG, "getQQSongList $e")
            }
            qqAdapter.setList(list)
            finished()
        }
        started()
        KuGouApi.getKuGouThemeSongList { list ->
            kuGouAdapter.setList(list)
            finished()
        }
    }

    /** Loads the songs row: the songs of the first KuWo chart. */
    fun getKuWoNoBreak() {
        started()
        MusicApi.getDataKt("kw", "/kuwo/rank") { body, _ ->
            val topId = try {
                // Takes sourceid from the first entry of the first chart group's list. Any missing
                // level or key gives null.
                JSONObject(body).getJSONArray("data").getJSONObject(0).getJSONArray("list").getJSONObject(0).getString("sourceid")
            } catch (e: Exception) {
                Log.e(TAG, "getKuWoNoBreak $e")
                null
            }
            if (topId == null) {
                // On failure the songs row is cleared, and finished is called so the spinner can
                // still stop.
                everydayAdapter?.setList(null)
                finished()
                return@getDataKt
            }
            // The chart id feeds a second request. The counter was raised only once for this
            // chain, so finished is called once, when the songs arrive.
            ApiManage.getKuwoTopMusicData(topId, object : MusicArrayListCallback {
                override fun onMusicList(list: ArrayList<Music>) {
                    everydayAdapter?.setList(list)
                    finished()
                }
            })
        }
    }

    companion object {
        private const val TAG = "HomeFragment"
    }
}
