/*
 * Builds the music-creation screen. It wires a random sample-lyric button, an advanced-mode switch
 * that shows the title and style inputs, a model spinner and a flow layout of selectable style
 * chips. The create button first checks for an unfinished earlier task and for a daily count kept
 * in SettingUtils. create() then validates input, shows a loading popup and posts either a custom
 * or a description request; both share one success block that raises the count, saves a
 * MusicTaskRecordModel and opens AiCreateMusicTaskActivity. Chip state lives in each
 * ShapeTextView's tag, and binding, selectedList and paramModel are shared with the listener and
 * handler classes.
 */
package com.garrodex.lemonmusic.ui.ai_music

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.hjq.gson.factory.GsonFactory
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.XPopup
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild
import com.garrodex.appupdate.util.Utils
import com.garrodex.lemonmusic.app.Config
import com.garrodex.lemonmusic.databinding.FragmentAiCreateMusicBinding
import com.garrodex.lemonmusic.ui.base.BaseFragment
import com.garrodex.lemonmusic.utils.SettingUtils
import com.garrodex.lemonmusic.utils.Timber
import com.garrodex.lemonmusic.utils.ToastUtil
import com.garrodex.lemonmusic.utils.okhttpUtils.OkHttpUtil
import java.util.Calendar
import kotlin.random.Random

// 创作页
class AiCreateMusicFragment : BaseFragment() {
    /**
     * Whether the screen should start in advanced mode; set only through newInstance and read once
     * in initView.
     */
    private var advancedModel = false
    /**
     * Model value sent as the mv request field; initStyleFlowLayout sets it to the spinner's first
     * item and ParamModelSelectedListener overwrites it on each selection.
     */
    var paramModel = ""
    private var _binding: FragmentAiCreateMusicBinding? = null
    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView; outside that
     * window the !! throws.
     */
    private val binding: FragmentAiCreateMusicBinding get() = _binding!!

    /**
     * Sample lyrics that the refresh button copies into the description field, one whole entry at
     * a time.
     */
    private val lyrics = arrayOf(
        "A flock of ducks swam by the front bridge\n" +
                "Come on, count it\n" +
                "Two four six seven eight\n" +
                "Quack, quack, quack. That's a lot of ducks\n" +
                "Come on, count it\n" +
                "Two four six seven eight",
        "两只老虎\n" +
                "两只老虎\n" +
                "跑得快\n" +
                "跑得快\n" +
                "一只没有耳朵\n" +
                "一只没有尾巴\n" +
                "真奇怪\n" +
                "真奇怪",
        "Two tigers\n" +
                "Two tigers\n" +
                "Run fast\n" +
                "Run fast\n" +
                "One has no ears.\n" +
                "One without a tail\n" +
                "Really strange\n" +
                "Really strange",
        "我从山中来\n" +
                "带着兰花草\n" +
                "种在小园中\n" +
                "希望花开早\n" +
                "一日看三回\n" +
                "看得花时过\n" +
                "兰花却依然\n" +
                "苞也无一个\n" +
                "转眼秋天到\n" +
                "移兰入暖房\n" +
                "朝朝频顾惜\n" +
                "夜夜不相忘\n" +
                "但愿春花开\n" +
                "能将宿愿偿\n" +
                "满庭花簇簇\n" +
                "添得许多香",
        "I come from the mountains,\n" +
                "Bringing an orchid.\n" +
                "Planted in a small garden,\n" +
                "Hoping for early blooming.\n" +
                "Looking three times a day,\n" +
                "But time passes as I watch.\n" +
                "The orchid remains still,\n" +
                "Not a bud in sight.\n" +
                "In a flash, autumn arrives.\n" +
                "Move the orchid to a warm room.\n" +
                "Look after it frequently every morning,\n" +
                "Never forget it at night.\n" +
                "Hopefully when spring flowers bloom,\n" +
                "My long-cherished wish can be fulfilled.\n" +
                "The courtyard is full of clusters of flowers,\n" +
                "Adding much fragrance."
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before initView, since every listener set up there reaches the
        // views through it.
        _binding = FragmentAiCreateMusicBinding.inflate(inflater)
        // Assigned on every view creation, so the static field holds the application context of
        // whichever activity last hosted this fragment.
        UMSLEnvelopeBuild.mContext = activity?.applicationContext
        initView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held; any later binding access throws.
        _binding = null
    }

