/*
 * Enumerates three operation states: start, success and failure.
 */
package com.mivano.common.util

enum class OperationStatus {
    START, SUCCESS, FAILURE
}
