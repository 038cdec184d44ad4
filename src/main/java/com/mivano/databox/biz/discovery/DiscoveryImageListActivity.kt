/*
 * Shows a paged grid of image and video files grouped under month titles. onLoadData sends a
 * search request with either no marker or the stored nextMarker, keeps only image and video
 * results and passes them to refreshList. refreshList keeps the full list in fileObjects and
 * rebuilds every adapter row through buildItems. The scroll listener calls loadMore, which only
 * sets isLoading through the overridable startLoading, and the search callbacks clear it again.
 * File removal and update events delete matching entries from fileObjects and replace the list.
 */
package com.mivano.databox.biz.discovery

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.R
import com.mivano.databox.biz.preview.`object`.FileSource
import com.mivano.databox.biz.search.FilterCategory
import com.mivano.databox.idl.AbstractApiEventListener
import com.mivano.databox.idl.`object`.SearchFileRequestObject
import com.mivano.databox.idl.`object`.SearchFileResponseObject
import com.mivano.databox.idl.`object`.file.FileObject
import com.mivano.databox.idl.`object`.file.ImageFileObject
import com.mivano.databox.idl.`object`.file.VideoFileObject
import com.mivano.databox.widgets.GirdFlexboxLayoutManager
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.AlbumBackupManager
import unnamed.ApiClient
import unnamed.Consumer
import unnamed.DensityUtil
import unnamed.DisposableBag
import unnamed.EventBus
import unnamed.FileItem2
import unnamed.FileMetaEvent
import unnamed.FileRemovedEvent
import unnamed.FileUpdatedEvent
import unnamed.ListItem
import unnamed.Logger
import unnamed.Navigator
import unnamed.PreviewData
import unnamed.PreviewItem2
import unnamed.ResourceUtil
import unnamed.SchedulerProvider
import unnamed.SearchQuery
import unnamed.TitleItem

open class DiscoveryImageListActivity : DiscoveryListActivity(), DiscoveryImageListAdapter.ItemClickListener {

  companion object {
    private const val EMPTY_MARKER = ""
    private const val PAGE_SIZE = 100
    private val INITIAL_MARKER: String? = null
    private const val PRELOAD_OFFSET = 6

    const val TAG = "DiscoveryImageListAty"
  }

  val mAdapter by lazy { createAdapter() }

  private var nextMarker: String? = INITIAL_MARKER
  private var isLoading = false

  var fileObjects = arrayListOf<FileObject>()

