/*
 * Overlay that shows a bitmap in front of a blurred copy of itself and offers third-party channels
 * for sharing it. update wires all the handlers and must be called first, with the host activity
 * and the bitmap. The back button hides the overlay and reports null. Tapping a channel hides the
 * overlay, reports the chosen Type, then passes the bitmap to that channel's direct image share.
 */
package com.mivano.databox.share.launch

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.buildGlideRequest
import com.mivano.common.image.glide.transformation.GaussBlur
import com.mivano.databox.share.Type
import com.mivano.databox.share.TypeUI
import com.mivano.databox.share.channel.ShareChannelHelper
import com.mivano.databox.share.databinding.LayoutFastShareImageChannelBinding
import com.mivano.databox.share.mThirdTypeUIList
import com.mivano.databox.share.widgets.ShareTypeFlexBoxLayout

class FastShareImageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Runs when the overlay hides itself. A null argument means it was dismissed without picking a
     * channel.
     */
    var onClosedWithShareType: ((type: Type?) -> Unit)? = null

    val binding = LayoutFastShareImageChannelBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun update(activity: FragmentActivity, bitmap: Bitmap) {
        // An empty click handler makes the root consume taps, so they do not reach the views
        // beneath the overlay.
        binding.root.setOnClickWithTracking {}
        binding.shareTypeFlexBoxLayout.bindTypeList(mThirdTypeUIList)
        binding.btnBack.setOnClickWithTracking {
            visibility = View.GONE
            onClosedWithShareType?.invoke(null)
        }
        binding.imageView.setImageBitmap(bitmap)
        val blurBgImageView = binding.blurBgImageView
        blurBgImageView.buildGlideRequest()?.load(bitmap)?.transform(GaussBlur(blurBgImageView.context))?.into(blurBgImageView)
        binding.shareTypeFlexBoxLayout.setOnClickTypeListener(object : ShareTypeFlexBoxLayout.OnClickTypeListener {
            override fun onClickType(typeUI: TypeUI) {
                val type = typeUI.type

                // Runs in the activity's lifecycle scope and waits until the activity is at least
                // created, so the share is not started on an activity that is not yet ready.
                activity.lifecycleScope.launchWhenCreated {
                    visibility = View.GONE
                    onClosedWithShareType?.invoke(type)

                    val flagType = ShareChannelHelper.getShareChannel(type.umengType!!)

                    flagType.shareImageDirectly(activity, bitmap)
                }
            }
        })
    }
}
