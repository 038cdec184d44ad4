/*
 * Declares what a module offers for recognising mini-program QR code links, checking whether a
 * mini-program may run, and starting text scanning. Callers get the implementation from
 * ModuleApiFactory, keyed by this interface's class, and must handle a null result.
 */
package com.mivano.databox.exchanger.moduleinterface

import android.content.Context
import com.mivano.databox.exchanger.core.IModuleApi
import com.mivano.databox.exchanger.core.ModuleApiFactory

interface PhaModuleApi : IModuleApi {

    companion object{

        /**

         * Kotlin callers read the instance as a property; Java keeps getInstance().

         */

        @get:JvmName("instance")

        val instance: PhaModuleApi?

            get() = getInstance()

        /**
         * The instance property above calls this on every read, so each read repeats the factory
         * lookup; nothing here caches it.
         */
        @JvmStatic
        fun getInstance(): PhaModuleApi? {
            return ModuleApiFactory.get(PhaModuleApi::class.java)
        }

        /**
         * 小程序host支付宝的二维码的链接地址
         */
        const val TINY_APP_QR_CODE_HOST = "qr.alipay.com"

        /**
         * 小程序host，独立于支付宝的二维码的 URL 邀请地址
         */
        const val TINY_ALIPAY_QR_CODE_HOST = "smartdrive://platformapi/startapp"
    }

    fun isTinyAppQrCodeUri(url: String) : Boolean

    fun checkTinyAppEnable(appId: String?): Boolean

    fun enableScanText(): Boolean

    /**
     * Both ids default to null, so Kotlin callers may start scanning with only a context.
     */
    fun openScanText(context: Context?,driveId:String? = null, fileId: String? = null)
}
