/*
 * Depth-first recursive walks over a view tree. enableAllView sets the enabled flag on the group
 * and on every descendant; applyAllChildView calls the function only on non-group views, while
 * applyAllView also calls it on the root and on each nested group.
 */
package com.mivano.common.util

import android.view.View
import android.view.ViewGroup

fun ViewGroup.enableAllView(enable: Boolean) {
    this.isEnabled = enable
    for (index in 0 until childCount) {
        val child = getChildAt(index)
        if (child is ViewGroup) {
            // The nested group sets its own flag on entry, before walking its children.
            child.enableAllView(enable)
        } else {
            child.isEnabled = enable
        }
    }
}

fun ViewGroup.applyAllChildView(applyFunction: (View) -> Unit) {
    for (index in 0 until childCount) {
        val child = getChildAt(index)
        if (child is ViewGroup) {
            child.applyAllChildView(applyFunction)
        } else {
            applyFunction(child)
        }
    }
}

fun ViewGroup.applyAllView(applyFunction: (View) -> Unit) {
    applyFunction(this)
    for (index in 0 until childCount) {
        val child = getChildAt(index)
        if (child is ViewGroup) {
            child.applyAllView(applyFunction)
        } else {
            applyFunction(child)
        }
    }
}
