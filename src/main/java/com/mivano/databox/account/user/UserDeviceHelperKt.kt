@file:JvmName("UserDeviceHelperKt")

package com.mivano.databox.account.user

import android.content.Context
import com.mivano.common.util.PreferenceUtils

// Used until the privacy policy has been accepted
val mockUserDeviceManger = object : UserDeviceManger {
    override fun getUtdId(): String = ""

    override fun getUserDeviceId(): String = ""

    override fun setUserDeviceId(deviceId: String) {}

    override fun getUserDeviceIdBySp(): String = ""
}
var userDeviceManager: UserDeviceManger? = null
/**
 * The mock is returned but not cached. Once the policy is accepted, the next call builds and
 * caches the real manager.
 */
fun Context.getUserDeviceManger(): UserDeviceManger {
    return userDeviceManager ?: if (PreferenceUtils.getBoolean("pref_key_privacy_policy")) {
        UserDeviceManagerImpl.build(this).also {
            userDeviceManager = it
        }
    } else {
        mockUserDeviceManger
    }
}

/**
 * The same manager, for callers that pass the context as an argument.
 */
@JvmName("getUserDeviceMangerOf")
fun getUserDeviceManger(context: Context): UserDeviceManger = context.getUserDeviceManger()
