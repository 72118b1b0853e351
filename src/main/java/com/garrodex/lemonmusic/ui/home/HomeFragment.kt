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
import androidx.cardview.widget.CardView
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.service.MusicBinder
import com.garrodex.lemonmusic.ui.activity.AllWhiteNoiseActivity
import com.garrodex.lemonmusic.ui.activity.KuWoMoreSongListActivity
import com.garrodex.lemonmusic.ui.activity.LikeActivity
import com.garrodex.lemonmusic.ui.activity.PlayerActivity
import com.garrodex.lemonmusic.ui.activity.SearchActivity
import com.garrodex.lemonmusic.ui.activity.allsongList.AllSongListActivity
import com.garrodex.lemonmusic.ui.activity.songListImport.SongListImportActivity
import com.garrodex.lemonmusic.ui.base.MusicBaseFragment
import com.garrodex.lemonmusic.ui.dialog.NotificationPopup
import com.garrodex.lemonmusic.widget.MarqueeTextView

/**
 * The home tab: the now-playing card, the shortcuts, the ad card and the song-list rows.
 */
class HomeFragment : MusicBaseFragment() {
    private var root: View? = null
    private var ivCover: ImageView? = null
    private var tvTitle: MarqueeTextView? = null
    private var ivPlayOrPause: ImageButton? = null
    private var cvAd: CardView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.fragment_home, container, false)
        initPlayCard()
        initShortcuts()
        return root
    }

    private fun initPlayCard() {
        ivCover = root?.findViewById(R.id.ivCover)
        tvTitle = root?.findViewById(R.id.tvTitle)
        ivPlayOrPause = root?.findViewById(R.id.ivPlayOrPause)
        ivPlayOrPause?.setOnClickListener { MusicBinder.getInstance()?.playOrPause() }
        root?.findViewById<View>(R.id.ivPlay)?.setOnClickListener { open(PlayerActivity::class.java) }
        ivCover?.let { setAnimator(30000, it) }
        val music = MusicBinder.getInstance()?.music
        if (music != null) {
            setPlayTitle("${music.singer} - ${music.songName}")
            setCover(MusicBinder.getInstance()?.coverBitmap)
            setPlayState(MusicBinder.getInstance()?.engine?.isPlaying == true)
        } else {
            setCover(null)
        }
    }

    private fun initShortcuts() {
        root?.findViewById<View>(R.id.rl_search)?.setOnClickListener { open(SearchActivity::class.java) }
        root?.findViewById<View>(R.id.ivNotification)?.setOnClickListener { NotificationPopup(requireContext()).popup() }
        root?.findViewById<View>(R.id.tvAllSongList)?.setOnClickListener { open(AllSongListActivity::class.java) }
        root?.findViewById<View>(R.id.tvKuWoSongListMore)?.setOnClickListener { open(KuWoMoreSongListActivity::class.java) }
        root?.findViewById<View>(R.id.tvDy)?.setOnClickListener {
            startActivity(Intent(requireActivity(), KuWoMoreSongListActivity::class.java).putExtra("key", "dy"))
        }
        root?.findViewById<View>(R.id.tvLike)?.setOnClickListener { open(LikeActivity::class.java) }
        root?.findViewById<View>(R.id.tvSongImport)?.setOnClickListener { open(SongListImportActivity::class.java) }
        root?.findViewById<View>(R.id.tvWhite)?.setOnClickListener { open(AllWhiteNoiseActivity::class.java) }
        cvAd = root?.findViewById(R.id.cvAd)
        root?.findViewById<View>(R.id.ivAdClose)?.setOnClickListener { cvAd?.visibility = View.GONE }
    }

    private fun open(activity: Class<*>) {
        startActivity(Intent(requireActivity(), activity))
    }

    /** The cover of the playing song; null shows the bundled placeholder. */
    fun setCover(bitmap: Bitmap?) {
        val iv = ivCover ?: return
        iv.setImageBitmap(bitmap ?: BitmapFactory.decodeResource(resources, R.drawable.player_cover))
    }

    fun setPlayState(playing: Boolean) {
        ivPlayOrPause?.setImageResource(if (playing) R.drawable.home_player_pause else R.drawable.home_player_start)
    }

    fun setPlayTitle(title: String) {
        tvTitle?.text = title
    }

    /** Shows the ad card only when the config allows ads. */
    fun loadAd(isShowAd: Boolean) {
        cvAd?.visibility = if (isShowAd) View.VISIBLE else View.GONE
    }

    fun getKuWoSongList() {
    }

    fun getKuWoNoBreak() {
    }
}
