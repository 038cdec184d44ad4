/*
 * Catches exceptions thrown while the children draw. For the recycled-bitmap RuntimeException, it
 * lists each descendant ImageView that has an id, with the state of its bitmaps, and reports the
 * list with the exception through CrashBandageInitializer.
 */
package com.mivano.databox.crash

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.view.descendants

class BaseContentFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    override fun dispatchDraw(canvas: Canvas?) {
        try {
            super.dispatchDraw(canvas)
        } catch (ex: Exception) {
            // The matched text is the same message that
            // CrashBandageFactory.createCanvasRecycledFixException describes.
            if (ex is RuntimeException && ex.message?.contains("trying to use a recycled bitmap android.graphics.Bitmap") == true) {
                val sb = StringBuilder()
                this.descendants.forEach {
                    if (it is ImageView && it.getId() != View.NO_ID) {
                        // If the id has no resource entry, the numeric id is used instead.
                        val resName = runCatching { this.getResources().getResourceEntryName(it.getId()) }.getOrDefault(it.getId().toString())
                        val par = it.parent as? View
                        val parResName =
                            if (par != null && par.id != View.NO_ID)
                                runCatching { this.getResources().getResourceEntryName(par.id) }.getOrDefault(par.id.toString())
                            else
                                ""

                        val bgBitmap = (it.background as? BitmapDrawable)?.bitmap
                        val imgBitmap = (it.drawable as? BitmapDrawable)?.bitmap
                        // "Recycled" means either bitmap is recycled; no tag means both are live
                        // BitmapDrawables; "null" means the background or the drawable is not a
                        // BitmapDrawable.
                        if (bgBitmap?.isRecycled == true || imgBitmap?.isRecycled == true) {
                            sb.append("Recycled img=$resName,par=$parResName, ")
                        } else if (bgBitmap != null && imgBitmap != null) {
                            sb.append("img=$resName,par=$parResName, ")
                        } else {
                            sb.append("null img=$resName,par=$parResName, ")
                        }
                    }
                }
                // The built summary and the context's string form go with the exception.
                CrashBandageInitializer.onInterceptException(Thread.currentThread(), ex, sb.toString(), this.context?.toString())
            }
        }
    }
}
