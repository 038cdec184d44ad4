/*
 * Lists three request outcomes: success, partial success or failure.
 */
package com.mivano.common.network

enum class ResponseStatus {
    SUCCESS,
    PART_SUCCESS,
    FAIL
}
