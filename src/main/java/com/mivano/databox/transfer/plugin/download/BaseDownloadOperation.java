/*
 * Declares a download operation that callers run with execute and can halt with stop.
 */
package com.mivano.databox.transfer.plugin.download;

public interface BaseDownloadOperation {
    void execute();
    void stop();
}
