/*
 * Verification scenarios, each holding the action string used to request the verification URL.
 */
package com.mivano.databox.account.login.iv

enum class IVType(val actionType: String) {
    // 设定安全密码
    SetPassword("set_password"),
    // 修改安全密码
    ChangePassword("change_password"),
    // 设备离线
    DeviceOffline("device_offline")

}
