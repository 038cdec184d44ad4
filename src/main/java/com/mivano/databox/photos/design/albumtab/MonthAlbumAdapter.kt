/*
 * Backs a RecyclerView grid of remote images, binding each RemoteImageGridObject in data to a
 * RemoteImageViewHolder in NORMAL view mode. setData recomputes the cell height from the screen
 * width before it replaces the list, so the rebind that follows gets a size that fits the span
 * count. Each holder is handed this adapter as its AdapterCallback, and the adapter answers view
 * mode and select state. Selection flags live on the data objects, and leaving select mode also
 * clears AlbumDataSourceManager's selection. Every method first offers its call to surgeonFlag
 * through InstrumentAPI and returns early if that hook takes it.
 */
package com.mivano.databox.photos.design.albumtab

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.IntegerRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.photos.R
import com.mivano.databox.photos.common.AlbumViewMode
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.recyclerview.AdapterCallback
import com.mivano.databox.photos.recyclerview.AlbumItemDecoration
import com.mivano.databox.photos.recyclerview.RemoteImageViewHolder
import com.mivano.databox.photos.recyclerview.model.RemoteImageGridObject

class MonthAlbumAdapter(val context: Context) : RecyclerView.Adapter<ViewHolder>(),
  AdapterCallback {
  /**
   * Backing list for every position. setData replaces it wholesale, and both binding and
   * getPreviewFileIds read it.
   */
  val data: MutableList<RemoteImageGridObject> = mutableListOf()

  /**
   * Span size of a normal cell, one column wide, passed to calculateImageHeight as spanSize.
   */
  private val SPAN_SIZE_TYPE_NORMAL = 1

  /**
   * Cell height in pixels. It stays 0 until initImageHeight runs, which setData does before
   * filling data.
   */
  private var mImageHeight = 0

  /**
   * Span count handed to each holder on bind.
   */
  private var mImageSpanCount = 3

  /**
   * Set only through setInSelectState and reported to holders by getIsInSelectMode.
   */
  private var mInSelectState = false

  /**
   * Null until setOnItemClickListener is called. It is passed to holders at bind time, so rows
   * bound earlier keep what they were given.
   */
  private  var mOnItemClickListener: RemoteImageViewHolder.OnItemClickListener?=null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return if (InstrumentAPI.support(
        surgeonFlag,
        "1591876220"
      )
    ) surgeonFlag!!.`surgeon$dispatch`(
      "1591876220",
      arrayOf<Any>(this, parent, viewType)
    ) as ViewHolder else {
      // The view is inflated unattached (attachToRoot false) because RecyclerView attaches it
      // itself. viewType is ignored, so every row is the same image cell.
      val holder =
        RemoteImageViewHolder(
          LayoutInflater.from(parent.context)
            .inflate(R.layout.item_remote_album_image, parent, false)
        )
      holder.setAdapterCallback(this)
      return holder
    }
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    if (InstrumentAPI.support(
        surgeonFlag,
        "-455276870"
      )
    ) {
      surgeonFlag!!.`surgeon$dispatch`("-455276870", arrayOf(this, holder, position))
      return
    }
    val item = data[position]
    if (holder is RemoteImageViewHolder) {
      holder.updateData(item, mImageHeight, AlbumViewMode.NORMAL, mImageSpanCount, mOnItemClickListener)
    }
  }

  fun setOnItemClickListener(onItemClickListener: RemoteImageViewHolder.OnItemClickListener) {
    if (InstrumentAPI.support(
        surgeonFlag,
        "-367860862"
      )
    ) {
      surgeonFlag!!.`surgeon$dispatch`(
        "-367860862",
        arrayOf<Any?>(this, onItemClickListener)
      )
      return
    }
    mOnItemClickListener = onItemClickListener
  }

  fun initImageHeight() {
    if (InstrumentAPI.support(surgeonFlag, "-1565170266")) {
      surgeonFlag!!.`surgeon$dispatch`("-1565170266", arrayOf<Any>(this))
      return
    }
    val spanCount = getSpanCount(
      R.integer.album_standard_view_span_count,
      3
    )
    // The usable width is the screen width minus 32dp in pixels. For example, a 1080px screen at
    // 3x density gives 1080 − 96 = 984px, which calculateImageHeight then splits across spanCount
    // columns.
    mImageHeight = calculateImageHeight(
      DisplayMetrics.getwidthPixels(getDefaultDisplayMetric(context)) - context.dp2px(32f),
      spanCount,
      SPAN_SIZE_TYPE_NORMAL
    )
  }

  /**
   * 根据位置 position，
   * 获取前300个和后300个条目的fileId
   */
  fun getPreviewFileIds(position: Int): List<String> {
    if (InstrumentAPI.support(
        surgeonFlag,
        "2072980050"
      )
    ) {
      return surgeonFlag!!.`surgeon$dispatch`(
        "2072980050",
        arrayOf<Any>(this, position)
      ) as List<String>
    }
    // The window is clamped to the list. With 100 items and position 50 it covers 0..99; with 1000
    // items and position 500 it covers 200..800, which is 601 ids including the item itself.
    val startPos = (position - 300).coerceAtLeast(0)
    val endPos = (position + 300).coerceAtMost(data.size - 1)
    val fileIds: MutableList<String> = mutableListOf()
    // If data is empty, endPos is -1 and the range is empty, so an empty list is returned.
    for (num in startPos..endPos) {
      fileIds.add(data[num].imageItemWrapObject.fileId)
    }
    return fileIds
  }

  fun getSpanCount(
    @IntegerRes idRes: Int,
    defaultValue: Int
  ): Int {
    if (InstrumentAPI.support(
        surgeonFlag,
        "-532267082"
      )
    ) {
      return surgeonFlag!!.`surgeon$dispatch`(
        "-532267082",
        arrayOf<Any>(this, idRes, defaultValue)
      ) as Int
    }
    val resources = context.resources
    // defaultValue is returned only when context.resources is null.
    return resources?.getInteger(idRes) ?: defaultValue
  }

  private fun calculateImageHeight(parentWidth: Int, spanCount: Int, spanSize: Int): Int {
    if (InstrumentAPI.support(
        surgeonFlag,
        "1426077888"
      )
    ) {
      return surgeonFlag!!.`surgeon$dispatch`(
        "1426077888",
        arrayOf<Any>(this, parentWidth, spanCount, spanSize)
      ) as Int
    }
    val dividerDimensionPixelSize = AlbumItemDecoration.getDividerWidth(context)
    // The row width is shared by spanCount cells and (spanCount − spanSize) dividers. For example,
    // width 984, divider 6, 3 columns and span 1 give (984 − 12) / 3 = 324, then 324 × 1 = 324px.
    // Integer division drops any remainder.
    val itemSize = (parentWidth - dividerDimensionPixelSize * (spanCount - spanSize)) / spanCount
    return itemSize * spanSize
  }

  override fun getItemCount(): Int {
    return if (InstrumentAPI.support(
        surgeonFlag,
        "1105331935"
      )
    ) surgeonFlag!!.`surgeon$dispatch`(
      "1105331935",
      arrayOf<Any>(this)
    ) as Int else data.size
  }

  fun setData(imageObject: List<RemoteImageGridObject>?) {
    if (InstrumentAPI.support(
        surgeonFlag,
        "-1522269347"
      )
    ) {
      surgeonFlag!!.`surgeon$dispatch`("-1522269347", arrayOf<Any?>(this, imageObject))
      return
    }
    // A null list is ignored and keeps the current data, while an empty list clears it.
    if (imageObject == null) return
    // The height is recomputed before notifyDataSetChanged so the full rebind uses the current
    // screen width.
    initImageHeight()
    data.clear()
    data.addAll(imageObject)
    notifyDataSetChanged()
  }

  /**
   * 设置是否进入选择模式
   */
  fun setInSelectState(inSelect: Boolean) {
    if (InstrumentAPI.support(
        surgeonFlag,
        "1239437872"
      )
    ) {
      surgeonFlag!!.`surgeon$dispatch`("1239437872", arrayOf(this, inSelect))
      return
    }
    // Leaving select mode unmarks every loaded item and clears the shared selection in
    // AlbumDataSourceManager. Entering it only changes the flag.
    if (!inSelect) {
      data.forEach { it.setSelected(false) }
      AlbumDataSourceManager.clearSelected()
    }
    mInSelectState = inSelect
  }

  fun changeSelectAll(isSelect: Boolean) {
    if (InstrumentAPI.support(
        surgeonFlag,
        "251356785"
      )
    ) {
      surgeonFlag!!.`surgeon$dispatch`("251356785", arrayOf(this, isSelect))
      return
    }
    // Marks or unmarks every loaded item only. Unlike setInSelectState, it does not touch
    // AlbumDataSourceManager and calls no notify method.
    data.forEach { it.setSelected(isSelect) }
  }

  override fun getViewMode(): AlbumViewMode {
    // The local path always reports NORMAL, the same mode onBindViewHolder passes to each holder.
    return if (InstrumentAPI.support(
        surgeonFlag,
        "223658754"
      )
    ) surgeonFlag!!.`surgeon$dispatch`(
      "223658754",
      arrayOf<Any>(this)
    ) as AlbumViewMode else AlbumViewMode.NORMAL
  }

  override fun getIsInSelectMode(): Boolean {
    return if (InstrumentAPI.support(
        surgeonFlag,
        "-14840872"
      )
    ) surgeonFlag!!.`surgeon$dispatch`(
      "-14840872",
      arrayOf<Any>(this)
    ) as Boolean else    mInSelectState
  }

  companion object {
    @Transient
    private val surgeonFlag: ISurgeon? = null
  }
}
