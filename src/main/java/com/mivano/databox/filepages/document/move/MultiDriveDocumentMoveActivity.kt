/*
 * Hosts a two-tab destination picker, one tab for the backup drive and one for the resource drive,
 * and shows one MultiDriveDocumentMoveFragment per tab for choosing a folder. Launch extras set
 * the title, the tab that opens first and each tab's starting folder. A tab switch first updates
 * mSelectedTab, then initOrFindChildFragment reuses or adds the fragment tagged with that tab's
 * index and hides the previous one. The listener-based launch stores its callback in a companion
 * field, which getCloudFolderSelectListener exposes and onDestroy clears unless the activity is
 * only being recreated.
 */
package com.mivano.databox.filepages.document.move

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.LaunchHost
import com.mivano.common.util.RxUtil
import com.mivano.common.util.highlight
import com.mivano.databox.documentsupport.constant.MultiDriveDocumentMoveLaunchType
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.move.CloudFolderSelectListener
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.ActivityMultiDriveDocumentMoveBinding
import com.mivano.databox.filepages.document.DocumentSettings
import com.mivano.databox.filepages.document.ShareReceiveSharedPreferences
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BubbleWindow
import com.mivano.databox.uikit.widgets.TabBar
import com.mivano.databox.uikit.widgets.TabSelectView

class MultiDriveDocumentMoveActivity : BaseActivity() {
    /**
     * Inflated lazily on first access; onCreate passes its root to setContentView.
     */
    val binding by inflateViewBinding(ActivityMultiDriveDocumentMoveBinding::inflate)

    /**
     * Set only by initOrFindChildFragment. The create-folder click and the bubble dismiss listener
     * call it, so both rely on a fragment already having been shown.
     */
    lateinit var mCurrentFragment: MultiDriveDocumentMoveFragment
    private var mLaunchType: String? = null
    /**
     * Only a default; initSelectedTab replaces it from saved state or from the launch drive id.
     */
    private var mSelectedTab: MoveToDriveTab = MoveToDriveTab.BACKUP
    /**
     * Prefix for the per-tab fragment tags; getChildFragmentTag appends the tab index.
     */
    private val DOCUMENT_MOVE_TAG = "document_move_tag"

    /**
     * index matches the tab bar position, because getSelectItemObjects adds BACKUP first and
     * RESOURCE second.
     */
    enum class MoveToDriveTab(
        @StringRes val stringRes: Int,
        val index: Int
    ) {
        BACKUP(R.string.backup_space_title, 0),
        RESOURCE(R.string.resource_space_title, 1)
    }

