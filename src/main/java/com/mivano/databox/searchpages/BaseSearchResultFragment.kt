/*
 * Base for search result screens: it shows results in a list, runs searches from the debounced
 * query in the activity's view model, and sends each clicked result to its target screen.
 * onCreateView inflates the binding. onViewCreated then calls initView (layout manager, adapter,
 * scroll listener), bindViewModel and initSubscription, in that order. Subclasses implement
 * onSearch and may override updateFileResult, which runs on the main thread when file recycling,
 * remote delete or update events arrive on the bus. updateListErrorViewIfNeed turns PanException
 * codes into error-view text.
 */
package com.mivano.databox.searchpages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.exception.PanException
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.NoteModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.event.FileDeleteRemoteEvent
import com.mivano.databox.filecore.event.FileRecyclingEvent
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filemenu.FileBottomSheetDialogFragment
import com.mivano.databox.filepages.document.BaseDocumentContainerActivity
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.ai_features.categories.CategoriesImageListActivity
import com.mivano.databox.photos.ai_features.faces.FacesImageListActivity
import com.mivano.databox.photos.ai_features.location.LocationImageListActivity
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.idl.model.ImageFacesItem
import com.mivano.databox.search.SearchQuery
import com.mivano.databox.search.event.SearchResultScrollEvent
import com.mivano.databox.searchpages.adapter.result.SearchResultAdapter
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultAlbumImageGroupObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultAlbumTypeObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultBaseObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultFileObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultNoteObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultSceneObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultWebSearchObject
import com.mivano.databox.searchpages.databinding.FragmentSearchResultBinding
import com.mivano.databox.uikit.databinding.LayoutDocumentLoadingBinding
import com.mivano.databox.uikit.databinding.RvDocumentErrorViewBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The adapter calls back into the onResult* methods, and the file bottom sheet uses this fragment
 * as its callback.
 */
