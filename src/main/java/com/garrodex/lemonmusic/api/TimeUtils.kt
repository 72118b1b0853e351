package com.garrodex.lemonmusic.api

import com.nmmedit.protect.NativeUtil

object TimeUtils {

    init {
        NativeUtil.classes2Init0(181)
    }

    /**
     * Private native helper; only secToTime is callable from outside this object.
     */
    private external fun unitFormat(i: Int): String

    external fun secToTime(time: Int): String
}
