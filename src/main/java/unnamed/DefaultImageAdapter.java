/*
 * Loads images into views through Glide, with per-view options kept in a weak map. setImageOptions
 * stores options for a view; setImage uses its own options when given and otherwise the stored
 * ones, while setImagePath always uses the stored ones; apply turns options into one Glide
 * transform. getImageBitmap loads with the application context instead of a view, and the
 * thumbnail methods build media store content URIs.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.taobao.taopai.business.image.adaptive.image.ImageOptions;
import com.taobao.taopai.common.ITPImageAdapter;
import com.taobao.taopai.common.Options;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.Single;

/**
 * Shows the kit's images with Glide. Options set on a view apply to the images it is given later
 * without options of their own.
 */
public class DefaultImageAdapter implements ITPImageAdapter {
    /**
     * Weak keys let an entry go once its view is no longer referenced elsewhere.
     */
    private final Map<ImageView, ImageOptions> viewOptions = new WeakHashMap<>();

    public DefaultImageAdapter() {
        // Fails here, not at the first image, when Glide is missing.
        Glide.class.getName();
    }

    private <T> RequestBuilder<T> apply(RequestBuilder<T> request, @Nullable ImageOptions options) {
        if (options == null) {
            return request;
        }
        // Only one transform applies, in this order of precedence: circle crop, then rounded
        // corners when borderRadius is above 0, then fit-center when autoScale is set.
        if (options.cropCircle) {
            request = request.circleCrop();
        } else if (options.borderRadius > 0) {
            request = request.transform(new RoundedCorners(options.borderRadius));
        } else if (options.autoScale) {
            request = request.fitCenter();
        }
        return request;
    }

    @Override
    public void setImage(ImageView imageView, String path, @Nullable ImageOptions option) {
        // Options passed in win over stored ones without replacing them in the map.
        ImageOptions options = option != null ? option : viewOptions.get(imageView);
        apply(Glide.with(imageView).load(path), options).into(imageView);
    }

    @Override
    public void setImage(String path, ImageView imageView) {
        setImage(imageView, path, null);
    }

    @Override
    public void setImageResource(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    @Override
    public void setImagePath(ImageView imageView, String path) {
        apply(Glide.with(imageView).load(new File(path)), viewOptions.get(imageView)).into(imageView);
    }

    @Override
    public void setImageOptions(ImageView imageView, ImageOptions option) {
        // Storing even null makes hasCustomFeature true for the view.
        viewOptions.put(imageView, option);
    }

    @Override
    public void setImage(String url, ImageView imageView, Options options) {
        setImage(imageView, url, options != null ? options.imageOptions : null);
    }

    @Override
    public boolean hasCustomFeature(ImageView imageView) {
        return viewOptions.containsKey(imageView);
    }

    @Override
    public Single<BitmapDrawable> getImageBitmap(String path, ImageOptions options) {
        return Single.fromCallable(() -> {
            Context context = AppContextHolder.holder.context;
            // submit().get() blocks until the bitmap is ready, so the Single is meant to be
            // subscribed on a background scheduler; nothing loads until subscription.
            Bitmap bitmap = apply(Glide.with(context).asBitmap().load(path), options).submit().get();
            return new BitmapDrawable(context.getResources(), bitmap);
        });
    }

    @NonNull
    @Override
    public Uri getImageThumbnailUri(@NonNull Context context, long id, int dimension) {
        // Appends the id to the external images collection URI: id 42 gives that URI followed by
        // /42.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @NonNull
    @Override
    public Uri getVideoThumbnailUri(@NonNull Context context, long id, int dimension) {
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
    }
}
