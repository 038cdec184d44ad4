/*
 * Shows a bottom sheet confirming that an album was shared. newInstance packs the album, the
 * punished-file count and an optional coupon into the fragment arguments. onCreateDialog reads
 * those arguments back to wire the OK button, toggle the punished-files notice and render the
 * coupon, then places the bound layout in the dialog.
 */
package com.mivano.databox.community.share.album

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.LaunchHost
import com.mivano.common.util.RxUtil
import com.mivano.databox.community.share.receive.ShareReceiveHelper
import com.mivano.databox.documentsupport.service.idl.batch.CouponResponse
import com.mivano.databox.photos.albumdetails.AlbumDetailsActivity
import com.mivano.databox.photos.`object`.AlbumListItem
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.FragmentShareAlbumSuccessBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class ShareAlbumSuccessFragment : BaseBottomSheetDialogFragment() {

    val binding by inflateViewBinding(FragmentShareAlbumSuccessBinding::inflate)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When the fragment has no activity, the default dialog is returned and none of the
        // binding content is set up.
        val fragmentActivity = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(fragmentActivity, R.style.BottomFileCreateDialogStyle)
        // The OK click opens album details through a LaunchHost context, preferring the parent
        // fragment over the activity. It then dismisses the sheet every time, even when no album
        // or host is found.
        RxUtil.setOnShakeProofClickListener(binding.btnOk) {
            val album = arguments?.getSerializable(EXTRA_ALBUM) as? AlbumListItem
            if (album != null) {
                val host = parentFragment as? LaunchHost ?: fragmentActivity as? LaunchHost
                host?.getContext()?.let { AlbumDetailsActivity.start(it, album) }
            }
            dismiss()
        }
        // A missing count reads as 0, so the notice stays hidden unless at least one file was
        // punished; for example, a count of 2 shows it.
        if ((arguments?.getInt(EXTRA_PUNISHED_FILE_COUNT) ?: 0) > 0) {
            binding.tvHasPunished.visibility = View.VISIBLE
        } else {
            binding.tvHasPunished.visibility = View.GONE
        }
        val couponResponse = arguments?.getSerializable(EXTRA_COUPON) as? CouponResponse
        // couponResponse is passed as-is, null when newInstance received no coupon.
        with(ShareReceiveHelper) { couponResponse.showCoupon(binding.layoutCoupon) }
        dialog.addView(binding.root)

        return dialog
    }

    companion object {
        const val EXTRA_ALBUM = "extra_album"
        const val EXTRA_PUNISHED_FILE_COUNT = "extra_punished_file_count"
        const val EXTRA_COUPON = "extra_coupon"

        @JvmStatic
        fun newInstance(albumListItem: AlbumListItem, punishedFileCount: Int, couponResponse: CouponResponse? = null): ShareAlbumSuccessFragment {
            val args = Bundle()
            args.putSerializable(EXTRA_ALBUM, albumListItem)
            args.putInt(EXTRA_PUNISHED_FILE_COUNT, punishedFileCount)
            // The coupon key is left out when there is no coupon, so the later getSerializable
            // lookup yields null.
            if (couponResponse != null) {
                args.putSerializable(EXTRA_COUPON, couponResponse)
            }
            return ShareAlbumSuccessFragment().apply {
                arguments = args
            }
        }
    }
}
