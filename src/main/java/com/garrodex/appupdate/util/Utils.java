/*
 * Opens the URL with an ACTION_VIEW intent. NEW_TASK lets a non-Activity context start it.
 */
package com.garrodex.appupdate.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utils {
    /** Opens the link in the browser. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
