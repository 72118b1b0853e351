/*
 * Builds the tag chips of the AI-music creation screen. getTag supplies the chip texts grouped by
 * page, newItemView turns one text into a ShapeTextView, and each click goes through itemClick,
 * which flips the chip's state and reports the text and new state to the caller's onClick. A
 * chip's checked state lives only in its view tag, written by setChecked, which also repaints text
 * colour and background.
 */
package com.garrodex.lemonmusic.ui.ai_music

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import com.garrodex.lemonmusic.ext.dp
import com.hjq.shape.view.ShapeTextView

object AiCreateMusicHelper {

    class Tag(val text: String)

    /**
     * Wraps each string in a Tag, keeping argument order.
     */
    private fun tags(vararg texts: String) = texts.map { Tag(it) }

    /** The "more styles" popup's pages, in tab order: 风格, 情绪, 场景. */
    fun getTag(): Map<String, List<Tag>> = linkedMapOf(
        "风格" to tags(
            "Bluegrass(草莓乐)", "Country(多村音乐)", "Folk(民谣)", "Afro-Cuban(阿弗罗-古巴)",
            "Dance Pop(流行舞曲)", "Disco(迪斯科)", "Pop(流行)", "Rock(摇滚)", "Jazz(爵士)", "Blues(蓝调)",
            "Hip Hop(嘻哈)", "R&B(节奏布鲁斯)", "Electronic(电子)", "Classical(古典)", "Reggae(雷鬼)", "Metal(金属)"
        ),
        "情绪" to tags(
            "Happy(快乐)", "Sad(悲伤)", "Romantic(浪漫)", "Calm(平静)", "Energetic(活力)",
            "Melancholy(忧郁)", "Hopeful(希望)", "Nostalgic(怀旧)"
        ),
        "场景" to tags(
            "Party(派对)", "Workout(健身)", "Study(学习)", "Sleep(睡眠)", "Travel(旅行)",
            "Wedding(婚礼)", "Coffee Shop(咖啡馆)", "Rainy Day(雨天)"
        )
    )

    /** An unchecked chip (tag false); a click toggles it through itemClick. */
    fun newItemView(
        context: Context,
        text: String,
        selectedList: MutableList<String>,
        onClick: (text: String, isChecked: Boolean) -> Unit
    ): ShapeTextView = ShapeTextView(context).apply {
        this.text = text
        textSize = 13f
        gravity = Gravity.CENTER
        setPadding(12.dp, 6.dp, 12.dp, 6.dp)
        // Every chip starts unchecked so its tag is a Boolean before the first click.
        setChecked(this, false)
        setOnClickListener { itemClick(this, selectedList, onClick) }
    }

    /** Flips the chip's checked state (its tag) and reports the new state. */
    fun itemClick(
        view: ShapeTextView,
        selectedList: MutableList<String>,
        onClick: (text: String, isChecked: Boolean) -> Unit
    ) {
        // Anything but true counts as unchecked, so a null tag turns into checked on the first
        // click.
        val checked = view.tag != true
        setChecked(view, checked)
        onClick(view.text.toString(), checked)
    }

    private fun setChecked(view: ShapeTextView, checked: Boolean) {
        // The tag is the only record of the state; itemClick reads it back on the next click.
        view.tag = checked
        view.setTextColor(if (checked) Color.WHITE else Color.parseColor("#333333"))
        // A fresh rounded drawable is made on each change, with a 16 dp corner radius in both
        // states.
        view.background = GradientDrawable().apply {
            cornerRadius = 16.dp.toFloat()
            setColor(Color.parseColor(if (checked) "#593CB4" else "#E8E8EE"))
        }
    }
}
