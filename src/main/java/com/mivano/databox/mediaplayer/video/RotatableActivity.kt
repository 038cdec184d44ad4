/*
 * Turns physical device rotation into entering and leaving full screen. An
 * OrientationEventListener reports angles. Readings near 90 or 270 while portrait, or near 0/360
 * otherwise, go to autoRotate. autoRotate records the reading, checks the system auto-rotate
 * setting, then assigns orientation. The orientation setter calls the subclass's enterFullScreen
 * or exitFullScreen. The listener runs between onResume and onPause unless autoRotateDisabled is
 * set.
 */
package com.mivano.databox.mediaplayer.video

import android.provider.Settings
import android.view.OrientationEventListener
import com.mivano.common.activity.BaseActivity
import com.mivano.common.util.MyOrientation

abstract class RotatableActivity : BaseActivity() {

    val TAG by lazy { RotatableActivity::class.java.simpleName }

    var orientation: MyOrientation = MyOrientation.PORTRAIT
        set(value) {


            // Assigning the current value again does nothing, so repeated sensor readings inside
            // one band trigger at most one full-screen change.
            if (field != value) {
                field = value

                // Any value other than these three is stored without calling either hook.
                when (value) {
                    MyOrientation.PORTRAIT -> {
                        exitFullScreen()
                    }
                    MyOrientation.LANDSCAPE_RIGHT -> {
                        enterFullScreen(true)
                    }
                    MyOrientation.LANDSCAPE_LEFT -> {
                        enterFullScreen(false)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }

    abstract fun enterFullScreen(landscapeRight: Boolean): Boolean

    abstract fun exitFullScreen(): Boolean

    val orientationEventListener by lazy {
        object : OrientationEventListener(this) {
            override fun onOrientationChanged(rotation: Int) {
                // Each band spans 20 degrees either side of its target angle; e.g. 95 while
                // portrait gives LANDSCAPE_RIGHT, while 180 matches no band and is ignored. When
                // not portrait, only the portrait band is checked, so a turn from one landscape
                // side straight to the other is not followed.
                if (orientation == MyOrientation.PORTRAIT) {
                    if (rotation in 80..100) {
                        autoRotate(MyOrientation.LANDSCAPE_RIGHT)
                        TAG
                    } else if (rotation in 260..280) {
                        autoRotate(MyOrientation.LANDSCAPE_LEFT)
                        TAG
                    }

                } else {
                    if (rotation in 340..360 || rotation in 0..20) {
                        autoRotate(MyOrientation.PORTRAIT)
                        TAG
                    }
                }

            }
        }
    }

    /**
     * The setter starts or stops the listener immediately, and onResume reads this flag to decide
     * whether to restart it.
     */
    var autoRotateDisabled = false
        set(value) {
            field = value
            if (value) {
                TAG
                orientationEventListener.disable()
            } else {
                TAG
                orientationEventListener.enable()
            }
        }

    /**
     * Set before any check, so it can differ from orientation when the values match or the system
     * setting blocks the change.
     */
    var currentOrientation: MyOrientation? = null

    /**
     * 根据设备旋转角度自动转屏
     */
    fun autoRotate(orientation: MyOrientation) {
        currentOrientation = orientation
        if (orientation == this.orientation) {
            return
        }

        //判断手机是否开启了自动旋转屏幕功能
        try {
            // A nonzero ACCELEROMETER_ROTATION means system auto-rotate is on; if reading it
            // throws, the exception is printed and the change still goes ahead.
            val canAutoRotate = Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION) != 0
            if (!canAutoRotate) {
                TAG
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        this.orientation = orientation
    }


    override fun onResume() {
        super.onResume()
        // Enabled on resume unless autoRotateDisabled is set.
        if (!autoRotateDisabled) {
            orientationEventListener.enable()
        }
    }

    override fun onPause() {
        super.onPause()
        orientationEventListener.disable()
    }
}
