/*
 * Shows video files and video compilations in the list layout. The icon refresh sets the
 * compilation marker and the super-HD badge by object type, then loads the thumbnail. The
 * second-info refresh writes either a compilation line or a watch-state line followed by the
 * duration. isShowCompilationNum is the holder's only state and is read on every second-info
 * refresh.
 */
package com.mivano.databox.intelligent.subpage.holder

import android.widget.ImageView
import android.widget.TextView
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.mediaplayer.TimeFormatter
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.idl.`object`.file.VideoCompilationObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filepages.document.adapter.holder.ListBaseViewHolder
import com.mivano.databox.intelligent.R
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.uikit.utils.ViewUtil
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class IntelligentVideoViewHolder : ListBaseViewHolder(null) {

    /**
     * When false, compilations show a hidden-count text instead of their video count.
     */
    var isShowCompilationNum = true

    override fun refreshIcon(helper: BaseViewHolder, item: DocumentItem, imageView: ImageView?) {

        // Both a context and an image view are required; without either, neither the badges nor
        // the thumbnail are updated.
        val context = helper.itemView.context ?: return
        if (imageView == null) return
        when (val fileObject = item.fileObject) {
            is VideoCompilationObject -> {
                helper.setVisible(R.id.iv_compilation, true)
                helper.setGone(R.id.ivVideoQuality, false)
            }
            is VideoFileObject -> {
                helper.setVisible(R.id.iv_compilation, false)
                // Only super-HD videos get the quality badge, with its icon taken from ViewUtil.
                if (fileObject.isSuperHDQualityVideo()) {
                    helper.setVisible(R.id.ivVideoQuality,true)
                    helper.setImageResource(R.id.ivVideoQuality, ViewUtil.getVideoQualitySuperHDIcon())
                } else {
                    helper.setGone(R.id.ivVideoQuality, false)
                }
            }
            else -> {
                // Other objects only hide the compilation marker; the quality badge is left as it
                // is.
                helper.setVisible(R.id.iv_compilation, false)
            }
        }

        // CenterCrop runs before RoundedCorners, so the 5dp corners are cut from the cropped
        // image. Nothing loads if no request builder is returned.
        GlideExt.buildGlideRequest(context)?.run {
            load(item.thumbnail)
                ?.transform(CenterCrop(), RoundedCorners(context.dp2px(5f)))
                ?.into(imageView)
        }
    }

    override fun refreshFileNormalSecondInfo(tvSecond: TextView?, documentItem: DocumentItem) {
        if (tvSecond == null) return
        var videoView = ""
        val context = tvSecond.context ?: return
        // Objects that are neither compilations nor videos leave tvSecond unchanged.
        when (val fileObject = documentItem.fileObject) {
            is VideoCompilationObject -> {
                videoView = if (isShowCompilationNum) {
                    context.getString(R.string.video_compilation_list_hint, fileObject.videoNums.toString())
                } else {
                    context.getString(R.string.video_hidden_compilation)
                }
                tvSecond.text = videoView
            }
            is VideoFileObject -> {
                val videoFileObject = fileObject as VideoFileObject
                val playCursor = videoFileObject.playCursor
                // Duration is floored at 1 so the percentage calculation never divides by zero.
                val videoDuration = videoFileObject.duration.coerceAtLeast(1)
                // For example, a cursor of 30000 against a duration of 120000 gives 25. A result
                // of 0 is raised to 1.
                val playPercentage = (playCursor * 100 / videoDuration).toInt().coerceAtLeast(1)
                // Unwatched means no cursor and no last-played value. A zero cursor that has a
                // last-played value falls through with a percentage of 1.
                if (playCursor == 0L && videoFileObject.lastPlayedAt.isNullOrEmpty()) {
                    videoView = context.getString(R.string.video_not_watched) + context.getString(R.string.video_divide)
                } else if (playPercentage in 0..99) {
                    // On failure the text built so far is kept
                    try {
                        videoView = context.getString(R.string.video_watched)
                        videoView += playPercentage
                        videoView += context.getString(R.string.video_percent)
                        videoView += context.getString(R.string.video_divide)
                    } catch (e: Exception) {
                    }
                } else {
                    // Reached at 100 or more, for example when the cursor equals the duration.
                    videoView = context.getString(R.string.video_watch_finished) + context.getString(R.string.video_divide)
                }

                // Every video branch ends with the formatted full duration appended.
                videoView += TimeFormatter.formatTime(videoFileObject.duration)
                tvSecond.text = videoView
            }
        }
    }

    override fun showNormalView(helper: BaseViewHolder, documentItem: DocumentItem) {
        // No super call here. Compilations hide the more button, and every other object shows it.
        when(documentItem.fileObject){
            is VideoCompilationObject -> {
                helper.setVisible(R.id.dt_file_more, false)
            }
            else -> {
                helper.setVisible(R.id.dt_file_more, true)
            }
        }
    }

}
