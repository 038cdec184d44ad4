/*
 * Builds the file toolbar's action list from the current selection and splits it into a visible
 * row and an overflow drop-down. Both public entry points call handleToolbarActionList. It picks a
 * list by selection count, by launch source (safe box or document) and by file kind.
 * checkAndReplaceList then swaps the share and favorite entries to match the state of the selected
 * files. The visible part is cut at a size chosen by the user's multi-line setting and gets MORE
 * appended, and the remain part returns the items past that cut. Each call recomputes the list and
 * re-reads the setting, so the two parts only join up when both see the same selection and
 * setting.
 */
package com.mivano.databox.documentsupport.toolbar

import com.mivano.common.config.settting.UserSettings
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.FileModuleApi
import com.mivano.databox.exchanger.moduleinterface.PhaModuleApi
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.util.canUncompress
import com.mivano.databox.filecore.util.supportOnlinePrint

/**
 * The TingWu and scan-text switches are read while this object's list properties are initialized.
 * So the video, audio and safe-box PDF lists keep the switch values seen on first use of the
 * object. Only the image, PDF and normal document lists are rebuilt on each call.
 */
object ToolbarActionListHelper {

    //新功能项
    private val mNewFunctionList = listOf(
        ToolbarFlexBoxType.PUBLIC_SHARE.type,
        ToolbarFlexBoxType.MOVE.type
    )

    /**
     * These are the visible slots in single-line mode. A list is cut only when it has more than
     * this count plus one items, so 5 items all show but 6 show 4 plus MORE.
     */
    private const val singleLineItemCount = 4
    /**
     * This is the same limit for multi-line mode: 10 items all show, while 11 show 9 plus MORE and
     * leave 2 for the drop-down.
     */
    private const val multiLineItemCount = 9

    /**
     * Compares against the type strings of the new-feature entries; null or empty input gives
     * false without a lookup.
     */
    fun isNewFunction(toolbarType: String?): Boolean {
        return if (toolbarType.isNullOrEmpty()) {
            false
        } else {
            mNewFunctionList.contains(toolbarType)
        }
    }

    //最基础功能列表，针对不属于特定优化的
    private val mCommonListInDocument = listOf(
        ToolbarFlexBoxType.DOWNLOAD,
        ToolbarFlexBoxType.PUBLIC_SHARE, ToolbarFlexBoxType.DELETE, ToolbarFlexBoxType.RENAME,
        ToolbarFlexBoxType.MOVE, ToolbarFlexBoxType.FAVORITE
    )

    // 文件夹单选功能列表
    private val mFolderListInDocument = mCommonListInDocument + ToolbarFlexBoxType.DETAIL

    // 视频单选功能列表
    private val mVideoListInDocument = mCommonListInDocument + getTingWuReport() +
        ToolbarFlexBoxType.OPEN_BY_EXTERNAL_APP + ToolbarFlexBoxType.DETAIL

    //音频单选功能列表
    private val mAudioListInDocument = mCommonListInDocument + getTingWuReport() +
        ToolbarFlexBoxType.OPEN_BY_EXTERNAL_APP + ToolbarFlexBoxType.DETAIL

    //电子书单选功能列表
    private val mEbookListInDocument = mCommonListInDocument +
        ToolbarFlexBoxType.OPEN_BY_EXTERNAL_APP + ToolbarFlexBoxType.DETAIL

    //金山WPS文件列表，WPS仅只有这5个功能没去掉
    private val mKingOfficeListInDocument = listOf(
        ToolbarFlexBoxType.FAVORITE, ToolbarFlexBoxType.RENAME, ToolbarFlexBoxType.MOVE,
        ToolbarFlexBoxType.DELETE, ToolbarFlexBoxType.DETAIL
    )

    //钉钉文件列表，去掉一些功能
    private val mDingTalkListInDocument = listOf(
        ToolbarFlexBoxType.FAVORITE,
        ToolbarFlexBoxType.MOVE, ToolbarFlexBoxType.DELETE, ToolbarFlexBoxType.DETAIL
    )

    //压缩文件单选功能列表
    private val mCompressedListInDocument = mCommonListInDocument +
        ToolbarFlexBoxType.ONLINE_UNCOMPRESS + ToolbarFlexBoxType.OPEN_BY_EXTERNAL_APP +
        ToolbarFlexBoxType.DETAIL

