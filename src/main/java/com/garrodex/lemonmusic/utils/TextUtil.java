package com.garrodex.lemonmusic.utils;

import android.content.Context;
import android.text.format.Formatter;

/**
 * Small text helpers: substrings by markers or by length, suffix removal, size text.
 */
public class TextUtil {
    /** The text between the first left marker and the next right marker, or "" when either is missing. */
    public static String getCentreText2(String text, String left, String right) {
        if (text == null) return "";
        int start = text.indexOf(left);
        if (start < 0) return "";
        start += left.length();
        int end = text.indexOf(right, start);
        if (end < 0) return "";
        return text.substring(start, end);
    }

    /** The text from the left marker's last character to the end of the last right marker: "+{" keeps "{". */
    public static String filtration(String text, String left, String right) {
        int start = text.indexOf(left);
        int end = text.lastIndexOf(right);
        if (start < 0 || end < start) return "";
        return text.substring(start + left.length() - 1, end + right.length());
    }

    /** The name without its extension: the text before the last dot. */
    public static String FilteringSuffix(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String getTextLeft(String text, int length) {
        if (length <= 0) return "";
        return text.substring(0, Math.min(length, text.length()));
    }

    public static String getTextRight(String text, int length) {
        if (length <= 0) return "";
        return text.substring(Math.max(0, text.length() - length));
    }

    public static String getTextCenter(String text, int start, int length) {
        if (start < 0 || start >= text.length() || length <= 0) return "";
        return text.substring(start, Math.min(text.length(), start + length));
    }

    public static int searchText(String text, String find, int from) {
        return text.indexOf(find, from);
    }

    public static String covertSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }
}
