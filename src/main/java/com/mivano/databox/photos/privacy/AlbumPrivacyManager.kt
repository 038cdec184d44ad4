/*
 * Keeps two photo library privacy switches, face recognition and scene generation, in process-wide
 * fields and refreshes them from the user's cloud config. fetchSettings launches a coroutine that
 * loads the config and copies its flags in through updateUserCloudConfig. It then posts a
 * PrivacySettingsUpdateEvent and calls updateBI, which logs a click for the changed key using the
 * just-updated flags, so that order matters. Every method first lets the Surgeon hook handle the
 * call when the hook reports support.
 */
package com.mivano.databox.photos.privacy

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.account.service.idl.user.UserCloudConfig
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.event.album.PrivacySettingsUpdateEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 图库隐私设置
 */
internal object AlbumPrivacyManager {
    /**
     * Hot-patch hook, assigned by the Surgeon runtime.
     */
    @Transient
    private var `$surgeonFlag`: ISurgeon? = null


    @JvmField
    var isFaceOn = false

    fun isFaceOn(): Boolean {
        `$surgeonFlag`?.takeIf { InstrumentAPI.support(it, "755115370") }
            ?.let { return it.`surgeon$dispatch`("755115370", arrayOf<Any>(this)) as Boolean }
        return isFaceOn
    }

    fun setFaceOn(isFaceOn: Boolean) {
        `$surgeonFlag`?.takeIf { InstrumentAPI.support(it, "977304564") }
            ?.let {
                it.`surgeon$dispatch`("977304564", arrayOf<Any>(this, isFaceOn))
                return
            }
        this.isFaceOn = isFaceOn
    }

    @JvmField
    var isSceneOn = false

    fun isSceneOn(): Boolean {
        `$surgeonFlag`?.takeIf { InstrumentAPI.support(it, "-749330143") }
            ?.let { return it.`surgeon$dispatch`("-749330143", arrayOf<Any>(this)) as Boolean }
        return isSceneOn
    }

    fun setSceneOn(isSceneOn: Boolean) {
        `$surgeonFlag`?.takeIf { InstrumentAPI.support(it, "-1340494767") }
            ?.let {
                it.`surgeon$dispatch`("-1340494767", arrayOf<Any>(this, isSceneOn))
                return
            }
        this.isSceneOn = isSceneOn
    }

    fun fetchSettings(coroutineScope: CoroutineScope, updatedOpKey: String? = null) {
        `$surgeonFlag`?.takeIf { InstrumentAPI.support(it, "712896402") }
            ?.let {
                it.`surgeon$dispatch`(
                    "712896402",
                    arrayOf(this, coroutineScope, updatedOpKey)
                )
                return
            }
        // Returns at once. The fields change later, and only if the fetch succeeds.
        coroutineScope.launch {
            AccountModuleApi.getInstance().getUserCloudConfig()
                .onSuccess {
                    updateUserCloudConfig(it)
                    RxBusUtil.send(PrivacySettingsUpdateEvent())
                    updateBI(updatedOpKey)
                }.onFailure {
                    // Only PanException failures are traced; any other failure is dropped
                    // silently.
                    if (it is PanException) {
                        TraceUtil.error(
                            "AlbumPrivacyManager",
                            "fetchSettings",
                            it
                        )
                    }
                }
        }
    }

    fun updateUserCloudConfig(config: UserCloudConfig) {
        `$surgeonFlag`?.takeIf { InstrumentAPI.support(it, "-1458752532") }
            ?.let {
                it.`surgeon$dispatch`("-1458752532", arrayOf(this, config))
                return
            }
        // Face recognition is on only for a status of exactly 1; any other number, such as 0 or 2,
        // turns it off.
        isFaceOn = config.faceAiRecognitionStatus == 1
        // Comparing with true maps a null setting to off.
        isSceneOn = config.autoGeneratePhotoScene == true
    }

    fun updateBI(updatedOpKey: String?) {
        `$surgeonFlag`?.takeIf { InstrumentAPI.support(it, "728953862") }
            ?.let {
                it.`surgeon$dispatch`("728953862", arrayOf(this, updatedOpKey))
                return
            }
        // A null key means no analytics event, as when fetchSettings was called without one.
        val key = updatedOpKey ?: return
        // Only the two known keys map to a button name paired with the freshly updated flag. Any
        // other key yields null and returns without logging.
        val bi = when (key) {
            "faceRecognitionFlagKey" -> {
                "Button-click_more_privacy_faces" to isFaceOn
            }

            "autoPhotoSceneEnableKey" -> {
                "Button-click_more_privacy_scenes" to isSceneOn
            }

            else -> {
                null
            }
        } ?: return
        // Status reflects the new value: for example, isFaceOn true after a faceRecognitionFlagKey
        // update logs "on".
        SpmUtil.click("smartdrive.b36290433", "Page_display_setting", bi.first, mapOf(
            "status" to if (bi.second) "on" else "off"
        ))
    }
}
