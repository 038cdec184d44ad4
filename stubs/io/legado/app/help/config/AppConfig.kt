// Stands in for the legado reader engine's app settings (io.legado, not served): each setting is
// kept in the app's default preferences under its key.
package io.legado.app.help.config

import android.content.SharedPreferences
import io.legado.app.utils.engineContext
import io.legado.app.utils.getDefaultSharedPreferences

/**
 * Reads and writes reading and speech settings in the default preferences of the context the
 * engine first kept; until that context is set, every getter returns its default and every write
 * is dropped.
 */
object AppConfig : SharedPreferences.OnSharedPreferenceChangeListener {
    private val clickAreaKeys = listOf(
        "clickActionTL", "clickActionTC", "clickActionTR",
        "clickActionML", "clickActionMC", "clickActionMR",
        "clickActionBL", "clickActionBC", "clickActionBR"
    )
    private const val CLICK_ACTION_MENU = 0

    private val prefs: SharedPreferences?
        get() = engineContext?.let { getDefaultSharedPreferences(it) }

    private fun getBoolean(key: String, def: Boolean) = prefs?.getBoolean(key, def) ?: def
    private fun putBoolean(key: String, value: Boolean) {
        prefs?.edit()?.putBoolean(key, value)?.apply()
    }

    private fun getString(key: String): String? = prefs?.getString(key, null)
    private fun putString(key: String, value: String?) {
        prefs?.edit()?.putString(key, value)?.apply()
    }

    var recordLog: Boolean
        get() = getBoolean("recordLog", false)
        set(value) = putBoolean("recordLog", value)

    var colorFollowSystem: Boolean
        get() = getBoolean("colorFollowSystem", true)
        set(value) = putBoolean("colorFollowSystem", value)

    var keyPageOnLongPress: Boolean
        get() = getBoolean("keyPageOnLongPress", false)
        set(value) = putBoolean("keyPageOnLongPress", value)

    var volumeKeyPage: Boolean
        get() = getBoolean("volumeKeyPage", true)
        set(value) = putBoolean("volumeKeyPage", value)

    var volumeKeyPageOnPlay: Boolean
        get() = getBoolean("volumeKeyPageOnPlay", false)
        set(value) = putBoolean("volumeKeyPageOnPlay", value)

    var ttsEngine: String?
        get() = getString("appTtsEngine")
        set(value) = putString("appTtsEngine", value)

    var ttsVoice: String?
        get() = getString("ttsVoice")
        set(value) = putString("ttsVoice", value)

    var ttsDeviceId: String?
        get() = getString("ttsDeviceId")
        set(value) = putString("ttsDeviceId", value)

    var ttsSpeechRateIndex: Int
        get() = prefs?.getInt("ttsSpeechRateIndex", 0) ?: 0
        set(value) {
            prefs?.edit()?.putInt("ttsSpeechRateIndex", value)?.apply()
        }

    /** Makes sure one of the nine click areas opens the menu: the middle one when none does. */
    fun detectClickArea() {
        val preferences = prefs ?: return
        if (clickAreaKeys.none { preferences.getInt(it, -1) == CLICK_ACTION_MENU }) {
            preferences.edit().putInt("clickActionMC", CLICK_ACTION_MENU).apply()
        }
    }

    /**
     * Empty here, whereas legado's AppConfig refreshes its cached settings when a key changes.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
    }
}
