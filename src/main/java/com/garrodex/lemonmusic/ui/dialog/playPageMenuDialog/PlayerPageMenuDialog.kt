/*
 * A bottom popup menu that builds one tappable item for each entry in a pair of parallel arrays
 * (icon resource ids and titles). The items are laid out in a horizontal two-row grid. showDialog
 * creates the popup through XPopup with destroy-on-dismiss set. onCreate fills the adapter, and a
 * tap on any item only dismisses the popup.
 */
package com.garrodex.lemonmusic.ui.dialog.playPageMenuDialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.garrodex.lemonmusic.R

/**
 * 描述　: 播放器页 菜单
 */
class PlayerPageMenuDialog(
    context: Context,
    resIds: IntArray,
    titles: Array<String>
) : BottomPopupView(context), OnItemClickListener {

    /**
     * The items go into the adapter directly through addData, so this list stays empty in the code
     * shown.
     */
    val list = arrayListOf<PlayPageMenuAdapter.Item>()
    val adapter: PlayPageMenuAdapter = PlayPageMenuAdapter()
    private var resIds: IntArray? = resIds
    var titles: Array<String>? = titles

    fun showDialog(){
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_player_page_menu
    }

    override fun onCreate() {
        super.onCreate()

        val rv = findViewById<RecyclerView?>(R.id.recyclerView)
        //设置样式
        val layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
        rv?.layoutManager = layoutManager
        rv?.adapter = adapter

        // The loop runs over the icon array's indices, so the titles array must have at least as
        // many entries; a null array throws at this point.
        for (index in resIds?.indices!!){
            var item = PlayPageMenuAdapter.Item(titles!![index], resIds!![index])
            adapter.addData(item)
        }

        adapter.setOnItemClickListener(this)
    }

    /**
     * Every position is handled the same way: the popup closes, and no other action is taken here.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        dismiss()
    }


}
