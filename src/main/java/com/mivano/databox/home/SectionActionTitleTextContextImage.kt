/*
 * Holds an optional title, text, content and image with an optional Context-taking action; every
 * value is set in the constructor and returned unchanged by a read-only property.
 */
package com.mivano.databox.home

import android.content.Context

open class SectionActionTitleTextContextImage<T1, T2, T3, R>(private val titleValue: T1?, private val textValue: T2?, private val contentValue: T3?, private val imageValue: R?, private val actionValue: ( (Context) -> Unit)?) {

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

    val image: R?
        get() {
            return imageValue
        }

    val action: ((Context) -> Unit)?
        get() {
            return actionValue
        }
}
