/*
 * Runs a picker screen that lets the user choose a destination folder or files under one of
 * several select modes. It reads its settings from a shared params store, which the companion
 * launch helpers fill before the activity starts. onCreate reads the stored mode, inflates the
 * layout and shows the file fragment. initOrFindChildFragment then switches between the file and
 * album fragments by hiding the current one, showing the other and recording it in
 * mCurrentFragment. The top-left nav area is rebound for each page, and cancel and system back
 * clear the shared params before closing.
 */
package com.mivano.databox.filepages.document.move

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.LaunchHost
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.util.RxUtil
import com.mivano.databox.documentsupport.util.move.BaseSelectFileParamDataCenter
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.ActivityBaseDocumentMoveBinding
import com.mivano.databox.filepages.event.CancelFolderSelectionEvent
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.uikit.activity.inflateViewBinding

class BaseDocumentMoveActivity : BaseActivity() {
    /**
     * The layout is inflated lazily by this delegate; the first read of binding, in onCreate's
     * setContentView, triggers it.
     */
    private val bindingDelegate = inflateViewBinding(ActivityBaseDocumentMoveBinding::inflate)
    val binding: ActivityBaseDocumentMoveBinding
        get() = bindingDelegate.value

    /**
     * The default is replaced in onCreate by the stored mode, which then picks the titles and
     * decides whether cancel posts an event.
     */
    var mSelectMode: BaseSelectModeEnum = BaseSelectModeEnum.MODE_SELECT_FOLDER
    /**
     * Assigned only in initOrFindChildFragment; the nav click listeners read it, and as a lateinit
     * it throws if read before the first assignment.
     */
    lateinit var mCurrentFragment: SpmManualFragment

    companion object {

        /**
         * Fragment tags are this prefix plus PageType.type, e.g. "tag_move_page" + "file" gives
         * "tag_move_pagefile".
         */
        const val TAG_MOVE_PAGE = "tag_move_page"

        fun startForResult(
            activityOrFragment: LaunchHost,
            selectFileParams: BaseSelectFileParams,
            requestCode: Int
        ) {
            // The intent carries no extras, so the activity only learns its params from the store
            // updated on the next line.
            val intent = Intent(activityOrFragment.getContext(), BaseDocumentMoveActivity::class.java)
            BaseSelectFileParamDataCenter.updateSelectFileParams(selectFileParams)
            activityOrFragment.startActivityForResult(intent, requestCode)
        }

        fun setIntent(context: Context, selectFileParams: BaseSelectFileParams): Intent {
            // The store is updated when the intent is built, not when it is launched, so a later
            // update before launch changes what onCreate reads.
            BaseSelectFileParamDataCenter.updateSelectFileParams(selectFileParams)
            return Intent(context, BaseDocumentMoveActivity::class.java)
        }
    }

    enum class PageType(val type: String) {
        FILE("file"), PHOTO("photo");
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Layout, listeners and the first fragment are set up only when stored params with a
        // select mode exist; otherwise the activity finishes.
        BaseSelectFileParamDataCenter.getSelectFileParams()?.selectMode?.run {
            mSelectMode = this
            setContentView(binding.root)
            initView()
            initListener()
            initOrFindChildFragment(PageType.FILE, true)
        } ?: finish()
    }

    private fun initView() {
        initOrUpdateLayoutNav(PageType.FILE)
    }

    private fun initListener() {
        binding.tvAction.text = getString(R.string.btn_cancel)

        // 点击取消，返回上一步
        RxUtil.setOnShakeProofClickListener(binding.tvAction) {
            // Only the upload-link mode posts a cancel event; every mode clears the params and
            // finishes.
            if (mSelectMode == BaseSelectModeEnum.MODE_SELECT_FOLDER_FOR_UPLOAD_LINK) {
                //取消上传链接的文件夹选择
                RxBusUtil.send(CancelFolderSelectionEvent())
            }
            clearParamsAndFinish()
        }
    }

