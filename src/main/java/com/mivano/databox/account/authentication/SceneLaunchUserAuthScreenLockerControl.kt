/*
 * Tracks, per launch scene, whether the biometric screen-lock proxy is open, using a shared
 * mutable map that any caller may change. checkIsSceneLockOpen reports a scene as open unless
 * UserAuthManager enables locking for it and the locker is working, and only then reads the map.
 */
package com.mivano.databox.account.authentication

import com.mivano.databox.account.auth.UserAuthManager

object SceneLaunchUserAuthScreenLockerControl {

    // 是否开启某个启动场景的生物认证锁屏代理
    @JvmField
    var mIsSceneLockOpenMap = hashMapOf<String, Boolean>(
        "backup_tab_launch_scene" to false
    )

    fun checkEnableLock(scene: String): Boolean {
        return UserAuthManager.enableScreenLockerByScene(scene) && UserAuthManager.isScreenLockerWorking()
    }

    /**
     * 判断场景启动是否开启代理
     * @param scene 场景名称
     * @return 生物识别代理是否开启， true代表开启代理， false 表示关闭代理
     */
    @JvmStatic
    fun checkIsSceneLockOpen(scene: String): Boolean {
        //场景未开启直接返回不拦截
        if (!checkEnableLock(scene)) {
            return true
        }
        // Scenes missing from the map count as open, so only a stored false reports closed.
        return mIsSceneLockOpenMap[scene] ?: true
    }

    /**
     * 更新某个场景的锁屏代理状态
     * @param scene 场景名称
     * @param updateLockStatus 开关
     */
    @JvmStatic
    fun updateSceneLockStatus(scene: String, updateLockStatus: Boolean) {
        // Unknown scenes are ignored, so this never adds keys to the map.
        if (mIsSceneLockOpenMap.containsKey(scene)) {
            mIsSceneLockOpenMap[scene] = updateLockStatus
        }
    }

    /**
     * 重置所有已存在的场景的生物认证开关
     */
    @JvmStatic
    fun resetAllSceneLockOpenStatus() {
        // Only existing keys are reassigned, so the map's structure doesn't change during
        // iteration and no ConcurrentModificationException follows.
        mIsSceneLockOpenMap.forEach { (key, _) ->
            mIsSceneLockOpenMap[key] = false
        }
    }
}
