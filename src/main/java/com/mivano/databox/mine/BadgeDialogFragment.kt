/*
 * Shows a user's avatar, display name and two hint texts in a transparent bottom sheet, sends a
 * click event, plays four particle bursts, and can save a picture of the sheet's content.
 * newInstance puts the user info and the number flag into the arguments. onCreateDialog reads
 * them, fills the layout and wires the close and save buttons. On save, it copies the on-screen
 * views into a second layout, draws that layout to a bitmap, asks for storage permission and then
 * writes a PNG on lifecycleScope.
 */
package com.mivano.databox.mine

import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.FileMimeTypeUtil
import com.mivano.common.util.FileUtil
import com.mivano.common.util.RxUtil
import com.mivano.common.util.drawToBitmap
import com.mivano.databox.account.service.idl.user.MinePersonalInfo
import com.mivano.databox.downloadcache.DownloadPathUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mine.databinding.DialogMineBadgeEggshellBinding
import com.mivano.databox.mine.databinding.DialogMineBadgeEggshellOutputBinding
import com.mivano.databox.uikit.actionbar.loadAvatar
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.plattysoft.leonids.ParticleSystem
import kotlinx.coroutines.launch

class BadgeDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        const val TAG = "BadgeDialogFragment"
        const val ARG_KEY_USER_PERSONAL_INFO = "arg_key_user_personal_info"
        const val ARG_KEY_IS_SHOW_NUM = "arg_key_is_show_num"

        @JvmStatic
        fun newInstance(userPersonalInfo: MinePersonalInfo?, isShowNum: Boolean): BadgeDialogFragment {
            val args = Bundle()
            args.putSerializable(ARG_KEY_USER_PERSONAL_INFO, userPersonalInfo)
            args.putBoolean(ARG_KEY_IS_SHOW_NUM, isShowNum)
            val fragment = BadgeDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no activity there is no context to build the custom sheet, so it falls back to the
        // base class dialog.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val baseDialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle, mode = 1)
        baseDialog.hideCloseIcon(true)
        baseDialog.setCardElevation(0f)
        baseDialog.setBackground(ContextCompat.getColor(activity, android.R.color.transparent))
        // If the info argument is missing or of another type, the styled but empty dialog is
        // returned, with no content, tracking or particles.
        val userPersonalInfo = arguments?.getSerializable(ARG_KEY_USER_PERSONAL_INFO) as? MinePersonalInfo ?: return baseDialog
        val isShowNum = arguments?.getBoolean(ARG_KEY_IS_SHOW_NUM) ?: false
        val binding = DialogMineBadgeEggshellBinding.inflate(LayoutInflater.from(activity), null, false)
        // The code extra is "top_10000_user" when no is null and "beta" otherwise, whatever
        // isShowNum says.
        SpmUtil.click(
            pageSpmCnt = getPageSpmCnt(),
            pageName = getPageName(),
            ctrlName = "Button-click_badge",
            extras = mapOf(Pair("code", if (userPersonalInfo.no == null) "top_10000_user" else "beta"))
        )
        val avatar = userPersonalInfo.avatar
        activity.loadAvatar(avatar, binding.ivAvatar, null, 52f, 18f)
        binding.tvUserName.text = "@${userPersonalInfo.displayName}"
        // The numbered strings need both a non-null no and isShowNum true. For example, a present
        // no with isShowNum false still gets the second pair of strings.
        if (userPersonalInfo.no != null && isShowNum) {
            binding.tvAvatarHint.setText(R.string.badge_user_name_hint1)
            binding.tvNameHint.text = String.format(activity.getText(R.string.badge_second_description1).toString(), userPersonalInfo.no)
        } else {
            binding.tvAvatarHint.setText(R.string.badge_user_name_hint2)
            binding.tvNameHint.setText(R.string.badge_second_description2)
        }
        binding.ivClose.setOnClickWithTracking { dismiss() }
        RxUtil.setOnShakeProofClickListener(binding.tvSave) {
            // Render an offscreen copy of the badge and save it to the gallery
            val bitmapView = DialogMineBadgeEggshellOutputBinding.inflate(LayoutInflater.from(activity))
            // It takes whatever drawable ivAvatar holds at tap time rather than loading the avatar
            // again, so the saved image matches what the sheet shows.
            bitmapView.ivAvatar.setImageDrawable(binding.ivAvatar.drawable)
            bitmapView.tvUserName.text = binding.tvUserName.text
            bitmapView.tvAvatarHint.text = binding.tvAvatarHint.text
            bitmapView.tvNameHint.text = binding.tvNameHint.text
            val contentView = bitmapView.root
            // With UNSPECIFIED specs the root takes its natural size. Without this measure and the
            // following layout, the detached view would have zero size and draw nothing.
            contentView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            contentView.layout(0, 0, contentView.measuredWidth, contentView.measuredHeight)
            // The bitmap is rendered before permission is asked, so it is built even when
            // permission is then denied.
            val bitmap: Bitmap = contentView.drawToBitmap(backgroundColor = ContextCompat.getColor(activity, android.R.color.transparent))
            // Only a granted result does anything. On denial the dialog stays open with no
            // message.
            PermissionRequestHelper.requestStoragePermission(context) { _, _, grantResult ->
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    lifecycleScope.launch {
                        val fileName = "${System.currentTimeMillis()}.png"
                        val path: String = DownloadPathUtil.genDownloadPath(fileName)
                        val isSuccess: Boolean = FileUtil.writeBitmap(path, bitmap)
                        if (isSuccess) {
                            // Scanning the written path lets gallery apps see the new image. The
                            // scan result is ignored.
                            MediaScannerConnection.scanFile(
                                activity, arrayOf(path),
                                arrayOf(FileMimeTypeUtil.getMimeType(fileName))
                            ) { _, _ -> }
                            CustomToast.showToast(R.string.screenshot_saved_album)
                            // The dialog closes only after a successful write. On failure it stays
                            // open so the user can tap save again.
                            dismiss()
                        } else {
                            CustomToast.showToast(R.string.screenshot_saved_failure)
                        }
                    }
                }
            }
        }
        // The particles are attached to the window's decor view so they draw over the sheet. If
        // the decor view is not a ViewGroup, no particles are shown.
        val dialogView = baseDialog.window?.decorView as? ViewGroup
        if (dialogView != null) {
            // Four emitters sit along the top edge at x = 100, 200, 300 and 400 px, each with its
            // own drawable.
            showColourBar(dialogView, R.drawable.img_mine_red, 100)
            showColourBar(dialogView, R.drawable.img_mine_blue, 200)
            showColourBar(dialogView, R.drawable.img_mine_yellow, 300)
            showColourBar(dialogView, R.drawable.img_mine_yellow_big, 400)
        }
        baseDialog.addView(binding.root)
        return baseDialog
    }

    /**
     * Creates a pool of at most 8 particles, each living 4000 ms. Emits from (emitterX, 0) at 4
     * per second for 3000 ms, with speed 0.05 to 0.2 in any direction, a rotation speed of 30 and
     * a slight acceleration at 90 degrees. Returns at once when the fragment has no context.
     */
    fun showColourBar(
        parentView: ViewGroup, @DrawableRes imgId: Int, emitterX: Int
    ) {
        val context = context ?: return
        val particleSystem = ParticleSystem(
            parentView, 8, ContextCompat.getDrawable(
                context, imgId
            ), 4000
        )
        particleSystem.setSpeedModuleAndAngleRange(0.05f, 0.2f, 0, 360)
            .setRotationSpeed(30f)
            .setAcceleration(0.00005f, 90)
            .emit(emitterX, 0, 4, 3000)
    }

    /**
     * This page name and the ID below are passed to SpmUtil.click in onCreateDialog.
     */
    override fun getPageName(): String {
        return SpmConst.SPM_PAGE_MY_NEW
    }

    override fun getPageSpmCnt(): String {
        return SpmConst.SPM_PAGE_MY_NEW_ID
    }
}
