package com.garrodex.lemonmusic.utils;

import android.content.Context;
import android.content.Intent;

/**
 * The share sheet for a text, e.g. the address of an AI song.
 */
public class ShareUtils {
    public static void share(Context context, String text, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
