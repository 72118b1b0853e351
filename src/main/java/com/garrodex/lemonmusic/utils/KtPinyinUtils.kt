package com.garrodex.lemonmusic.utils

import java.nio.charset.Charset

object KtPinyinUtils {
    /** Upper-case A–Z initial of the first character (pinyin for Chinese); "#" for anything else. */
    fun getUpperFirstWord(text: String): String {
        val letter = PinyinUtil.getFirstLetter(text).uppercase()
        return if (letter.length == 1 && letter[0] in 'A'..'Z') letter else "#"
    }

    /** Code of the first character in GB2312: the byte for ASCII, the negative two-byte code for Chinese. */
    fun getChsAscii(text: String): Int {
        if (text.isEmpty()) return 0
        val bytes = text.substring(0, 1).toByteArray(Charset.forName("GB2312"))
        return when (bytes.size) {
            1 -> bytes[0].toInt()
            2 -> (bytes[0].toInt() and 0xff) * 256 + (bytes[1].toInt() and 0xff) - 65536
            else -> 0
        }
    }
}
