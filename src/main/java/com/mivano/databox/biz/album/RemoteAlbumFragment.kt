/*
 * Shows cloud-only album items, opens a preview when an item is tapped, and drives a popup toolbar
 * with download and delete actions while items are selected. Album data and selection state come
 * from two view models scoped to the host activity. Download first requests a permission, and the
 * result comes back in onResult. Delete passes the selection through BatchInterceptionHelper, then
 * a confirmation dialog, then an ApiClient call whose outcome DeleteResultListener reports. Both
 * paths turn select mode off afterwards, and onSelectModeChanged dismisses the toolbar when select
 * mode ends.
 */
package com.mivano.databox.biz.album

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.R
import com.mivano.databox.biz.album.viewmodel.RemoteAlbumDataViewModel
import com.mivano.databox.biz.album.viewmodel.RemoteAlbumInteractionViewModel
import com.mivano.databox.biz.batch.BatchAction
import com.mivano.databox.biz.batch.BatchInterceptionHelper
import com.mivano.databox.biz.preview.album.AlbumPreviewActivity
import com.mivano.databox.biz.preview.`object`.FileSource
import com.mivano.databox.idl.AbstractApiEventListener
import com.mivano.databox.idl.model.FileModel
import com.mivano.databox.permission.PermissionDialogFragment
import com.mivano.databox.widgets.ToolbarPopupWindow
import com.mivano.databox.widgets.ToolbarPopupWindow.ToolbarItem
import java.util.Collections
import unnamed.AlbumBackupManager
import unnamed.AlbumDataSourceManager
import unnamed.AlbumItem
import unnamed.AlbumItemComparators
import unnamed.ApiClient
import unnamed.AnalyticsTracker
import unnamed.DensityUtil
import unnamed.FileData
import unnamed.ListUtil
import unnamed.Logger
import unnamed.PermissionUtil
import unnamed.PreviewData
import unnamed.PreviewItem2
import unnamed.ResourceUtil
import unnamed.ToastUtil

/**
 * 远端相册Fragment
 */
class RemoteAlbumFragment : AbstractAlbumFragment(), PermissionDialogFragment.PermissionResultListener {

    /**
     * Built in onViewCreated from the view's context and reused for every selection change, so it
     * must not be touched before the view exists.
     */
    private lateinit var mToolbarPopupWindow: ToolbarPopupWindow
    private lateinit var mEmptyView: View

    /**
     * activityViewModels scopes both view models to the host activity, so other fragments of that
     * activity get the same instances.
     */
    private val remoteAlbumDataViewModel: RemoteAlbumDataViewModel by activityViewModels()
    private val remoteInteractionDataViewModel: RemoteAlbumInteractionViewModel by activityViewModels()

    override fun getDataViewModel(): RemoteAlbumDataViewModel {
        return remoteAlbumDataViewModel
    }

    override fun getInteractionViewModel(): RemoteAlbumInteractionViewModel {
        return remoteInteractionDataViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_layout_remote_album, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mToolbarPopupWindow = ToolbarPopupWindow(view.context)
        mEmptyView = view.findViewById(R.id.layout_empty)
        // Tags the adapter's data source as cloud-only, matching the ALBUM_CLOUD source given to
        // the preview.
        adapter.setDataFrom(AlbumDataFrom.CLOUD_ONLY)
    }

    /**
     * Builds a preview list of the non-folder items in default order and points currentIndex at
     * the tapped item. For example, sorted items [folder, A, B] with B tapped give preview items
     * [A, B] and currentIndex 1.
     */
    override fun onItemClick(item: AlbumItem, position: Int) {
        trackClick("page_albumfile_detail")
        val items = remoteAlbumDataViewModel.items
        if (items.isNullOrEmpty()) {
            return
        }
        // Sorting comes before indexing, so the counted positions match the order the preview
        // shows.
        Collections.sort(items, AlbumItemComparators.defaultOrder())
        val previewData = PreviewData()
        previewData.id = System.currentTimeMillis().toString()
        previewData.items = ArrayList()
        previewData.source = FileSource.ALBUM_CLOUD
        var index = 0
        for (albumItem in items) {
            if (albumItem.isFolder()) {
                continue
            }
            previewData.items.add(PreviewItem2(albumItem))
            // currentIndex is set only while it is still negative, so if several items compare
            // equal, the first one wins.
            if (previewData.currentIndex < 0 && albumItem == item) {
                previewData.currentIndex = index
            }
            // Incremented only for non-folder items, so index stays equal to the item's position
            // in previewData.items.
            index++
        }
        AlbumPreviewActivity.start(activity, previewData)
    }

