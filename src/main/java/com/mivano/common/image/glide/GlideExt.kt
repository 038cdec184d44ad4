/*
 * Null-tolerant helpers that return GlideRequests for a context, activity, fragment, view or view
 * holder, or null when the owner is absent, detached or going away. Callers can then skip a load
 * with ?. instead of passing a destroyed activity to Glide.with, which Glide rejects. The GlideExt
 * object exposes each overload as a static method for Java, and @JvmName fixes the class name Java
 * sees for the top-level functions.
 */
@file:JvmName("GlideExtKt")

package com.mivano.common.image.glide

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.recycleview.adapter.BaseViewHolder

/**
 * FragmentActivity is tested first because it is also an Activity; both branches reach the typed
 * overloads that check destroyed and finishing, while other contexts, such as the application, go
 * straight to Glide.
 */
fun Context?.buildGlideRequest(): GlideRequests? {
    this ?: return null
    if (this is FragmentActivity) {
        return (this as FragmentActivity).buildGlideRequest()
    } else if (this is Activity) {
        return (this as Activity).buildGlideRequest()
    }
    return GlideApp.with(this)
}

fun Activity?.buildGlideRequest(): GlideRequests? {
    if (null != this && !this.isDestroyed && !this.isFinishing) {
        return GlideApp.with(this)
    }
    return null
}

fun FragmentActivity?.buildGlideRequest(): GlideRequests? {
    if (null != this && !this.isDestroyed && !this.isFinishing) {
        return GlideApp.with(this)
    }
    return null
}

/**
 * A fragment counts as usable only while getContext is non-null, that is, while it is attached.
 */
fun Fragment?.buildGlideRequest(): GlideRequests? {
    if (null != this && null != this.context) {
        return GlideApp.with(this)
    }
    return null
}

fun View?.buildGlideRequest(): GlideRequests? {
    if (null != this && null != this.context) {
        return GlideApp.with(this)
    }
    return null
}


/**
 * Binds the request to the item view's context, not to the view, unlike the BaseViewHolder
 * overload below.
 */
fun RecyclerView.ViewHolder?.buildGlideRequest(): GlideRequests? {
    if (null != this && null != this.itemView.context) {
        return GlideApp.with(this.itemView.context)
    }
    return null
}


/**
 * Passing the item view lets Glide tie the request to an enclosing fragment's lifecycle when there
 * is one.
 */
fun BaseViewHolder?.buildGlideRequest(): GlideRequests? {
    if (null != this && null != this.itemView.context) {
        return GlideApp.with(this.itemView)
    }
    return null
}

/**
 * The same calls in the form `GlideExt.buildGlideRequest(x)` that callers use.
 */
object GlideExt {
    @JvmStatic
    fun buildGlideRequest(context: Context?): GlideRequests? = context.buildGlideRequest()

    @JvmStatic
    fun buildGlideRequest(activity: Activity?): GlideRequests? = activity.buildGlideRequest()

    @JvmStatic
    fun buildGlideRequest(activity: FragmentActivity?): GlideRequests? = activity.buildGlideRequest()

    @JvmStatic
    fun buildGlideRequest(fragment: Fragment?): GlideRequests? = fragment.buildGlideRequest()

    @JvmStatic
    fun buildGlideRequest(view: View?): GlideRequests? = view.buildGlideRequest()

    @JvmStatic
    fun buildGlideRequest(holder: RecyclerView.ViewHolder?): GlideRequests? = holder.buildGlideRequest()

    @JvmStatic
    fun buildGlideRequest(holder: BaseViewHolder?): GlideRequests? = holder.buildGlideRequest()
}
