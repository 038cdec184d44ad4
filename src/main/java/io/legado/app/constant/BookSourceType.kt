/*
 * Integer codes for the kinds of book source, with a source-only annotation for marking parameters
 * that take one of these codes.
 */
package io.legado.app.constant

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

object BookSourceType {
    const val default = 0
    const val audio = 1
    const val image = 2
    const val file = 3

    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.VALUE_PARAMETER
    )
    annotation class Type
}