    /**
     * Rebuilds the toolbar on every selection change. An empty selection dismisses the popup
     * instead.
     */
    override fun onSelectionChanged(selectedItems: List<AlbumItem>, isSelectAll: Boolean) {
        if (!isAdded) return
        if (ListUtil.isNotEmpty(selectedItems)) {
            // Download is enabled when at least one selected item is not downloaded yet. Otherwise
            // the listener is null and the entry is drawn in the tertiary color.
            var downloaded = false
            for (item in selectedItems) {
                if (!item.isDownloaded) {
                    downloaded = true
                    break
                }
            }
            val toolbarItems: MutableList<ToolbarItem> = ArrayList()
            val itemDownload = ToolbarItem()
                .setTitle(ResourceUtil.getString(R.string.ArrowDownCircle))
                .setIconColor(ResourceUtil.getColor(if (downloaded) R.color.ui_context_primary else R.color.ui_context_tertiary))
                .setTextColor(ResourceUtil.getColor(if (downloaded) R.color.ui_context_primary else R.color.ui_context_tertiary))
                .setLabel(ResourceUtil.getString(if (downloaded) R.string.album_action_download else R.string.album_action_downloaded))
            itemDownload.setClickListener(if (!downloaded) null else View.OnClickListener {
                AnalyticsTracker.track("Button-click_multiple_download")
                // The permission result returns through onResult with this request code.
                PermissionUtil.requestPermission(this@RemoteAlbumFragment, REQUEST_DOWNLOAD)
            })
            val itemDelete = ToolbarItem()
                .setTitle(ResourceUtil.getString(R.string.Trash))
                .setIconColor(ResourceUtil.getColor(R.color.ui_red_primary))
                .setTextColor(ResourceUtil.getColor(R.color.ui_red_primary))
                .setLabel(ResourceUtil.getString(R.string.album_action_delete))
            itemDelete.setClickListener(View.OnClickListener {
                AnalyticsTracker.track("Button-click_multiple_delete")
                // Reads the selection from the AlbumDataSourceManager singleton at click time, not
                // from the selectedItems captured when the toolbar was built.
                val dataSourceManager = AlbumDataSourceManager.getInstance()
                val selectItemList = dataSourceManager.selectedItems
                if (ListUtil.isEmpty(selectItemList)) {
                    ToastUtil.showToast(R.string.yp_document_no_select_file)
                    return@OnClickListener
                }
                // subscribe only registers the callback and execute starts the check. startDelete
                // receives whatever list the helper passes on, not the raw selection.
                BatchInterceptionHelper.intercept(requireActivity(), BatchAction.DELETE, selectItemList)
                    .subscribe { interceptedItems: List<AlbumItem>? -> startDelete(interceptedItems) }
                    .execute()
            })
            toolbarItems.add(itemDownload)
            toolbarItems.add(itemDelete)
            updateToolbarItems(toolbarItems)
        } else {
            updateToolbarItems(null)
        }
    }

    /**
     * Only leaving select mode dismisses the popup. Entering it waits for onSelectionChanged to
     * supply items.
     */
    override fun onSelectModeChanged(inSelectMode: Boolean) {
        if (!isAdded) return
        if (!inSelectMode) {
            mToolbarPopupWindow.dismiss()
        }
    }

    /**
     * A null or empty list dismisses the popup. Showing is skipped when DensityUtil reports the
     * activity as invalid.
     */
    private fun updateToolbarItems(items: List<ToolbarItem>?) {
        if (items == null || items.isEmpty()) {
            mToolbarPopupWindow.dismiss()
            return
        }
        if (!DensityUtil.isActivityValid(activity)) return
        mToolbarPopupWindow.show(activity, items)
    }

