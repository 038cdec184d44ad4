/*
 * Turns an ordered list of toolbar action types into popup menu item builders, pairing each type
 * with the colour, icon and text resources held in the fields of this object.
 * ToolbarActionListHelper decides which actions appear for a launch source and selection.
 * getFirstItemBuilderList builds the first part from that decision, and getRemainItemBuilderList
 * builds the rest from a list the caller passes in. Both look each type up in a caller-supplied
 * config map, hand it to getItemBuilderByType, and drop types that have no config or no builder.
 * isItemShowDotMark reads per-type click flags from UserSettings to decide which items carry a dot
 * mark, and the resource fields are built once, in declaration order, when the object is first
 * used.
 */
package com.mivano.databox.documentsupport.toolbar

import android.content.Context

import com.mivano.common.config.settting.UserSettings
import com.mivano.databox.documentsupport.R
import com.mivano.databox.documentsupport.documentItem.DocumentItem

import kotlin.jvm.JvmField

/**
 * Holds no mutable state of its own: every field below is a val assigned once at object
 * initialization, and the methods work only from their arguments, ToolbarActionListHelper and
 * UserSettings.
 */
object ToolbarPopupWindowHelper {

    /**
     * Returns an empty list when the first part is null or empty or the config map is empty.
     * Otherwise the result keeps the helper's order but can be shorter. Example: for a first part
     * of [DOWNLOAD, RENAME, MORE] with no config for RENAME, the result holds two builders,
     * DOWNLOAD then MORE.
     */
    fun getFirstItemBuilderList(context: Context,
                                launchToolbarSource: LaunchToolbarSource,
                                selectItemList: List<DocumentItem>,
                                toolbarItemConfigMap: HashMap<ToolbarFlexBoxType, ToolbarItemConfig>,
    ): List<ToolbarPopupWindow.ItemBuilder> {
        // Each helper call gets its own ArrayList copy of the selection, so neither call can
        // change the caller's list or see changes made by the other call.
        val orderedToolbarFirstPartTypeList = ToolbarActionListHelper.getToolbarActionFirstPart(launchToolbarSource, ArrayList(selectItemList))
        // The remaining part is only used for the dot mark, letting MORE show a dot when one of
        // the actions behind it is new and not yet clicked.
        val orderedToolbarRemainPartTypeList = ToolbarActionListHelper.getToolbarActionRemainPart(launchToolbarSource, ArrayList(selectItemList))
        // An empty config map returns early, because every lookup in the loop below would miss
        // anyway.
        if (!orderedToolbarFirstPartTypeList.isNullOrEmpty() && toolbarItemConfigMap.isNotEmpty()) {
            val itemBuilderList = mutableListOf<ToolbarPopupWindow.ItemBuilder>()
            for (orderedToolbarType in orderedToolbarFirstPartTypeList) {
                //获取对应的动作配置
                val toolbarItemConfig = toolbarItemConfigMap[orderedToolbarType] ?: continue
                // The whole remaining list is passed for every type, but isItemShowDotMark only
                // reads it for MORE. The elvis continue drops a type whose builder is null, so the
                // result holds no null entries.
                itemBuilderList.add(getItemBuilderByType(context, orderedToolbarType,
                    toolbarItemConfig, isItemShowDotMark(orderedToolbarType, orderedToolbarRemainPartTypeList))
                    ?: continue)
            }
            return itemBuilderList
        }
        return emptyList()
    }

