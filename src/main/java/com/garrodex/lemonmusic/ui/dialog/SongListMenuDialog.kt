/*
 * An open bottom sheet that lists menu rows built from two parallel arrays, resIds and titles.
 * Clicking any row dismisses the sheet through onItemClick. A subclass can override onItemClick to
 * act on the chosen position. Index i of titles is read for each index of resIds, so a titles
 * array shorter than resIds throws while the rows are built.
 */
package com.garrodex.lemonmusic.ui.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.ui.adapter.MenuDialogAdapter

open class SongListMenuDialog(
    context: Context,
    private val resIds: IntArray,
    titles: Array<String>
) :
    BottomPopupView(context), OnItemClickListener {
    var adapter = MenuDialogAdapter()
    var titles: Array<String>? = titles

    fun showDialog() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true).asCustom(this).show()
    }

    override fun onCreate() {
        super.onCreate()

        val recyclerView: RecyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        // Replaces the adapter made at construction, so a reference to the adapter taken before
        // onCreate is not the one shown.
        adapter = MenuDialogAdapter()
        recyclerView.adapter = adapter
        recyclerView.isFocusable = true
        recyclerView.isFocusableInTouchMode = true
        recyclerView.layoutManager = LinearLayoutManager(context)

        for (i in resIds.indices) {
            val menuItem = MenuDialogAdapter.Item().also {
                it.id = resIds[i]
                it.title = titles!![i]
            }
            adapter.addData(menuItem)
        }

        // The dialog itself handles row clicks.
        adapter.setOnItemClickListener(this)
    }

    /**
     * Here a click only dismisses; the position is not used.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_song_list_menu
    }
}
