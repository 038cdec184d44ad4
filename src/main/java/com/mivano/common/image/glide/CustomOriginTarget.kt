/*
 * Glide target that sets each ready drawable straight on the wrapped ImageView and ignores the
 * transition; the no-arg CustomTarget constructor requests Target.SIZE_ORIGINAL, so images load at
 * their source size.
 */
package com.mivano.common.image.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

open class CustomOriginTarget<T : Drawable>(
    /**
     * Returns the [android.widget.ImageView] this target will display images on.
     */
    val view: ImageView
) : CustomTarget<T>() {

    override fun onResourceReady(resource: T, transition: Transition<in T>?) {
        view.setImageDrawable(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

}
