/*
 * Extension functions that bind optional data to Android views. Each one shows the view when the
 * value is usable, hides it otherwise, and returns the view or null so calls can chain with ?.
 * safely. Text and resource images are set directly. URLs, resource ids and FileBaseImageLoad
 * values go through a request from GlideExt.buildGlideRequest, with optional transformations, size
 * override, placeholder, error icon and thumbnail. List variants pair each view with the item at
 * the same index.
 */
package com.mivano.databox.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.RxUtil
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.mcxiaoke.koi.ext.dpToPx

/**
 * A no-op action; passing it to View.bindView(function) keeps the view visible with a click that
 * does nothing.
 */
val EMPTY_ACTION = { _: Context -> }

/**
 * context 创建drawable
 * drawableSize dp大小
 * drawableRes R
 */
fun Context.buildDrawable(drawableSize: Int, @DrawableRes drawableRes: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawableRes)?.apply {
        // Bounds form a square of drawableSize dp; for example, 24 dp at density 3 gives bounds
        // 0,0,72,72.
        val drawableSizePx = this@buildDrawable.dpToPx(drawableSize)
        setBounds(0, 0, drawableSizePx, drawableSizePx)
    }
}

//bind textview
//@StringRes 如果没有取到值，会自动隐藏
fun TextView?.bindView(@StringRes text: Int?): TextView? {
    if (this == null) return null
    // A null id gives null text, which the CharSequence overload treats as empty and hides.
    val textStr = text?.let { resources.getString(it) }
    return bindView(textStr)
}

//bind textview
//参数优选为非空，如果为空自动隐藏
fun TextView?.bindView(text: CharSequence?): TextView? {
    if (this == null) return null
    // Blank text such as "  " counts as empty, so the view is hidden and null is returned.
    return if (!text.isNullOrBlank()) {
        isVisible = true
        this.text = text
        this
    } else {
        isVisible = false
        null
    }
}

//Imageview
//如果没有取到值，会自动隐藏
fun ImageView?.bindView(@DrawableRes imageResId: Int?): ImageView? {
    if (this == null) return null
    // Negative ids count as missing, but 0 passes this check and reaches setImageResource.
    return if (imageResId != null && imageResId >= 0) {
        isVisible = true
        setImageResource(imageResId)
        this
    } else {
        isVisible = false
        null
    }
}

//如果没有取到值，会自动隐藏
fun ImageView?.bindView(drawable: Drawable?): ImageView? {
    if (this == null) return null
    return if (drawable == null) {
        isVisible = false
        null
    } else {
        isVisible = true
        setImageDrawable(drawable)
        this
    }
}

//@string 由于图片加载本身的问题，无法确定图片没有在展示给用户前取到对应的尺寸，因此不会自动隐藏
fun ImageView?.bindView(
    imageUrl: String?,
    vararg transformations: Transformation<Bitmap>
): ImageView? {
    // A null targetSize means the general overload applies no size override.
    return bindView(imageUrl, null, transformations = *transformations)
}

//@drawableid 由于图片加载本身的问题，无法确定图片没有在展示给用户前取到对应的尺寸，因此不会自动隐藏
fun ImageView?.bindView(
    @DrawableRes imageResId: Int?,
    vararg transformations: Transformation<Bitmap>
): ImageView? {
    // The id is passed as Any, so it is loaded through Glide rather than setImageResource.
    return bindView(imageResId, null, transformations = *transformations)
}


//bindView imageview 基类 处理必要的数据
//可以选择对应的尺寸
//由于图片加载本身的问题，无法确定图片没有在展示给用户前取到对应的尺寸，因此不会自动隐藏
fun ImageView?.bindView(
    image: Any?,
    targetSize: Int?,
    vararg transformations: Transformation<Bitmap>
): ImageView? {
    if (this == null) return null
    if (image == null) {
        isVisible = false
        return null
    }
    // The view is made visible before loading and is not hidden again if the load fails.
    isVisible = true
    // If no request can be built, nothing is loaded but the visible view is still returned.
    GlideExt.buildGlideRequest(this)?.let { glideRequests ->
        val glideRequest = when (image) {
            is String -> {
                glideRequests.load(image)
            }
            is Int -> {
                glideRequests.load(image)
            }
            else -> {
                glideRequests.load(image)
            }
        }
        glideRequest?.run {
            let {
                // Transformations are added only when some were passed.
                if (transformations.isNotEmpty()) {
                    return@let transform(*transformations)
                }
                return@let this
            }?.let {
                val innerRequest = if (targetSize != null) {
                    // override with one value requests targetSize pixels for both width and
                    // height.
                    it.override(targetSize)
                } else {
                    it
                }
                innerRequest?.into(this@bindView)
            }
        }
    }
    return this
}

