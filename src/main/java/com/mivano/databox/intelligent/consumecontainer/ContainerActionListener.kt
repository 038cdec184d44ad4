/*
 * Callbacks for opening the upload dialog and toggling swipe input, which does nothing by default.
 */
package com.mivano.databox.intelligent.consumecontainer

interface ContainerActionListener {
    /**
     * 打开文件上传弹框
     * */
    fun openFileUploadDialog()
    /**
     * 是否可以用输入框向左或向右滑动
     * */
    fun setUserInputEnabled(enabled: Boolean) {
    }
}
