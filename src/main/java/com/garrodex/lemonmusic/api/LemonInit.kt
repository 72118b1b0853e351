package com.garrodex.lemonmusic.api

import com.one.security.call.InitCall

/** Runs queued response handlers in order; LemonInitCancel drops those not yet run. */
object LemonInit {
    private val pending = ArrayDeque<InitCall>()

    fun lemonInit(calls: ArrayList<InitCall>) {
        pending.addAll(calls)
        while (pending.isNotEmpty()) pending.removeFirst().callBack()
    }

    fun LemonInitCancel() {
        pending.clear()
    }
}
