/*
 * Holds app-wide settings as static fields with defaults, many of which init overwrites from a
 * server config JSON string. Each opt call passes the field's current value as its fallback, so a
 * key missing from the JSON keeps the old value; on a first run, a JSON without aiMusicCount
 * leaves it at 0. appPromotion is replaced only when the JSON has an appPromotion object. A
 * non-empty notification is handed to NotificationPopup along with noticeTime.
 */
package com.garrodex.lemonmusic.app;

import android.content.Context;

import com.garrodex.lemonmusic.ui.dialog.NotificationPopup;

import org.json.JSONObject;

/**
 * App-wide settings: the config host and the fields of the server config that Config.init reads.
 */
public class Config {
    public static String HOST = "lemon.example";
    public static String MainUrl = "";
    public static boolean isShowAd = false;
    public static AppPromotion appPromotion = null;
    public static String shareContent = "";
    /**
     * imageCacheDir and lyricDir are filled by App.onCreate with paths that end in a separator,
     * not by init.
     */
    public static String imageCacheDir = "";
    public static String lyricDir = "";
    public static String dirName = "LemonMusic";
    public static String QQMusic_HOST = "";
    public static String urlAllAudio = "";
    public static String whiteNoiseUrl = "";
    public static String appId = "";
    public static String aiMusicSunoUrl = "";
    public static String aiMusicPathUrl = "";
    public static int aiMusicCount = 0;
    public static String aiMusicNoCountMsg = "";
    public static String aiMusicAdDownloadUrl = "";
    public static String aiMusicAdIcon = "";

    /**
     * Fills the fields from the decrypted config JSON and shows the server's notice once per
     * notice time; false when it does not parse.
     */
    public static boolean init(Context context, String json) {
        try {
            // Only this constructor can throw while the fields are read, because the opt calls
            // return defaults. If the text is not a JSON object, init returns false and no field
            // has changed.
            JSONObject root = new JSONObject(json);
            isShowAd = root.optBoolean("isShowAd", isShowAd);
            shareContent = root.optString("shareContent", shareContent);
            QQMusic_HOST = root.optString("QQMusic_HOST", QQMusic_HOST);
            urlAllAudio = root.optString("urlAllAudio", urlAllAudio);
            whiteNoiseUrl = root.optString("whiteNoiseUrl", whiteNoiseUrl);
            appId = root.optString("appId", appId);
            aiMusicSunoUrl = root.optString("aiMusicSunoUrl", aiMusicSunoUrl);
            aiMusicPathUrl = root.optString("aiMusicPathUrl", aiMusicPathUrl);
            aiMusicCount = root.optInt("aiMusicCount", aiMusicCount);
            aiMusicNoCountMsg = root.optString("aiMusicNoCountMsg", aiMusicNoCountMsg);
            aiMusicAdDownloadUrl = root.optString("aiMusicAdDownloadUrl", aiMusicAdDownloadUrl);
            aiMusicAdIcon = root.optString("aiMusicAdIcon", aiMusicAdIcon);
            JSONObject promotion = root.optJSONObject("appPromotion");
            if (promotion != null) {
                AppPromotion p = new AppPromotion();
                // These opt calls have no fallback, so a missing isShow reads as false and a
                // missing text reads as "". A previous appPromotion is replaced as a whole, never
                // merged with the new one.
                p.isShow = promotion.optBoolean("isShow");
                p.promotionTitle = promotion.optString("promotionTitle");
                p.appIcon = promotion.optString("appIcon");
                p.appContentImage = promotion.optString("appContentImage");
                p.appInfo = promotion.optString("appInfo");
                p.appInfo2 = promotion.optString("appInfo2");
                p.appName = promotion.optString("appName");
                p.appDownloadUrl = promotion.optString("appDownloadUrl");
                appPromotion = p;
            }
            // An absent notification gives "", which skips the popup.
            String notification = root.optString("notification");
            if (!notification.isEmpty()) {
                // The text is stored on NotificationPopup's companion before the popup is asked to
                // show. A missing noticeTime is passed as "".
                NotificationPopup.Companion.setNotification(notification);
                new NotificationPopup(context).popup(root.optString("noticeTime"));
            }
            return true;
        } catch (Exception e) {
            // An exception from the popup also lands here, after the fields above have already
            // been updated.
            return false;
        }
    }

    /**
     * The fields are private and set only by Config.init through direct access from the outer
     * class. Other code can only read them through the getters.
     */
    public static class AppPromotion {
        private boolean isShow;
        private String promotionTitle;
        private String appIcon;
        private String appContentImage;
        private String appInfo;
        private String appInfo2;
        private String appName;
        private String appDownloadUrl;

        public boolean isShow() {
            return isShow;
        }

        public String getPromotionTitle() {
            return promotionTitle;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getAppContentImage() {
            return appContentImage;
        }

        public String getAppInfo() {
            return appInfo;
        }

        public String getAppInfo2() {
            return appInfo2;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppDownloadUrl() {
            return appDownloadUrl;
        }
    }
}
