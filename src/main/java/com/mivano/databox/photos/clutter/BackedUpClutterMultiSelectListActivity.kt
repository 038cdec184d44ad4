/*
 * Lets the user pick items listed by mBackedUpViewModel and delete them from the device's
 * MediaStore. The item list fills the adapter, and the current selection sets the delete button's
 * label to the total size. Tapping delete matches the selection to local items and shows a count
 * dialog, then a second confirmation. Each item is then deleted on the io scheduler. If at least
 * one deletion succeeds, the selection is cleared, the list reloads, an RxBus event is sent and a
 * toast is shown. Cancelling either dialog clears the selection. Click tracking for each step runs
 * in a coroutine on the IO dispatcher.
 */
package com.mivano.databox.photos.clutter

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.util.getIdentifyId
import com.mivano.databox.filecore.util.getIdentifyLocalPath
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.event.clutter.BackedUpClutterRemovalActionEvent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BackedUpClutterMultiSelectListActivity : ClutterRemovalMultiSelectListActivity() {
    /**
     * Source of the local items shown and deleted here; viewModels scopes it to this activity, so
     * it survives configuration changes.
     */
    val mBackedUpViewModel by viewModels<BackedUpClutterRemovalViewModel>()

    companion object {
        @JvmStatic
        fun navigate(context: Context) {
            val intent = Intent(context, BackedUpClutterMultiSelectListActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * These two values identify the page in every SpmUtil.click call made by filesSpmClickTrack.
     */
    override fun getPageName(): String {
        return "Page_clutter_backedup_photo_select"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b44389930"
    }

    override fun initViewModels() {
        super.initViewModels()
        mBackedUpViewModel.backedUpItemsLiveData.observe(this) { items ->
            if (items.isNullOrEmpty()) {
                finish()
            }
            // Items are sorted newest first by createAt and converted to FileObject, and each row
            // is labelled with its formatted createdAt. The current selection is passed in a
            // copied list so checked rows stay checked after every reload.
            mAdapter.setList(
                makeLisItemObject(items.sortedByDescending { it.createAt }.map { it.toFileObject() })
                { item ->
                    dateFormat.format(item.createdAt)
                },
                ArrayList<FileObject>(mViewModel.selectedItems)
            )
        }
        // Recomputes the delete button title from the summed byte size of the selection, e.g.
        // sizes 1024 and 2048 give 3072 for getFormattedSize. An empty selection returns early
        // because reduce throws on an empty list, so the title keeps its last value.
        mViewModel.selectedItemsLiveData.observe(this) { items ->
            if (items.isEmpty()) {
                return@observe
            }
            val deletionSize = items.map { it.size }.reduce { acc, size -> acc + size }
            binding.bottomMenuBar.menuItem1.title.text = getString(
                R.string.clutter_removal_local_files_delete_option_title,
                getFormattedSize(deletionSize.toDouble())
            )
        }
    }

    /**
     * Only the first menu item is used, as a red trash button; the second is hidden.
     */
    override fun initBottomMenuBar() {
        binding.bottomMenuBar.menuItem1.apply {
            icon.setImageResource(R.drawable.ic_trash)
            setItemColor(ContextUtils.getColor(R.color.ui_red_primary))
            setOnClickListener { deleteSelectedItems() }
        }
        binding.bottomMenuBar.menuItem2.setVisibility(View.GONE)
    }

    /**
     * Falls back to the parent's list while the view model has no value yet.
     */
    override fun getAllItems(): List<FileObject> {
        return mBackedUpViewModel.backedUpItemsLiveData.value?.map { it.toFileObject() } ?: super.getAllItems()
    }

    private fun deleteSelectedItems() {
        val selectedItems = mViewModel.selectedItemsLiveData.value ?: return
        val allItems = mBackedUpViewModel.backedUpItemsLiveData.value ?: emptyList()
        if (selectedItems.isEmpty()) {
            return
        }
        // A local item is chosen only when its contentPath equals a selected item's fileId, so
        // selected entries with no such match are left out of deleteLocalList. The size string,
        // however, still counts every selected item.
        val selectedFileIds = selectedItems.map { it.fileId }.toSet()
        val deletionSize = selectedItems.map { it.size }.reduceOrNull { acc, unit -> acc + unit } ?: 0L
        val deleteLocalList = allItems.filter { selectedFileIds.contains(it.contentPath) }
        filesSpmClickTrack(selectedItems, "Button-click_delete")
        startDelete(deleteLocalList, getFormattedSize(deletionSize.toDouble()))
    }

    /**
     * The first dialog reports the number of matched local items, which can be lower than the
     * number selected. Confirming opens the second dialog, and cancelling unchecks and clears the
     * selection.
     */
    fun startDelete(selectItemList: List<AlbumItemInterface>?, deletionSize: String) {
        if (selectItemList == null) {
            return
        }
        val dialog = MaterialDialog(this)
        val message = ContextUtils.getString(R.string.album_local_delete_dialog_message)
        dialog.message(
            text = String.format(message, selectItemList.size)
        ) {
            lineSpacing(1.2f)
        }.positiveButton(R.string.album_action_delete) {
            filesSpmClickTrack(mViewModel.selectedItems.toList(), "Button-click_delete_confirm")
            confirmDelete(selectItemList, deletionSize)
            it.dismiss()
        }.negativeButton(R.string.album_delete_cancel) {
            filesSpmClickTrack(mViewModel.selectedItems.toList(), "Button-click_delete_cancel")
            onDeleteCanceled()
        }
        dialog.show()
    }

    fun confirmDelete(selectItemList: List<AlbumItemInterface>, deletionSize: String) {
        val dialog = MaterialDialog(this)
            .title(R.string.album_delete_double_confirm_title_local)
            .message(R.string.album_delete_double_confirm_description_local) {
                lineSpacing(1.2f)
            }
            .positiveButton(R.string.album_delete_double_confirm_btn_confirm) {
                filesSpmClickTrack(mViewModel.selectedItems.toList(), "Button-click_delete_confirm_delete")
                deleteFromLocalAlbum(selectItemList, deletionSize)
            }
            .negativeButton(R.string.album_delete_double_confirm_btn_abandon) {
                filesSpmClickTrack(mViewModel.selectedItems.toList(), "Button-click_delete_confirm_cancel")
                onDeleteCanceled()
            }
        // Recolors the positive button after building the dialog, as getActionButton needs the
        // buttons to exist.
        dialog.getActionButton(WhichButton.POSITIVE)
            .updateTextColor(ContextCompat.getColor(dialog.context, R.color.ui_delete_local_file_text))
        dialog.show()
    }

    fun onDeleteCanceled() {
        // Rows are unchecked using the selected ids before the selection is cleared; reversed, the
        // id list would already be empty.
        mAdapter.setItemSelectedStateByFileIds(mViewModel.selectedItems.map { it.fileId }, false)
        mViewModel.clearAllSelectedItems()
    }

    fun deleteFromLocalAlbum(selectItemList: List<AlbumItemInterface>?, deletionSize: String) {
        // deleteLocalFile turns its own errors into false, so the reduce always completes. If no
        // item was deleted, nothing else happens: the selection stays and no toast appears.
        if (selectItemList == null) {
            return
        }
        // Each item is deleted on its own Single. The reduce ORs the results, giving true if at
        // least one item was removed. onDeletionSuccess runs only when that combined value is true,
        // after a 100 ms delay, on the main thread.
        Observable.fromIterable(selectItemList).flatMapSingle {
            deleteLocalFile(it)
        }.onErrorReturnItem(false)
            .reduce(false) { f1, f2 -> f1 || f2 }
            .delay(100, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { deleted ->
                if (deleted) {
                    onDeletionSuccess(selectItemList, deletionSize)
                }
            }.subscribe()
    }

    fun onDeletionSuccess(selectItemList: List<AlbumItemInterface>, deletionSize: String) {
        // Reloading makes the list observer refresh the adapter, or finish the activity if nothing
        // is left. The toast's count is selectItemList.size, the number requested, not the number
        // actually removed.
        mViewModel.clearAllSelectedItems()
        mBackedUpViewModel.loadBackedUpImages()
        RxBusUtil.send(BackedUpClutterRemovalActionEvent())
        CustomToast.showToast(
            getString(R.string.clutter_removal_files_success_message_title, selectItemList.size),
            getString(R.string.clutter_removal_files_success_message_subtitle, deletionSize)
        )
    }

    /**
     * Deletes MediaStore rows whose DATA column equals contentPath and emits true when at least
     * one row was removed. A null item or empty path emits false without querying. Errors show a
     * toast and become false, so the returned Single never fails.
     */
    fun deleteLocalFile(wrapObject: AlbumItemInterface?): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            if (wrapObject == null || TextUtils.isEmpty(wrapObject.contentPath)) {
                emitter.onSuccess(false)
                return@create
            }
            // Videos and images live in separate MediaStore tables, so isVideo picks which URI and
            // column to match.
            val deleteCount: Int = if (wrapObject.isVideo) {
                AppContext.get().contentResolver.delete(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Video.Media.DATA + "=?",
                    arrayOf(wrapObject.contentPath)
                )
            } else {
                AppContext.get().contentResolver.delete(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?",
                    arrayOf(wrapObject.contentPath)
                )
            }
            if (deleteCount > 0) {
                TraceUtil.trace("[DeleteView] deleteLocalAlbum count=", deleteCount)
                emitter.onSuccess(true)
            } else {
                // Logs whether the file still exists on disk, which tells apart a missing file
                // from a file with no matching MediaStore row.
                TraceUtil.trace(
                    "[DeleteView] deleteLocalAlbum fail, path=",
                    wrapObject.contentPath,
                    ", isFileExits=",
                    File(wrapObject.contentPath).exists()
                )
                emitter.onSuccess(false)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                TraceUtil.trace("[DeleteView] deleteLocalAlbum err=", throwable.message)
                CustomToast.showToast(R.string.file_action_delete_exceptiion)
            }.onErrorReturn { false }
    }

    fun filesSpmClickTrack(items: List<FileObject>, ctlName: String) {
        // Runs in lifecycleScope, so tracking stops if the activity is destroyed. Each item is
        // looked up by local path and id, and only items that resolve to a remote image are
        // reported, using that image's fileId.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                for (item in items) {
                    val remoteImage = AlbumDataSourceManager.getRemoteImage(item.getIdentifyLocalPath(), item.getIdentifyId())
                    if (remoteImage != null) {
                        SpmUtil.click(
                            getPageSpmCnt(),
                            getPageName(),
                            ctlName,
                            mapOf("file_id" to remoteImage.toFileObject().fileId)
                        )
                    }
                }
            }
        }
    }
}
