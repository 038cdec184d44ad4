package com.mivano.databox.uikit.widgets.recyclerview.recyclerview.fastscroll

/**
 * An adapter that names the section of a position; the fast scroller shows it beside the handle.
 */
interface SectionTitleProvider {
    fun getSectionTitle(position: Int): String
}
