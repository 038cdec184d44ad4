/*
 * Shows a pull-to-refresh list of widget rows for a home tab and lets the user swipe rows between
 * groups. The RecyclerView uses an adapter built from the view model's engine and is fed by the
 * view model's LiveData. A left or right swipe picks a target group, logs a click event and asks
 * the view model to move the row. The collapsable header flips the expanded state and may queue a
 * scroll, which the next LiveData emission applies. Data is fetched on view creation and on pull,
 * and the binding is cleared in onDestroyView, so later callbacks reach it only through the
 * nullable field.
 */
package com.mivano.databox.biz.discovery2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.biz.HomeHostFragment
import com.mivano.databox.biz.discovery2.model.Widget
import com.mivano.databox.databinding.FragmentDiscovery2Binding
import com.mivano.databox.widgets.recyclerview.SimpleSwipeCallback
import unnamed.AnalyticsTracker
import unnamed.DensityUtil
import unnamed.H5UriHandler
import unnamed.HomeTabPage
import unnamed.RecyclerUtil
import unnamed.ThemeUtil

/**
 * 发现页
 */
class DiscoveryFragment : HomeHostFragment(), HomeTabPage {

    private var _binding: FragmentDiscovery2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<DiscoveryViewModel>()

    /**
     * -1 means no scroll is pending. The collapsable click sets it, and the observer uses it once
     * after the next submit, then resets it.
     */
    private var pendingScrollPosition = -1
    /**
     * Created once per fragment instance, so it outlives each view and is attached again in every
     * onViewCreated.
     */
    private val recyclerAdapter by lazy {
        DiscoveryAdapter(viewModel.engine)
    }

    val onItemChangeSection: (Int, String) -> Unit = { index, targetGroupCode ->
        viewModel.changeWidgetGroup(index, targetGroupCode)
    }

    private val recyclerSwipeHandler =
        object : SimpleSwipeCallback(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // 将当前滑动这一排的数据更新
                val adapterPosition = viewHolder.adapterPosition
                val group = viewModel.getGroupAt(adapterPosition)
                val widget: Widget? = viewModel.getWidgetAt(adapterPosition)
                val properties = mapOf("widget_name" to widget?.widgetCode, "app_name" to widget?.appCode)
                // Left on an "apathetic" row gives "recommend", and left on any other row gives
                // "apathetic". Right on a "favor" row gives "recommend", and right on any other
                // row gives "favor". For example, a right swipe on a "recommend" row moves it to
                // "favor" and logs the pin event. Any other direction yields null, so nothing
                // changes.
                val targetGroupCode = if ("apathetic" == group?.groupCode && ItemTouchHelper.LEFT == direction) {
                    trackEvent("Button-click_unhide", properties)
                    "recommend"
                } else if (ItemTouchHelper.LEFT == direction) {
                    trackEvent("Button-click_hide", properties)
                    "apathetic"
                } else if ("favor" == group?.groupCode && ItemTouchHelper.RIGHT == direction) {
                    trackEvent("Button-click_unpin", properties)
                    "recommend"
                } else if (ItemTouchHelper.RIGHT == direction) {
                    trackEvent("Button-click_pin", properties)
                    "favor"
                } else {
                    null
                }
                // The guide is dismissed only when a move actually happens.
                if (targetGroupCode != null) {
                    onItemChangeSection(adapterPosition, targetGroupCode)
                    viewModel.dismissGuide()
                }
            }
        }

    /**
     * Every event is tagged with the spm id and page name returned by the overrides below.
     */
    fun trackEvent(ctrlName: String, extras: Map<String, String?> = emptyMap()) {
        AnalyticsTracker.trackClick(getSpmId(), getPageName(), ctrlName, extras)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDiscovery2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(view.context)

        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = recyclerAdapter
            RecyclerUtil.configure(this)
        }

        ItemTouchHelper(recyclerSwipeHandler).attachToRecyclerView(binding.recyclerView)

        viewModel.getWidgetItems().observe(viewLifecycleOwner) {
            recyclerAdapter.submitData(it)
            // The scroll runs after submitData so that the target position exists in the new list.
            if (pendingScrollPosition >= 0) {
                layoutManager.scrollToPositionWithOffset(pendingScrollPosition, 0)
                pendingScrollPosition = -1
            }
        }

        recyclerAdapter.setHeadClickListener {
            viewModel.dismissGuide()
        }

        recyclerAdapter.setCollapsableClickListener {
            val expand = !viewModel.getApatheticExpanded()
            var lastItemPosition = recyclerAdapter.itemCount - 1
            // This check applies only when expanding while the last row is visible. With 10 items
            // and item 9 visible, 9 is stored; after the new data arrives, item 9 is scrolled to
            // the top so the rows revealed beneath it come into view.
            if (expand && layoutManager.findLastVisibleItemPosition() == lastItemPosition) {
                pendingScrollPosition = layoutManager.findLastVisibleItemPosition()
            }
            viewModel.setApatheticExpanded(expand)
        }

        context?.let {
            var colorAccent = ThemeUtil.getAttrResId(it, android.R.attr.colorAccent)
            binding.swipeRefreshLayout.setColorSchemeResources(colorAccent)
        }

        // pull to refresh
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.fetchTemplates {
                // The fetch may finish after the view is destroyed, so the nullable binding is
                // used here.
                _binding?.swipeRefreshLayout?.isRefreshing = false
            }
        }

        context?.let {
            // The first load shows the spinner straight away, and the fetch callback hides it
            // again.
            binding.swipeRefreshLayout.isRefreshing = true
            viewModel.fetchTemplates {
                _binding?.swipeRefreshLayout?.isRefreshing = false
            }
        }

        viewModel.setUrlOpener { url ->
            if (DensityUtil.isActivityAlive(activity)) {
                context?.let {
                    H5UriHandler.build(it, url).open()
                }
            }
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached before the binding is dropped.
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun getSpmId(): String = "smartdrive.b18657454"

    override fun onTabSelected() {}

    override fun getPageName(): String = "Page_new_discovery"

    override fun onTabReselected() {}
}
