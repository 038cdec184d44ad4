/*
 * Holds optional text, image and icon image plus an optional Context-taking action; the
 * expression-bodied getters return the stored values unchanged.
 */
package com.mivano.databox.home

import android.content.Context

open class SectionActionTextImageIcon<T, R1, R2>(private val textValue: T?, private val imageValue: R1?, private val imageIconValue: R2?, private val actionValue: ((Context) -> Unit)?) {

    val text: T?
        get() = textValue

    val image: R1?
        get() = imageValue

    val imageIcon: R2?
        get() = imageIconValue

    val action: ((Context) -> Unit)?
        get() = actionValue
}
