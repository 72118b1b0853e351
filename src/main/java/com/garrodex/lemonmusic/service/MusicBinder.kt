/*
 * Keeps one shared playback state for the service: the player engine, the play queue with its
 * index, the current track, its cover and blurred bitmaps, and a list of UI listeners.
 * Construction stores the instance in a companion field, builds the engine, wires the media
 * session and a receiver for notification actions, restores the saved queue and starts a timer
 * that saves it every five seconds. startMusic chooses a loader by music.type, and each loader
 * resolves a path from the cache or an API callback before startMusic2 plays it, shows the
 * notification and starts the position timer. Engine states, progress, covers, lyrics and like
 * state reach the UI as PlayMainHandler messages. Covers and lyrics are cached as files named
 * singer-songName, and likes are kept in an ObjectBox store matched by tag and type.
 */
package com.garrodex.lemonmusic.service

import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import com.bullhead.equalizer.EqualizerFragment
import com.garrodex.lemonmusic.api.ApiManage
import com.garrodex.lemonmusic.api.QQMusicApi
import com.garrodex.lemonmusic.api.QQMusicApiV2
import com.garrodex.lemonmusic.api.callback.LyricCallback
import com.garrodex.lemonmusic.api.kugou.KuGouApi
import com.garrodex.lemonmusic.api.kuwo.KuWoAPIKt
import com.garrodex.lemonmusic.app.App
import com.garrodex.lemonmusic.app.Config
import com.garrodex.lemonmusic.entity.music.LikeMusic
import com.garrodex.lemonmusic.entity.music.LikeMusic_
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.entity.music.PlayHistoryMusic
import com.garrodex.lemonmusic.service.cache.MusicCacheManage
import com.garrodex.lemonmusic.service.cache.MusicFindCacheCallback
import com.garrodex.lemonmusic.service.notification.MediaSessionCallback
import com.garrodex.lemonmusic.service.notification.NotificationBroadcastReceiver
import com.garrodex.lemonmusic.service.notification.NotificationHelper
import com.garrodex.lemonmusic.ui.activity.eq.EqActivity
import com.garrodex.lemonmusic.ui.adapter.playPageAdapter.CoverLyricMate
import com.garrodex.lemonmusic.utils.BitmapUtils
import com.garrodex.lemonmusic.utils.BlurImage
import com.garrodex.lemonmusic.utils.FileUtils
import com.garrodex.lemonmusic.utils.SettingUtils
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil
import io.objectbox.kotlin.and
import io.objectbox.kotlin.equal
import io.objectbox.query.Query
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.thread
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONObject

/**
 * The constructor assigns itself to the companion's lateinit mMusicBinder, so getInstance and
 * instance return the most recently built binder, and reading them before any binder exists
 * throws.
 */
class MusicBinder(mService: MusicService) : Binder() {

    //播放器引擎
    var engine: MusicPlayerEngine? = null

    //当前页面播放的音乐
    var music: Music? = null

    //musicPlayer页面 封面
    var coverBitmap: Bitmap? = null

    //musicPlayer背景模糊
    var blurBitmap: Bitmap? = null

    //当前播放队列
    var currentPlayQueue: ArrayList<Music> = ArrayList()

    //当前已经点开的播放队列位置
    var currentPlayIndex = 0

    //储存上次播放的列表
    var saveLastTimePlayQueue: ArrayList<Music> = currentPlayQueue

    /**
     * Besides PlayMainHandler messages, these listeners are called directly from the engine's
     * onDuration. Adding one listener twice stores it twice, and each removeCallback call drops
     * only the first match.
     */
    val callbacks:ArrayList<PlayCallBack> = ArrayList()
    fun removeCallback(callback: PlayCallBack){
        callbacks.remove(callback)
        Log.d(TAG, "接口回调数量:  ${callbacks.size}")
    }
    fun addCallback(callback: PlayCallBack){
        callbacks.add(callback)
        Log.d(TAG, "接口回调数量:  ${callbacks.size}")
    }

    /**
     * stopTimer nulls both timer and task, and starTimer creates new ones when they are null. A
     * cancelled java.util.Timer cannot schedule again, and a TimerTask can be scheduled only once.
     */
    private var timer: Timer? = Timer()
    private var timeTask: SeekTimeTask? = null

    /**
     * Set to true before a URL request in playNetEase, playQQ, playKuWo and playKuGou, and cleared
     * by their callbacks. While it is true, those loaders skip a new request even for a different
     * track.
     */
    var isLoading = false
    /**
     * Used only by kuWoLyric, so that only one of its lyric requests is pending at a time.
     */
    private var isLyricLoading = false

    /**
     * Holds the last state reported by the engine's onState, or null before the first report.
     */
    var mCurrentState: Int? = null

