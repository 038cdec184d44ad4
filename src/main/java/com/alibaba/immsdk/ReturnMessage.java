/*
 * Lists the possible status outcomes: one success value followed by ten error kinds, each declared
 * in a fixed order.
 */
package com.alibaba.immsdk;

public enum ReturnMessage {
    SUCCESS,
    ERROR_BAD_ARGUMENTS,
    ERROR_FILE_NOT_FOUND,
    ERROR_OUT_OF_MEMORY,
    ERROR_NOT_INITIALIZED,
    ERROR_NOT_IMPLEMENTED,
    ERROR_BAD_JSON,
    ERROR_BAD_FILE_PATH,
    ERROR_LIB_NOT_LOADED,
    ERROR_NOT_SUPPORTED_IMAGE,
    ERROR_CORRUPTED_IMAGE,
}
