/*
 * Bundles optional text, content, an image and an icon image with an optional Context-taking
 * action; four generic parameters let each of these fields carry its own type, and every value is
 * fixed at construction and read back unchanged.
 */
package com.mivano.databox.home

import android.content.Context

open class SectionActionTextContextImageIcon<T1, T2, R1, R2>(private val textValue: T1?, private val contentValue: T2?, private val imageValue: R1?, private val imageIconValue: R2?, private val actionValue: ((Context) -> Unit)?) {

    val text: T1?
        get() {
            return textValue
        }

    val content: T2?
        get() {
            return contentValue
        }

    val image: R1?
        get() {
            return imageValue
        }

    val imageIcon: R2?
        get() {
            return imageIconValue
        }

    val action: ((Context) -> Unit)?
        get() {
            return actionValue
        }
}
