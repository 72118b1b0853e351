/*
 * Hosts the AI music-creation screen, with a three-tab pager for custom, automatic and own works,
 * and a button that swaps the pager area for a music-square fragment. start() launches it with a
 * tab index extra, and initViewPager reads that index to pick the opening tab. onCreate sets up
 * the window, ad banner, pager and toggle. It then checks the latest stored task record and offers
 * to open the task screen if any of its task ids has no completed record. The inner adapter keeps
 * each page fragment in a map so the page listener can refresh the history tab whenever it is
 * selected.
 */
package com.garrodex.lemonmusic.ui.ai_music

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.garrodex.appupdate.util.Utils
import com.garrodex.lemonmusic.app.Config
import com.garrodex.lemonmusic.databinding.ActivityAiCreateMusicBinding
import com.garrodex.lemonmusic.ext.dp
import com.garrodex.lemonmusic.utils.StatusBarUtils
import com.garrodex.lemonmusic.utils.Timber

class AiCreateMusicActivity : AiCreateMusicBaseActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later use
     * shares that instance.
     */
    private val binding by lazy { ActivityAiCreateMusicBinding.inflate(layoutInflater) }

    companion object {
        @JvmStatic
        fun start(context: Context, index: Int = 0) {
            val starter = Intent(context, AiCreateMusicActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // otherwise the platform throws.
            if (context !is Activity) starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            starter.putExtra("index", index) // 0或1或2 0为自定义作曲，1为自动作曲，2为我的创作
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        window.statusBarColor = Color.WHITE
        StatusBarUtils.setStatusBarStyle(window, true)

        // Posted, so the 60 dp bottom padding is applied after onCreate returns rather than
        // inline.
        binding.fl.post { binding.fl.setPadding(0, 0, 0, 60.dp) }
        // 底部显示播放控件
        showBottomPlayBar()

        binding.flAd.setOnClickListener { Utils.openUrl(this, Config.aiMusicAdDownloadUrl) }
        // Hiding the banner only sets GONE on this instance; nothing is stored, so a new launch
        // shows it again.
        binding.ivCloseAd.setOnClickListener { binding.flAd.visibility = View.GONE }

        initViewPager()

        // The visibility of mainLayout is the toggle's only state: visible means the next tap
        // opens the square, hidden means it returns.
        binding.square.setOnClickListener {
            if (binding.mainLayout.visibility == View.VISIBLE) {
                binding.mainLayout.visibility = View.GONE
                binding.squareLayout.visibility = View.VISIBLE
                binding.square.text = "返回创作"
                // A new square fragment is added on every switch to the square, so the removal in
                // the other branch keeps the container from holding more than one.
                try {
                    supportFragmentManager.beginTransaction()
                        .add(binding.squareLayout.id, AiCreateMusicSquareFragment.newInstance())
                        .commit()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.mainLayout.visibility = View.VISIBLE
                binding.squareLayout.visibility = View.GONE
                binding.square.text = "音乐广场"
                try {
                    // Only a square fragment found in the container is removed; anything else is
                    // left in place.
                    val fragment = supportFragmentManager.findFragmentById(binding.squareLayout.id)
                    if (fragment is AiCreateMusicSquareFragment) {
                        supportFragmentManager.beginTransaction().remove(fragment).commit()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        queryLastTask()
    }

    // 查询上一条未完成的作歌任务
    private fun queryLastTask() {
        // This loop only logs each stored record, newest first; it does not affect the result.
        val list = MusicTaskRecordModel.findAllOrderByLatestTime()
        for (model in list) {
            Timber.d("findAllOrderByLatestTime taskIdJson " + model.taskIdJson)
        }
        // Returns with no dialog when there is no stored record or its task id list is empty.
        val model = MusicTaskRecordModel.findLatestModel() ?: return
        Timber.d("findLatestModel $model")
        val latestTaskIdList = model.taskId
        if (latestTaskIdList.isEmpty()) return
        var isNeedShowDialog = false
        // Defined as a lambda and invoked exactly once, after the loop has decided the flag.
        val finallyFunc = {
            if (isNeedShowDialog) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle("温馨提示")
                builder.setMessage("检测到上次创作任务未完成，是否跳转到创作任务界面？")
                builder.setPositiveButton("确定") { dialog, which ->
                    dialog.dismiss()
                    // Passes the record's full task id list, including ids that already have
                    // completed records.
                    AiCreateMusicTaskActivity.start(
                        builder.context,
                        model.taskId
                    )
                }
                builder.setNegativeButton("取消") { dialog, which ->
                    dialog.dismiss()
                }
                builder.create()
                builder.show()
            }
        }
        // The flag is set if any id lacks a completed record, and the loop does not stop early.
        // For example, with ids [a, b] where only a is completed, b sets the flag and the dialog
        // is shown.
        for (item in latestTaskIdList) {
            val taskCompletedModel = MusicTaskCompletedModel.findByTaskId(item)
            if (taskCompletedModel == null) {
                isNeedShowDialog = true
            }
        }
        finallyFunc()
    }

    private fun initViewPager() {
        binding.viewPager.apply {
            adapter = MyAdapter(supportFragmentManager)
            // With three pages, a limit of 2 keeps every page attached once it has been created.
            offscreenPageLimit = 2
            binding.mSlidingTabLayout.setViewPager(this)
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) { // 被选中
                    if (position == 2) { // 页面切换到 我的创作 页面，刷新一下
                        // The fragment is read from the cache of the MyAdapter set above; if
                        // position 2 was never instantiated, the lookup yields nothing and no
                        // reload happens.
                        val fragment = (adapter as MyAdapter).fragmentCache[position]
                        if (fragment is AiCreateMusicHistoryFragment) {
                            fragment.loadData()
                        }
                    }
                }
            })
            // Set after the listener is registered, so an opening index of 2 may also reach
            // onPageSelected; an index missing from the extra defaults to the custom tab.
            currentItem = intent.getIntExtra("index", 0)
        }
    }

    /**
     * Returning false reports every menu item as not handled here.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return false
    }

    inner class MyAdapter constructor(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        /**
         * Holds the instance shown for each position, created or restored, so the page listener
         * can reach it. A position has no entry until it has been instantiated; the listener then
         * finds nothing and skips the refresh.
         */
        val fragmentCache = mutableMapOf<Int, Fragment>()

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // super may return a fragment restored by the fragment manager rather than one from
            // getItem, so the cache is overwritten with whatever is actually shown.
            val fragment = super.instantiateItem(container, position) as Fragment
            fragmentCache[position] = fragment
            return fragment
        }

        override fun getItem(position: Int): Fragment {
            // Reuses a cached fragment for the position if one exists; otherwise it creates one
            // and caches it.
            var newFragment = fragmentCache[position]
            if (newFragment == null) {
                newFragment = createFragment(position)
                fragmentCache[position] = newFragment
            }
            return newFragment
        }

        private fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    AiCreateMusicFragment.newInstance(true)
                }
                1 -> {
                    AiCreateMusicFragment.newInstance(false)
                }
                2 -> {
                    AiCreateMusicHistoryFragment.newInstance()
                }
                else -> {
                    // Positions past 2 fall back to the custom page, though getCount keeps
                    // positions within 0 to 2.
                    AiCreateMusicFragment.newInstance(true)
                }
            }
        }

        override fun getPageTitle(position: Int): CharSequence {
            // These titles label the tabs in mSlidingTabLayout, in the same order as
            // createFragment.
            when (position) {
                0 -> {
                    return "自定义作曲"
                }
                1 -> {
                    return "自动作曲"
                }
                2 -> {
                    return "我的创作"
                }
                else -> {
                    return "null"
                }
            }
        }

        override fun getCount(): Int {
            // Fixed at three, matching the three explicit cases in createFragment and
            // getPageTitle.
            return 3
        }
    }
}
