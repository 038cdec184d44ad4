/*
 * Shares the toolbar's selected album items. Remote photo IDs are capped by the share limit and
 * resolved on the IO dispatcher, and a set local provider then overrides them. The items become
 * FileObjects and a click event is logged. Sharing then needs the launcher's accept callback and a
 * successful batch-interception dialog before startShare runs.
 */
package com.mivano.databox.photos.design.albumtab

import androidx.fragment.app.FragmentActivity
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.databox.documentsupport.batch.BatchAction
import com.mivano.databox.documentsupport.batch.BatchInterceptionHelper
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.spm.buildExtras
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.share.launch.ShareLaunchManager
import com.mivano.databox.share.launch.ShareSupportManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AlbumBottomToolbar.shareFiles() {
    var selectedItems: List<AlbumItemInterface>? = if (getRemoteSelectedItems != null) {
        val photoIds: List<String> = getRemoteSelectedItems?.invoke() ?: emptyList()
        // A selection larger than supportMaxSize only shows a toast naming the limit, and returns
        // before any lookup.
        if (photoIds.size > ShareSupportManager.supportMaxSize) {
            CustomToast.showToast(activity.getString(R.string.batch_interceptor_abort_content,
                "分享", ShareSupportManager.supportMaxSize))
            return
        }
        withContext(Dispatchers.IO) {
            AlbumDataSourceManager.getRemoteItemsByIds(photoIds)
        }
    } else {
        // With no remote provider, the list stays null until the local provider below fills it.
        null
    }
    // Locally selected items replace the remote ones whenever a provider is set
    if (getSelectedItems != null) {
        // Remote items fetched above are dropped here, and a null result from invoke counts as an
        // empty selection.
        selectedItems = getSelectedItems?.invoke()
    }
    // A null or empty list shows the no-selection toast and stops before logging or sharing.
    if (CollectionUtil.isEmpty(selectedItems)) {
        CustomToast.showToast(R.string.yp_document_no_select_file)
        return
    }

    val shareList = selectedItems?.map {
        it.toFileObject()
    }
    shareList?.let {
        SpmUtil.click("Button-click_share", shareList.buildExtras())
        // The click is already logged, but an activity that is not a FragmentActivity ends the
        // share here.
        if (activity !is FragmentActivity) {
            return
        }
        val shareType = ShareType.PRIVACY
        ShareLaunchManager.tryShareAction(
            activity as FragmentActivity, shareList, shareType,
            object : ShareLaunchManager.SimpleShareActionCallback<List<FileObject>>() {
                override fun onAccept(
                    result: List<FileObject>,
                    launchShareType: ShareType
                ) {
                    // This runs only after the launcher accepts. The dialog's success value is
                    // passed to startShare together with the share type the launcher reported.
                    BatchInterceptionHelper.fireBatchInterceptionDialog(
                            activity,
                            BatchAction.SHARE,
                            result
                        )
                        .doOnSuccess {
                            startShare(it, launchShareType)
                        }
                        .subscribe()
                }
            }
        )
    }
}
