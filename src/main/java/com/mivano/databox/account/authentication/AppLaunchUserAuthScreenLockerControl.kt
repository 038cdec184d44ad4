/*
 * Decides when to show the screen-auth page as an app lock after the app comes back to the
 * foreground. recordBackGround stamps the time the app goes to the background.
 * checkForegroundLocker then compares the elapsed time with gapTime. Once the gap is reached, it
 * clears the shared lock flag and launches ScreenAuthActivity in FOREGROUND mode. Both steps do
 * nothing unless checkEnableLock holds. The lock flag is a companion field shared by every
 * instance and is read through checkIsAppLockOpen.
 */
package com.mivano.databox.account.authentication

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.mivano.databox.account.auth.UserAuthManager
import com.mivano.databox.account.login.LoginActivity
import com.mivano.databox.library.util.isActivityActive

class AppLaunchUserAuthScreenLockerControl(
    private val gapTime: Long
) {

    private var lastStartTime = DEFAULT_START_TIME_MILLIS

    fun checkForegroundLocker(activity: Activity) {
        if (!checkEnableLock()) {
            return
        }

        val currentStartTime = System.currentTimeMillis()
        // With the default gap, a return 299,999 ms after the background stamp shows no lock,
        // while a return at 300,000 ms does. The initial start time of 0 makes the first check
        // pass.
        if ((currentStartTime - lastStartTime) >= gapTime) {
            if (activity is LoginActivity) {
                // 登录页面不处理应用锁
                return
            }

            if (activity.isActivityActive()) {
                if (activity is FragmentActivity) {
                    updateAppLockStatus(false)
                    ScreenAuthActivity.launch(activity, ScreenAuthActivity.Mode.FOREGROUND)
                }
            }
        }
        // This runs even when no lock is shown, so the next gap is measured from this start.
        lastStartTime = currentStartTime
    }

    fun recordBackGround() {
        if (!checkEnableLock()) {
            return
        }
        lastStartTime = System.currentTimeMillis()
    }

    companion object {

        /**
         * 默认的锁时间=5分钟
         */
        const val DEFAULT_LOCKER_GAP_TIME_MILLIS: Long = 300_000L

        /**
         * 默认的锁初始时间
         */
        const val DEFAULT_START_TIME_MILLIS = 0L

        /**
         * 记录app锁的状态
         * true: 锁已经打开
         * false: 锁没有打开
         */
        private var mIsAppLockOpen = false

        @JvmStatic
        fun makeDefault(): AppLaunchUserAuthScreenLockerControl {
            return AppLaunchUserAuthScreenLockerControl(DEFAULT_LOCKER_GAP_TIME_MILLIS)
        }

        @JvmStatic
        fun checkIsAppLockOpen(): Boolean {
            // When locking is disabled, the lock is reported as open.
            if (!checkEnableLock()) {
                return true
            }
            return mIsAppLockOpen
        }

        @JvmStatic
        fun updateAppLockStatus(updateLockStatus: Boolean) {
            mIsAppLockOpen = updateLockStatus
        }

        /**
         * 重置锁的状态
         */
        @JvmStatic
        fun resetAppLockStatus() {
            updateAppLockStatus(false)
        }

        fun checkEnableLock(): Boolean {
            return UserAuthManager.enableScreenLockerByScene("app_launch_scene")
                    && UserAuthManager.isScreenLockerWorking()
        }
    }

}
