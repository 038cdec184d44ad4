/*
 * Pairs an optional image with an optional icon image and an optional Context-taking action; all
 * three are set once and read back unchanged.
 */
package com.mivano.databox.home

import android.content.Context

open class SectionActionImageImageIcon<R1, R2>(private val imageValue: R1?, private val imageIconValue: R2?, private val actionValue:( (Context) -> Unit)?) {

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
