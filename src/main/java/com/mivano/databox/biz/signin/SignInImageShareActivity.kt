/*
 * Shows a card built from intent extras (text, an optional logo and one of three background
 * drawables), and lets the user share the rendered card or save it as a PNG. Both actions snapshot
 * the card layout into a Bitmap at click time. Sharing opens a bottom sheet of channels and hands
 * the bitmap to the chosen channel. Saving checks storage permission, writes the file on the IO
 * dispatcher, then asks the media scanner to index it before showing a toast. onCreate must set
 * the content view before bindData touches the binding.
 */
package com.mivano.databox.biz.signin

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.lifecycleScope

import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.FileMimeTypeUtil
import com.mivano.common.util.FileUtil
import com.mivano.common.util.drawToBitmap
import com.mivano.databox.R
import com.mivano.databox.databinding.ActivitySignInImageShareBinding
import com.mivano.databox.downloadcache.DownloadPathUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.share.TypeUI
import com.mivano.databox.share.channel.ShareChannelHelper
import com.mivano.databox.share.launch.ShareChannelBottomFragment
import com.mivano.databox.share.mThirdTypeUIList
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignInImageShareActivity : BaseActivity() {
    companion object {
        /**
         * Default background position, used when the extra is missing or too large.
         */
        const val BACK_GROUND_RES_INDEX = 0
        const val KEY_TEXT = "key_text"
        const val KEY_LOGO = "key_logo"
        const val KEY_BACKGROUND_INDEX = "key_background_index"

        val TYPES_LIST = mThirdTypeUIList

        val BACK_GROUND_RES_LIST = listOf(
            R.drawable.icon_sign_in_background_first,
            R.drawable.icon_sign_in_background_second,
            R.drawable.icon_sign_in_background_third
        )

        /**
         * Passes the three values as extras under the keys above; bindData reads them back with
         * the same keys.
         */
        fun launch(context: Activity, text: String, logo: String, backgroundIndex: Int) {
            val intent = Intent(context, SignInImageShareActivity::class.java)
            intent.putExtra(KEY_TEXT, text)
            intent.putExtra(KEY_LOGO, logo)
            intent.putExtra(KEY_BACKGROUND_INDEX, backgroundIndex)
            context.startActivity(intent)
        }
    }

    private val bindingDelegate = inflateViewBinding { inflater ->
        ActivitySignInImageShareBinding.inflate(inflater)
    }

    fun getBinding(): ActivitySignInImageShareBinding {
        return bindingDelegate.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
        setImmersiveStatusBarBackgroundColor(ContextCompat.getColor(this, R.color.ui_black))
        initView()
        bindData(intent)

    }

    fun bindData(intent: Intent) {
        val text = intent.getStringExtra(KEY_TEXT)
        val logo = intent.getStringExtra(KEY_LOGO)
        // A missing extra yields 0, so the first background is chosen.
        val backgroundIndex = intent.getIntExtra(KEY_BACKGROUND_INDEX, BACK_GROUND_RES_INDEX)
        // Out-of-range indices fall back to the first background
        val finalBackgroundIndex = if (backgroundIndex >= BACK_GROUND_RES_LIST.size) {
            // This holds a drawable resource id, not a position; for example, an index of 3 with
            // three backgrounds is past the end and resolves to the first drawable.
            BACK_GROUND_RES_LIST[BACK_GROUND_RES_INDEX]
        } else {
            BACK_GROUND_RES_LIST[backgroundIndex]
        }
        // Null or empty text hides the text view entirely rather than showing a blank line.
        if (text.isNullOrEmpty()) {
            getBinding().tvCardText.visibility = View.GONE
        } else {
            getBinding().tvCardText.visibility = View.VISIBLE
            getBinding().tvCardText.text = text
        }
        // Loads the background only when the resolved resource id is positive, with corners
        // rounded by 10dp.
        if (finalBackgroundIndex > 0) {
            GlideExt.buildGlideRequest(getBinding().ivCardBackground)?.load(finalBackgroundIndex)
                ?.transform(RoundedCorners(dp2px(this, 10F)))
                ?.into(getBinding().ivCardBackground)
        }
        // The logo string is handed straight to Glide as the load source and center-cropped; if it
        // is missing, the view keeps whatever it shows by default.
        if (!logo.isNullOrEmpty()) {
            GlideExt.buildGlideRequest(getBinding().ivCardLogo)?.load(logo)
                ?.transform(CenterCrop())
                ?.into(getBinding().ivCardLogo)
        }
    }

    private fun initView() {
        // setCompoundDrawables uses the drawable's own bounds, so setBounds must size the icon
        // (20dp square) or it would draw at zero size.
        getBinding().tvAction.setCompoundDrawables(
            ContextCompat.getDrawable(this, R.drawable.ic_share)?.also {
                val iconSize = dp2px(this, 20F)
                it.setBounds(0, 0, iconSize, iconSize)
            }, null, null, null
        )
        getBinding().layoutAction.setOnClickWithTracking {
            SpmUtil.click("Button-click_share")
            // The bitmap is captured at click time, so it reflects the card as currently shown.
            shareImage(getDrawBitmap())
        }
        getBinding().tvSubAction.setCompoundDrawables(
            ContextCompat.getDrawable(this, R.drawable.ic_down_load)?.also {
                val iconSize = dp2px(this, 20F)
                it.setBounds(0, 0, iconSize, iconSize)
            }, null, null, null
        )
        getBinding().layoutSubAction.setOnClickWithTracking {
            SpmUtil.click("Button-click_save_to_album")
            saveImage(getDrawBitmap())
        }
        getBinding().layoutClose.setOnClickWithTracking {
            finish()
        }
    }

    /**
     * Renders the card layout, not the whole screen, so the buttons and close control are left out
     * of the image.
     */
    fun getDrawBitmap(): Bitmap {
        return getBinding().layoutCard.drawToBitmap()
    }

    fun shareImage(drawBitmap: Bitmap) {
        val hintText: String = getString(R.string.sign_in_share_image_acton)
        val fragment = ShareChannelBottomFragment.newInstance(hintText, TYPES_LIST)
        fragment.show(this, null)
        // The listener is registered on the activity's fragment manager and wires the item-click
        // callback into the sheet as it attaches. It removes itself after the first
        // ShareChannelBottomFragment, so later attachments are not rebound. Attachments of other
        // fragment types leave it registered.
        supportFragmentManager.addFragmentOnAttachListener(object :
            FragmentOnAttachListener {
            override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
                if (fragment is ShareChannelBottomFragment) {
                    fragment.listener = (object :
                        ShareChannelBottomFragment.OnShareChannelBottomListener {
                        override fun onItemClick(
                            bottomFragment: ShareChannelBottomFragment,
                            typeUi: TypeUI
                        ) {
                            // Dispatches to the three-argument overload, passing along the bitmap
                            // captured for this share.
                            shareImage(typeUi, drawBitmap, bottomFragment)
                        }
                    })
                    fragmentManager.removeFragmentOnAttachListener(this)
                }
            }
        })
    }

    fun shareImage(
        typeUi: TypeUI,
        drawBitmap: Bitmap,
        bottomFragment: ShareChannelBottomFragment
    ) {
        // launchWhenCreated suspends the block until the activity is at least CREATED. A null
        // umengType skips sharing, but the sheet is still dismissed.
        lifecycleScope.launchWhenCreated {
            val channelType = typeUi.type.umengType
            if (channelType != null) {
                val channel = ShareChannelHelper.getShareChannel(channelType)
                channel.shareImageDirectly(this@SignInImageShareActivity, drawBitmap)
            }
            bottomFragment.dismiss()
        }

    }

    fun saveImage(drawBitmap: Bitmap) {
        // If the user denies the permission, the callback does nothing and no toast appears.
        if (PermissionRequestHelper.hasStoragePermission()) {
            startSaveImage(drawBitmap)
        } else {
            PermissionRequestHelper.requestStoragePermission(this) { _, _, grantResult ->
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    startSaveImage(drawBitmap)
                }
            }
        }
    }

    fun startSaveImage(drawBitmap: Bitmap) {
        // launchWhenResumed waits until the activity is resumed, for example after the permission
        // dialog closes.
        lifecycleScope.launchWhenResumed {
            val file = saveImageFile(drawBitmap)
            if (file != null) {
                val path = file.path
                // The success toast, which includes the saved path, is shown from the scan
                // callback, so it appears only after the scan completes.
                MediaScannerConnection.scanFile(
                    this@SignInImageShareActivity,
                    arrayOf(path),
                    arrayOf(FileMimeTypeUtil.getMimeType(file.name))
                ) { _, _ ->
                    CustomToast.showToast(
                        getString(R.string.sign_in_share_image_save_success),
                        getString(
                            R.string.sign_in_share_image_save_success_ext,
                            path
                        )
                    )
                }
            } else {
                CustomToast.showToast(getString(R.string.sign_in_share_image_save_failed))
            }
        }
    }

    /**
     * Evaluates to the written file, or to null when FileUtil.writeBitmap reports failure. The
     * disk work runs on the IO dispatcher.
     */
    suspend fun saveImageFile(drawBitmap: Bitmap) = withContext(Dispatchers.IO) {
        val targetFile: File = makeTargetFile()
        if (FileUtil.writeBitmap(targetFile, drawBitmap)) {
            targetFile
        } else {
            null
        }
    }

    /**
     * Creates the download directory if needed. The current time in milliseconds in the file name
     * gives each save its own file unless two saves land in the same millisecond.
     */
    fun makeTargetFile(): File {
        val dir = File(DownloadPathUtil.getDownloadDir())
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return File(dir, "AliYunPan-Card-${System.currentTimeMillis()}.png")
    }

    override fun getPageName() = "Page_sign_in_card"

    /**
     * Page identifier reported to the analytics helpers, alongside getPageName.
     */
    override fun getPageSpmCnt(): String {
        return "smartdrive.b14272842"
    }
}
