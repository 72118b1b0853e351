/*
 * Base for the app's fragments, offering toast helpers through ToastUtil and a check for a bottom
 * navigation bar; each needs the fragment attached, since requireContext and requireActivity throw
 * otherwise.
 */
package com.garrodex.lemonmusic.ui.base

import android.content.res.Resources
import android.graphics.Rect
import androidx.fragment.app.Fragment
import com.garrodex.lemonmusic.utils.ToastUtil

abstract class BaseFragment : Fragment() {
    fun Toast(msg: String) {
        ToastUtil.Toast2(requireContext(), msg)
    }

    fun Toast2(msg: String) {
        ToastUtil.Toast2(requireContext(), msg)
    }

    fun Toast2(msg: String, icon: Int) {
        ToastUtil.Toast2(requireContext(), msg)
    }

    /** True when the window leaves room at the bottom for a navigation bar. */
    fun isNavigationBarShow(): Boolean {
        val decorView = requireActivity().window.decorView
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        // Compares the full screen height with the bottom of the visible frame: 2400 against 2280
        // gives true. Anything else that raises that bottom, such as the soft keyboard, also gives
        // true.
        return Resources.getSystem().displayMetrics.heightPixels > rect.bottom
    }
}
