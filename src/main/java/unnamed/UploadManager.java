// Stands in for the IM video uploader (its SDK is not served): no upload service runs here.
// Its upload service is never set, so callers queue no upload.
package unnamed;

public class UploadManager {
    private static final UploadManager INSTANCE = new UploadManager();

    public Object uploadService;
    public WorkerThread workerThread;

    public static UploadManager getInstance() {
        return INSTANCE;
    }
}
