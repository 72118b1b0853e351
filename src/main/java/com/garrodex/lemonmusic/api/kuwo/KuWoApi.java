/*
 * Turns a song id and a quality string into a playable song URL. getKuWoMusic builds a query
 * signed with an MD5, gzips it and starts a KuWoMusicUrlRequest on a new thread. requestMusicUrl
 * posts the gzipped body, gunzips the reply and posts a KuWoMusicUrlReply to the main looper.
 * onMusicUrlReply reads the "data" link from that JSON, fetches it, and passes the final "url" to
 * the Callback. The remaining helpers cover hex, gzip, MD5, Base64, AES and text extraction.
 */
package com.garrodex.lemonmusic.api.kuwo;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.garrodex.lemonmusic.utils.HttpUtils;
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class KuWoApi {

    public interface Callback {
        void onMusicUrl(String url);
    }
    /**
     * Each quality value is a bitrate, the letter k, then the format, and getFormat splits at the
     * first k. For example, "128kmp3" sends format=mp3.
     */
    public static class KuWoBr {
        public static final String mp3 = "128kmp3";
        public static final String _320kmp3 = "320kmp3";
        public static final String sq = "2000kflac";
        public static final String hr = "4000kflac";
    }

    private static final String TAG = "KuWoApi";

    private static final String HOST = "http://mobi.kuwo.cn";

    /**
     * 获取酷我音乐url
     * @param rid 酷我音乐id
     * @param br 音质
     * @param callback 回调
     */
    public static void getKuWoMusic(String rid, String br, Callback callback) {
        // The body is the gzip of "type=convert_url2&rid=..&br=..&format=..&sig=md5(rid+br)".
        String query = "type=convert_url2&rid=" + rid + "&br=" + br + "&format=" + getFormat(br)
                + "&sig=" + md5(rid + br);
        // sig is the lowercase hex MD5 of rid followed by br, so rid 123 with br 320kmp3 hashes
        // the text "123320kmp3".
        byte[] data = gzip(query.getBytes(StandardCharsets.UTF_8));
        new Thread(new KuWoMusicUrlRequest(HOST + "/mobi.s?f=kuwo", data, callback)).start();
    }

    //post请求
    static void requestMusicUrl(String url, byte[] data, Callback callback) {
        // Blocks on the HTTP POST, so it must run off the main thread. The reply is expected to be
        // gzipped. A reply that is not gzip unzips to an empty string, which then fails JSON
        // parsing.
        String body = new String(unzip(new HttpUtils.Request()
                .url(url)
                .post()
                .header("Connection", "Keep-Alive")
                .header("Content-Type", "gcsp/stream")
                .header("Accept-Encoding", "gzip")
                .contentByte(data)
                .exec().body().bytes()));
        //返回到主线程
        new Handler(Looper.getMainLooper()).post(new KuWoMusicUrlReply(body, callback));
    }

    static void onMusicUrlReply(String body, Callback callback) {
        try {
            Log.d(TAG, "getMusic: body" + body);
            JSONObject jsonObject = new JSONObject(body);
            // getString throws when "data" is missing, and the outer catch then reports "".
            String url = jsonObject.getString("data");
            if (TextUtils.isEmpty(url)){
                callback.onMusicUrl("");
                return;
            }
            // A second request goes to the link from "data", and its JSON reply carries the final
            // "url". A reply that is not JSON is passed to the callback unchanged.
            new OkHttpUtil().get(url, new OkHttpUtil.CallBack() {
                @Override
                public void onCallBack(String body, int code) {
                    Log.d(TAG, "JsonData: " + body);
                    try {
                        JSONObject jsonStr = new JSONObject(body);
                        callback.onMusicUrl(jsonStr.getString("url"));
                    } catch (JSONException e) {
                        e.printStackTrace();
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

    public static String base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    private static byte[] AesEncrypt(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // AES needs a key of 16, 24 or 32 bytes, or init throws. PKCS5 padding rounds the data up
        // to a multiple of 16 bytes, so 20 bytes encrypt to 32.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    private static String byteToHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        // Masking with 0xff turns negative bytes into two hex digits: byte -1 becomes 255, which
        // prints as "ff". A 16-byte MD5 digest therefore gives 32 characters.
        for (byte b : bytes) hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }

    //text中每一段left与right之间的文本
    private static String[] getCentreText(String text, String left, String right) {
        List<String> found = new ArrayList<>();
        int start = text.indexOf(left);
        while (start >= 0) {
            // The search for right starts after left, and the next left is searched after right,
            // so matches never overlap. For example, "[a][b]" with "[" and "]" gives "a" and "b".
            // A left with no closing right ends the scan.
            int end = text.indexOf(right, start + left.length());
            if (end < 0) break;
            found.add(text.substring(start + left.length(), end));
            start = text.indexOf(left, end + right.length());
        }
        return found.toArray(new String[0]);
    }

    private static String getCentreText2(String text, String left, String right) {
        String[] found = getCentreText(text, left, right);
        return found.length == 0 ? "" : found[0];
    }

    /** The format part of a KuWoBr value: "320kmp3" gives "mp3", "2000kflac" gives "flac". */
    public static String getFormat(String text) {
        // With no k, indexOf returns -1 and the whole text is returned.
        return text.substring(text.indexOf('k') + 1);
    }

    private static byte[] gzip(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the stream in try-with-resources writes the gzip trailer, which is why
        // toByteArray is called only after the block.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String md5(String text) {
        try {
            return byteToHexString(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    private static String[] regex(String text, String pattern) {
        List<String> found = new ArrayList<>();
        // Each find continues after the previous match, so matches come back in order, without
        // overlap, each as the whole matched text.
        Matcher matcher = Pattern.compile(pattern).matcher(text);
        while (matcher.find()) found.add(matcher.group());
        return found.toArray(new String[0]);
    }

    /** Gunzips data; an empty array when it is not gzip. */
    private static byte[] unzip(byte[] data) {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1. Data that is corrupt partway
            // through throws and yields the empty array.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        }
    }
}
