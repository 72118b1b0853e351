/*
 * Shows the shared play queue as a vertically paged list, one page per track, and keeps that list
 * and the player in step in both directions. Settling on a page starts that track and writes its
 * index back to MusicBinder. Player callbacks scroll the list to the track now playing and switch
 * the play/pause button. The currentIndex field is the page the list treats as shown, and
 * lastIndex is the last index the callback scrolled to. The callback is registered after the list
 * is built, because it dereferences recyclerView, and onDestroy removes it again.
 */
package com.garrodex.lemonmusic.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.service.MusicBinder
import com.garrodex.lemonmusic.service.SimplerPlayCallback
import com.garrodex.lemonmusic.ui.adapter.playPageAdapter.PlayPageAdapter
import com.garrodex.lemonmusic.ui.base.MusicBaseActivity
import com.garrodex.lemonmusic.utils.ToastUtil
import com.garrodex.lemonmusic.widget.CustomLinearLayoutManager
import com.garrodex.lemonmusic.widget.PlayPauseView

class PlayerActivity() : MusicBaseActivity() {

    /**
     * Read once when the activity is constructed; the scroll listener compares each snapped page
     * against it so a repeated snap to the same page does nothing.
     */
    private var currentIndex = MusicBinder.instance.currentPlayIndex
    private var lastIndex = 0

    private var ivBack: ImageButton? = null
    private var ivStartOrPause: PlayPauseView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: PlayPageAdapter? = null

    private var callback: SimplerPlayCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        overridePendingTransition(R.anim.fragment_slide_up, R.anim.not_anim)

