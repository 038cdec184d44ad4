/*
 * Lets holders request a progress refresh for the download or upload page.
 */
package com.mivano.databox.transferpage;

public interface OnRefreshListCallback {
    void refreshProgressInfo(boolean isDownload);
}
