/*
 * Pairs an optional image of any type with an optional Context action.
 */
package com.mivano.databox.home

import android.content.Context

open class SectionActionImage<R>(
    val image: R?,
    val action: ((Context) -> Unit)?
)
