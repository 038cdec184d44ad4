package com.mivano.databox.ebook.reader.catalog

/**
 * How a catalog entry is indented: a plain list, a top-level entry without children, a group
 * shown collapsed or expanded, or a child nested deep levels down.
 */
sealed class IndentStyle {
    object Normal : IndentStyle()
    object GroupNone : IndentStyle()
    object GroupCollapsed : IndentStyle()
    object GroupExpand : IndentStyle()
    data class GroupChild(val deep: Int) : IndentStyle()
}
