// Stand-in for the XPopup library (not served by any registry): only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/** The image full screen on black; a tap closes it. */
public class ImageViewerPopupView extends BasePopupView {
    private final ImageView srcView;
    private final Object url;
    private final XPopupImageLoader imageLoader;
    private ImageView imageView;

    public ImageViewerPopupView(@NonNull Context context, ImageView srcView, Object url,
                                XPopupImageLoader imageLoader) {
        super(context);
        this.srcView = srcView;
        this.url = url;
        this.imageLoader = imageLoader;
    }

    @Override
    protected View createImplView() {
        // A plain ImageView with no pinch zoom, no drag to close and no transition from srcView,
        // unlike XPopup's viewer, which has all three.
        imageView = new ImageView(getContext());
        imageView.setBackgroundColor(0xFF000000);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (srcView != null) imageView.setImageDrawable(srcView.getDrawable());
        imageView.setOnClickListener(v -> dismiss());
        imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        return imageView;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (imageLoader != null && url != null) imageLoader.loadImage(0, url, imageView);
    }
}
