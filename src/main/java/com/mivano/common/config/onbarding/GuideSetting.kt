/*
 * Persists one-time guide and notice state in a single private SharedPreferences file, so each
 * guide keeps appearing until it is marked consumed. Most guides use a pair of methods: a reader
 * that returns a stored boolean defaulting to true, and a consume method that writes false under
 * the same key. Keys normally pass through getUserKey, so each signed-in user keeps separate
 * flags, while the reader TTS keys are stored raw and shared by every account on the device. The
 * album guide stores a version number instead of a boolean, and notices store their own id.
 */
package com.mivano.common.config.onbarding

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.alibaba.doraemon.utils.StringUtils
import com.mivano.common.util.AppInfoUtil
import com.mivano.databox.library.AppContext
import kotlin.jvm.JvmStatic

object GuideSetting {

    /**
     * Every method reads and writes this one file; renaming it would make all existing flags read
     * as their defaults and show the guides again.
     */
    const val SHARED_PREFERENCES_NAME = "yunpan_guide.sp"
    const val KEY_GUIDE_CAPACITY = "KEY_GUIDE_CAPACITY"
    const val KEY_GUIDE_ALBUM_ONBOARDING_VERSION = "guide_album_onboarding_version"
    const val KEY_GUIDE_ALBUM_BACKUP_ACTION = "guide_album_backup_action"
    const val KEY_GUIDE_OPEN_AUTO_BACKUP = "key_guide_open_auto_backup"
    const val KEY_ENABLE_GUIDE_OPEN_AUTO_BACKUP = "key_enable_guide_open_auto_backup"
    /**
     * Threshold for the album guide: a stored version below this value means the guide is still
     * due.
     */
    const val VALUE_GUIDE_ONBOARDING_VERSION = 1
    const val KEY_GUIDE_VAULT_FINGERPRINT = "key_guide_vault_fingerprint"
    const val KEY_GUIDE_PERMISSION_VAULT_FINGERPRINT =
        "key_guide_permission_vault_fingerprint"
    const val KEY_NOTICE_ID = "key_notice_id"
    const val KEY_GUIDE_MESSAGE_NOTICE = "key_guide_message_notice"
    const val KEY_GUIDE_RECYCLE_BOTTOM_BANNER_OPEN_FILE_RECOVERY =
        "key_guide_recycle_bottom_banner_open_file_recovery"
    const val KEY_SAVE_FILE_NOTICE = "key_save_file_notice"
    const val KEY_GUIDE_DELIMITERS = ","
    const val KEY_HOME_NEWS_TIPS_LAST_UPDATE_TIME = "key_home_news_tips_last_update_time"

    const val GUIDE_ID_SIGN_IN = "guide_id_sign_in"
    const val KEY_GUIDE_HOME_PAGE_TIP = "key_guide_home_page_tip"
    const val KEY_GUIDE_FILE_TAB = "key_guide_file_tab"
    const val GUIDE_ID_PHOTO_ALBUM = "guide_id_photo_album"
    const val GUIDE_ID_BUTTON_FILE = "guide_id_button_file"
    const val KEY_GUIDE_BACKUP_SINGLE_PHOTO = "key_guide_backup_single_photo"

    const val KEY_GUIDE_LUCK_BOTTLE = "key_guide_luck_bottle"

    const val KEY_GUIDE_IMAGE_EDIT = "key_guide_image_edit"

    const val KEY_GUIDE_READER_TTS_INTRODUCTION = "key_guide_reader_tts_introduction"
    const val KEY_GUIDE_READER_TTS_CONFIG_VOICE = "key_guide_reader_tts_config_voice"
    const val KEY_GUIDE_READER_TTS_BETA_TIPS_TIME = "key_guide_reader_tts_beta_tips_time"

    @JvmStatic
    fun checkConsumeNotice(noticeId: String): Boolean {
        return noticeId == getPrefs().getString(getUserKey(KEY_NOTICE_ID + noticeId), null)
    }