    companion object {
        const val KEY_FROM_DRIVE_ID = "key_from_drive_id"
        const val KEY_FROM_FOLDER_ID = "key_from_folder_id"
        const val KEY_FIRST_LAUNCH_DRIVE_ID = "key_first_launch_drive_id"
        const val KEY_LAUNCH_TYPE = "key_launch_type"
        const val KEY_TARGET_FOLDER_ID = "key_target_folder_id"
        const val KEY_TITLE = "key_title"
        const val KEY_SELECT_TAB = "key_select_tab"

        /**
         * Static, so it outlives any single activity instance. startWithListener sets it before
         * launching, and onDestroy clears it.
         */
        @JvmField
        var mCloudFolderSelectListener: CloudFolderSelectListener? = null

        /**
         * Carries the source drive and folder. newChildFragmentByLaunchType reads these only when
         * the launch type is FILE_MOVE.
         */
        fun startForResult(
            activityOrFragment: LaunchHost,
            fromDriveId: String,
            fromFolderId: String,
            firstLaunchDriveId: String,
            launchType: String,
            requestCode: Int
        ) {
            val intent = Intent(activityOrFragment.getContext(), MultiDriveDocumentMoveActivity::class.java)
            intent.putExtra(KEY_FROM_DRIVE_ID, fromDriveId)
            intent.putExtra(KEY_FROM_FOLDER_ID, fromFolderId)
            intent.putExtra(KEY_FIRST_LAUNCH_DRIVE_ID, firstLaunchDriveId)
            intent.putExtra(KEY_LAUNCH_TYPE, launchType)
            activityOrFragment.startActivityForResult(intent, requestCode)
        }

        /**
         * Sends no source ids. Under FILE_MOVE the fragment would then get the backup drive id and
         * an empty source folder.
         */
        fun startForResult(
            activityOrFragment: LaunchHost,
            firstLaunchDriveId: String,
            launchType: String,
            requestCode: Int
        ) {
            val intent = Intent(activityOrFragment.getContext(), MultiDriveDocumentMoveActivity::class.java)
            intent.putExtra(KEY_FIRST_LAUNCH_DRIVE_ID, firstLaunchDriveId)
            intent.putExtra(KEY_LAUNCH_TYPE, launchType)
            activityOrFragment.startActivityForResult(intent, requestCode)
        }

        /**
         * Stores the listener before starting, and the activity is started without a result code.
         * A null firstLaunchDriveId opens the backup tab, and a null or empty targetFolderId
         * becomes "root". A null or empty title falls back to the default select-folder title.
         */
        fun startWithListener(
            activity: Activity,
            firstLaunchDriveId: String?,
            targetFolderId: String?,
            title: String?,
            launchType: String,
            cloudFolderSelectListener: CloudFolderSelectListener
        ) {
            this.mCloudFolderSelectListener = cloudFolderSelectListener
            val intent = Intent(activity, MultiDriveDocumentMoveActivity::class.java)
            intent.putExtra(KEY_FIRST_LAUNCH_DRIVE_ID, firstLaunchDriveId)
            intent.putExtra(KEY_LAUNCH_TYPE, launchType)
            intent.putExtra(KEY_TARGET_FOLDER_ID, targetFolderId)
            intent.putExtra(KEY_TITLE, title)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or empty launch type ends onCreate right after super.onCreate, so no content
        // view, tabs or fragment are set up.
        mLaunchType = (intent?.getStringExtra(KEY_LAUNCH_TYPE)?.takeIf { it.isNotEmpty() }) ?: return
        setContentView(binding.root)
        // Must run before initView and initOrFindChildFragment, since both read mSelectedTab to
        // mark the tab and build the fragment tag.
        initSelectedTab(savedInstanceState)
        initView()
        initListener()
        initOrFindChildFragment()
    }

    fun initSelectedTab(savedInstanceState: Bundle?) {
        // A tab restored after recreation overrides the launch extras.
        val selectedTab: MoveToDriveTab? = savedInstanceState?.getSerializable(KEY_SELECT_TAB) as? MoveToDriveTab
        if (selectedTab != null) {
            mSelectedTab = selectedTab
            return
        }
        // With no extra, the backup drive id is used. Any id other than the backup drive id,
        // including unknown ones, selects RESOURCE.
        val firstLaunchDriveId = intent.getStringExtra(KEY_FIRST_LAUNCH_DRIVE_ID)
            ?: AccountModuleApi.getInstance().backupDriveId()
        mSelectedTab = if (firstLaunchDriveId == AccountModuleApi.getInstance().backupDriveId()) {
            MoveToDriveTab.BACKUP
        } else {
            MoveToDriveTab.RESOURCE
        }
    }

    /**
     * 保存tab的选择状态
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The enum is stored as a Serializable and read back in initSelectedTab.
        outState.putSerializable(KEY_SELECT_TAB, mSelectedTab)
    }

    private fun initView() {
        initLayoutNav()
        initTitleView()
        val selectItemObjects = getSelectItemObjects()
        // Takes the index of the last item marked selected; getSelectItemObjects marks exactly
        // one.
        var initSelect = 0
        for (i in selectItemObjects.indices) {
            if (selectItemObjects[i].selected) {
                initSelect = i
            }
            binding.tabSelectView.addTextTab(selectItemObjects[i].itemText)
        }
        binding.tabSelectView.setSelectedPosition(initSelect)
        binding.tabSelectView.setOnTabClickListener(object : TabBar.OnTabClickListener {
            override fun onTabSelected(view: View, position: Int, title: String) {
                // The tab must be updated first, because initOrFindChildFragment derives the tag
                // and the new fragment from mSelectedTab.
                updateSelectedTab(position)
                initOrFindChildFragment()
            }
        })
    }

    fun initLayoutNav() {
        handleCreateFolder()
    }

    fun handleCreateFolder() {
        binding.layoutNav.isVisible = true
        binding.ivLayoutNav.setImageResource(R.drawable.ic_create_folder)
        // Folder creation is handed to whichever tab fragment is currently shown.
        RxUtil.setOnShakeProofClickListener(binding.layoutNav) {
            mCurrentFragment.showCreateFolderDialog()
        }
        // Posting defers the bubble until layoutNav has been laid out, so the bubble can anchor to
        // its position.
        if (DocumentSettings.getMultiDriveMoveGuideBubble()) {
            binding.layoutNav.post {
                showFirstBubble(binding.layoutNav)
            }
        }
    }

    fun showFirstBubble(targetView: View) {
        // Gives the icon a highlight background while the bubble is visible; the dismiss listener
        // resets it to transparent.
        binding.ivLayoutNav.background = AppCompatResources.getDrawable(
            this,
            R.drawable.bg_radius_100_theme_quarternary
        )
        val title = getString(R.string.multi_drive_move_page_guide_first_bubble)
        val highlightText = getString(R.string.multi_drive_move_page_guide_first_bubble_extra_message)
        // Colors the extra-message substring inside the title with the white tertiary color.
        val highlightTitle = title.highlight(highlightText) {
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.ui_basic_white_tertiary
                )
            )
        }
        // 气泡
        BubbleWindow.Builder(this)
            .mode(BubbleWindow.Mode.TOP_LEFT)
            .titleSpannableText(highlightTitle)
            .setClickDismiss(true)
            .setShowMask(false)
            .build()
            .apply {
                this.addOnDismissListener {
                    binding.ivLayoutNav.background = AppCompatResources.getDrawable(
                        this@MultiDriveDocumentMoveActivity,
                        R.color.transparent
                    )
                    // Dismissing the first guide bubble hands off to the current fragment's second
                    // bubble.
                    mCurrentFragment.showSecondBubble()
                }
            }.showAtLocation(targetView)
    }

    fun initTitleView() {
        // Unknown launch types get the copy title. The listener launch type prefers a non-empty
        // caller title over its default.
        binding.tvTitle.text = when {
            mLaunchType == MultiDriveDocumentMoveLaunchType.SHARE_RECEIVE.type -> getString(R.string.yp_document_copy_action_title)
            mLaunchType == MultiDriveDocumentMoveLaunchType.UPLOAD.type -> getString(R.string.yp_document_upload_action_title)
            mLaunchType == MultiDriveDocumentMoveLaunchType.FILE_MOVE.type -> getString(R.string.yp_document_move_action_title)
            mLaunchType == MultiDriveDocumentMoveLaunchType.FOLDER_SELECT_WITH_LISTENER.type -> getString(R.string.yp_document_select_folder_action_title).let {
                intent?.getStringExtra(KEY_TITLE)?.takeIf { title -> title.isNotEmpty() } ?: it
            }

            else -> getString(R.string.yp_document_copy_action_title)
        }
    }

    /**
     * 当tab bar切换时，更新当前选中的tab
     */
    fun updateSelectedTab(position: Int) {
        // Position 0 maps to BACKUP, and every other position maps to RESOURCE.
        mSelectedTab = if (position == MoveToDriveTab.BACKUP.index) {
            MoveToDriveTab.BACKUP
        } else {
            MoveToDriveTab.RESOURCE
        }
    }

    private fun getSelectItemObjects(): List<TabSelectView.SelectItemObject> {
        val list = arrayListOf<TabSelectView.SelectItemObject>()
        val firstItem = TabSelectView.SelectItemObject().apply {
            itemText = getString(MoveToDriveTab.BACKUP.stringRes)
            id = MoveToDriveTab.BACKUP.index.toString()
        }
        list.add(firstItem)
        val secondItem = TabSelectView.SelectItemObject().apply {
            itemText = getString(MoveToDriveTab.RESOURCE.stringRes)
            id = MoveToDriveTab.RESOURCE.index.toString()
        }
        list.add(secondItem)
        // Marks the current tab so initView can pass its position to setSelectedPosition.
        val item = if (mSelectedTab == MoveToDriveTab.BACKUP) {
            firstItem
        } else {
            secondItem
        }
        item.selected = true
        return list
    }

    private fun initListener() {
        binding.tvAction.text = getString(R.string.btn_cancel)
        RxUtil.setOnShakeProofClickListener(binding.tvAction) {
            finish()
        }
    }

    fun initOrFindChildFragment() {
        // Once state is saved, no transaction runs. mSelectedTab has still been changed by a tab
        // click that happens in this window.
        if (supportFragmentManager.isStateSaved) return
        supportFragmentManager.beginTransaction().apply {
            val childFragment = getChildFragment()
            // A fragment found by tag is already attached. A new one is added under the tab's tag
            // so that later switches reuse it and keep its state.
            if (!childFragment.isAdded) {
                add(R.id.container, childFragment, getChildFragmentTag())
            }
            // Nothing is hidden on the first call. When the same fragment is found again, it is
            // hidden and shown in one transaction, which leaves it visible.
            if (this@MultiDriveDocumentMoveActivity::mCurrentFragment.isInitialized) {
                hide(mCurrentFragment)
            }
            show(childFragment)
            mCurrentFragment = childFragment
        }.commitNowAllowingStateLoss()
    }

    // 优先复用已按tag添加的fragment，否则按启动类型新建
    fun getChildFragment(): MultiDriveDocumentMoveFragment {
        // After recreation the FragmentManager restores the tagged fragments, so this lookup finds
        // them instead of creating duplicates.
        val findFragment =
            supportFragmentManager.findFragmentByTag(getChildFragmentTag()) as? MultiDriveDocumentMoveFragment
        return findFragment ?: newChildFragmentByLaunchType()
    }

    fun newChildFragmentByLaunchType(): MultiDriveDocumentMoveFragment {
        // FILE_MOVE also passes the source drive (backup drive if absent) and the source folder
        // (empty string if absent) ahead of the target drive and folder.
        return if (mLaunchType == MultiDriveDocumentMoveLaunchType.FILE_MOVE.type) {
            val driveId = intent.getStringExtra(KEY_FROM_DRIVE_ID) ?: AccountModuleApi.getInstance().backupDriveId()
            val fromFolder = intent.getStringExtra(KEY_FROM_FOLDER_ID).orEmpty()
            MultiDriveDocumentMoveFragment.newInstance(
                driveId,
                fromFolder,
                getDriveIdByIndex(),
                getFolderIdByIndex(),
                mLaunchType
            )
        } else {
            MultiDriveDocumentMoveFragment.newInstance(
                getDriveIdByIndex(),
                getFolderIdByIndex(),
                mLaunchType
            )
        }
    }

    fun getChildFragmentTag(): String {
        // For example, RESOURCE with index 1 yields "document_move_tag1".
        return DOCUMENT_MOVE_TAG + mSelectedTab.index
    }

    fun getDriveIdByIndex(): String {
        // The tab index alone selects the drive; the launch drive id only influenced which tab
        // opened first.
        return if (mSelectedTab.index == MoveToDriveTab.BACKUP.index) {
            AccountModuleApi.getInstance().backupDriveId()
        } else {
            AccountModuleApi.getInstance().resourceDriveId()
        }
    }

    fun getFolderIdByIndex(): String {
        // SHARE_RECEIVE and FILE_MOVE start in the saved path for the tab's drive. UPLOAD and
        // unknown types start in "root". The listener type starts in the caller's target folder,
        // or "root" if it is empty, for both tabs.
        return when {
            mLaunchType == MultiDriveDocumentMoveLaunchType.SHARE_RECEIVE.type -> {
                ShareReceiveSharedPreferences.loadShareReceivePathId(getDriveIdByIndex())
            }

            mLaunchType == MultiDriveDocumentMoveLaunchType.UPLOAD.type -> {
                "root"
            }

            mLaunchType == MultiDriveDocumentMoveLaunchType.FILE_MOVE.type -> {
                ShareReceiveSharedPreferences.loadShareReceivePathId(getDriveIdByIndex())
            }

            mLaunchType == MultiDriveDocumentMoveLaunchType.FOLDER_SELECT_WITH_LISTENER.type -> {
                intent?.getStringExtra(KEY_TARGET_FOLDER_ID)
                    ?.takeIf { it.isNotEmpty() } ?: "root"
            }

            else -> {
                "root"
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // On a configuration change the listener stays for the recreated activity. Otherwise it is
        // cleared so the static field drops the callback.
        if (!isChangingConfigurations) mCloudFolderSelectListener = null
    }

    /**
     * Returns the static listener, which is null unless startWithListener set it and it has not
     * been cleared yet.
     */
    fun getCloudFolderSelectListener(): CloudFolderSelectListener? {
        return mCloudFolderSelectListener
    }
}
