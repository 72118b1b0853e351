/*
 * Shows finished AI music tasks as rows, each with a rounded cover image, a title, tags and a
 * play/pause icon, and gives each row share, download and delete actions. currentPlayingIndex
 * marks the row position that shows the pause icon, and any change to it redraws every row.
 * Download checks storage access in a way that depends on the Android version, then queues the
 * audio URL with TasksManager into the public download folder. Delete asks for confirmation before
 * it removes the item from the adapter's data.
 */
package com.garrodex.lemonmusic.ui.ai_music

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.miyouquan.library.DVPermissionUtils
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.databinding.ItemMusicTaskCompletedBinding
import com.garrodex.lemonmusic.ext.getDp
import com.garrodex.lemonmusic.ext.sanitizeFileName
import com.garrodex.lemonmusic.ui.download.TasksManager
import com.garrodex.lemonmusic.utils.FileUtils
import com.garrodex.lemonmusic.utils.ShareUtils

class MusicTaskCompletedAdapter :
    BaseQuickAdapter<MusicTaskCompletedModel, BaseViewHolder>(R.layout.item_music_task_completed) {

    /**
     * -1 means no row is playing, because layout positions start at 0.
     */
    var currentPlayingIndex: Int = -1
        set(value) {
            field = value
            // Redraws all rows, so the previously playing row gets its play icon back and the new
            // row shows pause.
            notifyDataSetChanged()
        }

    /**
     * An exception while binding is printed and swallowed, so the list keeps running even if a row
     * is only partly bound.
     */
    override fun convert(holder: BaseViewHolder, item: MusicTaskCompletedModel) {
        try {
            holder.apply {
                // Compared with currentPlayingIndex; for example, an index of 2 makes the third
                // row show the pause icon.
                val position = this.layoutPosition
                // Listeners are set again on every bind, so each one uses the item currently in
                // this recycled view.
                ItemMusicTaskCompletedBinding.bind(itemView).apply {
                    // FitCenter runs first and RoundedCorners second, so the 5 dp corners are cut
                    // on the fitted image.
                    Glide.with(context).load(item.imageUrl)
                        .transform(
                            MultiTransformation(
                                FitCenter(),
                                RoundedCorners(getDp(5))
                            )
                        ).into(image)

                    title.text = item.title
                    subtitle.text = item.tags

                    // 切换播放网络音频的状态
                    if (position == currentPlayingIndex) {
                        Glide.with(context).load(com.garrodex.lemonmusic.R.drawable.twotone_pause_24)
                            .into(player)
                    } else {
                        Glide.with(context).load(com.garrodex.lemonmusic.R.drawable.ic_ai_create_music_player)
                            .into(player)
                    }

                    // 分享
                    share.setOnClickListener {
                        // Shares the remote audio URL, not a downloaded file.
                        ShareUtils.share(context, item.audioUrl, "")
                    }

                    // 下载
                    down.setOnClickListener {
                        download(item)
                    }

                    // 删除
                    delete.setOnClickListener {
                        // remove(item) runs only on the positive button; the negative button just
                        // closes the dialog.
                        AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("是否确定删除该文件？删除后无法恢复！")
                            .setPositiveButton("确定") { _, _ ->
                                remove(item)
                            }
                            .setNegativeButton("取消", null).show()
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Same effect as setting the property, including the full refresh.
     */
    fun updateCurrentPlayingIndex(index: Int) {
        currentPlayingIndex = index
    }

    // 下载
    private fun download(item: MusicTaskCompletedModel) {
        // 判断android版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //请求管理所有文件权限是否许可
            if (!Environment.isExternalStorageManager()) {
                //没有
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION) // 跳转权限管理界面
                // The package: URI opens the all-files access screen for this app.
                val uri = Uri.parse("package:" + context.packageName)
                intent.data = uri
                // No download starts here, so the user must tap download again after granting
                // access.
                context.startActivity(intent)
            } else {
                // 开启下载
                val filepath = FileUtils.getSystemPublicDownloadDir()
                // The millisecond timestamp makes repeated downloads of one title get different
                // names, e.g. title_1700000000000.mp3, before sanitizeFileName runs.
                TasksManager.getImpl().addTask(
                    item.audioUrl,
                    "${item.title}_${System.currentTimeMillis()}.mp3".sanitizeFileName(),
                    filepath
                )
            }
        } else {
            // Joining with an empty array leaves only the file-storage permissions, which are
            // checked on versions below R instead of all-files access.
            val permissions = DVPermissionUtils.arrayConcatAll(
                DVPermissionUtils.PERMISSION_FILE_STORAGE,
                emptyArray()
            )
            // Three outcomes follow: request and then download, show a toast on denial, or
            // download at once when access is already held.
            if (!DVPermissionUtils.verifyHasPermission(
                    context,
                    permissions
                )
            ) {
                //无权限，请求权限
                DVPermissionUtils.requestPermissions(
                    context,
                    permissions,
                    object :
                        DVPermissionUtils.OnPermissionListener {
                        // The download is queued only from this callback, once the permission has
                        // been granted.
                        override fun onPermissionGranted() {
                            // 开启下载
                            val filepath = FileUtils.getSystemPublicDownloadDir()
                            TasksManager.getImpl().addTask(
                                item.audioUrl,
                                "${item.title}_${System.currentTimeMillis()}.mp3".sanitizeFileName(),
                                filepath
                            )
                        }

                        // Nothing is queued after a denial; the long toast asks the user to allow
                        // storage access by hand.
                        override fun onPermissionDenied() {
                            // 权限被拒绝时执行的代码
                            Toast.makeText(
                                context,
                                "权限申请失败,请手动允许“存储”权限,否则App无法正常运行",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    })
            } else {
                // 开启下载
                val filepath = FileUtils.getSystemPublicDownloadDir()
                // Access is already held, so the task is queued with the same naming and folder as
                // on R and above.
                TasksManager.getImpl().addTask(
                    item.audioUrl,
                    "${item.title}_${System.currentTimeMillis()}.mp3".sanitizeFileName(),
                    filepath
                )
            }
        }
    }


}
