/*
 * Unchecked exception for code that runs on a thread it does not allow.
 */
package com.mivano.databox.util

class InappropriateThreadException(message: String) : RuntimeException(message)