    /**
     * For MORE, scans the remaining types and returns true at the first one that
     * ToolbarActionListHelper reports as new and whose UserSettings click flag is false; with the
     * default empty list MORE gets no dot. For any other type, the same two checks apply to that
     * type alone. Example: for remaining [COPY, DETAIL] where only DETAIL is new and unclicked,
     * the scan skips COPY, then DETAIL passes both checks and the result is true.
     */
    fun isItemShowDotMark(orderedToolbarType: ToolbarFlexBoxType, remainOrderedToolbarTypeList: List<ToolbarFlexBoxType> = emptyList()): Boolean {
        // MORE shows the mark when any remaining action is a new, not yet clicked function
        return if (orderedToolbarType.type == ToolbarFlexBoxType.MORE.type) {
            // With nothing behind MORE, nothing there can be new, so MORE shows no dot.
            if (remainOrderedToolbarTypeList.isNullOrEmpty()) {
                false
            } else {
                var isShowMark = false
                for (type in remainOrderedToolbarTypeList) {
                    if (ToolbarActionListHelper.isNewFunction(type.type)) {
                        if (!UserSettings.getIsToolbarDotMarkClick(type.type)) {
                            isShowMark = true
                            // A single match is enough for the dot, so the scan stops at the first
                            // one.
                            break
                        }
                    }
                }
                isShowMark
            }
        } else {
            // Both conditions must hold: a type that is not new never shows a dot, and a new type
            // stops showing it once its click flag is set.
            ToolbarActionListHelper.isNewFunction(orderedToolbarType.type) &&
                    !UserSettings.getIsToolbarDotMarkClick(orderedToolbarType.type)
        }

    }

    /**
     * Builds items from an ordered list the caller passes in, using the same empty-input rules and
     * skipping as getFirstItemBuilderList. Dot marks here are computed without a remaining list,
     * so a MORE entry in this list never gets a dot.
     */
    fun getRemainItemBuilderList(context: Context,
                                 orderedToolbarTypeList: List<ToolbarFlexBoxType>,
                                 toolbarItemConfigMap: HashMap<ToolbarFlexBoxType, ToolbarItemConfig>,
    ): List<ToolbarPopupWindow.ItemBuilder> {
        if (orderedToolbarTypeList.isNotEmpty() && toolbarItemConfigMap.isNotEmpty()) {
            val itemBuilderList = mutableListOf<ToolbarPopupWindow.ItemBuilder>()
            for (orderedToolbarType in orderedToolbarTypeList) {
                //获取对应的动作配置
                val toolbarItemConfig = toolbarItemConfigMap[orderedToolbarType] ?: continue
                // A null builder is skipped with continue, so the result keeps the input order
                // minus unsupported or unconfigured types.
                itemBuilderList.add(getItemBuilderByType(context, orderedToolbarType,
                    toolbarItemConfig, isItemShowDotMark(orderedToolbarType)) ?: continue)
            }
            return itemBuilderList
        }
        return emptyList()
    }

