/*
 * Decides which view shows each kind of image and how content is put into it; BigImageView calls
 * createMainView or createThumbnailView and then the matching load method. Subclasses can override
 * any open method to swap the view or the way content is loaded.
 */
package com.mivano.databox.core.imageview.biv.view

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.mivano.databox.core.imageview.biv.metadata.ImageInfoExtractor
import java.io.File

/**
 * Creates the views a [BigImageView] shows and loads content into them: animated images go to an
 * image view, still images to a tiled [SubsamplingScaleImageView], thumbnails to a plain image view.
 */
open class ImageViewFactory {

    /**
     * Only GIF and animated WebP reach createAnimatedImageView; all other types get a still view,
     * so a null here comes only from that method.
     */
    fun createMainView(context: Context, imageType: Int, engine: Int): View? {
        return when (imageType) {
            ImageInfoExtractor.TYPE_GIF, ImageInfoExtractor.TYPE_ANIMATED_WEBP ->
                createAnimatedImageView(context, imageType, engine)
            else -> createStillImageView(context)
        }
    }

    open fun createStillImageView(context: Context): View {
        return SubsamplingScaleImageView(context)
    }

    open fun createAnimatedImageView(context: Context, imageType: Int, engine: Int): View? {
        // The base returns null, which makes BigImageView use a plain ImageView for animated
        // images.
        return null
    }

    open fun createThumbnailView(context: Context): View {
        return ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    }

    open fun loadSillContent(targetView: View, imageType: Int, imageFile: File) {
        // Views of any other class are left untouched, so a subclass returning another still view
        // must override this too.
        if (targetView is SubsamplingScaleImageView) {
            targetView.setImage(ImageSource.uri(Uri.fromFile(imageFile)))
        }
    }

    open fun loadAnimatedContent(targetView: View, imageType: Int, file: File) {
        if (targetView is ImageView) {
            targetView.setImageURI(Uri.fromFile(file))
        }
    }

    open fun loadThumbnailContent(targetView: View, file: File) {
        if (targetView is ImageView) {
            targetView.setImageURI(Uri.fromFile(file))
        }
    }

    open fun loadThumbnailContent(targetView: View, uri: Uri) {
        if (targetView is ImageView) {
            targetView.setImageURI(uri)
        }
    }
}
