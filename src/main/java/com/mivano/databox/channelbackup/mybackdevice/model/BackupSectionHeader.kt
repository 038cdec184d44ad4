/*
 * Holds a section title and reports the section-header view type.
 */
package com.mivano.databox.channelbackup.mybackdevice.model

/**
 * 列表标题
 */
class BackupSectionHeader(val title: String) : ListItem() {



    override fun getViewType() = VIEW_TYPE_SECTION_HEADER

}
