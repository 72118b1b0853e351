/*
 * Scans device storage for audio files and stores the ones not yet known in the local music box,
 * showing progress while the walk runs. A tap on start, or folders picked in FileSelectDialog,
 * fill toSearch once the storage permission check passes. scanFile then either starts a
 * HandlerThread, whose runnable walks the directories, or stops the walk that is running. The
 * worker reports each path, the running count and the end through MyHandler, which runs on the
 * main looper and updates the views. isStart and thread are shared by the UI and the worker and
 * decide when a walk ends, and number counts the files added in the current scan.
 */
package com.garrodex.lemonmusic.ui.activity.localMusic

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.airbnb.lottie.LottieAnimationView
import com.miyouquan.library.DVPermissionUtils
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.app.App
import com.garrodex.lemonmusic.entity.music.LocalMusic
import com.garrodex.lemonmusic.entity.music.LocalMusic_
import com.garrodex.lemonmusic.ui.base.MusicBaseActivity
import com.garrodex.lemonmusic.ui.dialog.DialogUtils
import com.garrodex.lemonmusic.ui.dialog.fileSelectDialog.FileSelectDialog
import com.garrodex.lemonmusic.utils.LocalMusicUtil

import io.objectbox.kotlin.equal

import java.io.File

class MusicScanActivity : MusicBaseActivity() {

    private var switch1: SwitchCompat? = null
    private var switch2: SwitchCompat? = null
    private var tvNumber: TextView? = null
    private var tvScanInfo: TextView? = null
    private var tvTitle1: TextView? = null
    @Volatile
    private var isStart: Boolean = false

    private var tvStartScan: TextView? = null
    private var linearInfo: LinearLayout? = null
    private var lottie: LottieAnimationView? = null

    /**
     * Points at the current scan's HandlerThread. A worker compares it with itself, so replacing
     * it in scanFile2 makes an older worker exit without sending SCAN_FINISH.
     */
    @Volatile
    private var thread: HandlerThread? = null
    private var mHandler: Handler? = null
    private var myHandler: MyHandler? = null
    /**
     * Count of files added to the database in the current scan. Only the worker writes it,
     * scanFile2 resets it to 0, and SCAN_NUMBER messages carry its value.
     */
    private var number: Int = 0


    /**
     * Root directories for the next scan, refilled before each call to scanFile. The worker copies
     * it when it starts, so clearing it later does not change a walk already under way.
     */
    private val toSearch = ArrayList<String>()

    /**
     * While a scan runs, leaving needs confirmation, and the activity goes back only when the
     * dialog reports 0.
     */
    override fun onBackPressed() {
        if(isStart){
            DialogUtils.showDialog("是否停止扫描?",this) {
                if (it == 0){
                    super.onBackPressed()
                }
            }
        }else{
            super.onBackPressed()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_scan)
        findViewById<TextView>(R.id.tvTitle).text= "音乐扫描"
        initView()
        initMyHandler()
    }

    private fun initMyHandler() {
        // Runs on the main thread for each message the worker sends, so during a scan the views
        // are touched only here.
        myHandler = MyHandler {
            when(it.what){

                MyHandler.SCAN_INFO->{
                    val s = it.obj as String
                    // An empty path is ignored, so the last path shown stays visible.
                    if (s.isNotEmpty())
                        tvScanInfo!!.text = s
                }

                MyHandler.SCAN_NUMBER->{
                    val i = it.obj as Int
                    tvNumber!!.text = i.toString()
                }

                MyHandler.SCAN_FINISH->{
                    lottie?.pauseAnimation()
                    tvTitle1!!.text = "扫描完成"
                    tvStartScan!!.text = "开始扫描"
                    tvScanInfo!!.text = ""
                    // Clearing isStart here makes the next tap on tvStartScan start a new scan in
                    // scanFile rather than stop one.
                    isStart = false
                    sUpDataListener?.onUpData()
                }
            }
            true
        }
    }


