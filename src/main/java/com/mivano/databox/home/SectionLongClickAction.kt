/*
 * Holds three non-null callbacks, each taking a Context and a T, exposed through getter functions
 * rather than properties.
 */
package com.mivano.databox.home

import android.content.Context

open class SectionLongClickAction<T>(private val longActionValue: ((Context, T) -> Boolean), private val otherActionValue: ((Context, T) -> Unit), private val actionValue: ((Context, T) -> Unit)) {

    /**
     * Only this callback returns a Boolean; the other two return Unit.
     */
    fun getLongAction(): ((Context, T) -> Boolean) {
        return longActionValue
    }

    fun getOtherAction(): ((Context, T) -> Unit) {
        return otherActionValue
    }

    fun getAction(): ((Context, T) -> Unit) {
        return actionValue
    }
}
