/*
 * Provides Context extensions for loading circular avatars through Glide and for fetching
 * drawables with an optional tint. The shorter loadAvatar overloads pass null for each missing
 * argument and delegate to the five-argument version, which supplies the defaults. JvmName exposes
 * these functions to Java as static methods of DrawerExt.
 */
@file:JvmName("DrawerExt")

package com.mivano.databox.uikit.actionbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.mivano.common.image.glide.buildGlideRequest
import com.mivano.common.util.AppInfoUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.uikit.R
import com.mivano.databox.uikit.widgets.DefaultAvatarDrawable

fun Context.loadAvatar(avatarUrl: String?, imageView: ImageView) {
    loadAvatar(avatarUrl, imageView, null, null, null)
}

fun Context.loadAvatar(avatarUrl: String?, imageView: ImageView, cornerRadius: Int?) {
    loadAvatar(avatarUrl, imageView, cornerRadius, null, null)
}

fun Context.loadAvatar(avatarUrl: String?, imageView: ImageView, cornerRadius: Int?, avatarSize: Float?) {
    loadAvatar(avatarUrl, imageView, cornerRadius, avatarSize, null)
}

/**
 * Does nothing when no Glide request can be built for this context. The placeholder shows while
 * loading. The fallback, used for a null URL, draws the nickname with size 48dp, text 16dp and
 * radius 0 unless overridden.
 */
fun Context.loadAvatar(avatarUrl: String?, imageView: ImageView, cornerRadius: Int?, avatarSize: Float?, avatarTextSize: Float?) {
    val glideRequests = this.buildGlideRequest() ?: return
    glideRequests.load(avatarUrl)
        .circleCrop()
        .placeholder(R.drawable.default_avatar)
        .fallback(
            DefaultAvatarDrawable(
                AppInfoUtil.getNickName(),
                dp2px(this, avatarSize ?: 48f).toFloat(),
                dp2px(this, avatarTextSize ?: 16f).toFloat(),
                cornerRadius ?: 0
            )
        )
        .into(imageView)
}

fun Context.getDrawableIcon(@DrawableRes iconId: Int): Drawable? {
    return getDrawableIcon(iconId, null)
}

/**
 * mutate() keeps the tint from leaking into other users of the same drawable resource. A null
 * colorId returns the drawable untinted.
 */
fun Context.getDrawableIcon(@DrawableRes iconId: Int, @ColorRes colorId: Int?): Drawable? {

    return ContextCompat.getDrawable(this, iconId)?.mutate()?.apply {
        if (null != colorId) {
            setTint(ContextCompat.getColor(this@getDrawableIcon, colorId))
        }
    }
}