    /**
     * Acts only on this fragment's download request when permission is granted. Otherwise select
     * mode stays on.
     */
    override fun onResult(requestCode: Int, permissions: Array<String>?, grantResult: Int) {
        if (REQUEST_DOWNLOAD == requestCode && grantResult == PackageManager.PERMISSION_GRANTED) {
            remoteAlbumDataViewModel.downloadSelectedFiles()
            interactionViewModel.setInSelectMode(false)
        }
    }

    /**
     * Items without a fileObject are dropped from the id list, but the dialog is still shown. If
     * no ids remain, deleteRemoteFiles returns without a call. Both buttons turn select mode off.
     */
    private fun startDelete(interceptedItems: List<AlbumItem>?) {
        if (interceptedItems == null) return
        val remoteFileIds: MutableList<String> = ArrayList()
        for (item in interceptedItems) {
            if (item.fileObject != null) {
                remoteFileIds.add(item.fileObject!!.fileId)
            }
        }
        val dialog = MaterialDialog(requireContext())
        dialog.title(R.string.album_delete_double_confirm_title_remote)
        dialog.message(R.string.document_recycle_bin_content) { lineSpacing(1.2f) }
        dialog.positiveButton(R.string.album_delete_double_confirm_btn_confirm, null) {
            AnalyticsTracker.track("Button-delete_confirm_delete")
            deleteRemoteFiles(remoteFileIds)
            interactionViewModel.setInSelectMode(false)
        }
        dialog.negativeButton(R.string.album_delete_double_confirm_btn_cancel, null) {
            interactionViewModel.setInSelectMode(false)
        }
        dialog.show()
    }

    /**
     * Wraps each id in a FileData with the backup folder id and the fixed values "image/jpeg" and
     * "file". For example, ids [a, b] give two FileData entries that share the same folder id, and
     * they are sent in one deleteFiles call.
     */
    private fun deleteRemoteFiles(fileIds: List<String>) {
        if (ListUtil.isEmpty(fileIds)) return
        val files: MutableList<FileData> = ArrayList()
        val albumBackupManager = AlbumBackupManager.getInstance()
        val saveFolderId = albumBackupManager.backupFolderId
        for (fileId in fileIds) {
            val fileData = FileData(saveFolderId, fileId, "image/jpeg", "file")
            files.add(fileData)
        }
        val apiClient = ApiClient.getInstance()
        apiClient.deleteFiles(files, DeleteResultListener())
    }

    /**
     * true hides the list and shows the empty layout. false does the reverse.
     */
    override fun setEmptyViewVisible(boolean: Boolean) {
        if (boolean) {
            showEmptyView()
        } else {
            showContent()
        }
    }

    private fun showEmptyView() {
        recyclerView.setVisibility(View.GONE)
        mEmptyView.setVisibility(View.VISIBLE)
    }

    private fun showContent() {
        recyclerView.setVisibility(View.VISIBLE)
        mEmptyView.setVisibility(View.GONE)
    }

    /**
     * The adapter is released in onDestroy, not in onDestroyView, so it lives as long as the
     * fragment instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        adapter.release()
    }

    /**
     * A nested (not inner) class, so it holds no reference to the fragment. On success it shows a
     * toast and ignores the returned models. On exception it runs the base handling first and then
     * logs the code and reason.
     */
    internal class DeleteResultListener : AbstractApiEventListener<List<FileModel?>?>() {
        override fun onSuccess(fileModels: List<FileModel?>?) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.yp_document_operate_delete_done))
        }

        override fun onException(code: String?, reason: String?) {
            super.onException(code, reason)
            Logger.e("[DeleteView] deleteRemoteAlbum onException code=", code, ", reason=", reason)
        }
    }

    companion object {
        /**
         * Passed to PermissionUtil.requestPermission and matched in onResult to recognise the
         * download request.
         */
        private const val REQUEST_DOWNLOAD = 402
    }
}
