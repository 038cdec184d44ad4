/*
 * Feeds a RecyclerView that shows a shared album either as a flat photo grid or as moments, where
 * each moment is a header row with its own nested photo grid. setData replaces the rows and
 * rebuilds imageGridObject, the flat list of selectable photos, grouped by the current showMode.
 * Selection state lives in selectedData and is shared with every nested MomentAdapter through
 * momentAdapterListener, so both levels read and write one set. setMultipleMode switches selection
 * mode on or off; while it is on, taps toggle photos in selectedData and each change reports the
 * selected and total counts to the listener. onAttachedToRecyclerView must run before
 * onCreateViewHolder, because it creates the inflater.
 */
package com.mivano.databox.photos.sharedalbum

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.buildGlideRequest
import com.mivano.common.util.DateUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.R
import com.mivano.databox.photos.albumdetails.AlbumDetailsShowMode
import com.mivano.databox.photos.event.album.sharedalbum.AlbumDataReadyEvent
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject
import com.mivano.databox.photos.recyclerview.model.AlbumImageGridObject
import com.mivano.databox.photos.util.AlbumSettings
import com.mivano.databox.photos.widgets.decorations.GridLayoutDecoration
import com.mivano.databox.uikit.widgets.CommonIndicator
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The listener is nullable; when it is null, every callback below is skipped and long clicks
 * return false.
 */
