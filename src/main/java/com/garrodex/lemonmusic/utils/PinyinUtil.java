package com.garrodex.lemonmusic.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Pinyin initials of names, for sorting and indexing.
 */
public class PinyinUtil {
    /** Lower-case initial of the first character: its pinyin for a Chinese one, else the character itself ("" for an empty text). */
    public static String getFirstLetter(String text) {
        if (text == null || text.isEmpty()) return "";
        char c = text.charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0 && !pinyin[0].isEmpty()) {
            return pinyin[0].substring(0, 1);
        }
        return String.valueOf(Character.toLowerCase(c));
    }
}
