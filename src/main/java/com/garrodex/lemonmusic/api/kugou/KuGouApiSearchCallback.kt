package com.garrodex.lemonmusic.api.kugou

import com.nmmedit.protect.NativeUtil
import com.garrodex.lemonmusic.api.callback.MusicArrayListCallback
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil

class KuGouApiSearchCallback(
    //搜索内容返回歌曲数组
    val list: ArrayList<Music>,
    //回调
    val callback: MusicArrayListCallback,
) : OkHttpUtil.CallBack {

    /**
     * The companion init runs once when the class is initialized, before any onCallBack can run.
     */
    companion object {
        init {
            NativeUtil.classes2Init0(111)
        }
    }

    external override fun onCallBack(retMsg: String, state: Int)

}