    private fun initView() {
        // 刷新
        binding.ivRefresh.setOnClickListener {
            // Picks a uniform index over all entries, e.g. 0 to 4 for the five lyrics, so the same
            // text can come up twice in a row.
            val index = (0..lyrics.lastIndex).random(Random)
            binding.descriptionEdit.setText(lyrics[index])
        }
        // 设置高级模式
        binding.advancedModel.setOnCheckedChangeListener { _, isChecked ->
            showAdvancedViews(binding, isChecked)
        }
        // Flipped only when the fragment was not started in advanced mode; the listener is
        // attached first so any change this flip reports reaches showAdvancedViews.
        if (!advancedModel){
            binding.advancedModel.toggleImmediately()
        }
        // 设置纯音乐
        binding.pureMusicModel.setOnCheckedChangeListener { _, _ ->  }
        // 创作
        binding.create.setOnClickListener {
            // 查询上一个任务
            val lastRecord = MusicTaskRecordModel.findLatestModel()
            // No record means no earlier task to wait for, so creation proceeds at once.
            if (lastRecord != null) {
                // An empty task list on the last record also lets creation go ahead without
                // further checks.
                if (lastRecord.taskId.isEmpty()) {
                    create()
                    return@setOnClickListener
                }
                // Becomes true as soon as one of the last record's task IDs has no
                // MusicTaskCompletedModel entry, meaning that task has not completed.
                var isShowDialog = false
                for (taskId in lastRecord.taskId) {
                    val task = MusicTaskCompletedModel.findByTaskId(taskId)
                    if (task == null) {
                        isShowDialog = true
                        break
                    }
                }
                // While any earlier task is pending the user may only open the task screen or
                // cancel; no new request is sent.
                if (isShowDialog) {
                    AlertDialog.Builder(requireActivity()).apply {
                        setTitle("温馨提示")
                        setMessage("请等待上一个的任务完成")
                        setPositiveButton("查看上次任务") { dialog, _ ->
                            dialog.dismiss()
                            AiCreateMusicTaskActivity.start(context, lastRecord.taskId)
                        }
                        // Passes dismissDialog by reference, which matches the button listener
                        // signature.
                        setNegativeButton("取消", ::dismissDialog)
                    }.show()
                } else {
                    // 任务已完成
                    create()
                }
            } else {
                create()
            }
        }
        // 风格流式布局
        initStyleFlowLayout(binding)
    }

    // 高级模式下显示标题和风格选择
    private fun showAdvancedViews(binding: FragmentAiCreateMusicBinding, isChecked: Boolean) {
        // GONE rather than INVISIBLE, so the hidden title and style views also give up their
        // layout space.
        val visibility = if (isChecked) View.VISIBLE else View.GONE
        binding.nameText.visibility = visibility
        binding.nameEditLayout.visibility = visibility
        binding.styleLayout.visibility = visibility
        binding.flowLayout.visibility = visibility
    }

    /**
     * Button listener used by the pending-task dialog's cancel action.
     */
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun initStyleFlowLayout(binding: FragmentAiCreateMusicBinding) {
        val paramItems = arrayOf(
            "chirp-v3-5",
            "chirp-v3-0"
        )
        // Sets the default before the adapter is attached, so a create before any selection still
        // sends the first item.
        paramModel = paramItems[0]
        val spinnerAdapter = ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_item, paramItems)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinner.adapter = spinnerAdapter
        // Keeps paramModel in step with the spinner through a separate listener class that holds
        // this fragment.
        binding.spinner.onItemSelectedListener = ParamModelSelectedListener(paramItems, this)

