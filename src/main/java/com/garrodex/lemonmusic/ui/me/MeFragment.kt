/*
 * Builds the profile tab. It shows a blurred title bar, cards that open the liked, history and
 * local-music screens with the newest song's cover, the saved account summary, and a list of
 * custom song lists kept in an ObjectBox box. Song lists are created, renamed and deleted through
 * input and hint dialogs. Each change writes to the box, and then loadCustomSongList rebuilds the
 * adapter from a new query ordered newest first. Covers, lists and user info load once in initView
 * and again each time the fragment is shown after being hidden.
 */
package com.garrodex.lemonmusic.ui.me

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.app.App
import com.garrodex.lemonmusic.app.Config
import com.garrodex.lemonmusic.entity.CustomSongList
import com.garrodex.lemonmusic.entity.CustomSongList_
import com.garrodex.lemonmusic.entity.music.LikeMusic
import com.garrodex.lemonmusic.entity.music.LikeMusic_
import com.garrodex.lemonmusic.entity.music.LocalMusic
import com.garrodex.lemonmusic.entity.music.LocalMusic_
import com.garrodex.lemonmusic.entity.music.PlayHistoryMusic
import com.garrodex.lemonmusic.entity.music.PlayHistoryMusic_
import com.garrodex.lemonmusic.ui.activity.CustomSongListActivity
import com.garrodex.lemonmusic.ui.activity.LikeActivity
import com.garrodex.lemonmusic.ui.activity.PlayHistoryActivity
import com.garrodex.lemonmusic.ui.activity.SettingsActivity
import com.garrodex.lemonmusic.ui.activity.SongListActivity
import com.garrodex.lemonmusic.ui.activity.localMusic.LocalMusicActivity
import com.garrodex.lemonmusic.ui.activity.netEaseUserInfo.NetEaseUserSongListActivity
import com.garrodex.lemonmusic.ui.activity.songListImport.SongListImportActivity
import com.garrodex.lemonmusic.ui.activity.songListImport.SongListImportDialog
import com.garrodex.lemonmusic.ui.adapter.CustomSongListAdapter
import com.garrodex.lemonmusic.ui.adapter.playPageAdapter.MusicCoverLoader
import com.garrodex.lemonmusic.ui.base.MusicBaseFragment
import com.garrodex.lemonmusic.utils.GlideRoundTransform
import com.garrodex.lemonmusic.utils.SettingUtils
import com.garrodex.lemonmusic.utils.Utils
import com.garrodex.lemonmusic.utils.XpDialogUtils

import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur

import io.objectbox.Box

import org.json.JSONObject

class MeFragment : MusicBaseFragment() {
    private var param1: String? = null
    private var param2: String? = null

