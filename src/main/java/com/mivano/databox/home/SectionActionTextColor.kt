/*
 * Holds optional text, text and background colours, a type and an optional Context-taking action,
 * each returned unchanged by a read-only property.
 */
package com.mivano.databox.home

import android.content.Context

open class SectionActionTextColor<T1, T2, C1, C2>(private val textValue: T1?, private val typeValue: T2, private val textColorValue: C1?, private val bgColorValue: C2?, private val actionValue: ( (Context) -> Unit)?) {

    val text: T1?
        get() {
            return textValue
        }

    /**
     * Only type lacks a question mark, so it can be null only if T2 itself is a nullable type.
     */
    val type: T2
        get() {
            return typeValue
        }

    val textColor: C1?
        get() {
            return textColorValue
        }

    val bgColor: C2?
        get() {
            return bgColorValue
        }

    val action: ((Context) -> Unit)?
        get() {
            return actionValue
        }
}
