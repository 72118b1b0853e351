/*
 * Inflates placeholder views for a RecyclerView: an empty-state view that reports taps to the
 * caller, and a loading view. Both show the caller's text at the given size.
 */
package com.garrodex.lemonmusic.ui.ai_music

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.databinding.LayoutCommonEmptyBinding

object LayoutCommonHelper {

    fun getEmptyView(rv: RecyclerView, _text: String, textSize: Float, onClick: (View) -> Unit): View {
        // The RecyclerView is passed as the parent only for layout params; attachToRoot is false,
        // so the caller decides where the view is added.
        val view = LayoutInflater.from(rv.context).inflate(R.layout.layout_common_empty, rv, false)
        val binding = LayoutCommonEmptyBinding.bind(view)
        binding.text.text = _text
        // TextView.setTextSize(float) reads the value in sp, so 14f means 14 sp.
        binding.text.textSize = textSize
        // The whole view takes the tap, not only its text.
        view.setOnClickListener { onClick(it) }
        return view
    }

    fun getLoadingView(rv: RecyclerView, _text: String, textSize: Float): View {
        val view = LayoutInflater.from(rv.context).inflate(R.layout.layout_common_loading, rv, false)
        // The loading layout is bound through the empty-state binding, so it must contain every
        // view id that binding expects, including text.
        val binding = LayoutCommonEmptyBinding.bind(view)
        binding.text.text = _text
        binding.text.textSize = textSize
        return view
    }
}
