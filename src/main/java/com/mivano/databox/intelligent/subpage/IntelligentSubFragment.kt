/*
 * Shows one category of a smart file list on top of BaseFileListFragment. The IntelligentItem from
 * the fragment arguments is stored in initParams and then used in several places: it is passed to
 * an activity-scoped ViewModel, picks the layout manager and the adapter key, and changes what a
 * click on a file does. The ViewModel's intelligentLiveData drives a row of filter tabs, and each
 * selected tab's key goes back to the ViewModel as the active filter. The more-action on a file
 * opens its parent folder. For a "root" parent the folder is built locally; otherwise it is
 * fetched remotely first.
 */
package com.mivano.databox.intelligent.subpage

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.getDriveDisplayName
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoCompilationObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filepages.document.BaseDocumentContainerActivity
import com.mivano.databox.filepages.document.adapter.BaseDocumentAdapter
import com.mivano.databox.filepages.document.base.BaseFileListFragment
import com.mivano.databox.filepages.service.idl.IntelligentItem
import com.mivano.databox.intelligent.R
import com.mivano.databox.intelligent.constants.IntelligentTypeEnum
import com.mivano.databox.intelligent.databinding.FragmentIntelligentSubBinding
import com.mivano.databox.videoroom.VideoHiddenActivity
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch

/**
 * Open and generic over its ViewModel so subclasses can extend it. The class itself only calls
 * intelligentLiveData, setFilter, setIntelligentItem and mIsSelectState on it.
 */