    // 多选功能列表
    private val mMultiSelectListInDocument = listOf(
        ToolbarFlexBoxType.DOWNLOAD, ToolbarFlexBoxType.PUBLIC_SHARE, ToolbarFlexBoxType.DELETE,
        ToolbarFlexBoxType.MOVE ,ToolbarFlexBoxType.FAVORITE
    )

    // 多选图片功能列表
    private val mMultiSelectImageListInDocument = mMultiSelectListInDocument

    //最基础功能列表，针对不属于特定优化的,SAFE_BOX
    private val mCommonListInSafeBox =
        listOf(
            ToolbarFlexBoxType.DOWNLOAD, ToolbarFlexBoxType.DELETE,
            ToolbarFlexBoxType.RENAME, ToolbarFlexBoxType.MOVE
        )

    // 文件夹单选功能列表,SAFE_BOX
    private val mFolderListInSafeBox = mCommonListInSafeBox + ToolbarFlexBoxType.DETAIL

    // 视频单选功能列表,SAFE_BOX
    private val mVideoListInSafeBox = mCommonListInSafeBox + getTingWuReport() +
        ToolbarFlexBoxType.OPEN_BY_EXTERNAL_APP + ToolbarFlexBoxType.DETAIL

    //音频单选功能列表,SAFE_BOX
    private val mAudioListInSafeBox = mCommonListInSafeBox + getTingWuReport() +
        ToolbarFlexBoxType.OPEN_BY_EXTERNAL_APP + ToolbarFlexBoxType.DETAIL

    //图片单选功能列表,SAFE_BOX
    private val mImageListInSafeBox = mCommonListInSafeBox +
        ToolbarFlexBoxType.OPEN_BY_EXTERNAL_APP + ToolbarFlexBoxType.DETAIL

    //pdf单选功能列表,SAFE_BOX
    private val mPDFListInSafeBox = mCommonListInSafeBox + checkAndGetConvertToOtherType() +
        ToolbarFlexBoxType.OPEN_BY_EXTERNAL_APP + ToolbarFlexBoxType.DETAIL

    //电子书单选功能列表,SAFE_BOX
    private val mEbookListInSafeBox = mCommonListInSafeBox +
        ToolbarFlexBoxType.OPEN_BY_EXTERNAL_APP + ToolbarFlexBoxType.DETAIL

    //普通文件单选功能列表,SAFE_BOX
    private val mNormalListInSafeBox = mCommonListInSafeBox +
        ToolbarFlexBoxType.OPEN_BY_EXTERNAL_APP + ToolbarFlexBoxType.DETAIL

    //压缩文件单选功能列表,SAFE_BOX
    private val mCompressedListInSafeBox = mCommonListInSafeBox +
        ToolbarFlexBoxType.ONLINE_UNCOMPRESS + ToolbarFlexBoxType.OPEN_BY_EXTERNAL_APP +
        ToolbarFlexBoxType.DETAIL

    // 多选文件列表,SAFE_BOX
    private val mMultiSelectListInSafeBox = listOf(
        ToolbarFlexBoxType.DOWNLOAD, ToolbarFlexBoxType.DELETE, ToolbarFlexBoxType.MOVE
    )

    //禁用文件功能列表
    private val mForbiddenList = listOf(ToolbarFlexBoxType.APPEAL, ToolbarFlexBoxType.DELETE)

    /**
     * Built per call instead of stored because online printing depends on the selected file; when
     * present, ONLINE_PRINT sits between the common entries and OPEN_BY_EXTERNAL_APP.
     */
    private fun getImageListInDocument(fileObject: FileObject) = mCommonListInDocument + checkAndGetOnlinePrint(fileObject) +
        ToolbarFlexBoxType.OPEN_BY_EXTERNAL_APP + ToolbarFlexBoxType.DETAIL

    /**
     * CONVERT_TO_OTHER_TYPE comes before ONLINE_PRINT. With both present the list has 10 entries,
     * so single-line mode shows DOWNLOAD, PUBLIC_SHARE, DELETE, RENAME and then MORE.
     */
    private fun getPDFListInDocument(fileObject: FileObject) = mCommonListInDocument + checkAndGetConvertToOtherType() +
        checkAndGetOnlinePrint(fileObject) + ToolbarFlexBoxType.OPEN_BY_EXTERNAL_APP + ToolbarFlexBoxType.DETAIL

