/*
 * Lets the user pick the destination folder for an upload and returns its id to the caller. On
 * creation it restores the last saved folder. It shows the root at once and replaces it with the
 * fetched folder only if the fetch finds it available and not trashed, and the user has not picked
 * or reset in the meantime. Picking goes through the move screen and onActivityResult, reset goes
 * back to root, and confirm both returns and saves the id. setFolderPathName updates folderId and
 * the location row together.
 */
package com.mivano.databox.biz.upload

import android.content.Intent
import android.os.Bundle

import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.LaunchHost
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.util.rx.Subscriber
import com.mivano.databox.R
import com.mivano.databox.databinding.ActivityUploadLocationBinding
import com.mivano.databox.documentsupport.service.DocumentSupportDataProvider
import com.mivano.databox.documentsupport.service.idl.file.GetFileRequest
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filecore.util.isRootFolderId
import com.mivano.databox.filepages.document.manager.DocumentListCache
import com.mivano.databox.uikit.activity.inflateViewBinding

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

class SelectPathForUploadActivity : BaseActivity() {

    val binding by inflateViewBinding(ActivityUploadLocationBinding::inflate)

    /**
     * Drive used for the saved-folder fetch, and for cache lookups when a pick result carries no
     * drive id. It is read once, when the activity is constructed.
     */
    private val currentDriveId: String = AccountModuleApi.getInstance().backupDriveId()

    /**
     * Assigned by initSelectedFolder, through setFolderPathName, during onCreate, before any click
     * handler can read it.
     */
    lateinit var folderId: String

    /**
     * Set once the user picks or resets, so a late fetch result in initSelectedFolder cannot
     * overwrite their choice.
     */
    private var folderChosenByUser = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.buttonBack.setOnClickWithTracking(){
            finish()
        }

        // 确定按钮支持入参文件数N
        binding.bottomSure.text = getString(R.string.upload_select_path_sure_d, intent.getIntExtra(EXTRA_KEY_FILE_SIZE, 0))
        // Returns the current folderId and saves it, so the next opening of this screen starts
        // from the same folder.
        binding.bottomSure.setOnClickWithTracking(){
            val intent = Intent().putExtra(INTENT_KEY_RESULT_SELECTED_FOLDER_ID, folderId)
            setResult(RESULT_OK, intent)
            UploadSharedPreferences.saveUploadPathId(folderId)
            finish()
        }

        // Must run before any handler reads folderId, because it makes the first assignment of the
        // lateinit field.
        initSelectedFolder()

        binding.fileName.text = intent.getStringExtra(EXTRA_KEY_FILE_NAME) ?: ""

        // 支持入参显示缩略图
        val tempThumbUrl = intent.getStringExtra(EXTRA_KEY_FILE_THUMB)
        val thumbRes = intent.getIntExtra(EXTRA_KEY_FILE_THUMB_RES, 0)
        // A thumbnail URL takes priority over a resource id. A resource id of 0, the getIntExtra
        // default, shows the default file icon.
        if (!tempThumbUrl.isNullOrEmpty()) {
            GlideExt.buildGlideRequest(this)?.load(tempThumbUrl)?.into(this.binding.fileImage)
        } else if (thumbRes == 0) {
            this.binding.fileImage.setImageResource(R.drawable.file_icon_system_default)
        } else {
            this.binding.fileImage.setImageResource(thumbRes)
        }

        binding.backgroundLocation.setOnClickWithTracking(){
            // Opens the move screen in upload mode at the current folder. The pick comes back
            // through onActivityResult with REQUEST_SELECT_FOLDER.
            MainModuleApi.getInstance()?.startMoveForResult(
                this,
                BaseSelectFileParams(
                    selectMode = BaseSelectModeEnum.MODE_UPLOAD,
                    fromDriveId = intent.getStringExtra(EXTRA_KEY_DRIVE_ID),
                    fromFolderId = folderId
                ),
                REQUEST_SELECT_FOLDER
            )
        }

