/*
 * Shows one share page inside a bottom sheet, choosing the public or the private child page from
 * its arguments, and offers companion factories that pack files, drive id, album id and source
 * page into the arguments Bundle. onCreateDialog builds a locked, expanded sheet, reads the share
 * type and launch type with initParams, then commits the chosen child into the container before
 * returning the dialog. Each child is given this fragment's arguments, so the companion keys are
 * the contract between the factories and the child pages. Valid-date selections arriving through
 * the listener interface are passed on to the current child when it implements the same interface.
 */
package com.mivano.databox.share.launch

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.config.settting.UserSettings
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.share.R
import com.mivano.databox.share.databinding.FragmentBottomSheetShareLaunchBinding
import com.mivano.databox.share.model.LaunchValidDateModel
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.mivano.databox.uikit.widgets.TabTagConfig
import com.mivano.databox.uikit.widgets.ThumbnailStackImage
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * [ShareLaunchBottomSheetFragment] 对外统一管理分享弹窗实例的Fragment，内置相关新建实例的快捷方法，内部判断公私有的区别。
 */
open class ShareLaunchBottomSheetFragment : BaseBottomSheetDialogFragment(), ShareBottomSheetValidDateDialogFragment.OnShareBottomSheetValidDateDialogListener {

    /**
     * 保存当前展示Fragment的关系
     */
    private var currentFragment: ShareLaunchBaseFragment? = null
    /**
     * Copied into a child only when initChildFragments creates it, so set it through
     * setDismissListener before the dialog is created if the child page also needs it.
     */
    private var dismissListener: (() -> Unit)? = null
    private val binding: FragmentBottomSheetShareLaunchBinding by inflateViewBinding(FragmentBottomSheetShareLaunchBinding::inflate)

    /**
     * Overwritten by initParams; any value other than PUBLIC leads to the private page.
     */
    private var mShareType = ShareType.PRIVACY

    /**
     * Filled by initParams from KEY_SHARE_LAUNCH_TYPE, falling back to FILE when the key is
     * missing or holds another type.
     */
    private var mShareLaunchType = ShareLaunchType.FILE

    /**
     * Without an activity the default dialog is returned, and in that case no view is added and no
     * child page is committed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = activity?.let { BaseBottomSheetDialog(it, R.style.BottomFileCreateDialogStyle, 0, null, true) }
            ?: return super.onCreateDialog(savedInstanceState)

        // Once shown, the sheet is forced expanded and made neither hideable nor draggable, so the
        // user cannot swipe it closed.
        dialog.setOnShowListener { di ->
            val sheetDialog = di as BottomSheetDialog
            val bottomSheet =
                sheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.isHideable = false
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = false
            }
        }

        val dialogView = binding.root

        // initParams must run before initChildFragments, because the child choice reads
        // mShareType.
        initParams()
        initChildFragments()

        dialog.addView(dialogView)
        return dialog
    }

    private fun initChildFragments() {
        val ft = childFragmentManager
        val tag: String
        // 判断当前展示页面：公私有不同
        currentFragment = when (mShareType) {
            ShareType.PUBLIC -> {
                tag = PUBLIC_SHARE_CONTAINER_TAG
                ft.findFragmentByTag(PUBLIC_SHARE_CONTAINER_TAG) as? ShareLaunchPublicFragment
                    ?: ShareLaunchPublicFragment().apply {
                        arguments = this@ShareLaunchBottomSheetFragment.arguments
                        mDismissListener = this@ShareLaunchBottomSheetFragment.dismissListener
                    }
            }
            else -> {
                tag = PRIVATE_SHARE_CONTAINER_TAG
                ft.findFragmentByTag(PRIVATE_SHARE_CONTAINER_TAG) as? ShareLaunchPrivacyFragment
                    ?: ShareLaunchPrivacyFragment().apply {
                        arguments = this@ShareLaunchBottomSheetFragment.arguments
                        mDismissListener = this@ShareLaunchBottomSheetFragment.dismissListener
                    }
            }
        }
        // The listener field is read at dismiss time, so a listener set later still fires here
        // even though an earlier child keeps the old value.
        setOnDismissListener {
            dismissListener?.invoke()
        }
        currentFragment?.let { initOrFindFragmentByTag(it, tag) }
    }

    /**
     * 本地findFragment和add
     */
    private fun initOrFindFragmentByTag(shareLaunchFragment: ShareLaunchBaseFragment, tag: String) {
        val ft = childFragmentManager
        // If the tag is absent the fragment is added; otherwise replace swaps out whatever sits in
        // the container for the given fragment.
        val transaction = ft.beginTransaction()
        val existFt = ft.findFragmentByTag(tag)
        if (existFt == null) {
            transaction.add(binding.fragmentContainer.id, shareLaunchFragment, tag)
        } else {
            transaction.replace(binding.fragmentContainer.id, shareLaunchFragment, tag)
        }
        // commitNow runs the transaction synchronously, so the child is attached before
        // onCreateDialog returns the dialog.
        transaction.commitNow()
    }

