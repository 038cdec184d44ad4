/*
 * Holds an optional title, text and content with an optional action taking a Context; each generic
 * parameter types one field, and nothing changes after construction.
 */
package com.mivano.databox.home

import android.content.Context

open class SectionActionTitleTextContext<T1, T2, T3> (private val titleValue: T1?, private val textValue: T2?, private val contentValue: T3?, private val actionValue: ( (Context) -> Unit)?) {

    val title: T1?
        get() {
            return titleValue
        }

    val text: T2?
        get() {
            return textValue
        }

    val content: T3?
        get() {
            return contentValue
        }

    val action: ((Context) -> Unit)?
        get() {
            return actionValue
        }
}
