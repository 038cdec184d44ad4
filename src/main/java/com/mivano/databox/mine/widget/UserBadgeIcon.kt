/*
 * Shows a user badge as a remote image, with an optional text label, inside a RelativeLayout that
 * inflates its own child views. Callers pass a UserBadge to updateData, which picks an image URL
 * and hides the whole widget when there is none. Otherwise it starts a Glide load into the icon
 * view. The label is set or hidden only after that image loads.
 */
package com.mivano.databox.mine.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.mivano.common.image.glide.GlideExt
import com.mivano.databox.account.service.idl.user.UserBadge
import com.mivano.databox.mine.databinding.WidgetUserBadgeIconBinding
import com.mivano.databox.uikit.utils.ViewUtil
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class UserBadgeIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    @JvmField
    var binding: WidgetUserBadgeIconBinding =
        WidgetUserBadgeIconBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * Each call re-evaluates visibility and starts a new load; calling with null hides the widget.
     */
    fun updateData(userBadge: UserBadge? = null) {
        // Falls back to the default icon only when no template is set
        val iconUrl = userBadge?.iconTemplate ?: userBadge?.defaultIcon
        // A non-null but empty iconTemplate is not replaced by defaultIcon, so it also reaches
        // this branch and hides the view.
        if (iconUrl.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // If no request builder comes back, the safe calls skip the load while the widget
            // stays visible.
            GlideExt.buildGlideRequest(this)
                ?.load(iconUrl)
                ?.apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                )
                ?.addListener(object : RequestListener<Drawable> {
                    // Returning false lets Glide carry on with its usual failure handling; the
                    // text label keeps its previous state.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false below still lets Glide put the drawable into ivVipIcon;
                        // text present shows the styled label, while null or empty text hides and
                        // clears it.
                        if (!userBadge?.iconText.isNullOrEmpty()){
                            binding.tvDuration.text = userBadge?.iconText
                            ViewUtil.configLinearGradient(binding.tvDuration, "#ff8664FF", "#ff3763FF")
                            binding.tvDuration.visibility = View.VISIBLE
                        }else{
                            binding.tvDuration.visibility = View.GONE
                            binding.tvDuration.text = ""
                        }
                        return false

                    }
                })
                ?.into(binding.ivVipIcon)
        }
    }
}
