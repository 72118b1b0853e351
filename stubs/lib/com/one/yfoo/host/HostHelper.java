// Stand-in for the outside SDK's com.one.yfoo.host.HostHelper (reachability test of the config host).
package com.one.yfoo.host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;

public class HostHelper {
    public interface TestCall {
        void succeed(String host);

        void fialed(String msg);
    }

    public static void start(Context context, String host, TestCall call) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String failure;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL("http://" + host + "/").openConnection();
                conn.setConnectTimeout(5_000);
                conn.setReadTimeout(5_000);
                int code = conn.getResponseCode();
                conn.disconnect();
                failure = code == 200 ? null : "HTTP " + code;
            } catch (Exception e) {
                failure = String.valueOf(e);
            }
            String reason = failure;
            main.post(() -> {
                if (reason == null) call.succeed(host);
                else call.fialed(reason);
            });
        }).start();
    }
}
