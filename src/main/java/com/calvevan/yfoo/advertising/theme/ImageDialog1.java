/*
 * Builds an advert dialog from a JSON object. The constructor gets an advert id and an options
 * object from the data, then reads an image link and a click action from those options. It
 * inflates the layout, makes the close button dismiss the dialog, and attaches an image click
 * listener that carries the id and action. A flag is set on two helpers from a comparison of
 * another option, and a task holding the image view and link is queued. The click handler, the
 * image task and showOnUI are native and are set up by numbered NativeUtil.classes2Init0 calls.
 */
package com.calvevan.yfoo.advertising.theme;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nmmedit.protect.NativeUtil;
import com.calvevan.yfoo.advertising.R;
import com.calvevan.yfoo.advertising.utils.TaskUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageDialog1 extends Dialog {

    // 编码后的字符串表，按 (偏移, 长度, 密钥) 取出
    private static final short[] TABLE;

    static {
        TABLE = new short[]{2242, 2247, 2258, 2247, 2503, 2499, 2505, 2545, 2498, 2503, 2496, 2501, 3066,
                3067, 3036, 3064, 3060, 3058, 3056, 3030, 3065, 3068, 3062, 3070, 2173, 2160, 2160, 2163,
                2155, 2142, 2173, 2175, 2167, 2143, 2173, 2162, 2175, 2169, 2160, 3039, 3033, 3038, 3022};
        // Runs once at class load, after TABLE is assigned, so the table already exists when the
        // natives are set up.
        initNatives(446);
    }

    public ImageDialog1(Context context, JSONObject data) throws JSONException {
        // themeId is static because no instance exists before the super call.
        super(context, themeId());

        int advertId = LayoutUtil.resolveId(data, UiUtil.idOffset());
        JSONObject options = LayoutUtil.getObject(
                data, UiUtil.tableValue(loadTable(), 0, 4, 2214));

        // 图片地址
        String imageLink = DialogUtil.readString(options, DialogUtil.tableKeyOf(loadTable(), 4, 8, 2478));
        // 点击图片时的动作
        String clickAction = DialogUtil.readString(options, CodecUtil.value(loadTable(), 12, 12, 2965));

        // With a null parent the view is not attached to any container at this point.
        View contentView = LayoutUtil.inflate(context, layoutId(), null);
        LayoutUtil.bindView(this, contentView);
        ImageView imageView = (ImageView) DialogUtil.findView(contentView, imageId());

        // 关闭按钮
        ClickUtil.bindClick(DialogUtil.findView(contentView, closeId()), view -> dismiss());

        // 点击图片
        ClickUtil.bindImageClick(imageView, new View.OnClickListener() {
            // onClick has no Java body, so the captured id and action are kept as fields for it to
            // read.
            final int val$id;
            final String val$onImageClick;

            static {
                NativeUtil.classes2Init0(435);
            }

            {
                val$id = advertId;
                val$onImageClick = clickAction;
            }

            @Override
            public native void onClick(View v);
        });

        // Both branches call the same two helpers and differ only in the boolean passed.
        if (UiUtil.matches(DialogUtil.readString(options, LayoutUtil.tableText(loadTable(), 24, 15, 2076)),
                UiUtil.tableValue(loadTable(), 39, 4, 2987))) {
            DialogUtil.applyFlag(this, true);
            UiUtil.applyFlag(this, true);
        } else {
            DialogUtil.applyFlag(this, false);
            UiUtil.applyFlag(this, false);
        }

        // 加载图片
        runPending(new Runnable() {
            final ImageView val$round;
            final String val$link;

            static {
                NativeUtil.classes2Init0(172);
            }

            {
                val$round = imageView;
                val$link = imageLink;
            }

            @Override
            public native void run();
        });
    }

    /**
     * Returns the shared array itself, so a caller that writes into it changes every later lookup.
     */
    public static short[] loadTable() {
        return TABLE;
    }

    public static int themeId() {
        return R.style.adverts_img_dialog_theme;
    }

    public static int layoutId() {
        return R.layout.adverts_img_dialog_1;
    }

    public static int closeId() {
        return R.id.close;
    }

    public static int imageId() {
        return R.id.image;
    }

    /**
     * Throws ClassCastException if the task is not a Runnable.
     */
    public static void runPending(Object task) {
        TaskUtils.pending((Runnable) task);
    }

    // 注册本类中的 native 方法
    public static void initNatives(int index) {
        NativeUtil.classes2Init0(index);
    }

    public native void showOnUI();
}