    /**
     * Fallback for files that match no earlier branch; it holds the same entries as the image
     * list.
     */
    private fun getNormalListInDocument(fileObject: FileObject) = mCommonListInDocument + checkAndGetOnlinePrint(fileObject) +
        ToolbarFlexBoxType.OPEN_BY_EXTERNAL_APP + ToolbarFlexBoxType.DETAIL

    /**
     *  获取Toolbar显示列表的前半段
     *  @param launchToolbarSource 工具栏来源
     *  @param selectItemList 选中的文件列表
     *  @return 工具栏前半段展示的列表
     */
    fun getToolbarActionFirstPart(launchToolbarSource: LaunchToolbarSource, selectItemList: List<DocumentItem>?): List<ToolbarFlexBoxType> {
        // An empty selection, a null file object or an empty result ends here with an empty list,
        // so no MORE entry is produced.
        val handleList = handleToolbarActionList(launchToolbarSource, selectItemList)
        if (handleList.isEmpty()) {
            return handleList
        }

        // Read on every call, so a change to the setting takes effect on the next toolbar build.
        val multiLine = UserSettings.getIsToolbarMultiLine()

        val showList = arrayListOf<ToolbarFlexBoxType>()
        if (multiLine) {
            // Example: a document folder has 7 entries, and 7 is not above 10, so all of them
            // appear with no MORE.
            if (handleList.size > multiLineItemCount + 1) {
                showList.addAll(handleList.subList(0, multiLineItemCount))
                showList.add(ToolbarFlexBoxType.MORE)
            } else {
                showList.addAll(handleList)
            }
        } else {
            // The same folder in single-line mode has 7 > 5, so DOWNLOAD, PUBLIC_SHARE, DELETE and
            // RENAME are shown and MORE is added as the fifth item.
            if (handleList.size > singleLineItemCount + 1) {
                showList.addAll(handleList.subList(0, singleLineItemCount))
                showList.add(ToolbarFlexBoxType.MORE)
            } else {
                showList.addAll(handleList)
            }
        }

        // Copied into a read-only List so the caller does not hold the working ArrayList.
        return showList.toList()
    }

    /**
     *  获取Toolbar显示列表的后半段,即下拉列表
     *  @param launchToolbarSource 工具栏来源
     *  @param selectItemList 选中的文件列表
     *  @return 下拉列表
     */
    fun getToolbarActionRemainPart(launchToolbarSource: LaunchToolbarSource, selectItemList: List<DocumentItem>?): List<ToolbarFlexBoxType> {
        // Recomputed independently of getToolbarActionFirstPart, so the same selection must be
        // passed to both.
        val handleList = handleToolbarActionList(launchToolbarSource, selectItemList)
        if (handleList.isEmpty()) {
            return handleList
        }

        val multiLine = UserSettings.getIsToolbarMultiLine()

        val showList = arrayListOf<ToolbarFlexBoxType>()
        if (multiLine) {
            // Uses the same threshold test as the first part, so the drop-down is empty exactly
            // when no MORE was added. For the 7-entry folder in single-line mode it holds MOVE,
            // FAVORITE and DETAIL.
            if (handleList.size > multiLineItemCount + 1) {
                showList.addAll(handleList.subList(multiLineItemCount, handleList.size))
            }
        } else {
            if (handleList.size > singleLineItemCount + 1) {
                showList.addAll(handleList.subList(singleLineItemCount, handleList.size))
            }
        }
        return showList.toList()
    }

