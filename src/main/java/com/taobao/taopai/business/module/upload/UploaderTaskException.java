package com.taobao.taopai.business.module.upload;

import com.uploader.export.TaskError;

/**
 * An upload that the uploader reported failed, with its error.
 */
public class UploaderTaskException extends Exception {
    public final TaskError error;

    public UploaderTaskException(TaskError error) {
        super(error.info);
        this.error = error;
    }
}
