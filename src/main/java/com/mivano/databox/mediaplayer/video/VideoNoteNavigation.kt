package com.mivano.databox.mediaplayer.video

import android.content.Intent

import com.mivano.common.frame.navigation.FEATURE_NOTE
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject

// The control view's note actions. No video-note record, list or play page is held: notes are
// listed and made on the main screen's note tab, and the player keeps a note beside the video in
// its embedded editor (边看边记).

/**
 * 录制视频笔记：the main screen's note tab, where notes are made.
 */
@Suppress("UNUSED_PARAMETER")
internal fun VideoPlayerActivity.getRecordNoteIntent(timeStamp: Long?): Intent = noteTabIntent()

/**
 * 笔记列表：the main screen's note tab.
 */
@Suppress("UNUSED_PARAMETER")
internal fun VideoPlayerActivity.getNotesIntent(fileObject: VideoFileObject): Intent = noteTabIntent()

/**
 * 笔记播放：plays on from the note's position with the note editor beside the video.
 */
internal fun VideoPlayerActivity.showNoteList(position: Int) {
    iVideoPlayer?.seekTo(position)
    enterEmbedded()
}

// "extra_item_id" is the main screen's tab extra (MainActivity.EXTRA_ITEM_ID).
private fun VideoPlayerActivity.noteTabIntent(): Intent =
    Intent(this, MainModuleApi.getInstance()!!.mainActivityClass())
        .putExtra("extra_item_id", FEATURE_NOTE.itemId)
