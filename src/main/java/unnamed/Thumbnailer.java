package unnamed;

/**
 * Makes thumbnails of a project's video.
 */
public interface Thumbnailer {
}
