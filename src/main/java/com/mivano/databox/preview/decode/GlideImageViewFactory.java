/*
 * Loads preview content into views: thumbnails and types 1 and 2 go through Glide into ImageView
 * targets. Still images go to a SubsamplingScaleImageView, with a decoder and tiling mode picked
 * from the image type. The three decoder factories are held as fields and set on the view for each
 * image. Other types fall back to the base ImageViewFactory.
 */
package com.mivano.databox.preview.decode;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.mivano.common.image.glide.GlideApp;
import com.mivano.databox.core.imageview.biv.view.ImageViewFactory;
import com.mivano.databox.core.imageview.imagezoom.PreviewImageViewTouch;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.davemorrissey.labs.subscaleview.decoder.CompatDecoderFactory;
import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory;
import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder;
import com.davemorrissey.labs.subscaleview.decoder.SkiaImageDecoder;

import org.jetbrains.annotations.NotNull;

import java.io.File;

public class GlideImageViewFactory extends ImageViewFactory {

    /**
     * Used by type 6 and by the tiled fallback. Each factory creates decoder instances of the
     * class it was given.
     */
    public DecoderFactory<? extends ImageDecoder> defaultBitmapDecoderFactory = new CompatDecoderFactory<>(SkiaImageDecoder.class);

    public DecoderFactory<? extends ImageDecoder> tiffBitmapDecoderFactory = new CompatDecoderFactory<>(TiffImageDecoder.class);

    public DecoderFactory<? extends ImageDecoder> avifBitmapDecoderFactory = new CompatDecoderFactory<>(AvifImageDecoder.class);

    /***
     *本地缓存图片
     */
    @Override
    public void loadThumbnailContent(@NotNull View targetView, @NotNull File file) {
        // Views that are not ImageView instances are left untouched, with no error and no
        // callback.
        if (targetView instanceof ImageView) {
            GlideApp.with(targetView.getContext()).load(file).into((ImageView) targetView);
        }
    }

    @Override
    public void loadThumbnailContent(@NotNull View targetView, @NotNull Uri uri) {
        if (targetView instanceof ImageView) {
            GlideApp.with(targetView.getContext()).load(uri).into((ImageView) targetView);
        }
    }

    @Override
    public void loadSillContent(@NotNull View targetView, int imageType, @NotNull File imageFile) {
        final Uri uri = Uri.fromFile(imageFile);
        if (targetView instanceof SubsamplingScaleImageView) {
            final SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) targetView;
            // Lets the view rotate the picture from the orientation stored in the file's EXIF
            // data.
            imageView.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
            ImageSource imageSource = ImageSource.uri(uri);
            // Type 5 takes the TIFF branch only when TiffBitmapControl allows it; otherwise it
            // falls through to the tiled default path.
            if (4 == imageType) {
                // AVIF: decoded as a whole, without tiling
                imageSource.tiling(false);
                imageView.setBitmapDecoderFactory(avifBitmapDecoderFactory);
            } else if (5 == imageType && TiffBitmapControl.useTiffBitmapFactory()) {
                // TIFF: decoded as a whole with the TIFF decoder, without tiling
                imageSource.tiling(false);
                imageView.setBitmapDecoderFactory(tiffBitmapDecoderFactory);
            } else if (6 == imageType) {
                // default decoder, without tiling
                imageSource.tiling(false);
                // The default factory is set again here and below because the factory stays on the
                // view, so a decoder from an earlier AVIF or TIFF image on a reused view would
                // otherwise carry over.
                imageView.setBitmapDecoderFactory(defaultBitmapDecoderFactory);
            } else {
                imageSource.tiling(true);
                imageView.setBitmapDecoderFactory(defaultBitmapDecoderFactory);
            }
            // Called last so the decoder factory and tiling choice are in place before decoding
            // starts.
            imageView.setImage(imageSource);
        }
    }

    @Override
    public final View createAnimatedImageView(@NotNull Context context, int imageType, int engine) {
        // types 1 and 2 are loaded through Glide into a zoomable view
        if (1 == imageType || 2 == imageType) {
            return new PreviewImageViewTouch(context);
        }
        return super.createAnimatedImageView(context, imageType, engine);
    }

    @Override
    public final void loadAnimatedContent(@NotNull View targetView, int imageType, @NotNull File file) {
        if (1 == imageType) {
            if (targetView instanceof ImageView) {
                // asGif forces decoding as an animated GIF drawable, while type 2 below leaves the
                // choice of decoder to Glide.
                GlideApp.with(targetView.getContext()).asGif().load(file).into((ImageView) targetView);
            }
        } else if (2 == imageType) {
            if (targetView instanceof ImageView) {
                GlideApp.with(targetView.getContext()).load(file).into((ImageView) targetView);
            }
        } else {
            super.loadAnimatedContent(targetView, imageType, file);
        }

    }
}
