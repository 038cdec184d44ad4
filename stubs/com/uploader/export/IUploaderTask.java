// Stands in for the file-uploader SDK's task description (com.uploader, not served).
package com.uploader.export;

public interface IUploaderTask {
    String getBizType();

    String getFilePath();

    String getFileType();
}