    /**
     * Every branch passes the config's isPositive and listener and tags the item with the type's
     * own type value, then calls makeItem with the given context. Types not listed fall to else
     * and return null, which both list builders skip.
     */
    fun getItemBuilderByType(context:Context,
                             type: ToolbarFlexBoxType,
                             toolbarItemConfig: ToolbarItemConfig,
                             isShowDotMark: Boolean): ToolbarPopupWindow.ItemBuilder? {
        return when (type) {
            // DOWNLOAD passes a second wrap as a disabled look. Types such as DELETE, RENAME and
            // MOVE pass no second wrap.
            ToolbarFlexBoxType.DOWNLOAD -> {
                ItemPopupWrap(toolbarItemConfig.isPositive, downloadItemWrap, toolbarItemConfig.listener, downloadDisableItemWrap,
                    itemTag = ToolbarFlexBoxType.DOWNLOAD.type, isDotMark = isShowDotMark).makeItem(context)
            }
            ToolbarFlexBoxType.PRIVATE_SHARE -> {
                ItemPopupWrap(toolbarItemConfig.isPositive, privacyShareItemWrap, toolbarItemConfig.listener, privacyShareDisableItemWrap,
                    itemTag = ToolbarFlexBoxType.PRIVATE_SHARE.type, isDotMark = isShowDotMark).makeItem(context)
            }
            // Unlike PRIVATE_SHARE, both wrap slots here get privacyShareDisableItemWrap, so even
            // the first slot carries the tertiary colour and the disable text.
            ToolbarFlexBoxType.PRIVATE_SHARE_FORBID -> {
                ItemPopupWrap(toolbarItemConfig.isPositive, privacyShareDisableItemWrap, toolbarItemConfig.listener, privacyShareDisableItemWrap,
                    itemTag = ToolbarFlexBoxType.PRIVATE_SHARE_FORBID.type, isDotMark = isShowDotMark).makeItem(context)
            }
            ToolbarFlexBoxType.PUBLIC_SHARE -> {
                ItemPopupWrap(toolbarItemConfig.isPositive, shareItemWrap, toolbarItemConfig.listener, shareDisableItemWrap,
                    itemTag = ToolbarFlexBoxType.PUBLIC_SHARE.type, isDotMark = isShowDotMark).makeItem(context)
            }
            // The first slot uses the report icon with a title and a subtitle. The second slot
            // reuses the ordinary share disabled wrap, the same one PUBLIC_SHARE uses.
            ToolbarFlexBoxType.PUBLIC_SHARE_FORBID_AND_APPEAL -> {
                ItemPopupWrap(toolbarItemConfig.isPositive, shareForbidAndAppealItemWrap, toolbarItemConfig.listener, shareDisableItemWrap,
                    itemTag = ToolbarFlexBoxType.PUBLIC_SHARE_FORBID_AND_APPEAL.type, isDotMark = isShowDotMark).makeItem(context)
            }
            ToolbarFlexBoxType.DELETE -> {
                ItemPopupWrap(toolbarItemConfig.isPositive, deleteItemWrap, toolbarItemConfig.listener,
                    itemTag = ToolbarFlexBoxType.DELETE.type, isDotMark = isShowDotMark).makeItem(context)
            }
            ToolbarFlexBoxType.RENAME -> {
                ItemPopupWrap(toolbarItemConfig.isPositive, renameItemWrap, toolbarItemConfig.listener,
                    itemTag = ToolbarFlexBoxType.RENAME.type, isDotMark = isShowDotMark).makeItem(context)
            }
            ToolbarFlexBoxType.MOVE -> {
                ItemPopupWrap(toolbarItemConfig.isPositive, moveItemWrap, toolbarItemConfig.listener,
                    itemTag = ToolbarFlexBoxType.MOVE.type, isDotMark = isShowDotMark).makeItem(context)
            }
            ToolbarFlexBoxType.COPY -> {
                ItemPopupWrap(toolbarItemConfig.isPositive, copyItemWrap, toolbarItemConfig.listener,
                    itemTag = ToolbarFlexBoxType.COPY.type, isDotMark = isShowDotMark).makeItem(context)
            }
            // The disabled wraps for FAVORITE and CANCEL_FAVORITE come from makeDisable on the
            // enabled wraps rather than from their own constructor calls.
            ToolbarFlexBoxType.FAVORITE -> {
                ItemPopupWrap(toolbarItemConfig.isPositive, favoriteItemWrap, toolbarItemConfig.listener, favoriteDisableItemWrap,
                    itemTag = ToolbarFlexBoxType.FAVORITE.type, isDotMark = isShowDotMark).makeItem(context)
            }
            ToolbarFlexBoxType.CANCEL_FAVORITE -> {
                ItemPopupWrap(toolbarItemConfig.isPositive, favoriteCancelItemWrap, toolbarItemConfig.listener, favoriteCancelDisableItemWrap,
                    itemTag = ToolbarFlexBoxType.CANCEL_FAVORITE.type, isDotMark = isShowDotMark).makeItem(context)
            }
            ToolbarFlexBoxType.TING_WU_REPORT -> {
                ItemPopupWrap(toolbarItemConfig.isPositive, fileGenerateReportItemWrap, toolbarItemConfig.listener,
                    itemTag = ToolbarFlexBoxType.TING_WU_REPORT.type, isDotMark = isShowDotMark).makeItem(context)
            }
            ToolbarFlexBoxType.ONLINE_UNCOMPRESS -> {
                ItemPopupWrap(toolbarItemConfig.isPositive, onlineUncompressItemWrap, toolbarItemConfig.listener,
                    itemTag = ToolbarFlexBoxType.ONLINE_UNCOMPRESS.type, isDotMark = isShowDotMark).makeItem(context)
            }
            ToolbarFlexBoxType.CONVERT_TO_OTHER_TYPE -> {
                ItemPopupWrap(toolbarItemConfig.isPositive, convertToOtherTypeItemWrap, toolbarItemConfig.listener,
                    itemTag = ToolbarFlexBoxType.CONVERT_TO_OTHER_TYPE.type, isDotMark = isShowDotMark).makeItem(context)
            }
            ToolbarFlexBoxType.ONLINE_PRINT -> {
                ItemPopupWrap(toolbarItemConfig.isPositive, onlinePrintItemWrap, toolbarItemConfig.listener,
                    itemTag = ToolbarFlexBoxType.ONLINE_PRINT.type, isDotMark = isShowDotMark).makeItem(context)
            }
            ToolbarFlexBoxType.ADD_TO_CLOUD_ALBUM -> {
                ItemPopupWrap(toolbarItemConfig.isPositive, addToCloudAlbumItemWrap, toolbarItemConfig.listener,
                    itemTag = ToolbarFlexBoxType.ADD_TO_CLOUD_ALBUM.type, isDotMark = isShowDotMark).makeItem(context)
            }
            ToolbarFlexBoxType.OPEN_BY_EXTERNAL_APP -> {
                ItemPopupWrap(toolbarItemConfig.isPositive, openByExternalAppItemWrap, toolbarItemConfig.listener,
                    itemTag = ToolbarFlexBoxType.OPEN_BY_EXTERNAL_APP.type, isDotMark = isShowDotMark).makeItem(context)
            }
            ToolbarFlexBoxType.DETAIL -> {
                ItemPopupWrap(toolbarItemConfig.isPositive, detailItemWrap, toolbarItemConfig.listener,
                    itemTag = ToolbarFlexBoxType.DETAIL.type, isDotMark = isShowDotMark).makeItem(context)
            }
            ToolbarFlexBoxType.APPEAL -> {
                ItemPopupWrap(toolbarItemConfig.isPositive, fileAppealItemWrap, toolbarItemConfig.listener,
                    itemTag = ToolbarFlexBoxType.APPEAL.type, isDotMark = isShowDotMark).makeItem(context)
            }
            // For MORE, isShowDotMark is the value getFirstItemBuilderList worked out from the
            // remaining list, or false when called from getRemainItemBuilderList.
            ToolbarFlexBoxType.MORE -> {
                ItemPopupWrap(toolbarItemConfig.isPositive, moreItemWrap, toolbarItemConfig.listener,
                    itemTag = ToolbarFlexBoxType.MORE.type, isDotMark = isShowDotMark).makeItem(context)
            }
            else -> {
                // Returning null lets callers drop the type instead of showing an item with no
                // resources.
                null
            }
        }
    }

