package unnamed;

/**
 * Converts a media file to the format the editor works with.
 */
public interface MediaTranscoder {
}
