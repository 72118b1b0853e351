/*
 * Bottom sheet that loads a user profile from a pasted link into the NetEaseUserSongListActivity
 * that opened it. The add button in Popup opens NetEaseUserInfoUrlInputDialog. On confirm, the
 * last link found in the entered text gets a "<!---->" end marker and is passed to getUserInfo2.
 * getUserInfo2 cuts the uid out between "id=" and that marker, fetches the user's details through
 * MusicApi and passes seven fields to the activity's setUserInfo. The activity is held weakly; it
 * shows a loading dialog while the request runs, and the sheet closes itself after each response.
 */
package com.garrodex.lemonmusic.ui.activity.netEaseUserInfo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.api.MusicApi;
import com.garrodex.lemonmusic.ui.dialog.MenuDialog2;
import com.garrodex.lemonmusic.utils.RegexMatch;
import com.garrodex.lemonmusic.utils.TextUtil;
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NetEaseUserInfoImportDialog {

    private static final String TAG = "MenuDialog2";
    /**
     * The field shares its name with its type. show passes this same instance to XPopup on every
     * call.
     */
    private final Popup Popup;
    private final Context context;
    private BasePopupView xp;
    public static String songListJsonData = "";
    /**
     * Holds the host activity weakly, so the dialog does not keep it alive. The callbacks call
     * get() on it directly, so they rely on the activity still existing when a response arrives.
     */
    public final WeakReference<NetEaseUserSongListActivity> netEaseUserSongListActivityWeakReference;

    public NetEaseUserInfoImportDialog(Context context) {
        this.context = context;
        Popup = new Popup(context);
        // The cast requires the context to be a NetEaseUserSongListActivity; any other context
        // throws ClassCastException here.
        netEaseUserSongListActivityWeakReference = new WeakReference<>((NetEaseUserSongListActivity) context);
    }

    public void show() {
        //获取屏幕高度，并减去一定长度
        WindowManager wm = ((Activity) context).getWindowManager();
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        int width = point.x;
        int height = point.y;

        // The sheet is 95% of the display height, for example 1900 px on a 2000 px tall display.
        // isDestroyOnDismiss tears the sheet down on dismiss instead of keeping it for reuse.
        xp = new XPopup.Builder(context)
                .popupHeight((int) (height * 0.95))
                .enableDrag(true)
                .isDestroyOnDismiss(true)
                .asCustom(Popup).show();
    }

    public void dismiss() {
        // xp stays null until show has run, so calling dismiss before show does nothing.
        if (xp != null) {
            xp.dismiss();
        }
    }


    private void getUserInfo2(String link) {
        if (TextUtils.isEmpty(link)) {
            Toast.makeText(context, "链接不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Takes the text between "id=" and the "<!---->" marker added by the input handler. For
        // example, a link ending in "?id=123" plus the marker gives "123".
        String s = TextUtil.getCentreText2(link, "id=", "<!---->");
        if (TextUtils.isEmpty(s)) {
            Toast.makeText(context, "uid不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d(TAG, "getUserInfo2: " + link);

        // The loading dialog opens before the request and is closed in the callback on both
        // success and failure.
        netEaseUserSongListActivityWeakReference.get().showLoadingDialog("获取中...");

        Map<String, String> datas = new HashMap<>();

        MusicApi.INSTANCE.getData("wy","/user/detail?uid="+s, new MusicApi.MusicApiCallBack() {
            @Override
            public void onCallBack(String body, int code) {
                // An empty body shows a toast but does not return. Parsing it below then throws,
                // and the catch skips its own toast because the body is empty, so only one toast
                // appears.
                if (TextUtils.isEmpty(body)){
                    Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                }

                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String level = jsonObject.getString("level");

                    JSONObject jsonObject2 = jsonObject.getJSONObject("userPoint");
                    String userId = jsonObject2.getString("userId");

                    JSONObject jsonObject3 = jsonObject.getJSONObject("profile");
                    String nickname = jsonObject3.getString("nickname");
                    //头像
                    String avatarUrl = jsonObject3.getString("avatarUrl");
                    //背影图片
                    String backgroundUrl = jsonObject3.getString("backgroundUrl");
                    String followeds = jsonObject3.getString("followeds");
                    String follows = jsonObject3.getString("follows");

                    // This line runs only when every key above is present, because getString
                    // throws on a missing key. A partial profile therefore never reaches
                    // setUserInfo.
                    netEaseUserSongListActivityWeakReference.get().setUserInfo(nickname, avatarUrl, backgroundUrl, followeds, follows,userId,level);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!TextUtils.isEmpty(body)) Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                }
                // Runs after both branches, so the loading dialog and this sheet close after
                // success and failure alike.
                netEaseUserSongListActivityWeakReference.get().dismissLoadingDialog();
                dismiss();
            }
        });

    }

    /**
     * Reads the profile by scraping the page at link instead of calling the API. It fetches the
     * page with a mobile user-agent and cuts out the JSON between "window.REDUX_STATE = " and
     * "}};". It then adds back the "}}" that the end delimiter removed and reads User.level and
     * the baseInfo fields.
     */
    private void getUserInfo(String link) {
        if (TextUtils.isEmpty(link)) {
            Toast.makeText(context, "链接不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        TextUtil.filtration(link, "https://y.music.163.com/m/user?id=", "");

        netEaseUserSongListActivityWeakReference.get().showLoadingDialog("获取中...");

        Map<String, String> datas = new HashMap<>();
        datas.put("user-agent", "Mozilla/5.0 (Linux; Android 11; Pixel 5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/90.0.4430.91 Mobile Safari/537.36");
        new OkHttpUtil().get(link, datas, new OkHttpUtil.CallBack() {
            @Override
            public void onCallBack(String body, int code) {
                if (TextUtils.isEmpty(body)){
                    Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                }

                String substring = TextUtil.getCentreText2(body, "window.REDUX_STATE = ", "}};") + "}}";

                substring = substring.trim();
                String centreText2 = TextUtil.getCentreText2(body, "<script type=\"application/ld+json\">", "</script>");

                centreText2 = centreText2.trim();

                try {
                    JSONObject data1 = new JSONObject(substring).getJSONObject("User");
                    String level = data1.getString("level");

                    JSONObject data = data1.getJSONObject("baseInfo");
                    String nickname = data.getString("nickname");
                    //头像
                    String avatarUrl = data.getString("avatarUrl");
                    //背影图片
                    String backgroundUrl = data.getString("backgroundUrl");
                    String followeds = data.getString("followeds");
                    String follows = data.getString("follows");
                    String userId = data.getString("userId");

                    netEaseUserSongListActivityWeakReference.get().setUserInfo(nickname, avatarUrl, backgroundUrl, followeds, follows,userId,level);
                } catch (Exception e) {
                    // Parse failures only print the stack trace; unlike getUserInfo2, no toast is
                    // shown.
                    e.printStackTrace();
                }
                netEaseUserSongListActivityWeakReference.get().dismissLoadingDialog();
                dismiss();
            }
        });


    }

    public interface OnClickCallBack {
        void OnClick(int position, String key, String value, String type);
    }


    /**
     * Content of the sheet: its layout has an add button that opens the link input dialog.
     */
    public class Popup extends BottomPopupView {

        private OnClickCallBack onClickCallBack;
        private List<MenuDialog2.Data> list;
        private BasePopupView xp;

        public Popup(Context context) {
            super(context);

        }

        public Popup(Context context, List list) {
            super(context);
            this.list = list;
        }


        @Override
        protected void onCreate() {
            super.onCreate();

            ImageView img_add = findViewById(R.id.img_add);

            img_add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NetEaseUserInfoUrlInputDialog dialog = new NetEaseUserInfoUrlInputDialog(NetEaseUserInfoImportDialog.this.context);
                    dialog.show();
                    dialog.setOnClickListener(new NetEaseUserInfoUrlInputDialog.OnClickListener() {
                        @Override
                        public void tv_addOnClick() {
                            String trim = dialog.getContent().trim();

                            // Matches http, https, ftp or file links inside pasted text, so a
                            // share message with words around the link still yields the link.
                            RegexMatch regexMatch = new RegexMatch("(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]", true, true);
                            regexMatch.start(trim);
                            // 取最后一个匹配到的链接
                            while (regexMatch.isNextOne()) {
                                String matchText = regexMatch.getMatchText();
                                trim = matchText;
                            }
                            Log.d(TAG, "getMatchText:" + trim);
                            // If no link matched, trim is still the whole entered text. The marker
                            // is added in either case and gives getUserInfo2 a fixed end delimiter
                            // for the uid.
                            trim = trim + "<!---->";

                            getUserInfo2(trim);

                            // The input dialog closes as soon as the request is sent; the response
                            // is handled later in getUserInfo2's callback.
                            dialog.dismiss();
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

        public void setOnClickListener(OnClickCallBack onClickCallBack) {
            this.onClickCallBack = onClickCallBack;
        }


        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_net_ease_user_info_import;
        }
    }


}
