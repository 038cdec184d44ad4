package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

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
}
