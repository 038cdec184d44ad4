/*
 * Holds one playback entry read by fastjson from snake_case JSON keys: a preview URL, a
 * transcoding status, a template id and a playable URL that may arrive encrypted. Reading url
 * returns a cached decryption of encrypt_url if there is one. Otherwise it tries to decrypt and
 * falls back to the plain url value.
 */
package com.mivano.databox.filecore.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.common.securityguard.SecurityGuardHelper
import java.io.Serializable

class PlayInfoModel: Serializable {
    /**
     * 预览Url
     */
    @JSONField(name = "preview_url")
    var previewUrl: String? = null


    /**
     * 播放信息状态,转码时
     * running：运行中
     * failed：失败
     * finished：完成
     */
    @JSONField(name ="status")
    var status: String? = null

    @JSONField(name = "template_id")
    var templateId: String? = null
    /**
     * 播放文件URL
     */
    @JSONField(name = "url")
    var url = ""
        get() {
            // The first non-empty decryption is cached here, so later changes to encrypt_url or
            // url do not alter the returned value.
            if (decrypted_url != null){
                return decrypted_url!!
            }
            if (encrypt_url.isNotEmpty()) {
                val result = SecurityGuardHelper.getStaticSafeDecrypt(encrypt_url)
                // A null or empty result is not cached, so each later read retries decryption.
                if (result != null && result.isNotEmpty()){
                    decrypted_url = result
                    return result
                }
            }
            return field
        }
    /**
     * 加密后的播放文件URL
     */
    @JSONField(name = "encrypt_url")
    var encrypt_url = ""

    private var decrypted_url: String? = null

    companion object {
        const val LD = "LD"
        const val SD = "SD"
        const val HD = "HD"
        const val FHD = "FHD"
        const val QHD = "QHD"
        const val LQ = "LQ"
        const val SQ = "SQ"
        const val HQ = "HQ"
        const val STATE_RUNNING = "running"
        const val STATE_FINISHED = "finished"
        const val STATE_FAILED = "failed"
    }
}
