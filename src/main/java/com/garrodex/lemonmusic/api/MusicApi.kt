/*
 * Builds a query address from a fixed host and fetches it with OkHttpUtil, passing the body and
 * status code to the caller. getDataKt and getData hand the callback to LemonInit.lemonInit
 * wrapped in an InitCall, with getDataKt cancelling through LemonInit first, while getDataKtTest
 * calls back directly.
 */
package com.garrodex.lemonmusic.api

import com.one.security.call.InitCall
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil

object MusicApi {
    private const val TAG = "MusicApi"

    private var HOST = "music-api.example"

    private var url = "http://$HOST/"

    private fun getUrl(): String {
        return url
    }

    interface MusicApiCallBack{
        fun onCallBack(body:String, code:Int)
    }

    private fun postData(musicType: String, apiParam:String): String{
        return getUrl() + "?msg=$apiParam&type=$musicType"
    }



    fun getDataKt(musicType: String,apiParam:String,callBack:(String,Int)->Unit){
        LemonInit.LemonInitCancel()

        OkHttpUtil(OkHttpUtil.CallBack { body, code ->
            val datas = ArrayList<InitCall>()

            datas.add(InitCall { callBack(body, code) })

            LemonInit.lemonInit(datas)
        }, postData(musicType,apiParam)).get()
    }
    fun getDataKtTest(musicType: String,apiParam:String,callBack:(String,Int)->Unit){
        OkHttpUtil(OkHttpUtil.CallBack { body, code ->
            callBack(body, code)
        }, postData(musicType,apiParam)).get()
    }


    fun getData(musicType: String,apiParam: String, callBack: MusicApiCallBack){
        OkHttpUtil(OkHttpUtil.CallBack { body, code ->
            val datas = ArrayList<InitCall>()

            datas.add(InitCall { callBack.onCallBack(body, code) })

            LemonInit.lemonInit(datas)
        }, postData(musicType,apiParam)).get()
    }
}