    @JvmStatic
    fun consumeNotice(noticeId: String) {
        // The androidx edit extension applies the change with apply() by default, so memory
        // updates at once and the disk write happens asynchronously.
        getPrefs().edit {
            putString(getUserKey(KEY_NOTICE_ID + noticeId), noticeId)
        }
    }

    /**
     * Android caches SharedPreferences per name within a process, so calling this on every access
     * does not reopen the file each time.
     */
    fun getPrefs(): SharedPreferences {
        return AppContext.get()
            .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 生成按当前用户区分的键
     */
    fun getUserKey(key: String): String {
        // The key depends on the user id at call time, so the same flag read before and after an
        // account switch resolves to different entries.
        return StringUtils.getAppendString(AppInfoUtil.getUserId(), "_", key)
    }

    /**
     * 是否可以展示一次性的相册功能引导
     */
    @JvmStatic
    fun canShowAlbumGuideOneshot(): Boolean {
        // Reading is also consuming. With nothing stored, the default 0 is below 1, so version 1
        // is written and true is returned; the next call reads 1 and returns false. Raising
        // VALUE_GUIDE_ONBOARDING_VERSION to 2 would show the guide once more to users who stored
        // 1.
        return getPrefs().getInt(getUserKey(KEY_GUIDE_ALBUM_ONBOARDING_VERSION), 0)
            .also {
                if (it < VALUE_GUIDE_ONBOARDING_VERSION) {
                    consumeAlbumGuide(VALUE_GUIDE_ONBOARDING_VERSION)
                }
            } < VALUE_GUIDE_ONBOARDING_VERSION
    }

    /**
     * 标识已展示过相册引导
     */
    @JvmStatic
    fun consumeAlbumGuide(version: Int) {
        getPrefs().edit {
            putInt(getUserKey(KEY_GUIDE_ALBUM_ONBOARDING_VERSION), version)
        }
    }

    @JvmStatic
    fun isShowVaultFingerprintOnboarding(): Boolean {
        // Defaults to true, so the guide shows until consumeVaultFingerprintOnboarding writes
        // false; the other boolean readers below follow the same rule.
        return getPrefs().getBoolean(getUserKey(KEY_GUIDE_VAULT_FINGERPRINT), true)
    }

    @JvmStatic
    fun consumeVaultFingerprintOnboarding() {
        getPrefs().edit {
            putBoolean(getUserKey(KEY_GUIDE_VAULT_FINGERPRINT), false)
        }
    }

    @JvmStatic
    fun isShowVaultFingerprintPermissionOnboarding(): Boolean {
        return getPrefs().getBoolean(getUserKey(KEY_GUIDE_PERMISSION_VAULT_FINGERPRINT), true)
    }

    @JvmStatic
    fun consumeVaultFingerprintPermissionOnboarding() {
        getPrefs().edit {
            putBoolean(getUserKey(KEY_GUIDE_PERMISSION_VAULT_FINGERPRINT), false)
        }
    }

    /**
     * Unlike the consume methods, this turns a flag on by writing true under the user-scoped
     * enable key.
     */
    fun enableShowOpenAutoBackupGuide() {
        getPrefs().edit {
            putBoolean(getUserKey(KEY_ENABLE_GUIDE_OPEN_AUTO_BACKUP), true)
        }
    }

    @JvmStatic
    fun isShowGuideMessageNotice(): Boolean {
        return getPrefs().getBoolean(getUserKey(KEY_GUIDE_MESSAGE_NOTICE), true)
    }

    @JvmStatic
    fun consumeShowGuideMessageNotice() {
        getPrefs().edit {
            putBoolean(getUserKey(KEY_GUIDE_MESSAGE_NOTICE), false)
        }
    }

    @JvmStatic
    fun isShowSaveFileNotice(): Boolean {
        return getPrefs().getBoolean(getUserKey(KEY_SAVE_FILE_NOTICE), true)
    }

    @JvmStatic
    fun consumeShowSaveFileNotice() {
        getPrefs().edit {
            putBoolean(getUserKey(KEY_SAVE_FILE_NOTICE), false)
        }
    }

    @JvmStatic
    fun isShowGuideRecycleBottomBanner(): Boolean {
        return getPrefs().getBoolean(getUserKey(KEY_GUIDE_RECYCLE_BOTTOM_BANNER_OPEN_FILE_RECOVERY), true)
    }

    @JvmStatic
    fun consumeShowGuideRecycleBottomBanner() {
        getPrefs().edit {
            putBoolean(getUserKey(KEY_GUIDE_RECYCLE_BOTTOM_BANNER_OPEN_FILE_RECOVERY), false)
        }
    }

    fun isShowHomePageTip(): Boolean {
        return getPrefs().getBoolean(getUserKey(KEY_GUIDE_HOME_PAGE_TIP), true)
    }

    fun consumeHomePageTip() {
        getPrefs().edit {
            putBoolean(getUserKey(KEY_GUIDE_HOME_PAGE_TIP), false)
        }
    }

    fun isShowFileTab(): Boolean {
        return getPrefs().getBoolean(getUserKey(KEY_GUIDE_FILE_TAB), true)
    }

    fun consumeFileTab() {
        getPrefs().edit {
            putBoolean(getUserKey(KEY_GUIDE_FILE_TAB), false)
        }
    }

    fun isShowBackupFolder(): Boolean {
        return getPrefs().getBoolean(getUserKey(KEY_GUIDE_BACKUP_FOLDER), true)
    }

    fun consumeBackupFolder() {
        getPrefs().edit {
            putBoolean(getUserKey(KEY_GUIDE_BACKUP_FOLDER), false)
        }
    }

    /**
     * Declared after the methods that read it, but as a compile-time constant inside the object
     * its position has no effect.
     */
    const val KEY_GUIDE_BACKUP_FOLDER = "key_guide_backup_folder"

    fun isShowGuideLuckBottle(): Boolean {
        return getPrefs().getBoolean(getUserKey(KEY_GUIDE_LUCK_BOTTLE), true)
    }

    fun consumeShowGuideLuckBottle() {
        getPrefs().edit {
            putBoolean(getUserKey(KEY_GUIDE_LUCK_BOTTLE), false)
        }
    }

    fun isShowGuideImageEdit(): Boolean {
        return getPrefs().getBoolean(getUserKey(KEY_GUIDE_IMAGE_EDIT), true)
    }

    fun consumeShowGuideImageEdit() {
        getPrefs().edit {
            putBoolean(getUserKey(KEY_GUIDE_IMAGE_EDIT), false)
        }
    }

    fun isShowReaderTTSIntroduction(): Boolean {
        // This key skips getUserKey, so consuming the introduction hides it for every account on
        // the device.
        return getPrefs().getBoolean(KEY_GUIDE_READER_TTS_INTRODUCTION, true)
    }

    fun consumeReaderTTSIntroduction() {
        getPrefs().edit {
            putBoolean(KEY_GUIDE_READER_TTS_INTRODUCTION, false)
        }
    }

    fun isShowReaderTTSConfigVoice(): Boolean {
        return getPrefs().getBoolean(KEY_GUIDE_READER_TTS_CONFIG_VOICE, true)
    }

    fun consumeReaderTTSConfigVoice() {
        getPrefs().edit {
            putBoolean(KEY_GUIDE_READER_TTS_CONFIG_VOICE, false)
        }
    }

    fun getReaderTTSBeteTipsLastUpdateTime(): Long {
        // Returns 0 when no time was ever saved; like the other TTS keys, it is shared across
        // users.
        return getPrefs().getLong(KEY_GUIDE_READER_TTS_BETA_TIPS_TIME, 0)
    }

    fun setReaderTTSBeteTipsLastUpdateTime(time: Long) {
        getPrefs().edit {
            putLong(KEY_GUIDE_READER_TTS_BETA_TIPS_TIME, time)
        }
    }

}
