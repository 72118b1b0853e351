// Stand-in for the XPopup library (not served by any registry): only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * The popup is this full-screen FrameLayout, shown as the content of a transparent full-screen
 * Dialog. The implementation view is made on the first show (and again after a destroying dismiss).
 */
public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private View implView;
    private boolean passTouches;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Built-in popups override this to build their view in code. */
    protected View createImplView() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    /** Sets where the implementation view sits in the full-screen popup. */
    protected void placeImplView(FrameLayout.LayoutParams lp) {
        lp.gravity = Gravity.CENTER;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public View getPopupImplView() {
        return implView;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * The popup appears and disappears at once, with no open or close animation, unlike XPopup,
     * which animates its popups in and out.
     */
    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::show);
            return this;
        }
        if (isShow()) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (implView == null) {
            implView = createImplView();
            addView(implView);
            onCreate();
        }
        placeImplView((FrameLayout.LayoutParams) implView.getLayoutParams());
        setBackgroundColor(popupInfo.hasShadowBg ? 0x80000000 : 0);
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar) {
                @Override
                public void onBackPressed() {
                    if (popupInfo.dismissOnBackPressed) BasePopupView.this.dismiss();
                }
            };
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
            dialog.setContentView(this, new ViewGroup.LayoutParams(-1, -1));
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(-1, -1);
        // Moving out of the keyboard's way is left to the window's resize mode; XPopup instead
        // shifts the popup up itself.
        window.setSoftInputMode(popupInfo.moveUpToKeyboard
                ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        dialog.show();
        setFocusableInTouchMode(true);
        requestFocus();
        if (popupInfo.autoOpenSoftInput) openSoftInput(this);
        onShow();
        return this;
    }

    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::dismiss);
            return;
        }
        if (!isShow()) return;
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindowToken(), 0);
        dialog.dismiss();
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            removeAllViews();
            implView = null;
            dialog = null;
        }
    }

    private boolean openSoftInput(View v) {
        if (v instanceof EditText) {
            v.requestFocus();
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (openSoftInput(g.getChildAt(i))) return true;
        }
        return false;
    }

    private boolean isOutside(MotionEvent e) {
        if (implView == null) return true;
        Rect r = new Rect();
        implView.getHitRect(r);
        return !r.contains((int) e.getX(), (int) e.getY());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN)
            passTouches = popupInfo != null && popupInfo.isClickThrough && isOutside(e)
                    && getContext() instanceof Activity;
        if (!passTouches) return super.dispatchTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) dismiss();
        return ((Activity) getContext()).dispatchTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        super.onTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_UP && isOutside(e)
                && popupInfo != null && popupInfo.dismissOnTouchOutside) dismiss();
        return true;
    }
}