    fun initOrUpdateLayoutNav(pageType: PageType) {
        when (pageType) {
            PageType.FILE -> {
                convertCreateFolderBySelectMode()
                initFilePageTitleView()
            }
            PageType.PHOTO -> {
                convertBackPress()
                initAlbumPageTitleView()
            }
        }
    }

    /**
     * 左上角按钮变成新建文件夹
     */
    fun convertCreateFolderBySelectMode() {
        val selectFileParams: BaseSelectFileParams? = BaseSelectFileParamDataCenter.getSelectFileParams()
        // With no params the mode counts as non-folder and the create button stays hidden; a
        // missing canCreate counts as allowed, so folder mode with canCreate null shows the
        // button.
        val isFolderSelectMode: Boolean = selectFileParams?.selectMode?.isFolderSelectMode() ?: false
        val isCanCreate: Boolean = selectFileParams?.canCreate ?: true
        binding.layoutNav.visibility = View.VISIBLE
        binding.ivCreateFolder.visibility =
            if (isFolderSelectMode && isCanCreate) View.VISIBLE else View.GONE

        binding.ivBack.visibility = View.GONE
        // The click opens the create-folder dialog only when the current fragment is the file
        // fragment; on any other fragment it does nothing.
        RxUtil.setOnShakeProofClickListener(binding.layoutNav) {
            val fragment = mCurrentFragment
            if (fragment is BaseDocumentMoveToFileFragment) {
                fragment.showCreateFolderDialog()
            }
        }
    }

    /**
     * 清理选择参数
     */
    override fun onBackPressed() {
        // Clearing comes before super, so the store is empty once the activity finishes on back.
        BaseSelectFileParamDataCenter.clearSelectFileParams()
        super.onBackPressed()
    }

    /**
     * 左上角按钮变成返回，返回到文件列表
     */
    fun convertBackPress() {
        binding.layoutNav.visibility = View.VISIBLE
        binding.ivCreateFolder.visibility = View.GONE
        binding.ivBack.visibility = View.VISIBLE
        RxUtil.setOnShakeProofClickListener(binding.layoutNav) {
            // From the album page the nav area leads back to the file page, restoring the nav
            // first; the file fragment is found by tag, so its state is kept.
            when (mCurrentFragment) {
                is BaseDocumentMoveToFileFragment -> {
                    clearParamsAndFinish()
                }
                else -> {
                    initOrUpdateLayoutNav(PageType.FILE)
                    initOrFindChildFragment(PageType.FILE)
                }
            }
        }
    }

    /**
     * 清理选择参数
     */
    fun clearParamsAndFinish() {
        BaseSelectFileParamDataCenter.clearSelectFileParams()
        finish()
    }

    fun initFilePageTitleView() {
        val pageTitle: CharSequence? = BaseSelectFileParamDataCenter.getSelectFileParams()?.pageTitle
        // A non-empty custom title overrides the mode-based text; null and "" both fall back to
        // it.
        if (pageTitle.isNullOrEmpty()) {
            binding.tvTitle.text = when (mSelectMode) {
                BaseSelectModeEnum.MODE_MOVE -> getString(R.string.yp_document_move_action_title)
                BaseSelectModeEnum.MODE_COPY -> getString(R.string.yp_document_cross_drive_copy_action_title)
                BaseSelectModeEnum.MODE_UPLOAD -> getString(R.string.yp_document_upload_action_title)
                BaseSelectModeEnum.MODE_ADD -> getString(R.string.yp_document_add_action_title)
                BaseSelectModeEnum.MODE_SHARE_RECEIVE, BaseSelectModeEnum.MODE_SELECT_FOLDER_FOR_UPLOAD_LINK -> getString(
                    R.string.yp_document_copy_action_title
                )
                BaseSelectModeEnum.MODE_UNCOMPRESS -> getString(R.string.yp_document_uncompress_action_title)

                BaseSelectModeEnum.MODE_SINGLE_SELECT_FILE,
                BaseSelectModeEnum.MODE_MULTIPLE_SELECT_FILE,
                BaseSelectModeEnum.MODE_FILE_SELECT_WITH_LISTENER -> getString(R.string.yp_document_select_file_action_title)

                BaseSelectModeEnum.MODE_SELECT_SUBTITLE_FILE -> getString(R.string.yp_document_select_subtitle_action_title)
                else -> getString(R.string.yp_document_select_folder_action_title)
            }
        } else {
            binding.tvTitle.text = pageTitle
        }
    }

