/*
 * Holds the one process-wide set of selection parameters that the move helpers read. Callers set,
 * replace or clear the parameters. Changing the mode makes a copy and swaps it in.
 */
package com.mivano.databox.documentsupport.util.move

import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum

object BaseSelectFileParamDataCenter {
    /**
     * Exposed as a plain static field for Java callers, bypassing the accessor methods.
     */
    @JvmField
    var mSelectFileParams: BaseSelectFileParams? = null

    fun updateSelectFileParams(params: BaseSelectFileParams){
        mSelectFileParams = params
    }

    fun getSelectFileParams() : BaseSelectFileParams? = mSelectFileParams

    fun getSelectMode() :BaseSelectModeEnum? = getSelectFileParams()?.selectMode

    fun clearSelectFileParams(){
        mSelectFileParams = null
    }

    /**
     * 更新选择模式
     */
    fun updateSelectMode(mode: BaseSelectModeEnum) {
        val selectFileParams = getSelectFileParams() ?: return // 当前的选择参数为空时,不做更新
        // Copying keeps every other parameter. Anyone still holding the old object will not see
        // the new mode.
        val newParams = selectFileParams.copy(selectMode = mode)
        updateSelectFileParams(newParams)
    }
}