    fun setDismissListener(listener: (() -> Unit)?) {
        this.dismissListener = listener
    }

    /**
     * 根据创作者身份返回应该展示的下标
     */
    fun getShareLaunchIndexByCreatorLevel(): Int {
        // Non-creators always get index 0; creators get the last saved index, or 0 if none has
        // been saved.
        return if (!AccountModuleApi.getInstance().isUserCreator()) {
            0
        } else {
            UserSettings.getShareLastLaunchIndex(0)
        }
    }

    /**
     * 获取和更新分享New标记逻辑
     */
    fun getAndUpdateShareNewMarkTime(supportPrivacy: Boolean): Boolean {
        // 记录一下当前需要展示多少次New
        val shareLastUseTime = UserSettings.getShareLastLaunchNewMarkTime(0)
        // Example: a stored count of 2 shows the mark and saves 3; the next call reads 3, which is
        // not below 3, so it returns false and saves nothing. Without privacy support the count is
        // neither shown nor advanced.
        val isShowNewMark = supportPrivacy && shareLastUseTime < NEW_MARK_MAX_SHOW_TIME
        if (isShowNewMark) {
            UserSettings.saveShareLastLaunchNewMarkTime(shareLastUseTime + 1)
        }
        return isShowNewMark
    }

    /**
     * 获取配置
     */
    fun getTabConfigs(supportPrivacy: Boolean): List<TabTagMarkConfig<ShareLaunchBaseFragment>> {
        // Each config builds a fresh child lazily through its lambda with this fragment's
        // arguments; these children get no dismiss listener, unlike those made in
        // initChildFragments.
        val publicTabConfig =
            TabTagMarkConfig<ShareLaunchBaseFragment>(R.string.share_type_public, "Button-click_to_public_sharing", false) {
                ShareLaunchPublicFragment().apply {
                    arguments = this@ShareLaunchBottomSheetFragment.arguments
                }
            }
        // With privacy support the private tab comes first and always carries showNewMark true,
        // followed by the public tab; otherwise only the public tab is returned.
        val result: List<TabTagMarkConfig<ShareLaunchBaseFragment>> =
            if (supportPrivacy) {
                listOf(
                    TabTagMarkConfig(R.string.share_type_privacy, "Button-click_to_friend_transfer", true) {
                        ShareLaunchPrivacyFragment().apply { arguments = this@ShareLaunchBottomSheetFragment.arguments }
                    }, publicTabConfig
                )
            } else {
                listOf(publicTabConfig)
            }
        return result
    }

    private fun initParams() {
        // The as? casts turn a missing or wrongly typed value into the default instead of
        // throwing.
        mShareType = arguments?.getSerializable(KEY_SHARE_TYPE) as? ShareType ?: ShareType.PRIVACY
        mShareLaunchType = arguments?.getSerializable(KEY_SHARE_LAUNCH_TYPE) as? ShareLaunchType ?: ShareLaunchType.FILE
    }

    /**
     * 分享有效期改动回调监听
     */
    override fun onValidDateSelected(launchValidDateModel: LaunchValidDateModel) {
        // When the current child is null or does not implement the listener, the selection is
        // dropped.
        if (currentFragment is ShareBottomSheetValidDateDialogFragment.OnShareBottomSheetValidDateDialogListener) {
            (currentFragment as ShareBottomSheetValidDateDialogFragment.OnShareBottomSheetValidDateDialogListener).onValidDateSelected(
                launchValidDateModel
            )
        }
    }

    /**
     * Extends TabTagConfig with a showNewMark flag and fixes the tag type to String.
     */
    class TabTagMarkConfig<T : Fragment>(
        @StringRes tabRes: Int,
        tag: String,
        val showNewMark: Boolean,
        newInstanceMethod: () -> T
    ) :
        TabTagConfig<T, String>(tabRes, tag, newInstanceMethod)