        // An empty queue still builds every view; the toast and finish come 500 ms later.
        if (MusicBinder.instance.currentPlayQueue.size == 0) {
            Handler(Looper.getMainLooper()).postDelayed({
                ToastUtil.Toast3(this, "未在播放")
                finish()

            }, 500)
        }
        initView()
        initRecyclerView()
        initCallback()
    }

    private fun initCallback() {
        lastIndex = MusicBinder.instance.currentPlayIndex
        callback =
            object : SimplerPlayCallback() {
                override fun onWaiting(music: Music) {
                    super.onWaiting(music)
                    // When the list already treats this index as shown, for example after a swipe
                    // set currentIndex to the same position, no scrolling is needed.
                    if (MusicBinder.instance.currentPlayIndex == currentIndex)
                        return
                    // Adjacent moves (the index changed by at most one from lastIndex) scroll
                    // smoothly; larger jumps snap without animation. lastIndex updates after every
                    // move, so from lastIndex 3, index 4 animates and lastIndex becomes 4, while
                    // index 7 jumps and lastIndex becomes 7.
                    if (MusicBinder.instance.currentPlayIndex - lastIndex <= 1 &&
                        lastIndex - MusicBinder.instance.currentPlayIndex <= 1
                    ) {
                        // currentIndex is not set here; the snap listener sets it from the page
                        // the smooth scroll settles on.
                        recyclerView!!.smoothScrollToPosition(MusicBinder.instance.currentPlayIndex)
                        Log.d("滚动", "有动画")
                    } else {
                        (recyclerView!!.layoutManager as LinearLayoutManager)
                            .scrollToPositionWithOffset(MusicBinder.instance.currentPlayIndex, 0)
                        // An instant jump does not go through the snap listener's scroll-state
                        // changes, so currentIndex is updated here instead.
                        currentIndex = MusicBinder.instance.currentPlayIndex
                        Log.d("滚动", "无动画")
                    }
                    lastIndex = MusicBinder.instance.currentPlayIndex
                }

                override fun onPlayState(state: Int) {
                    super.onPlayState(state)
                    // The button follows the engine's isPlaying flag rather than the state
                    // argument.
                    if (MusicBinder.instance.engine?.isPlaying == true)
                        ivStartOrPause?.play()
                    else
                        ivStartOrPause?.pause()

                    if (state == 4) {
                        if (adapter?.isShowLyricView == true)
                            adapter?.setCurrentIsShowLyricView(false)
                    }
                }
            }
        MusicBinder.instance.addCallback(callback!!)
    }

    private fun initView() {

        ivBack = findViewById(R.id.ivBack)
        ivBack?.setOnClickListener { finish() }

        ivStartOrPause = findViewById(R.id.ivStartOrPause)
        // A null engine makes this comparison false, so the button then shows the play state.
        if (MusicBinder.instance.engine?.isPlaying == false)
            ivStartOrPause?.pause()
        else
            ivStartOrPause?.play()
        ivStartOrPause?.setOnClickListener { MusicBinder.instance.playOrPause() }

    }


    private fun initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView)
        adapter = PlayPageAdapter()
        // Clicks on these ids reach playPageBtnClick, but only ivLike has an action there.
        adapter?.addChildClickViewIds(
            R.id.ivCover, R.id.mtvLyric, R.id.mtvSongName, R.id.mtvSinger,
            R.id.ivLike, R.id.ivDownload, R.id.ivShare
        )
        adapter?.setOnItemChildClickListener { _, view, position ->
            playPageBtnClick(view, position)
        }
        // A second route delivers clicks raised from inside a page, and these go to the same
        // handler.
        adapter?.setOnPlayItemChildClickListener(object : PlayPageAdapter.OnPlayItemChildClickListener{
            override fun onPlayItemClick(view: View, position: Int) {
                playPageBtnClick(view, position)
            }
        })
        // The back button is hidden while lyrics are shown, and onKeyDown closes the lyrics before
        // leaving.
        adapter?.setOnLyricViewShowListener(object : PlayPageAdapter.OnLyricViewShowListener{
            override fun onShow() {
                ivBack?.visibility = View.INVISIBLE
            }

            override fun onHide() {
                ivBack?.visibility = View.VISIBLE
            }
        })
        recyclerView?.adapter = adapter
        (recyclerView?.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        val manager = CustomLinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = manager

        adapter?.addData(MusicBinder.instance.currentPlayQueue)

        // The snap helper makes every fling settle on exactly one page, and the listener below
        // reads that page.
        val helper = PagerSnapHelper()
        helper.attachToRecyclerView(recyclerView)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // This runs on every scroll-state change, so the snapped position is compared with
                // currentIndex to act once per new page.
                val view = helper.findSnapView(manager)
                view?.let {
                    val position = manager.getPosition(view)
                    if (currentIndex == position) return
                    currentIndex = position
                    // Staying on the player's own index restarts the track only when the engine is
                    // idle and the session state is not PLAYING.
                    if (currentIndex == MusicBinder.instance.currentPlayIndex) {
                        if (MusicBinder.instance.engine?.isPlaying == false) {
                            if (MusicBinder.instance.mCurrentState != null && MusicBinder.instance.mCurrentState == PlaybackStateCompat.STATE_PLAYING)
                                return
                            adapter?.data?.get(currentIndex)?.let { MusicBinder.instance.startMusic(it) }
                            MusicBinder.instance.currentPlayIndex = currentIndex
                            adapter?.dialogScrollToPosition(currentIndex)
                        }
                    } else {
                        // currentIndex already equals the new index, so if onWaiting fires for
                        // this change it returns early instead of scrolling again.
                        MusicBinder.instance.currentPlayIndex = currentIndex
                        adapter?.data?.get(currentIndex)?.let { MusicBinder.instance.startMusic(it) }
                        adapter?.dialogScrollToPosition(currentIndex)
                    }
                }
            }
        })
        (recyclerView!!.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(MusicBinder.instance.currentPlayIndex, 0)

        // When the page opens with the engine idle and the session not PLAYING, the track at
        // currentIndex is started. The size check skips an index past the queue, for example an
        // empty queue where 0 > 0 is false.
        if (MusicBinder.instance.engine?.isPlaying == false) {
            if (MusicBinder.instance.mCurrentState != null && MusicBinder.instance.mCurrentState == PlaybackStateCompat.STATE_PLAYING)
                return
            if (adapter?.data?.size!! > currentIndex)
                adapter?.data?.get(currentIndex)?.let { MusicBinder.instance.startMusic(it) }
            MusicBinder.instance.currentPlayIndex = currentIndex
        }
    }

    private fun playPageBtnClick(view: View, position: Int) {
        // Positions come from the adapter's own data, the same queue added in initRecyclerView.
        val music = adapter?.data?.get(position)
        when (view.id) {

            R.id.ivLike -> {
                music?.let { MusicBinder.instance.like(it) }
                // like() toggles the state, so the toast reports whether the track is in the
                // favourites after that toggle.
                if (music != null && MusicBinder.instance.musicIsLike(music))
                    ToastUtil.Toast3(this, "添加了收藏")
                else
                    ToastUtil.Toast3(this, "删除了收藏")
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open lyric view and consumes the key without finishing. A
            // second back press then leaves.
            if (adapter?.isShowLyricView == true) {
                adapter?.setCurrentIsShowLyricView(false)
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun finish() {
        super.finish()
        // The exit slide-down matches the slide-up entry animation set in onCreate.
        overridePendingTransition(R.anim.not_anim, R.anim.fragment_slide_down)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the callback stops the shared binder from scrolling or toggling views of a
        // destroyed activity.
        callback?.let { MusicBinder.instance.removeCallback(it) }
        adapter?.removeCallback()
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return false
    }
}