    private fun handleToolbarActionList(type: LaunchToolbarSource, selectItemList: List<DocumentItem>?): List<ToolbarFlexBoxType> {
        // A null or empty selection gives an empty list, which checkAndReplaceList returns as
        // empty.
        val list = if (selectItemList.isNullOrEmpty()) {
            emptyList()
        } else {
            // Exactly one item selects a per-file list; lastOrNull then returns that single item.
            if (selectItemList.size == 1) {
                if (type == LaunchToolbarSource.SAFE_BOX) {
                    handleSingleSelectToolbarActionListInSafeBox(selectItemList.lastOrNull())
                } else {
                    handleSingleSelectToolbarActionListInDocument(selectItemList.lastOrNull())
                }
            } else {
                // Two or more items use a multi-select list.
                if (type == LaunchToolbarSource.SAFE_BOX) {
                    handleMultiSelectToolbarActionListInSafeBox(selectItemList)
                } else {
                    handleMultiSelectToolbarActionListInDocument(selectItemList)
                }
            }
        }

        // Share and favorite substitution runs after the list is chosen, on every path.
        return checkAndReplaceList(list, selectItemList)

    }

    /**
     *  处理获取单选时的列表
     *  @param selectItem 选中的文件
     *  @return 单选列表
     */
    private fun handleSingleSelectToolbarActionListInDocument(selectItem: DocumentItem?): List<ToolbarFlexBoxType> {
        // A missing item or file object gives no actions.
        val fileObject = selectItem?.fileObject ?: return emptyList()

        // 禁止使用文件，只保留申诉和删除
        if (fileObject.isForbiddenUseFile()) {
            // The forbidden check runs before folder and type dispatch. So a forbidden file of any
            // kind gets only APPEAL and DELETE, which the later replacements leave unchanged.
            return mForbiddenList
        }

        // Branch order decides overlaps. Class checks for video, audio and image come before the
        // type-value checks, and the WPS and DingTalk checks come before the archive check. For
        // example, an image object gets the image list whatever flags follow.
        return if (fileObject.isFolder) {
            mFolderListInDocument
        } else if (fileObject is VideoFileObject) {
            mVideoListInDocument
        } else if (fileObject is AudioFileObject) {
            mAudioListInDocument
        } else if (fileObject is ImageFileObject) {
            getImageListInDocument(fileObject)
        } else if (fileObject.fileTypeValue == FileTypeEnum.ADOBE_PDF.value) {
            getPDFListInDocument(fileObject)
        } else if (fileObject.fileTypeValue == FileTypeEnum.EBOOK.value) {
            mEbookListInDocument
        } else if (fileObject.isKingsoftTypeFile) { //WPS文件，去掉一些系统功能，比如分享
            mKingOfficeListInDocument
        } else if (fileObject.isDingTalkTypeFile) { //钉钉文件，不能下载，不能使用系统多功能
            mDingTalkListInDocument
        } else if (fileObject.canUncompress()) {
            mCompressedListInDocument
        } else {
            getNormalListInDocument(fileObject)
        }
    }

    /**
     *  处理获取多选时的列表
     *  @param selectItemList 选中的文件
     *  @return 多选列表
     */
    private fun handleMultiSelectToolbarActionListInDocument(selectItemList: List<DocumentItem>?): List<ToolbarFlexBoxType> {
        return if (selectItemList.isNullOrEmpty()) {
            emptyList()
        } else {
            // One non-image item in the selection is enough to pick the general multi-select list.
            if (selectItemList.all { it.fileObject is ImageFileObject }) {
                mMultiSelectImageListInDocument
            } else {
                mMultiSelectListInDocument
            }
        }
    }

    /**
     *  处理获取单选时的列表-SAFE_BOX
     *  @param selectItem 选中的文件
     *  @return 单选列表-SAFE_BOX
     */
    private fun handleSingleSelectToolbarActionListInSafeBox(selectItem: DocumentItem?): List<ToolbarFlexBoxType> {
        // A missing item or file object gives no actions here as well.
        val fileObject = selectItem?.fileObject ?: return emptyList()

        // 禁止使用文件，只保留申诉和删除
        if (fileObject.isForbiddenUseFile()) {
            return mForbiddenList
        }

        // Unlike the document branch, there are no WPS or DingTalk cases here, so such files fall
        // through to the archive or normal safe-box list. No safe-box list contains PUBLIC_SHARE
        // or FAVORITE, so the later replacements change nothing for them.
        return if (fileObject.isFolder) {
            mFolderListInSafeBox
        } else if (fileObject is VideoFileObject) {
            mVideoListInSafeBox
        } else if (fileObject is AudioFileObject) {
            mAudioListInSafeBox
        } else if (fileObject is ImageFileObject) {
            mImageListInSafeBox
        } else if (fileObject.fileTypeValue == FileTypeEnum.ADOBE_PDF.value) {
            mPDFListInSafeBox
        } else if (fileObject.fileTypeValue == FileTypeEnum.EBOOK.value) {
            mEbookListInSafeBox
        } else if (fileObject.canUncompress()) {
            mCompressedListInSafeBox
        } else {
            mNormalListInSafeBox
        }
    }

