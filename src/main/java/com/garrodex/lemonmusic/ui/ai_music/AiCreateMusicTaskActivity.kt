/*
 * Shows the results of AI music-creation tasks whose ids arrive in the launching intent. onCreate
 * first looks up each id with MusicTaskCompletedModel.findByTaskId and lists any stored result at
 * once; each id without one goes to getMusicStatus, which POSTs the id on an IO coroutine and
 * handles the JSON reply on the main thread. A reply code of 0 adds and stores the result, 1 polls
 * again after five seconds, and 2 or any error records a failure message. The counters and
 * failureMsgList are shared by every poll and decide when the error layout appears and whether
 * leaving asks for confirmation.
 */
package com.garrodex.lemonmusic.ui.ai_music

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.app.Config
import com.garrodex.lemonmusic.databinding.ActivityAiCreateMusicTaskBinding
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.ext.dp
import com.garrodex.lemonmusic.service.MusicBinder
import com.garrodex.lemonmusic.utils.StatusBarUtils
import com.garrodex.lemonmusic.utils.Timber
import com.garrodex.lemonmusic.widget.SpacesItemDecoration
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiCreateMusicTaskActivity : AiCreateMusicBaseActivity() {

    companion object {

        /**
         * Starts the screen with an empty id list plus the isTest flag, so onCreate lists nothing
         * from storage and polls only the fixed id in its test branch; with a list size of zero,
         * back leaves without a dialog.
         */
        @JvmStatic
        fun test(context: Context){
            // A context that is not an Activity has no task to join, so starting an activity from
            // it needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                val intent = Intent(context, AiCreateMusicTaskActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putStringArrayListExtra("TASK_ID_LIST", ArrayList())
                intent.putExtra("isTest",true)
                context.startActivity(intent)
            } else {
                val intent = Intent(context, AiCreateMusicTaskActivity::class.java)
                intent.putStringArrayListExtra("TASK_ID_LIST", ArrayList())
                intent.putExtra("isTest",true)
                context.startActivity(intent)
            }
        }

        /**
         * Copies the ids into an ArrayList because putStringArrayListExtra takes only that type.
         */
        fun start(context: Context, taskIdList: List<String>) {
            if (context !is Activity) {
                val intent = Intent(context, AiCreateMusicTaskActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putStringArrayListExtra("TASK_ID_LIST", ArrayList(taskIdList))
                context.startActivity(intent)
            } else {
                val intent = Intent(context, AiCreateMusicTaskActivity::class.java)
                intent.putStringArrayListExtra("TASK_ID_LIST", ArrayList(taskIdList))
                context.startActivity(intent)
            }
        }
    }

    private val binding by lazy { ActivityAiCreateMusicTaskBinding.inflate(layoutInflater) }
    /**
     * Null only when the intent has no TASK_ID_LIST; its size is the total that the finish and
     * failure counters are compared against.
     */
    var taskIdList: ArrayList<String>? = null
    /**
     * Counts tasks that ended either way; onBackPressed compares it with the list size.
     */
    var taskFinishCount = 0
    var taskSuccessCount = 0
    var taskFailureCount = 0
    /**
     * Gets one message per failed task, joined with "; " by showErrorLayout.
     */
    val failureMsgList = mutableListOf<String>()
    val adapter by lazy { MusicTaskCompletedAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.statusBarColor = Color.WHITE
        StatusBarUtils.setStatusBarStyle(window, true)
        // The padding is set in a posted runnable, so it runs on a later main-thread message after
        // setContentView has attached the views, and keeps the bottom 60dp of the content clear.
        binding.fl.post {
            binding.fl.setPadding(0, 0, 0, 60.dp)
        }

        showBottomPlayBar()
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        binding.apply {
            loadingView.setCircleColor(Color.parseColor("#593CB4"))
            loadingView.start()

            rv.layoutManager = LinearLayoutManager(this@AiCreateMusicTaskActivity)
            rv.adapter = adapter
            rv.addItemDecoration(SpacesItemDecoration(5.dp))
            // Only taps on the R.id.player child of a row reach the listener below.
            adapter.addChildClickViewIds(R.id.player)
            adapter.setOnItemChildClickListener { _, _, position ->
                val data = adapter.getItem(position)
                // Builds a playable Music from the tapped result: the audio URL serves as both tag
                // and path, the result's tags go into lyricText, and type is set to 12.
                val music = Music().apply {
                    tag = data.audioUrl
                    path = data.audioUrl
                    singer = "AI音乐"
                    coverUrl = data.imageUrl
                    songName = data.title
                    lyricText = data.tags
                    type = 12
                }
                // Playback starts first, then the same Music is inserted at index 0 of the play
                // list.
                MusicBinder.getInstance().startMusic(music)

                MusicBinder.getInstance().addPlayList(0, music)
            }
        }

        // Results found in storage count as finished successes with no network call; only ids
        // without one are polled. Example: three ids with one stored gives one row, two polls and
        // taskFinishCount 1.
        taskIdList = intent.getStringArrayListExtra("TASK_ID_LIST")
        taskIdList?.let {
            showLoadingLayout()
            for (taskId in it) {
                MusicTaskCompletedModel.findByTaskId(taskId).let { ret ->
                    if (ret == null) {
                        getMusicStatus(taskId)
                    } else {
                        taskFinishCount++
                        taskSuccessCount++
                        adapter.addData(ret)
                    }
                }
            }
            // If any stored result was found, the data layout shows right away; otherwise the
            // loading layout stays until a poll succeeds or every task fails.
            if (adapter.data.isNotEmpty()) {
                showDataLayout()
            }
        }

        if(intent.getBooleanExtra("isTest",false)){
            getMusicStatus("ffejlorejo_7afde5db-a273-4b2e-ab36-9970a37ae352")
        }
    }

    /**
     * Each of these three helpers shows exactly one of the loading, data and error layouts and
     * hides the other two.
     */
    private fun showLoadingLayout() {
        binding.loadingLayout.visibility = View.VISIBLE
        binding.dataLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.GONE
    }

    private fun showDataLayout() {
        binding.loadingLayout.visibility = View.GONE
        binding.dataLayout.visibility = View.VISIBLE
        binding.errorLayout.visibility = View.GONE
    }

    private fun showErrorLayout() {
        binding.loadingLayout.visibility = View.GONE
        binding.dataLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.VISIBLE
        // The error text lists every failure message gathered so far.
        binding.errorMsg.text = "创作失败：${failureMsgList.joinToString("; ")}"

    }

    /**
     * Runs one status poll for one task id. The request runs on Dispatchers.IO in a new
     * CoroutineScope that is not tied to the activity, while every counter, list and view update
     * switches to Dispatchers.Main, so the shared state is changed only on the main thread.
     */
    private fun getMusicStatus(taskId: String) {
        Timber.d("getMusicStatus taskId $taskId")

        CoroutineScope(Dispatchers.IO).launch {
            var urlConnection: HttpURLConnection? = null
            try {
                val url = URL(Config.aiMusicSunoUrl + "get_music_status")
                urlConnection = url.openConnection() as HttpURLConnection
                urlConnection.requestMethod = "POST"
                urlConnection.doInput = true
                urlConnection.doOutput = true
                // The body below is form-encoded, so this header has to say so; setRequestProperty
                // replaces a header of the same name, so an app header with this key would
                // override it.
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")

                val headers = HttpRequestHelper.getAppHeaders()
                for (entry in headers.entries) {
                    urlConnection.setRequestProperty(entry.key, entry.value)
                }

                val params = mutableMapOf<String, String>()
                params["task_id"] = taskId

                // Builds the form body, e.g. task id "a b" becomes "task_id=a+b", since URLEncoder
                // turns spaces into '+' and escapes reserved characters.
                val postData =
                    params.map { "${URLEncoder.encode(it.key, "UTF-8")}=${URLEncoder.encode(it.value, "UTF-8")}" }
                        .joinToString("&")
                // The body has to be fully written before responseCode is read, because reading
                // the code sends the request; use closes the stream afterwards.
                urlConnection.outputStream.use { stream ->
                    val writer = BufferedWriter(OutputStreamWriter(stream, "UTF-8"))
                    writer.write(postData)
                    writer.flush()
                    writer.close()
                }

                val responseCode = urlConnection.responseCode
                // Only an HTTP 200 body is parsed; any other code counts as one failure.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    val response =
                        urlConnection.inputStream.bufferedReader().use(BufferedReader::readText)
                    withContext(Dispatchers.Main) {
                        try {
                            // Parsing happens inside this try, so malformed JSON ends in the catch
                            // below and counts as a failure.
                            val json = JSONObject.parseObject(response)
                            when (json.getIntValue("code")) {
                                0 -> {
                                    Timber.d("getMusicStatus 任务成功")
                                    // The task is counted as a success before conversion; if
                                    // conversion throws, the catch turns that success into a
                                    // failure.
                                    taskFinishCount++
                                    taskSuccessCount++

                                    try {
                                        // Converts the whole reply into the model, shows it, and
                                        // stores it so a later visit finds it through findByTaskId
                                        // without polling.
                                        val ret = GsonUtils.stringToBean(
                                            json.toJSONString(),
                                            MusicTaskCompletedModel::class.java
                                        )
                                        adapter.addData(ret)

                                        ret.saveOrUpdateCompletedTask()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        taskSuccessCount--
                                        taskFailureCount++
                                        failureMsgList.add("任务失败 $e")
                                        // The error layout appears only once every id has failed.
                                        // Example: with two ids and one failure, 1 does not equal
                                        // 2, so the current layout stays.
                                        if (taskIdList?.size == taskFailureCount) {
                                            showErrorLayout()
                                        }
                                        // Leaving here skips showDataLayout for the result that
                                        // could not be converted.
                                        return@withContext
                                    }

                                    showDataLayout()
                                }

                                1 -> {
                                    val msg = json.getString("msg")
                                    Timber.d("getMusicStatus 任务排队中，继续轮询...")
                                    setState("正在创作音乐中...\n(预计2~3分钟)")
                                    // A queued task is not yet counted as finished; after 5000 ms
                                    // on the main looper it is polled again with a new request,
                                    // unless the activity has been destroyed by then.
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        if (!isDestroyed) getMusicStatus(taskId)
                                    }, 5000) // 5秒的延迟时间
                                }

                                2 -> {
                                    Timber.d("getMusicStatus2 任务失败")

                                    // A missing or empty message is replaced with a fallback text
                                    // so the error list always gets an entry.
                                    var msg = json.getString("msg")
                                    if (msg.isNullOrEmpty()) {
                                        msg = "未知错误"
                                    }
                                    failureMsgList.add(msg)

                                    taskFinishCount++
                                    taskFailureCount++
                                    if (taskIdList?.size == taskFailureCount) {
                                        showErrorLayout()
                                    }
                                }

                                else -> {
                                    // Any other code changes no counter and sets up no further
                                    // poll.
                                    Timber.d("getMusicStatus 未知状态: ${json.getIntValue("code")}")
                                }
                            }
                        } catch (e: Exception) {
                            // Reached when parsing the reply or handling its code throws; counted
                            // like a reported failure.
                            e.printStackTrace()
                            failureMsgList.add("任务失败 $e")
                            taskFinishCount++
                            taskFailureCount++
                            if (taskIdList?.size == taskFailureCount) {
                                showErrorLayout()
                            }
                        }
                    }
                } else {
                    // A non-200 reply adds a generic failure entry; the response code goes only to
                    // the log.
                    val msg = "Request failed with response code: $responseCode"
                    withContext(Dispatchers.Main) {
                        Timber.d("getMusicStatus 任务失败 $msg")

                        failureMsgList.add("任务失败")

                        taskFinishCount++
                        taskFailureCount++
                        if (taskIdList?.size == taskFailureCount) {
                            showErrorLayout()
                        }
                    }
                }
            } catch (e: Exception) {
                // Connection or I/O errors on the IO thread are counted as failures too, with the
                // update moved to the main thread.
                withContext(Dispatchers.Main) {
                    Timber.d("getMusicStatus 任务失败2 $e")

                    failureMsgList.add("任务失败 $e")

                    taskFinishCount++
                    taskFailureCount++
                    if (taskIdList?.size == taskFailureCount) {
                        showErrorLayout()
                    }
                }
            } finally {
                // Runs on every path, and only after any Main block above has finished, because
                // withContext suspends until it returns.
                urlConnection?.disconnect()
            }
        }
    }

    private fun setState(text: String) {
        binding.state.text = text
    }

    /**
     * Asks for confirmation only while fewer tasks have finished than were requested. Example:
     * with 3 ids and 2 finished, the dialog shows; the positive button then leaves through
     * super.onBackPressed.
     */
    override fun onBackPressed() {
        val list = taskIdList
        if (list != null && taskFinishCount < list.size) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("温馨提示")
            builder.setMessage("正在制作音乐中，确定要退出？")
            builder.setPositiveButton("确定") { _, _ ->
                super.onBackPressed()
            }
            builder.setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }
            builder.create()
            builder.show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Returns false, so menu item clicks are not consumed here.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return false
    }

}
