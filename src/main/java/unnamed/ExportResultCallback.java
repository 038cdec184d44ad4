package unnamed;

/**
 * Hears the end of an export: the exporter, and its result (the file) or its error.
 */
public interface ExportResultCallback<T, R> {
    void onEvent(T source, R result);
}
