/*
 * Shows a bottom-sheet dialog that lists the members of one shared album and lets the user invite,
 * remove or quit. `onCreateDialog` builds the sheet, passes the album id from the arguments to the
 * view model, wires the list and invite button, then starts observing. The view model's LiveData
 * fills the adapter and toggles the invite bar. Item taps return through the adapter listener and
 * go to `SharedAlbumMemberManger`.
 */
package com.mivano.databox.photos.sharedalbum

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.clickSpm
import com.mivano.common.util.ScreenUtils
import com.mivano.databox.photos.R
import com.mivano.databox.photos.databinding.FragmentBottomShareAlbumMemberBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

/**
 * 共享相册成员弹框
 */
class ShareAlbumMemberDialogFragment : BaseBottomSheetDialogFragment(),
    ShareAlbumMemberAdapter.OnShareAlbumMemberAdapterListener {
    companion object {
        const val KEY_SHARED_ALBUM_ID = "key_shared_album_id"
        const val MAX_DIALOG_SCREEN_HEIGHT_RATIO = 0.4f

        @JvmStatic
        fun newInstance(sharedAlbumId: String): ShareAlbumMemberDialogFragment {
            val f = ShareAlbumMemberDialogFragment()

            val args = Bundle()
            args.putString(KEY_SHARED_ALBUM_ID, sharedAlbumId)
            f.arguments = args

            return f
        }
    }

    val binding: FragmentBottomShareAlbumMemberBinding by inflateViewBinding(
        FragmentBottomShareAlbumMemberBinding::inflate
    )
    val viewModel by viewModels<ShareAlbumMemberViewModel>()
    val adapter: ShareAlbumMemberAdapter by lazy {
        ShareAlbumMemberAdapter(
            this
        )
    }

    override fun getPageName(): String = "Page_album_member_list"
    override fun getPageSpmCnt(): String = "smartdrive.27125272"

    /**
     * Without an activity, this returns the default dialog and skips view model init and all
     * wiring. Otherwise the sheet height is a fixed share of the screen, e.g. 2400 px × 0.4 = 960
     * px.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val a = activity ?: return super.onCreateDialog(savedInstanceState)
        return BaseBottomSheetDialog(a, R.style.BottomFileCreateDialogStyle).apply {
            addView(
                null,
                binding.root,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (ScreenUtils.getScreenHeightInPixel(a) * MAX_DIALOG_SCREEN_HEIGHT_RATIO).toInt()
                )
            )
        }.also {
            // The view model must be initialised before observing, because the invite click and
            // item actions read `sharedAlbumId`. A missing argument passes null through unchanged.
            viewModel.init(arguments?.getString(KEY_SHARED_ALBUM_ID))
            initView()
            bindViewModel()
        }

    }

    private fun bindViewModel() {
        // Each emission replaces the whole list, scoped to the fragment's lifecycle.
        viewModel.dataLiveData.observe(this) {
            adapter.setNewData(it)
        }

        viewModel.canInviteLiveData.observe(this) {
            binding.layoutAction.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    private fun initView() {
        val a = activity ?: return
        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(a)
            recyclerView.adapter = adapter

            tvAction.setOnClickWithTracking {
                this@ShareAlbumMemberDialogFragment.clickSpm("Button-click_invite_member")
                SharedAlbumMemberManger.inviteMessage(this@ShareAlbumMemberDialogFragment, viewModel.sharedAlbumId)
            }
        }
    }

    /**
     * Remove is checked first and wins when both apply; if neither applies, the tap does nothing.
     */
    override fun onMemberItemAction(item: ShareAlbumMemberModel) {
        if (item.canRemove()) {
            SharedAlbumMemberManger.removeMember(
                this,
                viewModel.sharedAlbumId,
                item.userId
            )
        } else if (item.canQuit()) {
            SharedAlbumMemberManger.quitMember(this, viewModel.sharedAlbumId)
        }
    }
}
