/*
 * An Application subclass whose onCreate stores itself and its context in the companion, creates
 * the image and lyric directories and writes their paths into Config. It then builds the ObjectBox
 * store with one Box per entity and sets up FileDownloader. The lateinit boxes and companion
 * fields can only be read after onCreate has run. The cache proxy is created on the first getProxy
 * call and reused after that.
 */
package com.garrodex.lemonmusic.app

import android.app.Application
import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.garrodex.lemonmusic.entity.CustomSongList
import com.garrodex.lemonmusic.entity.MusicCache
import com.garrodex.lemonmusic.entity.MyObjectBox
import com.garrodex.lemonmusic.entity.NetEaseUserSongList
import com.garrodex.lemonmusic.entity.SearchHistory
import com.garrodex.lemonmusic.entity.music.LikeMusic
import com.garrodex.lemonmusic.entity.music.LocalMusic
import com.garrodex.lemonmusic.entity.music.PlayHistoryMusic
import com.liulishuo.filedownloader.FileDownloader
import io.objectbox.Box
import io.objectbox.BoxStore
import java.io.File

/**
 * Application: the ObjectBox store and its boxes, the streaming cache proxy and the local dirs
 * that Config names.
 */
class App : Application() {
    lateinit var boxStore: BoxStore
    lateinit var customSongListBoxStore: Box<CustomSongList>
    lateinit var likeMusicBoxStore: Box<LikeMusic>
    lateinit var localMusicBoxStore: Box<LocalMusic>
    lateinit var playHistoryMusicBoxStore: Box<PlayHistoryMusic>
    lateinit var searchHistoryBoxStore: Box<SearchHistory>
    lateinit var netEaseUserSongListBoxStore: Box<NetEaseUserSongList>
    lateinit var musicCacheBoxStore: Box<MusicCache>
    private var proxy: HttpProxyCacheServer? = null

    override fun onCreate() {
        super.onCreate()
        // instance and context are set first, so code reached later in onCreate can already use
        // App.instance and App.context.
        instance = this
        context = applicationContext
        Config.imageCacheDir = dir("image")
        Config.lyricDir = dir("lyric")
        // Every Box below comes from this one store, so all boxes share the same database.
        boxStore = MyObjectBox.builder().androidContext(this).build()
        customSongListBoxStore = boxStore.boxFor(CustomSongList::class.java)
        likeMusicBoxStore = boxStore.boxFor(LikeMusic::class.java)
        localMusicBoxStore = boxStore.boxFor(LocalMusic::class.java)
        playHistoryMusicBoxStore = boxStore.boxFor(PlayHistoryMusic::class.java)
        searchHistoryBoxStore = boxStore.boxFor(SearchHistory::class.java)
        netEaseUserSongListBoxStore = boxStore.boxFor(NetEaseUserSongList::class.java)
        musicCacheBoxStore = boxStore.boxFor(MusicCache::class.java)
        FileDownloader.setup(this)
    }

    private fun dir(name: String): String {
        // Falls back to the internal files directory when getExternalFilesDir returns null. The
        // returned path ends with a separator so callers can append a file name directly, as in
        // ".../image/" + name.
        val dir = File(getExternalFilesDir(null) ?: filesDir, name)
        dir.mkdirs()
        return dir.absolutePath + File.separator
    }

    fun getProxy(): HttpProxyCacheServer {
        // The server is built once and kept in proxy, so all later callers share that one
        // instance.
        return proxy ?: HttpProxyCacheServer(this).also { proxy = it }
    }

    companion object {
        @JvmStatic
        lateinit var instance: App

        @JvmStatic
        lateinit var context: Context

        @JvmStatic
        fun getApp(): App = instance
    }
}