    /**
     * Bound to the main looper whatever thread calls send, so the worker can post UI updates. send
     * builds its messages through obtainMessage.
     */
    private class MyHandler(var callback: Callback?) : Handler(Looper.getMainLooper(),callback) {
        companion object {
            const val SCAN_INFO: Int = 0
            const val SCAN_NUMBER: Int = 1
            const val SCAN_FINISH: Int = 2
        }

        fun send(what:Int,obj:Any?) {
            val msg = obtainMessage(what, obj)
            sendMessage(msg)
        }

        override fun handleMessage(msg: Message) {
            callback?.handleMessage(msg)
        }
    }

    /**
     * Clearing isStart makes a running worker leave its loop after the directory it is listing.
     * Quitting the looper ends the HandlerThread once that runnable returns.
     */
    override fun onDestroy() {
        super.onDestroy()

        isStart = false
        tvScanInfo?.text = ""
        tvStartScan?.text = "开始扫描"
        tvTitle1?.text = "一键扫描所有文件"
        linearInfo?.visibility = View.INVISIBLE

        myHandler?.removeCallbacks(mBackgroundRunnable)
        thread?.looper?.quit()

        lottie?.pauseAnimation()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return false
    }

    private fun initView() {
        findViewById<ImageButton>(R.id.ivBack).setOnClickListener {
            if(isStart){
                DialogUtils.showDialog("是否停止扫描?",this) {
                    if (it == 0){
                        finish()
                    }
                }
            }else{
                finish()
            }
        }

        lottie = findViewById<LottieAnimationView>(R.id.lottie)
        lottie?.pauseAnimation()

        tvStartScan = findViewById<TextView>(R.id.tv_start_scan)
        tvStartScan?.setOnClickListener{
            startScanFile()
        }

        findViewById<TextView>(R.id.tv_user_scan).setOnClickListener {
            // On Android 11 and above, without all-files access the user is sent to the system
            // settings page and nothing more happens. The dialog appears only on a later tap, once
            // access has been granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//Android11以上
                if(!Environment.isExternalStorageManager()){//没有管理所有文件的权限   动态申请
                    val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    intent.data = Uri.parse("package:$packageName")
                    startActivity(intent)
                }else{
                    showFileSelectDialog()
                }
            }else{//Android11以下
                // Below Android 11 the runtime storage permission is checked, and the dialog is
                // shown either at once or from the grant callback.
                val permission = DVPermissionUtils.arrayConcatAll(DVPermissionUtils.PERMISSION_FILE_STORAGE)
                val hasPermission = DVPermissionUtils.verifyHasPermission(applicationContext, permission)
                if (!hasPermission) {
                    DVPermissionUtils.requestPermissions(applicationContext, permission, object : DVPermissionUtils.OnPermissionListener {
                        override fun onPermissionGranted() {
                            showFileSelectDialog()
                        }
                        override fun onPermissionDenied() {
                            Toast2("权限申请失败,请手动允许“存储”权限,否则App无法扫描")
                        }
                    })
                } else {
                    showFileSelectDialog()
                }
            }
        }

        tvScanInfo = findViewById<TextView>(R.id.tv_scan_info)
        linearInfo = findViewById<LinearLayout>(R.id.linear_info)

        tvTitle1 = findViewById<TextView>(R.id.tv_title)

        switch1 = findViewById<SwitchCompat>(R.id.switch1)
        switch2 = findViewById<SwitchCompat>(R.id.switch2)

