/*
 * Lets the user review photos flagged as screenshot or text clutter, select some, and either defer
 * them or delete them from the cloud, optionally also deleting matching local album copies. The
 * type string from the launching intent decides which list the type-specific view model loads, and
 * which dialog titles, toasts and tracking page values are used. Selection state lives in the base
 * class's mViewModel; the bottom-menu buttons read it, show confirmation dialogs, then run the
 * batch recycling call in a coroutine and the MediaStore deletes on an IO thread through RxJava.
 * Afterwards items are removed or reloaded through mScreenshotsTextsViewModel and bus events are
 * posted. A bus subscription opened in onCreate and disposed in onDestroy closes the screen or
 * drops rows after a deferral.
 */
package com.mivano.databox.photos.clutter

import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import com.mivano.common.exception.PanException
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.SupportThumbnailFile
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.event.clutter.BackedUpClutterRemovalActionEvent
import com.mivano.databox.photos.event.clutter.ClutterRemovalActionEvent
import com.mivano.databox.photos.event.clutter.ScreenshotsTextsClutterRemovalActionEvent
import com.mivano.databox.photos.event.clutter.ScreenshotsTextsClutterRemovalDeferActionEvent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * Extends the shared multi-select clutter screen, adding a second view model for the type-specific
 * item list while the inherited mViewModel keeps the selection.
 */
class ScreenshotsTextsClutterMultiSelectListActivity: ClutterRemovalMultiSelectListActivity() {

    /**
     * Holds the loaded item list and does the loading, paging, deferral and removal for the chosen
     * type; it is scoped to this activity.
     */
    val mScreenshotsTextsViewModel: ScreenshotsTextsClutterRemovalViewModel by viewModels()
    /**
     * Holds the bus subscription added in initSubscriptions; it is disposed in onDestroy so events
     * stop reaching a destroyed activity.
     */
    @JvmField
    val mSubscriptions = CompositeDisposable()
    @JvmField
    var mType: String? = null