    private var root: View? = null
    private var llContent: LinearLayout? = null
    private var ivLs: ImageView? = null
    private var ivLikeCover: ImageView? = null
    private var ivLocal: ImageView? = null
    private val adapter: CustomSongListAdapter = CustomSongListAdapter()
    private var ivUserHeadPortrait: ImageView? = null
    private var tvUserName: TextView? = null
    private var tvLv: TextView? = null
    private var tvGz: TextView? = null
    private var tvFs: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // Each new MeFragment overwrites this static reference in onCreate.
        instantiation = this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(R.layout.fragment_me, container, false)
        initView()
        return root
    }

    private fun initView() {
        root?.findViewById<ImageButton>(R.id.ivShare)?.setOnClickListener {
            // Shares the app name as the title, with Config.shareContent as both the text and the
            // description.
            Utils.shareMsg(
                activity, requireActivity().resources.getString(
                    R.string.app_name
                ), Config.shareContent, Config.shareContent, ""
            )
        }
        root?.findViewById<ImageButton>(R.id.ivSetting)?.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    SettingsActivity::class.java
                )
            )
        }

        ivUserHeadPortrait = root?.findViewById(R.id.ivUserHeadPortrait)
        tvUserName = root?.findViewById(R.id.tvUserName)
        tvLv = root?.findViewById(R.id.tvLv)
        tvGz = root?.findViewById(R.id.tvGz)
        tvFs = root?.findViewById(R.id.tvFs)

        root?.findViewById<ConstraintLayout>(R.id.clUserInfo)
            ?.setOnClickListener(View.OnClickListener {
                startActivity(
                    Intent(
                        requireActivity(),
                        NetEaseUserSongListActivity::class.java
                    )
                )
            })

        root?.findViewById<ImageButton>(R.id.ivInput)
            ?.setOnClickListener(View.OnClickListener {
                startActivity(
                    Intent(
                        requireActivity(),
                        SongListImportActivity::class.java
                    )
                )
            })

        val blurView = root?.findViewById<BlurView>(R.id.blurView)
        val decorView = activity?.window?.decorView
        // The cast needs an attached activity with a decor view. onCreateView, which calls
        // initView, runs while one exists.
        val rootView = decorView?.findViewById<View>(android.R.id.content) as ViewGroup
        val windowBackground = decorView?.background

        // The blur draws the window content behind the title bar at radius 20 and updates
        // automatically. The window background fills the frame before blurring.
        blurView?.setupWith(rootView)
            ?.setFrameClearDrawable(windowBackground)
            ?.setBlurAlgorithm(RenderScriptBlur(activity))
            ?.setBlurRadius(20f)
            ?.setBlurAutoUpdate(true)
            ?.setHasFixedTransformationMatrix(true)

        // The blur view is registered as the title bar, and the navigation bar takes the main
        // background color.
        ImmersionBar.with(this)
            .titleBar(blurView)
            .navigationBarColor(R.color.main_bg_color)
            .init()

        ivLs = root?.findViewById(R.id.ivLs)
        llContent = root?.findViewById(R.id.llContent)
        // Push the content below the blurred title bar
        blurView?.let {
            llContent?.let { it1 ->
                setTopPadding(
                    it1,
                    it
                )
            }
        }

        // The liked, history and local cards each open their own screen, and their covers are
        // loaded separately below.
        root?.findViewById<CardView>(R.id.cvLike)?.setOnClickListener {
            val intent = Intent(
                activity,
                LikeActivity::class.java
            )
            startActivity(intent)
        }

        root?.findViewById<CardView>(R.id.cvLs)?.setOnClickListener {
            val intent = Intent(
                activity,
                PlayHistoryActivity::class.java
            )
            startActivity(intent)
        }

        ivLikeCover = root?.findViewById(R.id.ivLikeCover)
        ivLocal = root?.findViewById(R.id.ivLocal)

        root?.findViewById<CardView>(R.id.cvLocal)?.setOnClickListener(View.OnClickListener {
            val intent = Intent(
                requireActivity(),
                LocalMusicActivity::class.java
            )
            startActivity(intent)
        })

        root?.findViewById<ImageButton>(R.id.ivAdd)?.setOnClickListener(View.OnClickListener {
            val bsSongList: Box<CustomSongList>? = App.instance.customSongListBoxStore
            // The suggested name counts the lists stored so far. Example: with 3 stored lists, the
            // dialog offers "新建歌单4".
            val defaultTitle =
                "新建歌单" + (bsSongList?.all?.size?.plus(1))
            XpDialogUtils.showTextInputDialog(
                requireActivity(),
                "新建歌单",
                defaultTitle,
                "输入歌单名"
            ) { title ->
                try {
                    // An empty entry only shows a toast, and nothing is stored.
                    if (TextUtils.isEmpty(title)) {
                        Toast2("请输入歌单名")
                        return@showTextInputDialog
                    }

                    // A new list starts with the JSON {"songList":[]}, which holds no songs.
                    val jsAr = JsonArray()
                    val jsSongList = JsonObject()
                    jsSongList.add("songList", jsAr)
                    val jsonText = jsSongList.toString()

                    val customSongList = CustomSongList()
                    customSongList.cover = ""
                    // The "local" prefix marks the list as user-made, and the item click below
                    // uses it to choose the screen. Example: with 3 lists, the url becomes
                    // "local4".
                    customSongList.url =
                        "local" + (bsSongList?.all?.size?.plus(1))
                    customSongList.jsonText = jsonText
                    customSongList.title = title.trim()
                    // The creation time is the key that loadCustomSongList orders by, so a new
                    // list appears first.
                    customSongList.time = System.currentTimeMillis()
                    bsSongList?.put(customSongList)

                    // The adapter is rebuilt from the box, not patched, so it shows exactly what
                    // was stored.
                    loadCustomSongList()
                } catch (e: Exception) {
                    // Any failure is only printed, and the adapter is not reloaded.
                    e.printStackTrace()
                }
            }
        })


        val rv: RecyclerView? = root?.findViewById(R.id.recyclerView)
        rv?.layoutManager = LinearLayoutManager(requireActivity())
        rv?.adapter = adapter

        adapter.ivMenuIsShow = true
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position] as CustomSongListAdapter.Item
            val id = item.customSongList?.id
            val url = item.customSongList?.url
            // A url without the "local" prefix belongs to an imported list. Its saved JSON goes
            // into SongListImportDialog's static field before SongListActivity.startQQ opens, with
            // the url passed as the id. A local list opens CustomSongListActivity by its box id.
            // An item with no url does nothing.
            url?.let { url ->
                if (!url.startsWith("local")) {
                    SongListImportDialog.songListJsonData = item.customSongList?.jsonText
                    SongListActivity.startQQ(
                        requireActivity(),
                        2,
                        item.customSongList!!.title,
                        url,
                        item.customSongList!!.cover
                    )
                } else {
                    id?.let {
                        CustomSongListActivity.start(
                            requireActivity(),
                            id,
                            0
                        )
                    }
                }
            }
        }
        // Registers the menu icon for child clicks. The adapter's own listener then reports the
        // tapped item through onMenuClick.
        adapter.addChildClickViewIds(R.id.ivMenu)
        adapter.setOnChildClickListener(object : CustomSongListAdapter.OnChildClickListener {
            override fun onMenuClick(item: CustomSongListAdapter.Item) {
                val bsSongList: Box<CustomSongList>? = App.instance.customSongListBoxStore
                val ss = arrayOf("修改名称", "删除歌单")

                // The choice is matched by its label text, so the labels in ss must match the
                // strings tested below.
                XPopup.Builder(requireActivity()).isDarkTheme(true).asBottomList("请选择操作",
                    ss
                ) { position, text ->
                    if (text == "修改名称") {
                        // The current title is the starting text. Unlike creation, the new title
                        // is stored as typed, without trimming.
                        XpDialogUtils.showTextInputDialog(
                            requireActivity(),
                            "修改名称",
                            item.customSongList?.title,
                            "输入歌单名"
                        ) { title ->
                            try {
                                if (TextUtils.isEmpty(title)) {
                                    Toast2("请输入歌单名")
                                    return@showTextInputDialog
                                }
                                item.customSongList?.title = title
                                item.customSongList?.let { bsSongList?.put(it) }
                                loadCustomSongList()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else if (text == "删除歌单") {
                        // The list is removed from the box only after the user confirms, and the
                        // rows are then reloaded.
                        XpDialogUtils.showHintDialog(
                            requireActivity(), "提示", "是否删除该歌单?"
                        ) {
                            item.customSongList?.let { bsSongList?.remove(it) }
                            loadCustomSongList()
                        }
                    }
                }.show()
            }
        })

        loadLikeCover()
        loadLocalCover()
        loadHistoryCover()
        loadCustomSongList()
        upDataUserInfo()
    }


    /**
     * Rebuilds the custom-list rows from the box, newest first. The box must exist, because the
     * query result is dereferenced with !!.
     */
    fun loadCustomSongList() {
        // Clearing and notifying first means a reload after a deletion leaves no stale rows
        // behind.
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        val bsSongList: Box<CustomSongList>? = App.instance.customSongListBoxStore
        val list = bsSongList?.query()?.orderDesc(CustomSongList_.time)?.build()?.find()
        for (s in list!!) {
            val bean = CustomSongListAdapter.Item()
            bean.customSongList = s
            adapter.addData(bean)
        }
    }

    /**
     * Shows the cover of the most recently liked song. With no liked songs, whatever image is
     * already in the view stays.
     */
    private fun loadLikeCover() {
        val bsLike: Box<LikeMusic>? = App.instance.likeMusicBoxStore
        val like =
            bsLike?.query()?.orderDesc(LikeMusic_.time)
                ?.build()?.find()
        if (like != null && like.size > 0) {
            ivLikeCover?.let {
                MusicCoverLoader.loadCover(requireActivity(), it, like[0].toMusic())
            }
        }
    }

    /**
     * Same pattern for local music: the newest entry by time supplies the cover.
     */
    private fun loadLocalCover() {
        val bsLocal: Box<LocalMusic>? = App.instance.localMusicBoxStore
        val local =
            bsLocal?.query()
                ?.orderDesc(LocalMusic_.time)?.build()
                ?.find()
        if (local != null && local.size > 0) {
            ivLocal?.let {
                MusicCoverLoader.loadCover(requireActivity(), it, local[0].toMusic())
            }
        }
    }

    /**
     * Same pattern for play history: the most recently played song supplies the cover.
     */
    private fun loadHistoryCover() {
        val bsHistory: Box<PlayHistoryMusic>? = App.instance.playHistoryMusicBoxStore
        val history =
            bsHistory?.query()?.orderDesc(PlayHistoryMusic_.time)
                ?.build()?.find()
        if (history != null && history.size > 0) {
            ivLs?.let {
                MusicCoverLoader.loadCover(requireActivity(), it, history[0].toMusic())
            }
        }
    }

    /**
     * The fragment is switched with hide and show, so becoming visible again reloads the covers,
     * lists and user info that other screens may have changed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadLikeCover()
            loadHistoryCover()
            loadLocalCover()
            loadCustomSongList()
            upDataUserInfo()
        }
    }

    /**
     * Reads the account summary saved as JSON under keyNetEaseUserInfo. An empty setting returns
     * early and leaves the current views unchanged. All keys are read before any view is set, so
     * one missing key aborts the whole update through the catch. Example: follows "12", followeds
     * "30" and level "8" give "12 关注", "30 粉丝" and "Lv.8".
     */
    fun upDataUserInfo() {
        val userInfo = SettingUtils.getStringSetting("keyNetEaseUserInfo", "")
        if (TextUtils.isEmpty(userInfo)) {
            return
        }
        try {
            val root = JSONObject(userInfo)

            val nickname = root.getString("nickname")
            val head = root.getString("head")
            // These values are not kept, but a missing key still throws and stops the update.
            root.getString("backgroundUrl")
            val followeds = root.getString("followeds")
            val follows = root.getString("follows")
            root.getString("userId")
            val level = root.getString("level")

            tvUserName?.setText(nickname)
            val gz = "$follows 关注"
            val fs = "$followeds 粉丝"
            val lv = "Lv.$level"
            tvGz?.setText(gz)
            tvLv?.setText(lv)
            tvFs?.setText(fs)
            ivUserHeadPortrait?.let {
                // The avatar is loaded with rounding value 300 and the song-cover drawable as
                // placeholder and error image, and it is cached on disk.
                Glide.with(this)
                    .load(head)
                    .placeholder(R.drawable.ic_song_cover)
                    .error(R.drawable.ic_song_cover)
                    .transform(GlideRoundTransform(activity, 300))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "MeFragment"
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Puts both parameters into the argument bundle, and onCreate reads them back from there.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): MeFragment {
            val fragment = MeFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }

        /**
         * Holds the last MeFragment whose onCreate ran, and is null until one has.
         */
        @JvmStatic
        var instantiation: MeFragment? = null
    }
}
