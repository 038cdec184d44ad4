/*
 * Shows one month's remote photos and videos in a grid and lets the user select items to download
 * or delete through a bottom toolbar, with the header kept in step with scrolling and selection.
 * The item list comes through PersonalAlbumHelper's static holder, which launchActivity fills.
 * initView reads it once, and deleteSuccessAction prunes it in place when a delete or move event
 * reports removed files. Selection state lives in RemoteAlbumInteractionViewModel: initListener's
 * observers react to its select-mode and select-all LiveData, and processMultiSelect pushes the
 * current selection from AlbumDataSourceManager back into it. onDestroy releases the bus
 * subscriptions and clears the static list and title.
 */
package com.mivano.databox.photos.design.albumtab

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.TraceUtil
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.event.FileMoveEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.R
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.databinding.ActivityMonthAlbumBinding
import com.mivano.databox.photos.event.album.CreateDownloadTaskCompleteEvent
import com.mivano.databox.photos.event.album.PreviewPhotoDeleteEvent
import com.mivano.databox.photos.`object`.RemoteItemType
import com.mivano.databox.photos.recyclerview.RemoteImageViewHolder
import com.mivano.databox.photos.recyclerview.model.AlbumNormalObject
import com.mivano.databox.photos.recyclerview.model.RemoteImageGridObject
import com.mivano.databox.photos.viewmodel.AlbumInteractionViewModel
import com.mivano.databox.photos.viewmodel.RemoteAlbumDataViewModel
import com.mivano.databox.photos.viewmodel.RemoteAlbumInteractionViewModel
import com.mivano.databox.photos.widgets.decorations.GridLayoutDecoration
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

class MonthAlbumActivity : BaseActivity() {
    /**
     * Created in initView and set to null in onDestroy, so every use goes through a safe call.
     */
    var adapter: MonthAlbumAdapter? = null

    val binding: ActivityMonthAlbumBinding by inflateViewBinding(ActivityMonthAlbumBinding::inflate)
    private var mAlbumBottomToolbar: AlbumBottomToolbar? = null
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Built once per activity, so the remove-then-add in initView works on the same object and the
     * spacing is never applied twice.
     */
    private val itemDecoration = GridLayoutDecoration(4, true)

    private val albumInteractionViewModel: RemoteAlbumInteractionViewModel by viewModels()

    val mRemoteAlbumDataViewModel: RemoteAlbumDataViewModel by viewModels()

    private val compositeDisposable = CompositeDisposable()

