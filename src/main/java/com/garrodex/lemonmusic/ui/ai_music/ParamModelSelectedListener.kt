/*
 * Forwards spinner selections to the fragment: the selected position indexes the same array given
 * to the adapter, and that item becomes paramModel.
 */
package com.garrodex.lemonmusic.ui.ai_music

import android.view.View
import android.widget.AdapterView

internal class ParamModelSelectedListener(
    private val items: Array<String>,
    private val fragment: AiCreateMusicFragment,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedItem = items[position]
        fragment.paramModel = selectedItem
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
