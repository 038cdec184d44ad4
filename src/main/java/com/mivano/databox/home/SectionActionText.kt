/*
 * Holds optional text and an optional action that takes a Context, both fixed once the object is
 * built.
 */
package com.mivano.databox.home

import android.content.Context

open class SectionActionText<T>(private val textValue: T?, private val actionValue: ( (Context) -> Unit)?) {

    val text: T?
        get() {
            return textValue
        }

    val action: ((Context) -> Unit)?
        get() {
            return actionValue
        }
}
