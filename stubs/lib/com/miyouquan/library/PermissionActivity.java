// Stand-in for the DVPermissionUtils library (not served by any registry): the activity that asks for the permissions.
package com.miyouquan.library;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

/** Declare it in the manifest with a translucent theme, e.g. @android:style/Theme.Translucent.NoTitleBar. */
public class PermissionActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_REQUEST = "request";
    private static final Map<Integer, DVPermissionUtils.OnPermissionListener> LISTENERS = new HashMap<>();
    private static int nextRequest = 1;

    static synchronized int register(DVPermissionUtils.OnPermissionListener listener) {
        LISTENERS.put(nextRequest, listener);
        return nextRequest++;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
            ActivityCompat.requestPermissions(this, permissions, getIntent().getIntExtra(EXTRA_REQUEST, 0));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DVPermissionUtils.OnPermissionListener listener;
        synchronized (PermissionActivity.class) {
            listener = LISTENERS.remove(requestCode);
        }
        if (listener != null) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
            if (granted) listener.onPermissionGranted();
            else listener.onPermissionDenied();
        }
        finish();
    }
}
