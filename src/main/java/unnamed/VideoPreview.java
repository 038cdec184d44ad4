package unnamed;

/**
 * Previews a project's video in a video view.
 */
public interface VideoPreview {
}
