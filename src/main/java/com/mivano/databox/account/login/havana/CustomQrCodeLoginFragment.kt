/*
 * Replaces the layout of the SDK's QR-code login screen and lets a lazily built CustomLoginControl
 * add to the views after the SDK's own setup. Each method first offers its call to the ISurgeon
 * instance through InstrumentAPI.support and skips its own body when that key is supported.
 */
package com.mivano.databox.account.login.havana

import android.view.View
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.account.R
import com.taobao.login4android.qrcode.QrcodeLoginFragment

class CustomQrCodeLoginFragment : QrcodeLoginFragment() {

    companion object {
        @JvmStatic
        private var `$surgeonFlag`: ISurgeon? = null
    }

    /**
     * This fragment implements no protocol-dialog listener, so the control is built from the
     * fragment alone, on the first read of customLoginControl.
     */
    private val customLoginControlLazy = lazy {
        if (InstrumentAPI.support(`$surgeonFlag`, "1937492051")) {
            `$surgeonFlag`!!.`surgeon$dispatch`(
                "1937492051",
                arrayOf<Any>(this@CustomQrCodeLoginFragment)
            ) as CustomLoginControl
        } else {
            CustomLoginControl(this)
        }
    }

    private val customLoginControl: CustomLoginControl
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "1582730589")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`(
                    "1582730589",
                    arrayOf<Any>(this@CustomQrCodeLoginFragment)
                ) as CustomLoginControl
            }
            // Without a supported dispatch, every read returns the same lazily built control.
            return customLoginControlLazy.value
        }

    override fun getLayoutContent(): Int {
        if (InstrumentAPI.support(`$surgeonFlag`, "1493057886")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`(
                "1493057886", arrayOf<Any>(
                    this@CustomQrCodeLoginFragment
                )
            ) as Int
        }
        return R.layout.activity_sdk_custom_qr_code_login
    }

    override fun initViews(view: View) {
        if (InstrumentAPI.support(`$surgeonFlag`, "1465797706")) {
            `$surgeonFlag`!!.`surgeon$dispatch`(
                "1465797706", arrayOf(
                    this@CustomQrCodeLoginFragment,
                    view
                )
            )
            return
        }
        // The control's setup runs after the SDK's own, on the same inflated view.
        super.initViews(view)

        customLoginControl.initViews(view)
    }

}