abstract class BaseSearchResultFragment : SpmManualFragment(), SearchResultAdapter.SearchResultAdapterCallback,
    FileBottomSheetDialogFragment.OnFileBottomSheetCallback {
    lateinit var binding: FragmentSearchResultBinding
    /**
     * Scoped to the host activity, so every result fragment in that activity shares one query, and
     * closeSearchPage or searchWholeWeb act on the whole search page.
     */
    val searchViewModel: SearchDialogViewModel by activityViewModels()
    /**
     * Holds the bus listeners. It is cleared in initSubscription and disposed only in onDestroy.
     */
    private val subscription = CompositeDisposable()
    /**
     * Assigned only in initView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: SearchResultAdapter


    /**
     * Answers the bottom sheet callback with true for every file opened from search results.
     */
    override fun canFileMultiDriveMove(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before bindViewModel so a query delivered as soon as observing starts
        // finds the adapter already set.
        initView()
        bindViewModel()
        initSubscription()
    }

    private fun initSubscription() {
        // onViewCreated can run again on the same fragment instance. Clearing first disposes the
        // earlier listeners so events don't trigger updateFileResult twice, and unlike dispose it
        // leaves the container reusable.
        subscription.clear()
        subscription.addAll(
            RxBusUtil.listen(FileRecyclingEvent::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // All three event types lead to the same refresh; errors from the stream are
                    // reported, not rethrown.
                    updateFileResult()
                }, { ExceptionUtil.report(it) }),
            RxBusUtil.listen(FileDeleteRemoteEvent::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateFileResult()
                }, { ExceptionUtil.report(it) }),
            RxBusUtil.listen(FileUpdatedEvent::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateFileResult()
                }, { ExceptionUtil.report(it) })
        )
    }

    /**
     * Does nothing by default; subclasses holding file results override it to reload them.
     */
    open fun updateFileResult() {

    }

    open fun initView() {
        val activity = activity ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = initAdapter()
        binding.recyclerView.adapter = adapter

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any move away from idle posts an event, so a drag that ends in a fling sends
                // two: one for DRAGGING and one for SETTLING.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    RxBusUtil.send(SearchResultScrollEvent())
                }
            }
        })
    }

    open fun initAdapter(): SearchResultAdapter {
        return SearchResultAdapter(requireActivity(), this)
    }

    open fun bindViewModel() {
        // Observed with viewLifecycleOwner, so delivery stops when the view is destroyed, and each
        // new view gets a new observer.
        searchViewModel.getSearchQueryDebounce(lifecycleScope).observe(viewLifecycleOwner, { searchQuery ->
            onSearch(searchQuery)
        })
    }

    abstract fun onSearch(searchQuery: SearchQuery)

    /**
     * 加载失败或者空时的布局
     */
    open fun buildListErrorView(): LinearLayout {
        // Inflates a fresh view on every call, with no parent.
        return RvDocumentErrorViewBinding.inflate(layoutInflater).root
    }

    /**
     * 更新加载失败或者空时的布局
     */
    fun updateListErrorViewIfNeed(status: ListLoadingStatusControl.Status, errorView: View, throwable: Throwable?) {
        // Other statuses leave the error view untouched.
        if (status == ListLoadingStatusControl.Status.ERROR || status == ListLoadingStatusControl.Status.EMPTY) {
            // Throwables that are not PanException, null included, are only traced, and the view
            // keeps its inflated text.
            if (throwable is PanException) {
                // Lookups return null if the given view lacks these ids; the safe calls then skip
                // the text update.
                val tvTitle = errorView.findViewById<TextView>(R.id.tvErrorTitle)
                val tvSubtitle = errorView.findViewById<TextView>(R.id.tvErrorSubtitle)
                // Matched on the code string; for example, code "429" shows the too-many-requests
                // title with an empty subtitle.
                when (throwable.code) {
                    "429" -> {
                        tvTitle?.setText(R.string.error_hint_too_many_requests)
                        tvSubtitle?.text = ""
                    }
                    PanException.CODE_NETWORK_ERROR -> {
                        tvTitle?.setText(R.string.empty_network_error_title)
                        tvSubtitle?.setText(R.string.empty_network_error_subtitle)
                    }
                    "InvalidParameter.Keywords" -> {
                        tvTitle?.setText(R.string.search_keywords_invalid)
                        tvSubtitle?.text = ""
                    }
                    else -> {
                        // Only codes not matched above get the generic message and a trace entry;
                        // the matched codes are not traced.
                        tvTitle?.setText(R.string.systematic_exception)
                        tvSubtitle?.setText("")
                        TraceUtil.error("BaseSearchResultFragment", "searchError", throwable)
                    }
                }
            } else {
                TraceUtil.error("BaseSearchResultFragment", "searchError", throwable)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // This runs after the view is destroyed, so bus events arriving between onDestroyView and
        // onDestroy still reach updateFileResult.
        subscription.dispose()
    }

    open fun buildListLoadingView(): ConstraintLayout {
        // Inflates a new loading view on every call, with no parent.
        return LayoutDocumentLoadingBinding.inflate(layoutInflater).root
    }

    override fun onResultItemClick(item: SearchResultBaseObject, vararg extra: Any) {
        // Clicks are ignored while the fragment is not attached to an activity.
        val context = activity ?: return

        if (item is SearchResultSceneObject) {
            //功能
            val sceneTitle = item.appSceneModel.title
            val smartDriveUrl = item.appSceneModel.smartDriveUrl
            // Navigation happens only if the main module instance exists, but the click is still
            // traced and the search page closed either way; a null title is traced as "".
            MainModuleApi.getInstance()?.navigate(context, smartDriveUrl)
            trackClick("Button-click_search_result_function", mutableMapOf("search_content" to (sceneTitle ?: "")))
            searchViewModel.closeSearchPage()
        } else if (item is SearchResultFileObject) {
            //文件
            val fileObject = item.fileObject
            trackClick("Button-click_search_result_file")
            // Folders open in the document container activity. Other files open in preview with a
            // one-item list, so the preview holds only the clicked file.
            if (fileObject.isFolder()) {
                BaseDocumentContainerActivity.launchWithSafeLockCheck(
                    context,
                    fileObject,
                    false,
                    false,
                    FileSourcePage.SEARCH_FILE,
                    FileSource.FILE_SEARCH,
                    null,
                    true
                )
            } else {
                MainModuleApi.getInstance()?.nav2FilePreview(
                    context, PreviewObject.buildPreviewObject(
                        fileObject,
                        listOf(fileObject)
                    )
                )
            }
        } else if (item is SearchResultAlbumImageGroupObject) {
            //相册
            trackClick("Button-click_search_result_album", mutableMapOf("type" to "photo"))
            // The clicked image comes as the first extra. If it is missing or not a FileObject,
            // nothing opens, but the click is still traced.
            val albumItem = if (extra.isNotEmpty()) extra[0] else null
            if (albumItem is FileObject) {
                // dataFromCloud selects both the source and the source page, so they always agree:
                // cloud/cloud album or local/local album.
                MainModuleApi.getInstance()?.nav2AlbumPreview(
                    context, PreviewObject.buildPreviewObject(
                        albumItem,
                        listOf(albumItem),
                        if (albumItem.dataFromCloud()) FileSource.ALBUM_CLOUD else FileSource.ALBUM_LOCAL,
                        if (albumItem.dataFromCloud()) FileSourcePage.CLOUD_ALBUM else FileSourcePage.LOCAL_ALBUM
                    )
                )
            }
        } else if (item is SearchResultAlbumTypeObject) {
            //图片分类
            val aiItem = item.albumItemResponse
            trackClick("Button-click_search_result_album", mutableMapOf("type" to "category"))
            // Only "tag", "face" and "address" open a screen; any other type does nothing beyond
            // the trace.
            when (aiItem.type) {
                "tag" -> {
                    //图片分类
                    CategoriesImageListActivity.navigate(
                        context, aiItem.name ?: "", aiItem.name,
                        true
                    )
                }
                "face" -> {
                    //人脸
                    val item = ImageFacesItem()
                    item.groupId = aiItem.groupId
                    item.groupCoverUrl = aiItem.coverUrl
                    // A null count becomes 0; a non-null count is narrowed with toInt.
                    item.imageCount = aiItem.count?.toInt() ?: 0
                    item.groupName = aiItem.name

                    FacesImageListActivity.navigate(context, item, true)
                }
                "address" -> {
                    //位置
                    LocationImageListActivity.navigate(activity, aiItem.name, true)
                }
            }
        } else if (item is SearchResultNoteObject) {
            //速记
            trackClick("Button-click_search_result_note")
            // Nothing opens if the note module instance is null, though the click is already
            // traced.
            NoteModuleApi.getInstance()?.let { module ->
                module.launchEditNoteActivity(
                    requireActivity(), (item as SearchResultNoteObject).noteObject, false
                )
            }
        } else if (item is SearchResultWebSearchObject) {
            trackClick("Button-click_search_result_external")
            // Hands the result's own query text to the view model.
            searchViewModel.searchWholeWeb((item as SearchResultWebSearchObject).queryText)
        }
    }

    override fun onResultItemLocationClick(item: SearchResultBaseObject, vararg extra: Any) {
        if (item is SearchResultFileObject) {
            val objectId = item.fileObject.fileId
            SearchHelper.openParentFolderFromLocation(
                this,
                FileObject().apply {
                    fileId = item.fileObject.parentFileId
                    driveId = item.fileObject.driveId
                    name = item.fileObject.location ?: ""
                }, objectId
            )
        }
    }

    /**
     * Load and section-title clicks do nothing here; subclasses may override.
     */
    override fun onResultItemLoadClick(item: SearchResultBaseObject, vararg extra: Any) {

    }

    override fun onResultSectionTitleClick(item: SearchResultBaseObject, vararg extra: Any) {

    }

    override fun onResultItemMoreClick(item: SearchResultBaseObject, vararg extra: Any) {
        val context = activity ?: return
        if (item is SearchResultFileObject) {
            val fileObject = item.fileObject
            val doc = DocumentItem(fileObject)

            //相册的数据埋点是search_album
            val sourcePage = if (AlbumBackupManager.getInstance().driveId == fileObject.driveId && fileObject.driveId != null) {
                FileSourcePage.SEARCH_ALBUM
            } else {
                FileSourcePage.SEARCH_FILE
            }
            val bottomSheetDialog =
                FileBottomSheetDialogFragment.newInstance(this, doc, false, FileSource.FILE_SEARCH, sourcePage)
            // Shown with no tag, on the activity's fragment manager. Result kinds other than files
            // get no menu.
            bottomSheetDialog.show(context.supportFragmentManager, null)
        }
    }

}
