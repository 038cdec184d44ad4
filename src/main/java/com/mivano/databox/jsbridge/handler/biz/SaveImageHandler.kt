/*
 * Saves an image that the web page sends as content and reports the outcome only with a toast. It
 * never calls the page callback.
 */
package com.mivano.databox.jsbridge.handler.biz

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.R
import com.mivano.databox.jsbridge.request.SaveImageRequest
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.share.util.Base64Util
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

/**
 * 保存图片
 */
class SaveImageHandler : BridgeHandler {
	override fun handler(
		handlerName: String?,
		requestData: String?,
		pageUrl: String?,
		callBackFunction: NativeCallFunction?
	) {
		// Without an AppCompatActivity in front, nothing is parsed and no toast appears.
		val activity = AppContext.getInstance()?.currentActiveActivity as? AppCompatActivity ?: return

		val content = FastJsonProxy.parseObject(requestData, SaveImageRequest::class.java)?.content
		if (content.isNullOrEmpty()) {
			CustomToast.showToast(R.string.web_action_save_image_failed)
		} else {
			// The save runs in the activity's lifecycle scope and starts once the activity is at
			// least created.
			activity.lifecycleScope.launchWhenCreated {
				// A null store path ends the coroutine with no toast at all.
				val storePath = Base64Util.makeSurePermissionSaveImage(activity, content) ?: return@launchWhenCreated
				CustomToast.showToast(activity.getString(R.string.web_action_save_image_success_with_path, storePath))
			}
		}

	}
}
