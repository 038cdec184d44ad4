// Stands in for the file-uploader SDK's task result (com.uploader, not served).
package com.uploader.export;

public interface ITaskResult {
    String getFileUrl();

    String getBizResult();
}