        // 风格选择list
        val selectedList = mutableListOf<String>()
        // selectedList, built just above, holds the texts of selected chips and is shared by every
        // chip and both popup handlers; this callback keeps it free of duplicates, adding a text
        // once when checked and removing it when unchecked.
        val onClick: (text: String, isChecked: Boolean) -> Unit = { text, isChecked ->
            // tag 就是 isChecked
            if (isChecked) {
                if (!selectedList.contains(text)) {
                    selectedList.add(text)
                }
            } else {
                if (selectedList.contains(text)) {
                    selectedList.remove(text)
                }
            }
        }

        // Each preset chip gets the same shared list and callback, so all chips, including ones
        // added later from the popup, feed one selection.
        binding.flowLayout.addView(
            AiCreateMusicHelper.newItemView(
                context = requireContext(),
                text = "Bluegrass(草莓乐)",
                selectedList = selectedList,
                onClick = onClick
            )
        )
        binding.flowLayout.addView(
            AiCreateMusicHelper.newItemView(
                context = requireContext(),
                text = "Country(多村音乐)",
                selectedList = selectedList,
                onClick = onClick
            )
        )
        binding.flowLayout.addView(
            AiCreateMusicHelper.newItemView(
                context = requireContext(),
                text = "Folk(民谣)",
                selectedList = selectedList,
                onClick = onClick
            )
        )
        binding.flowLayout.addView(
            AiCreateMusicHelper.newItemView(
                context = requireContext(),
                text = "Afro-Cuban(阿弗罗-古巴)",
                selectedList = selectedList,
                onClick = onClick
            )
        )
        binding.flowLayout.addView(
            AiCreateMusicHelper.newItemView(
                context = requireContext(),
                text = "Dance Pop(流行舞曲)",
                selectedList = selectedList,
                onClick = onClick
            )
        )
        binding.flowLayout.addView(
            AiCreateMusicHelper.newItemView(
                context = requireContext(),
                text = "Disco(迪斯科)",
                selectedList = selectedList,
                onClick = onClick
            )
        )
        // more 风格
        binding.moreStyle.setOnClickListener {
            // Collects the texts of chips whose tag is true, in flow-layout order; these go to the
            // popup as its current selection.
            val toggledList = mutableListOf<String>()
            for (i in 0 until binding.flowLayout.childCount) {
                val view = binding.flowLayout.getChildAt(i)
                if (view !is ShapeTextView) continue
                if (view.tag == true) {
                    toggledList.add(view.text.toString())
                }
            }
            Timber.d("moreStyle list $toggledList")
            // Clicks inside the popup go to StyleTextClickHandler and the closing list goes to
            // StyleDismissHandler; both change the same chips and selectedList as the preset chips
            // do.
            AiCreateMusicTagPopup.show(
                context = requireContext(),
                textList = toggledList,
                onClickListener = StyleTextClickHandler(binding, selectedList, onClick),
                onDismiss = StyleDismissHandler(binding, selectedList, onClick, this)
            )
        }

    }

    fun initData() {

    }

    /**
     * Builds the request tags from the chips' tags, in layout order, rather than from
     * selectedList.
     */
    private fun getTagList(): List<String> {
        val selectedList = mutableListOf<String>()
        for (i in 0 until binding.flowLayout.childCount) {
            val view = binding.flowLayout.getChildAt(i)
            if (view !is ShapeTextView) continue
            if (view.tag == true) {
                selectedList.add(view.text.toString())
            }
        }
        return selectedList
    }

    private fun create() {
        // Stops before any popup or request if today's limit is used up; that check also shows the
        // download dialog itself.
        if (!isCanAiCreateMusicV2(requireActivity())) return
        EventSubmitHelper.submit(requireActivity(), "001")
        val builder = XPopup.Builder(context)
        // One loading popup per create call, dismissed by whichever of the two result blocks runs.
        val loading = builder.asLoading("正在创作中...")
        // Runs once the server returns at least one task ID: counts the creation against today's
        // limit, stores the sent parameters and the ID list as JSON, then opens the task screen.
        val succeedBlock: (isSucceed: Boolean, paramsJson: String, taskIdList: List<String>) -> Unit =
            { isSucceed, paramsJson, taskIdList ->
                Timber.d("taskIdList $taskIdList")
                if (loading.isShow) {
                    loading.dismiss()
                }
                augmentCount()
                context?.let { ToastUtil.Toast2(it, "创作成功") }
                val json = GsonFactory.getSingletonGson().toJson(taskIdList)
                // 保存任务记录
                MusicTaskRecordModel(
                    successStatu = isSucceed,
                    params = paramsJson,
                    taskId = json
                ).saveMusicTask()
                context?.let { AiCreateMusicTaskActivity.start(it, taskIdList) }
            }
        // Failures do not call augmentCount, so a failed request leaves today's count unchanged.
        val failedBlock: (e: Throwable) -> Unit = { e ->
            if (loading.isShow) {
                loading.dismiss()
            }
            context?.let { ToastUtil.Toast2(it, "创作失败：${e.message}") }
        }
        // The switch state decides which endpoint and field set are used; a title is required only
        // in advanced mode.
        val isAdvanced = binding.advancedModel.isChecked
        if (isAdvanced) {
            // 高级模式
            val title = binding.titleEdit.text.toString()
            val prompt = binding.descriptionEdit.text.toString()
            // Validation returns before loading.show, so no popup is left open when input is
            // missing.
            if (title.isEmpty()) {
                Toast("请输入歌曲标题")
                return
            }
            if (prompt.isEmpty()) {
                Toast("请输入歌词描述")
                return
            }
            loading.show()
            createCustomMusicTask(
                title = title,
                makeInstrumental = binding.pureMusicModel.isChecked,
                tags = getTagList(),
                prompt = prompt,
                mv = paramModel,
                succeedBlock = succeedBlock,
                failedBlock = failedBlock
            )
        } else {
            // 通俗模式
            val prompt = binding.descriptionEdit.text.toString()
            if (prompt.isEmpty()) {
                Toast("请输入歌词描述")
                return
            }
            loading.show()
            createDescriptionMusicTask(
                descriptionPrompt = prompt,
                makeInstrumental = binding.pureMusicModel.isChecked,
                mv = paramModel,
                succeedBlock = succeedBlock,
                failedBlock = failedBlock
            )
        }
    }

    /**
     * 创建高级模式任务
     */
    private fun createCustomMusicTask(
        title: String,
        makeInstrumental: Boolean,
        tags: List<String>,
        prompt: String,
        mv: String,
        succeedBlock: (isSucceed: Boolean, paramsJson: String, taskIdList: List<String>) -> Unit,
        failedBlock: (e: Throwable) -> Unit
    ) {
        // App headers are copied into a local map so the Content-Type entry is added only to this
        // request's copy.
        val headers = mutableMapOf<String, String>()
        HttpRequestHelper.getAppHeaders().forEach { (k, v) ->
            headers[k] = v
        }
        headers["Content-Type"] = "multipart/form-data"
        val url = Config.aiMusicSunoUrl + "create_custom_music_task"
        var paramsJson = ""
        val params = HashMap<String, String>().apply {
            put("title", title)
            // The flag is sent as the string 1 or 0, since every value in params is a String.
            put("make_instrumental", if (makeInstrumental) "1" else "0")
            // Tags are joined with commas, e.g. Folk(民谣) and Disco(迪斯科) become
            // Folk(民谣),Disco(迪斯科); no tags give an empty value.
            put("tags", if (tags.isNotEmpty()) tags.joinToString(",") else "")
            put("prompt", prompt)
            put("mv", mv)
        }
        // Serialized after params is complete, so the saved record holds exactly the fields sent.
        paramsJson = Gson().toJson(params)
        OkHttpUtil().post(
            url, params, headers,
            object : OkHttpUtil.CallBack {
                // The HTTP status argument is not consulted; success is judged only by the code
                // field in the JSON body.
                override fun onCallBack(body: String?, code: Int) {
                    try {
                        val jsonObject = JSONObject.parseObject(body)
                        val codeValue = jsonObject.getIntValue("code")
                        // A non-zero code means the server refused the task, and its msg text
                        // becomes the failure message.
                        if (codeValue != 0) {
                            // 执行失败了
                            failedBlock(Exception(jsonObject.getString("msg")))
                            return
                        }
                        // On code 0 the msg field holds the array of task IDs, converted here to a
                        // list of strings.
                        val taskIdList = GsonUtils.stringToList(
                            jsonObject.getJSONArray("msg")
                                .toJSONString(), String::class.java
                        )
                        if (taskIdList.isNotEmpty()) {
                            // 有任务id
                            succeedBlock(true, paramsJson, taskIdList)
                        } else {
                            // A success code with an empty ID list still counts as a failure, so
                            // nothing is saved or counted.
                            failedBlock(Exception("taskId is null"))
                        }
                    } catch (e: Exception) {
                        // Any parse error, such as a body that is not JSON or a msg that is not an
                        // array, ends in failedBlock instead of leaving the callback.
                        e.printStackTrace()
                        failedBlock(e)
                    }
                }
            }
        )
    }

    /**
     * 创建通俗模式
     */
    private fun createDescriptionMusicTask(
        descriptionPrompt: String, makeInstrumental: Boolean, mv: String,
        succeedBlock: (isSucceed: Boolean, paramsJson: String, taskIdList: List<String>) -> Unit,
        failedBlock: (e: Throwable) -> Unit
    ) {
        val headers = mutableMapOf<String, String>()
        HttpRequestHelper.getAppHeaders().forEach { (k, v) ->
            headers[k] = v
        }
        headers["Content-Type"] = "multipart/form-data"
        // Same request flow as createCustomMusicTask, but against the description endpoint, with
        // description_prompt in place of title and tags.
        val url = Config.aiMusicSunoUrl + "create_description_music_task"
        var paramsJson = ""
        val params = HashMap<String, String>().apply {
            put("description_prompt", descriptionPrompt)
            put("make_instrumental", if (makeInstrumental) "1" else "0")
            put("mv", mv)
            // prompt is always sent, empty, in this mode.
            put("prompt", "")
        }
        paramsJson = Gson().toJson(params)
        OkHttpUtil().post(
            url, params, headers,
            object : OkHttpUtil.CallBack {
                // Response handling matches the custom task: a non-zero code fails with msg, and
                // code 0 with a non-empty msg array succeeds.
                override fun onCallBack(body: String?, code: Int) {
                    try {
                        val jsonObject = JSONObject.parseObject(body)
                        val codeValue = jsonObject.getIntValue("code")
                        if (codeValue != 0) {
                            // 执行失败了
                            failedBlock(Exception(jsonObject.getString("msg")))
                            return
                        }
                        val taskIdList = GsonUtils.stringToList(
                            jsonObject.getJSONArray("msg")
                                .toJSONString(), String::class.java
                        )
                        if (taskIdList.isNotEmpty()) {
                            // 有任务id
                            succeedBlock(true, paramsJson, taskIdList)
                        } else {
                            failedBlock(Exception("taskId is null"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        failedBlock(e)
                    }
                }
            }
        )
    }

    /**
     * Suno AI 音乐次数
     */
    private fun isCanAiCreateMusic(context: Context): Boolean {
        val today = Calendar.getInstance()
        val todayStr =
            "${today[Calendar.YEAR]}-${today[Calendar.MONTH] + 1}-${today[Calendar.DAY_OF_MONTH]}"
        val lastCanAiCreateMusicDate =
            SettingUtils.getStringSetting("isCanAiCreateMusicDate", "")
        if (lastCanAiCreateMusicDate != todayStr) {
            // Date 不相等
            SettingUtils.putIntSetting("toDayAiCreateMusicCount", Config.aiMusicCount)
            SettingUtils.putStringSetting("isCanAiCreateMusicDate", todayStr)
        }

        val toDayAiCreateMusicCount =
            SettingUtils.getIntSetting("toDayAiCreateMusicCount", 0)
        if (toDayAiCreateMusicCount == 0) {
            AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(Config.aiMusicNoCountMsg)
                .setPositiveButton("下载") { _, _ ->
                    Utils.openUrl(requireActivity(), Config.aiMusicAdDownloadUrl)
                }.setNegativeButton("取消", null).show()
            return false
        } else {
            return true
        }
    }

    private fun deductCount(context: Context) {
        var toDayAiCreateMusicCount =
            SettingUtils.getIntSetting("toDayAiCreateMusicCount", 0)
        if (toDayAiCreateMusicCount == 0) return
        toDayAiCreateMusicCount--
        SettingUtils.putIntSetting("toDayAiCreateMusicCount", toDayAiCreateMusicCount)
        if (toDayAiCreateMusicCount < 5) {
            Toast.makeText(context, "今日创作次数剩余${toDayAiCreateMusicCount}次", Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun isCanAiCreateMusicV2(context: Context): Boolean {
        // Calendar.MONTH is zero-based, hence the +1; parts are not zero-padded, and the stored
        // value is compared as a plain string against this exact format.
        val today = Calendar.getInstance()
        // 将年月日转为 xxxx-x-x 格式
        val todayStr =
            "${today[Calendar.YEAR]}-${today[Calendar.MONTH] + 1}-${today[Calendar.DAY_OF_MONTH]}"

        // 检查上一次创作日期
        val lastCanAiCreateMusicDate =
            SettingUtils.getStringSetting("isCanAiCreateMusicDate", "")
        // A stored date that differs from today, including the empty default on first use, starts
        // a new day with the count at 0.
        if (lastCanAiCreateMusicDate != todayStr) {
            // 日期不相等，重置今日创作次数为 0
            SettingUtils.putIntSetting("toDayAiCreateMusicCount", 0)
            // 更新最后一次创作日期
            SettingUtils.putStringSetting("isCanAiCreateMusicDate", todayStr)
        }

        // 获取今天已创作的次数
        val toDayAiCreateMusicCount =
            SettingUtils.getIntSetting("toDayAiCreateMusicCount", 0)

        // 如果次数已达到上限，则不可以创作
        if (toDayAiCreateMusicCount >= Config.aiMusicCount) {
            // Refuses once the count reaches Config.aiMusicCount; with a limit of 3, counts 0, 1
            // and 2 pass and the next call sees 3 and is refused.
            AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(Config.aiMusicNoCountMsg)
                .setPositiveButton("下载") { _, _ ->
                    Utils.openUrl(requireActivity(), Config.aiMusicAdDownloadUrl)
                }.setNegativeButton("取消", null).show()
            return false
        } else {
            return true
        }
    }

    /**
     * 今日已创作次数加 1
     */
    internal fun augmentCount() {
        // Read-then-write on the same key; it does no date reset itself and relies on
        // isCanAiCreateMusicV2 having run earlier that day.
        SettingUtils.putIntSetting(
            "toDayAiCreateMusicCount",
            SettingUtils.getIntSetting("toDayAiCreateMusicCount", 0) + 1
        )
    }

    companion object {
        /**
         * Stores the start mode in advancedModel before the view is created, where initView reads
         * it.
         */
        fun newInstance(advancedModel: Boolean) = AiCreateMusicFragment().apply {
            this.advancedModel = advancedModel
        }

        // 寻找选中的 ShapeTextView
        internal fun findToggledTextView(
            binding: FragmentAiCreateMusicBinding,
            text: String
        ): ShapeTextView? {
            // Returns the first chip whose text equals the given text and whose tag is true, or
            // null if no selected chip has that text.
            for (i in 0 until binding.flowLayout.childCount) {
                val view = binding.flowLayout.getChildAt(i)
                if (view !is ShapeTextView) continue
                if (view.tag == true && view.text == text) {
                    return view
                }
            }
            return null
        }
    }

}
