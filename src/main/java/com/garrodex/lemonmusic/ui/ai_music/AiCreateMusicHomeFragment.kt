/*
 * Hosts the AI music creation home screen: a three-page ViewPager of creation and history pages,
 * an ad banner, and a button that swaps the pager area for a square fragment. On view creation it
 * styles the status bar, loads the banner icon, wires the click handlers, builds the pager and
 * then checks the saved task records. That check runs again each time the fragment is shown after
 * being hidden. The pager adapter keeps its pages in fragmentCache, so the page-change listener
 * can reach the history page and reload it. The square fragment is added to and removed from the
 * child fragment manager apart from the pager pages.
 */
package com.garrodex.lemonmusic.ui.ai_music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.garrodex.appupdate.util.Utils
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.app.Config
import com.garrodex.lemonmusic.databinding.FragmentAiCreateMusicHomeBinding
import com.garrodex.lemonmusic.ext.getDp
import com.garrodex.lemonmusic.utils.Timber

class AiCreateMusicHomeFragment : Fragment() {

    /**
     * Inflated lazily from the fragment's layoutInflater on first access and then kept, so every
     * call to onCreateView returns the same root view.
     */
    private val binding: FragmentAiCreateMusicHomeBinding by lazy {
        FragmentAiCreateMusicHomeBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without a parent, so container is not used here.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this).titleBar(binding.llToolbar).navigationBarColor(R.color.main_bg_color)
            .init()
        // The padding is set in a posted runnable, so it runs after the current layout pass and
        // reserves getDp(70) at the bottom of fl.
        binding.fl.post {
            binding.fl.setPadding(0, 0, 0, getDp(70))
        }
        Glide.with(requireActivity()).load(Config.aiMusicAdIcon).into(binding.ivAdIcon)
        // Tapping the banner first reports event code "002" and then opens the configured download
        // URL.
        binding.flAd.setOnClickListener {
            EventSubmitHelper.submit(requireActivity(), "002")
            Utils.openUrl(requireActivity(), Config.aiMusicAdDownloadUrl)
        }
        binding.ivCloseAd.setOnClickListener {
            // Closing only hides the banner in this view and stores nothing, so the banner shows
            // again when the view is recreated.
            binding.flAd.visibility = View.GONE
        }
        initViewPager()
        binding.square.setOnClickListener {
            // Toggles between the creation pages and the square. The square fragment is added on
            // open when none is present and removed on close, so squareLayout holds at most one instance.
            val mainLayoutVisibility = binding.mainLayout.visibility
            if (mainLayoutVisibility == View.VISIBLE) {
                binding.mainLayout.visibility = View.GONE
                binding.squareLayout.visibility = View.VISIBLE
                binding.square.text = "返回创作"
                try {
                    if (childFragmentManager.findFragmentById(binding.squareLayout.id) == null) {
                        childFragmentManager.beginTransaction().add(
                            binding.squareLayout.id,
                            AiCreateMusicSquareFragment.newInstance()
                        ).commit()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.mainLayout.visibility = View.VISIBLE
                binding.squareLayout.visibility = View.GONE
                binding.square.text = "音乐广场"
                try {
                    val findFragmentById =
                        childFragmentManager.findFragmentById(binding.squareLayout.id)
                    if (findFragmentById is AiCreateMusicSquareFragment) {
                        childFragmentManager.beginTransaction().remove(findFragmentById)
                            .commit()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        queryLastTask()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the change to visible triggers the check, so the pending-task dialog can appear
        // again each time the user comes back while tasks are still unfinished.
        if (!hidden) {
            queryLastTask()
        }
    }

    private fun queryLastTask() {
        // The full list is read only to log each record's taskIdJson; the decision below uses
        // findLatestModel alone.
        val allData = MusicTaskRecordModel.findAllOrderByLatestTime()
        allData.forEach {
            Timber.d("findAllOrderByLatestTime taskIdJson ${it.taskIdJson}")
        }
        val findLatestModel = MusicTaskRecordModel.findLatestModel()
        if (findLatestModel != null) {
            Timber.d("findLatestModel $findLatestModel")
            val taskId = findLatestModel.taskId
            //若有taskId，检查其中是否有未完成的创作任务
            if (taskId.isNotEmpty()) {
                var dialog = false //判断有无未完成的任务
                // Every id is checked, and one id without a completed record is enough to show the
                // dialog. Example: for ids [a, b] where only a has a completed record, b sets
                // dialog to true.
                taskId.forEach {
                    val findByTaskId = MusicTaskCompletedModel.findByTaskId(it)
                    if (findByTaskId == null) {
                        //这首歌未完成
                        dialog = true
                    }
                }
                if (dialog) {
                    //若存在，弹出对话框提示
                    val builder = AlertDialog.Builder(requireActivity())
                    builder.setTitle("温馨提示")
                    builder.setMessage("检测到上次创作任务未完成，是否跳转到创作任务界面？")
                    builder.setPositiveButton(
                        "确定"
                    ) { dialog, which ->
                        dialog.dismiss()
                        // The latest record's whole taskId list is passed on, including ids that
                        // already completed.
                        AiCreateMusicTaskActivity.start(
                            builder.context,
                            findLatestModel.taskId
                        )
                    }
                    builder.setNegativeButton(
                        "取消"
                    ) { dialog, which ->
                        dialog.dismiss()
                    }
                    builder.create()
                    builder.show()
                }
            }
        }
    }

    private fun initViewPager() {
        val viewPager = binding.viewPager
        val childFragmentManager = childFragmentManager
        viewPager.adapter = MyAdapter(childFragmentManager)

        // With three pages and a limit of 2, all pages stay attached once the pager is laid out,
        // so fragmentCache normally holds page 2 before that page is selected.
        binding.viewPager.offscreenPageLimit = 2
        binding.mSlidingTabLayout.setViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Page 2 reloads its data each time it is selected. The type check also skips the
                // reload when fragmentCache has no entry for page 2 yet.
                if (position == 2) {
                    //我的创作
                    if ((binding.viewPager.adapter as MyAdapter).fragmentCache[2] is AiCreateMusicHistoryFragment) {
                        ((binding.viewPager.adapter as MyAdapter).fragmentCache[2] as AiCreateMusicHistoryFragment).loadData()
                    }
                }
            }
        })
    }

   inner class MyAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Filled through getItem and instantiateItem, one fragment per position.
         */
        val fragmentCache: MutableMap<Int, Fragment> = mutableMapOf()

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // FragmentPagerAdapter reuses a fragment the fragment manager already holds, for
            // example after recreation, and calls getItem only when none exists. Recording the
            // returned item here keeps fragmentCache pointing at the fragment actually shown
            // rather than one built by getItem.
            val item = super.instantiateItem(container, position)
            if (item is Fragment) {
                fragmentCache[position] = item
            }
            return item
        }

        override fun getItem(position: Int): Fragment {
                // getOrPut builds a page only once per position, and later calls for the same
                // position return the cached instance.
                return fragmentCache.getOrPut(position) { createFragment(position) }
        }

        private fun createFragment(position: Int): Fragment {
                           // Positions 0 and 1 use the same fragment type, with the flag true and
                           // false. getCount keeps the pager to positions 0 to 2, and any other
                           // position falls back to the flag-true page.
                           return when (position) {
                        0 -> AiCreateMusicFragment.newInstance(true)
                        1 -> AiCreateMusicFragment.newInstance(false)
                        2 -> AiCreateMusicHistoryFragment.newInstance()

                        else -> AiCreateMusicFragment.newInstance(true)
                    }
        }

        override fun getPageTitle(position: Int): CharSequence {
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
            }
            // Reached only for positions outside 0 to 2, where the title is the literal text null.
            return "null"
        }

        override fun getCount(): Int {
            // This count must match the positions handled in createFragment and getPageTitle, and
            // the listener's index 2 depends on the same page order.
            return 3
        }
    }
}