class SharedAlbumDetailsAdapter(val listener: SharedAlbumDetailsListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onAttachedToRecyclerView; creating a holder before the adapter is attached throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inflater: LayoutInflater
    /**
     * Adapter positions index this list. Iterating a CopyOnWriteArrayList walks a snapshot, so
     * deletedMoment can remove rows inside its loop without a ConcurrentModificationException.
     */
    val data: CopyOnWriteArrayList<AbstractAlbumItemObject> = CopyOnWriteArrayList()
    /**
     * Every selectable photo, flattened out of data. Its size is the total reported to the
     * listener, and it is what select-all adds.
     */
    private val imageGridObject: MutableList<AlbumImageGridObject> = mutableListOf()
    /**
     * Decides how fillImageGridObject flattens the rows, so a new mode only affects grouping from
     * the next setData onward.
     */
    var showMode: AlbumDetailsShowMode = AlbumSettings.getSharedAlbumShowMode()
        private set
    private var isMultiple = false
    /**
     * A set, so selecting the same photo twice counts once. getSelectedItems returns it directly,
     * so callers see its live contents.
     */
    private val selectedData = mutableSetOf<AlbumImageGridObject>()
    private var isUnselectedIconShow = false
    private val itemDecoration = GridLayoutDecoration(4, true)
    private var isCreator = false

    /**
     * No notify is sent, so the delete entry's visibility changes only on moment rows bound after
     * this call.
     */
    fun setCreator(value: Boolean) {
        isCreator = value
    }

    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so that binding can prefer the RecyclerView's context over the item view's.
        this.recyclerView = recyclerView
        inflater = LayoutInflater.from(recyclerView.context)
    }

    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        // The item decides its own row type; onCreateViewHolder treats 1 as a photo row and any
        // other value as a moment row.
        return item.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 1 为图片条目，其余为动态条目
        if (viewType == 1) {
            val view = inflater.inflate(R.layout.item_album_details, parent, false)
            return PhotoViewHolder(view)
        } else {
            // Any other type gets a moment holder; bindMomentViewHolder then does nothing if the
            // item is not a SharedAlbumMomentTypeObject.
            val view = inflater.inflate(R.layout.item_moment_view, parent, false)
            return MomentViewHolder(view)
        }
    }

    /**
     * Only stores the mode. It neither rebinds rows nor regroups imageGridObject; that happens at
     * the next setData.
     */
    fun changeShowMode(showMode: AlbumDetailsShowMode) {
        if (this.showMode == showMode) {
            return
        }
        this.showMode = showMode
    }

    /**
     * Returns true when the new list is shorter than the old one: 10 rows replaced by 7 gives
     * true, and 7 replaced by 7 gives false. Both lists are cleared first so imageGridObject does
     * not pile up across calls; selectedData is left as it is.
     */
    fun setData(data: List<AbstractAlbumItemObject>): Boolean {
        val len = this.data.size
        this.data.clear()
        imageGridObject.clear()
        this.data.addAll(data)
        fillImageGridObject(data)

        // The total may have changed, so in multi mode the counts are reported again.
        if (isMultiple) {
            onChangeSelectedQuantity()
        }
        // Posted before the rows are redrawn, and it carries the mode that was used for grouping.
        RxBusUtil.send(AlbumDataReadyEvent(showMode))
        notifyDataSetChanged()
        return data.size < len
    }

    /**
     * In LIST mode each photo is itself a row. In MOMENT mode the photos are nested inside each
     * moment. In any other mode nothing is added, so select-all selects nothing and the total is
     * 0. This appends without clearing, so callers must clear first, as setData does.
     */
    fun fillImageGridObject(data: List<AbstractAlbumItemObject>) {
        if (showMode == AlbumDetailsShowMode.LIST) {
            data.forEach {
                if (it is AlbumImageGridObject) {
                    imageGridObject.add(it)
                }
            }
        } else if (showMode == AlbumDetailsShowMode.MOMENT) {
            data.forEach {
                if (it is SharedAlbumMomentTypeObject) {
                    imageGridObject.addAll(it.imageObjects)
                }
            }
        }
    }

    fun getData(): Collection<AbstractAlbumItemObject> = data

    fun getSelectedItems(): Set<AlbumImageGridObject> {
        return selectedData
    }

    fun isMultipleMode() = isMultiple

    fun assertCreator() = isCreator

    /**
     * Returns false and leaves the selection alone when the mode does not change. Otherwise it
     * clears any earlier picks and can preselect itemOfSelected. For example, a long press on
     * photo P with nothing selected gives selectedData = {P}, and in LIST mode only P's row is
     * redrawn.
     */
    fun setMultipleMode(isMultiple: Boolean, itemOfSelected: AlbumImageGridObject? = null): Boolean {
        if (isMultiple == this.isMultiple) {
            return false
        }
        this.isMultiple = isMultiple
        val hasChecked: Boolean = selectedData.isNotEmpty()
        if (hasChecked) {
            selectedData.clear()
        }
        // 选中传递进来的item
        if (itemOfSelected != null) {
            selectedData.add(itemOfSelected)
            // A single-row update is enough only when nothing was cleared; otherwise the full
            // redraw below covers both the cleared rows and the new pick.
            if (!hasChecked) {
                if (showMode == AlbumDetailsShowMode.LIST) {
                    // This works in LIST mode because the photo is itself a row, so indexOf
                    // returns its adapter position.
                    notifyItemChanged(data.indexOf(itemOfSelected))
                } else if (showMode == AlbumDetailsShowMode.MOMENT) {
                    // TODO 只更新item而不刷新整个页面
                    notifyDataSetChanged()
                }
            }
        }

        if (hasChecked) {
            notifyDataSetChanged()
        }
        // Counts are reported only when entering multi mode; leaving it sends nothing.
        if (isMultiple) {
            onChangeSelectedQuantity()
        }
        return true
    }

    /**
     * Because selectedData is a set, photos that were already picked stay counted once. With 12
     * photos, selecting all reports (12, 12).
     */
    fun setAllItemSelected(isSelected: Boolean) {
        if (isSelected) {
            selectedData.addAll(imageGridObject)
        } else {
            selectedData.clear()
        }
        notifyDataSetChanged()
        onChangeSelectedQuantity()
    }

    /**
     * Reports the selected count and the flattened total, for example (3, 12).
     */
    private fun onChangeSelectedQuantity() {
        listener?.onChangeSelectedQuantity(selectedData.size, imageGridObject.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PhotoViewHolder) {
            bindPhotoViewHolder(position, holder)
        } else if (holder is MomentViewHolder) {
            bindMomentViewHolder(position, holder)
        }
    }

    /**
     * Binds nothing when the row is not a moment or the moment has no images.
     */
    fun bindMomentViewHolder(position: Int, holder: MomentViewHolder) {
        val item = data[position]
        val momentItem = (item as? SharedAlbumMomentTypeObject) ?: return
        val context = (recyclerView?.context ?: holder.itemView.context) ?: return
        if (momentItem.imageObjects.isEmpty()) {
            return
        }
        holder.momentName.text = momentItem.creatorInfo?.displayName
        holder.momentTime.text = formatTime(context, momentItem.createAt)
        context.buildGlideRequest()?.load(momentItem.creatorInfo?.avatar)
                ?.placeholder(R.drawable.default_avatar)
                ?.circleCrop()?.into(holder.momentAvatar)
        // Each bind creates a new GridLayoutManager and MomentAdapter, and the span count is read
        // from resources.
        holder.momentFiles.layoutManager = GridLayoutManager(holder.itemView.context, context.resources.getInteger(R.integer.album_standard_view_span_count), GridLayoutManager.VERTICAL, false)
        // Removing before adding stops a recycled holder from getting the shared decoration twice.
        holder.momentFiles.removeItemDecoration(itemDecoration)
        holder.momentFiles.addItemDecoration(itemDecoration)
        // Passing momentAdapterListener lets the nested grid use this adapter's selection set and
        // mode.
        holder.momentFiles.adapter = MomentAdapter(context, momentItem.imageObjects, momentAdapterListener)
        // 相册创建者或动态发布者可见删除入口
        holder.momentMore.visibility = if (this.isCreator || momentItem.creatorInfo?.userId == AccountModuleApi.instance.getUserId()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.momentMore.setOnClickWithTracking {
            // Only passes the id on; this adapter drops the row when deletedMoment is called with
            // it.
            listener?.onClickDeleteMoment(momentItem.momentId)
        }
    }

    fun formatTime(context: Context, time: Long): String {
        return DateUtil.formatTime(context, time)
    }

    /**
     * Bridges nested MomentAdapters to this adapter's selection state, multi-mode flag and
     * listener.
     */
    private val momentAdapterListener = object : MomentAdapter.MomentAdapterListener {

        override fun clickItem(item: AlbumImageGridObject) {
            listener?.clickItem(item)
        }

        override fun onChangeSelectedQuantity() {
            listener?.onChangeSelectedQuantity(selectedData.size, imageGridObject.size)
        }

        override fun isMultiMode(): Boolean {
            return isMultipleMode()
        }

        // Returns whether the item had been selected, so the caller can tell a deselect from a
        // select.
        override fun removeData(item: AlbumImageGridObject): Boolean {
            return selectedData.remove(item)
        }

        override fun addData(item: AlbumImageGridObject) {
            selectedData.add(item)
        }

        override fun containsItem(item: AlbumImageGridObject): Boolean {
            return selectedData.contains(item)
        }

        override fun isUnselectedIconShow(): Boolean {
            return this@SharedAlbumDetailsAdapter.isUnselectedIconShow
        }

        override fun longClickItem(item: AlbumImageGridObject, position: Int): Boolean {
            return listener?.longClickItem(item, position) ?: false
        }
    }

    fun bindPhotoViewHolder(position: Int, holder: PhotoViewHolder) {
        val item = data[position]
        // The item is stored as a tag so the click handlers read the holder's current item instead
        // of one captured when they were first set.
        holder.itemView.setTag(R.id.tag_item_data, item)
        holder.itemView.setOnClickWithTracking {
            val tagItem = it.getTag(R.id.tag_item_data) as? AlbumImageGridObject ?: return@setOnClickWithTracking
            if (isMultiple) {
                // remove returning true means the photo was selected, so this tap deselects it.
                // Otherwise the listener may veto the selection; it receives the count before
                // adding. For example, with 9 selected and a listener that rejects at 9, the tap
                // returns with no change and no notification.
                if (!selectedData.remove(tagItem)) {
                    // 未被选中，说明要执行选中操作，检查是否可以选中
                    listener?.let {
                        if (it.interceptSelectPhoto(tagItem, selectedData.size)) {
                            return@setOnClickWithTracking
                        }
                    }
                    selectedData.add(tagItem)
                }
                notifyItemChanged(data.indexOf(tagItem))
                onChangeSelectedQuantity()
            } else {
                listener?.clickItem(tagItem)
            }
        }

        holder.itemView.setOnLongClickListener longClick@ {
            // A tag that is not a photo consumes the long press by returning true.
            val tagItem = it.getTag(R.id.tag_item_data) as? AlbumImageGridObject ?: return@longClick true
            // position is the value captured when the row was bound.
            return@longClick listener?.longClickItem(tagItem, position) ?: false
        }
        (item as? AlbumImageGridObject)?.let {
            val context = recyclerView?.context ?: holder.itemView.context
            // Glide加载图片
            context.buildGlideRequest()
                    ?.load(it.imageItemWrapObject.fileObject?.thumbnail)
                    ?.error(it.imageItemWrapObject.fileObject?.iconResId)
                    ?.placeholder(R.color.ui_divider_tertiary)
                    ?.transition(DrawableTransitionOptions.withCrossFade())
                    ?.into(holder.imgPhoto)

            // 视频时长展示
            if (it.imageItemWrapObject.isVideo) {
                val file = it.imageItemWrapObject.fileObject
                // A video with no file, or with a forbidden file, hides its duration label.
                if (file == null || file.isForbiddenUseFile) {
                    holder.tvVideoDuration.visibility = View.GONE
                    holder.imgVideoDuration.visibility = View.GONE
                } else {
                    holder.tvVideoDuration.visibility = View.VISIBLE
                    holder.imgVideoDuration.visibility = View.VISIBLE
                    holder.tvVideoDuration.text = DateUtil.formatVideoTime(it.imageItemWrapObject.duration)
                }
            } else {
                holder.tvVideoDuration.visibility = View.GONE
                holder.imgVideoDuration.visibility = View.GONE
            }
        }

        // In multi mode a selected photo shows the overlay and a tick. An unselected photo keeps
        // the overlay INVISIBLE, so it still takes up space, and shows an empty indicator only
        // when isUnselectedIconShow is true. Outside multi mode both are hidden.
        if (isMultiple) {
            if (selectedData.contains(item)) {
                holder.fgPhoto.visibility = View.VISIBLE
                holder.imgSelected.visibility = View.VISIBLE
                holder.imgSelected.updateViewType("tick_border")
            } else {
                if (isUnselectedIconShow) {
                    holder.fgPhoto.visibility = View.INVISIBLE
                    holder.imgSelected.visibility = View.VISIBLE
                    holder.imgSelected.updateViewType("bright_empty_with_shadow")
                } else {
                    holder.fgPhoto.visibility = View.INVISIBLE
                    holder.imgSelected.visibility = View.GONE
                }
            }
        } else {
            holder.fgPhoto.visibility = View.INVISIBLE
            holder.imgSelected.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    interface SharedAlbumDetailsListener {
        fun clickItem(item: AlbumImageGridObject)
        fun longClickItem(item: AlbumImageGridObject, position: Int): Boolean
        fun onChangeSelectedQuantity(selectedQuantity: Int, dataQuantity: Int)
        fun onClickDeleteMoment(momentId: String)
        /**
         * Defaults to false, so an implementer that does not override it never blocks a selection.
         */
        fun interceptSelectPhoto(item: AlbumImageGridObject, selectedCount: Int): Boolean = false
    }

    /**
     * Null or empty ids are ignored. A matching moment is removed from the rows, and its photos
     * are removed from both the flattened list and the selection; the new counts are not reported
     * to the listener. Any exception is caught and logged.
     */
    fun deletedMoment(it: String?) {
        if (it.isNullOrEmpty()) {
            return
        }

        data.forEachIndexed { index, item ->
            if (item is SharedAlbumMomentTypeObject && item.momentId == it) {
                Timber.d("find and delete moment, id = $it")
                try {
                    data.removeAt(index)
                    imageGridObject.removeAll(item.imageObjects)
                    selectedData.removeAll(item.imageObjects)
                    notifyItemRemoved(index)
                } catch (e: Exception) {
                    Timber.d("remove moment failed: index = $index, id = $it")
                }
            }
        }
    }

    /**
     * Looks up the photo row's views once, when the holder is created.
     */
    class PhotoViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val imgPhoto: ImageView = item.findViewById(R.id.imgPhoto)
        val fgPhoto: View = item.findViewById(R.id.fgPhoto)
        val imgSelected: CommonIndicator = item.findViewById(R.id.imgSelected)
        val tvVideoDuration: TextView = item.findViewById(R.id.tvVideoDuration)
        val imgVideoDuration: View = item.findViewById(R.id.imgVideoDuration)
    }

    /**
     * Holds the moment header views and the nested photo grid.
     */
    class MomentViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val momentTime: TextView = item.findViewById(R.id.moment_time)
        val momentAvatar: ImageView = item.findViewById(R.id.moment_owner_avatar)
        val momentName: TextView = item.findViewById(R.id.moment_owner_name)
        val momentMore: ImageView = item.findViewById(R.id.moment_more)
        val momentFiles: RecyclerView = item.findViewById(R.id.moment_file)
        val userInfo: LinearLayout = item.findViewById(R.id.user_info)
    }
}
