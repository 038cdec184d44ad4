/*
 * Shows photos in a grid with three columns, driven by a ConsumePhotosViewModel owned by this
 * fragment and by the drive id list taken from the activity-scoped ConsumeContainerViewModel. The
 * first load and pull-to-refresh call refresh, and stopping a scroll at the bottom calls loadMore.
 * The view model's loading-status and data LiveData then set the refresh spinner, switch between
 * the empty view and the grid, and feed the adapter. A host activity that implements
 * ContainerActionListener gets the upload request from the empty view's button.
 */
package com.mivano.databox.intelligent.consumecontainer.photos

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.common.util.resolveAttributeColor
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.intelligent.consumecontainer.ConsumeContainerViewModel
import com.mivano.databox.intelligent.consumecontainer.ContainerActionListener
import com.mivano.databox.intelligent.databinding.FragmentConsumePhotosBinding
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.photos.widgets.decorations.GridLayoutDecoration
import com.mivano.databox.uikit.utils.ViewUtil

class ConsumePhotosFragment : SpmManualFragment() {


    lateinit var viewModel: ConsumePhotosViewModel
    lateinit var binding: FragmentConsumePhotosBinding

    private val adapter = ConsumePhotosAdapter()

    private val consumeContainerViewModel by activityViewModels<ConsumeContainerViewModel>()

    private var listener: ContainerActionListener? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the host does not implement ContainerActionListener, listener stays null and the
        // empty-view button click at 83 does nothing.
        if (context is ContainerActionListener) listener = context
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so each instance keeps its own list state, unlike the
        // activity-wide model at 32.
        viewModel = ViewModelProvider(this)[ConsumePhotosViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConsumePhotosBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // This runs after initView, so the observers are already registered when the view model
        // receives the drive ids.
        viewModel.driveIdList = consumeContainerViewModel.driveIdList
    }

    override fun onFirstLoadFragmentData() {
        super.onFirstLoadFragmentData()
        viewModel.refresh()
    }

    private fun initView() {
        val ctx = requireContext()
        // The upload button is offered only when the container's drive ids include the backup
        // drive id. Otherwise 0 is passed where the label resource would go.
        val showUploadButton =
            consumeContainerViewModel.driveIdList.contains(AccountModuleApi.getInstance().backupDriveId())
        val emptyView =
            ViewUtil.getEmptyView(
                ctx,
                com.mivano.databox.intelligent.R.drawable.ic_placeholder_empty,
                com.mivano.databox.intelligent.R.string.no_filter_photos,
                0,
                if (showUploadButton) com.mivano.databox.intelligent.R.string.file_action_upload else 0
            ) {
                listener?.openFileUploadDialog()
            }
        binding.llEmptyView.addView(emptyView)

        binding.pullLayout.setColorSchemeResources(
            requireContext().resolveAttributeColor(
                com.mivano.databox.intelligent.R.attr.colorAccent
            )
        )
        binding.pullLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        val gridLayoutManager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
        // setRecycleChildrenOnDetach 确保从 RecyclerView 中移除的视图能被正确回收
        gridLayoutManager.setRecycleChildrenOnDetach(true)
        // Image items take one column, and every other view type spans all three. For example, a
        // non-image item at position 0 fills its own row, and the next three images share the row
        // below it.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItemViewType(position) == ConsumePhotosAdapter.ItemType.Image.ordinal) 1 else 3
            }
        }
        //关闭条目动画
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.addItemDecoration(
            GridLayoutDecoration(dp2px(binding.recyclerView.context, 2f), true)
        )
        binding.recyclerView.adapter = adapter
        // LOADING starts the spinner and EMPTY or ERROR stop it. Any other status leaves it alone,
        // and the data observer at 121 stops it when items arrive.
        viewModel.loadingStatusLiveData.observe(viewLifecycleOwner) { it ->
            when (it) {
                ListLoadingStatusControl.Status.LOADING -> binding.pullLayout.isRefreshing = true
                ListLoadingStatusControl.Status.EMPTY, ListLoadingStatusControl.Status.ERROR -> binding.pullLayout.isRefreshing = false
                else -> {}
            }
        }

        viewModel.dataLiveData.observe(viewLifecycleOwner) {
            // A null value is ignored. An empty list swaps in the empty view without calling
            // setData, so the hidden grid keeps whatever items it had before.
            if (it == null) return@observe
            binding.pullLayout.isRefreshing = false
            if (it.isEmpty()) {
                binding.llEmptyView.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            } else {
                binding.llEmptyView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                adapter.setData(it)
            }
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false only at the bottom edge. Each scroll that comes
                // to rest there calls loadMore again, so repeated flings at the end make repeated
                // requests.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(
                        1
                    )
                ) {
                    viewModel.loadMore()
                }
            }
        })
    }

    companion object {

        fun newInstance(): ConsumePhotosFragment {
            val fragment = ConsumePhotosFragment()
            // The Bundle is empty, and nothing in this class reads the arguments back.
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * These are fixed page identifiers handed to SpmManualFragment, and they are the same for
     * every instance.
     */
    override fun getPageSpmCnt(): String {
        return "smartdrive.b21560658"
    }

    override fun getPageName(): String {
        return "Page_videoandbook_all"
    }

}
