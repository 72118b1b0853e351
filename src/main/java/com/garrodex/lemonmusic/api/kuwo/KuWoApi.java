package com.garrodex.lemonmusic.api.kuwo;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.nmmedit.protect.NativeUtil;
import com.garrodex.lemonmusic.utils.HttpUtils;
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class KuWoApi {

    /**
     * Receives an empty string on failure. When the second reply is not JSON, it receives that raw
     * reply text.
     */
    public interface Callback {
        void onMusicUrl(String url);
    }
    /**
     * Values passed as br. Each names a rate and a format, for example "320kmp3" is 320 kbps MP3.
     */
    public static class KuWoBr {
        public static final String mp3 = "128kmp3";
        public static final String _320kmp3 = "320kmp3";
        public static final String sq = "2000kflac";
        public static final String hr = "4000kflac";
    }

    private static final String TAG = "KuWoApi";

    static {
        NativeUtil.classes2Init0(99);
    }

    /**
     * 获取酷我音乐url
     * @param rid 酷我音乐id
     * @param br 音质
     * @param callback 回调
     */
    public native static void getKuWoMusic(String rid, String br, Callback callback);

    //post请求
    static void _lambda$getKuWoMusic$1(String url, byte[] data, Callback callback) {
        // Blocking POST on the calling thread, so it must not run on the main thread. The gzip
        // reply is unpacked before being turned into text, and the result is handed to the main
        // looper.
        String body = new String(unzip(new HttpUtils.Request()
                .url(url)
                .post()
                .header("Connection", "Keep-Alive")
                .header("Content-Type", "gcsp/stream")
                .header("Accept-Encoding", "gzip")
                .contentByte(data)
                .exec().body().bytes()));
        //返回到主线程
        new Handler(Looper.getMainLooper()).post(new KuWoApi$$ExternalSyntheticLambda0(body, callback));
    }

    /**
     * Runs on the main thread. The "data" field holds a second URL, and an empty value ends the
     * lookup with "".
     */
    static void _lambda$getKuWoMusic$0(String body, Callback callback) {
        try {
            Log.d(TAG, "getMusic: body" + body);
            JSONObject jsonObject = new JSONObject(body);
            // getString throws when "data" is missing, which ends up in the catch below and
            // reports "".
            String url = jsonObject.getString("data");
            if (TextUtils.isEmpty(url)){
                callback.onMusicUrl("");
                return;
            }
            new OkHttpUtil().get(url, new OkHttpUtil.CallBack() {
                @Override
                public void onCallBack(String body, int code) {
                    Log.d(TAG, "JsonData: " + body);
                    try {
                        JSONObject jsonStr = new JSONObject(body);
                        callback.onMusicUrl(jsonStr.getString("url"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that is not JSON is passed on unchanged, so callers may receive
                        // text that is not a link.
                        callback.onMusicUrl(body);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getMusic: Exception: " + e);
            callback.onMusicUrl("");
        }
    }

    public native static String base64Encode(byte[] data);

    private native static byte[] AesEncrypt(byte[] data, byte[] key) throws Exception;

    private native static String byteToHexString(byte[] bytes);

    private native static String[] getCentreText(String text, String left, String right);

    private native static String getCentreText2(String text, String left, String right);

    public native static String getFormat(String text);

    private native static byte[] gzip(byte[] data);

    private native static String md5(String text);

    private native static String[] regex(String text, String pattern);

    private native static byte[] unzip(byte[] data);
}