    private var intentFilter: IntentFilter = IntentFilter()
    internal var playMainHandler: PlayMainHandler? = null
    /**
     * Set to true when getHistoryPlayList restores a track that the engine has not loaded. It
     * makes the next playOrPause call startMusic instead of toggling the engine, and startMusic
     * clears it.
     */
    private var isHistory: Boolean = false

    /**
     * Every use goes through get() with a safe call, so each step is skipped once the service has
     * been collected.
     */
    private var mMusicServiceWeakReference: WeakReference<MusicService>? = null

    //通知栏
    val notificationHelper: NotificationHelper

    //通知栏本地Media实现
    private lateinit var callback: MediaSessionCallback


    /**
     * The PLAY_MODE values are compared with the "playMode" setting when a track completes.
     */
    companion object {
        const val PLAY_MODE_ORDER = 0
        const val PLAY_MODE_RANDOM = 1
        const val PLAY_MODE_SINGLE = 2
        private const val TAG = "MusicBinder"

        @Volatile
        private lateinit var mMusicBinder: MusicBinder

        /**
         * Lives in the companion so that a new binder cancels the previous binder's save timer
         * before it schedules its own.
         */
        private var historyTimer: Timer? = null

        @JvmStatic
        fun getInstance(): MusicBinder{
            return mMusicBinder
        }

        val instance: MusicBinder
            @JvmName("instance") get() = mMusicBinder
    }

    fun startFloatLyric(){
    }

    init {
        mMusicBinder = this
        // The handler is created before engine setup and history restore, because the restore
        // sends onGetCoverFinish through it during construction.
        playMainHandler = PlayMainHandler()
        mMusicServiceWeakReference = WeakReference(mService)
        // The engine is built only if the service is still reachable. If it is not, engine stays
        // null and the engine-guarded calls below do nothing.
        mMusicServiceWeakReference?.get()?.let { initMusicPlayerEngine(it) }


        //通知栏更新
        //通知
        notificationHelper = NotificationHelper()
        //通知栏本地Media实现
        callback = MediaSessionCallback()
        // With these flags the session takes media buttons, transport controls and queue commands,
        // and it passes them to MediaSessionCallback once it is active.
        mMusicServiceWeakReference?.get()?.mediaSession?.setFlags(
            MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                    or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
                    or MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS)
        mMusicServiceWeakReference?.get()?.mediaSession?.setCallback(callback)
        mMusicServiceWeakReference?.get()?.mediaSession?.isActive = true




        // The receiver is registered on the service for the five notification action strings
        // listed below.
        val bReceiver = NotificationBroadcastReceiver(this)
        intentFilter = IntentFilter()
        intentFilter.addAction("com.garrodex.newmusic.service.MusicNotification.pausePlay")
        intentFilter.addAction("com.garrodex.newmusic.service.MusicNotification.previous")
        intentFilter.addAction("com.garrodex.newmusic.service.MusicNotification.next")
        intentFilter.addAction("com.garrodex.newmusic.service.MusicNotification.like")
        intentFilter.addAction("com.garrodex.newmusic.service.MusicNotification.lyric")
        mMusicServiceWeakReference?.get()?.registerReceiver(bReceiver, intentFilter)

        // Must run after notificationHelper is assigned, because the restore calls
        // createNotification. It loads the queue but does not start playback.
        getHistoryPlayList()

        historyTimer?.cancel()
        // The first save runs immediately and then every 5000 ms on the timer thread. An empty
        // queue is skipped by saveHistoryPlayList.
        historyTimer = Timer().apply { schedule(SaveHistoryPlayListTimer(), 0, 5000) } //5秒保存
        initTelephony()
        // Runs after initMusicPlayerEngine, because it needs the engine's audio session id.
        initEq()
    }

    /**
     * 获取手机状态，来电暂停
     */
    private fun initTelephony() {
        val telephonyManager = mMusicServiceWeakReference?.get()?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Only call state changes are observed. The listener pauses the engine of whatever binder
        // getInstance returns at that moment.
        telephonyManager.listen(ServicePhoneStateListener(), PhoneStateListener.LISTEN_CALL_STATE)
    }

