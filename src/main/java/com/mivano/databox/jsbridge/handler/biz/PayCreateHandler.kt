/*
 * Starts a payment requested by a web page and picks one of three routes by the prefix of its URL.
 * An SDK sign URL goes through an OpenAuthTask deduction signing, and an app-launch scheme is
 * handed to BridgeController.onIntercept; both answer the page as soon as they finish. Any other
 * URL is opened with BridgeWebHelper under REQUEST_ALI_PAY_CREATE, and its outcome comes back
 * later as an H5PayResultModel on the RxBus, which the subscription made in init turns into the
 * page response. The companion fields hold the current order's id, body and amount so that start
 * and result tracking report the same order.
 */
package com.mivano.databox.jsbridge.handler.biz

import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.mivano.common.log.TraceUtil
import com.mivano.common.util.AppInfoUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.common.util.rx.Subscriber
import com.mivano.databox.R
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.jsbridge.request.CreatePayRequest
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.spm.payLinkEvent
import com.mivano.databox.spm.payLinkSpm
import com.mivano.databox.webview.jsbridge.BridgeController
import com.mivano.databox.webview.jsbridge.BridgeWebHelper
import com.alipay.sdk.app.OpenAuthTask
import com.alipay.sdk.util.H5PayResultModel
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

import io.reactivex.android.schedulers.AndroidSchedulers

class PayCreateHandler : BridgeHandler {

	companion object {
		const val REQUEST_ALI_PAY_CREATE = 1001
		const val CODE_ALI_PAY_SUCCESS = "9000"
		const val CODE_ALI_PAY_AUTOMATIC_RENEWAL_FAILED = "4001"
		const val ALI_PAY_SDK = "alipays://sdk"

		/**
		 * These live in the companion, so all instances share them; handler writes them and both
		 * result paths read them, for tracking only.
		 */
		var orderBody: String? = null
		var orderTotalAmount: String? = null
		var orderRequestId: String? = null

		/**
		 * A result code missing from this map gives a null message in the response sent to the
		 * page.
		 */
		val messageMap = mutableMapOf(
			"9000" to "支付成功", "8000" to "正在处理中,请稍等", "4000" to "支付失败",
			"4001" to "唤起支付宝失败", "5000" to "你操作太快，请重试", "6001" to "支付被取消",
			"6002" to "网络出错啦，请重试"
		)
	}

	/**
	 * Each handler call overwrites this, so a later RxBus result answers only the most recent
	 * caller.
	 */
	var callbackFunc: NativeCallFunction? = null

	init {
		RxBusUtil.listen(H5PayResultModel::class.java)
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext {
				// A null code becomes empty, which fails the success check and has no map entry,
				// so the page gets success false with a null message.
				val resultCode = it.resultCode ?: ""
				val response = BridgeResponse(
					data = mapOf(
						"success" to (resultCode == CODE_ALI_PAY_SUCCESS),
						"message" to messageMap[resultCode]
					)
				)
				if (resultCode == CODE_ALI_PAY_SUCCESS) {
					// A successful payment triggers a refetch of the personal info before the page
					// is answered.
					AccountModuleApi.getInstance().fetchPersonalInfo()
					payLinkSpm("Button-consume", orderRequestId, orderBody, orderTotalAmount, "success")
				} else {
					payLinkSpm("Button-consume", orderRequestId, orderBody, orderTotalAmount, "failure", "${resultCode}_${messageMap[resultCode]}")
					payLinkEvent("Event-payment_error", orderRequestId, "failure", "${resultCode}_${messageMap[resultCode]}")
				}
				callbackFunc?.onCallBack(response)
			}.subscribe(Subscriber.create())
	}


