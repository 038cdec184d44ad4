package unnamed;

import java.io.File;

/**
 * The clips to join and the file they are joined into.
 */
public class JoinJob {
    public MediaClip[] clips;
    public File outputPath;
}