open class IntelligentSubFragment<T : IntelligentSubViewModel> :
    BaseFileListFragment<T>() {

    companion object {
        /**
         * Bundle keys shared by newInstance (write) and initParams (read); the two sides must use
         * the same strings.
         */
        private const val ARG_DRIVE_ID = "extra_drive_id"
        private const val ARG_INTELLIGENT_ITEM = "extra_intelligent_item"

        /**
         * Always builds the base type with IntelligentSubViewModel. Null values are stored as null
         * and become a null intelligentItem later.
         */
        fun newInstance(
            driveId: String?,
            intelligentItem: IntelligentItem?,
        ): IntelligentSubFragment<IntelligentSubViewModel> {
            val fragment = IntelligentSubFragment<IntelligentSubViewModel>()
            val args = Bundle()
            args.putString(ARG_DRIVE_ID, driveId)
            args.putSerializable(ARG_INTELLIGENT_ITEM, intelligentItem)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreateView. initTabHead and the RecyclerView and refresh getters read it, so
     * they fail if called before the view is inflated.
     */
    lateinit var binding: FragmentIntelligentSubBinding
    /**
     * Stays null when the argument is missing. Then the list uses the default layout manager, an
     * empty adapter key and no special click handling.
     */
    var intelligentItem: IntelligentItem? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentIntelligentSubBinding.inflate(
            inflater, container, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so no updates reach a destroyed view. Each emission rebuilds
        // the whole tab row.
        mViewModel.intelligentLiveData.observe(viewLifecycleOwner) {
            initTabHead(it)
        }
    }

    override fun initParams() {
        super.initParams()
        // The safe cast turns a missing key or an object of another type into null instead of
        // throwing.
        intelligentItem =
            arguments?.getSerializable(ARG_INTELLIGENT_ITEM) as? IntelligentItem
    }

    override fun initBaseView() {
        super.initBaseView()
        setEmptyView()
    }

    /**
     * Open so subclasses can swap the empty-state art and text. Each view lookup is null-safe, so
     * a layout without these ids is left unchanged.
     */
    open fun setEmptyView() {
        mEmptyView?.findViewById<ImageView>(R.id.ivEmptyIcon)?.apply {
            setImageResource(R.drawable.img_empty_video)
        }
        mEmptyView?.findViewById<TextView>(R.id.tvEmptyList)?.apply {
            setText(R.string.document_empty_title_no_file_all)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            // The text colour is skipped when the fragment is detached, because ContextCompat
            // needs a Context.
            this@IntelligentSubFragment.context?.also {
                setTextColor(ContextCompat.getColor(it, R.color.ui_context_tertiary))
            }
        }
    }

    /**
     * Example: with three filters, three unselected tabs are added, each tagged with its filter
     * key. With zero or one filter, or a null item, the row is hidden and the method ends there.
     */
    fun initTabHead(item: IntelligentItem?) {
        context ?: return
        binding.tabLayout.apply {
            if ((item?.filters?.size ?: 0) > 1) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
                // This return leaves initTabHead itself because apply is inline. Tabs and
                // listeners from an earlier build stay attached while the row is hidden.
                return
            }
            removeAllTabs()
            item?.filters?.forEach {
                val tab = newTab()
                // The tag carries the filter key. onTabSelected reads it back with a String cast,
                // so a tag of another type sends a null filter.
                tab.tag = it.key
                tab.setCustomView(R.layout.tab_intelligent_sub_filter)
                tab.customView?.findViewById<TextView>(R.id.tv_filter_title)?.apply {
                    text = it.name
                }
                addTab(tab, false)
            }
            // The stock indicator is removed; selection shows only through changeTabSelectedUI
            // styling of the custom view.
            setSelectedTabIndicator(null)
            // Tabs were added unselected and the listener is attached only below, so on the first
            // build this select() triggers no callback: the selected style is applied by hand, and
            // the filter is left unset and no click is logged. On a rebuild the previous build's
            // listener still sets the first tab's filter, so the list matches the selected tab;
            // it is then cleared, so listeners don't pile up.
            getTabAt(0)?.apply {
                changeTabSelectedUI(this, true)
                select()
            }
            clearOnTabSelectedListeners()
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The filter is set before the style change and the click log, so the list
                    // update starts first.
                    mViewModel.setFilter(tab?.tag as? String)
                    changeTabSelectedUI(tab, true)
                    SpmUtil.click(
                        getPageSpmCnt(), getPageName(),
                        "Button-click_type_filtering"
                    )
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    changeTabSelectedUI(tab, false)
                }

                // Tapping the selected tab again is ignored, so the same filter is not applied
                // twice.
                override fun onTabReselected(tab: TabLayout.Tab?) {}

            })
        }
    }

    /**
     * Swaps background, text colour and weight on the tab's custom title view. Tabs without a
     * custom view, or a detached fragment, are left untouched.
     */
    fun changeTabSelectedUI(tab: TabLayout.Tab?, isSelected: Boolean) {
        val context = context ?: return
        tab?.customView?.findViewById<TextView>(R.id.tv_filter_title)?.apply {
            if (isSelected) {
                setBackgroundResource(R.drawable.bg_radius_5_content_primary)
                setTextColor(ContextCompat.getColor(context, R.color.ui_background_primary))
                setTypeface(null, Typeface.BOLD)
            } else {
                setBackgroundResource(R.drawable.bg_radius_5_divider_tertiary)
                setTextColor(ContextCompat.getColor(context, R.color.ui_context_tertiary))
                setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun getRefreshPullLayout(): SwipeRefreshLayout {
        return binding.pullLayout
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // Only the book category uses a grid. The column count comes from a resource and falls
        // back to 3 when there is no context.
        return if (intelligentItem?.key == IntelligentTypeEnum.TYPE_BOOK.type) {
            val col = this.context?.resources
                ?.getInteger(R.integer.file_grid_span_count) ?: 3
            GridLayoutManager(this.context, col)
        } else {
            super.getLayoutManager()
        }
    }

    override fun getBaseAdapter(): BaseDocumentAdapter {
        // An empty key is passed when no item exists, so the adapter always gets a non-null
        // String.
        return IntelligentSubAdapter(requireActivity(), intelligentItem?.key ?: "")
    }

    override fun getBaseViewModel(): T {
        // Scoped to the activity, so every fragment of this class in the same activity gets the
        // same instance. setIntelligentItem runs on every call with this fragment's item. The
        // instance is always looked up by the IntelligentSubViewModel class, whatever T is.
        val viewModel = ViewModelProvider(requireActivity()).get(IntelligentSubViewModel::class.java).apply {
            setIntelligentItem(this@IntelligentSubFragment.intelligentItem)
        }

        return viewModel as T
    }

    override fun handleRecycleViewItemClickEvent(position: Int) {
        // In selection mode all clicks go to the base class, so the special cases below never run.
        if (mViewModel.mIsSelectState) {
            super.handleRecycleViewItemClickEvent(position)
            return
        }

        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_file")

        // The click is logged before this check, so an item without a file object is still counted
        // but opens nothing.
        val fileObject = mAdapter.data[position].fileObject ?: return
        if (fileObject is VideoCompilationObject) {
            // A compilation in the TV category has its subCategory set to that type before the
            // video screen opens. Other categories leave it unchanged.
            IntelligentTypeEnum.TYPE_TV.also { tv ->
                if (intelligentItem?.key == tv.type) {
                    fileObject.subCategory = tv.type
                }
            }
            VideoHiddenActivity.start(context, fileObject, false, false)
            return
        }
        if (fileObject is AudioFileObject) {
            // Only in the recent-listening category, the preview gets every audio object in the
            // current list, in list order. filterIsInstance drops nulls and non-audio items. If
            // MainModuleApi has no instance, nothing opens.
            if (intelligentItem?.key == IntelligentTypeEnum.TYPE_RECENT_LISTENING.type) {
                val audioList = mAdapter.data.map {
                    it.fileObject
                }.filterIsInstance<AudioFileObject>()
                val clickObject = PreviewObject.buildPreviewObject(fileObject, audioList)
                MainModuleApi.getInstance()?.nav2FilePreview(activity, clickObject)
                return
            }
        }
        // Any other file type, or audio outside recent listening, gets the base click handling.
        super.handleRecycleViewItemClickEvent(position)
    }

    override fun clickItemMoreActionSheet(position: Int, documentItem: DocumentItem?) {
        if (context == null) {
            return
        }

        val targetParentFileId = documentItem?.fileObject?.parentFileId
        val targetFileId = documentItem?.fileObject?.fileId
        val targetDriveId = documentItem?.driveId

        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_open_path")

        // A parent id of "root" needs no remote call. A folder object is built from the drive id,
        // named by getDriveDisplayName, or null when driveId is null.
        if (targetParentFileId == "root") {
            val fileObject = FileObject().also {
                it.fileId = targetParentFileId
                it.driveId = targetDriveId
                it.name = targetDriveId?.let { driveId -> driveId.getDriveDisplayName() }
            }
            openFolder(fileObject, targetFileId)
            return
        }

        // The launch runs in the fragment's lifecycleScope, so the coroutine is cancelled if the
        // fragment is destroyed during the fetch.
        lifecycleScope.launch {
            val fileResult = FileOperationApi.getInstance()?.getFileObjectFromRemote(
                targetDriveId,
                targetParentFileId
            ) ?: return@launch
            if (fileResult.isSuccess) {
                // getOrThrow cannot throw here because isSuccess was checked first.
                openFolder(fileResult.getOrThrow().let {
                    FileObject.fromModel(it)
                }, targetFileId)
            }
            // Parent folder could not be fetched: open it with a placeholder name
            if (fileResult.isFailure) {
                val fileObject = FileObject().also {
                    it.fileId = targetParentFileId
                    it.driveId = targetDriveId
                    it.name = " "
                }
                openFolder(fileObject, targetFileId)
            }
        }
    }

    /**
     * A null folder is ignored. The default empty scroll target means no item to scroll to is
     * named.
     */
    fun openFolder(fileObject: FileObject?, targetScrollFileId: String? = "") {
        if (fileObject == null) return
        BaseDocumentContainerActivity.launchWithSafeLockCheck(
            context,
            fileObject,
            fileSourcePage = FileSourcePage.INTELLIGENT_FILE,
            fileSource = FileSource.INTELLIGENT_PAGE,
            targetScrollFileId = targetScrollFileId
        )
    }

    /**
     * The page name and the page id below are passed to every SpmUtil.click call in this class.
     */
    override fun getPageName(): String {
        return "Page_smart_space_list"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b3070855"
    }
}
