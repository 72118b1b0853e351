/*
 * Wraps one shared OkHttp client: calls run on OkHttp's own threads, and each result is handed
 * back on the main thread through a Handler. get and post build a request, pass it through
 * addHeaders and then enqueue, which reads the whole body as a string; getFile follows the same
 * path but hands back raw bytes. An instance can hold a url and callback for the no-argument get;
 * apart from that the class keeps no per-call state. The two static helpers wrap URL encoding and
 * decoding.
 */
package com.garrodex.lemonmusic.utils.okhttpUtils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asynchronous HTTP calls; callbacks run on the main thread. A failed call gives an empty body and
 * code -1.
 */
public class OkHttpUtil {
    /**
     * One client for all instances, so connections and threads are pooled; connecting may take up
     * to 10 s and each read up to 20 s before the call fails with code -1.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    /**
     * Every callback is posted to the main looper, so callers can update views from inside it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read only by the no-argument get(); they stay null after the empty constructor.
     */
    private CallBack callBack;
    private String url;

    public interface CallBack {
        void onCallBack(String body, int code);
    }

    public interface GetFileCallBack {
        void onGetFile(byte[] data, int code);
    }

    public OkHttpUtil() {
    }

    public OkHttpUtil(CallBack callBack, String url) {
        this.callBack = callBack;
        this.url = url;
    }

    public void get() {
        get(url, callBack);
    }

    public void get(String url, CallBack callBack) {
        get(url, null, callBack);
    }

    public void get(String url, Map<String, String> headers, CallBack callBack) {
        try {
            Request.Builder builder = new Request.Builder().get().url(url);
            addHeaders(builder, headers);
            enqueue(builder.build(), callBack);
        } catch (IllegalArgumentException e) {
            // Request.Builder.url throws IllegalArgumentException for a malformed url; the failure
            // is still posted, so the callback runs later on the main thread like any other
            // result.
            handler.post(() -> callBack.onCallBack("", -1));
        }
    }

    /**
     * Posts the params as multipart form data when the headers ask for it, else as a url-encoded
     * form.
     */
    public void post(String url, Map<String, ?> params, Map<String, String> headers, CallBack callBack) {
        RequestBody body;
        // String.valueOf turns a missing Content-Type into "null", so with no header or any
        // non-multipart type the params go as a url-encoded form. Values also pass through
        // String.valueOf, so a null value is sent as the text "null".
        if (headers != null && String.valueOf(headers.get("Content-Type")).startsWith("multipart")) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, ?> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, ?> e : params.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            body = form.build();
        }
        Request.Builder builder = new Request.Builder().post(body).url(url);
        // Content-Type is not copied as a header because the body built above supplies it,
        // including the multipart boundary.
        addHeaders(builder, headers);
        enqueue(builder.build(), callBack);
    }

    public void getFile(String url, GetFileCallBack callBack) {
        try {
            client.newCall(new Request.Builder().get().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.post(() -> callBack.onGetFile(null, -1));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // The body is read on OkHttp's thread before posting, so the main thread
                        // does no network I/O; bytes() also closes the body.
                        byte[] data = response.body().bytes();
                        int code = response.code();
                        handler.post(() -> callBack.onGetFile(data, code));
                    } catch (IOException e) {
                        handler.post(() -> callBack.onGetFile(null, -1));
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            handler.post(() -> callBack.onGetFile(null, -1));
        }
    }

    private static void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers == null) return;
        for (Map.Entry<String, String> e : headers.entrySet()) {
            // header() replaces any earlier value with the same name instead of adding a second
            // one.
            if (!"Content-Type".equals(e.getKey())) builder.header(e.getKey(), e.getValue());
        }
    }

    private static void enqueue(Request request, CallBack callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callBack.onCallBack("", -1));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Any status, such as 404 or 500, is passed on with its real code and body;
                    // only transport or read failures give -1.
                    String body = response.body().string();
                    int code = response.code();
                    handler.post(() -> callBack.onCallBack(body, code));
                } catch (IOException e) {
                    handler.post(() -> callBack.onCallBack("", -1));
                }
            }
        });
    }

    public static String URLEncoder(String text, String enc) {
        try {
            // Encodes for form and query use, so a space becomes '+'; an unknown encoding name
            // returns the text unchanged.
            return java.net.URLEncoder.encode(text, enc);
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static String URLDecoder(String text, String enc) {
        try {
            // Any exception is caught, so a malformed escape such as a trailing "%" returns the
            // input unchanged instead of throwing.
            return java.net.URLDecoder.decode(text, enc);
        } catch (Exception e) {
            return text;
        }
    }
}
