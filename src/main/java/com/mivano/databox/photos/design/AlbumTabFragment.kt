/*
 * Hosts a two-page album screen: a ViewPager2 holding a cloud page and a local page, bound to a
 * TabLayout whose selected tab text is drawn larger. It observes the activity-scoped remote and
 * local interaction view models and drives a selection toolbar (title, select-all, cancel), and it
 * hides the home action bar while the local page is in select mode. Button handlers reach the
 * visible page by indexing childFragmentManager.fragments with currentTabIndex and safe-casting,
 * so a call is skipped when the fragment at that slot is not of the expected type. A "more" popup
 * leads to backup settings, Flutter pages, a reset dialog, cleanup and the recycle bin.
 */
package com.mivano.databox.photos.design

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.HomeHostFragment
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.photos.R
import com.mivano.databox.photos.backup.BackupSettingActivity
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.clutter.ClutterRemovalSuggestionsActivity
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.databinding.FragmentAlbumTabBinding
import com.mivano.databox.photos.design.localalbum.LocalAlbumFragment
import com.mivano.databox.photos.util.FlutterAlbumConfig
import com.mivano.databox.photos.util.MapPrivacyUtil
import com.mivano.databox.photos.viewmodel.LocalAlbumInteractionViewModel
import com.mivano.databox.photos.viewmodel.RemoteAlbumInteractionViewModel
import com.mivano.databox.uikit.actionbar.HomeActionBarViewModel
import com.mivano.databox.uikit.widgets.TabConfig
import com.mivano.databox.uikit.widgets.ViewPagerTabFragmentStateAdapter
import com.mivano.databox.uikit.widgets.pagemenu.PageMenuPopupWindow
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class AlbumTabFragment : HomeHostFragment() {

    /**
     * Assigned in onCreateView; being lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAlbumTabBinding

    /**
     * Activity-scoped, so any fragment of the same activity that asks for this view model gets the
     * same instance.
     */
    private val homeActionBarViewModel by activityViewModels<HomeActionBarViewModel>()
    private val albumInteractionViewModel: RemoteAlbumInteractionViewModel by activityViewModels()

    val localAlbumInteractionViewModel: LocalAlbumInteractionViewModel by activityViewModels()

    /**
     * Written only by the page-change callback; 0 is the cloud page and 1 the local page,
     * following the order of tabConfigs.
     */
    var currentTabIndex = 0
    /**
     * Last visibility reported through onCloudAlbumAppbarVisibilityChange, reapplied to the
     * indicator and divider when the user returns to page 0.
     */
    var currentCloudAppVisible = true

    override fun getPageName() = PAGE_NAME
    override fun getPageSpmCnt() = SPM_CNT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAlbumTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            MapPrivacyUtil.setMapPrivacy(it)
        }

        // The adapter must be set before initTabLayout, because TabLayoutMediator.attach throws
        // IllegalStateException when the ViewPager2 has no adapter.
        setupNavBar()
        initViewPager()
        initTabLayout()
    }

    private fun initViewPager() {
        binding.viewPager.adapter = ViewPagerTabFragmentStateAdapter(childFragmentManager, lifecycle, tabConfigs)
        binding.viewPager.apply {
            // A limit of 1 keeps the other page alive off screen, and with swiping disabled the
            // page changes only through the tabs.
            offscreenPageLimit = 1
            setCurrentItem(0, false)
            isUserInputEnabled = false
        }
        binding.viewPager.registerOnPageChangeCallback(mViewPagerCallback);
    }

    private fun initTabLayout() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Selected tabs get 18 dip and unselected ones 16 dip, both bold, so only the size
                // marks the selection.
                setTabTextStyle(tab, 18, Typeface.BOLD)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabTextStyle(tab, 16, Typeface.BOLD)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // Bind the TabLayout with the ViewPager2
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            // Set the text for the tab
            when (position) {
                0 -> tab.text = getString(R.string.cloud_album_fragment_title)
                1 -> tab.text = getString(R.string.local_album_fragment_title)
            }

        }.attach()
    }

    private val mViewPagerCallback = object : ViewPager2.OnPageChangeCallback() {
        // cancelSelect runs before currentTabIndex is updated, so it clears selection on the page
        // being left. Example: moving from 0 to 1 still sees index 0 and calls
        // CloudAlbumFragment.cancelSelect.
        override fun onPageSelected(position: Int) {
            cancelSelect()
            currentTabIndex = position
            if (position != 0) {
                binding.tabIndicator.visibility = View.GONE
                binding.divider.visibility = View.GONE
            } else {
                // Back on the cloud page the indicator and divider follow the cloud page's last
                // reported app-bar visibility rather than always showing.
                binding.tabIndicator.visibility = if (currentCloudAppVisible) View.VISIBLE else View.GONE
                binding.divider.visibility = if (currentCloudAppVisible) View.VISIBLE else View.GONE
            }
            super.onPageSelected(position)
        }
    }

    fun setTabTextStyle(tab: TabLayout.Tab, textSize: Int, style: Int) {
        // The builder starts from the tab's current text, so the size and style spans are laid
        // over the whole existing label.
        val spannableString = SpannableStringBuilder(tab.text)
        spannableString.setSpan(AbsoluteSizeSpan(textSize, true), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(style), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tab.text = spannableString
    }

    private fun setupNavBar() {
        homeActionBarViewModel.setRightItems(
            listOf(
                R.id.action_bar_btn_transfer,
                R.id.action_bar_btn_more
            )
        )

        // The mapping is inverted on purpose: while the navigation bar is hidden, the selection
        // toolbar is shown in its place.
        homeActionBarViewModel.isHideBarLiveData.observe(viewLifecycleOwner) { isHideNavigationBar ->
            binding.toolbarsRl.visibility = if (isHideNavigationBar) View.VISIBLE else View.GONE
        }

        // This observer and the local one below write the same button label; whichever emits last
        // decides the text.
        albumInteractionViewModel.isSelectAll().observe(viewLifecycleOwner) { isSelectAll ->
            if (isSelectAll) {
                binding.btnSelectAll.text = getString(R.string.btn_cancel_select_all)
            } else {
                binding.btnSelectAll.text = getString(R.string.btn_select_all)
            }
        }

        // This observer only shows the controls; hiding them comes from updateIsInSelectionState,
        // which is driven by the local select-mode observer.
        albumInteractionViewModel.getInSelectModeLiveData().observe(viewLifecycleOwner) { inSelectMode ->
            if (inSelectMode) {
                binding.tvTitle.visibility = View.VISIBLE
                binding.btnSelectAll.visibility = View.VISIBLE
                binding.btnCancel.visibility = View.VISIBLE
            }
        }

        albumInteractionViewModel.getSelectedRemoteItemsLiveData().observe(viewLifecycleOwner) { selectedPair ->
            val selectedItems = selectedPair.first
            // The count updates only while remote select mode is on, so emissions outside select
            // mode leave the title untouched.
            if (albumInteractionViewModel.getInSelectModeLiveData().value == true) {
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text = getString(R.string.file_picker_selected_count, selectedItems.size)
            }
        }

        binding.btnSelectAll.setOnClickWithTracking {
            // Index 0 routes to the cloud page and 1 to the local page; other values do nothing.
            if (currentTabIndex == 0) {
                (childFragmentManager.fragments[currentTabIndex] as? CloudAlbumFragment)?.selectAll()
            } else if (currentTabIndex == 1) {
                (childFragmentManager.fragments[currentTabIndex] as? LocalAlbumFragment)?.selectAll()
            }
        }

        binding.btnCancel.setOnClickWithTracking {
            cancelSelect()
        }

        localAlbumInteractionViewModel.isSelectAll().observe(viewLifecycleOwner) { isSelectAll ->
            if (isSelectAll) {
                binding.btnSelectAll.text = getString(R.string.btn_cancel_select_all)
            } else {
                binding.btnSelectAll.text = getString(R.string.btn_select_all)
            }
        }

        localAlbumInteractionViewModel.getSelectedItemsLiveData().observe(viewLifecycleOwner) { selectedItems ->
            val selectedItemsCount = selectedItems.first
            // Unlike the remote observer, this one also hides the title when the local page is not
            // in select mode.
            if (localAlbumInteractionViewModel.getInSelectModeLiveData().value == true) {
                binding.tvTitle.text = getString(R.string.file_picker_selected_count, selectedItemsCount.size)
                binding.tvTitle.visibility = View.VISIBLE
            } else {
                binding.tvTitle.visibility = View.GONE
            }
        }

        // Only the local select mode drives updateIsInSelectionState, which also hides or shows
        // the home action bar.
        localAlbumInteractionViewModel.getInSelectModeLiveData().observe(viewLifecycleOwner) { inSelectMode ->
            updateIsInSelectionState(inSelectMode)
        }

        // Sub-tabs 0, 1 and 2 map to personal, smart tidy and shared; the highlight is updated
        // even when the cast to CloudAlbumFragment fails.
        binding.personalAlbum.setOnClickWithTracking {
            (childFragmentManager.fragments[currentTabIndex] as? CloudAlbumFragment)?.setSelectTab(0)
            setCloudSubTabState(0)
        }

        binding.smartTidy.setOnClickWithTracking {
            (childFragmentManager.fragments[currentTabIndex] as? CloudAlbumFragment)?.setSelectTab(1)
            setCloudSubTabState(1)
        }

        binding.sharedAlbum.setOnClickWithTracking {
            (childFragmentManager.fragments[currentTabIndex] as? CloudAlbumFragment)?.setSelectTab(2)
            setCloudSubTabState(2)
        }

    }

    private fun cancelSelect() {
        // Every index other than 0 is treated as the local page.
        if (currentTabIndex == 0) {
            (childFragmentManager.fragments[currentTabIndex] as? CloudAlbumFragment)?.cancelSelect()
        } else {
            (childFragmentManager.fragments[currentTabIndex] as? LocalAlbumFragment)?.cancelSelect()
        }
    }

    /**
     * Refreshes the button label and the count text only; visibility is left to
     * updateIsInSelectionState.
     */
    fun onItemsSelected(itemsCount: Int, isSelectAll: Boolean) {
        if (isSelectAll) {
            binding.btnSelectAll.text = getString(R.string.btn_cancel_select_all)
        } else {
            binding.btnSelectAll.text = getString(R.string.btn_select_all)
        }
        binding.tvTitle.text = getString(R.string.file_picker_selected_count, itemsCount)
    }

    /**
     * Keeps the action bar hidden for exactly as long as the selection controls are visible.
     */
    fun updateIsInSelectionState(isInSelectionState: Boolean) {
        homeActionBarViewModel.setIsHideBar(isInSelectionState)
        binding.tvTitle.visibility = if (isInSelectionState) View.VISIBLE else View.GONE
        binding.btnSelectAll.visibility = if (isInSelectionState) View.VISIBLE else View.GONE
        binding.btnCancel.visibility = if (isInSelectionState) View.VISIBLE else View.GONE
    }

    fun onCloudAlbumAppbarVisibilityChange(isVisible: Boolean, cloudAlbumTabIndex: Int) {
        // Reports are ignored while the local page is current, so the stored value and the sub-tab
        // highlight change only on page 0.
        if (currentTabIndex != 0) return
        currentCloudAppVisible = isVisible
        binding.tabIndicator.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.divider.visibility = if (isVisible) View.VISIBLE else View.GONE

        setCloudSubTabState(cloudAlbumTabIndex)
    }

    fun setCloudSubTabState(cloudAlbumTabIndex: Int) {
        // For 0 to 2 exactly one sub-tab is activated; any other value deactivates all three.
        binding.personalAlbum.isActivated = cloudAlbumTabIndex == 0
        binding.smartTidy.isActivated = cloudAlbumTabIndex == 1
        binding.sharedAlbum.isActivated = cloudAlbumTabIndex == 2
    }

    /**
     * The order of this list fixes the page positions that currentTabIndex, the mediator titles
     * and the button handlers rely on.
     */
    private val tabConfigs: List<TabConfig<SpmManualFragment>> = listOf(
        TabConfig(R.string.cloud_album_fragment_title, ::CloudAlbumFragment),
        TabConfig(R.string.local_album_fragment_title, ::LocalAlbumFragment)
    )

    /**
     * Builds five menu items, then matches the tapped item against those same locals; every branch
     * dismisses the popup after acting.
     */
    override fun onClickMore(view: View) {
        trackClick("Button-click_more")
        val itemBackupSetting = PageMenuPopupWindow.PageMenuItem(
            SpannableString(getString(R.string.album_backup_setting)),
            R.drawable.ic_cloud_upload,
            null
        )

        val itemPrivacySettings = PageMenuPopupWindow.PageMenuItem(
            SpannableString(getString(R.string.album_privacy_settings)),
            R.drawable.ic_gear,
            null
        )

        val remoteAlbumReset = PageMenuPopupWindow.PageMenuItem(
            SpannableString(getString(R.string.album_reset_settings)),
            R.drawable.ic_arrow_circle_path_r,
            null
        )

        val itemClean = PageMenuPopupWindow.PageMenuItem(
            SpannableString(getString(R.string.clear_space)),
            R.drawable.ic_brush,
            null
        )

        val itemRecycleBin = PageMenuPopupWindow.PageMenuItem(
            SpannableString(getString(R.string.album_recyclebin)),
            R.drawable.ic_trash,
            null
        )


        val menuItems = mutableListOf(itemBackupSetting, itemPrivacySettings, remoteAlbumReset, itemClean, itemRecycleBin)
        // The item list is passed in this order, so the popup shows backup, privacy, reset, clean
        // and recycle bin from top to bottom.
        val popupWindow = PageMenuPopupWindow(requireContext(), menuItems, { item, _, popupWindow ->
            when (item) {
                itemBackupSetting -> {
                    val intent = Intent(activity, BackupSettingActivity::class.java)
                    activity?.startActivity(intent)
                    popupWindow.dismiss()
                }

                itemPrivacySettings -> {
                    trackClick("Button-album_privacy_settings")
                    MainModuleApi.instance?.openFlutterPage(activity, "album_display_setting_page")
                    popupWindow.dismiss()
                }

                remoteAlbumReset -> {
                    showRestAlbumDialog()
                    popupWindow.dismiss()
                }


                itemClean -> {
                    trackClick("Button-click_album_clear_space")
                    // When the Flutter album module is loaded, the cleanup page opens in Flutter
                    // with the backup drive id as "albumDriveId"; otherwise the native suggestions
                    // activity is started.
                    if (FlutterAlbumConfig.isAlbumFlutterModuleLoad()) {
                        val driveId = AlbumBackupManager.getInstance().driveId
                        val argMap = mapOf("albumDriveId" to driveId)

                        MainModuleApi.instance?.openFlutterAionPage(activity, "clean_album_space_page", "asd_flutter_aion_album", argMap)
                    } else {
                        ClutterRemovalSuggestionsActivity.navigate(requireActivity())
                    }
                    popupWindow.dismiss()
                }

                itemRecycleBin -> {
                    trackClick("Button-click_more_recycle_bin")
                    MainModuleApi.instance?.nav2RecycleBinActivity(activity)
                    popupWindow.dismiss()
                }
            }
        })
        popupWindow.show(view)
    }

    /**
     * Returns without showing anything if the fragment is detached. Confirming resets the remote
     * data source and then finishes the host activity; the negative button only closes the dialog.
     */
    fun showRestAlbumDialog() {
        val activity = activity ?: return
        MaterialDialog(activity).apply {
            title(R.string.album_reset_settings)
            message(R.string.reset_album_msg) {
                lineSpacing(1.2f)
            }
            positiveButton(R.string.reset_album_positive) {
                AlbumDataSourceManager.resetAndFetchRemoteDataSource()
                this@AlbumTabFragment.activity?.finish()
            }
            negativeButton(R.string.backup_setting_close_backup_negative) {
                //DO NOTING
            }
        }.show()
    }

    /**
     * Returned by getPageName and getPageSpmCnt for page tracking.
     */
    companion object {
        const val PAGE_NAME = "Page_album_new"
        const val SPM_CNT = "smartdrive.b31230015"
    }

}