    @JvmField
    val shareItemWrap: ItemPopupResourceWrap = ItemPopupResourceWrap(
        R.color.ui_context_primary, null, R.drawable.ic_share_3,
        R.string.file_action_share, null
    )

    /**
     * Uses the share-slash icon with the cancel share text in the primary colour.
     */
    @JvmField
    val cancelShareItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_primary, null,
            R.drawable.ic_share_slash, R.string.cancel_share, null)

    /**
     * Disabled wraps switch to the tertiary colour and keep the enabled icon, so only the colour
     * and the text differ from shareItemWrap.
     */
    @JvmField
    val shareDisableItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_tertiary, null,
            R.drawable.ic_share_3, R.string.file_action_share_disable, null)

    /**
     * One of only two wraps here with a subtitle string; privacyShareItemWrap is the other.
     */
    @JvmField
    val shareForbidAndAppealItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_primary, null,
            R.drawable.ic_report, R.string.file_action_share_forbid_and_appeal_title,
            R.string.file_action_share_forbid_and_appeal_subtitle)

    @JvmField
    val privacyShareItemWrap: ItemPopupResourceWrap = ItemPopupResourceWrap(
        R.color.ui_context_primary, null, R.drawable.ic_fast,
        R.string.file_action_privacy_share,
        R.string.file_action_privacy_share_hint
    )

    /**
     * Shares the ic_fast icon with privacyShareItemWrap but drops the hint subtitle and uses the
     * tertiary colour.
     */
    @JvmField
    val privacyShareDisableItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_tertiary, null,
            R.drawable.ic_fast, R.string.file_action_privacy_share_disable, null)

    @JvmField
    val moveToResourceItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_primary, null,
            R.drawable.ic_resource, R.string.file_action_move_to_resource_tab, null)

    @JvmField
    val moveToBackupItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_primary, null,
            R.drawable.ic_backup, R.string.file_action_move_to_backup_tab, null)

    /**
     * The same wrap is used whether or not MORE has a dot; the dot comes from isDotMark, not from
     * this wrap.
     */
    @JvmField
    val moreItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_primary, null,
            R.drawable.ic_more, R.string.file_action_more, null)

    @JvmField
    val downloadItemWrap: ItemPopupResourceWrap = ItemPopupResourceWrap(
        R.color.ui_context_primary, null, R.drawable.ic_down_load,
        R.string.file_action_download, null
    )

    /**
     * Uses the same icon as downloadItemWrap, with the tertiary colour and the downloaded text
     * rather than a disable text.
     */
    @JvmField
    val downloadDisableItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_tertiary, null,
            R.drawable.ic_down_load, R.string.file_action_downloaded, null)

    @JvmField
    val addToItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_primary, null,
            R.drawable.ic_copy_add, R.string.yp_document_operate_add_to, null)

    @JvmField
    val favoriteItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_primary, null,
            R.drawable.ic_like, R.string.file_action_favorite, null)

    /**
     * Object properties are initialized in declaration order. favoriteItemWrap must stay above
     * this line, or makeDisable would be called on an uninitialized (null) field.
     */
    @JvmField
    val favoriteDisableItemWrap: ItemPopupResourceWrap = favoriteItemWrap.makeDisable()

    @JvmField
    val favoriteCancelItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_primary, null,
            R.drawable.ic_like_slash, R.string.file_action_cancel_favorite, null)

    /**
     * Like favoriteDisableItemWrap, this relies on favoriteCancelItemWrap being declared above it.
     * If it were moved higher, makeDisable would be called on a field that is still null.
     */
    @JvmField
    val favoriteCancelDisableItemWrap: ItemPopupResourceWrap = favoriteCancelItemWrap.makeDisable()

    @JvmField
    val moveItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_primary, null,
            R.drawable.ic_arrow_right_box, R.string.file_action_move, null)

    @JvmField
    val copyItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_primary, null,
            R.drawable.ic_copy, R.string.file_action_copy, null)

    /**
     * The hide, unhide, delete, remove and create folder wraps fill the second slot with a string
     * resource and leave the drawable null, the reverse of most wraps here.
     */
    @JvmField
    val hideItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_primary, R.string.Invisible, null,
            R.string.file_action_hide, null)

    @JvmField
    val unHideItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_primary, R.string.Visible, null,
            R.string.file_action_un_hide, null)

    /**
     * DELETE passes only this wrap, with no disabled one.
     */
    @JvmField
    val deleteItemWrap: ItemPopupResourceWrap = ItemPopupResourceWrap(
        R.color.ui_context_primary, R.string.Trash, null,
        R.string.album_action_delete, null
    )

    /**
     * Both remove wraps use the red colour instead of the primary colour used by the other enabled
     * wraps.
     */
    @JvmField
    val removeItemWrap: ItemPopupResourceWrap = ItemPopupResourceWrap(
        R.color.ui_red_primary, R.string.Partially,
        null, R.string.action_remove, null
    )

    /**
     * Unlike removeItemWrap, this one has a drawable, ic_delete, and leaves the second slot null.
     */
    @JvmField
    val removeRecordWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_red_primary, null,
            R.drawable.ic_delete, R.string.action_remove_record, null)

    @JvmField
    val createFolderItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_primary, R.string.Folder,
            null, R.string.bottom_dialog_new_folder, null)

    @JvmField
    val restoreItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_primary, null,
            R.drawable.ic_arrow_counter_clock_wise, R.string.file_action_restore, null)

    /**
     * Pin and unpin share ic_pin and differ only in their text.
     */
    @JvmField
    val putTopItemWrap: ItemPopupResourceWrap = ItemPopupResourceWrap(
        R.color.ui_context_primary, null, R.drawable.ic_pin,
        R.string.file_action_put_top, null
    )

    @JvmField
    val cancelTopItemWrap: ItemPopupResourceWrap = ItemPopupResourceWrap(
        R.color.ui_context_primary, null, R.drawable.ic_pin,
        R.string.file_action_cancel_top, null
    )

    @JvmField
    val renameItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_primary, null,
            R.drawable.ic_rename, R.string.file_action_rename, null)

    /**
     * Moving into and out of the safe box share ic_vault and differ only in their text.
     */
    @JvmField
    val moveToSafeBoxItemWrap: ItemPopupResourceWrap = ItemPopupResourceWrap(
        R.color.ui_context_primary, null, R.drawable.ic_vault,
        R.string.file_action_move_into_safe_box, null
    )

    @JvmField
    val moveOutSafeBoxItemWrap: ItemPopupResourceWrap = ItemPopupResourceWrap(
        R.color.ui_context_primary, null, R.drawable.ic_vault,
        R.string.file_action_move_out_safe_box, null
    )

    /**
     * TING_WU_REPORT uses this wrap, with the summary report text and no disabled wrap.
     */
    @JvmField
    val fileGenerateReportItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_primary, null,
            R.drawable.ic_sagic_stick, R.string.file_action_generate_summary_report, null)

    @JvmField
    val onlineUncompressItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_primary, null,
            R.drawable.vector_archivebox, R.string.file_action_online_uncompress, null)

    @JvmField
    val convertToOtherTypeItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_primary, null,
            R.drawable.ic_transition, R.string.file_action_convert_other, null)

    @JvmField
    val onlinePrintItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_primary, null,
            R.drawable.ic_print, R.string.file_action_online_print, null)

    @JvmField
    val addToCloudAlbumItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_primary, null,
            R.drawable.ic_album, R.string.file_action_add_to_cloud_album, null)

    @JvmField
    val openByExternalAppItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_primary, null,
            R.drawable.ic_export, R.string.file_action_open_by_other_apps, null)

    @JvmField
    val detailItemWrap: ItemPopupResourceWrap =
        ItemPopupResourceWrap(R.color.ui_context_primary, null,
            R.drawable.ic_info, R.string.file_action_view_details, null)

    /**
     * Reuses ic_report like shareForbidAndAppealItemWrap but has no subtitle. APPEAL passes it
     * without a disabled wrap.
     */
    @JvmField
    val fileAppealItemWrap: ItemPopupResourceWrap = ItemPopupResourceWrap(
        R.color.ui_context_primary, null, R.drawable.ic_report,
        R.string.file_action_file_appeal, null
    )
}
