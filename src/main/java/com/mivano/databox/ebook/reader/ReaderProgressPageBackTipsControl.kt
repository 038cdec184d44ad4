/*
 * Shows a "jump back" tip and, when it is tapped, reopens the chapter and position saved for it.
 * All state lives in three tags on the tip view: the saved chapter index, the saved position, and
 * a count of page turns left. showProgressPageBack saves a position only if none is stored yet,
 * sets the count to 2, shows the tip and sets its bottom margin. Each non-temporary
 * hideProgressPageBack call uses up one turn. When the count runs out, or the tip is tapped, all
 * tags are cleared and the tip is hidden.
 */
package com.mivano.databox.ebook.reader

import android.view.View
import android.view.ViewGroup
import com.mivano.common.util.RxUtil
import com.mivano.databox.ebook.R
import com.mivano.databox.ebook.trace.ReaderTraceCallback

/**
 * 点击提示跳回到上次阅读位置
 */
class ReaderProgressPageBackTipsControl(
    @JvmField val tips: ViewGroup,
    @JvmField val viewModel: ReadBookViewModel,
    @JvmField val callback: ReaderTraceCallback
) {

    init {
        // The trace event is sent on every tap, even when backLastProgressPage returns early
        // because nothing is saved.
        RxUtil.setOnShakeProofClickListener(tips) {
            backLastProgressPage()
            callback.onTraceClick("Button-click_book_original_progress_button")
        }
    }

    fun backLastProgressPage() {
        val lastDurChapterIndex = tips.getTag(R.id.tag_reader_progress_last_chapter_index) as? Int
        val lastDurChapterPos = tips.getTag(R.id.tag_reader_progress_last_chapter_pos) as? Int

        // 没有阅读记录不做操作
        if (lastDurChapterIndex == null || lastDurChapterPos == null) return

        // The tags are cleared before the chapter opens, so the next showProgressPageBack saves
        // the new position instead of reusing the old one.
        clearTips(tips, true)

        viewModel.openChapter(lastDurChapterIndex, lastDurChapterPos)
    }

    fun clearTips(view: ViewGroup, clearTag: Boolean) {
        if (clearTag) {
            view.setTag(R.id.tag_reader_progress_last_chapter_index, null)
            view.setTag(R.id.tag_reader_progress_last_chapter_pos, null)
            // Clearing the count makes any later non-temporary hide return early at the cast
            // below.
            view.setTag(R.id.tag_reader_progress_times, null)
        }
        view.visibility = View.GONE
    }

    /**
     * 隐藏掉跳转按钮
     * @param temporary true 临时隐藏，不清除记录
     */
    fun hideProgressPageBack(temporary: Boolean = false) {
        if (tips.visibility == View.VISIBLE) {
            // A temporary hide keeps the tags, so the next showProgressPageBack reuses the saved
            // index and position.
            if (temporary) {
                // 临时不展示
                clearTips(tips, false)
            } else {
                // 连续翻页两次后会从tag中清除record记录，所以当前翻页后可能就没有record记录了
                val tag = tips.getTag(R.id.tag_reader_progress_times)
                val times = tag as? Int ?: return

                // 小于等于0后就不在展示了
                val new = times - 1
                // Example: show sets 2. The first hide stores 1 and the tip stays visible. The
                // second hide gets 0 and clears everything.
                if (new > 0) {
                    tips.setTag(R.id.tag_reader_progress_times, new)
                } else {
                    clearTips(tips, true)
                }
            }
        }
    }

    /**
     * 展示
     * 更新底部margin
     */
    fun showProgressPageBack(
        lastDurChapterIndex: Int,
        lastDurChapterPos: Int,
        bottomMenuHeight: Int?
    ) {
        // 有历史阅读记录不更新
        val index = tips.getTag(R.id.tag_reader_progress_last_chapter_index) as? Int
            ?: lastDurChapterIndex
        // A saved position takes priority over the arguments. Only a missing tag lets the passed
        // values in.
        val pos = tips.getTag(R.id.tag_reader_progress_last_chapter_pos) as? Int
            ?: lastDurChapterPos

        // 设置当前tag，2次换页后隐藏按钮
        tips.setTag(R.id.tag_reader_progress_times, 2)
        tips.setTag(R.id.tag_reader_progress_last_chapter_index, index)
        tips.setTag(R.id.tag_reader_progress_last_chapter_pos, pos)
        tips.visibility = View.VISIBLE
        updateBottomMargin(tips, bottomMenuHeight)
    }

    /**
     * 更新底部margin
     */
    fun updateProgressPageBack(bottomMenuHeight: Int?) {
        if (tips.visibility == View.VISIBLE) {
            updateBottomMargin(tips, bottomMenuHeight)
        }
    }

    /**
     * 更新底部margin
     */
    fun updateBottomMargin(view: ViewGroup, bottomMenuHeight: Int?) {
        // A null menu height falls back to the dimension resource. The cast throws if the parent
        // does not give margin layout params.
        val margin = bottomMenuHeight ?: view.context.resources.getDimensionPixelOffset(
            R.dimen.reader_progress_back_tips_bottom_margin
        )
        (view.layoutParams as ViewGroup.MarginLayoutParams).run {
            bottomMargin = margin
            // The params are assigned back so the view applies the new margin.
            view.layoutParams = this
        }
    }
}
