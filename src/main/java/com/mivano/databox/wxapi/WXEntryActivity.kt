/*
 * Receives callbacks from the WeChat SDK and closes itself after handling each one. onCreate
 * builds the SDK API and hands it the launching intent, and the SDK calls back onReq or onResp on
 * this activity. onReq turns a message's ext string into a URI and opens NavigationHandlerActivity
 * with it. onResp sends each auth result to WechatAuthRespHandler as either a code or a failure.
 * Orientation requests are blocked on API 26 for translucent or floating windows.
 */
package com.mivano.databox.wxapi

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.ali.user.open.oauth.wechat.WechatAuthRespHandler
import com.mivano.common.activity.fixOrientation
import com.mivano.common.activity.isTranslucentOrFloating
import com.mivano.common.log.TraceUtil
import com.mivano.common.securityguard.SecurityGuardHelper
import com.mivano.databox.navigation.NavigationHandlerActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        const val TAG = "[WXEntryActivity]"
    }

    /**
     * Android 8.0 throws when a translucent or floating activity asks for a fixed orientation. So
     * on API 26 such a window goes through fixOrientation before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation()
        }
        super.onCreate(savedInstanceState)
        // The app id is read from SecurityGuardHelper extra data under "wx_app_id". handleIntent
        // parses the launching intent and dispatches it to onReq or onResp.
        val api = WXAPIFactory.createWXAPI(this, SecurityGuardHelper.getExtraData("wx_app_id"))
        api.handleIntent(intent, this)
    }

    /**
     * This uses the same API 26 translucent check as onCreate. A matching request is dropped and
     * never reaches the platform.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    override fun onReq(req: BaseReq?) {
        // Only show-message requests carry a jump target. Every other request type falls straight
        // through to finish.
        if (req?.type == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX
            && req is ShowMessageFromWX.Req
        ) {
            val extString = req.message?.messageExt // 从微信 message 的 ext 来跳转
            // Without ext nothing is started; either way this activity is finished below.
            if (extString != null) {
                val intent = Intent(this, NavigationHandlerActivity::class.java)
                intent.data = Uri.parse(extString)
                // After this swap, getIntent returns the navigation intent instead of the one
                // WeChat delivered.
                this.intent = intent
                startActivity(this.intent)
            }
        }
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        when (resp?.errCode) {
            ErrCode.ERR_OK -> {
                TraceUtil.trace(TAG, "onResp OK")
                // An OK response that is not a SendAuth.Resp is still reported as a failure.
                if (resp is SendAuth.Resp) {
                    val code = resp.code
                    // Only the presence of the code is traced, never its value. A null code is
                    // still passed on.
                    TraceUtil.trace(TAG, "onResp code received = ${code != null}")
                    WechatAuthRespHandler.getInstance().handleWechatAuthCode(code)
                } else {
                    WechatAuthRespHandler.getInstance().handleWechatFail()
                }
            }
            ErrCode.ERR_USER_CANCEL -> {
                TraceUtil.trace(TAG, "onResp ERR_USER_CANCEL")
                WechatAuthRespHandler.getInstance().handleWechatFail()
            }
            ErrCode.ERR_AUTH_DENIED -> {
                TraceUtil.trace(TAG, "onResp ERR_AUTH_DENIED")
                WechatAuthRespHandler.getInstance().handleWechatFail()
            }
            else -> {
                // A null resp also lands here, because resp?.errCode is then null and matches no
                // case.
                TraceUtil.trace(TAG, "onResp default errCode ${resp?.errCode}")
                WechatAuthRespHandler.getInstance().handleWechatFail()
            }
        }
        // Every response closes this activity, including unknown error codes, which are
        // reported as failures.
        finish()
    }
}
