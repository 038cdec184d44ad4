/*
 * Unchecked exceptions for internal setup and dispatch failures: a missing delegate, an unknown
 * task type or an unknown code. The constructor is private, so the eight constants here are the
 * only objects of this type.
 */
package com.mivano.pantransfer.exception;

public class PanRuntimeException extends RuntimeException {

    /**
     * Each constant is built once when the class loads, so its stack trace records class
     * initialization, not the place where it is later thrown.
     */
    public static final PanRuntimeException TASK_CONFIG_DELEGATE_NULL =
            new PanRuntimeException("taskConfigDelegate is null");

    public static final PanRuntimeException TASK_INFO_DAO_DELEGATE_NULL =
            new PanRuntimeException("taskInfoDAODelegate is null");

    public static final PanRuntimeException TASK_QUEUE_INFO_DAO_DELEGATE_NULL =
            new PanRuntimeException("taskQueueInfoDAODelegate is null");

    public static final PanRuntimeException TASK_CHUNK_INFO_DAO_DELEGATE_NULL =
            new PanRuntimeException("taskChunkInfoDAODelegate is null");

    public static final PanRuntimeException TASK_THREAD_DELEGATE_NULL =
            new PanRuntimeException("taskThreadDelegate is null");

    public static final PanRuntimeException TASK_URL_FETCH_DELEGATE_NULL =
            new PanRuntimeException("taskUrlFetchDelegate is null");

    public static final PanRuntimeException UNKNOWN_TASK_TYPE =
            new PanRuntimeException("unknown task type");

    public static final PanRuntimeException UNKNOWN_CODE_EXCEPTION =
            new PanRuntimeException("unknown code exception");

    private PanRuntimeException(String message) {
        super(message);
    }

}