    companion object {
        // Static, so it is shared between launchActivity and the running screen; onDestroy resets
        // it to empty.
        var activityTitle: String = ""

        // Data travels through static fields, not Intent extras, so this must be the only way to
        // start the screen; onCreate reads activityTitle and PersonalAlbumHelper.getImageObject(), and
        // onDestroy clears both.
        fun launchActivity(context: Context, data: AlbumNormalObject) {
            // The header title and digitalMonth are joined with no separator between them.
            activityTitle = "${data.albumHeaderObject.headerTitle}${data.digitalMonth}"
            PersonalAlbumHelper.setImageObject(data.albumImageGridObjects)
            context.startActivity(Intent(context, MonthAlbumActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initListener()
    }

    private fun initListener() {
        // Runs on every offset change; in select mode the small title always stays visible because
        // it shows the selected count.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->
            if (albumInteractionViewModel.getInSelectModeLiveData().value == true) {
                binding.tvTitle.visibility = View.VISIBLE
            } else {
                // Show the small title only once the large title has scrolled off screen
                val localVisibleRect = Rect()
                // getGlobalVisibleRect returns false when no part of the view is on screen, so the
                // small title appears only after the large one has fully scrolled away.
                val isLargeTitleVisible = binding.largeTitle.getGlobalVisibleRect(localVisibleRect)
                binding.tvTitle.visibility = if (isLargeTitleVisible) View.GONE else View.VISIBLE
            }
        })
        binding.ivClose.setOnClickWithTracking {
            finish()
        }

        // Entering or leaving select mode swaps the close button for the select-all and cancel
        // buttons, and redraws the whole grid because every cell's checkbox state changes.
        albumInteractionViewModel.getInSelectModeLiveData().observe(this) {
            binding.ivClose.visibility = if (it) View.GONE else View.VISIBLE
            binding.tvTitle.visibility = if (it) View.VISIBLE else View.GONE
            binding.btnSelectAll.visibility = if (it) View.VISIBLE else View.GONE
            binding.btnCancel.visibility = if (it) View.VISIBLE else View.GONE
            if (!it) {
                // On leaving select mode, an empty selection that is not select-all is reported to
                // the view model.
                albumInteractionViewModel.processRemoteAlbumSelectData(emptyList(), false)
            }
            adapter?.setInSelectState(it)
            adapter?.notifyDataSetChanged()
        }

        // Both actions flip every item in the adapter, then processMultiSelect recounts the
        // selection and updates the title; any other value only redraws.
        albumInteractionViewModel.getSelectAllActionLiveData().observe(this) {
            if (it == AlbumInteractionViewModel.SelectAllAction.SELECT_ALL) {
                adapter?.changeSelectAll(true)
                processMultiSelect()
            } else if (it == AlbumInteractionViewModel.SelectAllAction.CANCEL_SELECT_ALL) {
                adapter?.changeSelectAll(false)
                processMultiSelect()
            }
            adapter?.notifyDataSetChanged()
        }

        albumInteractionViewModel.getSelectedRemoteItemsLiveData().observe(this) {
            // first holds the selected ids; onSelectDataChange uses them to decide whether the
            // toolbar is shown.
            onSelectDataChange(it.first)
        }

        binding.btnSelectAll.setOnClickWithTracking {
            // Whether this click selects or clears everything depends on isSelectAll, which
            // processMultiSelect keeps current through setIsSelectedAll.
            if (albumInteractionViewModel.isSelectAll().value == true) {
                albumInteractionViewModel.cancelSelectAll()
            } else {
                albumInteractionViewModel.selectAll()
            }
        }

        binding.btnCancel.setOnClickWithTracking {
            cancelSelect()
        }

        // All three listeners observe on the main thread because they touch views. A finished
        // download task closes the progress dialog opened in requestPermission. A photo deleted in
        // preview and a file move both feed deleteSuccessAction, which drops those files from this
        // month's list.
        compositeDisposable.addAll(RxBusUtil.listen(CreateDownloadTaskCompleteEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                dismissActionDialog()
            }, RxBusUtil.listen(
            PreviewPhotoDeleteEvent::class.java
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mAlbumBottomToolbar?.deleteSuccessAction?.invoke(it.data)
            }, RxBusUtil.listen(FileMoveEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Moved files are turned into DocumentItem so they can take the same removal path
                // as deleted ones.
                val list = it.metaList.map { meta ->
                    DocumentItem(
                        meta.driveId,
                        meta.fileId,
                        meta.contentType,
                        meta.type
                    )
                }
                mAlbumBottomToolbar?.deleteSuccessAction?.invoke(list)
            }, {
                // Only this subscription has an error consumer; failures are logged under the
                // activity's name.
                TraceUtil.error("MonthAlbumActivity", "FileMoveEvent", "", it.message)
            })
        )
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 100 is handled, and the Intent goes to
        // handleSelectedFolderResult inside lifecycleScope, so that work is cancelled with the
        // activity.
        if (resultCode == RESULT_OK && requestCode == 100) {
            data?.run {
                lifecycleScope.launch {
                    this@MonthAlbumActivity.handleSelectedFolderResult(this@run)
                }
            }
        }
    }

    fun cancelSelect() {
        // The flag is changed only when it is set, so the select-mode observer fires only on a
        // real change; the title is reset because processMultiSelect replaced it with the count.
        if (albumInteractionViewModel.isInSelectMode()) {
            albumInteractionViewModel.setInSelectMode(false)
        }
        binding.tvTitle.text = activityTitle
    }