	override fun handler(handleName: String?, data: String?, pageUrl: String?, callbackFunc: NativeCallFunction?) {
		// With null data nothing is tracked and no callback is made.
		if (data == null) return
		this.callbackFunc = callbackFunc
		// The user id and the current millis are joined by an underscore, so user "42" at millis
		// 1000 gives "42_1000", and a null user id gives "_1000".
		orderRequestId = "${AppInfoUtil.getUserId() ?: ""}_${System.currentTimeMillis()}"
		try {
			val createPayRequest = FastJsonProxy.parseObject(data, CreatePayRequest::class.java)
			val payUrl = createPayRequest.aliPayUrl ?: ""
			// With no FragmentActivity in front, this returns without any callback, although the
			// request id has already been replaced.
			val fragmentActivity = AppContext.getInstance()?.currentActiveActivity as? FragmentActivity ?: return
			if (payUrl.startsWith(ALI_PAY_SDK)) {
				autoRenewal(fragmentActivity, payUrl, callbackFunc)
			} else if (payUrl.startsWith("alipays://platformapi/startapp")) {
				executeAlipayScheme(fragmentActivity, payUrl, callbackFunc)
			} else {
				// Body and amount are read only on this route, from the JSON in the biz_content
				// query parameter. The other routes track whatever values are still stored.
				val biz_content = Uri.parse(payUrl).getQueryParameter("biz_content")
				if (!biz_content.isNullOrEmpty()) {
					val js = FastJsonProxy.parseObject(biz_content)
					orderBody = js?.getString("body")
					orderTotalAmount = js?.getString("total_amount")
				}
				BridgeWebHelper.launchUrl(fragmentActivity, payUrl, requestCode = REQUEST_ALI_PAY_CREATE)
			}
			payLinkSpm("Button-order", orderRequestId, orderBody, orderTotalAmount, "start")
		} catch (e: Exception) {
			// A failure to parse or launch is tracked, and the page gets success false with the
			// message for "4000".
			payLinkSpm("Button-order", orderRequestId, status = "failure", error = "${e.cause}_${e.message}")
			payLinkEvent("Event-payment_error", orderRequestId, "failure", "${e.cause}_${e.message}")
			TraceUtil.error("PayCreateHandler", "parseObject", e)
			callbackFunc?.onCallBack(BridgeResponse(data = mapOf("success" to false, "message" to messageMap["4000"])))
		}
	}

	fun executeAlipayScheme(
		activity: FragmentActivity,
		payUrl: String,
		callbackFunc: NativeCallFunction?
	) {
		// The code reflects only whether the scheme was intercepted, not whether a payment
		// completed. It is reported straight away.
		val code = if (BridgeController.onIntercept(activity, payUrl)) CODE_ALI_PAY_SUCCESS else CODE_ALI_PAY_AUTOMATIC_RENEWAL_FAILED
		val response = BridgeResponse(
			data = mapOf(
				"success" to (code == CODE_ALI_PAY_SUCCESS),
				"message" to messageMap[code]
			)
		)
		callbackFunc?.onCallBack(response)
	}

	fun autoRenewal(
		activity: FragmentActivity,
		payUrl: String,
		callbackFunc: NativeCallFunction?
	) {
		val signParams = hashMapOf("sign_params" to payUrl.substringAfter("$ALI_PAY_SDK?"))
		OpenAuthTask(activity).execute(
			"smartdrivepay",
			OpenAuthTask.BizType.Deduct,
			signParams,
			{ resultCode, memo, result ->
				val responseString = result?.get("alipay_user_agreement_page_sign_response") as? String
				// These start empty, so a missing or empty sign response falls through to the
				// failure branch.
				var code: String = ""
				var status: String = ""
				var subMsg: String = ""
				if (!responseString.isNullOrEmpty()) {
					val jsonObject = FastJsonProxy.parseObject(responseString)
					code = jsonObject?.get("code") as? String ?: ""
					status = jsonObject?.get("status") as? String ?: ""
					subMsg = jsonObject?.get("sub_msg") as? String ?: ""
				}
				// Success needs both code "10000" and status "NORMAL". Any other pair is reported
				// as a failure carrying the raw result.
				val response = if (code == "10000" && status == "NORMAL") {
					payLinkSpm("Button-consume", orderRequestId, status = "success")
					BridgeResponse(
						data = mapOf(
							"success" to true,
							"message" to activity.getString(R.string.business_sign_success)
						)
					)
				} else {
					payLinkSpm("Button-consume", orderRequestId, status = "failure", error = "${resultCode}_${result}")
					payLinkEvent("Event-payment_error", orderRequestId, "failure", "${resultCode}_${result}")
					// The sub_msg value is appended after a space. When it is empty, the message
					// keeps a trailing space.
					BridgeResponse(
						data = mapOf(
							"success" to false,
							"message" to "${activity.getString(R.string.business_sign_failure)} $subMsg"
						)
					)
				}
				callbackFunc?.onCallBack(response)
			}, true
		)
	}
}
