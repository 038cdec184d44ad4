/*
 * Wraps a Runnable so release drops the reference, after which run does nothing.
 */
package com.mivano.databox.photos.data.local

class ReleaseAbleRunnable(runnable: Runnable) : Runnable {
    private var mInner: Runnable? = runnable
    override fun run() {
        if (mInner != null) {
            mInner!!.run()
        }
    }

    fun release() {
        mInner = null
    }

}
