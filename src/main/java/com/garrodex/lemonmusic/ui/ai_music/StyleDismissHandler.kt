/*
 * Applies the style list returned when the tag popup closes to the fragment's chips. Each listed
 * text that matches an existing chip has that chip's selection changed through
 * AiCreateMusicHelper.itemClick. Each text matching no chip gets a new chip, which is clicked once
 * and appended. All changes go through the shared selectedList and onClick.
 */
package com.garrodex.lemonmusic.ui.ai_music

import com.hjq.shape.view.ShapeTextView
import com.garrodex.lemonmusic.databinding.FragmentAiCreateMusicBinding
import com.garrodex.lemonmusic.utils.Timber

internal class StyleDismissHandler(
    private val binding: FragmentAiCreateMusicBinding,
    private val selectedList: MutableList<String>,
    private val onClick: (String, Boolean) -> Unit,
    private val fragment: AiCreateMusicFragment,
) : (List<String>) -> Unit {
    override fun invoke(list: List<String>) {
        Timber.d("onDismiss execute")
        // 把list对应显示的信息改变
        val showSet = hashSetOf<String>()
        val noShowSet = hashSetOf<String>()
        // A text enters showSet when any chip matches it and noShowSet when some chip does not, so
        // only their difference marks unmatched texts.
        for (it in list) {
            for (i in 0 until binding.flowLayout.childCount) {
                val view = binding.flowLayout.getChildAt(i)
                if (view !is ShapeTextView) continue
                if (it == view.text.toString()) {
                    Timber.d("onDismiss it $it")
                    // 修改选择状态
                    AiCreateMusicHelper.itemClick(view, selectedList, onClick)
                    if (!showSet.contains(it)) {
                        showSet.add(it)
                    }
                } else {
                    if (!noShowSet.contains(it)) {
                        noShowSet.add(it)
                    }
                }
            }
        }
        // 寻找showSet中是否有对应的,没有就添加
        for (it in noShowSet) {
            // For example, with chips Folk and Disco, a list of Folk and Jazz changes the Folk
            // chip and adds one Jazz chip; with no ShapeTextView children noShowSet stays empty
            // and nothing is added.
            if (!showSet.contains(it)) {
                // 没有对应的
                // 添加
                val view = AiCreateMusicHelper.newItemView(
                    context = fragment.requireContext(),
                    text = it,
                    selectedList = selectedList,
                    onClick
                )
                AiCreateMusicHelper.itemClick(view, selectedList, onClick)
                binding.flowLayout.addView(view)
            }
        }
    }
}
