/*
 * Shows one drive's intelligent-mode resource list with pull-to-refresh, switching between the
 * list, an empty card and a network error placeholder. The drive id in the arguments drives
 * everything: onCreate gives it to IntelligentAllViewModel and refreshes, and onViewCreated wires
 * the adapter, the observer and the listeners only when the id is present. The observer on
 * intelligentLiveData picks what shows: null means error, empty means the empty card, anything
 * else means the list. Pull-to-refresh stays enabled only while the app bar is fully expanded and
 * the list is not being dragged, with appBarLayoutVerticalOffsetIsTop shared between the two
 * listeners. BottleViewModel is taken from the fragment tagged FEATURE_FILE.featureActionId when
 * one is found, otherwise it is scoped to this fragment.
 */
package com.mivano.databox.intelligent.resourcetab

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.frame.navigation.FEATURE_FILE
import com.mivano.common.monitor.BizLaunchMonitor
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.resolveAttributeColor
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filepages.document.resourcetab.BottleViewModel
import com.mivano.databox.filepages.document.resourcetab.DocumentTabActionInterface
import com.mivano.databox.intelligent.R
import com.mivano.databox.intelligent.databinding.FragmentResourceTabIntelligentModeBinding
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection
import com.google.android.material.appbar.AppBarLayout

open class DocumentIntelligentModeFragment : SpmManualFragment(), DocumentTabActionInterface {

    val viewModel: IntelligentAllViewModel by viewModels()

    lateinit var binding: FragmentResourceTabIntelligentModeBinding
    private var bottleViewModel: BottleViewModel? = null
    /**
     * True only when the app bar offset is exactly 0; the scroll listener reads it to decide
     * whether to re-enable pull-to-refresh when the list stops scrolling.
     */
    private var appBarLayoutVerticalOffsetIsTop: Boolean = false

    override fun getPageSpmCnt(): String {
        return "smartdrive.b2976252"
    }

    override fun getPageName(): String {
        return "Page_smart_space"
    }

    override fun onTabReselected() {
        // do nothing
    }

    override fun onClickMore(view: View) {
        // do nothing
    }

    override fun handleIntent(intent: Intent) {
        // do nothing
    }

