package unnamed;

import android.content.Context;
import android.os.Environment;

import com.alibaba.doraemon.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Where the photo kit keeps its files, and how it names them. */
public final class FileNameUtils {

    private FileNameUtils() {
    }

    /** The app's picture directory, made if missing; null when there is none. */
    public static File getPhotoDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            return null;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    /** The last part of a path, after its last '/'. */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The app's external cache directory, or its internal one when there is no external one. */
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /** Writes length bytes of data from offset to file, after its content when append is set. */
    public static boolean writeToFile(byte[] data, int offset, int length, File file, boolean append) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file, append);
            out.write(data, offset, length);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IOUtils.close(out);
        }
    }
}
