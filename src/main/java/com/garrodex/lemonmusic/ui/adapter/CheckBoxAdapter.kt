/*
 * Shows a list of songs, each with a radio button whose checked state lives in the wrapping Item
 * rather than in the view, so selections survive recycling. Tapping the button or the row flips
 * that flag and rebinds the row, while isAllSelect sets every flag at once.
 */
package com.garrodex.lemonmusic.ui.adapter

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.entity.music.Music

class CheckBoxAdapter :
    BaseQuickAdapter<CheckBoxAdapter.Item, BaseViewHolder>(R.layout.items_check_box, null) {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        setEmptyView(LayoutInflater.from(context).inflate(R.layout.include_null_view, null))
    }

    override fun convert(holder: BaseViewHolder, item: Item) {
        // The position is looked up by this Item instance at bind time and is captured by both
        // click listeners below.
        val p = data.lastIndexOf(item)
        holder.setText(R.id.tvSongName, item.music?.songName)
        holder.setText(R.id.tvSinger, item.music?.singer)
        holder.getView<RadioButton>(R.id.radioButton).apply {
            isChecked = item.checked
            setOnClickListener {
                item.checked = !item.checked
                notifyItemChanged(p)
            }
        }
        holder.getView<LinearLayout>(R.id.root).setOnClickListener {
            item.checked = !item.checked
            notifyItemChanged(p)
        }
    }

    class Item {
        var music: Music? = null
        var checked: Boolean = false
    }

    /**
     * Redraws every row, because all flags may change at once.
     */
    fun isAllSelect(isChecked: Boolean) {
        data.forEach {
            it.checked = isChecked
        }
        notifyDataSetChanged()
    }

}