        binding.textReset.setOnClickWithTracking(){
            // Passing null makes setFolderPathName fall back to the default root id.
            folderChosenByUser = true
            setFolderPathName(null)
        }
    }

    fun initSelectedFolder() {
        val selectedFolderId = UploadSharedPreferences.loadUploadPathId()
        // The root needs no fetch, so it is shown directly.
        if (selectedFolderId.isRootFolderId()) {
            setFolderPathName(selectedFolderId)
            return
        }

        // 先展示默认路径，拉取到有效文件夹后再更新
        setFolderPathName(null)
        val request = GetFileRequest().apply {
            this.driveId = currentDriveId
            this.fileId = selectedFolderId
        }
        DocumentSupportDataProvider.getFile(
            request,
            object : AbstractApiEventListener<FileModel>() {

                override fun onDataReceived(fileModel: FileModel) {
                    // Touches views, so the action is run on the main thread. It applies the
                    // fetched folder only when the folder is available and not trashed, and the
                    // user has not already picked or reset. Otherwise the default root set above
                    // stays.
                    Completable
                        .fromAction {
                            if (!folderChosenByUser && fileModel.status == "available" && !fileModel.trashed) {
                                folderId = fileModel.fileId
                                binding.locationImage.setImageResource(R.drawable.file_icon_folder_list)
                                binding.locationName.text = fileModel.name
                                binding.textReset.isEnabled = true
                            }
                        }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(Subscriber.create<Any>())
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick leaves the current folder unchanged.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_SELECT_FOLDER -> {
                folderChosenByUser = true
                // The cache lookup uses the picked drive id, or currentDriveId when the result has
                // none.
                setFolderPathName(
                    data?.getStringExtra("result_selected_folder_id"),
                    data?.getStringExtra("result_selected_folder_drive_id")
                )
            }
        }
    }

    fun setFolderPathName(newFolderId: String?, targetDriveId: String? = null) {
        // A null or root id skips the cache lookup. If no cached folder with a name is found, for
        // example an id "abc" missing from the cache, folderId falls back to the default root id
        // and reset is disabled.
        val folder = if (newFolderId == null || newFolderId.isRootFolderId()) null
        else DocumentListCache.getFileObject(targetDriveId ?: currentDriveId, newFolderId)
        val itemName = folder?.name
        if (folder != null && itemName != null) {
            // Non-null here, because a cache hit requires a non-root, non-null id.
            this.folderId = newFolderId!!
            binding.locationImage.setImageResource(R.drawable.file_icon_folder_list)
            binding.locationName.text = itemName
            binding.textReset.isEnabled = true
        } else {
            this.folderId = UploadSharedPreferences.getDefaultUploadPathId()
            binding.locationImage.setImageResource(R.drawable.vector_folder)
            binding.locationName.setText(R.string.upload_select_path_file_root)
            binding.textReset.isEnabled = false
        }
    }

    companion object {

        // 入参1 入参文件名
        const val EXTRA_KEY_FILE_NAME = "file_name"
        // 入参2 入参文件缩略图
        const val EXTRA_KEY_FILE_THUMB = "file_thumb"
        const val EXTRA_KEY_FILE_THUMB_RES = "file_thumb_res"
        // 入参3 入参文件数N
        const val EXTRA_KEY_FILE_SIZE = "fileSize"
        // 入参4 入参driveId
        const val EXTRA_KEY_DRIVE_ID = "driveId"
        // 返回参数 选中文件夹
        const val INTENT_KEY_RESULT_SELECTED_FOLDER_ID = "folder_id"

        // 请求码
        const val REQUEST_SELECT_FOLDER = 12345

        @JvmStatic
        fun startActivityForResult(
            context: LaunchHost, fileName: String, fileThumb: String? = null,
            fileThumbRes: Int? = null, driveId: String? = null, fileSize:Int,
            requestCode: Int,
        ) {
            // Returns without launching when the host has no context.
            val activityContext = context.getContext() ?: return
            val intent = Intent(activityContext, SelectPathForUploadActivity::class.java)
                .putExtra(EXTRA_KEY_FILE_NAME, fileName)
                .putExtra(EXTRA_KEY_FILE_THUMB, fileThumb)
                .putExtra(EXTRA_KEY_FILE_THUMB_RES, fileThumbRes)
                .putExtra(EXTRA_KEY_FILE_SIZE, fileSize)
                .putExtra(EXTRA_KEY_DRIVE_ID, driveId)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
