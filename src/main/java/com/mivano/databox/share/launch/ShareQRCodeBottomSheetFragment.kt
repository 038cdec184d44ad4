/*
 * Shows a bottom sheet with a QR code for a share link and lets the user save a rendered card of
 * it as a PNG. newInstance stores the ShareLinkModel in the arguments. onCreateDialog inflates the
 * binding and calls initView, which reads the model, encodes its shareUrl into qrBitmap and fills
 * in the name and validity. The save click renders a second copy of the same card offscreen, draws
 * it to a bitmap, requests storage permission, then writes the file on the IO dispatcher and asks
 * the media scanner to index it. mShareLinkModel and qrBitmap are set in initView and read later
 * by the save path and both render helpers.
 */
package com.mivano.databox.share.launch

import android.app.Dialog
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.util.DateUtil
import com.mivano.common.util.FileMimeTypeUtil
import com.mivano.common.util.FileUtil
import com.mivano.common.util.RxUtil
import com.mivano.common.util.drawToBitmap
import com.mivano.databox.downloadcache.DownloadPathUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.share.R
import com.mivano.databox.share.databinding.FragmentBottomSheetShareQrCodeBinding
import com.mivano.databox.share.databinding.LayoutShareLaunchQrCodeBinding
import com.mivano.databox.share.service.idl.model.ShareLinkModel
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.google.zxing.encoding.EncodingHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareQRCodeBottomSheetFragment : BaseBottomSheetDialogFragment() {

    companion object {
        const val ARG_KEY_SHARE_LINK_MODEL = "arg_key_share_link_model"
        @JvmStatic
        fun newInstance(shareLinkModel: ShareLinkModel): ShareQRCodeBottomSheetFragment = ShareQRCodeBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_KEY_SHARE_LINK_MODEL, shareLinkModel)
            }
        }
    }

    /**
     * Inflated lazily, so the first access in onCreateDialog creates the view tree that every
     * later call reuses.
     */
    val binding: FragmentBottomSheetShareQrCodeBinding by lazy {
        FragmentBottomSheetShareQrCodeBinding.inflate(darkCompatLayoutInflater)
    }

    private var mShareLinkModel: ShareLinkModel? = null

    private var qrBitmap: Bitmap? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When the fragment has no activity, the default dialog is returned and initView never
        // runs, so no QR content is built.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle, dimAmount = 0f, isFullScreen = true)
        val dialogView = binding.root
        initView(arguments)
        dialog.addView(dialogView)
        return dialog
    }

    private fun initView(bundle: Bundle?) {
        // A missing or wrong-typed argument leaves mShareLinkModel null, and the save click then
        // rejects the action with an error toast.
        mShareLinkModel = bundle?.getSerializable(ARG_KEY_SHARE_LINK_MODEL) as? ShareLinkModel
        tryHandleQRCode()
        val layoutBinding = binding.layoutQrCode
        handleTitle(layoutBinding)
        RxUtil.setOnShakeProofClickListener(binding.tvSave) {
            // Saving is refused when encoding produced no bitmap, so a saved card never has an
            // empty QR slot.
            if (mShareLinkModel == null || qrBitmap == null) {
                CustomToast.showToast(R.string.share_qr_error2)
                return@setOnShakeProofClickListener
            }

            val ctx = getActivity() ?: return@setOnShakeProofClickListener

            // Render an offscreen copy of the QR card to save as an image
            val bind = LayoutShareLaunchQrCodeBinding.inflate(LayoutInflater.from(ctx))
            handleTitle(bind)
            handleQRCode(bind)

            val width = ctx.dp2px(300.0f)
            val height = ctx.dp2px(188.0f)

            // The offscreen view has no parent, so it must be measured and laid out by hand before
            // drawing. AT_MOST lets the card wrap its content but caps it at 300 by 188 dp.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)

            bind.root.apply {
                measure(widthSpec, heightSpec)
                layout(0, 0, measuredWidth, measuredHeight)
            }

            // The transparent background leaves any area the layout does not paint clear in the
            // PNG.
            val bitmap = bind.root.drawToBitmap(backgroundColor = ContextCompat.getColor(ctx, android.R.color.transparent))

            PermissionRequestHelper.requestStoragePermission(ctx) { _, _, resultCode ->
                if (resultCode == 0) lifecycleScope.launch {
                    val result = writeBitmap(bitmap)
                    if (result) {
                        CustomToast.showToast(R.string.screenshot_saved_album)
                        dismiss()
                    } else {
                        CustomToast.showToast(R.string.screenshot_saved_failure)
                    }
                }
            }
        }
    }

    suspend fun writeBitmap(bitmap: Bitmap): Boolean = withContext(Dispatchers.IO) {
        // The name joins a fixed prefix, the current time in camera-shoot date format and a .png
        // extension, and the MIME type for the scan is taken from it.
        val filename = "AliYunPan_".plus(DateUtil.toCameraShootDateString(System.currentTimeMillis())).plus(".png")
        val path = DownloadPathUtil.genDownloadPath(filename)
        val isSuccess = FileUtil.writeBitmap(path, bitmap)
        if (isSuccess) {
            // The scan runs only after a successful write, and its completion callback is ignored.
            MediaScannerConnection.scanFile(
                activity,
                arrayOf(path),
                arrayOf(FileMimeTypeUtil.getMimeType(filename))
            ) { _, _ -> }
        }
        return@withContext isSuccess
    }

    fun handleTitle(viewBinding: LayoutShareLaunchQrCodeBinding) {
        viewBinding.tvShareName.text = mShareLinkModel?.displayName
        // A null or empty expiration shows the never-expired text. Otherwise the ISO 8601 value is
        // parsed, and a result of 0 is treated as unusable, which hides the validity line.
        if (mShareLinkModel?.expiration.isNullOrEmpty()) {
            viewBinding.tvShareValidity.text = getString(R.string.never_expired)
        } else {
            val date = DateUtil.convertISO8601DateToLong(mShareLinkModel?.expiration, true)
            if (date == 0L) {
                viewBinding.tvShareValidity.visibility = View.GONE
            } else {
                viewBinding.tvShareValidity.visibility = View.VISIBLE
                viewBinding.tvShareValidity.text = getString(R.string.share_qr_code_validity, DateUtil.formatDateTime(date))
            }
        }
    }

    /**
     * The loading state is shown first. Encoding runs on the calling thread, so on success it is
     * replaced at once. If the encoder returns null, the loading text stays; if it throws, the
     * error state is shown.
     */
    fun tryHandleQRCode() {
        try {
            binding.layoutQrCode.apply {
                tvLoadStatus.visibility = View.VISIBLE
                ivShareQrCode.visibility = View.GONE
                tvLoadStatus.text = getString(R.string.share_qr_loading)
            }
            qrBitmap = EncodingHandler.createQRCode(mShareLinkModel?.shareUrl, 200)
            qrBitmap?.let {
                handleQRCode(binding.layoutQrCode)
            }
        } catch (e: Exception) {
            handleQRError()
        }
    }

    /**
     * Used for both the on-screen layout and the offscreen save copy, and both read the shared
     * qrBitmap, so the two show the same image.
     */
    fun handleQRCode(viewBinding: LayoutShareLaunchQrCodeBinding) {
        viewBinding.apply {
            tvLoadStatus.visibility = View.GONE
            ivShareQrCode.visibility = View.VISIBLE
            ivShareQrCode.setImageBitmap(qrBitmap)
        }
    }

    /**
     * Only the on-screen layout is changed here, because the offscreen copy is built only when
     * qrBitmap exists.
     */
    fun handleQRError() {
        binding.layoutQrCode.apply {
            tvLoadStatus.visibility = View.VISIBLE
            ivShareQrCode.visibility = View.GONE
            tvLoadStatus.text = getString(R.string.share_qr_error)
        }
    }

}
