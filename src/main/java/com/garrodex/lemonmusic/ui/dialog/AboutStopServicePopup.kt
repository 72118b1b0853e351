/*
 * Shows a full-screen notice popup that renders an HTML message with clickable links, plus a
 * download card that opens a stored URL. The two mutable fields hold the message and the URL.
 * upDateInfo replaces both and rebinds the content view and the card's click. showPopup wraps the
 * view in an XPopup that ignores outside touches and back presses, so the tvGo button is the only
 * way to close it.
 */
package com.garrodex.lemonmusic.ui.dialog

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.FullScreenPopupView
import com.garrodex.appupdate.R
import com.garrodex.lemonmusic.utils.Utils

class AboutStopServicePopup(context: Context) : FullScreenPopupView(context) {

    var htmlText = """<p>接收到相关平台通知，我们遗憾地宣布，由于不可抗力因素，我将无法继续为大家提供音乐服务。本APP即将停止运营，届时用户将无法使用音乐搜索功能，深表歉意。<br><br>这是一款300多个功能的手机工具箱，小到各种检测仪，大到各种文件处理全部都有，拥有一个就可以了！</p><br><br> <b><a href="https://downloads.example/toolbox">下载地址：[https://downloads.example/toolbox]</a></b>"""
    var stopServiceUrl = "https://downloads.example/toolbox"

    override fun onCreate() {
        super.onCreate()
        // 设置按钮点击事件
        findViewById<CardView>(R.id.cvDownload).setOnClickListener {
            Utils.openUrl(context, stopServiceUrl)
        }
        
        // 设置文本内容
        val tvContent: TextView = findViewById(com.garrodex.lemonmusic.R.id.tvContent)
        tvContent.text = Html.fromHtml(htmlText)
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        
        findViewById<TextView>(R.id.tvGo).setOnClickListener {
            dismiss()
        }
        
        // 设置初始内容
        upDateInfo(htmlText, stopServiceUrl)
    }
    
    /**
     * The lookups use safe calls, so this can run before the views are found. The new field values
     * still apply then, because onCreate renders from these fields.
     */
    fun upDateInfo(htmlText: String, stopServiceUrl: String) {
        this.htmlText = htmlText
        this.stopServiceUrl = stopServiceUrl
        
        // 设置文本内容
        findViewById<TextView>(com.garrodex.lemonmusic.R.id.tvContent)?.let {
            it.text = Html.fromHtml(htmlText)
            it.movementMethod = LinkMovementMethod.getInstance()
        }
        // 重新设置按钮点击事件，确保URL更新
        findViewById<CardView>(R.id.cvDownload)?.setOnClickListener {
            Utils.openUrl(context, stopServiceUrl)
        }
    }

    fun showPopup() {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this)
            .show()
    }

    /**
     * Supplies the layout that contains the content, download card and close button views.
     */
    override fun getImplLayoutId() = R.layout.popup_about_stop_service

}
