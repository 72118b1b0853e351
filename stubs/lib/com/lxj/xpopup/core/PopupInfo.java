// Stand-in for the XPopup library (not served by any registry): only the members this app calls.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public boolean isDestroyOnDismiss = false;
    public boolean enableDrag = true;
    public boolean moveUpToKeyboard = true;
    public int popupHeight = 0;
    public boolean isDarkTheme = false;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean isClickThrough = false;
    public boolean hasShadowBg = true;
    public boolean autoOpenSoftInput = false;
    public View atView;
    public boolean isViewMode = false;
    public float borderRadius = 15f;
}
