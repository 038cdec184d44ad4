/*
 * Shows a document list for the drives chosen in an activity-scoped ConsumeContainerViewModel,
 * with filter radio buttons, pull-to-refresh, paging on scroll and a top card. The fragment copies
 * the drive ids into its own ConsumeDocumentViewModel, builds the views, then on first load
 * observes that view model's LiveData and asks it for data. User actions (refresh, filter change,
 * scrolling near the end, file-updated events, sort changes from the host) all go back into the
 * view model, whose LiveData then updates the views. The host activity can supply a
 * ContainerActionListener for the empty-view upload action.
 */
package com.mivano.databox.intelligent.consumecontainer.document

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.recycleview.utils.ListLoadingStatusControl.Status
import com.mivano.common.spm.SpmEntity
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.resolveAttributeColor
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.intelligent.R
import com.mivano.databox.intelligent.consumecontainer.ConsumeContainerViewModel
import com.mivano.databox.intelligent.consumecontainer.ContainerActionListener
import com.mivano.databox.intelligent.databinding.FragmentConsumeDocumentBinding
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.uikit.utils.ViewUtil
import com.mivano.databox.uikit.widgets.RadioGroupViewHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ConsumeDocumentFragment : SpmManualFragment() {

    lateinit var binding: FragmentConsumeDocumentBinding

    private val consumeContainerViewModel by activityViewModels<ConsumeContainerViewModel>()
    val viewModel by viewModels<ConsumeDocumentViewModel>()

    /**
     * Holds the file-updated bus subscription; it is cleared when the view is destroyed and
     * disposed when the fragment is destroyed.
     */
    private val mSubscriptions = CompositeDisposable()

    /**
     * Set in onAttach only when the host context implements the interface; otherwise it stays null
     * and the empty-view action does nothing.
     */
    var listener: ContainerActionListener? = null

    companion object {
        /**
         * How far from the end a row must be bound to trigger paging: with 20 items, position 18
         * (the second-to-last) is checked.
         */
        const val SCROLL_BOTTOM_OFFSET = 2
        fun newInstance(searchType: String = "all"): ConsumeDocumentFragment {
            val fragment = ConsumeDocumentFragment()
            val bundle = Bundle()
            // Lowercased so it can match the filter model tags compared in initRadioButton; "PDF"
            // is stored as "pdf".
            bundle.putString("key_doc_search_type", searchType.lowercase())
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ContainerActionListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentConsumeDocumentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The drive ids are copied before any data request, so the fragment's view model loads for
        // the same drives as the container.
        viewModel.driveIdList = consumeContainerViewModel.driveIdList
        initView()

    }

    override fun onFirstLoadFragmentData() {
        super.onFirstLoadFragmentData()
        initObserveAndData()
        viewModel.initData()
    }

    private fun initObserveAndData() {
        binding.allRecycle.layoutManager = LinearLayoutManager(context)
        binding.allRecycle.adapter = ConsumeDocumentAdapter(mutableListOf())
        // A null list is ignored; an empty list swaps in the empty view, and any other list
        // replaces the adapter's data. The refresh spinner stops in both non-null cases.
        viewModel.getDocumentLiveData().observe(viewLifecycleOwner) {
            val adapter = binding.allRecycle.adapter as? ConsumeDocumentAdapter
            if (it != null) {
                binding.pullLayout.isRefreshing = false
                if (it.isEmpty()) {
                    binding.llEmptyView.visibility = View.VISIBLE
                    binding.allRecycle.visibility = View.GONE
                } else {
                    binding.allRecycle.visibility = View.VISIBLE
                    binding.llEmptyView.visibility = View.GONE
                    adapter?.setData(it)
                }
            }
        }

        viewModel.searchTypeLiveData.observe(viewLifecycleOwner) {
            // Checks the button whose view tag equals the emitted search type; if no button has
            // that tag, the selection is left unchanged.
            val radioButton = binding.radioGroup.findViewWithTag<RadioButton?>(it)
            radioButton?.isChecked = true
        }

        viewModel.getLoadingStatus().observe(viewLifecycleOwner) {
            // EMPTY and ERROR stop the spinner and LOADING starts it; any other status leaves the
            // spinner as it is.
            when (it) {
                Status.EMPTY -> binding.pullLayout.isRefreshing = false
                Status.ERROR -> binding.pullLayout.isRefreshing = false
                Status.LOADING -> binding.pullLayout.isRefreshing = true
                else -> {}
            }
        }
        viewModel.getDocumentTopCardLiveData().observe(viewLifecycleOwner) {
            binding.topCardContainer.renderDocumentTopCard(it, SpmEntity(
                getPageSpmCnt(), getPageName()
            ))
        }
    }

    private fun initView() {
        // The upload action text is set only when the chosen drives include the backup drive;
        // otherwise 0 is passed, and the callback forwards taps to the listener.
        val emptyView = ViewUtil.getEmptyView(
            requireContext(), R.drawable.ic_placeholder_empty,
            R.string.no_filter_document,
            0,
            if (consumeContainerViewModel.driveIdList.contains(AccountModuleApi.getInstance().backupDriveId())) R.string.file_action_upload else 0) {
            listener?.openFileUploadDialog()
        }
        binding.llEmptyView.addView(emptyView)
        initRadioButton()
        binding.pullLayout.setColorSchemeResources(
            requireContext().resolveAttributeColor(
                R.attr.colorAccent
            )
        )
        binding.pullLayout.setOnRefreshListener {
            viewModel.initData()
        }
        binding.allRecycle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls are checked. loadMore runs on every such scroll event
                // while the row at itemCount minus SCROLL_BOTTOM_OFFSET is bound.
                if (dy > 0) {
                    //向下滚动时候
                    val adapter = recyclerView.adapter
                    if (adapter != null) {
                        val lastChildView = recyclerView.findViewHolderForAdapterPosition(adapter.itemCount - SCROLL_BOTTOM_OFFSET)
                        if (lastChildView != null) {
                            //滑动到底部
                            viewModel.loadMore()
                        }
                    }
                }
            }
        }
        )
        binding.allRecycle.layoutManager = LinearLayoutManager(context)
        binding.allRecycle.adapter = ConsumeDocumentAdapter(mutableListOf())

        //文件有变更，重新加载数据
        mSubscriptions.addAll(RxBusUtil.listen(FileUpdatedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Any file update reloads the list from the start on the main thread; errors in
                // the stream are reported rather than thrown.
                viewModel.initData()
            }, { e ->
                ExceptionUtil.report(e)
            }))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing rather than disposing keeps the container usable, so a recreated view's
        // initView can subscribe again without leaving duplicate listeners.
        mSubscriptions.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        mSubscriptions.dispose()
    }

    fun initRadioButton() {
        // Returns early when the fragment is not attached, because building the buttons needs a
        // context.
        if (context == null) {
            return
        }
        val radioGroup = binding.radioGroup
        val cardModels = viewModel.filterModels
        radioGroup.apply {
            // The starting selection is the first filter model whose tag equals the argument
            // (default "all"); if none matches, the result of -1 becomes index 0.
            RadioGroupViewHelper.addRatioButton(this,
                cardModels.map { it.name }, cardModels.indexOfFirst { cardModel ->
                    cardModel.tag == (arguments?.getString("key_doc_search_type", "all")
                        ?: "all")
                }.let { if (it >= 0) it else 0 }) { _, isChecked, position ->
                if (isChecked) {
                    val model = cardModels[position]
                    viewModel.updateSearchTypeAndRefresh(model.tag)
                    SpmUtil.click(
                        getPageSpmCnt(), getPageName(), "Button-click_type_filtering")
                }
            }
            visibility = View.VISIBLE
        }
    }

    override fun getPageName(): String {
        // These fixed page identifiers are used both for the top card's SpmEntity and for click
        // logging.
        return "Page_videoandbook_all"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b21560658"
    }

    /**
     * Lets the host pass a new sort order; the view model is responsible for re-sorting or
     * reloading.
     */
    fun updateSortType(documentSortType: DocumentSortType) {
        viewModel.updateFileSort(documentSortType)
    }

}
