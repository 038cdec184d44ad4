/*
 * Implements the module-facing search interface by passing each call straight on. The search
 * dialog goes to SearchBottomSheetDialogFragment, and file search goes to SearchRequestManager,
 * which returns an RxJava Single.
 */
package com.mivano.databox.searchpages

import androidx.fragment.app.FragmentActivity
import com.mivano.databox.exchanger.moduleinterface.SearchPageModuleApi
import com.mivano.databox.filecore.idl.model.FileModel
import io.reactivex.Single

/**
 * desc: 组件化搜索api
 *
 */
class SearchPageModuleApiImpl : SearchPageModuleApi {

    override fun openSearchDialogInActivity(
        activity: FragmentActivity,
        queryText: String?,
        appName: String?,
        targetAppId: Int?,
        parentFileId: String?
    ) {
        // Nullable arguments are forwarded unchanged, so any handling of missing values happens in
        // the dialog fragment.
        SearchBottomSheetDialogFragment.openSearchDialogInActivity(activity, queryText, appName, targetAppId, parentFileId)
    }

    override fun searchFilesSingle(parentFileId: String, driveId: String?, keywords: List<String>?): Single<List<FileModel>> {
        return SearchRequestManager.searchFilesSingle(parentFileId, driveId, keywords)
    }

}
