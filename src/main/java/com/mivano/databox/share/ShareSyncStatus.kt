/*
 * Defines integer share sync states and a visibility check.
 */
package com.mivano.databox.share

const val UNKNOWN = 0

const val UNPUBLISHED = 1

const val PUBLISHED = 3

const val STOP_SYNCHRONIZATION = 4

const val START_SYNCHRONIZATION = 5

/**
 * True above UNPUBLISHED, so PUBLISHED (3) is visible while UNKNOWN (0) is not.
 */
fun Int.shareIsVisible(): Boolean {
    return this > UNPUBLISHED
}