        tvNumber = findViewById<TextView>(R.id.tv_number)

    }

    /**
     * Each chosen path becomes a root in toSearch, with null entries dropped, and the scan starts
     * before the dialog is dismissed.
     */
    @SuppressLint("SetTextI18n")
    internal fun showFileSelectDialog() {
        val dialog = FileSelectDialog(this)
        dialog.setOnStartScan {
            toSearch.clear()
            it?.forEach {it2->
                if(it2!=null) toSearch.add(it2)
            }
            scanFile()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Same permission flow as the user-scan button, but the only root is the external storage
     * directory from getSdCardPath.
     */
    private fun startScanFile() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//Android11以上
            if(!Environment.isExternalStorageManager()){//没有管理所有文件的权限   动态申请
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
            }else{
                toSearch.clear()
                getSdCardPath()?.let { toSearch.add(it) }
                scanFile()
            }
        }else{//Android11以下
            val permission = DVPermissionUtils.arrayConcatAll(DVPermissionUtils.PERMISSION_FILE_STORAGE)
            val hasPermission = DVPermissionUtils.verifyHasPermission(applicationContext, permission)
            if (!hasPermission) {
                DVPermissionUtils.requestPermissions(applicationContext, permission, object : DVPermissionUtils.OnPermissionListener {
                    override fun onPermissionGranted() {
                        toSearch.clear()
                        getSdCardPath()?.let { toSearch.add(it) }
                        scanFile()
                    }
                    override fun onPermissionDenied() {
                        Toast2("权限申请失败,请手动允许“存储”权限,否则App无法扫描")
                    }
                })
            } else {
                toSearch.clear()
                getSdCardPath()?.let { toSearch.add(it) }
                scanFile()
            }
        }
    }

    /**
     * A name matches when it contains a dot followed by any entry of suffixList, in the case
     * listed. For example "a.flac" and "a.MP3" match, while "a.FLAC" and "a.Mp3" do not.
     */
    private fun isOk2(path: String): Boolean {
        val file = File(path)
        val name = file.name
        for (s in suffixList) {
            if (name.contains(".$s")) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the external storage root when it is mounted and writable, and an empty string
     * otherwise, never null, so the callers' ?.let always adds an entry.
     */
    @SuppressLint("SdCardPath")
    private fun getSdCardPath(): String? {
        val exist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        return if (exist) {
            val sdDir: File = Environment.getExternalStorageDirectory()
            if (sdDir.canWrite()) sdDir.path else ""
        } else ""
    }

    /**
     * With no scan running, this shows the progress views and starts the worker. Otherwise it
     * clears isStart and quits the worker's looper, and the worker still sends SCAN_FINISH because
     * thread still refers to it.
     */
    private fun scanFile() {
        if (!isStart) {
            linearInfo?.visibility = View.VISIBLE
            tvStartScan?.text = "停止扫描"
            tvTitle1?.text = "正在扫描中..."
            isStart = true

            // isStart is set before the worker starts, because its loop condition reads isStart
            // and would end at once if it were false.
            scanFile2()
            lottie?.playAnimation()

        } else {
            isStart = false
            tvScanInfo?.text = ""
            tvStartScan?.text = "开始扫描"
            tvTitle1?.text = "一键扫描所有文件"
            linearInfo?.visibility = View.INVISIBLE

            myHandler?.removeCallbacks(mBackgroundRunnable)
            thread?.looper?.quit()
            lottie?.pauseAnimation()
        }
    }

    /**
     * Each scan gets a fresh HandlerThread. Assigning thread here is what tells any older worker
     * that it is no longer current.
     */
    private fun scanFile2(){
        number = 0

        // 新建 HandlerThread 并启动
        thread = HandlerThread("HandlerThread")
        thread?.start()
        // looper is read after start(); HandlerThread.getLooper waits until the thread's looper
        // exists.
        mHandler = thread?.looper?.let { Handler(it) }
        mHandler?.post(mBackgroundRunnable)
    }

    /**
     * Posted to the worker's Handler, so getDirAllFile runs off the main thread.
     */
    private val mBackgroundRunnable = Runnable { getDirAllFile() }

    @SuppressLint("LogNotTimber")
    private fun getDirAllFile() {
        Log.d(TAG, "线程开始: ${toSearch.size}")
        // Breadth-first walk on this worker's own copy of toSearch, used as a queue: the head entry
        // is listed, subdirectories are appended to the tail, and the head is removed afterwards.
        // The loop also ends as soon as isStart is cleared or a newer scan has its own thread.
        val worker = Thread.currentThread()
        val queue = ArrayList(toSearch)
        while (queue.size!=0 && isStart && thread === worker) {
            // listFiles returns null for a path that is not a readable directory, and then the
            // head entry is just removed.
            File(queue[0]).listFiles()?.let {
                for (f in it) {
                    myHandler!!.send(MyHandler.SCAN_INFO,f?.path)//发送当前路径到界面显示

                    val s = f.absolutePath

                    // A hidden entry is skipped whole, so nothing under a dot-directory is walked.
                    if (!isHiddenDir(s)) {//跳过隐藏文件和文件夹
                        if (!f.isDirectory){
                            if (isOk2(f.path)) {
                                add2Db(f.path)
                            }
                        } else {
                            // Example: with the queue [/s], listing /s finds /s/Music and
                            // /s/a.mp3. a.mp3 goes to add2Db, the queue becomes [/s, /s/Music],
                            // and then /s is removed.
                            queue.add(f.absolutePath)
                        }
                    }
                }
            }
            if(queue.size!=0){
                queue.removeAt(0)
            }
        }
        Log.d(TAG, "线程结束${queue.size}")
        // A worker replaced by a newer scan leaves the finish to that scan's worker.
        if (thread === worker) myHandler!!.send(MyHandler.SCAN_FINISH,number)
    }

    @SuppressLint("SetTextI18n")
    private fun add2Db(path:String) {
        // Looks the row up by exact path. Any existing row means an earlier scan stored the file,
        // and it is skipped.
        val box = App.instance.localMusicBoxStore?.query(LocalMusic_.path.equal(path))
            ?.orderDesc(LocalMusic_.time)?.build()?.find()
        if(box?.size!! ==0) {
            // Metadata is read before the duration check, so with switch2 on a short file is still
            // read but not stored.
            val musicInfo2: LocalMusic = LocalMusicUtil.getMusicInfo(path)
            if (switch2!!.isChecked) {
                // With switch2 on, a file is stored and counted only when getAudioFileVoiceTime
                // returns more than 60000 ms (60 s). Otherwise it is skipped silently.
                if(LocalMusicUtil.getAudioFileVoiceTime(path) > 60000){
                    number++
                    App.instance.localMusicBoxStore?.put(musicInfo2)
                    Log.d(TAG, "addToDb 过滤60s")
                }
            }else {
                number++
                Log.d(TAG, "addToDb 不过滤60s")
                App.instance.localMusicBoxStore?.put(musicInfo2)
            }
            // The count is sent after every file not yet stored, including files the 60 s filter
            // skipped; for those the number shown does not change.
            myHandler?.send(MyHandler.SCAN_NUMBER,number)

        }
    }

    /**
     * Hidden means the last path segment starts with a dot. For example "/storage/.cache" gives
     * ".cache" and is hidden, while "/storage/Music" is not.
     */
    private fun isHiddenDir(path: String): Boolean {
        val split = path.split("/")
        return if (split.isNotEmpty()) {
            getTextLeft(split[split.size - 1],1) == "."
        } else true

    }

    /**
     * Returns the first len characters, or the whole string when it is shorter. It returns an
     * empty string for an empty str or for len below 1. For example ("abc",1) gives "a" and
     * ("ab",5) gives "ab".
     */
    private fun getTextLeft(str: String,len: Int): String? {
        var result = ""
        if ("" != str) {
            if (len > 0) {
                result = if (len <= str.length) {
                    str.substring(0,len)
                } else {
                    str
                }
            }
        }
        return result
    }

    /**
     * Implemented by whoever registers through setUpDataListener; onUpData is called on the main
     * thread while SCAN_FINISH is handled.
     */
    interface UpDataListener {
        fun onUpData()
    }

    companion object {
        private const val TAG = "ScanActivity"
        /**
         * One listener shared by all instances of the activity; each call to setUpDataListener
         * replaces the previous one.
         */
        private var sUpDataListener: UpDataListener? = null
        /**
         * Suffixes that isOk2 looks for after a dot. The match is case-sensitive, so each case to
         * be found is listed separately.
         */
        private val suffixList = ArrayList<String>()

        init {
            suffixList.add("mp3")
            suffixList.add("MP3")
            suffixList.add("WAV")
            suffixList.add("flac")
            suffixList.add("wav")
            suffixList.add("ogg")
            suffixList.add("ape")
        }

        @JvmStatic
        fun setUpDataListener(upDataListener: UpDataListener) {
            sUpDataListener = upDataListener
        }
    }
}
