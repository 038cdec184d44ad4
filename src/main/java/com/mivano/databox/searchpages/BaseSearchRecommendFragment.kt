/*
 * Shows the search page's recommendation list as a RecyclerView fed by a fragment-scoped
 * SearchRecommendViewModel, and routes row clicks to an activity-scoped SearchDialogViewModel, to
 * navigation, or to a file action sheet. onViewCreated must build the adapter in initView before
 * bindViewModel starts observing listData, because the observer writes to that lateinit adapter.
 * Each adapter callback gets the clicked row object plus a vararg payload. The row's type picks
 * the branch, and the first payload element supplies the data. In most branches a missing or
 * mistyped payload ends the call without effect. Subclasses may override bindViewModel to change
 * how rows arrive.
 */
package com.mivano.databox.searchpages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filemenu.FileBottomSheetDialogFragment
import com.mivano.databox.filepages.document.BaseDocumentContainerActivity
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.search.SearchCategory
import com.mivano.databox.search.SearchConst
import com.mivano.databox.searchpages.adapter.recommend.SearchRecommendAdapter
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendBaseObject
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendCategoryObject
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendGuessObject
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendHistoryObject
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendQuickObject
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendSuggestObject
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendTitleWithClearObject
import com.mivano.databox.searchpages.databinding.FragmentSearchRecommendBinding

abstract class BaseSearchRecommendFragment : SpmManualFragment(), FileBottomSheetDialogFragment.OnFileBottomSheetCallback, SearchRecommendAdapter.SearchRecommendAdapterCallback {
    companion object {
        const val ARG_APP = "arg_app"
    }

    /**
     * Scoped to the host activity, so the search text and category set here reach every other
     * observer of the same search screen.
     */
    val searchViewModel by activityViewModels<SearchDialogViewModel>()
    /**
     * Scoped to this fragment, so the recommendation sections live and die with it.
     */
    val searchRecommendViewModel by viewModels<SearchRecommendViewModel>()

    lateinit var adapter: SearchRecommendAdapter

