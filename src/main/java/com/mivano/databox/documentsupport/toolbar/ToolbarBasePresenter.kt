package com.mivano.databox.documentsupport.toolbar

import androidx.fragment.app.FragmentActivity

import java.util.HashMap

/**
 * Every callback has an empty default body, so an implementer overrides only the toolbar actions
 * it supports, and a click on any other action does nothing. Only the add-to-album callback
 * requires an activity. The more callback takes a nullable activity, the item configs keyed by
 * ToolbarFlexBoxType, and the launch source.
 */
interface ToolbarBasePresenter {
    /**
     * callback of click DOWNLOAD
     */
    fun handleToolbarActionDownloadEvent() {
    }

    /**
     * callback of click PrivateShare
     */
    fun handleToolbarActionPrivacyShareEvent() {
    }

    /**
     * callback of click PUBLIC_SHARE
     */
    fun handleToolbarActionPublicShareEvent() {
    }

    /**
     * callback of click Delete
     */
    fun handleToolbarActionDeleteEvent() {
    }

    /**
     * callback of click RENAME
     */
    fun handleToolbarActionRenameEvent() {
    }

    /**
     * callback of click MOVE
     */
    fun handleToolbarActionMoveEvent() {
    }

    /**
     * callback of click COPY
     */
    fun handleToolbarActionCopyEvent() {
    }

    /**
     * callback of click FAVORITE
     */
    fun handleToolbarActionFavoriteEvent() {
    }

    /**
     * callback of click CANCEL_FAVORITE
     */
    fun handleToolbarActionCancelFavoriteEvent() {
    }

    /**
     * callback of click TING_WU_REPORT
     */
    fun handleToolbarActionTingWuReport() {
    }

    /**
     * callback of click +ToolbarFlexBoxType.ADD_TO_CLOUD_ALBUM
     */
    fun handleToolbarActionAddToAlbumEvent(activity: FragmentActivity) {
    }

    /**
     * callback of click ToolbarFlexBoxType.ONLINE_PRINT
     */
    fun handleToolbarActionOnlinePrintEvent() {
    }

    /**
     * callback of click ToolbarFlexBoxType.ONLINE_UNCOMPRESS
     */
    fun handleToolbarActionOnlineUncompressEvent() {
    }

    /**
     * callback of click ToolbarFlexBoxType.CONVERT_TO_OTHER_TYPE
     */
    fun handleToolbarActionConvertToOtherTypeEvent() {
    }

    /**
     * callback of click +OPEN_BY_EXTERNAL_APP
     */
    fun handleToolbarActionOpenByExternalAppEvent() {

    }

    /**
     * callback of click +ToolbarFlexBoxType.DETAIL
     */
    fun handleToolbarActionDetailEvent() {
    }

    /**
     * callback of click save to local album
     */
    fun handleToolbarActionSaveToLocalAlbumEvent() {
    }

    /**
     * callback of click +ToolbarFlexBoxType.APPEAL
     */
    fun handleToolbarActionAppealEvent() {

    }

    /**
     * click more action
     */
    fun handleToolbarActionMoreEvent(
        toolbarItemConfigMap: HashMap<ToolbarFlexBoxType, ToolbarItemConfig>,
        activity: FragmentActivity?,
        launchToolbarSource: LaunchToolbarSource
    ) {
    }
}
