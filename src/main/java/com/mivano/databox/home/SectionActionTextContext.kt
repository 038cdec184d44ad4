/*
 * Holds optional text, optional content and an optional action taking a Context; nothing changes
 * after construction, and each getter returns its stored value.
 */
package com.mivano.databox.home

import android.content.Context

open class SectionActionTextContext<T1, T2>(private val textValue: T1?, private val contentValue: T2?, private val actionValue: ((Context) -> Unit)?) {

    val text: T1?
        get() {
            return textValue
        }

    val content: T2?
        get() {
            return contentValue
        }

    val action: ((Context) -> Unit)?
        get() {
            return actionValue
        }
}
