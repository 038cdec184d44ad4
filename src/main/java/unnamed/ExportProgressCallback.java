package unnamed;

/**
 * Told how far an export has got: the reporting node's id and the progress, 0 to 1.
 */
public interface ExportProgressCallback<T> {
    void onProgress(T source, int nodeId, float progress);
}