    fun initAlbumPageTitleView() {
        val pageTitle: CharSequence? = BaseSelectFileParamDataCenter.getSelectFileParams()?.pageTitle
        if (pageTitle.isNullOrEmpty()) {
            binding.tvTitle.text = when (mSelectMode) {
                BaseSelectModeEnum.MODE_MOVE -> getString(R.string.yp_document_move_action_album_title)
                BaseSelectModeEnum.MODE_COPY -> getString(R.string.yp_document_cross_drive_copy_action_album_title)
                BaseSelectModeEnum.MODE_UPLOAD -> getString(R.string.yp_document_upload_action_album_title)
                else -> getString(R.string.yp_document_select_album_action_title)
            }
        } else {
            binding.tvTitle.text = pageTitle
        }
    }

    fun updateFilePageTitleView(selectCount: Int) {
        // A count of zero or below restores the base title; a count of 3 shows the selected-count
        // string formatted with 3.
        if (selectCount <= 0) {
            initFilePageTitleView()
        } else {
            binding.tvTitle.text = getString(R.string.file_picker_selected_count, selectCount)
        }
    }

    fun initOrFindChildFragment(pageType: PageType, isInit: Boolean = false) {
        // Once state is saved the method returns without switching, so no fragment change happens
        // after onSaveInstanceState.
        if (supportFragmentManager.isStateSaved) return
        val transaction = supportFragmentManager.beginTransaction()
        // Init removes every fragment already in the manager, such as ones restored after
        // recreation, then makes a fresh one; otherwise an existing fragment is reused by tag. A
        // null child returns early, and the removals are then never committed.
        val childFragment = if (isInit) {
            for (fragment in supportFragmentManager.fragments) {
                transaction.remove(fragment)
            }
            newChildFragment(pageType)
        } else {
            getChildFragment(pageType)
        } ?: return
        // Adding only when not yet added avoids a second fragment under the same tag.
        if (!childFragment.isAdded) {
            transaction.add(R.id.container, childFragment, TAG_MOVE_PAGE + pageType.type)
        }
        // If the current fragment is the same as the child, the hide is undone by the show below,
        // so it stays visible.
        if (::mCurrentFragment.isInitialized) {
            transaction.hide(mCurrentFragment)
        }
        transaction.show(childFragment)
        mCurrentFragment = childFragment
        // The synchronous commit keeps the fragment manager in step with mCurrentFragment as soon
        // as this returns.
        transaction.commitNowAllowingStateLoss()
    }

    fun getChildFragment(pageType: PageType): SpmManualFragment? {
        // 使用findFragmentByTag快速找到最后一次打开的tab对应的fragment，有的话就直接用，防止重新创建fragment
        val findFragmentByTag = supportFragmentManager.findFragmentByTag(TAG_MOVE_PAGE + pageType.type)
        // A tag match that is not a SpmManualFragment is ignored and a new instance is returned
        // instead.
        return if (findFragmentByTag is SpmManualFragment) {
            findFragmentByTag
        } else {
            newChildFragment(pageType)
        }
    }

    fun newChildFragment(pageType: PageType): SpmManualFragment? {
        return when (pageType) {
            PageType.PHOTO -> {
                // This yields null when MainModuleApi.getInstance() is null, and
                // initOrFindChildFragment then returns without switching.
                MainModuleApi.getInstance()?.addToAlbumFragment()
            }
            else -> { //PageType.FILE
                BaseDocumentMoveToFileFragment.newInstance()
            }
        }
    }
}