    companion object {
        const val KEY_SHARE_TYPE = "key_share_type"
        const val KEY_LIST = "key_list"
        const val KEY_ALBUM_ID = "key_album_id"
        const val KEY_DRIVE_ID = "key_drive_id"
        const val KEY_FROM_SOURCE_PAGE = "key_from_source_page"
        const val KEY_SHARE_LAUNCH_TYPE = "key_share_launch_type"
        const val KEY_PUBLIC_CAN_ENABLE = "key_public_can_enable"

        const val PRIVATE_SHARE_CONTAINER_TAG = "private_share_container_tag"
        const val PUBLIC_SHARE_CONTAINER_TAG = "public_share_container_tag"

        // 有私有tab最多展示的全新标记次数
        const val NEW_MARK_MAX_SHOW_TIME = 3

        // 动态获取高度的最小tab数目
        const val DYNAMIC_HEIGHT_MIN_TAB_SIZE = 1

        // 底部弹窗固定页面高度
        const val FIXED_PAGE_HEIGHT = 360f

        /**
         * 具体业务的页面使用的入口，细分为两个方法但内部复用
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            shareType: ShareType,
            fileObject: FileObject?,
            fromSourcePage: FileSourcePage? = null
        ): ShareLaunchBottomSheetFragment? {
            // Returns null when the file is null or its drive id is null or empty; otherwise the
            // file is stored as a one-item list.
            val driveId = fileObject?.driveId
            return if (driveId.isNullOrEmpty()) null
            else newInstance(
                shareType,
                fileObject,
                null,
                driveId,
                fromSourcePage
            )
        }

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            shareType: ShareType,
            fileObjects: List<FileObject>,
            fromSourcePage: FileSourcePage? = null
        ): ShareLaunchBottomSheetFragment? {
            // Takes the drive id of the first file that has a non-empty one; an empty list, or one
            // with no such file, yields null.
            val driveId = fileObjects.find { !it.driveId.isNullOrEmpty() }?.driveId
            return if (driveId.isNullOrEmpty()) null
            else {
                newInstance(
                    shareType,
                    null,
                    ArrayList(fileObjects),
                    driveId,
                    fromSourcePage
                )
            }
        }

        @JvmStatic
        fun newInstance(
            shareType: ShareType,
            files: Collection<FileObject>,
            fromSourcePage: FileSourcePage?,
            albumId: String?
        ): ShareLaunchBottomSheetFragment? {
            // Keeps only image and video entries, in iteration order, and at most
            // ThumbnailStackImage.maxSize of them.
            val thumbnailFileObjectList = files
                .filter { it.category == "image" || it.category == "video" }
                .take(ThumbnailStackImage.maxSize)
            // Always returns a fragment, since the overload it calls never returns null.
            return newInstance(
                shareType = shareType,
                albumId = albumId,
                fileList = files.toMutableList(),
                thumbnailFileObjectList = thumbnailFileObjectList,
                driveId = if (files.isNotEmpty()) files.find { !it.driveId.isNullOrEmpty() }?.driveId else ModuleApiFactory.get(
                    MainModuleApi::class.java
                )?.albumDriveId(),
                fromSourcePage
            )
        }

        internal fun newInstance(shareType: ShareType, fileObject: FileObject? = null, fileObjects: ArrayList<FileObject>? = null, driveId: String, fromSourcePage: FileSourcePage? = null, publicCanEnable:Boolean? = null): ShareLaunchBottomSheetFragment {
            return ShareLaunchBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_SHARE_TYPE, shareType)
                    // A single fileObject takes precedence over fileObjects; when both are null,
                    // KEY_LIST is left out.
                    fileObject?.let {
                        putSerializable(
                            KEY_LIST,
                            arrayListOf(it)
                        )
                    } ?: fileObjects?.let { it ->
                        putSerializable(
                            KEY_LIST,
                            it
                        )
                    }
                    putString(KEY_DRIVE_ID, driveId)
                    putSerializable(KEY_FROM_SOURCE_PAGE, fromSourcePage)
                    // Written only when non-null, so a reader sees the key missing rather than
                    // false.
                    publicCanEnable?.let {
                        putBoolean(KEY_PUBLIC_CAN_ENABLE, it)
                    }
                    // This factory always marks the launch as FILE, regardless of the share type.
                    putSerializable(KEY_SHARE_LAUNCH_TYPE, ShareLaunchType.FILE)
                }
            }
        }

        @JvmStatic
        fun newInstance(
            shareType: ShareType,
            albumId: String?,
            fileList: List<FileObject>? = null,
            thumbnailFileObjectList: List<FileObject>,
            driveId: String?,
            fromSourcePage: FileSourcePage?
        ): ShareLaunchBottomSheetFragment {
            return ShareLaunchBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_SHARE_TYPE, shareType)
                    putString(KEY_ALBUM_ID, albumId)
                    // A null or empty list leaves KEY_LIST out of the Bundle.
                    if (!fileList.isNullOrEmpty()) {
                        putSerializable(
                            KEY_LIST,
                            ArrayList(fileList)
                        )
                    }
                    // ALBUM_ENTITY only when an album id is given and there are no files, e.g.
                    // albumId present with an empty list; every other case, including no album id
                    // and no files, gives ALBUM_PHOTO_COLLECTION.
                    putSerializable(
                        KEY_SHARE_LAUNCH_TYPE,
                        if (albumId != null && fileList.isNullOrEmpty()) ShareLaunchType.ALBUM_ENTITY else ShareLaunchType.ALBUM_PHOTO_COLLECTION
                    )
                    val thumbnailFileList: MutableList<FileObject> = arrayListOf()
                    if (thumbnailFileObjectList.size > ThumbnailStackImage.maxSize) {
                        thumbnailFileList.addAll(thumbnailFileObjectList.subList(0, ThumbnailStackImage.maxSize))
                    } else {
                        thumbnailFileList.addAll(thumbnailFileObjectList)
                    }
                    // Falls back to the first file's drive id, which may itself be null, so
                    // KEY_DRIVE_ID can hold null.
                    putString(KEY_DRIVE_ID, driveId ?: fileList?.firstOrNull()?.driveId)
                    putSerializable(KEY_FROM_SOURCE_PAGE, fromSourcePage)
                }
            }
        }
    }
}
