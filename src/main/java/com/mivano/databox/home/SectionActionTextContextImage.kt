/*
 * Bundles optional text, content and image with an optional Context-taking action, each set once
 * in the constructor and returned unchanged.
 */
package com.mivano.databox.home

import android.content.Context

open class SectionActionTextContextImage<T1, T2, R>(private val textValue: T1?, private val contentValue: T2?, private val imageValue: R?, private val actionValue: ((Context) -> Unit)?) {

    val text: T1?
        get() {
            return textValue
        }

    val content: T2?
        get() {
            return contentValue
        }

    val image: R?
        get() {
            return imageValue
        }

    /**
     * May be null, so Kotlin requires a null check or safe call before invoking it.
     */
    val action: ((Context) -> Unit)?
        get() {
            return actionValue
        }
}
