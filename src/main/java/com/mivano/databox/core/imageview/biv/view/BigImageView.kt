/*
 * Shows one image in a FrameLayout by handing a URI to the shared loader and reacting to its
 * callbacks. onStart shows the optional thumbnail, onCacheHit builds the main view through the
 * factory and loads the file into it, and onFinish removes the thumbnail. showImage and detaching
 * from the window each cancel this view's earlier load.
 */
package com.mivano.databox.core.imageview.biv.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.mivano.databox.core.imageview.biv.BigImageViewer
import com.mivano.databox.core.imageview.biv.loader.ImageLoader
import com.mivano.databox.core.imageview.biv.metadata.ImageInfoExtractor
import java.io.File

/**
 * Shows one image: the loader of [BigImageViewer] fetches it, and the view made by the
 * [ImageViewFactory] for its type becomes [mainView]. A thumbnail, when given, is shown while the
 * full image loads.
 */
open class BigImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var mainView: View? = null
        private set

    private var thumbnailView: View? = null
    private var thumbnail: Uri? = null
    /**
     * Replacing it affects only views created afterwards; views already shown stay as they are.
     */
    private var viewFactory = ImageViewFactory()

    private val loaderCallback = object : ImageLoader.Callback {
        override fun onCacheHit(imageType: Int, image: File) {
            showMainView(imageType, image)
        }

        override fun onStart() {
            // With no thumbnail, nothing is shown until the image file arrives.
            val uri = thumbnail ?: return
            val view = viewFactory.createThumbnailView(context)
            replaceView(thumbnailView, view)
            thumbnailView = view
            viewFactory.loadThumbnailContent(view, uri)
        }

        override fun onFinish() {
            thumbnailView?.let { removeView(it) }
            thumbnailView = null
        }

        override fun onSuccess(image: File) {}

        override fun onFail(error: Exception) {}
    }

    fun setImageViewFactory(factory: ImageViewFactory) {
        viewFactory = factory
    }

    fun showImage(uri: Uri) {
        showImage(Uri.EMPTY, uri)
    }

    fun showImage(thumbnail: Uri, uri: Uri) {
        // Uri.EMPTY, passed by the one-argument overload, means no thumbnail; it is stored as null
        // so onStart skips the thumbnail.
        this.thumbnail = if (thumbnail == Uri.EMPTY) null else thumbnail
        val loader = BigImageViewer.imageLoader()
        // Any load still tied to this view is cancelled before the new one starts.
        loader.cancel(this)
        loader.loadImage(this, uri, loaderCallback)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        BigImageViewer.imageLoader().cancel(this)
    }

    private fun showMainView(imageType: Int, image: File) {
        val animated = imageType == ImageInfoExtractor.TYPE_GIF || imageType == ImageInfoExtractor.TYPE_ANIMATED_WEBP
        // A null from the factory, which the base factory returns for animated types, falls back
        // to a plain ImageView for GIF or animated WebP.
        val view = viewFactory.createMainView(context, imageType, 0)
            ?: if (animated) ImageView(context) else viewFactory.createStillImageView(context)
        replaceView(mainView, view)
        mainView = view
        if (animated) {
            viewFactory.loadAnimatedContent(view, imageType, image)
        } else {
            viewFactory.loadSillContent(view, imageType, image)
        }
    }

    /**
     * New views go to index 0: a thumbnail added by onStart is pushed to index 1 when the main
     * view arrives, so it stays drawn on top until onFinish removes it.
     */
    private fun replaceView(old: View?, new: View) {
        old?.let { removeView(it) }
        addView(new, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