    lateinit var binding: FragmentSearchRecommendBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchRecommendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: bindViewModel's observer uses adapter, which only initView assigns.
        initView()
        bindViewModel()
    }

    open fun bindViewModel() {
        // Falls back to APP_ALL when the fragment was created without an arguments bundle.
        val app = arguments?.getInt(ARG_APP) ?: SearchConst.APP_ALL
        searchRecommendViewModel.initData(app)
        searchRecommendViewModel.listData.observe(viewLifecycleOwner) {
            // An empty emission clears all rows and skips the comparison below.
            if (it.isEmpty()) {
                adapter.replaceData(emptyList())
                return@observe
            }

            // Compares the adapter's current list with the new one by equality. A different list
            // goes through setNewData, and an equal one through replaceData.
            if (adapter.data != it) {
                adapter.setNewData(it)
            } else {
                adapter.replaceData(it)
            }
        }
    }

    fun initView() {
        val activity = activity ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = initAdapter()
        binding.recyclerView.adapter = adapter
    }

    fun initAdapter(): SearchRecommendAdapter {
        val activity = requireActivity()
        return SearchRecommendAdapter(activity, this)
    }

    /**
     * Only the title row that carries a clear action reacts. Other section titles ignore taps.
     */
    override fun onRecommendSectionTitleClick(item: SearchRecommendBaseObject, vararg extra: Any) {
        if (item is SearchRecommendTitleWithClearObject) {
            onClearHistory()
        }
    }

    /**
     * Dispatches on the row object's type. The first vararg element is the payload for that row
     * kind.
     */
    override fun onRecommendItemClick(item: SearchRecommendBaseObject, vararg extra: Any) {
        val context = context ?: return
        val extraExtract = extra.firstOrNull()
        if (item is SearchRecommendHistoryObject) {
            extraExtract ?: return
            // For history rows, a String payload becomes the search text and a Boolean asks to
            // expand the whole history. Any other payload type does nothing.
            if (extraExtract is String) {
                trackClick("Button-click_search_history")
                searchViewModel.setSearchText(text = extraExtract)
            } else if (extraExtract is Boolean) {
                onDisplayAllHistory()
            }
        } else if (item is SearchRecommendSuggestObject) {
            val keyword = extraExtract as? String ?: return
            trackClick("Button-click_search_suggestion", mutableMapOf("search_content" to keyword))
            searchViewModel.setSearchText(text = keyword)
        } else if (item is SearchRecommendCategoryObject) {
            val category = extraExtract as? SearchCategory ?: return
            // The tracked type is the category's localized label, so the logged value follows the
            // device language.
            trackClick("Button-click_search_by_type", mutableMapOf("type" to context.getString(category.textResId)))
            searchViewModel.setSearchCategory(category)
        } else if (item is SearchRecommendQuickObject) {
            val category = extraExtract as? SearchQuick
            val url = category?.actionUrl
            // A missing SearchQuick payload or an empty actionUrl shows an invalid-parameter toast
            // instead of navigating.
            if (url.isNullOrEmpty()) {
                CustomToast.showToast(R.string.system_invalid_parameter)
                return
            }
            // Only the four recent-operation entries log this extra event, with type download,
            // upload, backup or save. Every valid url still navigates below.
            if (url == SearchQuick.FILE_RECENT_DOWNLOAD.actionUrl) {
                SpmUtil.click("Button-click_recent_operation", mapOf("type" to "download"))
            }
            else if (url == SearchQuick.FILE_RECENT_IMPORT.actionUrl) {
                SpmUtil.click("Button-click_recent_operation", mapOf("type" to "upload"))
            }
            else if (url == SearchQuick.FILE_RECENT_BACKUP.actionUrl) {
                SpmUtil.click("Button-click_recent_operation", mapOf("type" to "backup"))
            }
            else if (url == SearchQuick.FILE_RECENT_SAVE_TO.actionUrl) {
                SpmUtil.click("Button-click_recent_operation", mapOf("type" to "save"))
            }

            // If getInstance returns null, the safe call skips navigation without any message.
            MainModuleApi.getInstance()?.navigate(context, url)
        } else if (item is SearchRecommendGuessObject) {
            val guessObject = extraExtract as? TraceFileObject ?: return
            val fileObject = guessObject.fileObject
            trackClick("Button-click_search_result_algorithm_recommendation",
                mutableMapOf("file_id" to fileObject.fileId, "content_hash" to fileObject.contentHash, "trace_id" to guessObject.traceId))
            // Folders open in the document container, tagged with search as their source. Files
            // open in preview with a one-item list holding only that file.
            if (fileObject.isFolder) {
                BaseDocumentContainerActivity.launchWithSafeLockCheck(
                    context = context,
                    fileObject = fileObject,
                    fileSourcePage = FileSourcePage.SEARCH_FILE,
                    fileSource = FileSource.FILE_SEARCH
                )
            } else {
                MainModuleApi.getInstance()?.nav2FilePreview(context, PreviewObject.buildPreviewObject(fileObject, listOf(fileObject)))
            }
        }
    }

    /**
     * Builds a FileObject standing for the file's parent folder: parent id, same drive, and
     * location as its name (empty when location is null). The file's own id is passed as
     * targetScrollFileId.
     */
    override fun onResultItemLocationClick(item: SearchRecommendBaseObject, vararg extra: Any) {
        if (item is SearchRecommendGuessObject) {
            val guessObject = extra.firstOrNull() as? TraceFileObject ?: return
            SearchHelper.openParentFolderFromLocation(this, FileObject().apply {
                fileId = guessObject.fileObject.parentFileId
                driveId = guessObject.fileObject.driveId
                name = guessObject.fileObject.location ?: ""
            }, targetScrollFileId = guessObject.fileObject.fileId)
        }
    }

    override fun onRecommendBottomClick(item: SearchRecommendBaseObject, vararg extra: Any) {
        // The payload must be a TraceFileObject. Otherwise no action sheet opens.
        val guessObject = extra.firstOrNull() as? TraceFileObject ?: return
        val fileObject = guessObject.fileObject ?: return
        val docItem = DocumentItem(fileObject)
        // The sheet reports back through this fragment's OnFileBottomSheetCallback methods.
        val dialogFragment = FileBottomSheetDialogFragment.newInstance(this, docItem, false, FileSource.FILE_SEARCH, FileSourcePage.SEARCH_FILE, "file")
        // The file id doubles as the fragment tag.
        dialogFragment.show(parentFragmentManager, fileObject.fileId)
    }

    fun onDisplayAllHistory() {
        // Asks the view model to show the history section in full. The list then updates through
        // the listData observer.
        searchRecommendViewModel.onDisplayHistorySection()
    }

    fun onClearHistory() {
        val context = context ?: return
        // History is cleared only from the positive button. Cancel just closes the dialog.
        MaterialDialog(context).show {
            title(R.string.search_recomment_history_clear_title)
            message(R.string.search_recomment_history_clear_message)
            positiveButton(R.string.btn_confirm) {
                searchRecommendViewModel.onClearHistorySection()
            }
            negativeButton(R.string.btn_cancel)
        }
    }

    /**
     * Always returns true to the bottom sheet callback, whatever file is shown.
     */
    override fun canFileMultiDriveMove(): Boolean {
        return true
    }
}
