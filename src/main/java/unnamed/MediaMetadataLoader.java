/*
 * Sets a MediaMetadataRetriever's data source from a MediaOutputPath: it uses the absolute path
 * when the path holds a file, and otherwise its context and uri.
 */
package unnamed;

import android.media.MediaMetadataRetriever;

/**
 * Points a metadata retriever at a media file.
 */
public final class MediaMetadataLoader {
    private MediaMetadataLoader() {
    }

    public static void applySource(MediaMetadataRetriever retriever, MediaOutputPath source) {
        if (source.file != null) {
            retriever.setDataSource(source.file.getAbsolutePath());
        } else {
            retriever.setDataSource(source.context, source.uri);
        }
    }
}
