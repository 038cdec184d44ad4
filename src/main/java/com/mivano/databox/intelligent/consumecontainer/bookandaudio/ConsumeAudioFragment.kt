/*
 * Shows audio files for the drives listed in the activity-scoped container view model, in two
 * parts: a horizontally paged strip of recent items and a vertically scrolled list of all items
 * that radio buttons can filter. onViewCreated builds the fragment's own ConsumeAudioViewModel,
 * copies the drive ids into it and wires up the views. onFirstLoadFragmentData must run after
 * that, because it attaches the LiveData observers, creates the all-list adapter and starts the
 * first refresh. Pull-to-refresh, file-update bus events and filter changes all go through the
 * view model, whose two LiveData streams decide which sections and empty views are visible.
 */
package com.mivano.databox.intelligent.consumecontainer.bookandaudio

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.util.resolveAttributeColor
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.intelligent.R
import com.mivano.databox.intelligent.consumecontainer.ConsumeContainerViewModel
import com.mivano.databox.intelligent.consumecontainer.ContainerActionListener
import com.mivano.databox.intelligent.databinding.FragmentConsumeAudioBinding
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.uikit.utils.ViewUtil
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection
import com.mivano.databox.uikit.widgets.RadioGroupViewHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ConsumeAudioFragment : SpmManualFragment() {

    companion object {

        const val KEY_RADIO_BUTTON_INDEX = "key_radio_button_index"
        /**
         * Load-more fires once the item this many places from the end is laid out; with 20 items
         * that is adapter position 18.
         */
        const val SCROLL_BOTTOM_OFFSET = 2

        /**
         * The index is stored in the arguments Bundle, which the framework restores when the
         * fragment is recreated.
         */
        fun newInstance(radioButtonIndex: Int): ConsumeAudioFragment {
            val fragment = ConsumeAudioFragment()
            val args = Bundle()
            args.putInt(KEY_RADIO_BUTTON_INDEX, radioButtonIndex)
            fragment.arguments = args
            return fragment
        }

    }

    lateinit var binding: FragmentConsumeAudioBinding

    lateinit var viewModel: ConsumeAudioViewModel

    /**
     * This is the same instance that onViewCreated fetches through
     * ViewModelProvider(requireActivity()), since both use the activity's store.
     */
    private val consumeContainerViewModel: ConsumeContainerViewModel by activityViewModels()

    var listener: ContainerActionListener? = null

    /**
     * Pull-to-refresh may only be enabled while this is true, meaning the app bar is fully
     * expanded.
     */
    private var appBarLayoutVerticalOffsetIsTop = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the host does not implement the interface, listener stays null and every listener?.
        // call does nothing.
        if (context is ContainerActionListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConsumeAudioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity == null) {
            return
        }
        val fragmentViewModel =
            ViewModelProvider(requireActivity()).get(ConsumeContainerViewModel::class.java)
        viewModel = ViewModelProvider(this).get(ConsumeAudioViewModel::class.java)
        // This must happen before any refresh, so that every load is limited to the container's
        // drives.
        viewModel.driveIds = fragmentViewModel.driveIdList
        initInteraction()
    }

    override fun onFirstLoadFragmentData() {
        super.onFirstLoadFragmentData()
        initObserveAndData()
    }

    fun initInteraction() {
        // The empty view offers an upload button only when the backup drive is among the ids;
        // otherwise 0 is passed in place of the button text resource.
        val isBackupDrive =
            consumeContainerViewModel.driveIdList.contains(AccountModuleApi.getInstance().backupDriveId())

        val emptyView = ViewUtil.getEmptyView(
            requireContext(),
            R.drawable.ic_placeholder_empty,
            R.string.no_filter_audio,
            0,
            if (isBackupDrive) R.string.file_action_upload else 0
        ) {
            listener?.openFileUploadDialog()
        }
        binding.llEmptyView.addView(emptyView)

        // This view is shown when a filter matches nothing, and its button clears the filter by
        // passing null.
        val filterEmptyView = ViewUtil.getEmptyView(
            requireContext(),
            R.drawable.ic_placeholder_empty,
            R.string.no_filter_audio,
            R.string.no_filter_audio_hint,
            R.string.no_filter_clean_button
        ) {
            viewModel.setFilter(null)
        }
        binding.llFilterEmptyView.addView(filterEmptyView)

        binding.recentRecyclerView.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        val recentAdapter = ConsumeRecentlyAudioAdapter(ArrayList(), recentItemListener)
        binding.recentRecyclerView.adapter = recentAdapter
        binding.recentRecyclerView.enforceSingleScrollDirection()
        // Pull-to-refresh is switched off while the recent strip is dragged, so a sideways swipe
        // is not taken as a pull. On idle it goes back to whatever the app bar position allows.
        binding.recentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                @Suppress("CascadeIf")
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    binding.pullLayout.isEnabled = appBarLayoutVerticalOffsetIsTop
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    binding.pullLayout.isEnabled = false
                }
            }
        })
        binding.allRecycle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolling (dy > 0) can trigger load-more.
                if (dy > 0) {
                    //上滑
                    val adapter = recyclerView.adapter
                    // The adapter is only set in initObserveAndData, so scrolls that happen before
                    // the first data load end here.
                    if (adapter != null) {
                        val endHolder =
                            recyclerView.findViewHolderForAdapterPosition(adapter.itemCount - SCROLL_BOTTOM_OFFSET)
                        // findViewHolderForAdapterPosition returns a holder only while that
                        // position is laid out, so reaching the second-to-last item asks for the
                        // next page.
                        if (endHolder != null) {
                            viewModel.allAudioLoadMore()
                        }
                    }
                }
            }
        })

        // The snap helper moves exactly one recent item per swipe. The indicator uses the same
        // helper to work out the current page and listens to the adapter so its page count follows
        // data changes.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recentRecyclerView)
        binding.indicator.attachToRecyclerView(binding.recentRecyclerView, snapHelper)
        recentAdapter.registerAdapterDataObserver(binding.indicator.adapterDataObserver)

        binding.pullLayout.setColorSchemeResources(
            requireContext().resolveAttributeColor(R.attr.colorAccent)
        )
        binding.pullLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        // Pull-to-refresh starts disabled until the app bar reports an offset of 0.
        binding.pullLayout.isEnabled = false
        // An offset of 0 means the app bar is fully expanded, the only state in which a pull
        // should refresh.
        binding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            appBarLayoutVerticalOffsetIsTop = (verticalOffset == 0)
            binding.pullLayout.isEnabled = appBarLayoutVerticalOffsetIsTop
        }

        binding.layoutAction.setOnClickWithTracking {
            // Because of the snap helper, the first visible item is the page currently shown.
            val currentPosition =
                (binding.recentRecyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                    ?: RecyclerView.NO_POSITION
            // This check skips NO_POSITION and positions beyond the current data. The cast assumes
            // the adapter holds only AudioFileObject items.
            if (currentPosition != RecyclerView.NO_POSITION && currentPosition < recentAdapter.itemCount) {
                playRecentItem(recentAdapter.data[currentPosition] as AudioFileObject)
            }
        }

        initRadioButton()

        // Any file update reloads both lists on the main thread, and stream errors are reported
        // instead of thrown.
        mSubscriptions.addAll(
            RxBusUtil.listen(FileUpdatedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewModel.refresh()
                }, {
                    ExceptionUtil.report(it)
                })
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions added for the view are cleared with it and added again on view creation.
        mSubscriptions.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose, unlike clear, makes the container reject any later additions, so it is only
        // called when the fragment itself is destroyed.
        mSubscriptions.dispose()
    }

    /**
     * The callback fires for both the button being checked and the one being unchecked; only the
     * checked one sets the filter, so checking position 2 applies RADIO_BUTTON_LIST[2].filterType.
     */
    private fun initRadioButton(selectIndex: Int = 0) {
        val radioButtonList = AudioRadioType.RADIO_BUTTON_LIST
        val radioButtonValues: MutableList<String> = radioButtonList.map {
            getString(it.titleResId)
        }.toMutableList()
        val radioGroup = binding.radioGroup
        RadioGroupViewHelper.addRatioButton(radioGroup, radioButtonValues, selectIndex) { _, isChecked, checkedPosition ->
            if (isChecked) {
                val selectedItem = radioButtonList[checkedPosition]
                viewModel.setFilter(selectedItem.filterType)
            }
        }
    }

    /**
     * 初始化上下滑动数据观察和数据填充
     */
    private fun initObserveAndData() {
        // The fragment is the lifecycle owner, so this observer lives as long as the fragment, not
        // the view.
        viewModel.recentAudioLiveData.observe(this) {
            // The refresh spinner stops on every emission, including empty ones.
            binding.pullLayout.isRefreshing = false
            // The adapter is read back from the RecyclerView because it was created in
            // initInteraction.
            val adapter = binding.recentRecyclerView.adapter as? ConsumeRecentlyAudioAdapter
            if (it.isNullOrEmpty()) {
                // 隐藏
                binding.layoutRecent.visibility = View.GONE
            } else {
                // 显示
                binding.layoutRecent.visibility = View.VISIBLE
                adapter?.setData(it)
            }
        }

        // The all-list adapter is created here, only once data observation begins.
        binding.allRecycle.layoutManager = LinearLayoutManager(context)
        val adapter = ConsumeAllAudioAdapter(ArrayList(), allAudioListener)
        binding.allRecycle.adapter = adapter

        viewModel.allAudioLiveData.observe(this) {
            val allAdapter = binding.allRecycle.adapter as? ConsumeAllAudioAdapter
            binding.pullLayout.isRefreshing = false
            // Three outcomes: empty with no filter shows the general empty view and hides the
            // whole section; empty with a filter keeps the section but swaps the list for the
            // filter empty view; non-empty shows the list.
            if (it.isNullOrEmpty() && !viewModel.hasFilter()) {
                //隐藏筛选缺省页
                binding.llFilterEmptyView.visibility = View.GONE
                //显示缺省页
                binding.llEmptyView.visibility = View.VISIBLE

                binding.layoutAll.visibility = View.GONE
                binding.allRecycle.visibility = View.GONE
            } else if (!it.isNullOrEmpty() || viewModel.hasFilter()) {
                if (it.isNullOrEmpty() && viewModel.hasFilter()) {
                    //筛选缺省页显示
                    binding.llFilterEmptyView.visibility = View.VISIBLE
                    //缺省页隐藏
                    binding.llEmptyView.visibility = View.GONE

                    // The section stays visible so the radio buttons remain usable while the
                    // filter empty view is shown.
                    binding.layoutAll.visibility = View.VISIBLE
                    binding.allRecycle.visibility = View.GONE
                } else {
                    //筛选缺省页隐藏
                    binding.llFilterEmptyView.visibility = View.GONE

                    binding.allRecycle.visibility = View.VISIBLE
                    binding.layoutAll.visibility = View.VISIBLE
                    binding.llEmptyView.visibility = View.GONE
                    allAdapter?.setData(it)
                }
            }
        }
        // This is the first load; both LiveData streams are filled from it.
        viewModel.refresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Each time the fragment becomes visible again, the host is told to disable user
            // input, the same as in onResume.
            listener?.setUserInputEnabled(false)
        }
    }

    override fun onResume() {
        super.onResume()
        listener?.setUserInputEnabled(false)
    }

    /**
     * Subscriptions on the main thread are held here so they can be cleared with the view and
     * disposed with the fragment.
     */
    private val mSubscriptions = CompositeDisposable()

    private val allAudioListener = Consumer<AudioFileObject> {
        // Preview gets the tapped item together with the whole current list. Nothing opens until
        // the list has loaded.
        val audioList = viewModel.allAudioLiveData.value
        if (it != null && audioList != null) {
            MainModuleApi.getInstance()?.nav2FilePreview(
                requireActivity(),
                PreviewObject.buildPreviewObject(it, audioList)
            )
        }
    }

    private val recentItemListener = Consumer<AudioFileObject> {
        playRecentItem(it)
    }

    /**
     * This is shared by recent-item taps and the play button. It builds the preview from the
     * recent list, so the preview can move through the recent items.
     */
    fun playRecentItem(audio: AudioFileObject?) {
        val audioList = viewModel.recentAudioLiveData.value
        if (audio != null && audioList != null) {
            MainModuleApi.getInstance()?.nav2FilePreview(
                activity,
                PreviewObject.buildPreviewObject(audio, audioList)
            )
        }
    }

    override fun getPageName(): String {
        // The page name and the value below are returned to the base tracking fragment.
        return "Page_videoandbook_all"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b21560658"
    }
}
