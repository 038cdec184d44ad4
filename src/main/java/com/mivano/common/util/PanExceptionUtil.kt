/*
 * Tells whether an error has already been handled. It returns true for ClearDataException, and it
 * returns true after showing a network-error toast for a network-error PanException or when no
 * network is available. In every other case it returns false.
 */
package com.mivano.common.util

import com.mivano.common.R
import com.mivano.common.exception.ClearDataException
import com.mivano.common.exception.PanException
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.library.widgets.CustomToast

fun dispatchHttpException(throwable: Throwable): Boolean {
    if (throwable is PanException) {
        if (throwable == ClearDataException) {
            return true
        }
        if (throwable.code == PanException.CODE_NETWORK_ERROR) {
            CustomToast.showToast(R.string.empty_network_error_subtitle)
            return true
        }
    }
    if (!NetworkUtil.isNetworkAvailable()) {
        CustomToast.showToast(R.string.empty_network_error_subtitle)
        return true
    }

    return false
}
