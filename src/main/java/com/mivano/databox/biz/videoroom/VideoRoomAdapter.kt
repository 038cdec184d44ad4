/*
 * Binds video file objects into RecyclerView rows that use a layout supplied by a subclass. Each
 * row gets a rounded thumbnail, a name and a duration line. Taps go to onClickAvatarListener; long
 * presses and the more button open the file-operations sheet. After the synchronous bind, each row
 * sends an asynchronous transfer-task query. When the task is completed, the callback rewrites the
 * duration line with a downloaded marker. Both the bind and that callback read the shared data
 * list, which setData replaces wholesale.
 */
package com.mivano.databox.biz.videoroom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView

import com.mivano.databox.R
import com.mivano.databox.biz.videoroom.VideoRoomAdapter.Companion.VideoItemHolder
import com.mivano.databox.idl.`object`.file.VideoFileObject
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import unnamed.DensityUtil
import unnamed.DurationFormatter
import unnamed.TransferManager
import unnamed.TransferTask

abstract class VideoRoomAdapter(
    val data: MutableList<VideoFileObject> = mutableListOf(),
    var onClickAvatarListener: Consumer<VideoFileObject>? = null,
    var loadPositionListener: LoadPositionListener? = null
) : RecyclerView.Adapter<VideoItemHolder>() {

    companion object {
        const val DEFAULT_TIMEOUT_MILLIS = 30_000L
        const val COLUMN_COUNT = 6

        /**
         * ViewHolder实现类
         */
        class VideoItemHolder(item: View) : RecyclerView.ViewHolder(item) {
            val item: View = item
            val thumbnailView: ImageView = item.findViewById(R.id.ivVideo)
            val nameView: TextView = item.findViewById(R.id.tvName)
            val durationView: TextView = item.findViewById(R.id.tvDuration)
            val moreButton: View? = item.findViewById(R.id.btnMore)
        }
    }

    /**
     * The list is cleared first, so null or an empty list leaves the adapter empty.
     * notifyDataSetChanged then redraws every row.
     */
    fun setData(updateData: List<VideoFileObject>?) {
        data.clear()
        if (!updateData.isNullOrEmpty()) {
            data.addAll(updateData)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoItemHolder {
        return VideoItemHolder(
            LayoutInflater.from(parent.context)
                .inflate(getLayoutId(), parent, false)
        )
    }

    override fun onBindViewHolder(holder: VideoItemHolder, position: Int) {
        // A position past the end of data leaves the row unbound rather than throwing.
        if (position == RecyclerView.NO_POSITION || position >= data.size) return

        val video = data[position]

        // 通用的视频加载逻辑
        Glide.with(holder.item.context)
            .load(video.thumbnail)
            .transform(
                CenterCrop(),
                RoundedCorners(DensityUtil.dp2px(holder.item.context, 5f))
            )
            .into(holder.thumbnailView)

        holder.nameView.text = video.name ?: ""  // 将null值处理为空字符串
        // The line is first bound without the downloaded marker; queryTaskState may rebind it once
        // the task state arrives.
        bindDuration(video, holder, false)

        // 设置点击事件
        holder.item.setOnClickListener {
            onClickAvatarListener?.accept(video)
        }
        holder.item.setOnLongClickListener(
            VideoItemLongClickListener(
                video,
                holder,
            )
        )

        // The more button is optional in the layout, so rows without one get no listener.
        holder.moreButton?.setOnClickListener(MoreButtonClickListener(holder))

        // 通过查询传输任务的状态确定该视频是否已下载
        queryTaskState(holder, video, position)

        // 调用子类的具体实现
        bindItem(holder, position, video)
    }


    /**
     * 查询传输任务的状态并设置相关提示
     */
    private fun queryTaskState(holder: VideoItemHolder, video: VideoFileObject, position: Int) {
        TransferManager.getInstance().queryTask(
            video.fileId,
            object : TransferManager.TransferCallback<TransferTask> {
                override fun onSuccess(taskInfo: TransferTask?) {
                    // By the time the callback runs, the holder may have been recycled for another
                    // row. The identity check against data drops results for rows that no longer
                    // show this video.
                    val current = holder.adapterPosition
                    if (current == RecyclerView.NO_POSITION || data.getOrNull(current) !== video) return
                    // A null task, or any state other than COMPLETED, binds the line without the
                    // marker.
                    bindDuration(video, holder, TaskStateEnum.COMPLETED == taskInfo?.getTaskState())
                }

                override fun onFail(code: String, reason: String) {
                    // 错误时不需要做特殊处理
                }
            })
    }

    /**
     * 子类需要实现的抽象方法
     */
    abstract fun getLayoutId(): Int
    /**
     * Called last in onBindViewHolder, after the shared bindings and listeners, so a subclass can
     * override any of them.
     */
    abstract fun bindItem(holder: VideoItemHolder, position: Int, item: VideoFileObject)

    interface LoadPositionListener {
        fun onPositionLoaded(currentPosition: Int)
    }

    /**
     * Builds the duration line. For example, with playCursor 65 and duration 300 it gives
     * format(65) + " / " + format(300), and appends the downloaded string when isDownloaded is
     * true.
     */
    open fun bindDuration(
        videoFileObject: VideoFileObject,
        holder: VideoItemHolder,
        isDownloaded: Boolean
    ) {
        var currentDuration = ""
        if (videoFileObject.playCursor > 0) {
            // A failure while formatting the cursor only drops the prefix. A failure while
            // formatting duration below is not caught and propagates.
            currentDuration = try {
                "${DurationFormatter.format(videoFileObject.playCursor)} / "
            } catch (e: Exception) {
                ""
            }
        }
        var duration = currentDuration + DurationFormatter.format(videoFileObject.duration)
        if (isDownloaded) {
            duration += holder.item.context.getString(R.string.video_downloaded)
        }
        holder.durationView.text = duration
    }

    // 在条目视图中查找子视图
    open fun <T : View> findViewById2(holder: VideoItemHolder, id: Int): T? = holder.item.findViewById(id)
}
