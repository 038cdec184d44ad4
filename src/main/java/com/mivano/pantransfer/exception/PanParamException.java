/*
 * Parameter-validation exceptions as shared constants that all use the same CODE and differ only
 * in their message text. Callers can tell them apart by identity or by message, not by code.
 */
package com.mivano.pantransfer.exception;

import com.mivano.common.exception.PanException;

/**
 * 参数异常
 */
public class PanParamException extends PanException {

    /**
     * Applied by the one-argument constructor, and so by every constant below.
     */
    public static final String CODE = "PanParamException";

    // param invalid start
    public static final PanParamException FILE_ID_INVALID = new PanParamException("file id invalid");
    public static final PanParamException PARENT_ID_INVALID = new PanParamException("parent id invalid");
    public static final PanParamException QUEUE_ID_INVALID = new PanParamException("queue id invalid");
    public static final PanParamException CREATE_PARAM_NULL = new PanParamException("create param null");
    // param invalid end

    public static final PanParamException TAG_INVALID = new PanParamException("tag invalid");

    // file param invalid start
    public static final PanParamException FILE_NAME_INVALID = new PanParamException("file name invalid");
    public static final PanParamException FILE_SIZE_INVALID = new PanParamException("file size invalid");
    public static final PanParamException FILE_PATH_INVALID = new PanParamException("file path invalid");
    // file param invalid end

    public static final PanParamException FILE_NOT_EXIST = new PanParamException("file not exist");

    public static final PanParamException FILE_LENGTH_INVALID = new PanParamException("file length invalid");

    /**
     * Like the constants around it, this one keeps CODE; only its message marks the case.
     */
    public static final PanParamException FILE_FROZEN = new PanParamException("文件违规");

    public static final PanParamException DOWNLOAD_TASK_EXIST = new PanParamException("download task exist");

    /**
     * Fills in CODE, so any exception created this way reports the same code as the shared
     * constants.
     */
    public PanParamException(String message) {
        super(CODE, message);
    }

    /**
     * Lets other code reuse this type with a different code, which the shared constants never do.
     */
    public PanParamException(String code, String message) {
        super(code, message);
    }
}
