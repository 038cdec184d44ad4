package com.mivano.databox.community.share.receive.base

import com.mivano.common.util.Callback

/**
 * Callback with empty default handling for exceptions and progress.
 */
abstract class BaseCallback<T>: Callback<T> {

	/**
	 * Errors are dropped unless a subclass overrides this.
	 */
	override fun onException(code: String?, msg: String?) {
	}

	/**
	 * Progress updates are ignored by default.
	 */
	override fun onProgress(data: T?, progress: Int) {
	}

}
