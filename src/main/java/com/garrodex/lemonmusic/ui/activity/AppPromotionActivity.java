/*
 * Shows a promotion page for another app, filled from the shared static Config.appPromotion. When
 * that object is set, onCreate loads the icon and content image through Glide, fills three text
 * fields, and wires the image to a full-screen viewer and the button to the download link. When it
 * is null, the layout is shown with nothing filled in. Other screens open it through start.
 */
package com.garrodex.lemonmusic.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.Config;
import com.garrodex.lemonmusic.ui.base.BaseActivity;
import com.garrodex.lemonmusic.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class AppPromotionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_promotion);
        initToolbar("热门推荐");
        // Every field is read from Config.appPromotion, so it has to be populated before this
        // screen opens; both click listeners read it again at tap time.
        if(Config.appPromotion!=null){
            CircleImageView imageView = findViewById(R.id.circleImageView);
            Glide.with(this).load(Config.appPromotion.getAppIcon()).into(imageView);
            ImageView ivContent = findViewById(R.id.ivContent);
            Glide.with(this).load(Config.appPromotion.getAppContentImage()).into(ivContent);
            ivContent.setOnClickListener(view -> new XPopup.Builder(this)
                    .asImageViewer((ImageView) view,Config.appPromotion.getAppContentImage(),new SmartGlideImageLoader()).show());

            ((TextView)findViewById(R.id.tvContent)).setText(Config.appPromotion.getAppInfo());
            ((TextView)findViewById(R.id.tvAppName)).setText(Config.appPromotion.getAppName());
            ((TextView)findViewById(R.id.tvAppInfo)).setText(Config.appPromotion.getAppInfo2());
            findViewById(R.id.btnDownload).setOnClickListener(view-> Utils.openUrl(this,Config.appPromotion.getAppDownloadUrl()));
        }

    }


    public static void start(Context context){
        Intent intent = new Intent(context,AppPromotionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