    override fun openFileUploadDialog(uploadBarVisibleType: String?) {
        // do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance stores the id with putSerializable, and it is read back here as a String;
        // without it no refresh happens here.
        arguments?.getString(KEY_FROM_DRIVE_ID)?.let {
            viewModel.driveId = it
            viewModel.refresh()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentResourceTabIntelligentModeBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inflates the empty card into layoutContent, which stays hidden until an empty list
        // arrives.
        binding.layoutContent.apply {
            initOperationEmptyView(this)
        }
        initBottViewModel()
        binding.pullLayout.setColorSchemeResources(
            requireContext().resolveAttributeColor(
                R.attr.colorAccent
            )
        )
        arguments?.getString(KEY_FROM_DRIVE_ID)?.let {
            // For example, an id equal to backupDriveId() gives "page_backup_space_smart"; any
            // other id gives null, so no launch timing is recorded.
            val pageName = when (it) {
                AccountModuleApi.getInstance().backupDriveId() -> "page_backup_space_smart"
                AccountModuleApi.getInstance().resourceDriveId() -> "page_resource_space_smart"
                else -> null
            }
            pageName?.let { BizLaunchMonitor.recordStart(it) }

            binding.pullLayout.setOnRefreshListener {
                initData()
            }
            binding.recyclerView.adapter = IntelligentAllAdapter(viewModel)
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            // A null list also reaches the adapter, turned into an empty list, so stale rows are
            // cleared; null items are dropped. recordEnd runs on every emission, not only the
            // first.
            viewModel.intelligentLiveData
                .observe(viewLifecycleOwner, { list ->
                    binding.pullLayout.isRefreshing = false
                    if (list == null) {
                        binding.networkErrorLayout.visibility = View.VISIBLE
                        binding.coordinatorLayout.visibility = View.GONE
                        binding.layoutContent.visibility = View.GONE
                        showError()
                    } else if (list.isEmpty()) {
                        binding.networkErrorLayout.visibility = View.GONE
                        binding.coordinatorLayout.visibility = View.GONE
                        binding.layoutContent.visibility = View.VISIBLE
                    } else {
                        binding.networkErrorLayout.visibility = View.GONE
                        binding.coordinatorLayout.visibility = View.VISIBLE
                        binding.layoutContent.visibility = View.GONE
                    }
                    (binding.recyclerView.adapter as? IntelligentAllAdapter)?.update(list.orEmpty().filterNotNull())
                    pageName?.let { BizLaunchMonitor.recordEnd(pageName) }
                })

            // The offset is 0 when the bar is fully expanded and negative while collapsing, so any
            // collapse disables the pull gesture.
            binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                appBarLayoutVerticalOffsetIsTop = verticalOffset == 0
                binding.pullLayout.isEnabled = appBarLayoutVerticalOffsetIsTop
            })

            binding.recyclerView.enforceSingleScrollDirection()
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Dragging disables the pull layout so a list drag cannot start a refresh;
                    // going idle restores it from the app bar flag; settling leaves it unchanged.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        binding.pullLayout.isEnabled = appBarLayoutVerticalOffsetIsTop
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        binding.pullLayout.isEnabled = false

                    }
                }
            })
            // The spinner runs until the first emission, where the observer clears it.
            binding.pullLayout.isRefreshing = true
            bottleViewModel?.getBottleLimit()
        }
    }

    open fun initBottViewModel() {
        // The cast throws if the context is not a FragmentActivity; when the tagged fragment is
        // missing or is not a ViewModelStoreOwner, this fragment is the owner.
        bottleViewModel = ViewModelProvider(
            ((context as FragmentActivity).supportFragmentManager.findFragmentByTag(
                FEATURE_FILE.featureActionId
            ) as? ViewModelStoreOwner)
                ?: this
        ).get(BottleViewModel::class.java)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Coming back from hidden reloads the list; onResume does the same for lifecycle resumes.
        if (!hidden) {
            viewModel.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    open fun initOperationEmptyView(parent: ViewGroup): View {
        // With attachToRoot set to true, inflate returns parent itself, so the lookups below
        // search within parent and the width and height are set on parent.
        val emptyView = layoutInflater.inflate(R.layout.resource_tab_root_empty_view, parent, true)
        emptyView.findViewById<TextView>(R.id.tv_empty_title).apply {
            text = this@DocumentIntelligentModeFragment.context?.getString(R.string.resource_tab_intelligent_root_empty_title)
        }
        emptyView.findViewById<TextView>(R.id.tv_empty_subtitle).apply {
            text = this@DocumentIntelligentModeFragment.context?.getString(R.string.resource_tab_intelligent_root_empty_subtitle)
        }
        // Tapping the card asks the bottle model to fish a bottle and logs the click with this
        // page's spm ids.
        emptyView.findViewById<View>(R.id.iv_card_button).setOnClickWithTracking {
            bottleViewModel?.fishBottle()
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_file_bottle_grab")
        }
        emptyView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        emptyView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        return emptyView
    }

    fun showError() {
        // The placeholder content and retry action are set only while viewStub still has a parent.
        if (binding.viewStub.parent != null) {
            binding.viewStub.run {
                updatePlaceholderSrc(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_placeholder_network
                    )
                )
                updatePlaceholderAction(context.getString(R.string.btn_refresh))
                updatePlaceholderDesc(context.getString(R.string.network_error))
                setPlaceholderActionClickListener {
                    this@DocumentIntelligentModeFragment.binding.pullLayout.isRefreshing = true
                    // The reload waits 500 ms after the spinner is shown.
                    this@DocumentIntelligentModeFragment.binding.pullLayout.postDelayed({
                        initData()
                    }, 500)
                }
            }
        }
    }

    /**
     * Used by pull-to-refresh and by the error retry; it reloads the bottle limit as well as the
     * list, while the lifecycle paths call only viewModel.refresh.
     */
    private fun initData() {
        bottleViewModel?.getBottleLimit()
        viewModel.initData()
    }

    companion object {
        const val KEY_FROM_DRIVE_ID = "fromDriveId"

        /**
         * Puts the drive id under KEY_FROM_DRIVE_ID, the only argument onCreate and onViewCreated
         * read.
         */
        fun newInstance(driveId: String): DocumentIntelligentModeFragment {
            return DocumentIntelligentModeFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_FROM_DRIVE_ID, driveId)
                }
            }
        }
    }
}