    /**
     *  处理获取多选时的列表-SAFE_BOX
     *  @param selectItemList 选中的文件
     *  @return 多选列表-SAFE_BOX
     */
    private fun handleMultiSelectToolbarActionListInSafeBox(selectItemList: List<DocumentItem>?): List<ToolbarFlexBoxType> {
        // Any selection of two or more items returns the fixed DOWNLOAD, DELETE, MOVE list,
        // whatever the file kinds.
        return if (selectItemList.isNullOrEmpty()) {
            emptyList()
        } else {
            mMultiSelectListInSafeBox
        }
    }

    //听悟开关
    private fun getTingWuReport() =
        if (FileModuleApi.instance?.getSupportTingWu() == true) listOf(ToolbarFlexBoxType.TING_WU_REPORT) else emptyList()

    //检测并获取，转换为其他格式展示项
    private fun checkAndGetConvertToOtherType() =
        if (PhaModuleApi.instance?.enableScanText() == true) listOf(ToolbarFlexBoxType.CONVERT_TO_OTHER_TYPE)
        else emptyList()

    //检测并获取，在线打印展示项
    private fun checkAndGetOnlinePrint(fileObject: FileObject) =
        if (fileObject.supportOnlinePrint()) listOf(ToolbarFlexBoxType.ONLINE_PRINT)
        else emptyList()

    //检测并替换，根据选中文件的分享和收藏状态替换对应项
    private fun checkAndReplaceList(
        originalList: List<ToolbarFlexBoxType>, selectItemList: List<DocumentItem>?
    ): List<ToolbarFlexBoxType> {
        // Either input being empty yields empty, so the original list is never returned for an
        // empty selection.
        if (originalList.isEmpty() || selectItemList.isNullOrEmpty()) {
            return emptyList()
        }

        // PUBLIC_SHARE becomes PUBLIC_SHARE_FORBID_AND_APPEAL only for a single file that is
        // forbidden for privacy sharing; a multi-selection keeps PUBLIC_SHARE even if every file
        // is forbidden.
        val newList = originalList.replaceItem(checkSingleFileShare(selectItemList), ToolbarFlexBoxType.PUBLIC_SHARE,
            ToolbarFlexBoxType.PUBLIC_SHARE_FORBID_AND_APPEAL)

        // Unlike the public-share check, these apply to selections of any size but need every file
        // to match. With three files of which two are starred, FAVORITE stays; with all three
        // starred it becomes CANCEL_FAVORITE.
        val result = newList.replaceItem(selectItemList.all { it.fileObject.isForbiddenShareFile(ShareType.PRIVACY) },
            ToolbarFlexBoxType.PRIVATE_SHARE,ToolbarFlexBoxType.PRIVATE_SHARE_FORBID)
            .replaceItem(selectItemList.all { it.fileObject.isStarred },
                ToolbarFlexBoxType.FAVORITE, ToolbarFlexBoxType.CANCEL_FAVORITE)

        return result
    }

    // 仅单选时判断文件是否禁止分享
    private fun checkSingleFileShare(selectItemList: List<DocumentItem>) =
        if (selectItemList.size != 1) false else {
            // On a one-item list firstOrNull is that item, and a null result counts as not
            // forbidden.
            selectItemList.firstOrNull()?.fileObject?.isForbiddenShareFile(ShareType.PRIVACY) == true
        }

    /**
     * Replaces every occurrence of oldItem and keeps the order. When needReplace is false, or
     * oldItem is absent, the entries stay as they were.
     */
    private fun List<ToolbarFlexBoxType>.replaceItem(
        needReplace: Boolean,
        oldItem: ToolbarFlexBoxType,
        newItem: ToolbarFlexBoxType
    ) = if (needReplace) map { if (it == oldItem) newItem else it } else this

}
