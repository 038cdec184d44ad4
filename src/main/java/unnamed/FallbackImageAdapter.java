/*
 * Implements the image adapter with plain local decoding: every path-based setter funnels into
 * setImagePath, which decodes the whole file on the calling thread, and getImageBitmap does the
 * same decode lazily inside a Single. Thumbnail URIs are media-store content URIs built from the
 * row id.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.business.image.adaptive.image.ImageOptions;
import com.taobao.taopai.common.ITPImageAdapter;
import com.taobao.taopai.common.Options;

import java.io.IOException;

import io.reactivex.Single;

/**
 * Shows local image files only, decoded with BitmapFactory; used when no image library can be
 * loaded. Options are not applied.
 */
public class FallbackImageAdapter implements ITPImageAdapter {

    @Override
    public void setImage(ImageView imageView, String path, @Nullable ImageOptions option) {
        setImagePath(imageView, path);
    }

    @Override
    public void setImage(String path, ImageView imageView) {
        setImagePath(imageView, path);
    }

    @Override
    public void setImageResource(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    @Override
    public void setImagePath(ImageView imageView, String path) {
        // A null path or an undecodable file leaves the view's current image in place instead of
        // clearing it.
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setImageOptions(ImageView imageView, ImageOptions option) {
    }

    @Override
    public void setImage(String url, ImageView imageView, Options options) {
        // The url is read as a local file path; a remote url fails to decode and the view keeps
        // its image.
        setImagePath(imageView, url);
    }

    @Override
    public boolean hasCustomFeature(ImageView imageView) {
        return false;
    }

    @Override
    public Single<BitmapDrawable> getImageBitmap(String path, ImageOptions options) {
        // The decode runs on subscription, on whatever scheduler the caller picks; a failed decode
        // ends the Single with an IOException.
        return Single.fromCallable(() -> {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                throw new IOException("can't decode " + path);
            }
            // Resources come from the app-wide context held by AppContextHolder, which has to be
            // set before subscribing.
            return new BitmapDrawable(AppContextHolder.holder.context.getResources(), bitmap);
        });
    }

    @NonNull
    @Override
    public Uri getImageThumbnailUri(@NonNull Context context, long id, int dimension) {
        // dimension is ignored; the URI names the full image row, not a scaled thumbnail.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @NonNull
    @Override
    public Uri getVideoThumbnailUri(@NonNull Context context, long id, int dimension) {
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
    }
}
