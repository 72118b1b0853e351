/*
 * Binds comment records to rows of the item_comment layout for a BaseQuickAdapter list. For each
 * row, convert writes the nick, the time string and the content into text views, and Glide loads
 * the avatar into the cover view. The static formatDate turns an epoch-millisecond timestamp into
 * relative text, or into a calendar date once it is a day old. clear removes every row one at a
 * time, starting from the end.
 */
package com.garrodex.lemonmusic.ui.activity.comment

import android.content.Context
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrodex.lemonmusic.R
import java.text.SimpleDateFormat
import java.util.Date

class SongCommentAdapter(context: Context):
    BaseQuickAdapter<SongCommentAdapter.SongComment, BaseViewHolder>(R.layout.item_comment) {

    companion object {
        private const val TAG = "MListAdapter"
        @JvmStatic
        fun formatDate(time: Long): String {
            val currentTime = System.currentTimeMillis()
            val diff = currentTime - time
            return when {
                // Example: a timestamp from 90,000 ms ago is not below 60,000 but is below
                // 3,600,000, so it returns 90000/1000/60 = 1 with the minutes suffix. A future
                // timestamp gives a negative diff, which lands in this seconds branch with a
                // negative count.
                diff < 60 * 1000 -> {
                    (diff / 1000).toString() + "秒前"
                }
                diff < 60 * 60 * 1000 -> {
                    (diff / 1000 / 60).toString() + "分钟前"
                }
                diff < 60 * 60 * 24 * 1000 -> {
                    (diff / 1000 / 60 / 60).toString() + "小时前"
                }
                else -> {
                    // Reached at 24 hours or more, and formats the date in the default locale and
                    // time zone.
                    SimpleDateFormat("yyyy年MM月dd日").format(Date(time))
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: SongComment) {
        holder.setText(R.id.tv_comment_user, item.nick)
        // The stored time string is shown as it is; it is not passed through formatDate here.
        holder.setText(R.id.tv_comment_time, item.time)
        holder.setText(R.id.tv_comment_content, item.content)

        Glide.with(context)
            .load(item.avatarUrl)
            .error(R.drawable.ic_song_cover)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.getView<ImageView>(R.id.civ_cover))
    }

    override fun getDefItemCount(): Int {
        return super.getDefItemCount()
    }

    /**
     * Removing from the highest index down keeps the indices that are still to be removed valid.
     * An empty adapter returns at once, and any exception is logged rather than thrown.
     */
    fun clear() {
        //清空数据集
        try {
            if (itemCount == 0) {
                return
            }
            for (i in itemCount - 1 downTo 0) {
                remove(i)
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    class SongComment {
        @JvmField var userId:String = ""
        @JvmField var avatarUrl:String = ""
        @JvmField var nick:String = ""
        @JvmField var commentId:String = ""
        @JvmField var content:String = ""
        @JvmField var time:String = ""
        @JvmField var type:String = ""
    }
}
