/*
 * Binds a flat list of month title rows and file thumbnail rows into a grid. View type 0 inflates
 * a full-width title holder and any other type inflates a square image holder. convert dispatches
 * by holder class. A tracking view event is attached to each file row only when both pageName and
 * actionName are set.
 */
package com.mivano.databox.biz.discovery

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mivano.databox.R
import com.mivano.databox.idl.`object`.file.FileObject
import com.mivano.databox.idl.`object`.file.VideoFileObject
import com.mivano.common.recycleview.adapter.BaseMultiItemQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.bumptech.glide.Glide
import unnamed.AnalyticsTracker
import unnamed.AnalyticsUtil
import unnamed.DensityUtil
import unnamed.FileItem2
import unnamed.FileObjectUtils
import unnamed.ListItem
import unnamed.TimeFormatUtil
import unnamed.TitleItem

open class DiscoveryImageListAdapter(
  val mListener: ItemClickListener,
) : BaseMultiItemQuickAdapter<ListItem, BaseViewHolder>(emptyList()) {

  companion object {
    const val COLUMN_COUNT = 3f
    const val MARGIN_DP = 1f
  }

  var pageName: String? = null

  var actionName: String? = null

  var extraParams: Map<String, String>? = null

  /**
   * The type comes from each item's own itemType, and onCreateDefViewHolder maps 0 to a title and
   * anything else to an image.
   */
  override fun getItemViewType(position: Int): Int {
    return data[position].itemType
  }

  override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
    return when (viewType) {
      0 -> TitleViewHolder(
        mLayoutInflater.inflate(R.layout.item_discovery_group_title, parent, false)
      )

      else -> ImageViewHolder(
        mLayoutInflater.inflate(R.layout.item_discovery_image, parent, false)
      )
    }
  }

  override fun convert(helper: BaseViewHolder, item: ListItem?) {
    if (helper is TitleViewHolder) {
      helper.bind(item as TitleItem)
    } else if (helper is ImageViewHolder) {
      // A non-FileItem2 item in an image holder is left unbound.
      val fi = item as? FileItem2
      if (fi != null) {
        helper.bind(fi)

        val pageName = pageName
        val action = actionName
        if (pageName != null && action != null) {
          val fileObject = fi.fileObject
          // File parameters are added first, so any extraParams entry with the same key replaces
          // them.
          val params = linkedMapOf<String, String>().apply {
            putAll(AnalyticsUtil.getFileParams(fileObject))
            extraParams?.let { putAll(it) }
          }
          AnalyticsTracker.track(helper.itemView, pageName, action, fileObject.fileId, params)
        }
      }
    }
  }

  open inner class BaseListViewHolder<T : ListItem>(
    val view: View
  ) : BaseViewHolder(view) {

    open fun bind(item: T) {
    }

  }

  inner class TitleViewHolder(view: View) : BaseListViewHolder<TitleItem>(view) {
    init {
      // A title spans the full display width, which forces it onto its own row in the grid.
      view.layoutParams = view.layoutParams.apply {
        width = DensityUtil.getDisplayMetrics(view.context).widthPixels
      }
    }

    override fun bind(item: TitleItem) {
      super.bind(item)
      getView<TextView>(R.id.tv_title).text = item.title
    }
  }

  open inner class ItemViewHolder<T : ListItem>(view: View) : BaseListViewHolder<T>(view) {

    init {
      view.layoutParams = view.layoutParams.apply {
        val marginPx = DensityUtil.dp2px(view.context, MARGIN_DP)
        // Each cell width is the display width minus four margin steps, divided by three. For
        // example, 1080 px with a 3 px step gives (1080 - 12) / 3 = 356 px. Height equals width,
        // so cells are square.
        val widthPx = ((DensityUtil.getDisplayMetrics(view.context).widthPixels - marginPx * 2f * 2) / COLUMN_COUNT).toInt()
        width = widthPx
        height = widthPx
        if (this is ViewGroup.MarginLayoutParams) {
          rightMargin = marginPx * 2
          topMargin = marginPx
          bottomMargin = marginPx
        }
      }
    }
  }

  inner class ImageViewHolder(view: View) : ItemViewHolder<FileItem2>(view) {
    override fun bind(item: FileItem2) {
      super.bind(item)

      // The listener is set again on every bind, so a recycled holder reports its current file.
      getView<View>(R.id.layout_root).setOnClickListener {
        mListener.onFileClick(item.fileObject)
      }

      val ivThumb = getView<ImageView>(R.id.iv_thumb)
      Glide.with(view).load(FileObjectUtils.getThumbnail(item.fileObject)).into(ivThumb)

      val tvDuration = getView<TextView>(R.id.tv_duration)

      val fileObject = item.fileObject
      // The duration is hidden for non-video files, which also clears it from holders recycled
      // from video rows.
      if (fileObject is VideoFileObject) {
        tvDuration.visibility = View.VISIBLE
        tvDuration.text = TimeFormatUtil.formatDuration(fileObject.duration)
      } else {
        tvDuration.visibility = View.GONE
      }

    }

  }

  /**
   * Declared as a fun interface so a lambda or the activity itself can act as the listener.
   */
  fun interface ItemClickListener {
    fun onFileClick(fileObject: FileObject)
  }


}
