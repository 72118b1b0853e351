/*
 * Builds the search tab. It has a blurred title bar with a search entry, a row of hot keywords
 * fetched from the server, a fixed row of sound keywords, a row of saved search history, and a
 * dismissable app-promotion strip. Every keyword becomes a label through addFlow, with its mode
 * kept in the label's tag. A tap stores that mode as the searchMode setting and opens
 * SearchActivity with the keyword. The history row is rebuilt on every resume and whenever the tab
 * is shown again. The promotion strip follows a per-day close counter that resets when the stored
 * date is not today.
 */
package com.garrodex.lemonmusic.ui.search

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.gyf.immersionbar.ImmersionBar
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.api.MusicApi
import com.garrodex.lemonmusic.app.App
import com.garrodex.lemonmusic.app.Config
import com.garrodex.lemonmusic.entity.SearchHistory_
import com.garrodex.lemonmusic.ui.activity.AppPromotionActivity
import com.garrodex.lemonmusic.ui.activity.SearchActivity
import com.garrodex.lemonmusic.ui.base.MusicBaseFragment
import com.garrodex.lemonmusic.utils.SettingUtils
import com.garrodex.lemonmusic.utils.XpDialogUtils
import com.garrodex.lemonmusic.widget.flowLayout.DensityUtil
import com.garrodex.lemonmusic.widget.flowLayout.FlowLayout

import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur

import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONObject

