package com.mivano.common.activity

import android.content.Intent
import android.view.View

/**
 * 首页宿主Fragment，具体功能由子类实现
 */
abstract class HomeHostFragment : SpmManualFragment() {

    /**
     * 处理传入的Intent，由子类实现
     */
    open fun handleIntent(intent: Intent) {}

    /**
     * 处理更多按钮点击，由子类实现
     */
    open fun onClickMore(view: View) {}

}
