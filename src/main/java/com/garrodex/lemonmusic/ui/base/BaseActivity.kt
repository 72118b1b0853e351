package com.garrodex.lemonmusic.ui.base

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.utils.ToastUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

/**
 * Base of the app's screens: toasts, a loading popup, double-click detection and the toolbar.
 */
abstract class BaseActivity : AppCompatActivity(), Toolbar.OnMenuItemClickListener {
    private var loadingPopupView: LoadingPopupView? = null
    private var lastClickTime = 0L
    private var lastClickView: View? = null

    fun Toast(msg: String) {
        ToastUtil.Toast2(this, msg)
    }

    fun Toast2(msg: String) {
        ToastUtil.Toast2(this, msg)
    }

    fun Toast2(msg: String, icon: Int) {
        ToastUtil.Toast2(this, msg)
    }

    fun showLoadingDialog(msg: String) {
        dismissLoadingDialog()
        loadingPopupView = XPopup.Builder(this).asLoading(msg).show() as LoadingPopupView
    }

    fun dismissLoadingDialog() {
        loadingPopupView?.dismiss()
        loadingPopupView = null
    }

    /** True for the second click on the same view within 500 ms. */
    fun isDoubleClick(view: View): Boolean {
        val now = System.currentTimeMillis()
        val double = view === lastClickView && now - lastClickTime < 500
        lastClickView = view
        lastClickTime = now
        return double
    }

    /** Uses R.id.toolbar as the action bar, with the title and a back arrow that closes the screen. */
    fun initToolbar(title: String) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar) ?: return
        toolbar.title = title
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.setOnMenuItemClickListener(this)
    }

    /** Draws the content under a transparent status bar. */
    fun openImmerseStatus() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }
}
