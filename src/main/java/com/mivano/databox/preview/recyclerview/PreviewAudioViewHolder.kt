/*
 * Binds one audio page of the preview list. It draws the item's audio details into AudioInfoView
 * and sets the play button to open the audio player, passing every audio file in the current
 * preview list. Items that are null or not audio are reported instead of bound.
 */
package com.mivano.databox.preview.recyclerview

import android.view.View
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.DebugUtil
import com.mivano.databox.exchanger.moduleinterface.MediaPlayerModuleApi
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mediaplayer.music.AudioInfoView
import com.mivano.databox.preview.R
import com.mivano.databox.preview.data.PreviewDataCenter

class PreviewAudioViewHolder(callback: PreviewAdapter.PreviewAdapterCallback?) :
    BasePreviewViewHolder(callback) {

    override fun convert(
        helper: BaseViewHolder,
        item: PreviewItemObject?,
        adapter: PreviewAdapter,
        onItemClickListener: BaseQuickAdapter.OnItemClickListener?
    ) {
        // The base binding runs first, and the audio-specific views are filled in after it.
        super.convert(helper, item, adapter, onItemClickListener)
        if (item != null) {
            val fileObject: FileObject = item.getFileObject()
            if (fileObject is AudioFileObject) {
                val audioFileObject: AudioFileObject = fileObject
                // The layout's audioInfoView must be an AudioInfoView, or this cast throws.
                val audioInfoView = helper.getView<View>(R.id.audioInfoView) as AudioInfoView
                audioInfoView.renderInfo(audioFileObject)
                // The listener captures this bind's audioFileObject, and binding the holder again
                // replaces it.
                helper.getView<View>(R.id.btn_play).setOnClickWithTracking { v ->
                    if (audioFileObject.isFromShare) {
                        CustomToast.showToast(R.string.share_receive_audio_file_can_not_play)
                        return@setOnClickWithTracking
                    }
                    // The preview list is read when the button is clicked, not when the view is
                    // bound. If it is null, or the player module is unavailable, the click does
                    // nothing.
                    val previewObject = PreviewDataCenter.getInstance().previewObject
                    if (previewObject != null) { // 打开多媒体
                        val mediaPlayerModuleApi: MediaPlayerModuleApi? =
                            MediaPlayerModuleApi.getInstance()
                        if (mediaPlayerModuleApi != null) {
                            val previewItemObjectList: List<PreviewItemObject> =
                                previewObject.previewItemObjectList
                            // The file objects are collected first, then only the AudioFileObject
                            // instances are kept, in order. For example, image, audio A, video,
                            // audio B becomes the playlist [A, B].
                            val fileObjectList: MutableList<FileObject?> = ArrayList()
                            for (previewItemObject in previewItemObjectList) {
                                fileObjectList.add(previewItemObject.getFileObject())
                            }
                            val audioFileObjectList: MutableList<AudioFileObject> = ArrayList()
                            for (fileObject1 in fileObjectList) {
                                if (fileObject1 is AudioFileObject) {
                                    audioFileObjectList.add(fileObject1)
                                }
                            }
                            // The clicked file is passed separately so the player can start from
                            // it within the playlist.
                            mediaPlayerModuleApi.openAudioPlayerActivity(
                                v.context,
                                audioFileObject,
                                audioFileObjectList
                            )
                        }
                    }
                }
            } else { // 不是音频
                // The view is left unbound, and the wrong type is reported and traced with its
                // file type and extension.
                DebugUtil.throwWhenDebug("preview bind view with error type object")
                ExceptionUtil.report("preview bind view with error type object")
                TraceUtil.trace(
                    "PreviewAudioViewHolder",
                    "preview bind view with error type object",
                    "fileType = ",
                    item.fileObject.fileTypeValue,
                    ", extension = ",
                    item.fileObject.fileExtension
                )
            }
        } else {
            // A null item has no file object to trace, so it is only reported.
            DebugUtil.throwWhenDebug("preview bind view with error type object")
            ExceptionUtil.report("preview bind view with error type object")
        }
    }

    /**
     * Audio pages need no work when attached.
     */
    override fun attached(helper: BaseViewHolder, item: PreviewItemObject, position: Int) {}
}
