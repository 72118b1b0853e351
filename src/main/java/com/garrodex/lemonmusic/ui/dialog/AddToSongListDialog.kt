/*
 * A bottom sheet that adds either one Music or a list of them to the liked songs or to one of the
 * user's own song lists, all kept in ObjectBox stores on App.instance. showDialog sets the sheet
 * to three quarters of the screen height and shows it. onCreate then fills the adapter with a
 * fixed like row followed by the local song lists, newest first. A click hands the row to addLike
 * or addCustomSongList. Both check music before musicList, so when both are set only music is
 * saved.
 */
package com.garrodex.lemonmusic.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.app.App
import com.garrodex.lemonmusic.entity.CustomSongList
import com.garrodex.lemonmusic.entity.CustomSongList_
import com.garrodex.lemonmusic.entity.music.LikeMusic
import com.garrodex.lemonmusic.entity.music.LikeMusic_
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.ui.adapter.CustomSongListAdapter
import com.garrodex.lemonmusic.utils.ToastUtil
import io.objectbox.kotlin.equal
import io.objectbox.kotlin.and
import org.json.JSONObject

class AddToSongListDialog(context: Context) : BottomPopupView(context) {
    private var recyclerView: RecyclerView? = null
    private val adapter = CustomSongListAdapter()

    /**
     * Set by the caller before the sheet is shown; if both this and musicList are null, a click
     * writes nothing and the sheet stays open.
     */
    var music: Music? = null
    var musicList: List<Music>? = null
    var loadingPopupView: LoadingPopupView? = null

    private fun setLoadingDialogMsg(msg: String) {
        loadingPopupView?.setTitle(msg)
    }

    /**
     * Builds the loading popup on first use and reuses that one instance afterwards, so
     * setLoadingDialogMsg and dismissLoadingDialog act on the same popup.
     */
    private fun showLoadingDialog(msg: String) {
        if (loadingPopupView == null) {
            loadingPopupView = XPopup.Builder(context).asLoading()
        }
        loadingPopupView!!.setTitle(msg).show()
    }

    private fun isShowDialog(): Boolean {
        // Returns false while no loading popup has been built.
        return loadingPopupView?.isShown?:false
    }

    private fun dismissLoadingDialog() {
        loadingPopupView?.dismiss()
    }

    /**
     * The context must be an Activity, or the cast to get the WindowManager throws
     * ClassCastException.
     */
    fun showDialog() {
        //获取屏幕高度的0.75
        val wm: WindowManager = (context as Activity).windowManager
        val point = Point()
        wm.defaultDisplay.getSize(point)
        // For example, a display 2400 px tall gives a popup height of 1800.
        val popupHeight: Int = (point.y * 0.75).toInt()

        XPopup.Builder(context)
            .popupHeight(popupHeight)//设置Popup高度
            .isDestroyOnDismiss(true).asCustom(this).show()
    }

    override fun onCreate() {
        super.onCreate()
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter

        val list = App.instance.customSongListBoxStore?.query()
            ?.orderDesc(CustomSongList_.time)?.build()?.find()

        // The like row is added first so that it always sits at position 0, which the click
        // listener relies on.
        var item = CustomSongListAdapter.Item()
        item.isLike = true
        adapter.addData(item)
        // Imported lists (a url without the "local" prefix) hold no song JSON, so only own lists
        // are offered.
        list?.filter { it.url.startsWith("local") }?.forEach {
            item = CustomSongListAdapter.Item()
            item.customSongList = it
            adapter.addData(item)
        }

        // Rows with no customSongList are ignored on click.
        adapter.setOnItemClickListener { _, _, position ->
            if (position == 0) {
                addLike()
            } else {
                val entity = adapter.data[position] as CustomSongListAdapter.Item
                if (entity.customSongList != null) {
                    addCustomSongList(entity.customSongList!!)
                }
            }
        }
    }

    /**
     * Parses jsonText, appends to its songList array and writes the whole entity back. JSONObject
     * throws JSONException if the text is not valid JSON or has no songList array. Songs already
     * in the list are not checked, so adding one twice stores it twice.
     */
    private fun addCustomSongList(customSongList: CustomSongList) {
        val jsonText = customSongList.jsonText
        val customSongListBoxStore = App.instance.customSongListBoxStore
        val jsonObject = JSONObject(jsonText)
        val songList = jsonObject.getJSONArray("songList")
        if (music != null) {
            songList.put(music!!.toJsonObj())

            customSongList.jsonText = jsonObject.toString()
            // A null coverUrl is stored as the text "null".
            customSongList.cover = music?.coverUrl.toString()
            customSongListBoxStore?.put(customSongList)
            ToastUtil.Toast3(context, "已添加")
            dismiss()
        } else if (musicList != null) {
            var i = 0
            for (music in musicList!!) {
                songList.put(music.toJsonObj())
                // Only the first pass sees i equal to 0, so the cover comes from the first song.
                // An empty musicList still saves the entity and shows the toast.
                if (i++ == 0) {
                    customSongList.cover = music.coverUrl
                }
            }
            customSongList.jsonText = jsonObject.toString()

            customSongListBoxStore?.put(customSongList)
            ToastUtil.Toast3(context, "已添加")
            dismiss()
        }
    }

    /**
     * Before each put, any liked entry with the same tag and type is removed. The re-added song
     * therefore replaces the old row instead of sitting next to it.
     */
    private fun addLike() {
        val likeMusicBoxStore = App.instance.likeMusicBoxStore
        if (music != null) {
            val likeMusic = LikeMusic.music2LikeMusic(music!!)
            App.instance.likeMusicBoxStore?.query(
                LikeMusic_.tag.equal(likeMusic.getTag()).and(LikeMusic_.type.equal(likeMusic.getType()))
            )?.orderDesc(LikeMusic_.time)?.build()?.remove()
            likeMusicBoxStore?.put(likeMusic)
            ToastUtil.Toast3(context, "已添加")
            dismiss()
        } else if (musicList != null) {
            for (music in musicList!!) {
                val likeMusic = LikeMusic.music2LikeMusic(music)
                App.instance.likeMusicBoxStore?.query(
                    LikeMusic_.tag.equal(likeMusic.getTag()).and(LikeMusic_.type.equal(likeMusic.getType()))
                )?.orderDesc(LikeMusic_.time)?.build()?.remove()
                likeMusicBoxStore?.put(likeMusic)
            }
            ToastUtil.Toast3(context, "已添加")
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_to_song_list
    }
}
