/*
 * Bottom sheet for pasting a shared song-list link and importing it. show() hosts the Popup, and
 * tapping its add icon opens SongListUrlInputDialog. That dialog's add button passes the entered
 * text to getSongListData, which pulls an id out of the link, fetches the list through ApiManage,
 * saves it as a CustomSongList keyed by that id and opens it. All feedback goes through the owning
 * SongListImportActivity, held by weak reference, and songListJsonData is a static slot the
 * activity fills before opening a stored list.
 */
package com.garrodex.lemonmusic.ui.activity.songListImport;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.api.ApiManage;
import com.garrodex.lemonmusic.app.App;
import com.garrodex.lemonmusic.entity.CustomSongList;
import com.garrodex.lemonmusic.ui.activity.SongListActivity;
import com.garrodex.lemonmusic.ui.dialog.MenuDialog2;
import com.garrodex.lemonmusic.utils.TextUtil;

import io.objectbox.Box;

import java.lang.ref.WeakReference;
import java.util.List;

public class SongListImportDialog {
    /**
     * Being static, the field is shared by all instances and outlives any dialog; the activity
     * writes it before starting SongListActivity.
     */
    public static String songListJsonData = "";
    private static final String TAG = "MenuDialog2";
    private final Context context;
    private final Popup xpPopupView;
    private BasePopupView xp;
    public final WeakReference<SongListImportActivity> songListImportActivityWeakReference;

    public SongListImportDialog(Context context) {
        this.context = context;
        this.xpPopupView = new Popup(context);
        // The context is cast, so it must be a SongListImportActivity; any other context throws
        // ClassCastException.
        this.songListImportActivityWeakReference = new WeakReference<>((SongListImportActivity) context);

    }

    /**
     * 显示弹窗
     */
    public void show() {
        // isDestroyOnDismiss releases the popup when it closes; the activity builds a new
        // SongListImportDialog for each tap, so each Popup is shown once.
        xp = new XPopup.Builder(context)
                .moveUpToKeyboard(false)
                .enableDrag(true)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .asCustom(xpPopupView)
                .show();
    }

    public void dismiss() {
        if (xp != null)
            xp.dismiss();
    }

    private void getSongListData(String url) {
        // Empty text, including the "" that getContent returns before the input view exists, stops
        // here with a toast.
        if (url.isEmpty()){
            songListImportActivityWeakReference.get().Toast2("请输入链接");
            return;
        }
        // Only text containing qq.com goes further; anything else gets the unsupported-source
        // toast.
        if (url.contains("qq.com")){
            //分享链接

            if (url.contains("@QQ音乐")){
                // For shared text with a trailing marker, the part between "https" and the marker
                // is kept, and "https" is then put back in front.
                url=TextUtil.getCentreText2(url,"https","@QQ音乐");
                url="https"+url;
            }
            // The first attempt takes the text between "id=" and the next "&", which matches the
            // link form built by the copy-link action.
            String id = TextUtil.getCentreText2(url,"id=","&");
            // The fallback starts three characters past the found "id=" index, the length of that
            // marker.
            if (id.length()==0){//网页打开式歌单
                int idIndex = TextUtil.searchText(url, "id=", 0);
                 id = TextUtil.getTextCenter(url, (3 + idIndex), (url.length() - idIndex));
            }
            // If the id is still empty, the user gets a toast and the method stops before any
            // network call.
            if (id.length()==0) {
                songListImportActivityWeakReference.get().Toast2("获取失败");
                return;
            }
            // id is reassigned above, so the lambda needs this effectively final copy.
            String finalId = id;
            songListImportActivityWeakReference.get().showLoadingDialog("获取中...");

            // On success the list is stored with the bare id as url and empty JSON, opened, and
            // the list page reloaded; on failure the loading dialog is closed and a toast shown.
            ApiManage.INSTANCE.getQQSongListDetailV2(id, (onlineMusicArrayList, img, songListTitle, unit) -> {
                // Both callbacks close the loading dialog first.
                songListImportActivityWeakReference.get().dismissLoadingDialog();

                Box<CustomSongList> customSongListBoxStore = App.getInstance().getCustomSongListBoxStore();
                CustomSongList customSongList = new CustomSongList();
                customSongList.setCover(img);
                // The bare id becomes the url; since it does not start with "local", the activity
                // treats the row as imported.
                customSongList.setUrl(finalId);
                customSongList.setTitle(songListTitle);
                // The JSON text is empty; the activity copies this into songListJsonData when the
                // row is opened later.
                customSongList.setJsonText("");
                customSongList.setTime(System.currentTimeMillis());
                customSongListBoxStore.put(customSongList);
                SongListActivity.startQQ(songListImportActivityWeakReference.get(),2,songListTitle,finalId,img);
                //加载歌单列表
                songListImportActivityWeakReference.get().loadDatabase();
                // The callback types expect a return value, so each lambda returns null.
                return null;
            }, (s1)->{
                songListImportActivityWeakReference.get().dismissLoadingDialog();
                songListImportActivityWeakReference.get().Toast2("获取失败");
                return null;
            });
        }else {
            songListImportActivityWeakReference.get().Toast2("目前仅支持QQ歌单");
        }



    }

    /**
     * Sheet content; only the add icon is wired, and it opens a fresh URL input dialog on each
     * tap.
     */
    public class Popup extends BottomPopupView {
        private OnClickCallBack onClickCallBack;
        private BasePopupView xp;
        private List<MenuDialog2.Data> list;

        public Popup(Context context, List list) {
            super(context);
            this.list = list;

        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_song_list_import;
        }

        public Popup(Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            ImageView img_add = (ImageView) findViewById(R.id.img_add);

            img_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SongListUrlInputDialog songListUrlInputDialog = new SongListUrlInputDialog(context);
                    songListUrlInputDialog.show();
                    songListUrlInputDialog.setOnClickListener(new SongListUrlInputDialog.OnClickListener() {
                        @Override
                        public void tv_addOnClick() {
                            String songListUrl = songListUrlInputDialog.getContent();
                            Log.d(TAG, "tv_addOnClick" + songListUrl);
                            // Reads the field's text at the moment add is tapped and hands it to
                            // the import logic.
                            getSongListData(songListUrl);
                        }

                        @Override
                        public void tv_copyOnClick() {

                        }
                    });
                }
            });

        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
        }

        public void setOnClickListener(OnClickCallBack onClickCallBack2) {
            this.onClickCallBack = onClickCallBack2;
        }
    }

    public interface OnClickCallBack {
        void OnClick(int i, String content, String content2, String content3);
    }
}
