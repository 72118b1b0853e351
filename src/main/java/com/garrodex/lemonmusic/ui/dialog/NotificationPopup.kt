/*
 * A centred popup that shows the shared notification text, with close and OK buttons that both
 * dismiss it. popup shows it every time if noticeTime is empty. Otherwise it shows it only when
 * noticeTime differs from the stored "noticeTime" setting, and then saves the new value, so each
 * notice is shown once.
 */
package com.garrodex.lemonmusic.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.ImageButton
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.utils.SettingUtils

class NotificationPopup(context: Context) : CenterPopupView(context) {
    companion object {
        /**
         * Shared by all instances; it must be set before onCreate reads it into the text view.
         */
        var notification: String? = ""
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageButton>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvOk)?.setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tvNotification)?.text = notification
    }

    fun popup(noticeTime: String = "") {
        if (TextUtils.isEmpty(noticeTime)) {
            XPopup.Builder(context).asCustom(this).show()
            return
        }
        if (SettingUtils.getStringSetting("noticeTime", "") != noticeTime) {
            XPopup.Builder(context).asCustom(this).show()
            SettingUtils.putStringSetting("noticeTime", noticeTime)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_notification
    }
}
