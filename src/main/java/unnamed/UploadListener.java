// Stands in for the IM video uploader (its SDK is not served): no upload service runs here.
package unnamed;

/**
 * Hears one upload's progress.
 */
public interface UploadListener {
}
