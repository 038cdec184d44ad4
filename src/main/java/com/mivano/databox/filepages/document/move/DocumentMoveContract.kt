/*
 * Defines how the move-to-folder screen's view and presenter talk to each other. The presenter
 * receives input such as item, indicator and back touches, folder creation and the confirm action,
 * and answers queries for the current folder, mode, root folder and selected files. The view
 * carries out what the presenter decides: title, bottom action buttons, loading, empty and error
 * states, path entries, the create-folder dialog and the final result.
 */
package com.mivano.databox.filepages.document.move

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.BasePresenter
import com.mivano.common.activity.BaseView
import com.mivano.databox.filecore.idl.`object`.file.FileObject

import java.util.ArrayList

interface DocumentMoveContract {
    //所有 View 接口的定义
    interface View : BaseView<Presenter> {
        /**
         * The title is a nullable string resource, matching getTitleStringRes, which may return
         * null.
         */
        fun refreshTitle(
            isShowBackIcon: Boolean,
            navBackTitle: String,
            @StringRes title: Int?,
            moveActionParams: MoveActionParams
        )

        fun getActivity(): AppCompatActivity

        fun getRecyclerView():RecyclerView?

        fun initBottomAction(
            isVisible: Boolean,
            buttonEnableStates: DocumentMovePresenter.ButtonEnableStates,
            @StringRes sureButtonStringRes: Int
        )

        fun showToast(@StringRes stringRes: Int, vararg formatArgs: Any)

        /**
         * One of three done overloads that report the result: a list of FileObjects, one
         * FileObject, or a drive id, folder id, path name and optional folder name.
         */
        fun done(fileObjects:ArrayList<FileObject>)

        fun setAdapter(adapter: DocumentMoveAdapter)

        /**
         * Takes the same enable states and text resource as initBottomAction, but no visibility
         * flag.
         */
        fun refreshMoveActionState(buttonEnableStates: DocumentMovePresenter.ButtonEnableStates, @StringRes sureActionTextRes: Int)

        fun finish()

        fun showLoadingView()

        fun showEmptyView()

        fun showErrorView()

        fun showCreateFolderDialog(parentFileId: String)

        fun getFromActivity(): FragmentActivity?

        fun done(driveId: String, currentFolderId: String, filePathName: String, folderName: String?)

        fun done(fileObject: FileObject)

        fun addFilePath(fileObject: FileObject)

        /**
         * Both ids are nullable, so implementations must accept missing values.
         */
        fun tryInitFilePathData(currentFolderId: String?, currentDriveId:String?)
    }

    //所有 Presenter 接口的定义
    interface Presenter : BasePresenter {

        fun onWindowHasFocus()

        fun getTitleStringRes(): Int?

        fun handleBackAction(fileObject: FileObject?):Boolean

        fun setCurrentFolderId(folderId: String?)

        fun getSureButtonStringRes(): Int

        fun handleActionDone()

        fun handleItemTouchEvent(fileObject: FileObject)

        fun getAdapter(): DocumentMoveAdapter?

        fun refreshListData(forceRefresh: Boolean)

        fun getCurrentFolderId(): String

        fun handleIndicatorTouchEvent(fileObject: FileObject)

        fun handleCreateFolder()

        fun getRootFolder(): FileObject

        fun getMode(): String?

        fun getSelectFileObjectList(): ArrayList<FileObject>
    }
}
