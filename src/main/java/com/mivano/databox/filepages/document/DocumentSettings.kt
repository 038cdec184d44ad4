/*
 * Reads and writes the per-user settings for the document pages through UserSettings: view mode,
 * sort order, grouping, folder-cover content and two further boolean flags, each under its own
 * key. Every getter passes a default that is used when nothing is saved: GRID view, NO_GROUP
 * grouping and true for each boolean. Enum settings are stored as their string value and turned
 * back into the enum with fromValue. So what is saved must be a value that fromValue accepts.
 */
package com.mivano.databox.filepages.document

import com.mivano.common.config.settting.UserSettings
import com.mivano.databox.documentsupport.define.DocumentViewMode
import com.mivano.databox.filecore.group.DocumentGroupType
import com.mivano.databox.filecore.sort.DocumentSortType

object DocumentSettings {
    /**
     * These key strings name data that is already saved. Renaming one hides the old value, and the
     * matching getter then returns its default.
     */
    const val PREF_KEY_DOCUMENT_VIEW_MODE = "key_document_layout_mode"
    const val PREF_KEY_DOCUMENT_SORT_TYPE = "key_document_sortType"
    const val PREF_KEY_DOCUMENT_GROUP_TYPE = "key_document_group_type"
    const val PREF_KEY_DOCUMENT_OFFLINE_TIPS = "key_document_offline_tips"
    const val PREF_KEY_MULTI_DRIVE_MOVE_GUIDE_BUBBLE = "key_multi_drive_move_guide_bubble"
    const val PREF_KEY_DOCUMENT_FOLDER_COVER = "pref_key_document_folder_cover"
    const val PREF_KEY_SHOW_BACKUP_HOME_ACTION_BAR_BUTTON_MORE_SAFE_LOCK_DOT = "key_backup_home_action_bar_button_more_safe_lock_dot"
    @JvmStatic
    fun getDocumentLayoutType(): DocumentViewMode {
        // The GRID default is passed as its string value and goes through fromValue like any saved
        // string, so both paths return the enum the same way.
        return DocumentViewMode.fromValue(
                UserSettings.getStringValue(
                        PREF_KEY_DOCUMENT_VIEW_MODE,
                        DocumentViewMode.GRID.getValue()
                )
        )
    }

    @JvmStatic
    fun saveDocumentLayoutType(layoutType: DocumentViewMode?) {
        // Stores the mode's string form, which getDocumentLayoutType later maps back to the enum
        // through fromValue.
        UserSettings.putStringValue(PREF_KEY_DOCUMENT_VIEW_MODE, layoutType?.getValue())
    }

    /**
     * 获取保存的排序方式，未保存时按更新时间倒序
     */
    @JvmStatic
    fun getDocumentSortType(): DocumentSortType {
        val result =
                UserSettings.getStringValue(PREF_KEY_DOCUMENT_SORT_TYPE, DocumentSortType.UPDATE_AT_DESC.value)
        return DocumentSortType.fromValue(result)
    }

    @JvmStatic
    fun saveDocumentSortType(sortType: DocumentSortType) {
        // Saves the enum's value string so that getDocumentSortType can rebuild the enum with
        // fromValue.
        UserSettings.putStringValue(PREF_KEY_DOCUMENT_SORT_TYPE, sortType.value)
    }

    @JvmStatic
    fun getDocumentGroupType(): DocumentGroupType {
        // With no saved choice, the string value of NO_GROUP is what gets converted back.
        val result =
                UserSettings.getStringValue(
                        PREF_KEY_DOCUMENT_GROUP_TYPE, DocumentGroupType.NO_GROUP.value
                )
        return DocumentGroupType.fromValue(result)
    }

    @JvmStatic
    fun saveDocumentGroupType(groupType: DocumentGroupType) {
        UserSettings.putStringValue(PREF_KEY_DOCUMENT_GROUP_TYPE, groupType.value)
    }

    @JvmStatic
    fun getDocumentFolderCoverShowContent(): Boolean {
        // Defaults to true, so folder covers show content until false is saved.
        return UserSettings.getBooleanValue(PREF_KEY_DOCUMENT_FOLDER_COVER, true)
    }

    @JvmStatic
    fun saveDocumentFolderCoverShowContent(isShowContent: Boolean) {
        UserSettings.putBooleanValue(PREF_KEY_DOCUMENT_FOLDER_COVER, isShowContent)
    }

    @JvmStatic
    fun getMultiDriveMoveGuideBubble(): Boolean {
        // This flag and the safe-lock dot flag below both default to true. Each stays true until
        // its save method stores false.
        return UserSettings.getBooleanValue(PREF_KEY_MULTI_DRIVE_MOVE_GUIDE_BUBBLE, true)
    }

    @JvmStatic
    fun saveMultiDriveMoveGuideBubble(value: Boolean) {
        UserSettings.putBooleanValue(PREF_KEY_MULTI_DRIVE_MOVE_GUIDE_BUBBLE, value)
    }

    @JvmStatic
    fun getBackupHomeActionBarButtonMoreSafeLockDot(): Boolean {
        return UserSettings.getBooleanValue(PREF_KEY_SHOW_BACKUP_HOME_ACTION_BAR_BUTTON_MORE_SAFE_LOCK_DOT, true)
    }

    @JvmStatic
    fun saveBackupHomeActionBarButtonMoreSafeLockDot(value: Boolean) {
        UserSettings.putBooleanValue(PREF_KEY_SHOW_BACKUP_HOME_ACTION_BAR_BUTTON_MORE_SAFE_LOCK_DOT, value)
    }
}
