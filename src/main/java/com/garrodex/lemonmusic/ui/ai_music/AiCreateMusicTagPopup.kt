/*
 * A bottom popup that lets the user pick tags from several groups: each group from
 * AiCreateMusicHelper.getTag() becomes one page of chips in a ViewPager, with a row of tabs kept
 * in step with the pages. Chip toggles go first to the caller's onClickListener and then update
 * selectedList, and texts found in the caller's selectList are toggled through that same path
 * while each page is built. Tab taps jump the pager to the page, while swipes and taps both
 * recolour the tab labels and fade the tab indicators. When the popup closes it hands selectedList
 * to the onDismiss callback.
 */
package com.garrodex.lemonmusic.ui.ai_music

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.chip.ChipGroup
import com.hjq.shape.view.ShapeView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.databinding.PopupAiCreateMusicTagBinding
import com.garrodex.lemonmusic.ext.dp
import com.garrodex.lemonmusic.widget.ViewPagerAdapter

/**
 * selectList is the caller's initial selection and is only read here, while selectedList is the
 * list this popup builds up and returns on dismiss.
 */
class AiCreateMusicTagPopup(
    context: Context,
    val selectList: MutableList<String>,
    val onClickListener: (text: String, isSelected: Boolean) -> Unit,
    val onDismiss: (selectedList: MutableList<String>) -> Unit
) : BottomPopupView(context) {

    companion object {
        fun show(
            context: Context,
            textList: MutableList<String>,
            onClickListener: (text: String, isSelected: Boolean) -> Unit,
            onDismiss: (selectedList: MutableList<String>) -> Unit
        ) {
            // The 30F radius is read back in onCreate through popupInfo.borderRadius, so the
            // background corners match the popup's own rounding.
            XPopup.Builder(context)
                .borderRadius(30F)
                .asCustom(AiCreateMusicTagPopup(context, textList, onClickListener, onDismiss)).show()
        }
    }

    private lateinit var binding: PopupAiCreateMusicTagBinding
    /**
     * Index of the highlighted tab; the tab click handler compares against it to ignore taps on
     * the tab already shown.
     */
    private var curTabIndex = 0
    /**
     * Starts empty and gains entries only through chip toggles, including the preselected ones
     * applied while pages are built; the contains checks keep each text in it at most once.
     */
    val selectedList = mutableListOf<String>()

    override fun onCreate() {
        super.onCreate()
        binding = PopupAiCreateMusicTagBinding.bind(popupImplView)
        // Only the top two corners are rounded because the sheet rises from the bottom edge, so
        // the last two radii are 0.
        binding.root.background = XPopupUtils.createDrawable(ContextCompat.getColor(context, R.color.main_bg_color),
            popupInfo.borderRadius,
            popupInfo.borderRadius,
            0f, 0f)

        // The first tab is highlighted before the pager exists, matching the ViewPager's initial
        // page 0.
        setTabsIndex(0)
        setTabsClick { index ->
            if (curTabIndex == index) return@setTabsClick
            setTabsIndex(index)
            // The second argument is false, so the pager jumps straight to the page instead of
            // scrolling through the pages in between.
            binding.viewPager.setCurrentItem(index, false)
        }

        // Pages and the page listener are set up after the tabs, so the first swipe already has
        // tabs to recolour.
        initViewPager()
    }

    private fun newFlowLayout(textList: MutableList<String>): ChipGroup {
        // Notifies the caller before syncing selectedList; a repeated "selected" event for the
        // same text leaves one entry, and a "deselected" event for an absent text changes nothing.
        val onClickListener = { text: String, isSelected: Boolean ->
            this@AiCreateMusicTagPopup.onClickListener(text, isSelected)
            if (isSelected) {//当前是选中状态，即将选中
                if (!selectedList.contains(text)) {//选中列表为没有该item
                    selectedList.add(text)
                }
            } else {//当前是未选中状态，即将取消选中
                if (selectedList.contains(text)) {//选中列表包含该item
                    selectedList.remove(text)
                }
            }
        }
        return ChipGroup(context).apply {
            clipToPadding
            val tenDp = 10.dp
            // Sets 10 dp of vertical gap between wrapped rows of chips.
            setChipSpacingVertical(tenDp)
            for (text in textList) {
                val itemView = AiCreateMusicHelper.newItemView(context, text, selectedList, onClickListener)
                // A text already in the caller's selectList is passed to
                // AiCreateMusicHelper.itemClick with the same list and listener a user tap would
                // use, so the initial selection follows the user's path.
                if (selectList.contains(text)) {
                    AiCreateMusicHelper.itemClick(itemView, selectedList, onClickListener)
                }
                addView(itemView)
            }
        }
    }

    /**
     * Maps each page position to its ChipGroup; LinkedHashMap keeps the pages in insertion order.
     */
    private val mChildrenViews: HashMap<Int, View> = LinkedHashMap()//存取每个页面的view

    private fun setObjectForPosition(view: View, position: Int) {
        mChildrenViews[position] = view
    }

    private fun initViewPager() {
        val viewPager = binding.viewPager
        val list = mutableListOf<View>()
        var position = 0
        // One page is created per entry, in the map's iteration order; only each value's text is
        // used. Page i must line up with tab child i, because tab clicks pass the child position
        // straight to setCurrentItem.
        for ((_, values) in AiCreateMusicHelper.getTag()) {
            val textList = mutableListOf<String>()
            for (value in values) {
                textList.add(value.text)
            }
            val view = newFlowLayout(textList)
            setObjectForPosition(view, position)
            list.add(view)
            position++
        }

        viewPager.apply {
            adapter = ViewPagerAdapter(list)
            // Keeps one page on each side of the current page alive.
            offscreenPageLimit = 1
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Swipes update the tab highlight just as taps do.
                    setTabsIndex(position)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        }
    }

    private fun setTabsClick(listener: (index: Int) -> Unit) {
        val tabLayout = binding.tabLayout
        val tabLayoutCount = tabLayout.childCount
        // The index is the child's position among all children of tabLayout, so only LinearLayout
        // children get a handler, but other children still count toward the position.
        for (i in 0 until tabLayoutCount) {
            val childAt = tabLayout.getChildAt(i)
            if (childAt is LinearLayout) {
                val index = i
                childAt.setOnClickListener {
                    listener(index)
                }
            }
        }
    }

    /**
     * Animates every tab, not only the two that change: the chosen tab's labels go from #666666 to
     * white over 200 ms, and every other tab's labels go from white to #666666, whatever colour
     * they had before.
     */
    private fun setTabsIndex(index: Int) {
        curTabIndex = index
        val tabLayout = binding.tabLayout
        val tabLayoutCount = tabLayout.childCount
        for (i in 0 until tabLayoutCount) {
            val childAt = tabLayout.getChildAt(i)
            if (childAt is LinearLayout) {
                val childCount = childAt.childCount
                for (j in 0 until childCount) {
                    val view = childAt.getChildAt(j)
                    if (view is AppCompatTextView) {
                        val colorTo = if (i == index) Color.WHITE else Color.parseColor("#666666")
                        val colorFrom = if (i == index) Color.parseColor("#666666") else Color.WHITE
                        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
                        colorAnimation.duration = 200 // milliseconds
                        colorAnimation.addUpdateListener { animator ->
                            (view as AppCompatTextView).setTextColor(animator.animatedValue as Int)
                        }
                        colorAnimation.start()
                    } else if (view is ShapeView) {
                        // The indicator fades in on the chosen tab and out on the others.
                        // The chosen indicator is shown before its fade starts; hidden indicators
                        // become INVISIBLE when the fade ends and keep their layout space.
                        val alphaFrom = if (i == index) 0f else 1f
                        val alphaTo = if (i == index) 1f else 0f
                        // Animates the View "alpha" property from 0 to 1 on the chosen tab and
                        // from 1 to 0 on the others, over 200 ms.
                        val set = ObjectAnimator.ofFloat(view, "alpha", alphaFrom, alphaTo)
                        set.duration = 200
                        set.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                val shapeView = view as ShapeView
                                shapeView.visibility = if (i == index) View.VISIBLE else View.INVISIBLE
                            }
                        })
                        if (i == index) view.visibility = View.VISIBLE
                        set.start()
                    }
                }
            }
        }
    }

    override fun onDismiss() {
        // The caller gets the popup's own list before the base class finishes dismissing.
        onDismiss(selectedList)
        super.onDismiss()
    }

    /**
     * BottomPopupView inflates this layout into popupImplView, which onCreate then binds.
     */
    override fun getImplLayoutId(): Int = R.layout.popup_ai_create_music_tag
}
