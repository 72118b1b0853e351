// Stand-in for the DVPermissionUtils library (not served by any registry): only the members this app calls.
package com.miyouquan.library;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DVPermissionUtils {
    public static final String[] PERMISSION_FILE_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static String[] arrayConcatAll(String[] first, String[]... rest) {
        List<String> all = new ArrayList<>(Arrays.asList(first));
        for (String[] array : rest) all.addAll(Arrays.asList(array));
        return all.toArray(new String[0]);
    }

    public static boolean verifyHasPermission(Context context, String[] permissions) {
        for (String permission : permissions)
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }

    /**
     * Calls onPermissionGranted at once when everything is granted. Otherwise PermissionActivity
     * (a transparent activity, which works from any context) asks the user and reports the result.
     */
    public static void requestPermissions(Context context, String[] permissions, OnPermissionListener listener) {
        if (verifyHasPermission(context, permissions)) {
            listener.onPermissionGranted();
            return;
        }
        Intent intent = new Intent(context, PermissionActivity.class)
                .putExtra(PermissionActivity.EXTRA_PERMISSIONS, permissions)
                .putExtra(PermissionActivity.EXTRA_REQUEST, PermissionActivity.register(listener))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
