package com.mivano.databox.filemenu

import android.view.View
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filemenu.databinding.FragmentBottomSheetFileBinding
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.share.launch.ShareLaunchManager

class FileBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    /**
     * binding, mDocumentItem and mFileSource must be set before any config method runs, or reading
     * them throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBottomSheetFileBinding
    lateinit var mDocumentItem: DocumentItem
    lateinit var mFileSource: FileSource

    companion object {
        /**
         * Exposed as a static field to Java callers and shared by every instance; while it is
         * null, the star click does nothing but is still tracked.
         */
        @JvmField
        var actionDelegate: FileBottomSheetActionDelegate? = null
    }

    /**
     * 配置私密分享入口
     */
    fun configFilePrivateShareOrAppeal(isVaultFile: Boolean) {
        // The entry is always shown; only its enabled state and click result vary.
        binding.llPrivateShare.visibility = View.VISIBLE
        if (isVaultFile) {
            // Disabled but still clickable, so vault files get a toast and the click is still
            // tracked.
            disableLayout(binding.llPrivateShare)
            binding.llPrivateShare.setOnClickWithTracking {
                CustomToast.showToast(R.string.safe_file_not_support_operation)
                SpmUtil.click(pageSpmCnt, pageName, "Button-click_file_fast_transfer", clickArgs)
            }
        } else {
            val fileObject = mDocumentItem.fileObject
            if (ShareLaunchManager.getShareGlobalEnable() && ShareLaunchManager.preCheckSupportFileObjectShareResult(
                    fileObject,
                    ShareType.PRIVACY
                )
            ) {
                binding.iconPrivateShare.setImageResource(R.drawable.ic_fast)
                // The album-drive and normal branches differ only in the first shareFile argument.
                if (isInAlbumDrive()) {
                    binding.llPrivateShare.setOnClickWithTracking {
                        // When interceptItemClick returns true, both the share and its tracking
                        // are skipped.
                        if (interceptItemClick()) return@setOnClickWithTracking
                        shareFile(true, ShareType.PRIVACY)
                        SpmUtil.click(
                            pageSpmCnt,
                            pageName,
                            "Button-click_file_fast_transfer",
                            clickArgs
                        )
                    }
                } else {
                    binding.llPrivateShare.setOnClickWithTracking {
                        if (interceptItemClick()) return@setOnClickWithTracking
                        shareFile(false, ShareType.PRIVACY)
                        SpmUtil.click(
                            pageSpmCnt,
                            pageName,
                            "Button-click_file_fast_transfer",
                            clickArgs
                        )
                    }
                }
            } else if (fileObject.isForbiddenShareFile(ShareType.PRIVACY)) {
                disableLayout(binding.llPrivateShare)
                binding.llPrivateShare.setOnClickWithTracking {
                    CustomToast.showToast(R.string.popup_private_share_nonsupport_title)
                }
            } else {
                disableLayout(binding.llPrivateShare)
                binding.llPrivateShare.setOnClickWithTracking {
                    CustomToast.showToast(R.string.popup_private_share_nonsupport_title)
                }
            }
        }
    }

    /**
     * 配置文件收藏的Button
     */
    fun configStarButton(isInVault: Boolean) {
        if (isInVault) {
            // Vault files show a disabled star even when they are not from the cloud or are in a
            // shared album.
            binding.llStar.visibility = View.VISIBLE
            disableLayout(binding.llStar)
            binding.llStar.setOnClickWithTracking {
                CustomToast.showToast(R.string.safe_file_not_support_operation)
                SpmUtil.click(pageSpmCnt, pageName, "Button-click_file_favorites", clickArgs)
            }
        } else {
            // The star entry stays hidden for local files and shared albums, because visibility is
            // only set after these checks.
            if (!mDocumentItem.fileObject.dataFromCloud()) {
                return
            }
            if (mFileSource.isSharedAlbum()) {
                return
            }
            binding.llStar.visibility = View.VISIBLE
            if (mDocumentItem.isStarred()) {
                binding.tvStar.setText(R.string.file_action_cancel_favorite)
                binding.iconStar.setImageResource(R.drawable.ic_like_slash)
            } else {
                binding.tvStar.setText(R.string.file_action_favorite)
                binding.iconStar.setImageResource(R.drawable.ic_like)
            }
            binding.llStar.setOnClickWithTracking {
                if (interceptItemClick()) return@setOnClickWithTracking
                // A detached fragment has no activity, so the click is dropped without tracking.
                val fragmentActivity = activity ?: return@setOnClickWithTracking
                actionDelegate?.starFile(
                    mFileSource,
                    fragmentActivity,
                    mDocumentItem,
                    { dismiss() }
                )
                // The event name is read after starFile, so it depends on whether starFile has
                // already changed the starred state by then.
                SpmUtil.click(
                    pageSpmCnt,
                    pageName,
                    if (mDocumentItem.isStarred()) "Button-click_file_unfavorites" else "Button-click_file_favorites",
                    clickArgs
                )
            }
        }
    }

    /**
     * Rename Action
     */
    fun configRenameButton(disableLayout: Boolean = false) {
        binding.fileRenameAction.visibility = View.VISIBLE
        if (disableLayout) {
            disableLayout(binding.fileRenameAction)
            binding.fileRenameAction.setOnClickWithTracking {
                CustomToast.showToast(R.string.system_operation_not_support)
                SpmUtil.click(pageSpmCnt, pageName, "Button-click_file_rename", clickArgs)
            }
        } else {
            binding.fileRenameAction.setOnClickWithTracking {
                if (interceptItemClick()) return@setOnClickWithTracking
                SpmUtil.click(
                    pageSpmCnt,
                    pageName,
                    "Button-click_file_rename",
                    clickArgs
                )
            }
        }
    }
}
