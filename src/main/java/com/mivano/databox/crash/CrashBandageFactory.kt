/*
 * Builds FixException descriptors for four known crash signatures, each made of an exception class
 * name, a message and the method frames expected at the top of the stack. The objects are only
 * filled in and returned here, and each call makes a new instance.
 */
package com.mivano.databox.crash

object CrashBandageFactory {
    fun createFullscreenActivitiesOrientationFixException() : FixException{
        val exception = FixException()
        exception.type = "java.lang.IllegalStateException"
        exception.message = "Only fullscreen activities can request orientation"
        // Frames are written as fully qualified class.method names with no line numbers, and
        // nested classes use the $ separator.
        exception.stackFrameList = arrayListOf(
            "android.os.Parcel.readException",
            "android.app.IActivityManager\$Stub\$Proxy.setRequestedOrientation",
            "android.app.Activity.setRequestedOrientation",

        )
        return exception
    }
    fun createCanvasRecycledFixException() : FixException{
        val exception = FixException()
        exception.type = "java.lang.RuntimeException"
        // This same message text is matched in BaseContentFrameLayout.dispatchDraw.
        exception.message = "trying to use a recycled bitmap android.graphics.Bitmap"
        exception.stackFrameList = arrayListOf(
            "android.graphics.BaseCanvas.throwIfCannotDraw",
            "android.graphics.RecordingCanvas.throwIfCannotDraw",
            "android.graphics.BaseRecordingCanvas.drawBitmap",
        )
        return exception
    }
    fun createRecyclerCannotHideFixException() : FixException{
        val exception = FixException()
        exception.type = "java.lang.IllegalArgumentException"
        // The message names LinearLayout, so it describes only that view class.
        exception.message = "view is not a child, cannot hide android.widget.LinearLayout"
        exception.stackFrameList = arrayListOf(
            "androidx.recyclerview.widget.ChildHelper.unhide",
            "androidx.recyclerview.widget.RecyclerView\$Recycler.getScrapOrHiddenOrCachedHolderForPosition",
            "androidx.recyclerview.widget.RecyclerView\$Recycler.tryGetViewHolderForPositionByDeadline"
        )
        return exception
    }

    fun createDeadSystemException() : FixException{
        val exception = FixException()
        exception.type = "java.lang.RuntimeException"
        // Unlike the others, this message repeats the exception type as a prefix, with
        // DeadSystemException as the wrapped cause.
        exception.message = "java.lang.RuntimeException: android.os.DeadSystemException"
        exception.stackFrameList = arrayListOf(
            "android.app.ActivityThread.performLaunchActivity",
            "android.app.ActivityThread.handleLaunchActivity",
            "android.app.servertransaction.LaunchActivityItem.execute"
        )
        return exception
    }
}