  private val disposables = DisposableBag()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    observeFileEvents()
  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.dispose()
  }

  override fun initViews2() {
    super.initViews2()

    val layoutParams = binding.recyclerView.layoutParams
    val margin1px = DensityUtil.dp2px(this, 1f)
    if (layoutParams is ViewGroup.MarginLayoutParams) {
      // A negative right margin of twice the 1dp step cancels the right margin that each grid cell
      // adds in the adapter, so the last column reaches the screen edge.
      layoutParams.rightMargin = -margin1px * 2
      layoutParams.bottomMargin = DensityUtil.dp2px(this, 24f)
    }

    binding.recyclerView.adapter = mAdapter

    binding.recyclerView.layoutManager = GirdFlexboxLayoutManager(this)

    binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 // scrolling toward the end of the list
        ) {
          recyclerView.adapter?.let { adapter ->
            val holder = recyclerView.findViewHolderForAdapterPosition(adapter.itemCount - PRELOAD_OFFSET)
            if (holder != null) {
              loadMore()
            }
          }
        }
      }
    })
  }

  open fun createAdapter(): DiscoveryImageListAdapter = DiscoveryImageListAdapter(this)

  class NewestFirstComparator : Comparator<FileObject> {
    override fun compare(o1: FileObject, o2: FileObject): Int {
      return compareValues(o2.createdAt, o1.createdAt)
    }
  }

  open fun showEmpty() {
    binding.recyclerView.visibility = View.GONE
    binding.layoutEmpty.root.visibility = View.VISIBLE
  }

  private fun showContent() {
    binding.recyclerView.visibility = View.VISIBLE
    binding.layoutEmpty.root.visibility = View.GONE
  }

  /**
   * isFirst replaces the whole list and toggles the empty view. Otherwise the page is appended and
   * all rows are rebuilt, so a month split across two pages still gets a single title.
   */
  open fun refreshList(listData: List<FileObject>, isFirst: Boolean) {
    val sorted = listData.sortedWith(NewestFirstComparator())
    if (isFirst) {
      fileObjects.clear()
      fileObjects.addAll(sorted)
      val items = buildItems(fileObjects)
      mAdapter.setNewData(items)

      if (sorted.isEmpty()) {
        showEmpty()
      } else {
        showContent()
      }
    } else {
      fileObjects.addAll(sorted)
      val items = buildItems(fileObjects)
      // The adapter's data list is refilled in place rather than replaced, and
      // notifyDataSetChanged then redraws every row.
      mAdapter.data.clear()
      mAdapter.data.addAll(items)
      mAdapter.notifyDataSetChanged()
    }
  }

  override fun onFileClick(fileObject: FileObject) {
    val previewData = PreviewData().apply {
      id = System.currentTimeMillis().toString()
      items = fileObjects.map { PreviewItem2(it) }
      source = FileSource.FILE_LIST
      // This is found by equality in fileObjects and is -1 when the file is absent.
      position = fileObjects.indexOf(fileObject)
    }
    Navigator.openPreview(this, previewData)
  }

  /**
   * This returns early when nextMarker equals EMPTY_MARKER or when a load is already running.
   * Otherwise it only calls startLoading.
   */
  fun loadMore() {
    if (EMPTY_MARKER == nextMarker) {
      return
    }
    if (isLoading) {
      return
    }
    startLoading()

  }

  open fun startLoading() {
    isLoading = true
  }

  fun stopLoading() {
    isLoading = false
  }

  /**
   * 加载数据，包括加载更多
   */
  fun onLoadData(
    query: String,
    filter: FilterCategory? = FilterCategory.IMAGES_AND_VIDEOS,
    isReload: Boolean = false
  ) {
    // The query is joined to the filter condition with "and", so it must be a valid condition
    // fragment.
    val condition = SearchQuery().toCondition(filter, null) + " and " + query
    // A reload always asks for the first page, whatever nextMarker holds.
    val marker = if (isReload) INITIAL_MARKER else nextMarker
    val spaceId = AlbumBackupManager.getInstance().userId
    val request = SearchFileRequestObject(spaceId, condition, "created_at DESC", PAGE_SIZE, true, marker)

    ApiClient.getInstance().searchFile(request.toModel(), object : AbstractApiEventListener<SearchFileResponseObject>() {
      override fun onSuccess(data: SearchFileResponseObject) {
        val files = data.files.filter { it is VideoFileObject || it is ImageFileObject }
        // A page is treated as the first when the request marker was null, so it replaces the list
        // instead of appending.
        refreshList(files, marker == INITIAL_MARKER)
        nextMarker = data.nextMarker
        stopLoading()
      }

      override fun onException(code: String?, reason: String?) {
        // An empty list on a first page shows the empty view. On later pages it only rebuilds the
        // rows that already exist.
        refreshList(listOf(), nextMarker == INITIAL_MARKER)
        stopLoading()
      }
    })
  }

  /**
   * Files are sorted newest first, then bucketed by their formatted month. The LinkedHashMap keeps
   * the first-seen order, so months run newest first. For example, two files from one month and
   * one from an earlier month give title, 2 files, title, 1 file.
   */
  open fun buildItems(listData: List<FileObject>): List<ListItem> {
    val monthFormat = SimpleDateFormat(
      ResourceUtil.getString(R.string.album_view_type_title_month), Locale.getDefault()
    )
    val result = arrayListOf<ListItem>()
    val sorted = listData.sortedWith(NewestFirstGroupComparator())
    val map = linkedMapOf<String, MutableList<FileObject>>()
    for (item in sorted) {
      val monthKey = monthFormat.format(item.createdAt)
      map.getOrPut(monthKey) { mutableListOf() }.add(item)
    }
    for ((key, value) in map) {
      result.add(TitleItem(key, value))
      result.addAll(value.map { FileItem2(it) })
    }
    return result
  }


  private class NewestFirstGroupComparator : Comparator<FileObject> {
    override fun compare(o1: FileObject, o2: FileObject): Int {
      return compareValues(o2.createdAt, o1.createdAt)
    }
  }


  private fun observeFileEvents() {
    disposables.add(
      EventBus.observe(FileMetaEvent::class.java)
        .observeOn(SchedulerProvider.mainThread())
        .subscribe(
          { e ->
            when (e) {
              is FileRemovedEvent, is FileUpdatedEvent -> {
                // Both removal and update events drop every file whose fileId appears in the
                // event. The list is replaced only when something was actually removed.
                val dst = fileObjects.toMutableList()
                dst.removeAll { file ->
                  e.metaList.any { meta ->
                    file.fileId == meta.fileId
                  }
                }
                if (fileObjects.size != dst.size) {
                  refreshList(dst, true)
                }
              }

            }
          },
          ErrorLogger
        )
    )
  }

  private object ErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
      Logger.log("[DiscoveryImageListActivity] new FileBatchManipulationEvent error=", e.message)
    }
  }
}
