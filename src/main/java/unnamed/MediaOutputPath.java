/*
 * Names a media file in one of two ways: as a File, or as a Context with a content Uri. Each
 * constructor sets the fields of the other form to null.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * A media file, named by its path or by a content uri.
 */
public class MediaOutputPath {
    public final File file;
    public final Context context;
    public final Uri uri;

    public MediaOutputPath(String path) {
        this.file = new File(path);
        this.context = null;
        this.uri = null;
    }

    public MediaOutputPath(File file) {
        this.file = file;
        this.context = null;
        this.uri = null;
    }

    /**
     * MediaMetadataLoader reads this form only when file is null.
     */
    public MediaOutputPath(Context context, Uri uri) {
        this.file = null;
        this.context = context;
        this.uri = uri;
    }
}
