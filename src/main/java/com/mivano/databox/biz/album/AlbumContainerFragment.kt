/*
 * Hosts three album pages (local, remote, discovery) in a ViewPager2 with a TabLayout, and links
 * them to activity-scoped view models. The local and remote interaction view models are observed:
 * their select-mode state locks or unlocks tabs and swiping, their selection is written to the
 * action bar view model, and a view-mode change on one side is copied to the other. Toolbar and
 * dialog actions go to the local view model when tab 0 is current, and to the remote one
 * otherwise. Backup events from EventBus set memoriesUpdated, which refreshes the discovery tab
 * badge.
 */
package com.mivano.databox.biz.album

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.mivano.databox.R
import com.mivano.databox.biz.HomeHostFragment
import com.mivano.databox.biz.SpmManualFragment
import com.mivano.databox.biz.album.viewmodel.DiscoveryDataViewModel
import com.mivano.databox.biz.album.viewmodel.LocalAlbumDataViewModel
import com.mivano.databox.biz.album.viewmodel.LocalAlbumInteractionViewModel
import com.mivano.databox.biz.album.viewmodel.RemoteAlbumDataViewModel
import com.mivano.databox.biz.album.viewmodel.RemoteAlbumInteractionViewModel
import com.mivano.databox.biz.discovery.DiscoveryFragment
import com.mivano.databox.biz.home.HomeActionBarViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import unnamed.AlbumItem
import unnamed.AlbumDataSourceManager
import unnamed.AlbumToolbarActions
import unnamed.AlbumPageLifecycle
import unnamed.AlbumPageCallbacks
import unnamed.BackupEvent
import unnamed.BackupSubscription
import unnamed.EventBus
import unnamed.EventConsumer
import unnamed.MemoryReadTracker
import unnamed.PrefsUtil
import unnamed.RecyclerUtil
import unnamed.ResourceUtil
import unnamed.Schedulers
import unnamed.TabLayoutUtil

