// Stand-in for the XPopup library (not served by any registry): only the members this app calls.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

import androidx.annotation.NonNull;

public interface XPopupImageLoader {
    void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView);
}
