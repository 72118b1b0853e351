/*
 * Takes a music or MV download from the user's request to a task queued in TasksManager. download
 * checks storage permission, then startDownload checks the daily quota and branches on the track's
 * source. Some sources show a fixed quality menu; others first fetch a quality list into a
 * per-source JsonArray cache and build the menu from it. Each menu pick goes to a small callback
 * class that calls back into a static method here. That method finds the real address (directly,
 * by a second request, by a 302 lookup or through a fallback API) and adds the task. The quota is
 * kept in settings under COUNT_KEY and DATE_KEY.
 */
package com.garrodex.lemonmusic.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.miyouquan.library.DVPermissionUtils;
import com.garrodex.lemonmusic.api.callback.PlayUrlCallback;
import com.garrodex.lemonmusic.api.data.DownloadData;
import com.garrodex.lemonmusic.api.kugou.KuGouApi;
import com.garrodex.lemonmusic.api.kuwo.KuWoApi;
import com.garrodex.lemonmusic.app.Config;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.ext.DimensKt;
import com.garrodex.lemonmusic.ui.dialog.MenuDialog2;
import com.garrodex.lemonmusic.ui.download.TasksManager;
import com.garrodex.lemonmusic.utils.FileUtils;
import com.garrodex.lemonmusic.utils.SettingUtils;
import com.garrodex.lemonmusic.utils.ToastUtil;
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadAipManage {

    private static final String TAG = "DownloadAipManage";

    /**
     * Settings key for how many downloads remain today; isCanDownload resets it to
     * DAY_DOWNLOAD_COUNT and deductCount lowers it.
     */
    private static final String COUNT_KEY = "toDayDownloadCount";
    /**
     * Settings key for the day, written as year-month-day, on which COUNT_KEY was last reset.
     */
    private static final String DATE_KEY = "isCanDownloadDate";
    /** Downloads allowed per day (counted on KuWo tasks, see deductCount). */
    private static final int DAY_DOWNLOAD_COUNT = 30;

    /**
     * Per-source caches of quality lists, keyed by track tag. A later fetch for the same tag
     * overwrites the entry, and this class never removes entries.
     */
    private static final HashMap<String,JsonArray> qqDownloadData = new HashMap<>();
    private static final HashMap<String,JsonArray> kuGouDownloadData = new HashMap<>();
    private static final HashMap<String,JsonArray> kuWoDownloadData = new HashMap<>();

    //展示网易云下载窗口
    public static void showNetEaseDownloadDialog(Context context, Music music) {
        String name = fileName(music);
        // The tag is URL-encoded as UTF-8 and level is left open so each row appends its own
        // value; the lossless row, for example, requests .../song/url/v1?id=<tag>&level=lossless
        // and saves to name.flac.
        String url = ApiManage.NETEASE_HOST + "/song/url/v1?id=" + OkHttpUtil.URLEncoder(music.getTag(), "utf-8") + "&level=";
        // Row i pairs the i-th label, request address and file name, so the lists must stay the
        // same length and order; the icon list holds only zeros.
        MenuDialog2 dialog = new MenuDialog2(context, Arrays.asList(0, 0, 0),
                Arrays.asList("标准音质", "极高音质", "无损音质"),
                Arrays.asList(url + "standard", url + "exhigh", url + "lossless"),
                Arrays.asList(name + ".mp3", name + ".mp3", name + ".flac"));
        // PathMenuCallBack requests the picked address and takes the real file address from the
        // "url" field of the JSON reply.
        dialog.setOnClickListener(new PathMenuCallBack(context, downloadDir(), dialog));
        dialog.show();
    }

    //展示咪咕的下载窗口
    public static void showMiGuDownloadDialog(Context context, Music music) {
        showAudioDownloadDialog(context, music);
    }

    //展示QQ音乐的下载窗口
    public static void showQQDownloadDialog(Context context, Music music) {
        // The same popup is handed to both callbacks and each one dismisses it; on success
        // onQqDataLoaded caches the list and opens the menu.
        LoadingPopupView loadingPopupView = showLoadingDialog(context, "获取中...");
        QQMusicApiV2.INSTANCE.getMusicUrlHighSoundQuality(music.getTag(),
                new QqDataLoadedCallback(music, loadingPopupView, context),
                new QqDataFailedCallback(loadingPopupView, context));
    }

    //将数据保存到对应的缓存中
    static Unit onQqDataLoaded(Music music, LoadingPopupView view, Context context, JsonArray array) {
        // The list must be stored first, because qqDownload reads it back from qqDownloadData by
        // the same tag.
        qqDownloadData.put(music.getTag(), array);
        view.dismiss();
        qqDownload(context, music);
        // Returns null rather than Unit.INSTANCE; the callback classes pass this value on as their
        // invoke result.
        return null;
    }

    static Unit onQqDataFailed(LoadingPopupView view, Context context) {
        view.dismiss();
        ToastUtil.INSTANCE.Toast2(context,"获取失败");
        return null;
    }

    //添加数据到下载数据中
    public static void putQQDownloadData(String key, JsonArray value) {
        qqDownloadData.put(key, value);
    }

    //添加一个下载任务到下载管理器中
    static void addQqTask(String url, String fileName, String finalPath) {
        TasksManager.getImpl().addTask(url, fileName, finalPath);
    }

    //Qq音乐的下载开始
    private static void qqDownload(Context context, Music music) {
        // dataMenu loops over the cached array, so a list must already be stored for this tag, by
        // onQqDataLoaded or putQQDownloadData.
        MenuDialog2 dialog = dataMenu(context, music, qqDownloadData.get(music.getTag()));
        dialog.setOnClickListener(new QqMenuCallBack(dialog, context, downloadDir()));
        dialog.show();
    }

    static void onQqDownloadSelected(MenuDialog2 dialog, Context context, String finalPath, int index, String name,
                                     String url, String fileName) {
        dialog.dismiss();
        // Addresses containing &type=302 go to Http302Utils, and Http302Callback hands the
        // resolved address to onQqRedirectResolved; all other addresses are queued at once.
        if (url.contains("&type=302")){
            //有的数据不是真的直链需要进行来二次请求处理
            Http302Utils.INSTANCE.executeRequest(url, new Http302Callback(context, fileName, finalPath));
        }else {
            //将要下载的数据添加到下载管理器中
            addQqTask(url, fileName, finalPath);
        }
    }

    //二次请求得到真实地址后在主线程添加下载任务
    static Unit onQqRedirectResolved(Context context, String fileName, String finalPath, String url) {
        ((Activity)context).runOnUiThread(new AddTaskRunnable(url, fileName, finalPath));
        return null;
    }


    //实现转发猫耳FM的下载及其代码
    public static void maoErDownload(Context context, Music music) {
        showAudioDownloadDialog(context, music);
    }

    //只有一种音质的来源：菜单选中后再获取播放地址
    private static void showAudioDownloadDialog(Context context, Music music) {
        // The single row's address slot holds the track tag, not an address; AudioMenuCallBack
        // ignores it and looks up the play address from the Music object after the pick.
        MenuDialog2 dialog = new MenuDialog2(context, Collections.singletonList(0),
                Collections.singletonList("标准音质"), Collections.singletonList(music.getTag()),
                Collections.singletonList(fileName(music) + ".mp3"));
        dialog.setOnClickListener(new AudioMenuCallBack(context, music, downloadDir(), dialog));
        dialog.show();
    }

    //添加数据到下载数据中
    public static void putKuGouDownloadData(String key,JsonArray value) {
        kuGouDownloadData.put(key, value);
    }

    //Kugou的下载的代码
    //此方法已经被弃用
    @Deprecated
    private static void kuGouDownload(Context context, Music music) {
        // PathOnlyMenuCallBack sends the picked row's address to onKuGouDownloadSelected, which
        // resolves it through KuGouApi.getMusicUrl2.
        MenuDialog2 dialog = dataMenu(context, music, kuGouDownloadData.get(music.getTag()));
        dialog.setOnClickListener(new PathOnlyMenuCallBack(context, downloadDir()));
        dialog.show();
    }

    private static void kuGouDownloadV2(Context context, Music music) {
        // This builds the same cached-list menu as qqDownload, but a pick goes through
        // KuGouMenuCallBack to onKuGouDownloadV2Selected, which fetches the row's address over
        // HTTP.
        MenuDialog2 dialog = dataMenu(context, music, kuGouDownloadData.get(music.getTag()));
        dialog.setOnClickListener(new KuGouMenuCallBack(dialog, context, downloadDir()));
        dialog.show();
    }

    static Unit onKuGouDataLoaded(Music music, LoadingPopupView view, Context context, JsonArray array) {
        // The list must be stored before kuGouDownloadV2, which reads it back by tag.
        kuGouDownloadData.put(music.getTag(), array);
        view.dismiss();
        kuGouDownloadV2(context, music);
        return null;
    }

    static Unit onKuGouDataFailed(LoadingPopupView view, Context context) {
        view.dismiss();
        ToastUtil.INSTANCE.Toast2(context,"获取失败");
        return null;
    }

    static void onKuGouDownloadV2Selected(final MenuDialog2 dialog, final Context context,
                                                  final String finalPath, final int index, final String name, final String url, final String fileName) {
        dialog.dismiss();
        LoadingPopupView loadingPopupView = showLoadingDialog(context, "获取中...");
        // The reply reaches onKuGouUrlResponse through KuGouUrlCallBack, which owns dismissing
        // this popup.
        new OkHttpUtil().get(url, new KuGouUrlCallBack(loadingPopupView, fileName, finalPath, context));
    }

    //解析返回的地址并添加下载任务
    static void onKuGouUrlResponse(LoadingPopupView loadingPopupView, String fileName, String finalPath,
                                   Context context, String body, int code) {
        // The popup closes before parsing, so it goes away on success and on a bad body alike. The
        // HTTP code is not examined; a body that is not JSON or has no "url" field ends in the
        // catch and a toast.
        loadingPopupView.dismiss();
        Log.d(TAG, "kuGouDownloadV2 body:" + body);
        try {
            JSONObject jsonObject = new JSONObject(body);
            String playUrl = jsonObject.getString("url");
            TasksManager.getImpl().addTask(playUrl,fileName,finalPath);
        }catch (JSONException e){
            e.printStackTrace();
            ToastUtil.INSTANCE.Toast2(context, "获取失败");
        }
    }

    //选中酷狗歌曲后获取播放地址
    static void onKuGouDownloadSelected(final Context context, final String finalPath, final int index, final String name, final String url, final String fileName) {
        // url is the menu row's value and is passed unchanged to KuGouApi.getMusicUrl2; both
        // outcomes dismiss the popup, and only success queues a task.
        LoadingPopupView loadingPopupView = showLoadingDialog(context, "获取中...");

        KuGouApi.INSTANCE.getMusicUrl2(url, new PlayUrlCallback() {
            @Override
            public void onPlayUrl(String playUrl) {
                loadingPopupView.dismiss();
                TasksManager.getImpl().addTask(playUrl, fileName, finalPath);
            }

            @Override
            public void onFailure(Exception e) {
                loadingPopupView.dismiss();
                ToastUtil.INSTANCE.Toast2(context, "获取失败");
            }
        });
    }


    //展示下酷我音乐的载窗口
    public static void showKuWoDownloadDialog(Context context, Music music) {
        String name = fileName(music);
        // All four rows carry the same tag as their address, and the quality is chosen later from
        // the row index in onKuWoQualitySelected, so the label order here must match that method's
        // switch.
        MenuDialog2 dialog = new MenuDialog2(context, Arrays.asList(0, 0, 0, 0),
                Arrays.asList("标准音质 128K", "高品音质 320K", "无损音质 FLAC", "Hi-Res FLAC"),
                Arrays.asList(music.getTag(), music.getTag(), music.getTag(), music.getTag()),
                Arrays.asList(name + ".mp3", name + ".mp3", name + ".flac", name + ".flac"));
        dialog.setOnClickListener(new KuWoQualityCallBack(context, music, downloadDir(), dialog));
        dialog.show();
    }

    //根据选择的音质获取酷我音乐的地址
    static void onKuWoQualitySelected(Context context, Music music, String finalPath, MenuDialog2 dialog, int index,
                                      String name, String url, String fileName) {
        Log.d(TAG, url);
        // Index 0, and any index outside 1 to 3, keeps 128kmp3. Picking the third row (index 2),
        // for example, requests 2000kflac, and the row's file name already ends in .flac.
        String quality = "128kmp3";
        switch (index) {
            case 1:
                quality = "320kmp3";
                break;
            case 2:
                quality = "2000kflac";
                break;
            case 3:
                quality = "4000kflac";
                break;
        }
        LoadingPopupView loadingPopupView = showLoadingDialog(context, "获取中...");
        KuWoApi.getKuWoMusic(music.getTag(), quality,
                new KuWoMusicUrlCallback(music, quality, loadingPopupView, fileName, finalPath, context));
        // The menu is dismissed only after the request has started, while the other selection
        // handlers dismiss it first.
        dialog.dismiss();
    }

    //地址为空时改用备用接口获取
    static void onKuWoMusicUrl(Music music, String quality, LoadingPopupView loadingPopupView, String value,
                               String finalPath, Context context, String url) {
        // isEmpty treats null and "" alike, so both go to getKuWoPlayUrl4 with the same tag and
        // quality.
        if (TextUtils.isEmpty(url)) {
            // The popup stays up during the fallback request. Each fallback outcome dismisses it,
            // and only success queues the task and spends one download.
            ApiManage.INSTANCE.getKuWoPlayUrl4(music.getTag(), quality, new PlayUrlCallback() {
                @Override
                public void onFailure(Exception e) {
                    loadingPopupView.dismiss();
                    ToastUtil.INSTANCE.Toast2(context, "获取失败");
                }

                @Override
                public void onPlayUrl(String playUrl) {
                    loadingPopupView.dismiss();
                    TasksManager.getImpl().addTask(playUrl, value, finalPath);
                    deductCount(context);
                }
            });
        } else {
            // A non-empty address from the first lookup is queued unchanged, then one download is
            // spent.
            loadingPopupView.dismiss();
            TasksManager.getImpl().addTask(url, value, finalPath);
            deductCount(context);
        }
    }


    //添加数据到下载列表中
    public static void putKuWoDownloadData(String key,JsonArray value) {
        kuWoDownloadData.put(key, value);
    }

    private static void kuWoDownloadV2(Context context,Music music) {
        // This builds another cached-list menu; a pick goes through KuWoMenuCallBack to
        // onKuWoDownloadV2Selected.
        MenuDialog2 dialog = dataMenu(context, music, kuWoDownloadData.get(music.getTag()));
        dialog.setOnClickListener(new KuWoMenuCallBack(dialog, context, downloadDir()));
        dialog.show();
    }

    static Unit onKuWoDataLoaded(Music music, LoadingPopupView view, Context context, JsonArray array) {
        // The list must be stored before kuWoDownloadV2, which reads it back by tag.
        kuWoDownloadData.put(music.getTag(), array);
        view.dismiss();
        kuWoDownloadV2(context, music);
        return null;
    }

    static Unit onKuWoDataFailed(LoadingPopupView view, Context context) {
        view.dismiss();
        ToastUtil.INSTANCE.Toast2(context,"获取失败");
        return null;
    }

    static Unit onKuWoUrlIgnored(String url) {
        // Drops the address and returns null; KuWoUrlIgnoreCallback.INSTANCE calls this.
        return null;
    }

    static void onKuWoDownloadV2Selected(MenuDialog2 dialog,Context context, String finalPath, int index, String name,
                                                 String url, String fileName) {
        dialog.dismiss();
        LoadingPopupView loadingPopupView = showLoadingDialog(context, "获取中...");
        // This has the same shape as onKuGouDownloadV2Selected, but the reply goes to
        // onKuWoUrlResponse, which also spends a download.
        new OkHttpUtil().get(url, new KuWoUrlCallBack(loadingPopupView, fileName, finalPath, context));
    }

    //解析返回的地址，添加下载任务并扣除次数
    static void onKuWoUrlResponse(LoadingPopupView loadingPopupView, String fileName, String finalPath,
                                  Context context, String body, int code) {
        loadingPopupView.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(body);
            String playUrl = jsonObject.getString("url");
            TasksManager.getImpl().addTask(playUrl,fileName,finalPath);
            // deductCount runs only when parsing and addTask finish without a JSONException, so a
            // bad body costs no download.
            deductCount(context);
        }catch (JSONException e){
            e.printStackTrace();
            ToastUtil.INSTANCE.Toast2(context, "获取失败");
        }
    }


    public static void download(Context context, Music music) {
        // If storage permission is missing it is requested, and DownloadMusicPermissionListener
        // calls startDownload only after it is granted.
        String[] permissions = DVPermissionUtils.arrayConcatAll(DVPermissionUtils.PERMISSION_FILE_STORAGE);
        if (DVPermissionUtils.verifyHasPermission(context, permissions)) {
            startDownload(context, music);
        } else {
            DVPermissionUtils.requestPermissions(context, permissions, new DownloadMusicPermissionListener(context, music));
        }
    }

    //================================MV下载================================
    //普通的mv下载
    public static void downloadMv(Context context, String title, String url) {
        // This uses the same permission gate as download, but the granted path goes to
        // startDownloadMv, which does not check the daily quota.
        String[] permissions = DVPermissionUtils.arrayConcatAll(DVPermissionUtils.PERMISSION_FILE_STORAGE);
        if (DVPermissionUtils.verifyHasPermission(context, permissions)) {
            startDownloadMv(context, title, url);
        } else {
            DVPermissionUtils.requestPermissions(context, permissions, new DownloadMvPermissionListener(context, title, url));
        }
    }

    //开始下载MV数据
    static void startDownloadMv(Context context, String title, String url) {
        // The MV is queued directly as the sanitized title plus .mp4, with no menu and no quota
        // check.
        TasksManager.getImpl().addTask(url, DimensKt.sanitizeFileName(title) + ".mp4", downloadDir());
    }

    //开始正式的下载
    static void startDownload(Context context, Music music) {
        // The quota is checked before any menu or request. When it is used up, isCanDownload has
        // already shown the limit dialog, so this method stops.
        if (!isCanDownload(context)) return;
        switch (music.getType()) {
            case Music.MusicType.KU_WO:
                showKuWoDownloadDialog(context, music);
                break;
            case Music.MusicType.QQ_MUSIC:
                showQQDownloadDialog(context, music);
                break;
            case Music.MusicType.KU_GOU: {
                // KuGou has no fixed menu: its quality list is fetched first, and
                // onKuGouDataLoaded builds the menu from it.
                LoadingPopupView loadingPopupView = showLoadingDialog(context, "获取中...");
                KuGouApi.INSTANCE.getMusicUrlHighSoundQuality(music.getTag(),
                        new KuGouDataLoadedCallback(music, loadingPopupView, context),
                        new KuGouDataFailedCallback(loadingPopupView, context));
                break;
            }
            case Music.MusicType.NET_EASE:
                showNetEaseDownloadDialog(context, music);
                break;
            case Music.MusicType.MI_GU:
                showMiGuDownloadDialog(context, music);
                break;
            case Music.MusicType.MAO_ER:
                maoErDownload(context, music);
                break;
            // Any type not listed above, including unknown values, gets the unsupported-download
            // toast.
            default:
                ToastUtil.INSTANCE.Toast2(context, "该歌曲不支持下载");
                break;
        }
    }

    //下载目录：公共下载目录下的应用文件夹
    static String downloadDir() {
        // This is recomputed on each call from the public download folder and Config.dirName, and
        // gives the target folder for the tasks queued here.
        return new File(FileUtils.getSystemPublicDownloadDir(), Config.dirName).getAbsolutePath();
    }

    //文件名：歌手-歌名
    private static String fileName(Music music) {
        // Singer A and song B, for example, become "A-B" before sanitizing; each caller adds its
        // own extension.
        return DimensKt.sanitizeFileName(music.getSinger() + "-" + music.getSongName());
    }

    //由接口返回的音质列表（DownloadData）生成菜单：名称为音质和大小，内容为地址，值为文件名
    private static MenuDialog2 dataMenu(Context context, Music music, JsonArray array) {
        // The four lists are filled row by row, so index i of each list describes the same quality
        // entry.
        List<Integer> icons = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        List<String> fileNames = new ArrayList<>();
        Gson gson = new Gson();
        for (JsonElement element : array) {
            DownloadData data = gson.fromJson(element, DownloadData.class);
            icons.add(0);
            // The label joins bitrate and size with two spaces, and the extension comes from the
            // entry's format; format flac, for example, gives "Singer-Song.flac".
            names.add(data.getBr() + "  " + data.getSize());
            urls.add(data.getUrl());
            fileNames.add(fileName(music) + "." + data.getFormat());
        }
        return new MenuDialog2(context, icons, names, urls, fileNames);
    }

    //判断是否还能下载
    private static boolean isCanDownload(Context context) {
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; the parts are not zero-padded, and the
        // string is only compared for equality with the stored one.
        String todayStr = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-"
                + today.get(Calendar.DAY_OF_MONTH);
        // A new day gives the full count again.
        if (!todayStr.equals(SettingUtils.getStringSetting(DATE_KEY, ""))) {
            SettingUtils.putIntSetting(COUNT_KEY, DAY_DOWNLOAD_COUNT);
            SettingUtils.putStringSetting(DATE_KEY, todayStr);
        }
        // A missing count reads as 0, but the reset above has just stored a full count whenever
        // the date changed. So this only blocks later on the same day, once the count has been
        // spent.
        if (SettingUtils.getIntSetting(COUNT_KEY, 0) <= 0) {
            // No dialog or button index is passed, because showDownloadLimitDialog uses only the
            // context.
            showDownloadLimitDialog(context, null, 0);
            return false;
        }
        return true;
    }

    //弹出下载数据超限弹窗
    static void showDownloadLimitDialog(Context context,DialogInterface dialog,int which){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("由于长期的亏损运营，每天次数总下载次数过于庞大服务器几乎都是在超负荷运行所以设置了每日下载次数的限制，望各位谅解!!");
        // The button has no listener, so it only closes the alert; the dialog and which parameters
        // are not used.
        builder.setPositiveButton("好的",null);
        builder.show();
    }

    //酷我音乐扣除一次下载次数
    private static void deductCount(Context context) {
        // The count never goes below zero, since at 0 nothing is written or shown. Only results
        // below 5 are toasted: 5 becomes 4 and shows 4 left, while 6 becomes 5 and shows nothing.
        int count = SettingUtils.getIntSetting(COUNT_KEY, 0);
        if (count <= 0) return;
        count--;
        SettingUtils.putIntSetting(COUNT_KEY, count);
        if (count < 5) {
            ToastUtil.INSTANCE.Toast2(context, "今日下载次数剩余" + count + "次");
        }
    }

    //加载对话框
    public static LoadingPopupView showLoadingDialog(Context context,String info) {
        // The popup is shown at once and returned so the caller can dismiss it when its request
        // finishes; the cast relies on asLoading building a LoadingPopupView.
        return (LoadingPopupView) new XPopup.Builder(context).asLoading(info).show();
    }

    /**
     * Plain holder whose three fields start as empty strings.
     */
    public static class KuWoMusicDownloadInfo {
        public String title = "";
        public String FileName = "";
        public String url = "";
    }

}
