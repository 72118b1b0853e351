/*
 * Adapts OkHttpUtil's callback interface to the KuGou search: the reply and status go to
 * search$lambda_0, which fills list and then notifies callback.
 */
package com.garrodex.lemonmusic.api.kugou

import com.garrodex.lemonmusic.api.callback.MusicArrayListCallback
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil

class KuGouApiSearchCallback(
    //搜索内容返回歌曲数组
    val list: ArrayList<Music>,
    //回调
    val callback: MusicArrayListCallback,
) : OkHttpUtil.CallBack {

    override fun onCallBack(retMsg: String, state: Int) = KuGouApi.`search$lambda_0`(list, callback, retMsg, state)

}
