/*
 * Hosts the cloud album screen: a top bar with close, select-all, cancel and add buttons, a large
 * title and an embedded album fragment. The bar follows RemoteAlbumInteractionViewModel, whose
 * select-all flag, select-mode flag and selected items set the button text, which controls show
 * and what the small title reads. The fragment is given the backup and grid-density menus as
 * headers. The small title's visibility is worked out again on scroll, on select-mode changes and
 * on selection changes, so those three paths must agree.
 */
package com.mivano.databox.photos.design.remotealbum

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle

import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.RxUtil
import com.mivano.databox.photos.R
import com.mivano.databox.photos.databinding.ActivityRemoteAlbumBinding
import com.mivano.databox.photos.design.localalbum.LocalAlbumBottomSheetDialogFragment
import com.mivano.databox.photos.viewmodel.RemoteAlbumInteractionViewModel
import com.mivano.databox.uikit.activity.inflateViewBinding

class RemoteAlbumActivity : BaseActivity() {

    /**
     * Lazy: the first read of binding inflates the layout, which onCreate triggers through
     * setContentView.
     */
    private val bindingDelegate = inflateViewBinding(ActivityRemoteAlbumBinding::inflate)
    val binding: ActivityRemoteAlbumBinding
        get() = bindingDelegate.value

    private val mAlbumInteractionViewModelDelegate = viewModels<RemoteAlbumInteractionViewModel>()
    val mAlbumInteractionViewModel: RemoteAlbumInteractionViewModel
        get() = mAlbumInteractionViewModelDelegate.value

    override fun getPageName(): String = "Page_album_cloud"

    override fun getPageSpmCnt(): String = "smartdrive.b35972425"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        binding.ivClose.setOnClickWithTracking { onBackPressed() }
        // Starts hidden; the observers and the app bar listener below decide later when it shows.
        binding.tvTitle.isGone = true

        val fragment = supportFragmentManager.findFragmentById(R.id.remote_album_frag)
        // Without this fragment nothing below is wired: the observers, the select, cancel and add
        // buttons and the scroll listener stay inactive, and only the close button works.
        if (fragment !is RemoteAlbumFragment) return

        fragment.attachMenuHeader(binding.autoBackupMenu)
        fragment.attachHeader(binding.gridDensityMenu)

        mAlbumInteractionViewModel.isSelectAll().observe(this) {
            if (it) {
                binding.btnSelectAll.text = getString(R.string.btn_cancel_select_all)
            } else {
                binding.btnSelectAll.text = getString(R.string.btn_select_all)
            }
        }
        mAlbumInteractionViewModel.getInSelectModeLiveData().observe(this) {
            if (it) {
                binding.tvTitle.isVisible = true
                binding.btnSelectAll.isVisible = true
                binding.btnCancel.isVisible = true
                binding.ivClose.isGone = true
                binding.btnNormalAdd.isGone = true
            } else {
                // The small title is shown only while the large title is scrolled out of view
                binding.tvTitle.isGone = binding.largeTitle.getGlobalVisibleRect(Rect())
                binding.btnSelectAll.isGone = true
                binding.btnCancel.isGone = true
                binding.ivClose.isVisible = true
                binding.btnNormalAdd.isVisible = true
                // Replaces any count text left over from select mode.
                binding.tvTitle.text = getString(R.string.album_select_remote_photo_title_all)
            }
            // Both menus are disabled while selecting; for example, it = true gives isEnabled =
            // false.
            binding.autoBackupMenu.isEnabled = !it
            binding.gridDensityMenu.isEnabled = !it
        }
        mAlbumInteractionViewModel.getSelectedRemoteItemsLiveData().observe(this) {
            // Only the first element of the pair is used; its size becomes the count in the title.
            val selectedItems = it.first
            // A null value, before select mode was ever set, counts as not selecting.
            if (mAlbumInteractionViewModel.getInSelectModeLiveData().value == true) {
                binding.tvTitle.isVisible = true
                binding.tvTitle.text =
                    getString(R.string.file_picker_selected_count, selectedItems.size)
            } else {
                // getGlobalVisibleRect is true while any part of the large title is on screen, so
                // the small title shows only once the large one is fully scrolled off.
                binding.tvTitle.isVisible = !binding.largeTitle.getGlobalVisibleRect(Rect())
                binding.tvTitle.text = getString(R.string.album_select_remote_photo_title_all)
            }
        }

        binding.btnSelectAll.setOnClickWithTracking {
            // A null flag is treated as not all selected, so the tap selects all.
            if (mAlbumInteractionViewModel.isSelectAll().value == true) {
                mAlbumInteractionViewModel.cancelSelectAll()
            } else {
                mAlbumInteractionViewModel.selectAll()
            }
        }
        binding.btnCancel.setOnClickWithTracking {
            // Does nothing unless already in select mode.
            if (mAlbumInteractionViewModel.isInSelectMode()) {
                mAlbumInteractionViewModel.setInSelectMode(false)
            }
        }

        RxUtil.setOnShakeProofClickListener(binding.btnNormalAdd) {
            // Opens the local album picker as a bottom sheet.
            LocalAlbumBottomSheetDialogFragment.newInstance().show(this, null)
        }

        // Offset values are ignored; each app bar move checks the large title's visible area
        // again, while select mode keeps the small title shown.
        binding.appBar.addOnOffsetChangedListener { _, _ ->
            if (mAlbumInteractionViewModel.getInSelectModeLiveData().value == true) {
                binding.tvTitle.isVisible = true
            } else {
                binding.tvTitle.isGone = binding.largeTitle.getGlobalVisibleRect(Rect())
            }
        }
    }

    companion object {
        /**
         * JvmStatic lets Java call navigate directly on the class; the intent carries no extras.
         */
        @JvmStatic
        fun navigate(context: Context) {
            val intent = Intent(context, RemoteAlbumActivity::class.java)
            context.startActivity(intent)
        }
    }
}
