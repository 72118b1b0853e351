package com.garrodex.lemonmusic.api.kuwo

import com.garrodex.lemonmusic.api.ApiManage

object KuWoAPIKt {
    /** The lossless (2000kflac) play URL of a KuWo song: succeed(url), or msg(reason) then fail(). */
    @JvmStatic
    fun getMusicUrlHighSoundQuality(id: String, succeed: (String) -> Unit, fail: () -> Unit, msg: (String) -> Unit) =
        ApiManage.request("${ApiManage.KUWO_HOST}/url?id=${ApiManage.enc(id)}&br=${KuWoApi.KuWoBr.sq}") { json, message ->
            val url = json?.optString("url") ?: ""
            if (url.isEmpty()) {
                msg(message)
                fail()
            } else {
                succeed(url)
            }
        }
}
