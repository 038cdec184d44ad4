/*
 * Loads the lab icon list through MineRpc, resolves each icon's labelCode, publishes the list on
 * appLogoLiveData and caches it as JSON in the user's SharedPreferences. If the call fails, it
 * publishes the cached list instead, or an empty list when nothing is cached or the cache cannot
 * be parsed. The LiveData holds no value until initData runs.
 */
package com.mivano.databox.mine.lab

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.TypeReference
import com.mivano.common.UserSharedPreferences
import com.mivano.common.log.TraceUtil
import com.mivano.common.securityguard.SecurityGuardHelper
import com.mivano.common.util.AppInfoUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.mine.service.MineRpc
import com.mivano.databox.mine.service.idl.lab.EncryptLabelCode
import com.mivano.databox.mine.service.idl.lab.LabAppIcon
import kotlinx.coroutines.launch

/**
 * 应用实验室数据源 ViewModel。
 */
class LabViewModel : ViewModel() {
    val appLogoLiveData = MutableLiveData<List<LabAppIcon>>()

    fun initData() {
        // postValue delivers each result on the main thread whatever dispatcher the coroutine runs
        // on.
        viewModelScope.launch {
            MineRpc.appLogos().onSuccess { result ->
                val itemAppLogs = result.items ?: arrayListOf()
                val userId = AppInfoUtil.getUserId()
                itemAppLogs.forEach {
                    var encryptLabelCode: EncryptLabelCode? = null
                    // 当服务器返回了 encryptLabelCode 字段时
                    val encryptLabelCodeStr = it.encryptLabelCode
                    if (!encryptLabelCodeStr.isNullOrEmpty()) {
                        val decryptLabelCodeStr =
                            SecurityGuardHelper.getStaticSafeDecrypt(encryptLabelCodeStr)
                        encryptLabelCode = FastJsonProxy.parseObject(
                            decryptLabelCodeStr,
                            EncryptLabelCode::class.java
                        )
                    }

                    // A decrypted label applies only when its code matches this icon and its uid
                    // matches the current user. For example, a payload carrying another uid falls
                    // back to "not-acquired".
                    if (encryptLabelCode != null && encryptLabelCode.code == it.code && encryptLabelCode.uid == userId) {
                        it.labelCode = encryptLabelCode.labelCode
                    } else {
                        // 当服务器没有返回 encryptLabelCode 字段，或解密结果与当前图标、用户不匹配时，默认是未领取
                        it.labelCode = "not-acquired"
                    }
                }

                appLogoLiveData.postValue(result.items)
                // The cache is written after posting and stores the labels as resolved above, so
                // the failure path shows them without decrypting again.
                saveSp(SP_KEY_APP_LOGS, result.items)
            }.onFailure { error ->
                TraceUtil.error(TAG, "initData appLogs", error)
                //异常的时候
                appLogoLiveData.postValue(getSpByKey(
                    SP_KEY_APP_LOGS,
                    object : TypeReference<List<LabAppIcon>>() {}) ?: arrayListOf())
            }
        }
    }


    private fun saveSp(key: String, obj: Any?) {
        UserSharedPreferences.getUserSp().edit()
            .putString(key, FastJsonProxy.toJSONString(obj))
            .apply()
    }

    /**
     * Any exception raised while reading or parsing returns null, the same result as a missing or
     * empty entry.
     */
    fun <T> getSpByKey(key: String, clz: TypeReference<T>?): T? {
        return try {
            val json = UserSharedPreferences.getUserSp().getString(key, null)
            if (json.isNullOrEmpty()) null else FastJsonProxy.parseObject(json, clz)
        } catch (e: Throwable) {
            null
        }
    }

    companion object {
        const val SP_KEY_APP_LOGS = "sp_key_app_logs"
        const val TAG = "LabViewModel"
    }
}
