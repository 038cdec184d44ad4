package unnamed;

/**
 * Exports a project's composition to a media file.
 */
public interface MediaExporter {
}
