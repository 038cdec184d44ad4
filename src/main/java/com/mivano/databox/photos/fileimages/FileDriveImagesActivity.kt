/*
 * Hosts one of several image-browsing fragments in a single frame and keeps the shared toolbar,
 * collapsing header and multi-select bar in step with whichever fragment is current. The intent
 * extras set by the companion navigate methods choose the first fragment in initViews. After that,
 * the display-type sheet swaps between the folder and timeline views, and the hidden-folders
 * button pushes a fragment onto the back stack. currentFragment is the state every handler reads,
 * so displayFragment and onBackPressed set it before initCurrentFragmentDisplayConfigurations
 * reapplies that fragment's header and button flags. Fragments report back through the listener
 * overrides, and an event-bus subscription turns folder show/hide events into delayed refresh
 * events until onDestroy disposes it.
 */
package com.mivano.databox.photos.fileimages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.R
import com.mivano.databox.photos.databinding.ActivityFileDriveImagesBinding
import com.mivano.databox.photos.event.album.fileimages.FileImagesRefreshActionEvent
import com.mivano.databox.photos.event.album.fileimages.FolderShowHideActionEvent
import com.mivano.databox.photos.fileimages.foldercontentview.FileDriveImagesFolderContentFragment
import com.mivano.databox.photos.fileimages.foldersview.FileDriveImagesFoldersFragment
import com.mivano.databox.photos.fileimages.foldersview.hidden.FileDriveImagesHiddenFoldersFragment
import com.mivano.databox.photos.fileimages.timelineview.FileDriveImagesTimelineFragment
import com.mivano.databox.photos.fileimages.widgets.FileImagesDisplayTypeBottomSheetDialogFragment
import com.mivano.databox.photos.idl.DataProvider
import com.mivano.databox.photos.idl.model.fileimages.FileImagesRecommendationsRequest
import com.mivano.databox.photos.idl.model.fileimages.FileImagesRecommendationsResponse
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class FileDriveImagesActivity : BaseActivity(), FileDriveImagesBasicFragment.TransferFromFilesListener {
    private val bindingDelegate = inflateViewBinding(ActivityFileDriveImagesBinding::inflate)
    val binding: ActivityFileDriveImagesBinding
        get() = bindingDelegate.value

    /**
     * -1 means the total image count is not known yet; initViews requests it from the server
     * whenever the intent carries -1 or no count at all.
     */
    var totalDatasetCount = -1
        set(value) {
            field = value
        }

    /**
     * Holds the fragment last passed to displayFragment or restored by onBackPressed; the toolbar
     * and select-all handlers act on it, and while it is null they do nothing.
     */
    var currentFragment: FileDriveImagesBasicFragment? = null
        set(value) {
            field = value
        }


    /**
     * Created once by getFoldersViewFragment and then reused, so switching back to the folder view
     * replaces the frame with the same instance.
     */
    var folderViewFragment: FileDriveImagesFoldersFragment? = null
        set(value) {
            field = value
        }

    /**
     * Cached the same way by getTimelineViewFragment.
     */
    private var timelineViewFragment: FileDriveImagesTimelineFragment? = null
        set(value) {
            field = value
        }

    /**
     * Holds the event-bus subscription from initSubscriptions; onDestroy disposes it.
     */
    private val mSubscriptions = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        initSubscriptions()
    }

    private fun initViews() {

        // navigateToInvisibleAlbum and navigateToImageContent put no count, so getIntExtra falls
        // back to -1 and the count is fetched; navigate also passes -1 unless the caller gives a
        // count.
        totalDatasetCount = intent.getIntExtra(KEY_TOTAL_DATASET_COUNT, -1)
        if (totalDatasetCount == -1) {
            // If file-images-amount-of-count is not transferred from activity-caller, request here.
            initTotalCounter()
        }
        binding.ivClose.setOnClickWithTracking {
            onBackPressed()
        }
        binding.tvDone.setOnClickWithTracking {
            trackClick("Button-click_multiple_select_complete")
            onBackPressed()
        }

        // An intent without a navigation extra, as built by navigate, falls through to the folders
        // view.
        val displayFragment = when (intent.getStringExtra(KEY_INTERNAL_NAVIGATION)) {
            KEY_INTER_NAV_INVISIBLE_ALBUM -> {
                FileDriveImagesHiddenFoldersFragment()
            }

            KEY_TO_IMAGE_CONTENT -> {
                // All four extras must be present, as navigateToImageContent supplies them; if any
                // is null, return leaves initViews here, so no fragment is shown and none of the
                // click and offset listeners below are attached.
                val driveid = intent.getStringExtra(KEY_TO_IMAGE_CONTENT_DRIVE_ID)?:return
                val folderid = intent.getStringExtra(KEY_TO_IMAGE_CONTENT_FOLDERID) ?: return
                val titile = intent.getStringExtra(KEY_TO_IMAGE_CONTENT_TITLE) ?: return
                val description = intent.getStringExtra(KEY_TO_IMAGE_CONTENT_DESCRIPTION) ?: return

                FileDriveImagesFolderContentFragment.newInstance(driveid, folderid, titile, description)
            }

            else -> {
                // Init view as [FileDriveImagesFoldersFragment].
                getFoldersViewFragment().apply {
                    updateDisplayTypeContentText(R.string.search_folders)
                }
            }
        }
        displayFragment(displayFragment)
        binding.displayType.setOnClickWithTracking {
                trackClick("Button-click_change_view")
            val bottomSheetDialogFragment = FileImagesDisplayTypeBottomSheetDialogFragment()
            bottomSheetDialogFragment.callback = (object : FileImagesDisplayTypeBottomSheetDialogFragment.ITransferDisplayTypeCallback {
                override fun onFoldersViewActionClick() {
                    trackClick("Button-click_folder_view")
                    displayFragment(getFoldersViewFragment())
                    updateDisplayTypeContentText(R.string.search_folders)

                }

                override fun onTimelineActionClick() {
                    trackClick("Button-click_timeline_view")
                    displayFragment(getTimelineViewFragment())
                    updateDisplayTypeContentText(R.string.timeline)
                }

                override fun onMultiselectActionClick() {
                    currentFragment?.changeIsInSelectionState(true)
                }
            })
            // Only the timeline fragment preselects TIMELINE; the folders, hidden-folders and
            // folder-content fragments all preselect FOLDERS.
            bottomSheetDialogFragment.setViewOption(
                when (currentFragment) {
                    is FileDriveImagesTimelineFragment -> {
                        FileImagesDisplayTypeBottomSheetDialogFragment.ViewOption.TIMELINE
                    }

                    is FileDriveImagesFoldersFragment -> {
                        FileImagesDisplayTypeBottomSheetDialogFragment.ViewOption.FOLDERS
                    }

                    else -> {
                        FileImagesDisplayTypeBottomSheetDialogFragment.ViewOption.FOLDERS
                    }
                }
            )
            bottomSheetDialogFragment.show(this, null)
        }

        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                if (appBarLayout == null) return

                // verticalOffset is 0 when fully expanded and minus totalScrollRange when fully
                // collapsed. With a range of 240, offset 0 clears the title, -240 sets it, and
                // -120 matches neither branch, so the title keeps its last value. Fragments
                // without a collapsing header never have their title touched here.
                if (verticalOffset == 0) {
                    // //展开状态
                    if (currentFragment == null || currentFragment!!.containsCollapsingHeader) {
                        binding.tvTitle.text = null
                    }
                } else if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
                    // //折叠状态
                    if (currentFragment == null || currentFragment!!.containsCollapsingHeader) {
                        binding.tvTitle.text = getString(R.string.view_images_in_file_drive)
                    }
                }
            }

        })


        // Asks the current fragment to toggle between selecting and deselecting all items; the
        // label follows through onItemsSelected.
        binding.tvSelectAll.setOnClickWithTracking {
            currentFragment?.onSelectDeselectItemsClick()
        }

        binding.ivSelectAll.setOnClickWithTracking {
            currentFragment?.changeIsInSelectionState(true)
        }

        binding.ivShowHidden.setOnClickWithTracking {
            trackClick("Button-click_display_hidden_photos")

            // Goes through displayFragmentWithBackStack so that back returns to the fragment that
            // was showing before.
            displayFragmentWithBackStack(FileDriveImagesHiddenFoldersFragment())
        }
    }

    /**
     * Each show/hide event is re-sent as a refresh event with the same sourceName four seconds
     * later; errors are reported, and that ends the subscription.
     */
    private fun initSubscriptions() {
        /**
         * Equivalent to -> mSubscriptions.add(observable.subscribe(Consumer))
         */
        mSubscriptions.add(
            RxBusUtil.listen(FolderShowHideActionEvent::class.java)
                .observeOn(Schedulers.io())
                .delay(4L, TimeUnit.SECONDS)
                .subscribe({ event ->
                    // Refresh album's view.
                    RxBusUtil.send(FileImagesRefreshActionEvent(event.sourceName))
                }, { throwable -> ExceptionUtil.report(throwable) })
        )
    }

    /**
     * Display the given fragment in the content frame.
     */
    fun displayFragment(fragment: FileDriveImagesBasicFragment, addToBackStack: Boolean = false) {
        val supportFragmentManager = supportFragmentManager
        val beginTransaction = supportFragmentManager.beginTransaction()
        if (addToBackStack) {
            beginTransaction.addToBackStack(null)
        }
        // commitAllowingStateLoss lets the replace run even after the activity state has been
        // saved, but the change may then be missing after a restore. The commit is asynchronous,
        // while currentFragment and the toolbar flags below change at once.
        beginTransaction.replace(R.id.frame_layout, fragment).commitAllowingStateLoss()
        // update file-images-view-type.
        this.currentFragment = fragment

        // clear images_amount textview.
        binding.imagesAmountTv.text = null

        // initialize.
        initCurrentFragmentDisplayConfigurations()
    }

    fun updateDisplayTypeContentText(@StringRes strRes: Int) {
        // Joins the two resource strings with no separator, so any spacing between them has to be
        // part of the strings themselves.
        val s = String.format(
            "%s%s", getString(strRes),
            getString(R.string.bottom_sheet_dialog_tips_view)
        )
        binding.displayType.setContentText(s)
    }

    fun initTotalCounter() {
        // Asks for recommendations on the account's backup drive only to read totalImageCount. On
        // an exception the failure is traced and totalDatasetCount stays -1.
        val fileImagesRecommendationsRequest = FileImagesRecommendationsRequest()
        fileImagesRecommendationsRequest.driveId = AccountModuleApi.getInstance().backupDriveId()
        DataProvider.getInstance().getFileImagesRecommendations(
            fileImagesRecommendationsRequest,
            object : AbstractApiEventListener<FileImagesRecommendationsResponse>() {
                override fun onDataReceived(response: FileImagesRecommendationsResponse) {
                    totalDatasetCount = response.totalImageCount
                }

                override fun onException(code: String?, reason: String?) {
                    TraceUtil.error("FileDriveImagesActivity", "initTotalCounter", code, reason)
                }
            }
        )
    }

    override fun onBackPressed() {
        /**
         * 这里如果已经返回了true证明被子fragment消费掉了，就不用再finish了
         * 这里如果还是处于 sub-fragment(隐藏文件夹、推荐子页面),就回退到 主fragment中
         * 如果本身就是主 fragment 就直接关闭
         */
        if (currentFragment?.onBackPressed() == true) return

        // The back stack stores only fragment transactions, so currentFragment is moved back to
        // the parent recorded by displayFragmentWithBackStack. If the fragment has no parent,
        // currentFragment is left unchanged. Without a back stack entry, the default handling
        // closes the activity.
        if (supportFragmentManager.backStackEntryCount > 0) {
            currentFragment?.let {
                val parentBasicFragment = it.parentBasicFragment
                if (parentBasicFragment != null) {
                    currentFragment = parentBasicFragment
                }
            }
            supportFragmentManager.popBackStack()
            // popBackStack runs asynchronously; the header and button flags are recomputed right
            // away from the restored currentFragment.
            initCurrentFragmentDisplayConfigurations()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * In selection mode the normal toolbar is swapped for the multi-select toolbar, and the
     * display-type button is dimmed to 0.18 alpha and disabled so the view cannot change
     * mid-selection.
     */
    override fun updateIsInSelectionState(isInSelectionState: Boolean) {
        // the [display_type] button is enabled when <not in Multi-Selection state>.
        binding.displayType.isEnabled = !isInSelectionState
        binding.displayType.alpha = if (isInSelectionState) 0.18f else 1.0f
        binding.layoutToolbar.visibility = if (isInSelectionState) View.GONE else View.VISIBLE
        binding.multiSelectToolbar.visibility = if (isInSelectionState) View.VISIBLE else View.GONE
    }

    override fun onItemsSelected(itemsCount: Int, isSelectAll: Boolean) {
        // The label offers the opposite action: cancel select-all when every item is selected,
        // select-all otherwise.
        if (isSelectAll) {
            binding.tvSelectAll.text = getString(R.string.btn_cancel_select_all)
        } else {
            binding.tvSelectAll.text = getString(R.string.btn_select_all)
        }
    }

    override fun showContentFragment(
        driveId: String,
        folderId: String,
        title: String,
        description: String,
    ) {

    }

    override fun displayFragmentWithBackStack(fragment: FileDriveImagesBasicFragment) {
        // The parent must be recorded before displayFragment overwrites currentFragment, or
        // onBackPressed would have nothing to restore.
        fragment.parentBasicFragment = currentFragment
        displayFragment(fragment, true)
    }

    fun getFoldersViewFragment(): FileDriveImagesFoldersFragment {
        // Lazily creates the fragment on first use; later calls return the same instance.
        if (folderViewFragment == null) {
            folderViewFragment = FileDriveImagesFoldersFragment()
        }
        return folderViewFragment!!
    }

    fun getTimelineViewFragment(): FileDriveImagesTimelineFragment {
        if (timelineViewFragment == null) {
            timelineViewFragment = FileDriveImagesTimelineFragment()
        }
        return timelineViewFragment!!
    }

    /**
     * Shows the collapsing header, hidden-folders button and select-all button only when the
     * current fragment declares support for each; when currentFragment is null the views keep
     * their state.
     */
    fun initCurrentFragmentDisplayConfigurations() {
        // initialize
        currentFragment?.let { fragment ->
            binding.collapsingToolbarLayout.visibility = if (fragment.containsCollapsingHeader) View.VISIBLE else View.GONE
            binding.ivShowHidden.visibility = if (fragment.hasHideAllOption) View.VISIBLE else View.GONE
            binding.ivSelectAll.visibility = if (fragment.hasMultiSelectionOption) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroy() {
        // Disposing also drops any refresh still waiting out its four-second delay.
        mSubscriptions.dispose()
        super.onDestroy()
    }

    /**
     * Extra keys shared by the navigate methods and initViews; KEY_INTERNAL_NAVIGATION selects the
     * first fragment, and the KEY_TO_IMAGE_CONTENT_ keys carry the folder-content arguments.
     */
    companion object {
        const val KEY_TOTAL_DATASET_COUNT = "key_total_dataset_count"
        const val KEY_INTERNAL_NAVIGATION = "key_internal_navigation"
        const val KEY_INTER_NAV_INVISIBLE_ALBUM = "key_inter_nav_invisible_album"
        const val KEY_TO_IMAGE_CONTENT = "key_to_image_content"
        const val KEY_TO_IMAGE_CONTENT_DRIVE_ID = "key_to_image_content_drive_id"
        const val KEY_TO_IMAGE_CONTENT_FOLDERID = "key_to_image_content_folderid"
        const val KEY_TO_IMAGE_CONTENT_TITLE = "key_to_image_content_titile"
        const val KEY_TO_IMAGE_CONTENT_DESCRIPTION = "key_to_image_content_description"

        @JvmStatic
        fun navigate(context: Context, totalDatasetCount: Int = -1) {
            context.startActivity(
                Intent(context, FileDriveImagesActivity::class.java).apply {
                    putExtra(
                        KEY_TOTAL_DATASET_COUNT,
                        totalDatasetCount
                    )
                }
            )
        }

        @JvmStatic
        fun navigateToInvisibleAlbum(context: Context) {
            context.startActivity(
                Intent(context, FileDriveImagesActivity::class.java).apply {
                    putExtra(KEY_INTERNAL_NAVIGATION, KEY_INTER_NAV_INVISIBLE_ALBUM)
                }
            )
        }

        @JvmStatic
        fun navigateToImageContent(
            context: Context,
            driveId: String,
            folderId: String,
            title: String,
            description: String,
        ) {
            context.startActivity(
                Intent(context, FileDriveImagesActivity::class.java).apply {
                    putExtra(KEY_INTERNAL_NAVIGATION, KEY_TO_IMAGE_CONTENT)
                    putExtra(KEY_TO_IMAGE_CONTENT_DRIVE_ID, driveId)
                    putExtra(KEY_TO_IMAGE_CONTENT_FOLDERID, folderId)
                    putExtra(KEY_TO_IMAGE_CONTENT_TITLE, title)
                    putExtra(KEY_TO_IMAGE_CONTENT_DESCRIPTION, description)
                }
            )
        }
    }

    override fun getPageName(): String {
            return "Page_display_file_images"
        }

    override fun getPageSpmCnt(): String {
            return "smartdrive.b54780546"
        }

    /**
     * Every click is reported with this page's SPM code and page name, taken from the two
     * overrides above, plus any extra arguments.
     */
    fun trackClick(ctlName: String?, argsMap: Map<String, String> = emptyMap()) {
        SpmUtil.click(getPageSpmCnt(), getPageName(), ctlName, argsMap)
    }
}
