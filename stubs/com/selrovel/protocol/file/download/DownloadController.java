// Stands in for the LWP protocol SDK's download controller, not held in the tree: the type a file
// segment keeps, through which its transfer is stopped. No transfer runs here.
package com.selrovel.protocol.file.download;

public class DownloadController {
    private volatile boolean canceled;

    public void cancel() {
        canceled = true;
    }
}