    private val onItemClickListener = object : RemoteImageViewHolder.OnItemClickListener {
        override fun onClick(
            v: View?,
            position: Int,
            data: RemoteImageGridObject?,
            iCheckedListener: RemoteImageViewHolder.OnItemClickListener.ICheckedListener?
        ) {
            SpmUtil.click("Button-click_photo_detail")
            // The click is tracked before this check, so taps on cells without a wrap object are
            // still recorded and then ignored.
            data?.imageItemWrapObject ?: return
            val imageItemWrapObject = data.imageItemWrapObject

            // In select mode a tap flips both the cell's checkbox view and the model's isSelected
            // flag, then rebinds that cell and recounts the selection.
            if (albumInteractionViewModel.isInSelectMode()) {
                if (imageItemWrapObject.isSelected) {
                    iCheckedListener?.unCheck()
                    imageItemWrapObject.isSelected = false
                } else {
                    iCheckedListener?.check()
                    imageItemWrapObject.isSelected = true
                }
                adapter?.notifyItemChanged(position)
                processMultiSelect()
            } else {
                // Outside select mode, the tap opens the item through onItemClick inside
                // lifecycleScope.
                lifecycleScope.launch {
                    this@MonthAlbumActivity.onItemClick(position, data)
                }
            }
        }

        override fun onLongClick(
            v: View?,
            position: Int,
            data: RemoteImageGridObject?,
            iCheckedListener: RemoteImageViewHolder.OnItemClickListener.ICheckedListener?
        ): Boolean {
            // Returns true even for empty cells, so a long press never falls through to a click;
            // otherwise it flips the item and turns select mode on.
            data?.imageItemWrapObject ?: return true
            val isSelected = data.imageItemWrapObject.isSelected
            data.imageItemWrapObject.isSelected = !isSelected
            albumInteractionViewModel.setInSelectMode(true)
            adapter?.notifyItemChanged(position)
            processMultiSelect()
            return true
        }
    }

    fun onSelectDataChange(selectedItems: List<String>) {
        if (CollectionUtil.isNotEmpty(selectedItems)) {
            // A non-empty selection shows the remote-photo tools; an empty one dismisses the
            // toolbar.
            mAlbumBottomToolbar?.showSelectRemotePhotoTools(this, true)
        } else {
            mAlbumBottomToolbar?.dismiss()
        }
    }

    private fun initView() {
        binding.recycleView.layoutManager = GridLayoutManager(
            this,
            resources.getInteger(R.integer.album_standard_view_span_count), RecyclerView.VERTICAL, false
        )
        binding.recycleView.removeItemDecoration(itemDecoration)
        binding.recycleView.addItemDecoration(itemDecoration)

        adapter = MonthAlbumAdapter(this)
        adapter?.setOnItemClickListener(onItemClickListener)
        binding.recycleView.adapter = adapter

        val monthAlbumData = PersonalAlbumHelper.getImageObject()
        adapter?.setData(monthAlbumData)
        binding.largeTitle.text = activityTitle
        binding.tvTitle.text = activityTitle

        setItemCount(monthAlbumData)

        // The toolbar gets four callbacks: exit, the source of the selected items, the
        // permission-gated download, and the update of the list after a delete.
        mAlbumBottomToolbar = AlbumBottomToolbar(this, this, supportFragmentManager, lifecycleScope)
        mAlbumBottomToolbar?.exitAction = {
            cancelSelect()
        }
        mAlbumBottomToolbar?.getRemoteSelectedItems = { AlbumDataSourceManager.getRemoteSelectedItems() }
        mAlbumBottomToolbar?.requestPermission = {
            val activity = this
            PermissionRequestHelper.requestStoragePermission(this) { _, _, isGranted ->
                // 0 means the storage permission was granted
                if (isGranted == 0) {
                    val tips = activity.getString(R.string.start_create_album_download_task)
                    activity.showActionProgressDialog(tips)
                    val remoteSelectedItems =
                        AlbumDataSourceManager.getRemoteSelectedItems()
                    // More than 1000 items go through DialogUtil's interception dialog with
                    // MonthAlbumDownloadListener instead of starting at once. For example, 1000
                    // items start MonthAlbumRemoteDownloader directly, while 1001 show the dialog.
                    // In both cases the progress dialog is already showing.
                    if (remoteSelectedItems.size > 1000) {
                        DialogUtil.showInterceptionDialog(
                            activity,
                            1000,
                            "下载",
                            MonthAlbumDownloadListener(activity, remoteSelectedItems)
                        )
                    } else {
                        lifecycleScope.launch {
                            MonthAlbumRemoteDownloader(activity, remoteSelectedItems)()
                        }
                    }
                    // The selection is cleared right after either branch; the download keeps its
                    // own copy in remoteSelectedItems.
                    cancelSelect()
                }
            }
        }
        mAlbumBottomToolbar?.deleteSuccessAction = {
            if (!PersonalAlbumHelper.isNullOrEmpty()) {
                // Builds ids from each deleted item's driveId and fileId, skipping any item
                // missing either of them.
                val ids = HashSet<String>()
                for (item in it) {
                    val fileId = item.fileId
                    val driveId = item.driveId
                    if (TextUtils.isEmpty(fileId) || TextUtils.isEmpty(driveId)) continue
                    ids.add(FileObject.getUniqueId(driveId, fileId))
                }
                // Entries are removed in place only when the held list is a MutableList. Each
                // entry's id is built with the backup manager's driveId, so a deleted item (d1,
                // f1) matches an entry with fileId f1 only if that driveId is d1.
                val iterator = (PersonalAlbumHelper.getImageObject() as? MutableList<RemoteImageGridObject>)?.iterator()
                while (iterator?.hasNext() == true) {
                    val fileId = iterator.next().imageItemWrapObject?.fileId
                    if (ids.contains(FileObject.getUniqueId(AlbumBackupManager.getInstance().driveId, fileId))) {
                        iterator.remove()
                    }
                }
                // The pruned list is read again and pushed to the adapter and the counters, so the
                // header totals drop.
                PersonalAlbumHelper.getImageObject().also {
                    adapter?.setData(it)
                    setItemCount(it)
                }
            }
        }
    }

