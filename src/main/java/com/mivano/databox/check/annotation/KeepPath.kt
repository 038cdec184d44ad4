/*
 * Source-retained class marker carrying an optional class and package name; it is dropped after
 * compilation.
 */
package com.mivano.databox.check.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class KeepPath(
    val className:String = "",
    val packageName:String="",
)
