/*
 * Holds optional text and image with an optional action taking a Context, all set once and
 * returned unchanged by read-only properties.
 */
package com.mivano.databox.home

import android.content.Context

open class SectionActionTextImage<T, R>(private val textValue: T?, private val imageValue: R?, private val actionValue: ((Context) -> Unit)?) {

    val text: T?
        get() {
            return textValue
        }

    val image: R?
        get() {
            return imageValue
        }

    val action: ((Context) -> Unit)?
        get() {
            return actionValue
        }
}
