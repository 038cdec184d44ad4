package com.mivano.databox.exchanger.moduleinterface

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.HomeHostFragment
import com.mivano.databox.exchanger.core.IModuleApi
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.notesearch.NoteSearchRequest
import com.mivano.databox.exchanger.moduleinterface.notesearch.NoteSearchResponse
import com.mivano.databox.exchanger.moduleinterface.notevideo.IEditNoteController
import com.mivano.databox.exchanger.moduleinterface.notevideo.NoteOperateVideoListener
import com.mivano.databox.filecore.idl.`object`.NoteObject

/**
 * Several members allow absent values: buildNoteListFragment may return null, and isRecycleBin is
 * a nullable Boolean that defaults to false, so callers must handle both.
 */
interface NoteModuleApi : IModuleApi {

    companion object {

        /**

         * Kotlin callers read the instance as a property; Java keeps getInstance().

         */

        @get:JvmName("instance")

        val instance: NoteModuleApi?

            get() = getInstance()

        @JvmStatic
        fun getInstance(): NoteModuleApi? {
            // The lookup is nullable; callers must handle null before building or launching note
            // pages.
            return ModuleApiFactory.get(NoteModuleApi::class.java)
        }
    }

    /**
     * 构建笔记页面
     */
    fun buildNoteListFragment(): HomeHostFragment?

    /**
     * 启动编辑笔记页面
     * @param activity 上下文
     * @param noteObject 视频笔记对象
     * @param isRecycleBin 是否在回收站中启动
     */
    fun launchEditNoteActivity(
        activity: FragmentActivity,
        noteObject: NoteObject,
        isRecycleBin: Boolean? = false
    )

    /**
     * 构建笔记
     * @param context 上下文
     * @param clipboardPlainText 剪贴板文本
     */
    fun showBuildNoteCheckDialog(context: Context, clipboardPlainText: String)


    /**
     * 视频笔记编辑控制器
     * @param activity 容器
     * @param noteVideoListener 视频操作监听
     */
    fun videoNoteEdit(
        activity: BaseActivity,
        noteVideoListener: NoteOperateVideoListener?,
    ): IEditNoteController

    /**
     * 获取视频笔记开关
     * true:启用
     * false:不启用
     */
    fun getNoteModuleEnable():Boolean


    /**
     * 搜索笔记列表
     */
    suspend fun searchNoteList(noteRequest: NoteSearchRequest): Result<NoteSearchResponse>

}
