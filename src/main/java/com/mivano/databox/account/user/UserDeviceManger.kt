/*
 * Declares the user-device operations as an interface where most members have default bodies that
 * do nothing or return null or false, so an implementation overrides only what it supports. The
 * four members from setUserDeviceId onward have no body and must always be implemented. Logout
 * comes in two forms: deviceLogout, and the suspending deviceLogoutSync, which returns a Result.
 */
package com.mivano.databox.account.user

import com.mivano.databox.account.service.idl.user.DeviceLikenessListResponse
import com.mivano.databox.account.service.idl.user.DeviceListResponse
import com.mivano.databox.account.service.idl.user.DeviceSessionResponse

/**
 * 用户设备相关能力
 */
interface UserDeviceManger {

    /**
     * 初始化
     */
    fun init() {}

    /**
     * 创建会话
     */
    fun createSession() {}

    /**
     * 检查账户并创建设备会话
     */
    fun checkAliasAndCreateSession() {}

    /**
     * 创建账户和设备的关系
     */
    suspend fun createAliasDevice(alias: String?, callback: (Boolean, String?) -> Unit) {}

    /**
     * 获取当前登陆用户的所有设备列表
     */
    fun getAllDevice(callback: (response: DeviceListResponse?) -> Unit) {}

    /**
     * 手机设备登出，不退出账号
     */
    fun deviceLogout(accessToken: String?) {}

    /**
     * 手机设备登出，不退出账号
     */
    suspend fun deviceLogoutSync(accessToken: String?): Result<DeviceSessionResponse>? = null

    /**
     * 获取关联设备的列表
     */
    fun getLikenessDevice(callback: (response: DeviceLikenessListResponse?) -> Unit) {}

    /**
     * 选择近似设备
     */
    fun selectLikenessDevice(deviceId: String?, deviceNickname: String?): Boolean = false

    /**
     * 下线指定设备
     */
    fun offline(deviceId: String, ivToken: String, callback: (response: Boolean) -> Unit) {}

    /**
     * Has no default body, so every implementation must supply it; it is the setter that pairs
     * with getUserDeviceId.
     */
    fun setUserDeviceId(deviceId: String)

    /**
     * 获取设备id
     */
    fun getUserDeviceId(): String

    /**
     * 获取 utdid
     */
    fun getUtdId(): String

    /**
     * 从本地存储获取设备id
     */
    fun getUserDeviceIdBySp(): String

    /**
     * Pairs a storage key name with a device id version number, currently 1.
     */
    companion object {
        const val SP_KEY_DEVICE_ID_VERSION = "sp_key_device_id_version"
        const val DEVICE_ID_CURRENT_VERSION = 1
    }
}