    /**
     * Counts items by type; other types count toward neither total, and a null list gives zero for
     * both. For example, 3 images and 0 videos show the image icon and the count 3 and hide both
     * video views.
     */
    fun setItemCount(data: List<RemoteImageGridObject>?) {
        val imageCount = data?.count {
            it.imageItemWrapObject.type == RemoteItemType.IMAGE.value
        } ?: 0
        val videoCount = data?.count {
            it.imageItemWrapObject.type == RemoteItemType.VIDEO.value
        } ?: 0
        binding.imageIcon.visibility = if (imageCount > 0) View.VISIBLE else View.GONE
        binding.videoIcon.visibility = if (videoCount > 0) View.VISIBLE else View.GONE
        binding.imageCount.visibility = if (imageCount > 0) View.VISIBLE else View.GONE
        binding.videoCount.visibility = if (videoCount > 0) View.VISIBLE else View.GONE
        // A zero count leaves the text as it was; the icon and the text are hidden instead.
        if (imageCount > 0) {
            binding.imageCount.text = getString(R.string.album_details_image, imageCount)
        }
        if (videoCount > 0) {
            binding.videoCount.text = getString(R.string.album_details_video, videoCount)
        }
    }

    override fun onDestroy() {
        // Clears the static list and title so a later launch never sees stale data, and disposes
        // every bus subscription.
        super.onDestroy()
        PersonalAlbumHelper.setImageObject(null)
        compositeDisposable.dispose()
        mAlbumBottomToolbar?.dismiss()
        mAlbumBottomToolbar = null
        adapter = null
        activityTitle = ""
    }

    override fun getPageName(): String {
        return "Page_album_by_month"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b31246813"
    }

    private fun processMultiSelect() {
        val selectedList = AlbumDataSourceManager.getRemoteSelectedItems()
        // Everything counts as selected when the selected count equals the adapter's item count.
        // For example, 12 of 12 gives true and the button reads cancel select all. A null adapter
        // never equals the size, so the result is false.
        val isAutoSelectAll =
            adapter?.itemCount == selectedList.size
        binding.tvTitle.text = getString(
            R.string.file_picker_selected_count,
            selectedList.size
        )
        processSelectAll(isAutoSelectAll)
        albumInteractionViewModel.processRemoteAlbumSelectData(
            selectedList, isAutoSelectAll
        )
        albumInteractionViewModel.setIsSelectedAll(isAutoSelectAll)
    }

    private fun processSelectAll(isSelectAll: Boolean) {
        if (isSelectAll) {
            binding.btnSelectAll.text = getString(R.string.btn_cancel_select_all)
        } else {
            binding.btnSelectAll.text = getString(R.string.btn_select_all)
        }
    }

    fun showActionProgressDialog(text: String) {
        // One ProgressDialog is reused, with only its message replaced on each call.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(this)
        }
        mProgressDialog?.setMessage(text)
        mProgressDialog?.setCanceledOnTouchOutside(false)
        mProgressDialog?.show()
    }

    fun dismissActionDialog() {
        mProgressDialog?.let {
            // The reference is dropped only after dismissing a dialog that is showing; a dialog
            // that is not showing is kept for reuse.
            if (it.isShowing) {
                it.dismiss()
                mProgressDialog = null
            }
        }
    }
}
