/*
 * Wraps one private SharedPreferences file named PreferenceUtils with typed getters and setters.
 * The file is opened lazily from AppContext. The user-scoped variants build their stored key by
 * passing the current user id's hash code, as a string, and the caller's key to
 * CommonUtils.getAppendString, so one file holds the keys of several users. Setters and removals
 * write with apply, which returns before the disk write; only removeDataImmediately uses commit.
 * When a key is missing, the plain one-argument getters return null, 0, 0F or false.
 */
package com.mivano.common.util

import android.content.Context
import android.content.SharedPreferences
import com.mivano.databox.library.AppContext

object PreferenceUtils {

    /**
     * The first access calls AppContext.get(), so that must be usable by then, and later calls
     * reuse the same instance.
     */
    val sharedPreferences: SharedPreferences by lazy {
        AppContext.get().getSharedPreferences("PreferenceUtils", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun setString(key: String?, value: String?) {
        val edit = sharedPreferences.edit()
        // A null value removes the key instead of storing null, as the SharedPreferences editor
        // defines.
        edit.putString(key, value)
        edit.apply()
    }

    @JvmStatic
    fun getString(key: String?): String? {
        return sharedPreferences.getString(key, null)
    }

    @JvmStatic
    fun getString(key: String?, defaultValue: String): String {
        // The elvis operator only keeps the return type non-null, because the platform getter is
        // declared nullable.
        return sharedPreferences.getString(key, defaultValue) ?: defaultValue
    }

    @JvmStatic
    fun setInt(key: String?, value: Int) {
        val edit = sharedPreferences.edit()
        edit.putInt(key, value)
        edit.apply()
    }

    @JvmStatic
    fun getInt(key: String?): Int {
        // Goes through the Int? overload with a default of 0.
        return getInt(key, 0)
    }

    @JvmStatic
    fun setLong(key: String?, value: Long) {
        val edit = sharedPreferences.edit()
        edit.putLong(key, value)
        edit.apply()
    }

    @JvmStatic
    fun getLong(key: String?): Long {
        return getLong(key, 0)
    }

    @JvmStatic
    fun getLong(key: String?, defaultValue: Long): Long {
        // As with the other typed getters, a key stored under a different type makes the platform
        // throw ClassCastException.
        return sharedPreferences.getLong(key, defaultValue)
    }

    @JvmStatic
    fun getInt(key: String?, defaultValue: Int?): Int {
        // The default is unwrapped with !!, so passing null throws NullPointerException even when
        // the key exists.
        return sharedPreferences.getInt(key, defaultValue!!)
    }

    @JvmStatic
    fun setBoolean(key: String?, value: Boolean) {
        val edit = sharedPreferences.edit()
        edit.putBoolean(key, value)
        edit.apply()
    }

    @JvmStatic
    fun setFloat(key: String?, value: Float) {
        val edit = sharedPreferences.edit()
        edit.putFloat(key, value)
        edit.apply()
    }

    @JvmStatic
    fun getFloat(key: String?): Float {
        return getFloat(key, 0F)
    }

    @JvmStatic
    fun getFloat(key: String?, value: Float): Float {
        return sharedPreferences.getFloat(key, value)
    }

    @JvmStatic
    fun getBoolean(key: String?): Boolean {
        return getBoolean(key, false)
    }

    @JvmStatic
    fun getBoolean(key: String?, value: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, value)
    }

    @JvmStatic
    fun removeData(key: String?) {
        val edit = sharedPreferences.edit()
        edit.remove(key)
        edit.apply()
    }

    @JvmStatic
    fun removeDataImmediately(key: String?) {
        val edit = sharedPreferences.edit()
        edit.remove(key)
        // commit blocks until the write finishes and returns whether it succeeded; that result is
        // dropped here.
        edit.commit()
    }

    @JvmStatic
    fun removeData() {
        val edit = sharedPreferences.edit()
        // Clears every key in this file, including all user-scoped keys.
        edit.clear()
        edit.apply()
    }

    @JvmStatic
    fun removeUserData(key: String) {
        // If getUserId() returns the String "42", its hash code is 1662, so the key "theme" is
        // removed as getAppendString("1662", "theme").
        removeData(CommonUtils.getAppendString(AppInfoUtil.getUserId().hashCode().toString(), key))
    }

    @JvmStatic
    fun contains(key: String?): Boolean {
        return sharedPreferences.contains(key)
    }

    @JvmStatic
    fun userContains(key: String): Boolean {
        return contains(CommonUtils.getAppendString(AppInfoUtil.getUserId().hashCode().toString(), key))
    }

    @JvmStatic
    fun getUserBoolean(key: String): Boolean {
        // Unlike getBoolean(key), a missing user key reads as true here.
        return getBoolean(CommonUtils.getAppendString(AppInfoUtil.getUserId().hashCode().toString(), key), true)
    }

    @JvmStatic
    fun getUserBoolean(key: String, defaultValue: Boolean): Boolean {
        return getBoolean(CommonUtils.getAppendString(AppInfoUtil.getUserId().hashCode().toString(), key), defaultValue)
    }

    @JvmStatic
    fun setUserBoolean(key: String, value: Boolean) {
        setBoolean(CommonUtils.getAppendString(AppInfoUtil.getUserId().hashCode().toString(), key), value)
    }

    @JvmStatic
    fun getUserInt(key: String, defaultValue: Int): Int {
        return getInt(CommonUtils.getAppendString(AppInfoUtil.getUserId().hashCode().toString(), key), defaultValue)
    }

    @JvmStatic
    fun setUserInt(key: String, value: Int) {
        setInt(CommonUtils.getAppendString(AppInfoUtil.getUserId().hashCode().toString(), key), value)
    }

    @JvmStatic
    fun getUserString(key: String): String {
        // A missing user key reads as the empty string, not null.
        return getString(CommonUtils.getAppendString(AppInfoUtil.getUserId().hashCode().toString(), key), "")
    }

    @JvmStatic
    fun getUserString(key: String, defaultValue: String): String {
        return getString(CommonUtils.getAppendString(AppInfoUtil.getUserId().hashCode().toString(), key), defaultValue)
    }

    @JvmStatic
    fun setUserString(key: String, value: String?) {
        setString(CommonUtils.getAppendString(AppInfoUtil.getUserId().hashCode().toString(), key), value)
    }

    @JvmStatic
    fun getUserLong(key: String): Long {
        // A missing user key reads as 0 through getLong(key).
        return getLong(CommonUtils.getAppendString(AppInfoUtil.getUserId().hashCode().toString(), key))
    }

    @JvmStatic
    fun getUserLong(key: String, defaultValue: Long): Long {
        return getLong(CommonUtils.getAppendString(AppInfoUtil.getUserId().hashCode().toString(), key), defaultValue)
    }

    @JvmStatic
    fun setUserLong(key: String, value: Long) {
        setLong(CommonUtils.getAppendString(AppInfoUtil.getUserId().hashCode().toString(), key), value)
    }

    @JvmStatic
    fun getUserFloat(key: String): Float {
        return getFloat(CommonUtils.getAppendString(AppInfoUtil.getUserId().hashCode().toString(), key))
    }

    @JvmStatic
    fun getUserFloat(key: String, defaultValue: Float): Float {
        return getFloat(CommonUtils.getAppendString(AppInfoUtil.getUserId().hashCode().toString(), key), defaultValue)
    }

    @JvmStatic
    fun setUserFloat(key: String, value: Float) {
        setFloat(CommonUtils.getAppendString(AppInfoUtil.getUserId().hashCode().toString(), key), value)
    }

    @JvmStatic
    fun setStringSet(key: String?, stringSet: MutableSet<String>?) {
        val edit = sharedPreferences.edit()
        // A null set removes the key, as with putString.
        edit.putStringSet(key, stringSet)
        edit.apply()
    }

    @JvmStatic
    fun setUserStringSet(key: String, stringSet: MutableSet<String>?) {
        setStringSet(CommonUtils.getAppendString(AppInfoUtil.getUserId().hashCode().toString(), key), stringSet)
    }

    @JvmStatic
    fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        // Per the SharedPreferences contract, the returned set must not be modified; callers
        // should copy it before changing it.
        return sharedPreferences.getStringSet(key, defValues)
    }

    @JvmStatic
    fun getUserStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? {
        return getStringSet(CommonUtils.getAppendString(AppInfoUtil.getUserId().hashCode().toString(), key), defValues)
    }

    @JvmStatic
    fun putString(key: String, value: String) {
        // Makes the same write as setString but takes a non-null key and value.
        val edit = sharedPreferences.edit()
        edit.putString(key, value)
        edit.apply()
    }
}