    private class ServicePhoneStateListener : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            // Ringing or an active call pauses playback. The idle state is ignored, so playback is
            // not resumed when the call ends.
            if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
                getInstance().engine?.pause()
            }
        }
    }

    private fun initEq(){
        try {
            // Saved equalizer settings are loaded before the equalizer is bound to the session.
            // Any exception is printed and swallowed so construction goes on.
            EqActivity.loadEqualizerSettings()
            val id = engine?.getAudioSessionId()
            if (id != null) EqualizerFragment.initEq(mMusicServiceWeakReference?.get(), id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //初始化播放器引擎顺便设置监听函数
    private fun initMusicPlayerEngine(musicService: MusicService) {
        // Any earlier engine is replaced. Its state and duration reports go only through the
        // callback registered here.
        engine = MusicPlayerEngine(musicService)
        engine?.setPlayCallback(object : MusicPlayerEngine.MusicPlayerEnginePlayCallback {
            // Every state is stored in mCurrentState and, except for a single-mode replay,
            // forwarded unchanged as onPlayState after the specific message below.
            override fun onState(state: Int) {
                mCurrentState = state
                when (state) {
                    -1 -> {
                        Log.d(TAG, "播放失败")
                    }
                    1 -> {
                        // onStart carries the track that startMusic stored, because the engine
                        // reports after this.music has been set.
                        playMainHandler?.send(PlayMainHandler.onStart, music)
                        //开始播放
                        notificationHelper.createNotification(true, music)
                    }
                    // State 7 sends only onStop, and the generic onPlayState below.
                    7 -> {
                        playMainHandler?.send(PlayMainHandler.onStop, null)
                        //暂停播放
                    }
                    // Completion sends onStop first, so the UI stops before the track restarts or
                    // the next one loads.
                    4 -> {
                        //播放完成
                        playMainHandler?.send(PlayMainHandler.onStop, null)
                        // The setting is read at each completion, so a mode change applies at the
                        // end of the current track. If it is missing, order mode is used.
                        val playMode: Int = SettingUtils.getIntSetting("playMode", PLAY_MODE_ORDER)
                        // In single mode the track loops and restarts, and the return skips the
                        // trailing onPlayState. Other modes advance with next().
                        if (playMode == PLAY_MODE_SINGLE) {
                            engine?.setLooping(true)
                            engine?.start()
                            return
                        } else {
                            // PLAY_MODE_RANDOM takes this same next() branch, which moves to the
                            // following queue index.
                            next()
                        }
                    }
                    3 -> {
                        playMainHandler?.send(PlayMainHandler.onPause, null)
                    }
                    2 -> {
                        playMainHandler?.send(PlayMainHandler.onContinue, null)
                    }
                }
                // State -1 and any unlisted value reach the UI only through this message.
                playMainHandler?.send(PlayMainHandler.onPlayState, state)
            }

            override fun onDuration(time: Int) {
                // Integer division turns the engine value into seconds, e.g. 215999 becomes 215.
                // Position is reset to 0 so the UI starts the new track from the beginning.
                callbacks.forEach { itemCallBack ->
                    //给musicPlayFragment UI更新
                    itemCallBack.onDuration(time / 1000)
                    itemCallBack.onCurrentPosition(0)
                }
                // The notification is rebuilt as playing once the duration is known.
                notificationHelper.createNotification(true, music)
            }

        })
    }

    /**
     * Synchronized on the binder so that next and prev do not interleave their index updates.
     */
    fun next(){
        synchronized(this) {
            if (currentPlayQueue.size == 0) {
                return
            }
            // Wraps from the last index to the first: with 3 tracks, index 2 becomes 3 and is
            // reset to 0.
            ++currentPlayIndex
            if (currentPlayIndex == currentPlayQueue.size) {
                currentPlayIndex = 0
            }
            val o = currentPlayQueue[currentPlayIndex]
            startMusic(o)
        }
    }

    /**
     * Mirrors next: with 3 tracks, index 0 becomes -1 and wraps to 2. An empty queue returns
     * without a change.
     */
    fun prev(){
        synchronized(this) {
            if (currentPlayQueue.size == 0) {
                return
            }
            --currentPlayIndex
            if (currentPlayIndex == -1) {
                currentPlayIndex = currentPlayQueue.size - 1
            }
            val o = currentPlayQueue[currentPlayIndex]
            startMusic(o)
        }
    }

    fun stop(){
        engine?.stop()
        // music is replaced by the object that a toJson and jsonObjToMusic round trip returns, and
        // the placeholder singer and title are set on that result. If music is null it stays null.
        music = music?.let { Music.jsonObjToMusic(JSONObject(it.toJson())) }
        music?.singer = "未知"
        music?.songName = "未在播放"
    }

    /**
     * Does nothing without an engine. The notification is rebuilt in both branches, before start
     * and after pause.
     */
    fun playOrPause() {
        if (engine == null) return
        // A restored track has no loaded source yet, so it goes through startMusic to resolve a
        // path. With an empty queue it falls through to the plain toggle.
        if (isHistory) {
            isHistory = false
            if (currentPlayQueue.size != 0) {
                val music = currentPlayQueue[currentPlayIndex]
                startMusic(music)
                return
            }
        }

        if (engine?.isPlaying() == true) {
            engine?.pause()
            notificationHelper.createNotification(false, music)
        } else {
            notificationHelper.createNotification(true, music)
            engine?.start()
        }
    }



    fun addPlayList(
        playIndex: Int, data: List<Music?>
    ) {
        // The elements are copied so that later changes to the caller's list do not reach the
        // queue. Any failure leaves the assignments that had already completed.
        val list = ArrayList<Music?>()
        for (music in data) {
            list.add(music)
        }
        try {
            currentPlayIndex = playIndex
            currentPlayQueue = list as ArrayList<Music>
        } catch (ignored: Exception) {
        }
    }

    //修改当前播放列表
    fun addPlayList(playIndex: Int, list: ArrayList<Music>) {
        try {
            currentPlayIndex = playIndex
            // The queue becomes the caller's list object itself, so the caller's later edits
            // change the queue.
            currentPlayQueue = list
        } catch (ignored: Exception) {
        }
    }

    /**
     * Example: with 2 queued tracks and playIndex 5, the index becomes 2 and the music is
     * appended. A null music only moves the index.
     */
    fun addPlayList(playIndex: Int, music: Music?) {
        try {
            // An index past the end appends, so a file opened with an empty queue still plays.
            currentPlayIndex = minOf(playIndex, currentPlayQueue.size)
            if (music != null) currentPlayQueue.add(currentPlayIndex, music)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inserts right after the current index so that next() reaches it: index 1 in a queue of 4
     * puts it at position 2. At or past the end, it appends. Null is ignored.
     */
    fun addNextPlay(music: Music?) {
        if (currentPlayIndex >= currentPlayQueue.size) {
            if (music != null) currentPlayQueue.add(music)
        } else {
            if (music != null) currentPlayQueue.add(currentPlayIndex + 1, music)
        }
    }

    fun startMusic(music: Music){
        isHistory = false
        this.music = music
        // The cover load and the onWait and onPlayState messages happen before dispatch, so the UI
        // switches to the new track while its URL is still being resolved.
        loadImage(music)
        playMainHandler?.send(PlayMainHandler.onWait,music)
        playMainHandler?.send(PlayMainHandler.onPlayState, 5)
        // Types 0, 1, 11, 3, 4 and 7 go to their loaders, which all end in startMusic2. Any other
        // type, such as 10, plays its existing path directly.
        when(music.type){
            0 -> {
                //如果缓存存在直接播放
                playKuWo(music)
            }
            1 -> {
                playQQ(music)
            }
            11 -> {
                playKuGou(music)
            }
            3 -> {
                playNetEase(music)
            }
            4 -> {
                playMiGu(music)
            }
            7 -> {
                //如果缓存存在直接播放
                playMaoEr(music)
            }
            else -> startMusic2(music)
        }
        // Like state and play history are recorded right away, whether or not a later URL lookup
        // succeeds.
        playMainHandler?.send(PlayMainHandler.onIsLike,musicIsLike(music))
        //历史记录
        PlayHistoryMusic.addPlayHistory(music)
    }

    /**
     * Every loader ends here once a path is known. The old position timer is stopped before play,
     * then a new one starts with a first tick after 500 ms and ticks every 200 ms.
     */
    internal fun startMusic2(music: Music){
        this.music = music
        stopTimer()
        //播放
        engine?.playMusic(music.path)
        notificationHelper.createNotification(true, music)
        playMainHandler?.send(PlayMainHandler.onPlayState, 5)
        playMainHandler?.send(PlayMainHandler.onIsLike,musicIsLike(music))
        //播放进度
        starTimer(500, 200)



        //类型10直接读取本地歌词文件
        if (music.type == 10) loadLyricFile(music)

        // Type 10 gets its lyrics from the local file. Every other type hands the track to
        // CacheMusicTask on a new background thread.
        if (music.type != 10){
            thread {
                Log.d(TAG, "startMusic2: ${music.path}")
                CacheMusicTask(music)()
            }
        }
    }

    /**
     * A non-empty cached URL replaces the path. Otherwise the existing path is played. No lyrics
     * are fetched here.
     */
    private fun playMaoEr(music: Music){
        MusicCacheManage.findMusicCache(music.tag, music.type, object : MusicFindCacheCallback {
            override fun onCacheUrl(url: String) {
                if (!TextUtils.isEmpty(url)) music.path = url
                startMusic2(music)
            }
        })
    }

    /**
     * Audio is resolved as in playMaoEr. Lyrics come from the cache file if present, and otherwise
     * from the API, whose result is written to the file so the next play reads it locally.
     */
    private fun playMiGu(music: Music){
        MusicCacheManage.findMusicCache(music.tag, music.type, object : MusicFindCacheCallback {
            override fun onCacheUrl(url: String) {
                if (!TextUtils.isEmpty(url)) music.path = url
                startMusic2(music)
            }
        })
        //歌词
        if (lyricFileExist(music)){
            loadLyricFile(music)
        }else{
            ApiManage.getMiGuLyric(music, LyricCallback { lyric ->
                playMainHandler?.send(PlayMainHandler.onLyricFinish, lyric)
                music.lyricText = lyric
                outLyricFile(lyric, music)
            })
        }
    }

    private fun playNetEase(music: Music){
        MusicCacheManage.findMusicCache(music.tag, music.type, object : MusicFindCacheCallback {
            override fun onCacheUrl(url: String) {
                //缓存不存在
                if (TextUtils.isEmpty(url)) {
                    // A request that is already pending blocks this one. The track then does not
                    // play unless the pending callback plays it.
                    if (!isLoading) {
                        isLoading = true
                        // The named callback also clears isLoading on a failed lookup.
                        ApiManage.getNetEasePlayUrl(music, NetEasePlayUrlCallback(music, this@MusicBinder))
                    }
                } else {
                    Log.d(TAG, "playNetEase: 缓存: $url")
                    //缓存存在, 直接播放
                    music.path = url
                    startMusic2(music)
                }
            }
        })

        if (lyricFileExist(music)){
            loadLyricFile(music)
        }else{
            ApiManage.getNetEaseLyric2(music, LyricCallback { lyric ->
                playMainHandler?.send(PlayMainHandler.onLyricFinish, lyric)
                music.lyricText = lyric
                outLyricFile(lyric, music)
            })
        }
    }

    /**
     * Same flow as playNetEase: cache first, then a URL request gated by isLoading, with lyrics
     * from the file or the API.
     */
    private fun playQQ(music: Music){

        MusicCacheManage.findMusicCache(music.tag, music.type, object : MusicFindCacheCallback {
            override fun onCacheUrl(url: String) {
                //缓存不存在
                if (TextUtils.isEmpty(url)) {
                    if (!isLoading) {
                        isLoading = true
                        //缓存不存在再请求接口
                        QQMusicApiV2.getMusicUrl(music, QQPlayUrlCallback(music, this@MusicBinder))
                    }
                } else {
                    Log.d(TAG, "playQQ: 缓存: $url")
                    //缓存存在, 直接播放
                    music.path = url
                    startMusic2(music)
                }
            }
        })

        if (lyricFileExist(music)){
            loadLyricFile(music)
        }else{
            QQMusicApi.getMusicLyric(
                music.tag
            ) { lyric ->
                playMainHandler?.send(PlayMainHandler.onLyricFinish, lyric)
                music.lyricText = lyric
                outLyricFile(lyric, music)
            }
        }
    }

    private fun playKuWo(music: Music){
        MusicCacheManage.findMusicCache(music.tag, music.type, object : MusicFindCacheCallback {
            override fun onCacheUrl(url: String) {
                //缓存不存在
                if (TextUtils.isEmpty(url)) {
                    if (!isLoading) {
                        isLoading = true
                        // Both the success and failure callbacks clear isLoading. The third
                        // callback only logs the message.
                        KuWoAPIKt.getMusicUrlHighSoundQuality(
                            music.tag,
                            { playUrl ->
                                isLoading = false
                                music.path = playUrl
                                startMusic2(music)
                            },
                            { isLoading = false },
                            { msg -> Log.d(TAG, "playKuWo: ${music.songName} $msg") }
                        )
                    }
                } else {
                    Log.d(TAG, "playKuWo: 缓存: $url")
                    music.path = url
                    startMusic2(music)
                }
            }
        })

        // Lyrics for these tracks always go through kuWoLyric, even when a cached lyric file
        // exists.
        kuWoLyric(music)
    }

    /**
     * Same flow as playKuWo for audio, with the file or API lyric path used by playNetEase.
     */
    private fun playKuGou(music: Music){
        MusicCacheManage.findMusicCache(music.tag, music.type, object : MusicFindCacheCallback {
            override fun onCacheUrl(url: String) {
                //缓存不存在
                if (TextUtils.isEmpty(url)) {
                    if (!isLoading) {
                        isLoading = true
                        KuGouApi.getMusicUrl(
                            music,
                            { playUrl ->
                                isLoading = false
                                music.path = playUrl
                                startMusic2(music)
                            },
                            { isLoading = false }
                        )
                    }
                } else {
                    Log.d(TAG, "playKuGou: 缓存: $url")
                    music.path = url
                    startMusic2(music)
                }
            }
        })

        if (lyricFileExist(music)){
            loadLyricFile(music)
        }else{
            KuGouApi.getLyric(music, LyricCallback { lyric ->
                playMainHandler?.send(PlayMainHandler.onLyricFinish, lyric)
                music.lyricText = lyric
                outLyricFile(lyric, music)
            })
        }
    }

    //加载图片
    internal  fun loadImage(music: Music){
        // Cleared first so that the previous track's cover is not shown while the new one loads.
        coverBitmap = null
        //缓存图片
        val name = music.singer + "-" + music.songName + ".jpg"
        // Example: singer "A" and songName "B" give A-B.jpg in Config.imageCacheDir. This is the
        // same name outImageFile writes.
        val coverJpg = File(Config.imageCacheDir, name)
        val coverPath = coverJpg.absolutePath
        Log.d(TAG, "loadImage $coverPath")
        if (File(coverPath).exists()){
            Log.d(TAG, "loadImage 本地")
            try {
                val bitmap = BitmapFactory.decodeFile(coverPath)
                coverBitmap = BitmapUtils.zoomBitmap(bitmap,1080)

                // The blurred background is derived from the scaled cover. A decode or scale
                // failure is logged and leaves coverBitmap null.
                blurBitmap = BlurImage.doBlur(BlurImage.zoomBitmap(coverBitmap,10), 10, true)
                Log.d(TAG, "coverBitmap是否为空: ${coverBitmap == null}")
                //给musicPlayFragment UI更新
                playMainHandler?.send(PlayMainHandler.onGetCoverFinish,coverBitmap)
                //加载图片到通知栏（已加载好）
                notificationHelper.createNotification(true, music)
            }catch (e: Exception){
                Log.d(TAG, "Exception:  $e")
                e.printStackTrace()
            }
        }else{
            val okHttpUtil = OkHttpUtil()
            // If no cover file exists, it is downloaded, then decoded by readImage and saved by
            // outImageFile.
            okHttpUtil.getFile(music.coverUrl) { data, code ->
                if (data == null || code !in 200..299 || music !== this@MusicBinder.music) return@getFile
                if (data.isNotEmpty()) {
                    readImage(data)
                    //加入缓存
                    outImageFile(data)
                }
            }

            Log.d(TAG, "loadImage 网络")
        }
    }

    /**
     * When a cover is matched, coverUrl is updated and loadImage runs again. Lyric results are
     * handled by LyricMateCallback.
     */
    fun matchingCover(music: Music){
        CoverLyricMate.matchingCoverLyric(
            music,
            CoverLyricMate.OnCoverMate { _, coverUrl ->
                music.coverUrl = coverUrl
                loadImage(music)
            },
            LyricMateCallback(music, this)
        )
    }

    /**
     * Scales the decoded bitmap, derives the blur, sends onGetCoverFinish and rebuilds the
     * notification for this.music.
     */
    internal fun readImage(data: ByteArray){
        var bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
        bitmap = BitmapUtils.zoomBitmap(bitmap,1080)
        coverBitmap = bitmap

        blurBitmap = BlurImage.doBlur(BlurImage.zoomBitmap(coverBitmap,10), 10, true)
        //给musicPlayFragment UI更新
        playMainHandler?.send(PlayMainHandler.onGetCoverFinish,coverBitmap)
        //加载图片到通知栏（已加载好）
        notificationHelper.createNotification(true, music)
    }

    //写图片到缓存
    internal fun outImageFile(data: ByteArray){
        try {
            // The file name comes from this.music, not from the download. loadImage's callback
            // calls this only while the downloaded track is still current. An existing file is
            // overwritten.
            val imageCacheFile = File(Config.imageCacheDir, music?.singer + "-" + music?.songName + ".jpg")
            // Writes the singer-songName.jpg name that loadImage, PlayPageAdapter and
            // MusicCoverLoader read.
            val imgPath = imageCacheFile.absolutePath
            FileOutputStream(imgPath).use { out ->
                out.write(data)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun kuWoLyric(music: Music){
        // A second call made while a request is pending returns at once, even if it is for another
        // track.
        if (isLyricLoading) return
        isLyricLoading = true
        val handler: Handler = Handler(Looper.getMainLooper())
        // Posting to the main looper starts the request on the main thread. Both outcomes clear
        // the flag, and only success sends onLyricFinish and writes the file.
        handler.post {
            ApiManage.getKuWoLyricV2(
                music,
                { lyric ->
                    isLyricLoading = false
                    playMainHandler?.send(PlayMainHandler.onLyricFinish, lyric)
                    music.lyricText = lyric
                    outLyricFile(lyric, music)
                },
                { error ->
                    isLyricLoading = false
                    Log.d(TAG, "kuWoLyric: ${music.songName} $error")
                }
            )
        }
    }

    /**
     * Uses the same singer-songName.lrc name that outLyricFile writes and loadLyricFile reads.
     */
    private fun lyricFileExist(music: Music): Boolean{
        //名字- 加文件名（弊端，不能重复，多个歌手共同唱同一首歌，同名，所以还需加介绍信息）
        val lyricCache = File(Config.lyricDir, music.singer + "-" + music.songName + ".lrc")
        val lyricFile = lyricCache.absolutePath
        return File(lyricFile).exists()
    }

    //歌词写入文件
    internal fun outLyricFile(lyricText: String, music: Music) {
        //名字- 加文件名（弊端，不能重复，多个歌手共同唱同一首歌，同名，所以还需加介绍信息）
        val lyricCache = File(Config.lyricDir, music.singer + "-" + music.songName + ".lrc")
        // The file is written only when it is absent, so an existing lyric file is never
        // overwritten. The text is stored as UTF-8, and a failed write is logged.
        val lyricFile = lyricCache.absolutePath

        Log.d("outLyricFile", "$lyricFile----$lyricText")
        //文件不存在时才写入

        if (!File(lyricFile).exists()) {
            try {
                FileOutputStream(lyricFile).use { outputStream ->
                    outputStream.write(lyricText.toByteArray(StandardCharsets.UTF_8)) //返回一个与Charset对象相关的字节数组
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("outLyricFile", e.toString())
            }
        }
    }

    /**
     * Sets music.lyricText in every case. onLyricFinish is sent only for a non-empty file, so an
     * empty or missing file leaves the UI unchanged and only stores the placeholder.
     */
    private fun loadLyricFile(music: Music){
        //名字- 加文件名（弊端，不能重复，多个歌手共同唱同一首歌，同名，所以还需加介绍信息）
        val lyricCache = File(Config.lyricDir, music.singer + "-" + music.songName + ".lrc")
        val lyricFile = lyricCache.absolutePath
        val lyricExist = File(lyricFile).exists()

        if (lyricExist){
            val lyricFileText = FileUtils.readTextFile(lyricFile)
            if (TextUtils.isEmpty(lyricFileText)) {
                music.lyricText = "暂无歌词"
            } else {
                music.lyricText = lyricFileText
                // The track whose lyrics were read becomes this.music.
                this.music = music
                playMainHandler?.send(PlayMainHandler.onLyricFinish, lyricFileText)
            }
        }else{
            music.lyricText = "暂无歌词"
        }
    }

    /**
     * Reusing a task that is already scheduled throws IllegalStateException, which is caught and
     * logged. That is why startMusic2 calls stopTimer first.
     */
    fun starTimer(delay: Int, period: Int) {
        try {
            if (timer == null) timer = Timer()
            if (timeTask == null) timeTask = SeekTimeTask()
            timer?.schedule(timeTask, delay.toLong(), period.toLong())
        } catch (e: Throwable) {
            Log.d("starTimer", "Throwable: $e")
        }
    }

    /**
     * A nested, non-inner class, so it reaches the binder through getInstance on every tick.
     */
    private class SeekTimeTask() : TimerTask(){
        override fun run() {
            // Runs on the timer thread. It sends the position in milliseconds as onCurrentPosition,
            // and only while playing.
            if (getInstance().engine != null && getInstance().engine!!.isPlaying()) {
                val currentPlayerPosition = getInstance().engine!!.getCurrentPosition() //毫秒
                val handler=   getInstance().playMainHandler
                handler?.send(PlayMainHandler.onCurrentPosition,currentPlayerPosition)
            }
        }
    }

    /**
     * Cancels both and clears the references, so the next starTimer builds a fresh timer and task.
     */
    private fun stopTimer() {
        timer?.cancel()
        timer = null
        timeTask?.cancel()
        timeTask = null
    }


    /**
     * Saves whichever binder getInstance returns, on the history timer's thread.
     */
    class SaveHistoryPlayListTimer() : TimerTask(){
        override fun run() {
            getInstance().saveHistoryPlayList()
        }
    }

    /**
     * Reads the format saveHistoryPlayList writes: a "list" array of tracks and a
     * "currentPlayIndex". Any parse error, missing key or bad index is logged, and the tracks
     * already added stay in the queue.
     */
    private fun getHistoryPlayList() {
        val playList = SettingUtils.getStringSetting("HistoryPlayList", "")
        Log.d(TAG, "getPlayList: $playList")
        // Clearing first means a failed restore leaves at most the tracks that parsed before the
        // failure.
        currentPlayQueue.clear()
        try {
            val jsonObject = JSONObject(SettingUtils.getStringSetting("HistoryPlayList", ""))
            val jsonArray = jsonObject.getJSONArray("list")
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                currentPlayQueue.add(Music.jsonObjToMusic(jsonObject))
            }
            //保存播放位置，记住退出时的歌曲位置
            currentPlayIndex = jsonObject.getInt("currentPlayIndex")
            // currentPlayIndex comes from the outer object, because the loop's jsonObject is a
            // separate local. An index outside the list throws here, before isHistory is set.
            music = currentPlayQueue[currentPlayIndex]
            // The restored track is only marked, its cover loaded and a paused notification shown.
            // playOrPause starts it later.
            isHistory = true
            loadImage(music!!)
            notificationHelper.createNotification(false, music)


        } catch (e: Exception) {
            Log.d(TAG, "getPlayList: $e")
        }
    }

    private fun saveHistoryPlayList() {
        // An empty queue is never saved, so the last saved list remains.
        if (currentPlayQueue.size == 0) return
        try {
            val jsonObject = JSONObject()
            val jsonArray = JSONArray()
            for (music in currentPlayQueue) {
                jsonArray.put(JSONObject(music.toJson()))
            }
            jsonObject.put("list", jsonArray)
            jsonObject.put("time", Date().time) //保存时间
            jsonObject.put("currentPlayIndex", currentPlayIndex) //保存播放位置，记住退出时的歌曲位置
            jsonObject.put("currentPosition", engine?.getCurrentPosition()) //保存播放进度

            SettingUtils.putStringSetting(
                "HistoryPlayList",
                jsonObject.toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "savePlayList: $e")
        }
    }

    /**
     * Toggles the current track. If a LikeMusic with the same tag and type exists, the oldest one
     * by time is removed and onIsLike false is sent. Otherwise the track is stored and onIsLike
     * true is sent.
     */
    fun like() {
        val likeMusicBox = App.instance.likeMusicBoxStore
        val likeMusic = music?.let { LikeMusic.music2LikeMusic(it) }
        val query: Query<LikeMusic>? = App.instance.likeMusicBoxStore
            ?.query(LikeMusic_.tag.equal(likeMusic?.getTag().toString()) and LikeMusic_.type.equal(likeMusic!!.getType()))
            ?.order(LikeMusic_.time)?.build()
        val list = query?.find()
        if (list != null && list.size > 0) {
            likeMusicBox?.remove(list[0])
            playMainHandler?.send(PlayMainHandler.onIsLike,false)
        } else {
            if(likeMusic != null) likeMusicBox?.put(likeMusic)
            playMainHandler?.send(PlayMainHandler.onIsLike,true)
        }

        // The notification is rebuilt after the store changes, keeping the engine's current
        // playing state.
        if (engine != null) {
            val playing = engine!!.isPlaying()
            notificationHelper.createNotification(playing, music)
        }
    }

    fun musicIsLike(music: Music): Boolean{
        val likeMusicBox = App.instance.likeMusicBoxStore
        val likeMusic = LikeMusic.music2LikeMusic(music)
        val query: Query<LikeMusic>? = App.instance.likeMusicBoxStore
            ?.query(LikeMusic_.tag.equal(likeMusic.getTag().toString()) and LikeMusic_.type.equal(likeMusic.getType()))
            ?.order(LikeMusic_.time)?.build()
        val list: List<LikeMusic>? = query?.find()
        // True when at least one stored LikeMusic matches tag and type. A null store gives false.
        return (list != null && list.size > 0)
    }

    /**
     * Toggles any track, not only the current one. If duplicates exist, each call removes only the
     * oldest match.
     */
    fun like(music: Music) {
        val likeMusicBox = App.instance.likeMusicBoxStore
        val likeMusic = LikeMusic.music2LikeMusic(music)
        val query: Query<LikeMusic>? = App.instance.likeMusicBoxStore
            ?.query(LikeMusic_.tag.equal(likeMusic.getTag().toString()) and LikeMusic_.type.equal(likeMusic.getType()))
            ?.order(LikeMusic_.time)?.build()
        val list = query?.find()

        // The notification and onIsLike are touched only when the track is the one currently
        // loaded. The notification is rebuilt before the stored entry changes.
        if (music == this.music){
            if (engine != null) {
                val playing = engine!!.isPlaying()
                notificationHelper.createNotification(playing, music)
            }
        }

        if (list != null && list.size > 0) {
            likeMusicBox?.remove(list[0])
            if (music == this.music) playMainHandler?.send(PlayMainHandler.onIsLike,false)
        } else {
            likeMusicBox?.put(likeMusic)
            if (music == this.music) playMainHandler?.send(PlayMainHandler.onIsLike,true)
        }
    }

}
