/*
 * An exception that carries an integer limit for handlers to read.
 */
package com.mivano.databox.filepages.document.util

class ExceedLimitException(val limit: Int) : Exception()
