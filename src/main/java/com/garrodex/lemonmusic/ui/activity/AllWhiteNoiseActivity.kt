/*
 * Shows a scrollable page of audio groups loaded from two JSON endpoints, one after the other.
 * getAllAudio requests Config.urlAllAudio and calls getAllAudio2 for Config.whiteNoiseUrl only
 * after every group from the first response has parsed. Both turn each group into Music objects
 * with type 2 and pass them to addItems, which appends a titled four-column grid to llContent.
 * Every parsed Music is also collected in allAudioList. Tapping a grid cell plays that item, puts
 * it at the front of the play list and opens PlayerActivity.
 */
package com.garrodex.lemonmusic.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.app.Config
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.service.MusicBinder
import com.garrodex.lemonmusic.ui.adapter.WhiteNoiseListAdapter
import com.garrodex.lemonmusic.ui.base.MusicBaseActivity
import com.garrodex.lemonmusic.utils.JsonUtil.Json
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil
import com.garrodex.lemonmusic.widget.MyGridLayoutManager

import org.json.JSONObject

class AllWhiteNoiseActivity : MusicBaseActivity() {

    private val TAG = "AllWhiteNoiseActivity"
    private var llContent: LinearLayout? = null
    private var lottie: LottieAnimationView? = null
    /**
     * Collects the items of both responses in the order they are parsed, across all groups; it is
     * emptied when the back button is pressed.
     */
    var allAudioList = ArrayList<Music>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_white_noise)
        showBottomPlayBar()
        initView()
    }

    private fun initView() {
        lottie = findViewById(R.id.lottie)
        val ivBack = findViewById<ImageButton>(R.id.ivBack)
        // finish() does not end the activity at once, so the clear on the next line still runs.
        ivBack?.setOnClickListener {
            finish()
            allAudioList.clear()
        }


        llContent = findViewById(R.id.ll_content)
        val scrollView = findViewById<ScrollView>(R.id.scrollView)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.setOnClickListener {
            if (isDoubleClick(it)) {
                // post queues the scroll on the view's message queue, so a double tap on the title
                // jumps the page back to the top.
                scrollView.post { scrollView.fullScroll(ScrollView.FOCUS_UP) }
            }
        }
        getAllAudio()
    }

    private fun getAllAudio() {
        // The loading animation stays visible until the first response's callback hides it.
        lottie?.visibility = View.VISIBLE
        OkHttpUtil().get(Config.urlAllAudio,
            object : OkHttpUtil.CallBack {

                override fun onCallBack(body: String, code: Int) {

                    // An empty body skips parsing altogether, so the second request is never made.
                    if (body.isEmpty()) {
                        Toast("获取失败,请重试")
                    } else {
                        try {

                            val rootJson = JSONObject(body)
                            val dataJSONArray = rootJson.getJSONArray("data")
                            val dataLength = dataJSONArray.length()
                            for (k in 0 until dataLength) {
                                val jSONObject = dataJSONArray.getJSONObject(k)
                                val musicsJSONArray = jSONObject.getJSONArray("list")
                                // The group title becomes the section heading passed to addItems.
                                val musicSize = jSONObject.getString("title")
                                val musics = ArrayList<Music>()
                                val musicsLength = musicsJSONArray.length()
                                for (i in 0 until musicsLength) {
                                    val musicJson = musicsJSONArray.getJSONObject(i)
                                    val id = musicJson.getInt("id")
                                    val sortTitle = musicJson.getString("sortTitle")
                                    val name = musicJson.getString("name")
                                    val desc = musicJson.getString("desc")
                                    val musicPath = musicJson.getString("music")
                                    val HDImgUrl = musicJson.getString("icon")
                                    val smallImgUrl = musicJson.getString("background")
                                    val count = musicJson.getString("playCount")
                                    val music = Music()
                                    music.songName = name
                                    music.singer = sortTitle
                                    music.path = musicPath
                                    music.coverUrl = smallImgUrl
                                    music.coverUrl2 = HDImgUrl
                                    // The play count string is stored as an Int in duration, for
                                    // example "1200" becomes 1200. A non-numeric value makes toInt
                                    // throw, which jumps to the catch below: sections already
                                    // added stay on screen, the remaining groups are skipped and
                                    // the second request is not made.
                                    music.duration = count.toInt()
                                    // The tag is set to the same value as the path.
                                    music.tag = musicPath
                                    music.type = 2
                                    musics.add(music)
                                    allAudioList.add(music)
                                }
                                // Each group gets its own section, built from that group's list
                                // only.
                                addItems(musicSize, musics)
                            }
                            // Runs only when the whole first response parsed without an exception.
                            getAllAudio2()
                        } catch (e: Exception) {
                            Toast2("获取失败,请重试")
                            Log.d(TAG, "$e")
                        }
                    }
                    // Hidden whether the first response was empty, parsed or failed; the second
                    // request never shows or hides the animation.
                    lottie?.visibility = View.GONE
                }
            })
    }

    fun getAllAudio2(){
        OkHttpUtil().get(Config.whiteNoiseUrl) { body, code ->
            try {
            // The raw body is kept in the companion object, so it is shared by every instance of
            // this activity.
            audioJson2 = body
            val root = Json.newJSONObject(audioJson2)

            val musicSizeArray = Json.getArray(root, "data")
            val dataLength = Json.getArrayLength(musicSizeArray)
            for (i in 0 until dataLength) {
                val musicSizeObj = Json.getArrayObj(musicSizeArray,i)
                // This endpoint uses different keys from the first one, such as sort_title for the
                // group name and musicList for its items.
                val musicSize = Json.getString(musicSizeObj, "sort_title")
                val musicsArray = Json.getArray(musicSizeObj, "musicList")
                val createTime = Json.getString(musicSizeObj, "create_time")
                val musics = ArrayList<Music>()
                val musicLength = Json.getArrayLength(musicsArray)
                for (i1 in 0 until musicLength) {
                    val musicObj = Json.getArrayObj(musicsArray,i1)
                    val name = Json.getString(musicObj, "music_name") //音频名称
                    val sortTitle = Json.getString(musicObj, "sort_title")
                    val musicPath = Json.getString(musicObj, "music_url")
                    val HDImgUrl = Json.getString(musicObj, "music_icon")
                    val smallImgUrl = Json.getString(musicObj, "background_img")
                    val count = Json.getString(musicObj, "play_count")
                    val videoUrl = Json.getString(musicObj, "background_video")
                    val music = Music()
                    music.songName = name
                    music.singer = sortTitle
                    music.path = musicPath
                    music.coverUrl = smallImgUrl
                    music.coverUrl2 = HDImgUrl
                    // As in the first request, a play_count that is not a number throws here and
                    // the catch stops all remaining groups.
                    music.duration = count.toInt()
                    music.tag = musicPath
                    music.type = 2
                    musics.add(music)
                    allAudioList.add(music)
                }
                // Sections from this response are appended below those of the first one.
                addItems(musicSize, musics)
            }
            } catch (e: Exception) {
                Toast2("获取失败,请重试")
                Log.d(TAG, "$e")
            }
        }
    }

    /**
     * Returning false leaves menu item clicks unhandled by this activity.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return false
    }

    private fun addItems(title: String, audioList: List<Music>) {
        val inflater = LayoutInflater.from(this)
        // Inflated without a parent; it is attached to llContent at the end of this method.
        val llItem =
            inflater.inflate(R.layout.all_audio_list, null, false) as LinearLayout
        val tvTitle = llItem.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = title
        val gridLayoutManager = MyGridLayoutManager(this, 4)
        // Grid scrolling is switched off so the surrounding ScrollView scrolls the whole page.
        gridLayoutManager.setScrollEnabled(false)
        val recyclerView = llItem.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = gridLayoutManager
        val musicListAdapter = WhiteNoiseListAdapter(this)
        recyclerView.adapter = musicListAdapter
        musicListAdapter.setList(audioList)
        musicListAdapter.setOnItemClickListener { _, _, position ->
            val music = musicListAdapter.data[position]
            MusicBinder.getInstance().startMusic(music)
            // Index 0 puts the tapped item at the front of the play list.
            MusicBinder.getInstance().addPlayList(0, music)
            startActivity(Intent(this, PlayerActivity::class.java))
        }
        llContent?.addView(llItem)
    }

    fun search(view: View?) {
    }

    companion object {
        private val audioJson = ""
        /**
         * Lives in the companion object, so its value outlasts any single activity instance.
         */
        private var audioJson2 = ""

    }
}
