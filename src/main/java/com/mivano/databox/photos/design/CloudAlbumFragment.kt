/*
 * Hosts the cloud album screen: a ViewPager2 with personal albums, smart-tidy folders and shared
 * albums, driven by a TabLayout, plus a floating button shown only on the first tab that switches
 * between upload and scroll-to-top. Page changes set currentTabIndex, which selectAll,
 * cancelSelect and the button click use to choose the child fragment to act on. Selection changes
 * from children are passed up to the parent AlbumTabFragment. Album bus events refresh the shared
 * view model's list, and a storage-permission grant initializes the album data source once and
 * opens the local album sheet.
 */
package com.mivano.databox.photos.design

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.permission.IPermissionRequestCallback
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.R
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.databinding.FragmentAlbumCloudBinding
import com.mivano.databox.photos.design.albumtab.PersonalAlbumFragment
import com.mivano.databox.photos.design.albumtab.PersonalAlbumHelper
import com.mivano.databox.photos.design.albumgallery.AllSharedAlbumsFragment
import com.mivano.databox.photos.design.localalbum.LocalAlbumBottomSheetDialogFragment
import com.mivano.databox.photos.event.album.AlbumDriveIdUpdateEvent
import com.mivano.databox.photos.event.album.manualalbum.AlbumCreateEvent
import com.mivano.databox.photos.event.album.manualalbum.AlbumDeletedEvent
import com.mivano.databox.photos.event.album.manualalbum.AlbumPhotoAddedEvent
import com.mivano.databox.photos.event.album.manualalbum.AlbumPhotoChangeEvent
import com.mivano.databox.photos.fileimages.FileDriveImagesActivity
import com.mivano.databox.photos.fileimages.FileDriveImagesBasicFragment
import com.mivano.databox.photos.fileimages.foldersview.FileDriveImagesFoldersFragment
import com.mivano.databox.photos.util.AlbumSettings
import com.mivano.databox.photos.viewmodel.RemoteAlbumInteractionViewModel
import com.mivano.databox.uikit.actionbar.HomeActionBarViewModel
import com.mivano.databox.uikit.widgets.TabConfig
import com.mivano.databox.uikit.widgets.ViewPagerTabFragmentStateAdapter
import com.mivano.databox.uikit.widgets.largetitle.LargeTitleBarLayoutOffsetListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mcxiaoke.koi.ext.dpToPx
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CloudAlbumFragment : SpmManualFragment(), IPermissionRequestCallback,
    FileDriveImagesBasicFragment.TransferFromFilesListener {
    /**
     * Activity-scoped; used only in onDestroyView to make the home action bar visible again.
     */
    private val homeActionBarViewModel: HomeActionBarViewModel by activityViewModels()
    private val albumInteractionViewModel: RemoteAlbumInteractionViewModel by activityViewModels()
    lateinit var binding: FragmentAlbumCloudBinding
    /**
     * Activity-scoped, so every album event subscription below refreshes the same list that other
     * fragments of the activity observe.
     */
    val viewModel: CloudAlbumViewModel by activityViewModels()
    val subscriptions = CompositeDisposable()

    /**
     * Single-use tips popup; it is dismissed on button click, tab change, onPause and
     * onDestroyView so it never outlives the screen it points at.
     */
    var mManualBackupTipsPopupWindow: PopupWindow? = null
    /**
     * Changed only by mViewPagerCallback; 0 until the first page change, matching the pager's
     * initial item.
     */
    var currentTabIndex = 0

    private var animatorset = AnimatorSet()
    /**
     * Lazy, so it is computed once on first use: 48 dp in pixels, e.g. 144 px at density 3, or 0
     * for good if no context is attached then.
     */
    val distance by lazy { context?.dpToPx(48)?.toFloat() ?: 0F }
    /**
     * True while the button shows upload; startFabAnimation flips it and the click handler reads
     * it to pick the action.
     */
    private var isUpload = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAlbumCloudBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initSubscriptions()
        initViewPager()
        // TabLayoutMediator.attach needs the pager's adapter to be set already, so initTabLayout
        // must run after initViewPager.
        initTabLayout()
    }

    fun selectAll() {
        // The first tab toggles through the shared interaction view model; a null LiveData value
        // counts as not selected, so it leads to selectAll.
        if (currentTabIndex == 0) {
            if (albumInteractionViewModel.isSelectAll().value == true) {
                albumInteractionViewModel.cancelSelectAll()
            } else {
                albumInteractionViewModel.selectAll()
            }
            val fragment: PersonalAlbumFragment? =
                childFragmentManager.fragments[currentTabIndex] as? PersonalAlbumFragment
            fragment?.updateVisibleImageItem()
        } else {
            val fragment: FileDriveImagesFoldersFragment? =
                childFragmentManager.fragments[currentTabIndex] as? FileDriveImagesFoldersFragment
            fragment?.onSelectDeselectItemsClick()
        }
    }

    fun cancelSelect() {
        if (currentTabIndex == 0) {
            // On the first tab, cancelling only leaves select mode through the view model; other
            // tabs let the folder fragment handle it as a back press.
            if (albumInteractionViewModel.isInSelectMode()) {
                albumInteractionViewModel.setInSelectMode(false)
            }
        } else {
            // Returns if the fragment list has no entry at currentTabIndex, which would otherwise
            // throw on indexing.
            if (childFragmentManager.fragments.size <= currentTabIndex) {
                return
            }
            val fragment = childFragmentManager.fragments[currentTabIndex] as? FileDriveImagesFoldersFragment
            fragment?.onBackPressed()
        }
    }


    /**
     * Tabs can be changed only this way or by tapping, since swiping is disabled in initViewPager.
     */
    fun setSelectTab(tabIndex: Int) {
        binding.tabLayout.getTabAt(tabIndex)?.select()
    }

    override fun onPause() {
        super.onPause()
        mManualBackupTipsPopupWindow?.dismiss()
    }

    private fun initViews() {
        // The FAB acts as the upload entry or as scroll-to-top, depending on its animated state
        binding.localAlbumFab.root.setOnClickWithTracking {
            mManualBackupTipsPopupWindow?.dismiss()
            if (isUpload) {
                val mainModuleApi = MainModuleApi.getInstance()
                val uploadDialogFragment = mainModuleApi?.uploadDialogFragment("type_album", AlbumBackupManager.getInstance().driveId, null)
                uploadDialogFragment?.show(childFragmentManager, null)
                trackClick("Button-click_upload")
            } else {
                val fragment: PersonalAlbumFragment? =
                    childFragmentManager.fragments[currentTabIndex] as? PersonalAlbumFragment
                fragment?.scrollTop()
            }

        }
        initAppBarScrollListener()
        // Posted so the button is laid out and attached before the tips read its window token,
        // size and position.
        binding.root.post {
            initManualBackupTips()
        }
    }

    fun startFabAnimation(isShowUpload: Boolean) {
        // No-op when the button already shows the requested mode, so repeated calls while
        // scrolling start no animation.
        if (isShowUpload == isUpload) {
            return
        }
        // Animators 1 and 2 move both icons up by distance; 3 and 4 move them back to 0. With
        // distance 144, going to scroll-to-top slides both icons to -144 in 250 ms.
        val animator1 = ObjectAnimator.ofFloat(binding.localAlbumFab.albumTop, "translationY", 0f, -distance)
        val animator2 = ObjectAnimator.ofFloat(binding.localAlbumFab.albumUpload, "translationY", 0f, -distance)
        val animator3 = ObjectAnimator.ofFloat(binding.localAlbumFab.albumTop, "translationY", -distance, 0f)
        val animator4 = ObjectAnimator.ofFloat(binding.localAlbumFab.albumUpload, "translationY", -distance, 0f)
        // The running set is cancelled and replaced so a new switch doesn't play over an
        // unfinished one.
        animatorset.cancel()
        animatorset = AnimatorSet()
        if (isUpload) {
            animatorset.playTogether(animator2, animator1)
        } else {
            animatorset.playTogether(animator3, animator4)
        }
        animatorset.duration = 250
        isUpload = !isUpload
        animatorset.start()
    }

    /**
     * Called from onDestroyView; listeners are dropped before cancelling so no end callback runs
     * against a destroyed view.
     */
    fun endBackupImageAnimation() {
        animatorset.removeAllListeners()
        animatorset.cancel()
    }

    private fun initAppBarScrollListener() {
        val activity = this.activity ?: return
        // Starts fully expanded without animation before the offset listener is added.
        binding.appBar.setExpanded(true, false)
        binding.appBar.addOnOffsetChangedListener(LargeTitleBarLayoutOffsetListener(activity, binding.appBar,
            object : LargeTitleBarLayoutOffsetListener.Callback {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int, thresholdOffset: Int) {
                    super.onOffsetChanged(appBarLayout, verticalOffset, thresholdOffset)
                }

                override fun onNavBarTitleVisibleChanged(isVisible: Boolean) {
                    // Passes currentTabIndex along so the parent can tell which tab's title bar
                    // changed visibility.
                    val fragment = parentFragment as? AlbumTabFragment
                    fragment?.onCloudAlbumAppbarVisibilityChange(isVisible, currentTabIndex)
                }

                override fun onNavBarColorChanged(newColor: Int) {
                }
            }))
    }

    private fun initViewPager() {
        val adapter = ViewPagerTabFragmentStateAdapter(childFragmentManager, lifecycle, tabConfigs)
        binding.viewPager.adapter = adapter
        // With three pages, a limit of 2 keeps every tab's fragment alive once created, so
        // selection state survives tab switches.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.setCurrentItem(0, false)
        // Swiping is off; pages change only through the tab layout.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(mViewPagerCallback)
    }


    private fun initTabLayout() {
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                // Positions follow the order of tabConfigs; a position without a branch keeps an
                // empty title.
                0 -> tab.text = getString(R.string.personal_album_fragment_title)
                1 -> tab.text = getString(R.string.smart_tidy_fragment_title)
                2 -> tab.text = getString(R.string.shared_album_fragment_title)
            }
        }.attach()
    }

    private val mViewPagerCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val value = when (position) {
                0 -> "personal"
                1 -> "recommend"
                else -> "share"
            }
            trackClick("Button-click_tab", mapOf("code" to value))
            // cancelSelect runs before currentTabIndex is updated, so it ends selection on the tab
            // being left, not on the new one.
            cancelSelect()
            mManualBackupTipsPopupWindow?.dismiss()
            currentTabIndex = position
            // The floating button belongs to the personal album tab only.
            binding.localAlbumFab.root.visibility = if (position == 0) View.VISIBLE else View.GONE
            super.onPageSelected(position)
        }
    }

    /**
     * Folder content opens in a separate activity instead of inside this fragment.
     */
    override fun showContentFragment(driveId: String, folderId: String, title: String, description: String) {
        FileDriveImagesActivity.navigateToImageContent(requireContext(), driveId, folderId, title, description)
    }

    /**
     * Selection counts from the folder tab are passed to the parent, which owns the selection bar.
     */
    override fun onItemsSelected(itemsCount: Int, isSelectAll: Boolean) {
        val fragment = parentFragment as? AlbumTabFragment
        fragment?.onItemsSelected(itemsCount = itemsCount, isSelectAll = isSelectAll)
    }

    override fun updateIsInSelectionState(isInSelectionState: Boolean) {
        val fragment = parentFragment as? AlbumTabFragment
        fragment?.updateIsInSelectionState(isInSelectionState)
    }

    override fun displayFragmentWithBackStack(fragment: FileDriveImagesBasicFragment) {

    }

    /**
     * Built at construction; each factory makes a fresh child when the adapter asks, and the
     * personal album tab gets this fragment's arguments.
     */
    private val tabConfigs: List<TabConfig<SpmManualFragment>> =
        listOf(TabConfig(R.string.personal_album_fragment_title, { PersonalAlbumFragment().apply { arguments = this@CloudAlbumFragment.arguments } }),
            TabConfig(R.string.smart_tidy_fragment_title, { FileDriveImagesFoldersFragment() }),
            TabConfig(R.string.shared_album_fragment_title, { AllSharedAlbumsFragment() }))

    private fun initSubscriptions() {
        // Every subscription ends by refreshing the album list; error callbacks report to
        // ExceptionUtil, and an error ends that subscription.
        subscriptions.addAll(RxBusUtil.listen(AlbumDeletedEvent::class.java).observeOn(AndroidSchedulers.mainThread())
            .delay(500, TimeUnit.MILLISECONDS).subscribe({
            viewModel.fetchAlbumTabMainFeaturesList()
        }, {
            ExceptionUtil.report(it)
        }), RxBusUtil.listen(AlbumPhotoAddedEvent::class.java).filter {
            // Only share-token additions with no asynchronous task id trigger a refresh.
            it.shareTokenObject != null && it.asyncTaskId == null
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({
            viewModel.fetchAlbumTabMainFeaturesList()
        }, {
            ExceptionUtil.report(it)
        }), RxBusUtil.listen(AlbumPhotoChangeEvent::class.java).filter {
            // Only changes that target an album to share to trigger a refresh.
            it.shareToAlbum != null
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({
            viewModel.fetchAlbumTabMainFeaturesList()
        }, {
            ExceptionUtil.report(it)
        }), RxBusUtil.listen(AlbumCreateEvent::class.java).observeOn(Schedulers.io())
            .delay(500, TimeUnit.MILLISECONDS).subscribe({
            viewModel.fetchAlbumTabMainFeaturesList()
        }, {
            ExceptionUtil.report(it)
        }), RxBusUtil.listen(AlbumDriveIdUpdateEvent::class.java).observeOn(Schedulers.io()).subscribe({
            viewModel.fetchAlbumTabMainFeaturesList()
        }, {
            ExceptionUtil.report(it)
        }))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>?, grantResult: Int) {
        // Handles only request code 401, and only a granted result.
        if (REQUEST_ALBUM_PERMISSION_CODE == requestCode) {
            if (PackageManager.PERMISSION_GRANTED == grantResult) {
                // mHasCallInit keeps data source init and the local album sheet to one run per
                // fragment instance; onDestroy resets it.
                if (mHasCallInit) {
                    return
                }
                mHasCallInit = true
                AlbumDataSourceManager.init("ALL")
                this.onStoragePermissionGranted()
            }
        }
    }

    fun onStoragePermissionGranted() {
        val showAlbumFragment = LocalAlbumBottomSheetDialogFragment.newInstance()
        showAlbumFragment.show(childFragmentManager, null)
    }

    fun initManualBackupTips() {
        // Shown at most once: the flag is saved only after the popup is shown, so skipped attempts
        // try again on the next view.
        if (AlbumSettings.getIsManualBackupTipsShow()) return
        val fab: View = binding.localAlbumFab.root
        // Needs the button attached to a window and the personal tab selected; otherwise nothing
        // is shown and the flag stays unset.
        if (isAdded && fab.windowToken != null && currentTabIndex == 0) {
            val contentView = LayoutInflater.from(context).inflate(R.layout.album_manual_backup_entrance_tips, binding.root, false)
            mManualBackupTipsPopupWindow = PopupWindow(contentView, contentView.layoutParams?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                contentView.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
            // Measuring with 0 (unspecified) for both sizes gives the content's natural size, used
            // for placement below.
            contentView.measure(0, 0)

            val position = IntArray(2)
            fab.getLocationInWindow(position)

            // Place the tips right above the FAB, aligned to its right edge
            mManualBackupTipsPopupWindow?.setOutsideTouchable(false)
            mManualBackupTipsPopupWindow?.setFocusable(false)
            mManualBackupTipsPopupWindow?.setTouchable(true)
            // For a button at (900, 1800) with width 150 and tips of 400 by 120, the popup goes to
            // x = 900 + 150 - 400 = 650, y = 1800 - 120 = 1680.
            mManualBackupTipsPopupWindow?.showAtLocation(fab, Gravity.TOP or Gravity.START,
                position[0] + fab.width - contentView.measuredWidth,
                position[1] - contentView.measuredHeight)

            contentView.setOnClickWithTracking {
                mManualBackupTipsPopupWindow?.dismiss()
            }
            AlbumSettings.saveIsManualBackupTipsShow(true)
        }
    }

    override fun onDestroyView() {
        // clear, unlike dispose, keeps the container usable, so a recreated view can add its
        // subscriptions again.
        subscriptions.clear()
        homeActionBarViewModel.setIsHideBar(false)
        binding.viewPager.unregisterOnPageChangeCallback(mViewPagerCallback)
        mManualBackupTipsPopupWindow?.dismiss()
        endBackupImageAnimation()
        super.onDestroyView()
    }

    override fun onDestroy() {
        mHasCallInit = false
        // Resets shared selection state and the remote data source when the fragment itself is
        // destroyed, not just its view.
        PersonalAlbumHelper.setSelectedPosition(0)
        PersonalAlbumHelper.setIsInSelectedMode(false)
        AlbumDataSourceManager.resetRemoteDataSource()
        super.onDestroy()
    }

    /**
     * Set only in onRequestPermissionsResult; false again after onDestroy.
     */
    var mHasCallInit = false

    companion object {
        const val REQUEST_ALBUM_PERMISSION_CODE = 401
    }

    /**
     * Both overrides return fixed tracking identifiers for this page.
     */
    override fun getPageName(): String {
        return "Page_album_new"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b31230015"
    }
}
