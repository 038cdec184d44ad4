/*
 * Holds an optional image, image colour and Context-taking action fixed at construction, and
 * returns each unchanged through a read-only property.
 */
package com.mivano.databox.home

import android.content.Context

open class SectionActionImageColor<R, C>(private val imageValue: R?, private val imageColorValue: C?, private val actionValue: ( (Context) -> Unit)?) {

    val image: R?
        get() {
            return imageValue
        }

    val imageColor: C?
        get() {
            return imageColorValue
        }

    val action: ((Context) -> Unit)?
        get() {
            return actionValue
        }
}
