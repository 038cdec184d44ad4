/*
 * Saves and reads the name of the last uploaded diagnostic log in a SharedPreferences file kept
 * per user. Each call reopens the file named after the current user id, so a value saved under one
 * account is not seen after switching accounts.
 */
package com.mivano.databox.develop

import android.content.Context
import android.content.SharedPreferences

import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi

/**
 * 日志相关读写配置
 */
object DiagnosisManager {

    const val SP_FILE = "diagnosis"

    /**
     *  上传问题日志的文件名
     */
    const val SP_LAST_UPLOAD_LOG_FILE = "diagnosis_upload_file_name"


    /**
     * 日志相关共享的配置按用户记录到SP中，方便日志上传共同使用
     */
    fun getSharedPreference(context: Context): SharedPreferences {
        // The file is named userId + "-diagnosis", so user 42 reads and writes "42-diagnosis".
        return context.getSharedPreferences(
            AccountModuleApi.getInstance().getUserId().toString() + "-" + SP_FILE,
            Context.MODE_PRIVATE
        )
    }

    /**
     * 保存上一次上传日志的文件名
     */
    fun saveLastUploadLog(context: Context, fileName: String) {
        //保存到sp
        getSharedPreference(context).edit().putString(SP_LAST_UPLOAD_LOG_FILE, fileName).apply()
    }

    /**
     *   获取上一次上传日志的文件名
     */
    fun getLastUploadLog(context: Context): String? {
        //从sp读取
        return getSharedPreference(context).getString(SP_LAST_UPLOAD_LOG_FILE, null)
    }

}
