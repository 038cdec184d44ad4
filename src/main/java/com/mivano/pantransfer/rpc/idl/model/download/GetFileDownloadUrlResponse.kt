/*
 * Holds a download link response parsed by fastjson: plain and encrypted URLs, expiration, method,
 * a punish flag and a stream bundle. Reading url or cdnUrl returns a cached decrypted value if one
 * is present; otherwise it decrypts the matching encrypt_ field and caches a non-empty result,
 * falling back to the stored plain value.
 */
package com.mivano.pantransfer.rpc.idl.model.download

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.common.securityguard.SecurityGuardHelper
import com.mivano.databox.filecore.idl.model.StreamUrlBundle
import java.io.Serializable

class GetFileDownloadUrlResponse : Serializable {

    // Prefers the decrypted encrypt_url, caching it, and falls back to the plain url
    @JSONField(name = "url")
    var url: String? = null
        get() {
            // The cache is never reset, so changing encrypt_url after a successful read has no
            // effect.
            if (decrypted_url != null) {
                return decrypted_url
            }
            // An empty encrypt_url skips decryption entirely.
            if (encrypt_url.isNotEmpty()) {
                val rst =
                    SecurityGuardHelper.getStaticSafeDecrypt(encrypt_url)
                // Null or empty results are not cached, so each later read retries decryption.
                if (rst != null && rst.isNotEmpty()) {
                    decrypted_url = rst
                    return rst
                }
            }
            return field
        }

    private var decrypted_url: String? = null

    @JSONField(name = "expiration")
    var expiration: String? = null

    @JSONField(name = "method")
    var method: String? = null

    @JSONField(name = "punish_flag")
    var punishFlag: Int = 0

    // Prefers the decrypted encrypt_cdn_url, caching it, and falls back to the plain cdn url
    @JSONField(name = "cdn_url")
    var cdnUrl: String? = null
        get() {
            if (decrypted_cdn_url != null) {
                return decrypted_cdn_url
            }
            if (encrypt_cdn_url.isNotEmpty()) {
                val rst = SecurityGuardHelper.getStaticSafeDecrypt(
                    encrypt_cdn_url
                )
                if (rst != null && rst.isNotEmpty()) {
                    decrypted_cdn_url = rst
                    return rst
                }
            }
            return field
        }

    /**
     * This is the same one-way cache as decrypted_url, used for cdnUrl.
     */
    private var decrypted_cdn_url: String? = null

    @JSONField(name = "encrypt_cdn_url")
    var encrypt_cdn_url: String = ""

    @JSONField(name = "encrypt_url")
    var encrypt_url: String = ""

    @JSONField(name = "streams_url")
    var streamsUrl: StreamUrlBundle? = null
}