class AlbumContainerFragment : HomeHostFragment(), AlbumToolbarActions, AlbumPageLifecycle,
    AlbumBottomSheetDialogFragment.SelectionListener, AlbumPageCallbacks {

    /**
     * Preferences key for the discovery guide. It is written as true the first time tab 2 is
     * selected, and showDiscoveryGuide skips the guide from then on.
     */
    private val guideConsumedKey = "prefs_discovery_guide_consumed"

    private lateinit var mViewPager: ViewPager2
    private lateinit var mTabLayout: TabLayout
    private lateinit var mGuideView: View

    private val actionBarViewModel: HomeActionBarViewModel by activityViewModels()
    private val localInteractionViewModel: LocalAlbumInteractionViewModel by activityViewModels()
    private val remoteInteractionViewModel: RemoteAlbumInteractionViewModel by activityViewModels()
    private val localDataViewModel: LocalAlbumDataViewModel by activityViewModels()
    private val remoteDataViewModel: RemoteAlbumDataViewModel by activityViewModels()
    private val discoveryDataViewModel: DiscoveryDataViewModel by activityViewModels()

    /**
     * Resolved once, when the fragment is constructed. The order must match fragments, because the
     * tab mediator and updateDiscoveryBadge look titles up by position.
     */
    private val tabTitles = arrayOf(
        ResourceUtil.getString(R.string.local_album),
        ResourceUtil.getString(R.string.remote_album),
        ResourceUtil.getString(R.string.discovery_album)
    )

    /**
     * The array index is the tab position: 0 local, 1 remote, 2 discovery. isLocalTabSelected and
     * the tab listener depend on this order.
     */
    private val fragments: Array<SpmManualFragment> = arrayOf(
        LocalAlbumFragment(),
        RemoteAlbumFragment(),
        DiscoveryFragment()
    )

    /**
     * Kept so that onDestroy, or a later onViewCreated, can dispose the previous subscription.
     */
    private var backupSubscription: BackupSubscription? = null


    override val pageName: String get() = "Page_album"
    override val spmId: String get() = "smartdrive.b23070633"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_album_container, container, false)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends delivery of backup events, so nothing sets memoriesUpdated after destruction.
        backupSubscription?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads MemoryReadTracker on every resume, so the badge reflects its current unread
        // state.
        updateDiscoveryBadge()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first, because the observers below call applySelectMode, which uses the
        // lateinit views assigned in initViews.
        initViews(view)
        
        // 监听LocalAlbum的选择模式状态
        localInteractionViewModel.inSelectModeData.observe(viewLifecycleOwner) { isInSelected ->
            applySelectMode(isInSelected)
        }
        
        // The pair carries the selected items first and the select-all flag second.
        localInteractionViewModel.selectionData.observe(viewLifecycleOwner) { data ->
            updateSelection(data.first, data.second)
        }
        
        // 监听RemoteAlbum的选择模式状态
        remoteInteractionViewModel.inSelectModeData.observe(viewLifecycleOwner) { isInSelected ->
            applySelectMode(isInSelected)
        }
        
        remoteInteractionViewModel.selectionData.observe(viewLifecycleOwner) { data ->
            updateSelection(data.first, data.second)
        }
        
        // 监听LocalAlbum视图模式变化，变更时同步到RemoteAlbum
        localInteractionViewModel.viewModeData.observe(viewLifecycleOwner) { viewMode ->
            if (viewMode != remoteInteractionViewModel.viewMode) {
                // The inequality check stops the two observers from echoing each other. When local
                // switches mode, remote is updated, and remote's observer then finds the modes
                // equal and does nothing.
                remoteInteractionViewModel.updateViewMode(viewMode)
            }
        }
        
        // 监听RemoteAlbum视图模式变化，变更时同步到LocalAlbum
        remoteInteractionViewModel.viewModeData.observe(viewLifecycleOwner) { viewMode ->
            if (viewMode != localInteractionViewModel.viewMode) {
                localInteractionViewModel.updateViewMode(viewMode)
            }
        }
        
        // Resets the shared data source singleton each time the view is created. Selecting tab 1
        // and resetDataSource do the same reset.
        AlbumDataSourceManager.getInstance().reset(null)
        
        // 订阅备份事件，用于更新“发现”Tab角标显示
        backupSubscription?.dispose()
        // Observed on the main thread, because LiveData.value may only be set from the main
        // thread.
        backupSubscription = EventBus.ofType(BackupEvent::class.java)
            .observeOn(Schedulers.mainThread())
            .subscribe(EventConsumer<BackupEvent> {
                discoveryDataViewModel.memoriesUpdated.value = true
            })

        // 观察发现新的事件，用于更新“发现”Tab角标显示
        discoveryDataViewModel.memoriesUpdated.observe(viewLifecycleOwner) {
            // The badge follows MemoryReadTracker.hasUnread, not the boolean posted here.
            updateDiscoveryBadge()
        }
    }

    override fun resetDataSource() {
        AlbumDataSourceManager.getInstance().reset(null)
    }
    
    private fun isLocalTabSelected(): Boolean {
        // Any index other than 0 counts as remote, so actions taken on the discovery tab (2) go to
        // the remote view model.
        return mViewPager.currentItem == 0
    }

    /**
     * The guide stays visible until tab 2 is selected once, which sets the key.
     */
    private fun showDiscoveryGuide() {
        val isConsumed = PrefsUtil.getBoolean(guideConsumedKey, false)
        if (!isConsumed) {
            val title = mGuideView.findViewById<TextView>(R.id.tvTitle)
            title.text = getString(R.string.discovery_tab_guide_title)
            
            val hint = mGuideView.findViewById<TextView>(R.id.tvHint)
            hint.text = getString(R.string.discovery_tab_guide_hint)
            
            mGuideView.visibility = View.VISIBLE
        }
    }

    private fun initViews(view: View) {
        mViewPager = view.findViewById(R.id.viewPager)
        mTabLayout = view.findViewById(R.id.tabLayout)
        mGuideView = view.findViewById(R.id.guide_view)

        // The adapter must be set before TabLayoutMediator.attach, which builds one tab per
        // adapter item.
        setupViewPager()
        setupTabs()
        showDiscoveryGuide()
    }

    private fun setupViewPager() {
        mViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int) = fragments[position]
            override fun getItemCount() = fragments.size
        }

        // Keeps one page on each side of the current page alive.
        mViewPager.offscreenPageLimit = 1
        mViewPager.currentItem = 0
        RecyclerUtil.configure(mViewPager)
    }

    private fun setupTabs() {
        // Each tab gets an inflated custom view, and its title is taken from tabTitles by
        // position.
        TabLayoutMediator(mTabLayout, mViewPager) { tab, position ->
            tab.setCustomView(R.layout.item_tablayout_custom_view)
            val tabTitle = tab.customView?.findViewById<TextView>(R.id.tab_title_tv)
            tabTitle?.text = tabTitles[position]
        }.attach()

        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> trackClick("Button-click_source_local")
                    1 -> {
                        AlbumDataSourceManager.getInstance().reset(null)
                        trackClick("Button-click_source_cloud")
                    }
                    2 -> {
                        mGuideView.visibility = View.GONE
                        PrefsUtil.putBoolean(guideConsumedKey, true)
                    }
                }
                // The position is -1 for a tab that is not attached, so this bounds check guards
                // the array access.
                if (tab.position > -1 && tab.position < fragments.size) {
                    // onPageShow here and onPageHide in onTabUnselected tell each page when it
                    // becomes visible or hidden. Reselecting a tab triggers neither.
                    fragments[tab.position].onPageShow()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null && tab.position > -1 && tab.position < fragments.size) {
                    fragments[tab.position].onPageHide()
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

    }

    private fun applySelectMode(isInSelected: Boolean) {
        if (isInSelected) {
            // While selecting, tabs and swiping are disabled, so the selection stays on one page
            // until select mode ends.
            TabLayoutUtil.setEnabled(mTabLayout, false)
            mViewPager.isUserInputEnabled = false
            actionBarViewModel.showTab()
        } else {
            TabLayoutUtil.setEnabled(mTabLayout, true)
            mViewPager.isUserInputEnabled = true
            actionBarViewModel.resetTab()
        }
    }
    
    private fun updateSelection(selectedItems: List<AlbumItem>, isSelectAll: Boolean) {
        // The count goes into pageIndex and the flag into expanded. For example, 3 items without
        // select-all sets pageIndex to 3 and expanded to false.
        actionBarViewModel.pageIndex.value = selectedItems.size
        actionBarViewModel.expanded.value = isSelectAll
    }

    override fun onPageRefresh() {
    }

    override fun onMoreClick() {
        trackClick("Button-click_albumpage_more")

        // Opens the dialog with the current local data type and view mode. The overrides below
        // apply the choices to both the local and the remote side.
        AlbumBottomSheetDialogFragment.newInstance(
            localDataViewModel.dataType.value,
            localInteractionViewModel.viewMode.value
        ).showInChildFragment(this, null)
    }

    override fun onViewModeChanged(albumViewType: AlbumViewMode) {
        // Both are set here directly, so the mirroring observers in onViewCreated find equal modes
        // and add no further update.
        localInteractionViewModel.updateViewMode(albumViewType)    // 同步更新本地相册视图模式
        remoteInteractionViewModel.updateViewMode(albumViewType)   // 同步更新远程相册视图模式
    }

    override fun onSourceTypeChanged(type: AlbumSourceType) {
        // Both data view models get the same source type.
        localDataViewModel.dataType = type     // 更新本地相册
        remoteDataViewModel.dataType = type    // 更新远程相册
    }

    override fun onCloseRequested() {
        // Only the page that matches the current tab leaves select mode.
        if (isLocalTabSelected()) {
            localInteractionViewModel.isInSelectMode = false
        } else {
            remoteInteractionViewModel.isInSelectMode = false
        }
    }

    override fun onIntentReceived(intent: Intent) {
        // Defaults to 0 (local) when the extra is absent. An index with no tab makes getTabAt
        // return null, and nothing is selected.
        val nextTabIdx = intent.getIntExtra("key_album_next_tab_index", 0)
        selectTab(nextTabIdx)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun selectAll() {
        if (isLocalTabSelected()) {
            localInteractionViewModel.selectAll()         // 全选本地相册
        } else {
            remoteInteractionViewModel.selectAll()        // 全选远程相册
        }
    }

    override fun cancelSelectAll() {
        if (isLocalTabSelected()) {
            localInteractionViewModel.cancelSelectAll()   // 取消全选本地相册
        } else {
            remoteInteractionViewModel.cancelSelectAll()  // 取消全选远程相册
        }
    }

    override fun exitSelectMode() {
        if (isLocalTabSelected()) {
            localInteractionViewModel.isInSelectMode = false         // 退出本地相册选择模式
        } else {
            remoteInteractionViewModel.isInSelectMode = false        // 退出远程相册选择模式
        }
    }

    override fun isInSelectMode(): Boolean {
        // True if either side is selecting, whichever tab is current.
        return localInteractionViewModel.isInSelectMode || remoteInteractionViewModel.isInSelectMode  // 任一相册在选择模式即视为相册在选择模式
    }

    private fun selectTab(idx: Int) {
        mTabLayout.getTabAt(idx)?.select()
    }

    private fun updateDiscoveryBadge() {
        // Finds the discovery tab by its title. With distinct titles this is 2. If the title is
        // not found, -1 makes getTabAt return null and the badge is left untouched.
        val discoveryTabIndex = tabTitles.indexOf(ResourceUtil.getString(R.string.discovery_album))
        mTabLayout.getTabAt(discoveryTabIndex)?.customView?.findViewById<View>(R.id.tab_badge_iv)
            ?.visibility = if (MemoryReadTracker.instance.hasUnread()) View.VISIBLE else View.INVISIBLE
    }
}