    companion object {
        const val KEY_TYPE = "key_type"

        @JvmStatic
        fun navigateScreenshots(context: Context) {
            // Both helpers build the same intent and differ only in the KEY_TYPE value.
            val intentToNavigate = Intent(context, ScreenshotsTextsClutterMultiSelectListActivity::class.java)
            intentToNavigate.putExtra(KEY_TYPE, "screenshot")//截屏
            context.startActivity(intentToNavigate)
        }

        @JvmStatic
        fun navigateTexts(context: Context) {
            val intentToNavigate = Intent(context, ScreenshotsTextsClutterMultiSelectListActivity::class.java)
            intentToNavigate.putExtra(KEY_TYPE, "text")//含文字
            context.startActivity(intentToNavigate)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSubscriptions()
    }

    override fun initViewModels() {
        super.initViewModels()
        // mType must be copied into the view model before loadClutterItems below, since the load
        // runs for whichever type the view model holds.
        mType = intent.getStringExtra(KEY_TYPE)
        mScreenshotsTextsViewModel.mType = mType

        mViewModel.selectedItemsLiveData.observe(this) { selectedItems: List<FileObject?> ->
            if (selectedItems.isEmpty()) {
                return@observe
            }
            // 用户选择一组文件后，更新可以删除的文件大小。
            val size = selectedItems.map { it!!.size }.reduceOrNull { sum, element -> sum + element } ?: 0L

            binding.bottomMenuBar.menuItem2.title.text = getString(
                R.string.clutter_removal_cloud_files_delete_option_title,
                getFormattedSize(size.toDouble()),
            )
        }

        // The load starts before the observer is attached; LiveData hands the latest value to a
        // new active observer, so an early result is still delivered.
        mScreenshotsTextsViewModel.loadClutterItems()
        mScreenshotsTextsViewModel.itemsListLiveData.observe(this) { miscellaneousItems ->
            if (miscellaneousItems.isEmpty()) {
                binding.llyNoadta.visibility = View.VISIBLE
            } else {
                binding.llyNoadta.visibility = View.GONE
            }
            // Rebuilds the grouped list on every update and passes a copy of the current selection
            // so selected rows stay marked after a reload or page load.
            mAdapter.setList(
                makeLisItemObject(miscellaneousItems) {
                    // 文件夹分组，必须按照文件的创建时间分组显示。
                    dateFormat.format(it.fileCreateAt)
                },
                ArrayList(mViewModel.selectedItems),
            )
        }
    }

    override fun initBottomMenuBar() {
        // The first menu item defers the selection instead of deleting it.
        with(binding.bottomMenuBar.menuItem1) {
            icon.setImageResource(R.drawable.vector_archivebox)
            title.text = getString(R.string.clutter_removal_cloud_files_defer_option_title)
            setOnClickListener {
                deferSelectedItems()
            }
        }

        // The second menu item deletes; its title is filled in later by the selection observer
        // with the total size.
        with(binding.bottomMenuBar.menuItem2) {
            icon.setImageResource(R.drawable.ic_trash)
            setItemColor(ContextUtils.getColor(R.color.ui_red_primary))
            setOnClickListener {
                deleteSelectedItems()
            }
        }

        // The bottom bar starts hidden here.
        binding.bottomMenuBar.visibility = View.GONE
    }

    /**
     * Uses the type-specific list once loaded and falls back to the base class's items while it is
     * still null.
     */
    override fun getAllItems() = mScreenshotsTextsViewModel.itemsListLiveData.value ?: super.getAllItems()

    fun deferSelectedItems() {
        // Returns when no selection has been published yet.
        val selectedItems = mViewModel.selectedItemsLiveData.value ?: return
        // Compares against the loaded count only, so selecting all 20 loaded items gives true even
        // if more pages remain unloaded.
        val isAllSelected = selectedItems.size == mScreenshotsTextsViewModel.itemsListLiveData.value?.size
        filesSpmClickTrack(selectedItems, "Button-click_keep")
        mScreenshotsTextsViewModel.deferItems(selectedItems.map { it.fileId }, isAllSelected)
        // Selection is cleared right after the deferral request, without waiting for its result.
        clearAllSelectedItems()
    }

    private fun deleteSelectedItems() {
        val selectItemList = mViewModel.selectedItemsLiveData.value ?: return
        // 选择待删除项目后，计算可以删除的文件大小。
        val sizeInBytes = selectItemList.map { it.size }.reduceOrNull { sum, element -> sum + element } ?: 0L
        val sizeText = getFormattedSize(sizeInBytes.toDouble())
        val localItemsList = locateLocalFiles(selectItemList)
        // If any selected file has a local copy, the three-way dialog is shown; otherwise the
        // cloud-only dialog.
        if (localItemsList.isNotEmpty()) {
            suggestRemoteAndLocalFilesDeletion(selectItemList, localItemsList, sizeText)
            filesSpmClickTrack(selectItemList, "Button-click_delete")
        } else {
            suggestOnlyRemoteFilesDeletion(selectItemList, sizeText)
        }
    }

    override fun getFileThumbnailPath(fileObject: FileObject): String {
        // Prefers the big thumbnail path for files that support it and falls back to the plain
        // thumbnail when it is null.
        return if (fileObject is SupportThumbnailFile) {
            fileObject.bigThumbnailPath ?: fileObject.thumbnail
        } else fileObject.thumbnail
    }

    override fun onBottomScroll() {
        // Called when the list scrolls to the end, to request the next page.
        mScreenshotsTextsViewModel.loadMore()
    }

    /**
     * Collects local album items for the selected cloud files by reading only device meta entries
     * whose platform is "android"; one file can add several items, and entries the album lookup
     * cannot find are skipped.
     */
    fun locateLocalFiles(selectedItems: List<FileObject>): List<AlbumItemInterface> {
        val localItemsList = mutableListOf<AlbumItemInterface>()
        for (selectedItem in selectedItems) {
            for (deviceMetaModel in selectedItem.deviceMeta) {
                if ("android" != deviceMetaModel.platform) {
                    continue
                }
                // 标识格式为 "<thumbnailId>_<imagePath>"
                val identifier = deviceMetaModel.identifier
                // Splits at the first underscore, so "7_/DCIM/a_b.jpg" gives thumbnailId "7" and
                // imagePath "/DCIM/a_b.jpg"; underscores inside the path stay intact.
                val separatorIndex = identifier.indexOfFirst { it == '_' }
                val thumbnailId = identifier.substring(0, separatorIndex)
                val imagePath = identifier.substring(separatorIndex + 1, identifier.length)
                val localFileWrapObject = AlbumDataSourceManager.getLocalImage(
                    imagePath,
                    thumbnailId,
                )
                localFileWrapObject?.let {
                    localItemsList.add(it)
                }
            }
        }
        return localItemsList
    }

    /**
     * Suggest only remote files deletion
     */
    fun suggestOnlyRemoteFilesDeletion(selectItemList: List<FileObject>, deletionSize: String) {
        //只有网盘，出弹窗
        val dialog = MaterialDialog(this).apply {
            // The title depends on the type, while the message shows the selected count.
            title(res = if (mType == "screenshot") R.string.clutter_removal_delete_screenshot_title else R.string.clutter_removal_delete_text_title)
            message(
                text = getString(R.string.clutter_removal_delete_screenshot_text_content, selectItemList.size),
            ) {
                lineSpacing(1.2f)
            }

            positiveButton(R.string.album_delete_double_confirm_btn_confirm) {
                // Confirming tracks the click and starts the cloud deletion; selection is cleared
                // later, only when the deletion succeeds.
                filesSpmClickTrack(ArrayList(mViewModel.selectedItems), "Button-click_delete_confirm")
                confirmedDeleteRemote(selectItemList, deletionSize)
            }

            negativeButton(R.string.album_delete_cancel) {
                // Cancelling unmarks rows and clears the selection.
                filesSpmClickTrack(ArrayList(mViewModel.selectedItems), "Button-click_delete_cancel")
                onDeleteCanceled()
            }
        }
        dialog.show()

    }

    /**
     * Suggest remote and local files deletion
     */
    fun suggestRemoteAndLocalFilesDeletion(
        selectItemList: List<FileObject>,
        localItemsList: List<AlbumItemInterface>,
        deletionSize: String,
    ) {
        // 网盘和本地都有，出弹窗
        val dialog = MaterialDialog(this).apply {
            title(res = if (mType == "screenshot") R.string.clutter_removal_delete_screenshot_title else R.string.clutter_removal_delete_text_title)
            message(
                text = getString(R.string.clutter_removal_delete_screenshot_text_content, selectItemList.size),
            ) {
                lineSpacing(1.2f)
            }
            // Button roles: negative deletes only in the cloud, positive cancels, and neutral
            // deletes both cloud and local copies.
            negativeButton(R.string.clutter_removal_clear_screenshot_text_del_cloud_only) {
                filesSpmClickTrack(ArrayList(mViewModel.selectedItems), "Button-click_delete_cloud")
                filesSpmClickTrack(ArrayList(mViewModel.selectedItems), "click_delete_confirm")
                confirmedDeleteRemote(selectItemList, deletionSize)
            }
            positiveButton(R.string.album_delete_cancel) {
                filesSpmClickTrack(ArrayList(mViewModel.selectedItems), "Button-click_delete_cancel")
                onDeleteCanceled()
            }

            neutralButton(R.string.clutter_removal_clear_screenshot_text_del_cloud_and_local) {
                filesSpmClickTrack(ArrayList(mViewModel.selectedItems), "Button-click_delete_both")
                filesSpmClickTrack(ArrayList(mViewModel.selectedItems), "click_delete_confirm")
                // Opens the local confirmation dialog and starts the cloud deletion at once; the
                // cloud call does not wait for the user's answer on the local dialog.
                localFilesDeletion(localItemsList)
                confirmedDeleteRemote(selectItemList, deletionSize)
            }
        }
        dialog.show()

    }

    fun confirmedDeleteRemote(
        selectItemList: List<FileObject>,
        deletionSize: String,
    ) {
        // Runs once the lifecycle is at least CREATED; deleteRemoteFiles then launches its own
        // coroutine for the network call.
        lifecycleScope.launchWhenCreated {
            deleteRemoteFiles(selectItemList.map { DocumentItem(it) }, deletionSize)
        }
    }

    private fun onDeleteCanceled() {
        clearAllSelectedItems()
    }

    private fun clearAllSelectedItems() {
        // Row ids are read from the selection before the view model clears it; reversing the two
        // calls would leave no ids to unmark.
        mAdapter.setItemSelectedStateByFileIds(mViewModel.selectedItems.map { it.fileId }, false)
        mViewModel.clearAllSelectedItems()
    }

    fun deleteRemoteFiles(selectedItems: List<DocumentItem>, deletionSize: String) {
        // An empty list returns before any network call.
        if (CollectionUtil.isEmpty(selectedItems)) {
            return
        }
        val deleteRemoteEventListener = object : AbstractApiEventListener<List<FileModel>>() {
            override fun onDataReceived(fileModels: List<FileModel>) {}
            override fun onException(code: String?, reason: String?) {
                super.onException(code, reason)
                TraceUtil.trace("[] deleteRemoteFile code=", code, ", reason=", reason)
            }
        }

        lifecycleScope.launch {
            // When no file operation API instance is available, nothing is deleted and no message
            // is shown.
            val fileOperationApi = FileOperationApi.getInstance() ?: return@launch
            val result = fileOperationApi.batchRecyclingFile(selectedItems)
            result.onSuccess {
                TraceUtil.info("FileObjectUtils", "deleteRemoteFile", "size = ${selectedItems.size}")
                // The success toast uses the count of items sent and the size text computed before
                // the dialog was shown.
                CustomToast.showToast(
                    getString(
                        if (mType == "screenshot") R.string.clutter_removal_clear_screenshot_success_title else R.string.clutter_removal_clear_text_success_title,
                        selectedItems.size,
                    ),
                    getString(
                        R.string.clutter_removal_clear_screenshot_text_success_message,
                        deletionSize,
                    ),
                )
                // Copies the current selection before clearing it, so removeItems still gets the
                // list; this uses the view model's selection rather than the selectedItems
                // argument.
                val selectedItemsToDelete = mViewModel.selectedItems.toList()
                mViewModel.clearAllSelectedItems()
                mScreenshotsTextsViewModel.removeItems(selectedItemsToDelete)
            }

            result.onFailure {
                // Failures that are not PanException reach the default handler as null, and only
                // PanException failures are traced with their code.
                val exception = it as? PanException
                ExceptionUtil.handleByDefault(exception)
                exception?.let { it1 ->
                    TraceUtil.trace("[] deleteRemoteFile code=", it1.code, ", reason=", it.message)
                }
            }
        }

    }

    // 删除本地文件前二次确认
    fun localFilesDeletion(selectItemList: List<AlbumItemInterface>) {
        // Second confirmation before local copies are removed from the device.
        val dialog = MaterialDialog(this)
            .apply {
                title(R.string.album_delete_double_confirm_title_local)
                message(R.string.album_delete_double_confirm_description_local) {
                    lineSpacing(1.2f)
                }

                positiveButton(R.string.album_delete_double_confirm_btn_confirm) {
                    val images = selectItemList.map {
                        it.toFileObject()
                    }
                    filesSpmClickTrack(images, "Button-click_delete_confirm_delete")
                    deleteFromLocalAlbum(selectItemList)
                    // Both buttons reload the clutter list; after a confirm, the reload is
                    // requested while the local deletion may still be running.
                    mScreenshotsTextsViewModel.loadClutterItems()
                }

                negativeButton(R.string.album_delete_double_confirm_btn_abandon) {
                    val images = selectItemList.map {
                        it.toFileObject()
                    }
                    filesSpmClickTrack(images, "Button-click_delete_confirm_cancel")
                    onDeleteCanceled()
                    mScreenshotsTextsViewModel.loadClutterItems()
                }
            }

        // Colors the confirm button with the local-delete text color after the buttons are built.
        dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(
            ContextCompat.getColor(
                dialog.getContext(),
                R.color.ui_delete_local_file_text
            )
        )

        dialog.show()
    }


    fun deleteFromLocalAlbum(selectItemList: List<AlbumItemInterface>?) {
        if (selectItemList == null) {
            return
        }
        // Each item becomes a Single of whether its row was deleted; errors turn into false, and
        // reduce ORs the results, so [false, true, false] gives true.
        Observable.fromIterable(selectItemList)
            .flatMapSingle {
                deleteLocalFile(it)
            }
            .onErrorReturnItem(false)
            .reduce(false) { deleted: Boolean, current: Boolean ->
                deleted || current
            }
            .delay(100, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                onLocalFilesDeletionSuccess()
            }
            .subscribe()
    }

    fun onLocalFilesDeletionSuccess() {
        // Clears the selection and posts an event so other screens can react to the local removal.
        mViewModel.clearAllSelectedItems()
        RxBusUtil.send(BackedUpClutterRemovalActionEvent())
    }

    private fun deleteLocalFile(wrapObject: AlbumItemInterface?): Single<Boolean> {
        return Single.create { emitter ->
            if (wrapObject == null || TextUtils.isEmpty(wrapObject.contentPath)) {
                emitter.onSuccess(false)
            } else {
                // Deletes by matching the DATA column to the path in the video or image
                // collection; the result is the number of rows removed.
                val count = if (wrapObject.isVideo) {
                    val deleteType = MediaStore.MediaColumns.DATA + "=?"
                    AppContext.get().contentResolver.delete(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        deleteType,
                        arrayOf(wrapObject.contentPath)
                    )
                } else {
                    val deleteType = MediaStore.MediaColumns.DATA + "=?"
                    AppContext.get().contentResolver.delete(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        deleteType,
                        arrayOf(wrapObject.contentPath)
                    )
                }

                // Any removed row counts as success; otherwise the path and whether the file still
                // exists are traced.
                if (count > 0) {
                    TraceUtil.trace("[DeleteView] deleteLocalAlbum count=", count)
                    emitter.onSuccess(true)
                } else {
                    val file = File(wrapObject.contentPath)
                    TraceUtil.trace(
                        "[DeleteView] deleteLocalAlbum fail, path=", wrapObject.contentPath, ", isFileExits=",
                        file.exists()
                    )
                    emitter.onSuccess(false)
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                TraceUtil.trace("[DeleteView] deleteLocalAlbum err=", throwable.message)
                // Errors show a toast and become false, so the chain in deleteFromLocalAlbum keeps
                // running for the other items.
                CustomToast.showToast(R.string.file_action_delete_exceptiion)
            }
            .onErrorReturn { false }
    }

    private fun initSubscriptions() {
        mSubscriptions.add(
            RxBusUtil.listen(ClutterRemovalActionEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    if (event is ScreenshotsTextsClutterRemovalDeferActionEvent) {
                        if (event.isAllItems) {
                            // When every item was deferred, the screen closes; otherwise only the
                            // deferred rows are removed from the adapter.
                            finish()
                        } else {
                            mAdapter.notifyItemsRemovedByFileIds(event.fileIds)
                        }
                    }
                }) { throwable ->
                    ExceptionUtil.report(throwable)
                }
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Posts the event after the base back handling so listeners learn this screen was left.
        RxBusUtil.send(ScreenshotsTextsClutterRemovalActionEvent())
    }

    private fun filesSpmClickTrack(items: List<FileObject>, ctlName: String) {
        // Sends one click event per item, each carrying that item's file_id, so n items give n
        // events.
        for (item in items) {
            SpmUtil.click(
                getPageSpmCnt(),
                getPageName(),
                ctlName,
                mapOf("file_id" to item.fileId)
            )
        }
    }

    override fun getPageName(): String {
        // The page name and SPM code both follow mType, so they are only right once initViewModels
        // has read the intent.
        return if (mType == "screenshot") "Page_clutter_screenshot_photo_select" else "Page_clutter_text_photo_select"
    }

    override fun getPageSpmCnt(): String {
        return if (mType == "screenshot") "smartdrive.b97651344" else "smartdrive.b97929032"
    }

    override fun onDestroy() {
        // Disposed before super so the bus subscription is released before the base teardown.
        mSubscriptions.dispose()
        super.onDestroy()
    }

}
