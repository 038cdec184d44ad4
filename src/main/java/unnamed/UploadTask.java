// Stands in for the IM video uploader (its SDK is not served): no upload service runs here.
// A task uploads nothing.
package unnamed;

public class UploadTask implements Runnable {
    public UploadTask(UploadManager manager, String framePicPath, String videoPath, UploadListener listener) {
    }

    @Override
    public void run() {
    }
}
