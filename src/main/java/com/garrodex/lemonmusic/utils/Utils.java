/*
 * Static helpers for screens: opening a url or system settings pages, sharing text, reading and
 * writing the clipboard, turning a map into JSON, checking and requesting the battery-optimisation
 * exemption, and finding the file path behind a uri. The only state is the last-click time kept by
 * isFastClick, shared by every caller in the process. The helpers that start an activity from a
 * plain Context add FLAG_ACTIVITY_NEW_TASK; shareMsg and ignoreBatteryOptimization start from the
 * Activity they are given.
 */
package com.garrodex.lemonmusic.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;

import com.garrodex.lemonmusic.app.App;

import org.json.JSONObject;

import java.util.Map;

public class Utils {
    /**
     * Time in ms of the previous isFastClick call; one value for the whole process, so a tap on
     * one button can make a tap on another count as fast.
     */
    private static long lastClickTime = 0;

    /** False when called again within 500 ms of the last call (a repeated tap to ignore), else true. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        // Updated even when the call is rejected: calls at t, t+400 and t+800 ms make the second
        // and third return false, since each is within 500 ms of the one before.
        lastClickTime = now;
        return !fast;
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-activity context start the viewer; if no installed app handles the
        // url, startActivity throws ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void shareMsg(Activity activity, String activityTitle, String msgTitle, String msgText, String imgPath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
        intent.putExtra(Intent.EXTRA_TEXT, msgText);
        // The chooser makes the user pick the target app each time, and it shows activityTitle as
        // its heading.
        activity.startActivity(Intent.createChooser(intent, activityTitle));
    }

    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // Returns "" when the clipboard is empty or its first item has no text, such as a bare
        // uri; only the first item is read.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) return "";
        return clip.getItemAt(0).getText().toString();
    }

    public static void setClipboardText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is the clip's label, not its content; the new clip replaces whatever was on the
        // clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void putTextIntoClip(Context context, String text) {
        setClipboardText(context, text);
        ToastUtil.INSTANCE.Toast2(context, "已复制");
    }

    public static String hashMapToJson(Map<String, ?> map) {
        // Values are converted by JSONObject, so nested maps and collections become nested JSON
        // objects and arrays.
        return new JSONObject(map).toString();
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // True when the system already exempts this package from battery optimisation.
        return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /** Opens the system list of battery-optimisation exemptions. */
    public static void openBatteryActivity(Context context) {
        context.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Asks the system to exempt the app from battery optimisation. */
    @SuppressLint("BatteryLife")
    public static void ignoreBatteryOptimization(Activity activity) {
        // Returns early when the app is already exempt, so the system prompt is not shown again.
        if (isIgnoringBatteryOptimizations(activity)) return;
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The package: uri tells the system which app to ask about; the system then shows a dialog
        // where the user can allow or refuse the exemption.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /** Opens the app's notification settings. */
    public static void openNotificationUsesPermission() {
        Context context = App.getContext();
        Intent intent = new Intent();
        // API 26 added a per-app notification settings screen; older versions open the app's
        // details page instead.
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        }
        // Needed because the start comes from a Context that is not known to be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The file path behind a file:// or content:// uri; null when it has none. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Content uris are queried for the DATA column; no row, a missing column or any
            // exception falls through to null.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
