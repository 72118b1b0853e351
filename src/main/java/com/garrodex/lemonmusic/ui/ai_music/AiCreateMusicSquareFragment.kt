/*
 * Shows a list of AI-made songs fetched from a server and lets the user play or pause, like and
 * download each one, reporting every action back to the server. onCreateView sets up the
 * RecyclerView and pull-to-refresh, then getMusicData clears the list, shows a loading view and
 * fills the adapter from the GET response. Each row's buttons call clickMusicData, which posts the
 * action and task id and runs a callback that bumps the local counter only when the server answers
 * "ok". The adapter keeps the playing row in currentPlayingIndex, and download checks storage
 * permission per Android version before queuing a file.
 */
package com.garrodex.lemonmusic.ui.ai_music

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.miyouquan.library.DVPermissionUtils
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.app.Config
import com.garrodex.lemonmusic.databinding.FragmentAiCreateMusicSquareBinding
import com.garrodex.lemonmusic.databinding.ItemMusicSquareBinding
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.ext.dp
import com.garrodex.lemonmusic.ext.sanitizeFileName
import com.garrodex.lemonmusic.service.MusicBinder
import com.garrodex.lemonmusic.ui.base.BaseFragment
import com.garrodex.lemonmusic.ui.download.TasksManager
import com.garrodex.lemonmusic.utils.FileUtils
import com.garrodex.lemonmusic.utils.Timber
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil

class AiCreateMusicSquareFragment : BaseFragment() {

    companion object {
        fun newInstance() = AiCreateMusicSquareFragment()
    }

    /**
     * _binding is only assigned in onCreateView, so reading binding before that throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentAiCreateMusicSquareBinding? = null

    private val adapter: MusicTaskCompletedAdapter by lazy { MusicTaskCompletedAdapter() }
    private var lastPlayingIndex = -1

    inner class MusicTaskCompletedAdapter : BaseQuickAdapter<MusicSquareData, BaseViewHolder>(
        R.layout.item_music_square) {

        /**
         * The setter rebinds every row so both the old and the new playing row swap icons; moving
         * from 2 to 5 turns row 2 back to the play icon and row 5 to pause.
         */
        var currentPlayingIndex = -1
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * Listeners are replaced on every bind and capture this bind's pos and item;
         * notifyItemChanged(pos) then rebinds just that row so the raised count shows.
         */
        override fun convert(holder: BaseViewHolder, item: MusicSquareData) {
            try {
                Timber.d("MusicTaskCompletedAdapter convert item $item")
                val pos = holder.adapterPosition
                val bind = ItemMusicSquareBinding.bind(holder.itemView)
                bind.apply {
                    title.text = item.title
                    subtitle.text = item.tags
                    Glide.with(context)
                        .load(item.imageUrl)
                        .transform(MultiTransformation(FitCenter(), RoundedCorners(5.dp)))
                        .into(image)
                    playerText.text = item.bo.toString()
                    zanText.text = item.zan.toString()
                    downText.text = item.downnum.toString()
                    // Only the row whose position equals currentPlayingIndex gets the pause icon;
                    // -1 matches no row.
                    if (pos == currentPlayingIndex) {
                        Glide.with(context).load(R.drawable.twotone_pause_24).into(playerImage)
                    } else {
                        Glide.with(context).load(R.drawable.ic_music_square_player).into(playerImage)
                    }
                    player.setOnClickListener {
                        // The play count rises only after the server confirms, while playback
                        // below starts at once without waiting for the response.
                        clickMusicData("bo", item.taskId) {
                            item.bo += 1
                            notifyItemChanged(pos)
                        }
                        // Tapping the row already marked as playing pauses it and sets the index
                        // back to -1, so every row shows the play icon again.
                        if (pos == adapter.currentPlayingIndex) {
                            adapter.updateCurrentPlayingIndex(-1)
                            if (MusicBinder.getInstance().engine?.isPlaying == true) MusicBinder.getInstance().playOrPause()
                        } else {
                            adapter.updateCurrentPlayingIndex(pos)
                            // The row's audio URL serves as both tag and path; the track is
                            // started and also inserted at index 0 of the play list.
                            Music().apply {
                                tag = item.audioUrl
                                path = item.audioUrl
                                singer = "AI音乐"
                                coverUrl = item.imageUrl
                                songName = item.title
                                lyricText = item.tags
                                type = 12
                                MusicBinder.getInstance().startMusic(this)
                                MusicBinder.getInstance().addPlayList(0, this)
                            }
                        }
                        lastPlayingIndex = pos
                    }
                    zan.setOnClickListener {
                        clickMusicData("zan", item.taskId) {
                            item.zan += 1
                            notifyItemChanged(pos)
                        }
                    }
                    down.setOnClickListener {
                        clickMusicData("downnum", item.taskId) {
                            item.downnum += 1
                            notifyItemChanged(pos)
                        }
                        // The download is queued whatever the outcome of the count request above.
                        download(item)
                    }
                }
            } catch (e: Exception) {
                // Any exception while binding is only printed, so the row can be left partly
                // filled.
                e.printStackTrace()
            }
        }

