package com.mivano.databox.mediaplayer.video

import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.mediaplayer.video.subtitle.SubtitleHelper
import com.mivano.databox.mediaplayer.video.util.PlayerLog

// The subtitle panel's options that carry no subtitle: the QR page, a drive file, a local file.
const val SUBTITLE_NON_MESSAGE_QR_CODE = "subtitle_qr_code"
const val SUBTITLE_NON_MESSAGE_ADD = "subtitle_add"
const val SUBTITLE_NON_MESSAGE_LOCAL = "subtitle_local"

// Where a subtitle pick was started from, for tracking.
const val ADD_SUBTITLE_FROM_SAA = "SAA"
const val ADD_SUBTITLE_FROM_VPA = "VPA"

const val Page_video_detail = "Page_video_detail"

/**
 * The file source that counts as playing from the video room.
 */
object VideoPlayFrom {
    @JvmField
    val MEDIA = FileSource.VIDEO_ROOM
}

enum class SelectModel { SINGLE_FILE }

enum class BlockTestMode { LOCAL }

/**
 * The tracking source of this play: where its data source came from.
 */
internal val VideoPlayerActivity.pointSource: String
    get() = dataSource.from.name

/**
 * Opens the drive file picker on the video's folder for a subtitle file; the pick returns with
 * requestCode.
 */
internal fun VideoPlayerActivity.startFavoriteSelector(entrance: String, requestCode: Int) {
    PlayerLog.info("选择云端字幕 $entrance")
    val fileObject = dataSource.current.fileObject
    MainModuleApi.getInstance()?.chooseSingleFile(
        this,
        fileObject.parentFileId ?: "root",
        fileObject.driveId,
        SubtitleHelper.SUBTITLE_FILE_EXTENSIONS,
        requestCode,
        BaseSelectModeEnum.MODE_SELECT_SUBTITLE_FILE
    )
}

/**
 * Opens the local file picker; the pick returns with requestCode.
 */
@Suppress("UNUSED_PARAMETER")
internal fun AccountModuleApi.nav2Selector(
    activity: VideoPlayerActivity,
    requestCode: Int,
    currentPage: String,
    entrance: String,
    selectModel: SelectModel,
    blockTestMode: BlockTestMode,
    selectedList: ArrayList<String>,
    pointSource: String,
) {
    PlayerLog.info("选择本地字幕 $currentPage $entrance $pointSource")
    MainModuleApi.getInstance()?.startLocalFileSelectListActivityForResult(
        activity,
        null,
        selectModel == SelectModel.SINGLE_FILE,
        null,
        SubtitleHelper.SUBTITLE_FILE_EXTENSIONS,
        requestCode = requestCode
    )
}
