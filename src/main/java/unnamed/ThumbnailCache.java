package unnamed;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Video thumbnails made in the background and kept as JPEG files in the app's cache, one per video
 * path.
 */
public class ThumbnailCache {
    private static final ThumbnailCache sInstance = new ThumbnailCache();

    public static ThumbnailCache getInstance() {
        return sInstance;
    }

    private File fileOf(String videoPath) {
        File dir = new File(Doraemon.getContext().getCacheDir(), "video_thumbnails");
        return new File(dir, Integer.toHexString(videoPath.hashCode()) + ".jpg");
    }

    /** The thumbnail file of the video, or null while it is not made yet. */
    public String getThumbnailPath(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return null;
        }
        File file = fileOf(videoPath);
        return file.isFile() ? file.getAbsolutePath() : null;
    }

    /** Makes the video's thumbnail in the background unless it is there already. */
    public void preload(final String videoPath) {
        if (TextUtils.isEmpty(videoPath) || getThumbnailPath(videoPath) != null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
                if (bitmap == null) {
                    return;
                }
                File file = fileOf(videoPath);
                file.getParentFile().mkdirs();
                File tmp = new File(file.getPath() + "." + Thread.currentThread().getId() + ".tmp");
                try (OutputStream out = new FileOutputStream(tmp)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
                } catch (IOException e) {
                    tmp.delete();
                } finally {
                    bitmap.recycle();
                }
                if (tmp.isFile() && !tmp.renameTo(file)) {
                    tmp.delete();
                }
            }
        }, "ThumbnailCache").start();
    }

    /** Drops the video's thumbnail and makes it again. */
    public void invalidate(String videoPath) {
        remove(videoPath);
        preload(videoPath);
    }

    public void remove(String videoPath) {
        if (!TextUtils.isEmpty(videoPath)) {
            fileOf(videoPath).delete();
        }
    }
}
