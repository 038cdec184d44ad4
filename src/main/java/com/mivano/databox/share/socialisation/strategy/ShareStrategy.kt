/*
 * Base for share strategies that keeps the host activity; subclasses override onShareText, and the
 * default only shows a not-supported toast.
 */
package com.mivano.databox.share.socialisation.strategy

import androidx.appcompat.app.AppCompatActivity
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.share.R

/**
 * 统一的分享逻辑抽象
 */
abstract class ShareStrategy(mActivity: AppCompatActivity) {


    val mActivity:AppCompatActivity = mActivity

    /**
     * 当调用分享面板UI分享一段文本时
     */
    open fun onShareText(shareContent: String) {
        CustomToast.showToast(R.string.system_operation_not_support)
    }
}