//bindView imageview 基类 处理必要的数据
//此方法优先处理Drawable的展示
//由于图片加载本身的问题，无法确定图片没有在展示给用户前取到对应的尺寸，因此不会自动隐藏
fun <I, U> ImageView?.bindView(
    fileImageLoad: FileBaseImageLoad<I, U>?,
    imageViewTarget: DrawableImageViewTarget,
    vararg transformations: Transformation<Bitmap>
): ImageView? {
    return (if (this == null) {
        null
    } else if (fileImageLoad == null) {
        isVisible = false
        null
    } else {
        val fileIcon = fileImageLoad.fileIcon
        val fileImageUrl = fileImageLoad.fileImageUrl
        val fileImageThumbnailUrl = fileImageLoad.fileImageThumbnailUrl
        val filePlaceholderIcon = fileImageLoad.filePlaceholderIcon

        // Without a full-size URL, an Int or Drawable icon is shown directly, ignoring the target
        // and transformations. Any other icon type falls through to loading a null URL.
        if (fileImageUrl == null) {
            when {
                fileIcon is Int -> {
                    return bindView(fileIcon)
                }
                fileIcon is Drawable -> {
                    return bindView(fileIcon)
                }
            }
        }
        isVisible = true
        GlideExt.buildGlideRequest(this)?.load(fileImageUrl)?.run {
            // fileIcon is used as the error image. A placeholder is set only when
            // filePlaceholderIcon is an Int or a Drawable.
            error(fileIcon).let {
                if (filePlaceholderIcon is Int) {
                    return@let it.placeholder(filePlaceholderIcon)
                } else if (filePlaceholderIcon is Drawable) {
                    return@let it.placeholder(filePlaceholderIcon)
                }
                it
            }?.let {
                // A thumbnail request is added only for a distinct thumbnail URL. It gets the same
                // transformations so the preview matches the final image.
                return@let if (fileImageThumbnailUrl != null && fileImageUrl != fileImageThumbnailUrl) {
                    val tmp =
                        GlideExt.buildGlideRequest(this@bindView)?.load(fileImageThumbnailUrl).run {
                            if (transformations.isNotEmpty()) {
                                this?.transform(*transformations)
                            } else {
                                this
                            }
                        }
                    it.thumbnail(tmp)
                } else {
                    it
                }
            }?.transition(DrawableTransitionOptions.withCrossFade())?.let {
                if (transformations.isNotEmpty()) {
                    return@let it.transform(*transformations)
                }
                return@let it
            }
        }?.into(imageViewTarget)
        this
    })
}

//bindView imageview 基类 处理必要的数据
//此方法优先处理Drawable的展示
//由于图片加载本身的问题，无法确定图片没有在展示给用户前取到对应的尺寸，因此不会自动隐藏
fun <I, U> ImageView?.bindView(
    fileImageLoad: FileBaseImageLoad<I, U>?,
    vararg transformations: Transformation<Bitmap>
): ImageView? {
    if (this == null) return null
    // Wraps this view in a new DrawableImageViewTarget for the general overload.
    return bindView(fileImageLoad, DrawableImageViewTarget(this), *transformations)
}

//bindView 显示隐藏
fun View?.bindView(function: (Context.() -> Unit)?): View? {
    if (this == null) return null
    // A null function hides the view and sets no listener.
    if (function == null) {
        this.isVisible = false
        return null
    }
    this.isVisible = true
    // The click runs function with the view's context as its receiver, through RxUtil's
    // shake-proof listener.
    RxUtil.setOnShakeProofClickListener(this) {
        with(context, function)
    }
    return this
}

//绑定对应的数据到view列表
//对应剔除
fun List<TextView>.bindTextView(stringList: List<String>?) {
    // A null or empty list leaves all views untouched. Otherwise, views past the end of the list
    // get null and are hidden: 3 views with 2 strings hide the third.
    if (!stringList.isNullOrEmpty()) {
        forEachIndexed { index, textView ->
            textView.bindView(stringList.getOrNull(index))
        }
    }
}

//由于图片加载本身的问题，无法确定图片没有在展示给用户前取到对应的尺寸，因此不会自动隐藏
fun List<ImageView>.bindUrlImageView(
    stringList: List<String>?,
    vararg transformations: Transformation<Bitmap>
) {
    if (!stringList.isNullOrEmpty()) {
        // Views past the end get a null URL, which the general overload hides.
        forEachIndexed { index, imageView ->
            imageView.bindView(stringList.getOrNull(index), transformations = *transformations)
        }
    }
}

//由于图片加载本身的问题，无法确定图片没有在展示给用户前取到对应的尺寸，因此不会自动隐藏
fun List<ImageView>.bindImageLoadImageView(
    imageList: List<FileIntImageLoad<String>>?,
    vararg transformations: Transformation<Bitmap>
) {
    if (!imageList.isNullOrEmpty()) {
        // Views past the end get a null load object and are hidden.
        forEachIndexed { index, imageView ->
            imageView.bindView(imageList.getOrNull(index), transformations = *transformations)
        }
    }
}

//绑定对应的数据到view列表
//对应剔除
fun List<ImageView>.bindResImageView(stringList: List<Int>?) {
    // Views past the end get a null id and are hidden.
    if (!stringList.isNullOrEmpty()) {
        forEachIndexed { index, imageView ->
            imageView.bindView(stringList.getOrNull(index))
        }
    }
}

//绑定对位到view列表
//前size个显示 后面对应的隐藏
fun List<View?>.bindView(size: Int) {
    // Shows the first size views and hides the rest: size 2 on 4 views shows two and hides two.
    // Null entries are skipped, and size 0 hides all.
    forEachIndexed { index, textView ->
        textView?.isVisible = index < size
    }
}

//绑定对应的数据到view列表
//对应剔除
fun List<View>.bindView(listeners: List<View.OnClickListener?>?) {
    // Views past the end get a null listener, and visibility is not changed here.
    if (!listeners.isNullOrEmpty()) {
        forEachIndexed { index, view ->
            view?.let { RxUtil.setOnShakeProofClickListener(it, listeners.getOrNull(index)) }
        }
    }
}
