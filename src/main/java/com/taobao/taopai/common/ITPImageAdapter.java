/*
 * Declares operations that put images into an ImageView from a path, a resource id or options,
 * load an image as a BitmapDrawable through an RxJava Single, and build thumbnail Uris for image
 * or video ids at a given dimension.
 */
package com.taobao.taopai.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.business.image.adaptive.image.ImageOptions;

import io.reactivex.Single;

public interface ITPImageAdapter {
    void setImage(ImageView imageView, String path, @Nullable ImageOptions option);
    void setImage(String path, ImageView imageView);
    void setImageResource(ImageView imageView, int resId);
    void setImagePath(ImageView imageView, String path);
    void setImageOptions(ImageView imageView, ImageOptions option);
    void setImage(String testUrl, ImageView imageView, Options testOptions);
    boolean hasCustomFeature(ImageView imageView);
    Single<BitmapDrawable> getImageBitmap(String path, ImageOptions options);
    /**
     * Both thumbnail methods need a non-null Context and are annotated to return a non-null Uri.
     */
    @NonNull Uri getImageThumbnailUri(@NonNull Context context, long id, int dimension);
    @NonNull Uri getVideoThumbnailUri(@NonNull Context context, long id, int dimension);
}
