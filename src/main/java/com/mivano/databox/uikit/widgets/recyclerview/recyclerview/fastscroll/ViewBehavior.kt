package com.mivano.databox.uikit.widgets.recyclerview.recyclerview.fastscroll

/**
 * How a fast-scroll view reacts to the handle being grabbed and released and to the list starting
 * and finishing a scroll.
 */
interface ViewBehavior {
    fun onHandleGrabbed()

    fun onHandleReleased()

    fun onScrollStarted()

    fun onScrollFinished()
}
