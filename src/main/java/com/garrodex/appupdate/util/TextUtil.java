package com.garrodex.appupdate.util;

public class TextUtil {
    /** The name without its extension: the text before the last dot. */
    public static String FilteringSuffix(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
