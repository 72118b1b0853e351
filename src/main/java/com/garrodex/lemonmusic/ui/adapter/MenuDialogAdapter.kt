/*
 * Fills a menu dialog from Item entries, each made of a title and a drawable resource id used as
 * its icon. An id of 0 hides the icon. An empty-state view is installed when the adapter attaches
 * to a RecyclerView.
 */
package com.garrodex.lemonmusic.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrodex.lemonmusic.R

class MenuDialogAdapter :
    BaseQuickAdapter<MenuDialogAdapter.Item, BaseViewHolder>(R.layout.item_menu_dialog, null) {
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val view = LayoutInflater.from(context).inflate(R.layout.include_null_view, null)
        setEmptyView(view)
    }

    override fun convert(holder: BaseViewHolder, item: Item) {
        val title = item.title
        val id = item.id
        // An id of 0 hides ivIcon. Any other id is shown as the icon drawable.
        if (item.id == 0) {
            holder.getView<ImageView>(R.id.ivIcon).visibility = View.GONE
        } else {
            holder.getView<ImageView>(R.id.ivIcon).visibility = View.VISIBLE
        }
        holder.setImageResource(R.id.ivIcon, id)
        holder.setText(R.id.tv_name, title)
    }

    /**
     * A plain holder for one menu entry. Defaults are an empty title and the menu_share drawable,
     * so an Item whose id is never set shows that icon.
     */
    open class Item {
        var title: String = ""
        var id: Int = R.drawable.menu_share
        override fun toString(): String {
            return "Data{" +
                    "title='" + title + '\'' +
                    ", id=" + id +
                    '}'
        }
    }
}
