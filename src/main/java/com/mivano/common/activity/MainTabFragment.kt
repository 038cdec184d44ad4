package com.mivano.common.activity

/**
 * 主Tab页Fragment，具体功能由子类实现
 */
abstract class MainTabFragment : HomeHostFragment() {

    /**
     * 处理上传按钮点击
     * @return true 已处理
     */
    open fun handleClickUpload(): Boolean {
        // With the default false, the caller handles the upload click itself.
        return false
    }

    /**
     * Tab是否支持扫一扫
     * @return true 支持
     */
    open fun supportHandleClickScan(): Boolean {
        return false
    }

    /**
     * Tab被重复选中时回调
     */
    open fun onTabReselected() {}

    /**
     * This is null unless a subclass overrides it.
     */
    open val uploadBarVisibleType: String?
        get() = null

}
