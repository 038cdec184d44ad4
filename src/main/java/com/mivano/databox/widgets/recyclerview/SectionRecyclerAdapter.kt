/*
 * Lays out a RecyclerView as an optional header row followed by a fixed number of sections, each
 * drawn as one leading row plus its items. updateSectionOffsets turns the section lists and the
 * header and collapse flags into cached exclusive end positions and a total count. Every position
 * lookup (getSectionIndex, getPositionInSection, getItem, getItemViewType) reads those cached
 * ends. The header and collapse setters change their flag and recompute the offsets before
 * notifying the RecyclerView, so the count it reads matches the new layout. A collapsed last
 * section shows only its leading row, the footer.
 */
package com.mivano.databox.widgets.recyclerview

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * # SectionRecyclerAdapter
 *
 * 通过header，footer，item组成列表，通过setSectionList设置Item
 *
 * headerItem是单独一块，可以显示或隐藏
 * footerItem分为两部分，collapse 和 expand
 * collapse = footer
 * expand = 所有的Item
 *
 * 通过setCollapsed控制是显示折叠的Footer还是展开的Item列表
 */
abstract class SectionRecyclerAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType, and the -1 sentinel returned by lookups that find no
     * section.
     */
    companion object {
        const val NO_POSITION = -1
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
        const val TYPE_FOOTER = 2
        const val TYPE_FIRST_SECTION_ITEM = 3
        const val TYPE_MIDDLE_SECTION_ITEM = 4
        const val TYPE_LAST_SECTION_ITEM = 5
        const val INVALID_INDEX = -1
        const val FIRST_SECTION_INDEX = 1
        const val SECTION_STEP = 1
    }


    private val context: Context
    /** 列表数据 */
    private val sections = ArrayList<ArrayList<T>>()

    /** 每组的结束位置（不含），空组为-1 */
    private val sectionEndPositions = ArrayList<Int>()

    /** 所有Item的个数 */
    private var itemCount: Int = 0
    /** HeaderView是否可见 */
    private var headerVisible: Boolean = false
    /** FooterView是否折叠 */
    private var collapsed: Boolean = false
    /** 分组数 */
    private val sectionCount: Int

    /**
     * Creates sectionCount empty lists, so sections.size equals sectionCount and the default index
     * in setSectionList is the last section.
     */
    constructor(context: Context, sectionCount: Int) : super() {
        this.context = context
        this.sectionCount = sectionCount
        for (i in 0 until sectionCount) {
            sections.add(ArrayList())
        }
    }

    /**
     * Replaces one section's items; an index outside 0 until sectionCount is ignored. It
     * recomputes offsets but sends no change notification itself.
     */
    fun setSectionList(list: List<T>, sectionIndex: Int = sections.size - 1) {
        if (sectionIndex < 0 || sectionCount <= sectionIndex) {
            return
        }
        val sectionData = sections[sectionIndex].apply {
            clear()
            addAll(list)
        }
        updateSectionOffsets()
    }

    fun setHeaderVisible(visible: Boolean) {
        if (headerVisible == visible) {
            return
        }
        headerVisible = visible
        updateSectionOffsets()
        // When shown, the header occupies row 0 because offsets start at 1, so only that row is
        // inserted or removed.
        if (visible) {
            notifyItemInserted(0)
        } else {
            notifyItemRemoved(0)
        }
    }

    /**
     * Row 0 of a section is its leading row and items start at 1, so itemPos 1 maps to element 0,
     * while leading rows give null. The position must fall inside some section, since an index of
     * -1 does not address a list.
     */
    fun getItem(position: Int): T? {
        val sectionIndex = getSectionIndex(position)
        val sectionData = sections[sectionIndex]
        val itemPos = getPositionInSection(position)
        return if (1 <= itemPos && sectionData.size >= itemPos) sectionData[itemPos - 1] else null
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun getItemViewType(position: Int): Int {
        // 第一项一般情况下都是返回TYPE_HEADER
        if (position == 0 && isHeaderVisible()) {
            return TYPE_HEADER
        }

        // Example: header shown, sections of 2 and 3 items, expanded, ends are 4 and 8. Position 4
        // is itemPos 0 of the last section, so TYPE_FOOTER. Position 5 is TYPE_LAST_SECTION_ITEM.
        val itemPos = getPositionInSection(position)
        val sectionIndex = getSectionIndex(position)
        var viewType = TYPE_ITEM
        when (itemPos) {
            // Only the last section's leading row is a footer; other sections' leading rows use
            // TYPE_ITEM.
            0 -> viewType = if (sectionIndex == sectionCount - 1) TYPE_FOOTER else TYPE_ITEM
            else -> {
                viewType = when {
                    sectionIndex == 0 -> TYPE_FIRST_SECTION_ITEM
                    sectionIndex == sectionCount - 1 -> TYPE_LAST_SECTION_ITEM
                    else -> TYPE_MIDDLE_SECTION_ITEM
                }
            }
        }
        val pos = position
        val idx = sectionIndex
        val type = viewType
        val total = sectionCount
        val message = "pos=$pos, sec=$idx, type=$type, total=$total"
        return type
    }

    /**
     * Each non-empty section takes its item count plus one leading row. An empty section takes no
     * rows and stores -1, which no position is below, so getSectionIndex skips it. The final
     * running offset becomes the item count.
     */
    fun updateSectionOffsets() {
        sectionEndPositions.clear()
        var nextOffset = if (isHeaderVisible()) 1 else 0
        sections.forEachIndexed { index, data ->
            if (data.isEmpty()) {
                // After clear, index equals the list size, so this appends.
                sectionEndPositions.add(index, -1)
            } else {
                val section = data
                // 如果Footer折叠，则最后一组的size是1
                val sectionSize = if (index == sectionCount - 1 && isCollapsed()) 1 else section.size + 1
                nextOffset += sectionSize
                sectionEndPositions.add(index, nextOffset)
            }
        }
        itemCount = nextOffset
    }

    /**
     * 最后一组（Footer）是否折叠
     */
    fun isCollapsed(): Boolean {
        return collapsed
    }

    fun getContext(): Context {
        return context
    }

    /**
     * Returns the first section whose exclusive end exceeds position. With the header shown,
     * position 0 also falls in the first non-empty section, so getItemViewType checks the header
     * first.
     */
    fun getSectionIndex(position: Int): Int {
        for ((index, sectionOffset) in sectionEndPositions.withIndex()) {
            if (position < sectionOffset) {
                return index
            }
        }
        return INVALID_INDEX
    }

    fun getSectionCount(): Int {
        return sectionCount
    }

    fun getSectionEndPosition(sectionIndex: Int): Int {
        return if (sectionIndex < 0 || sectionIndex >= sectionEndPositions.size) INVALID_INDEX else sectionEndPositions[sectionIndex]
    }

    /**
     * Subtracts the item rows after the leading row from the end, giving the leading row's
     * position. Example: end 8 with 3 items gives 4, and the same section collapsed, ending at 5,
     * also gives 4.
     */
    fun getSectionStartPosition(sectionIdx: Int): Int {
        val pos = getSectionEndPosition(sectionIdx)
        val startPos =  pos - (if (isLastSection(sectionIdx) && isCollapsed()) {
            0
        } else {
            sections[sectionIdx].size
        }) - 1
        return startPos
    }

    /**
     * HeaderView.Visible
     */
    fun isHeaderVisible(): Boolean {
        return headerVisible
    }

    private fun isLastSection(sectionIdx: Int): Boolean {
        return sectionIdx == sectionCount - 1
    }

    fun setCollapsed(collapse: Boolean) {
        val lastSection = sectionCount - 1
        if (collapsed == collapse) {
            return
        }
        collapsed = collapse
        updateSectionOffsets()

        // Whether collapsing or expanding, startPos is the row just after the footer. Example:
        // footer at 4 with 3 items. Collapsing gives end 5, so startPos 5 and 3 rows are removed.
        // Expanding gives end 8, so startPos is 8-4+1 = 5 and 3 rows are inserted.
        val endPos = getSectionEndPosition(lastSection)
        val itemCount = sections[lastSection].size
        // 包括FooterView，所以可能size是1
        val startPos =  endPos - (if (collapsed) 1 else itemCount + 1) + 1
        if (collapsed) {
            val startPosition = startPos
            val count = itemCount
            val message = "collapse start: $startPosition, itemCount: $count"
            notifyItemRangeRemoved(startPosition, count)
        } else {
            val startPosition = startPos
            val count = itemCount
            val message = "expand start: $startPosition, itemCount: $count"
            notifyItemRangeInserted(startPos, itemCount)
        }
    }

    /**
     * offset counts from position to the exclusive end, so a section's first row yields
     * sectionSize - sectionSize = 0 and its last row yields sectionSize - 1. A result of -1 means
     * no section holds the position.
     */
    private fun getPositionInSection(position: Int): Int {
        val sectionIndex = getSectionIndex(position)
        if (sectionIndex < 0) {
            return -1
        }
        val sectionOffset = sectionEndPositions[sectionIndex]
        val sectionSize = if (sectionIndex == sectionCount - 1 && isCollapsed()) 1 else sections[sectionIndex].size + 1
        val offset = sectionOffset - position
        return if (0 <= offset && sectionSize >= offset) {
            sectionSize - offset
        } else {
            -1
        }
    }
}
