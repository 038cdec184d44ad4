/*
 * Implements every Animator callback as an empty body, so open subclasses override only the
 * callbacks they need.
 */
package com.mivano.databox.uikit.widgets

import android.animation.Animator

open class DummyAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
