/*
 * Binds each FileModel of a memory story into a page showing a blurred background, the main image,
 * the capture month and day, the city and district, and the named face groups found in the photo.
 * The main image goes through MemoryImageTarget and is guarded by a timestamp tag, so a recycled
 * view ignores late results. Long press and the touch release that follows, face clicks and
 * location clicks are forwarded to MemoryActionListener. setItems replaces the whole list and
 * redraws every page.
 */
package com.mivano.databox.biz.discovery.memories

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivano.databox.R
import com.mivano.databox.glide.GaussBlur
import com.mivano.databox.idl.model.AimsItemStory
import com.mivano.databox.idl.model.FileModel
import com.mivano.databox.idl.`object`.file.ThumbnailSizeTypeEnum
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.bumptech.glide.Glide

import java.util.Calendar
import java.util.Date

import unnamed.AlbumBackupManager
import unnamed.AnalyticsTracker
import unnamed.FileObjectUtils
import unnamed.MemoryReadTracker
import unnamed.TimeFormatUtil

open class BrowseMemoryAdapter(
    private val story: AimsItemStory,
    val listener: MemoryActionListener
) : RecyclerView.Adapter<BaseViewHolder>(), MemoryImageFacesAdapter.FaceClickListener {
    /**
     * Replaced wholesale by setItems and empty until then, so getItemCount is zero before the
     * first call.
     */
    private var items: List<FileModel> = emptyList()

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val context = holder.itemView.context
        val item = items[position]
        val url =
            FileObjectUtils.getFileUrl(AlbumBackupManager.getInstance().driveId, item.fileId)

        // The background mask loads the full file URL through GaussBlur, and the placeholder
        // drawable shows while that load runs.
        Glide.with(context)
            .load(url)
            .placeholder(R.drawable.memory_image_bg_placeholder)
            .transform(GaussBlur(context, blurRadius = 0.1f))
            .into(holder.getView(R.id.memory_iv_mask) as ImageView)

        val imageView = holder.getView(R.id.memory_detail_image_view) as ImageView
        //设置不裁剪
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER

        // 长按相关的事件控制
        imageView.setOnLongClickListener {
            listener.onItemLongPress(item)
            imageView.tag = true
            true
        }

        // Returning false leaves the event unconsumed so long-click detection still runs. On UP or
        // CANCEL after a long press, onTouchRelease fires once and the mark is cleared.
        imageView.setOnTouchListener { view, motionEvent ->
            if (motionEvent?.action == MotionEvent.ACTION_UP ||
                motionEvent?.action == MotionEvent.ACTION_CANCEL
            ) {
                if (imageView.tag == true) {
                    listener.onTouchRelease()
                    imageView.tag = false
                }
            }
            false
        }

        // 加载大图
        bindImage(holder, item)

        // 绑定日期
        bindDate(holder, item)

        // 绑定地点
        bindLocation(holder, item)

        // 绑定人脸
        bindFaces(holder, item)
    }

    private fun bindImage(holder: BaseViewHolder, item: FileModel) {
        val imageView = holder.getView(R.id.memory_detail_image_view) as ImageView

        // The bind time is this bind's token; a later bind of the same view overwrites it.
        val timeStamp = System.currentTimeMillis()

        val originalUrl =
            FileObjectUtils.getFileUrl(AlbumBackupManager.getInstance().driveId, item.fileId)

        // 加载其余数据
        val thumbUrl = FileObjectUtils.getThumbnailUrl(
            AlbumBackupManager.getInstance().driveId,
            item.fileId,
            ThumbnailSizeTypeEnum.BIG
        )

        // 给视图加个tag(作用类似 CAS), 用来判断图片是否已经被 recyclerview 回收。
        imageView.setTag(R.id.memory_iv_timestamp_ts, timeStamp)

        // The original file is loaded first. MemoryImageTarget then loads thumbUrl, with that
        // result as its placeholder, only if the token still matches.
        Glide.with(holder.itemView)
            .load(originalUrl)
            .into(MemoryImageTarget(imageView, timeStamp, holder, thumbUrl))
    }

    private fun bindDate(holder: BaseViewHolder, item: FileModel) {
        val monthTextView = holder.getView(R.id.memory_image_month_tv) as TextView
        val dayTextView = holder.getView(R.id.memory_image_day_tv) as TextView

        val dateView = holder.getView(R.id.memory_image_date_view)
        // With no capture time the date block is hidden but keeps its space (INVISIBLE), whereas a
        // missing city uses GONE.
        if (item.imageMediaMetaData?.time == null) {
            dateView.visibility = View.INVISIBLE
            return
        } else {
            dateView.visibility = View.VISIBLE
        }

        val cal = Calendar.getInstance()

        // Converted to epoch milliseconds because Date expects that unit.
        val time: Long = TimeFormatUtil.toMillis(item.imageMediaMetaData!!.time)
        cal.time = Date(time)

        // Calendar.MONTH is zero-based, so a March date yields 2 and is shown as 3 through the
        // date_parse_month format string.
        monthTextView.text =
            String.format(
                holder.itemView.context.getString(R.string.date_parse_month),
                cal[Calendar.MONTH] + 1
            )
        dayTextView.text = cal[Calendar.DAY_OF_MONTH].toString()
    }

    private fun bindFaces(holder: BaseViewHolder, item: FileModel) {
        val facesRecyclerView =
            holder.getView(R.id.memory_faces_recycler_view) as RecyclerView
        // Vertical with reverseLayout true, so the first face is laid out at the bottom and later
        // ones stack upward.
        facesRecyclerView.layoutManager =
            LinearLayoutManager(holder.itemView.context, RecyclerView.VERTICAL, true)
        // 复用的视图已带有间距装饰，避免重复叠加
        if (facesRecyclerView.itemDecorationCount == 0) {
            // The offset is in pixels.
            facesRecyclerView.addItemDecoration(FaceItemDecoration(8))
        }

        // A new adapter is made on every bind. Passing this adapter as the FaceClickListener
        // routes face clicks to onFaceClicked.
        val facesAdapter = MemoryImageFacesAdapter(story, this)
        facesRecyclerView.adapter = facesAdapter

        // 只展示有人名的组
        val faceGroupIds =
            item.imageMediaMetaData?.facesThumbnail?.map { it.faceGroupId } ?: emptyList()

        // 根据faceGroupId去 MemoryReadTracker 中去数据
        val faceGroups = MemoryReadTracker
            .getFaceGroups()
            .filter {
                faceGroupIds.contains(it.groupId) && it.groupName?.trim()?.isNotEmpty() == true
            }

        facesAdapter.replaceData(faceGroups)

        // INVISIBLE keeps the list's space in the layout when there are no named faces.
        facesRecyclerView.visibility =
            if (faceGroups.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    private fun bindLocation(holder: BaseViewHolder, item: FileModel) {
        val locationView = holder.getView(R.id.memory_location_view)
        // Without a city the whole location row is removed from the layout (GONE).
        if (item.imageMediaMetaData?.city == null) {
            locationView.visibility = View.GONE
            return
        } else {
            locationView.visibility = View.VISIBLE
        }

        val locationTextView = holder.getView(R.id.memory_location_tv) as TextView
        var locationName = item.imageMediaMetaData!!.city
        // The district is appended after a full-width comma, e.g. city "X" and district "Y" show
        // as "X，Y"; a city alone is shown as is.
        if (item.imageMediaMetaData.district != null) {
            locationName += "，${item.imageMediaMetaData.district}"
        }
        locationTextView.text = locationName

        locationView.setOnClickListener {
            // Props are copied into a new mutable map on each click, so adding location_name does
            // not change the map MemoryReadTracker returned.
            val props = MemoryReadTracker.getTrackingProps(story).toMutableMap()
            props["location_name"] = locationName

            AnalyticsTracker.trackEvent(
                "smartdrive.b85536516",
                "Page_memory",
                "Button-click_location",
                props
            )
            // After the event is tracked, the click is passed on to the listener.
            listener.onSelectionChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_memory_image, parent, false))
    }

    fun setItems(items: List<FileModel>) {
        this.items = items
        // Rebinds every page, which also restarts all image loads and resets every timestamp
        // token.
        notifyDataSetChanged()
    }

    interface MemoryActionListener {
        fun onRefresh()
        fun onSelectionChanged()
        fun onSelectAll()
        fun onItemLongPress(fileObject: FileModel)
        fun onTouchRelease()
    }


    /**
     * Adds space pixels below each face view except the one at adapter position 0.
     */
    inner class FaceItemDecoration(val space: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.getChildAdapterPosition(view) != 0) outRect.bottom = space else outRect.bottom =
                0
        }
    }

    /**
     * Any face click inside a page asks the listener to refresh.
     */
    override fun onFaceClicked() {
        listener.onRefresh()
    }
}
