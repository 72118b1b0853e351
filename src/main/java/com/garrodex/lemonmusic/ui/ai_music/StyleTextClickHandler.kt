/*
 * Handles a tap on a text in the tag popup by finding the currently selected chip with that text
 * and passing it to AiCreateMusicHelper.itemClick; texts with no selected chip are ignored.
 */
package com.garrodex.lemonmusic.ui.ai_music

import com.garrodex.lemonmusic.databinding.FragmentAiCreateMusicBinding

internal class StyleTextClickHandler(
    private val binding: FragmentAiCreateMusicBinding,
    private val selectedList: MutableList<String>,
    private val onClick: (String, Boolean) -> Unit
) : (String, Boolean) -> Unit {
    override fun invoke(text: String, isChecked: Boolean) {
        val view = AiCreateMusicFragment.findToggledTextView(binding, text) ?: return
        AiCreateMusicHelper.itemClick(view, selectedList, onClick)
    }
}
