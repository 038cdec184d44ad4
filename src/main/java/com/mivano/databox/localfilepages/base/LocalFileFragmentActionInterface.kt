/*
 * Defines what a local file fragment offers its host: selected paths, select-all and selection
 * exit, title updates, upload data and back handling.
 */
package com.mivano.databox.localfilepages.base

interface LocalFileFragmentActionInterface {

    /**
     * 获取选中的数据文件路径
     */
    fun getSelectPaths(): MutableList<String>

    /**
     * 设置全选状态
     */
    fun changeSelectAll(isSelectAll: Boolean) {}

    /**
     * 退出选中状态
     */
    fun quitSelectState() {}

    /**
     * 更新标题
     */
    fun updateTitle(selectedCount: Int, isSelectAll: Boolean)

    /**
     * 用作上传的数据，默认没有
     */
    fun uploadData(): ArrayList<String>? {
        // Implementers that do not override this provide no upload data, so callers must handle
        // null.
        return null
    }

    /**
     * 处理返回键
     */
    fun handleBack(): Boolean

}
