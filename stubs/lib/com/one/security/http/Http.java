// Stand-in for the outside security SDK's com.one.security.http.Http (GET, answer on the main thread).
package com.one.security.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Http {
    public interface CallUi {
        void call(boolean isFinish, Data data);
    }

    public static class Data {
        private final String src;

        Data(String src) {
            this.src = src;
        }

        public String getSrc() {
            return src;
        }
    }

    public void getCallUi(String url, CallUi callUi) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String body = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10_000);
                conn.setReadTimeout(10_000);
                if (conn.getResponseCode() / 100 == 2) {
                    try (InputStream in = conn.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        in.transferTo(out);
                        body = out.toString(StandardCharsets.UTF_8.name());
                    }
                }
                conn.disconnect();
            } catch (Exception e) {
                body = null;
            }
            Data data = new Data(body == null ? "" : body);
            boolean finished = body != null;
            main.post(() -> callUi.call(finished, data));
        }).start();
    }
}
