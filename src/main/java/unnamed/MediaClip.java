package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * One clip to import: its source, the part of it to take (ms), its crop rect and the size to
 * write it at (0 keeps the crop size), and where to write it.
 */
public class MediaClip {
    public Uri inputUri;
    public File outputPath;
    public long startTimeMs;
    public long endTimeMs;
    public int left;
    public int top;
    public int width;
    public int height;
    public int outputWidth;
    public int outputHeight;
}
