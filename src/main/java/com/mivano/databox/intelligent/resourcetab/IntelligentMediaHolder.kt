/*
 * Shows one row of videos in the aggregated intelligent view. The outer holder passes an
 * IntelligentMedia's video list and key to bindSecondData. Its secondHolder override inflates each
 * inner item and wraps it in MediaSecondHolder, which loads the thumbnail, sets the badges for a
 * compilation or a single video file, and fills the progress and second line through
 * renderVideoDuration. Clicks open VideoHiddenActivity for compilations; for files they open a
 * preview or, from the second line, the file's parent folder.
 */
package com.mivano.databox.intelligent.resourcetab

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.`object`.file.AbsVideoRoomObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoCompilationObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.intelligent.R
import com.mivano.databox.intelligent.constants.IntelligentTypeEnum
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.navigation.constants.schemeToPanRoute
import com.mivano.databox.uikit.utils.ViewUtil
import com.mivano.databox.videoroom.VideoHiddenActivity
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * 聚合模式下: 视频 item展示
 */
class IntelligentMediaHolder(itemView: View) : IntelligentRecycleViewHolder<AbsVideoRoomObject>(itemView) {

    companion object {
        /**
         * Child views are looked up once, at construction. Each id must exist in the inflated
         * layout, because assigning a missing view to these non-null fields throws.
         */
        class MediaSecondHolder(val itemView: View) : SecondAdapter.SecondHolder<AbsVideoRoomObject>(itemView) {
            val ivVideo: ImageView = itemView.findViewById(R.id.ivVideo)
            val layoutCompilation: ViewGroup = itemView.findViewById(R.id.layoutCompilation)
            val ivPlay: ImageView = itemView.findViewById(R.id.ivPlay)
            val tvName: TextView = itemView.findViewById(R.id.tvName)
            val tvDuration: TextView = itemView.findViewById(R.id.tvDuration)
            val tvSecond: TextView = itemView.findViewById(R.id.tvSecond)
            val ivVideoQuality: ImageView = itemView.findViewById(R.id.ivVideoQuality)

            override fun bindData(
                item: AbsVideoRoomObject?,
                position: Int,
                dataList: List<AbsVideoRoomObject>,
                key: String?
            ) {
                // A null item returns before any view is touched.
                item ?: return
                val context = itemView.context ?: return
                // buildGlideRequest may return null; the safe calls then skip loading. The
                // thumbnail is center-cropped first, then its corners are rounded by 5dp converted
                // to pixels.
                GlideExt.buildGlideRequest(context)
                    ?.load(item.thumbnail)
                    ?.transform(CenterCrop(), RoundedCorners(dp2px(context, 5f)))
                    ?.into(ivVideo)
                tvName.text = item.name ?: ""
                // Each branch sets layoutCompilation and ivPlay, so a recycled view does not keep
                // the previous item's icons. A compilation shows its badge instead of the play
                // icon.
                if (item is VideoCompilationObject) {
                    ivVideoQuality.visibility = View.GONE
                    layoutCompilation.visibility = View.VISIBLE
                    ivPlay.visibility = View.GONE
                } else if (item is VideoFileObject) {
                    // The quality badge is shown only for files flagged as super HD.
                    if (item.isSuperHDQualityVideo) {
                        ivVideoQuality.visibility = View.VISIBLE
                        ivVideoQuality.setImageResource(ViewUtil.getVideoQualitySuperHDIcon())
                    } else {
                        ivVideoQuality.visibility = View.GONE
                    }
                    layoutCompilation.visibility = View.GONE
                    ivPlay.visibility = View.VISIBLE
                } else {
                    layoutCompilation.visibility = View.GONE
                    ivPlay.visibility = View.VISIBLE
                }
                renderVideoDuration(item, this, key, context)
                // The listener is set on every bind and captures this item, dataList and key.
                RxUtil.setOnShakeProofClickListener(itemView) {
                    if (item is VideoCompilationObject) {
                        // subCategory is overwritten only when the key equals the TV type. Other
                        // keys leave the item as it is.
                        if (IntelligentTypeEnum.TYPE_TV.type == key) item.subCategory = IntelligentTypeEnum.TYPE_TV.type
                        VideoHiddenActivity.start(
                            context,
                            item
                        )
                    } else {
                        // Only the VideoFileObject entries of dataList go into the preview list,
                        // so compilations in the same row cannot be swiped to.
                        val previewObject = PreviewObject.buildPreviewObject(
                            item,
                            dataList.filterIsInstance<VideoFileObject>()
                        )
                        MainModuleApi.getInstance()?.nav2FilePreview(context, previewObject)
                    }
                }
            }

            /**
             * 渲染视频时长信息
             */
            fun renderVideoDuration(
                videoRoomObject: AbsVideoRoomObject,
                holder: MediaSecondHolder,
                key: String?,
                context: Context
            ) {
                // For a compilation the progress text is hidden and the second line shows the
                // video count. Its compound drawables are cleared because a recycled view may
                // still carry the chevron.
                if (videoRoomObject is VideoCompilationObject) {
                    holder.tvDuration.visibility = View.GONE
                    holder.tvSecond.text =
                        String.format(context.getString(R.string.video_compilation_list_hint), videoRoomObject.videoNums)
                    holder.tvSecond.setCompoundDrawables(null, null, null, null)//去除右侧图标
                } else if (videoRoomObject is VideoFileObject) {
                    holder.tvDuration.visibility = View.VISIBLE
                    // The value is whole-number progress, with duration raised to at least 1 to
                    // avoid dividing by zero and the result raised to at least 1. For example,
                    // cursor 30 and duration 120 give 3000/120 = 25. A cursor of 150 with duration
                    // 120 gives 125.
                    val percent = (videoRoomObject.playCursor.times(100) / videoRoomObject.duration.coerceAtLeast(1)
                        .toLong()).toInt().coerceAtLeast(1)
                    val tip: String = when {
                        // The item counts as unwatched only when the cursor is zero and
                        // lastPlayedAt is null or empty. A zero cursor with a play date reaches
                        // the next branch with percent 1.
                        videoRoomObject.playCursor == 0L && videoRoomObject.lastPlayedAt.isNullOrEmpty() -> context.getString(
                            R.string.video_not_watched
                        )
                        // Because percent is at least 1, this matches 1 to 99 and shows the
                        // watched label plus the number plus the percent suffix. If the suffix
                        // lookup throws, the suffix is dropped; if the label lookup throws, the
                        // text is empty. Values of 100 or more fall to the finished label.
                        percent in 0..99 -> {
                            try {
                                val watched = context.getString(R.string.video_watched) + percent
                                try {
                                    watched + context.getString(R.string.video_percent)
                                } catch (e: Exception) {
                                    watched
                                }
                            } catch (e: Exception) {
                                ""
                            }
                        }
                        else -> context.getString(R.string.video_watch_finished)
                    }
                    holder.tvDuration.text = tip
                    holder.tvSecond.text = videoRoomObject.fileFolderDisplay ?: ""
                    // The drawable is mutated before tinting so the tint stays on this copy.
                    val right = ContextCompat.getDrawable(context, R.drawable.ic_chevron_right)
                    val drawableRight = right?.mutate()?.apply {
                        setTint(ContextCompat.getColor(context, R.color.ui_context_tertiary))
                    }
                    // Bounds of 12dp square are set explicitly because setCompoundDrawables draws
                    // with the drawable's existing bounds.
                    val drawableSize = dp2px(context, 12f)
                    drawableRight?.setBounds(0, 0, drawableSize, drawableSize)
                    holder.tvSecond.setCompoundDrawables(null, null, drawableRight, null)
                }
                // A second-line click on a compilation does the same as the item click; for any
                // other item it opens the folder. Every click then sends the same fixed tracking
                // event.
                holder.tvSecond.setOnClickWithTracking {
                    if (videoRoomObject is VideoCompilationObject) {
                        if (IntelligentTypeEnum.TYPE_TV.type == key) videoRoomObject.subCategory = IntelligentTypeEnum.TYPE_TV.type
                        VideoHiddenActivity.start(
                            context,
                            videoRoomObject
                        )
                    } else {
                        openDirectory(videoRoomObject, context)
                    }
                    SpmUtil.click(
                        "smartdrive.b2976252",
                        "Page_smart_space",
                        "Button-click_recently_watching_list",
                    )
                }
            }

            /**
             * The browse route opens the file's parent folder as folderId and passes the file as
             * targetFileId. Nothing happens if getInstance returns null.
             */
            private fun openDirectory(item: FileObject, context: Context) {
                MainModuleApi.getInstance()
                    ?.navigate(
                        context,
                        "smartdrive://folder/browse".schemeToPanRoute(
                            mapOf(
                                "driveId" to item.driveId,
                                "folderId" to item.parentFileId,
                                "targetFileId" to item.fileId,
                            )
                        )
                    )
            }
        }
    }

    /**
     * The key travels with the list into each inner holder's bindData, where it decides the TV
     * marking.
     */
    fun bind(intelligentMedia: IntelligentMedia) {
        bindSecondData(intelligentMedia.videoObject, intelligentMedia.key)
    }

    /**
     * viewType is ignored, so every inner item uses the same layout. Inflating with attachToRoot
     * false leaves attaching to the adapter.
     */
    override fun SecondAdapter<AbsVideoRoomObject>.secondHolder(
        parent: ViewGroup,
        viewType: Int
    ): SecondAdapter.SecondHolder<AbsVideoRoomObject> {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_intelligent_model_video, parent, false)
        return MediaSecondHolder(itemView)
    }
}