/**
 * Bundle keys shared by newInstance and onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [SearchFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SearchFragment : MusicBaseFragment() {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null
    private var root: View? = null
    private var flow_layout: FlowLayout? = null
    private var flow_layout2: FlowLayout? = null
    private var flow_layout3: FlowLayout? = null
    private var ll_flow_layout3: LinearLayout? = null
    private var tvAppPromotionTitle: TextView? = null
    private var flAppPromotion: FrameLayout? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_search, container, false)
        initView()
        return root
    }

    /**
     * Public so that code outside the fragment can apply the promotion config once it arrives. It
     * does nothing until the fragment is attached.
     */
    fun loadAppPromotion() {
        if (!isAdded) return

        //一个广告如果删除了2次，就不显示了
        if (SettingUtils.getIntSetting("每日广告关闭次数2", 0) == 2) return
        // Visibility follows only the config's isShow flag, and the title is copied as it is, even
        // when null.
        flAppPromotion?.visibility = if (Config.appPromotion?.isShow == true) View.VISIBLE else View.GONE
        tvAppPromotionTitle?.text = Config.appPromotion?.promotionTitle
    }

    private fun initAppPromotion() {
        tvAppPromotionTitle = root?.findViewById(R.id.tvAppPromotionTitle)
        flAppPromotion = root?.findViewById(R.id.flAppPromotion)
        // Builds today's date as a yyyy-MM-dd string. If it differs from the stored day, for
        // example on the first open of a new day, the stored day is replaced and the close count
        // goes back to 0.
        val time = System.currentTimeMillis()
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val currDate = sdf.format(Date(time))
        val cacheDate = SettingUtils.getStringSetting("每日广告关闭重置2", "")
        if (!cacheDate.equals(currDate)) {
            SettingUtils.putStringSetting("每日广告关闭重置2", currDate)
            SettingUtils.putIntSetting("每日广告关闭次数2", 0)
        }
        // If the strip was already closed twice today, it starts hidden.
        if (SettingUtils.getIntSetting("每日广告关闭次数2", 0) == 2) {
            flAppPromotion?.visibility = View.GONE
        }
        flAppPromotion?.setOnClickListener {
            AppPromotionActivity.start(requireActivity())
        }
        root?.findViewById<ImageView>(R.id.ivAppPromotionClose)?.setOnClickListener {
            // Each close adds one. After the first close the strip can reappear on a later
            // loadAppPromotion. After the second close the count is 2, and loadAppPromotion stops
            // showing it for the rest of the day.
            val count = SettingUtils.getIntSetting("每日广告关闭次数2", 0)
            SettingUtils.putIntSetting("每日广告关闭次数2", count + 1)
            flAppPromotion?.visibility = View.GONE
        }
        // The config usually arrives before this tab is first opened, when loadAppPromotion skipped it.
        loadAppPromotion()
    }

    private fun initView() {
        initAppPromotion()
        //初始化模糊view
        val blurView = root?.findViewById<BlurView>(R.id.blurView)
        val rootView: View? = activity?.window?.decorView
        // The cast needs an attached activity. initView runs from onCreateView, while one exists.
        val contentView = rootView?.findViewById<View>(android.R.id.content) as ViewGroup
        val windowBackground: Drawable? = rootView.background
        blurView?.setupWith(contentView) // or RootView if you're using it
            ?.setFrameClearDrawable(windowBackground)  // optional
            ?.setBlurAlgorithm(RenderScriptBlur(activity))
            ?.setBlurRadius(20f)
            ?.setBlurAutoUpdate(true)
            ?.setHasFixedTransformationMatrix(true) // or false if RootView and BlurView are on different windows

        ImmersionBar.with(this)
            .titleBar(blurView)
            .navigationBarColor(R.color.main_bg_color)
            .init()
        //进入搜索界面
        root?.findViewById<RelativeLayout>(R.id.rl_search)?.setOnClickListener{
            //跳转到搜索界面
            startActivity(Intent(requireActivity(), SearchActivity::class.java))
        }
        flow_layout = root?.findViewById<FlowLayout>(R.id.flow_layout)
        flow_layout2 = root?.findViewById<FlowLayout>(R.id.flow_layout2)
        flow_layout3 = root?.findViewById<FlowLayout>(R.id.flow_layout3)
        ll_flow_layout3 = root?.findViewById<LinearLayout>(R.id.ll_flow_layout3)
        initSearchText()

        root?.findViewById<TextView>(R.id.tv_qk)?.setOnClickListener {
            XpDialogUtils.showHintDialog(requireActivity(), "提示",
                "是否删除所有历史记录?"){
                // The query has no condition, so remove deletes every history record; the ordering
                // does not matter here. The row is then rebuilt, and it hides itself once it is
                // empty.
                App.instance.searchHistoryBoxStore!!.query()
                    .orderDesc(SearchHistory_.time)
                    .build()
                    .remove()
                loadSearchHistory()
            }
        }
    }

    private fun initSearchText() {
        //热搜
        MusicApi.getDataKt("wy","/search/hot") { data, code ->
            try {
                // Each hot keyword is read from result.hots[i].first and added as a music label. A
                // parse error keeps the labels already added and prints the exception.
                val hots = JSONObject(data).getJSONObject("result").getJSONArray("hots")
                for (i in 0 until hots.length()) {
                    val keyword = hots.getJSONObject(i).getString("first")
                    addFlow(flow_layout!!, keyword, "music")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        //声音搜索热词
        addFlow(flow_layout2!!, "白噪音", "audio")
        // Fixed sound keywords tagged "audio". A tap saves audio as the search mode before opening
        // the search.
        addFlow(flow_layout2!!, "睡觉", "audio")
        addFlow(flow_layout2!!, "打呼", "audio")
        addFlow(flow_layout2!!, "焦虑", "audio")
        addFlow(flow_layout2!!, "学习", "audio")
        addFlow(flow_layout2!!, "减压", "audio")
        addFlow(flow_layout2!!, "掏耳", "audio")
        addFlow(flow_layout2!!, "催眠", "audio")
        addFlow(flow_layout2!!, "失眠", "audio")
        addFlow(flow_layout2!!, "恶龙咆哮","audio")

        //历史
        loadSearchHistory()
    }

    /**
     * Removes the old labels first, so repeated calls do not duplicate them. An empty result hides
     * the whole history block. Otherwise each keyword is added newest first, and entries with a
     * null keyword are skipped.
     */
    private fun loadSearchHistory(){
        flow_layout3?.removeAllViews()
        var query = App.instance.searchHistoryBoxStore?.query()
            ?.orderDesc(SearchHistory_.time)
            ?.build()
        var searchHistoryList = query?.find()
        if (searchHistoryList?.size == 0){
            ll_flow_layout3?.visibility = View.GONE
        }else{
            ll_flow_layout3?.visibility = View.VISIBLE
            for (history in searchHistoryList!!) {
                flow_layout3?.let { flowLayout3 ->
                    history.keyword?.let {
                        addFlow(flowLayout3, it, "music")
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Rebuilds the history row on every resume, in addition to the rebuilds in initView and
        // onHiddenChanged.
        loadSearchHistory()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // The tab is switched with hide and show, so becoming visible again also rebuilds the
        // history row.
        if (!hidden){
            loadSearchHistory()
        }
    }

    private fun addFlow(flowLayout: FlowLayout, keyword: String, mode: String) {
        val colorAnimBlock = Color.parseColor("#777674")
        val colorDefaultPress = Color.parseColor("#747577")
        val textColor = Color.parseColor("#ecf0f1")

        // Builds a label showing the trimmed keyword, with the given text, animation and pressed
        // colors and a size argument of 30.
        val label: TextView = flowLayout.getLabel(
            requireActivity(),
            keyword.trim(),
            textColor,
            colorAnimBlock,
            colorDefaultPress,
            30
        )
        label.tag = mode
        // Only the tags "music" and "audio" change searchMode, and any other tag leaves it as it
        // was. The keyword passed on is the label's text, which is already trimmed.
        label.setOnClickListener { l ->
            if (l.tag=="music"){
                //将搜索模式保存到本地
                SettingUtils.putStringSetting("searchMode", "music")
            }else if(l.tag=="audio"){
                SettingUtils.putStringSetting("searchMode", "audio")
            }
            var text = label.text.toString()
            val intent = Intent(requireActivity(), SearchActivity::class.java)
            intent.putExtra("keyword", text)
            startActivity(intent)
        }
        // Horizontal padding of 15 and vertical padding of 5, each converted to pixels through
        // DensityUtil.getPx.
        label.setPadding(DensityUtil.getPx(requireActivity(),15), DensityUtil.getPx(requireActivity(),5), DensityUtil.getPx(requireActivity(),15), DensityUtil.getPx(requireActivity(),5))
        label.setBackgroundResource(R.drawable.bg_flow_text)
        flowLayout.addView(label)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SearchFragment.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SearchFragment().apply {
                // The argument keys are the file-level constants, so onCreate reads them back
                // under the same names.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
        private const val TAG = "SearchFragment"
    }
}
