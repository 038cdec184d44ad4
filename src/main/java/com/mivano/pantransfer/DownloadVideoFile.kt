/*
 * Downloads a video at a chosen quality. It resolves a save path specific to that quality and
 * records the quality identifier, path, file name and expected size in the task's extra data. It
 * then creates a download task tagged tag_file_download with type download. If no path resolves, a
 * toast is shown and no task is created. On success, a toast confirms the download was added.
 */
package com.mivano.pantransfer

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.downloadcache.expectSize
import com.mivano.databox.downloadcache.getVideoSavePath
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.video.VideoQualityLevel
import com.mivano.databox.library.widgets.CustomToast
import java.io.File

/**
 * 按指定清晰度下载视频文件，extras中带上清晰度、保存路径、文件名和预期大小
 */
suspend fun TaskManager.downloadVideoFile(
    qualityLevel: VideoQualityLevel,
    fileObject: VideoFileObject,
) {
    val extraData = hashMapOf<String, String>().apply {
        this["transcode_video_quality_identifier"] = qualityLevel.downloadIdentifier
    }
    val videoPath = fileObject.getVideoSavePath(qualityLevel)
    // This check comes before the remaining extras are filled, so File and expectSize are never
    // reached with a null path.
    if (videoPath == null) {
        CustomToast.showToast(ContextUtils.getString(R.string.get_download_path_failed))
        return
    }
    // The name is the last segment of the path. For example, "/a/b/clip.mp4" gives "clip.mp4".
    val videoName = File(videoPath).name
    val expectSize = fileObject.expectSize(qualityLevel)
    extraData["transcode_video_quality_file_path"] = videoPath
    extraData["transcode_video_quality_file_name"] = videoName
    // The size is stored as a decimal string because the extras map holds only strings.
    extraData["transcode_video_quality_expect_size"] = expectSize.toString()

    val taskCreateParam = fileObject.createTaskCreateParam(videoPath,
            "tag_file_download", "download", extraData)
    createDownloadTask(fileObject, taskCreateParam, object : TaskCommonListener<String> {
        override fun onSuccess(data: String?) {
            CustomToast.showToast(ContextUtils.getContext().getString(R.string.file_action_video_download_added))
        }

        override fun onFail(code: String, reason: String) {
        }
    })
}