        fun updateCurrentPlayingIndex(index: Int) {
            currentPlayingIndex = index
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAiCreateMusicSquareBinding.inflate(inflater)
        UMSLEnvelopeBuild.mContext = activity?.applicationContext
        val manager = LinearLayoutManager(context)
        binding.rv.layoutManager = manager
        binding.rv.adapter = adapter
        // Only pull-to-refresh is enabled; each refresh reloads the whole list rather than paging.
        binding.srl.setEnableLoadMore(false)
        binding.srl.setOnRefreshListener {
            getMusicData()
        }
        getMusicData()
        return binding.root
    }

    private fun getMusicData() {
        // Clearing first lets the loading view show while the request runs, and because addData
        // later appends to this emptied list, a refresh does not duplicate rows.
        adapter.setList(null)
        adapter.setEmptyView(getLoadingView())
        OkHttpUtil().get(Config.aiMusicPathUrl + "get_music_data", HttpRequestHelper.getAppHeaders()) { json, _ ->
            try {
                val list = GsonUtils.stringToList(json, MusicSquareData::class.java)
                // finishRefresh is needed only when the load came from a swipe; the first load in
                // onCreateView does not set the refreshing state.
                if (binding.srl.isRefreshing) binding.srl.finishRefresh()
                if (list.isEmpty()) {
                    adapter.setEmptyView(getEmptyView())
                } else {
                    adapter.addData(list)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (binding.srl.isRefreshing) binding.srl.finishRefresh()
                // Parse or network failures land here and show the exception message in place of
                // the list.
                adapter.setEmptyView(geErrorView(e.message.toString()))
            }
        }
    }

    private fun clickMusicData(op: String, taskId: String, finishBlock: () -> Unit) {
        val map = mutableMapOf<String, String>()
        map["op"] = op
        map["task_id"] = taskId
        // The app headers are copied into a new map so the added Content-Type stays out of the map
        // getAppHeaders returned.
        val header = mutableMapOf<String,String>()
        HttpRequestHelper.getAppHeaders().forEach { (key, value) ->
            header[key] = value
        }
        header["Content-Type"] = "multipart/form-data"
        OkHttpUtil().post(Config.aiMusicPathUrl + "click_music_data", map, header) { json, _ ->
            try {
                val data = JSONObject.parseObject(json)
                // Any other code, or a body that fails to parse, skips finishBlock, so the
                // on-screen count stays unchanged.
                if ("ok" == data.getString("code")) {
                    finishBlock()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The loading, empty and error views are all drawn on a transparent background so the
     * fragment's own background shows through.
     */
    fun getLoadingView(): View = LayoutCommonHelper.getLoadingView(binding.rv, "正在加载中...", 16f).apply {
        setBackgroundColor(Color.TRANSPARENT)
    }
    fun getEmptyView(): View = LayoutCommonHelper.getEmptyView(binding.rv, "列表空空", 16f) {}.apply {
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * The error view reuses the empty layout, with the error text as its message and a no-op click
     * action.
     */
    fun geErrorView(error: String): View = LayoutCommonHelper.getEmptyView(binding.rv, error, 16f) {}.apply {
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Each path ends by queuing the file named from the title plus the current time in
     * milliseconds, sanitized, so a title of "Rain" at 123456 gives "Rain_123456.mp3" and repeat
     * downloads of one song get distinct names.
     */
    private fun download(task: MusicSquareData) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 判断是否拥有全部文件的访问权限：Manifest.permission.MANAGE_EXTERNAL_STORAGE
            val isHasPermission = Environment.isExternalStorageManager()
            if (isHasPermission) {
                // 权限已被赋予
                val downloadDir = FileUtils.getSystemPublicDownloadDir()
                TasksManager.getImpl().addTask(task.audioUrl, "${task.title}_${System.currentTimeMillis()}.mp3".sanitizeFileName(), downloadDir)
            } else {
                // 权限未被赋予，申请全部文件访问权限
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                val uri = Uri.parse("package:${requireActivity().packageName}")
                intent.data = uri
                requireActivity().startActivity(intent)
            }
        } else {
            // Below Android 11 the storage permission is requested at runtime, and the file is
            // queued from the grant callback.
            val perms = DVPermissionUtils.arrayConcatAll(DVPermissionUtils.PERMISSION_FILE_STORAGE)
            if (!DVPermissionUtils.verifyHasPermission(context, perms)) {
                DVPermissionUtils.requestPermissions(context, perms, object : DVPermissionUtils.OnPermissionListener {
                    override fun onPermissionGranted() {
                        // 有权限
                        val downloadDir = FileUtils.getSystemPublicDownloadDir()
                        TasksManager.getImpl().addTask(task.audioUrl, "${task.title}_${System.currentTimeMillis()}.mp3".sanitizeFileName(), downloadDir)
                    }

                    override fun onPermissionDenied() {
                        // 无权限
                        Toast.makeText(context, "权限申请失败,请手动允许“存储”权限,否则App无法正常运行", Toast.LENGTH_LONG).show()
                    }
                })
            } else {
                // The permission is already held, so the file is queued at once.
                val downloadDir = FileUtils.getSystemPublicDownloadDir()
                TasksManager.getImpl().addTask(task.audioUrl, "${task.title}_${System.currentTimeMillis()}.mp3".sanitizeFileName(), downloadDir)
            }
        }
    }
}
