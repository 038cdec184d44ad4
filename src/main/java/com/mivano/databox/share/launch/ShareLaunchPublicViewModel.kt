/*
 * View model for the public share launch screen: it reads the launch arguments, checks the chosen
 * files for share support, and creates a share link through a remote call. initViewModel must run
 * first, because it loads the file list, the validity period and the drive and album ids that
 * every later step reads. It then starts the support check, which may disable sharing, post a
 * warning banner and record unsupported file ids. createShareLink builds a ShareCreateRequest from
 * that shared state and posts either a result pair or an error to the error helper. Each mutable
 * LiveData is private and exposed only through a read-only getter.
 */
package com.mivano.databox.share.launch

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.log.TraceUtil
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.share.R
import com.mivano.databox.share.Type
import com.mivano.databox.share.helper.ShareErrorHelper
import com.mivano.databox.share.helper.ShareValidDateHelper
import com.mivano.databox.share.model.LaunchValidDateModel
import com.mivano.databox.share.model.ShareBannerModel
import com.mivano.databox.share.model.ShareModel
import com.mivano.databox.share.service.RemoteRpc
import com.mivano.databox.share.service.idl.ShareCreateRequest
import kotlinx.coroutines.launch

class ShareLaunchPublicViewModel : ViewModel() {

    /** 分享云端的资源driveId */
    var mDriveId: String? = null
        private set
    /**
     * When non-null, createShareLink sends converted file objects under this album instead of a
     * file id list.
     */
    private var mAlbumId: String? = null
    var mFromSourcePage: FileSourcePage? = null

    /** 分享入口 */
    private var mShareLaunchType: ShareLaunchType = ShareLaunchType.FILE

    /** 分享的文件对象列表 */
    var mFileList: ArrayList<FileObject> = arrayListOf()
        private set

    /** 分享的文件fileId列表 */
    var mFileIds: List<String> = listOf()
        private set

    /** 是否允许分享，用于分享前的校验 */
    private val mEnableShare: MutableLiveData<Boolean> = MutableLiveData(true)

    /** 当前选中的有效期 */
    private var mLaunchValidDateModel: MutableLiveData<LaunchValidDateModel> =
        MutableLiveData<LaunchValidDateModel>()

    /** 创建分享链接结果 */
    private val mCreateShareLinkModel: MutableLiveData<Pair<ShareModel, Type>> =
        MutableLiveData()
    /**
     * Maps the selected validity period to (true, model), or to (false, null) when none is set. As
     * a MediatorLiveData it updates only while observed, so expiration in createShareLink depends
     * on the screen observing launchValidDateModelLiveData.
     */
    private val mLaunchValidDateConfigModel: LiveData<Pair<Boolean, LaunchValidDateModel?>> =
        MediatorLiveData<Pair<Boolean, LaunchValidDateModel?>>().apply {
            addSource(mLaunchValidDateModel) { model ->
                value = model?.let { Pair(true, it) } ?: Pair(false, null)
            }
        }

    private var mSubscriptionVailDate: LaunchValidDateModel? = null

    /** 提示横幅 */
    private val mBannerModel: MutableLiveData<ShareBannerModel?> = MutableLiveData()

    /** 分享不支持的文件id列表 */
    private var nonsupportFileIdSet: Set<String> = emptySet()

    val launchValidDateModelLiveData
        get() = mLaunchValidDateConfigModel

    val createShareLinkResultLiveData: LiveData<Pair<ShareModel, Type>>
        get() = mCreateShareLinkModel

    val enableShareLiveData: LiveData<Boolean>
        get() = mEnableShare

    val bannerModelLiveData: LiveData<ShareBannerModel?>
        get() = mBannerModel

    /**
     * 初始化ViewModel
     */
    fun initViewModel(
        arguments: Bundle?,
        launchValidDateModel: LaunchValidDateModel,
        subscriptionVailDate: LaunchValidDateModel
    ) {
        // Parameters must load before the check below, because it reads mFileList.
        initViewModelParams(arguments)
        mLaunchValidDateModel.value = launchValidDateModel
        mSubscriptionVailDate = subscriptionVailDate
        preCheckFileShareEnable()
    }

    private fun initViewModelParams(bundle: Bundle?) {
        // A missing or wrongly typed launch type falls back to FILE.
        mShareLaunchType =
            (bundle?.getSerializable("key_share_launch_type") as? ShareLaunchType)
                ?: ShareLaunchType.FILE

        // Only an ArrayList payload replaces the list and ids; any other value keeps the empty
        // defaults.
        when (val serializable = bundle?.getSerializable("key_list")) {
            is java.util.ArrayList<*> -> {
                val list = serializable as ArrayList<FileObject>
                mFileList = list
                mFileIds = list.map { it.fileId }
            }
        }
        mDriveId = bundle?.getString("key_drive_id")
        (bundle?.get("key_from_source_page") as? FileSourcePage)?.let { mFromSourcePage = it }
        mAlbumId = bundle?.getString("key_album_id")
    }

    fun preCheckFileShareEnable() {
        viewModelScope.launch {
            val nonsupportShareResult =
                ShareLaunchManager.checkNonsupportShareResult(mFileList, ShareType.PUBLIC)
            // A null result means every file is supported, so sharing stays enabled and no banner
            // is shown.
            nonsupportShareResult?.let {
                val context = AppContext.get()
                // isAll is checked first; otherwise the size picks the text: 3 gives the "etc"
                // string with the first name and 3, 1 gives the "only" string, and null or 0 falls
                // to the generic string.
                val text = when {
                    it.isAll -> context.getString(R.string.share_public_nonsupport_all)
                    it.getSize()?.let { size -> size > 1 } == true -> {
                        context.getString(
                            R.string.share_public_nonsupport_part_etc,
                            it.firstFileName,
                            it.getSize()
                        )
                    }

                    it.getSize()?.let { size -> size == 1 } == true -> {
                        context.getString(
                            R.string.share_public_nonsupport_part_only,
                            it.firstFileName
                        )
                    }

                    else -> {
                        context.getString(
                            R.string.share_public_nonsupport_part,
                            it.firstFileName
                        )
                    }
                }

                // Only the all-unsupported case disables sharing; partial cases stay enabled and
                // rely on the id filtering in createShareLink.
                mEnableShare.value = !it.isAll
                mBannerModel.value =
                    ShareBannerModel(
                        title = text,
                        theme = ShareBannerModel.Theme.WARNING,
                        exposureTag = if (it.isAll) {
                            "Exposure_all_files_sharing_format_restriction"
                        } else {
                            "Exposure_partial_files_sharing_format_restriction"
                        }
                    )

                // Kept as a set for the contains lookup in getEnableShareFileIdList.
                nonsupportFileIdSet = it.fileIdList.toSet()
            }
        }
    }

    fun updateLaunchValidDateModel(data: LaunchValidDateModel) {
        mLaunchValidDateModel.value = data
        // A toast shows the hint of each newly chosen period.
        CustomToast.showToast(data.hint)
    }

    private fun List<String>.getEnableShareFileIdList(): List<String> {
        // For example, ids [a, b, c] with unsupported set {b} give [a, c].
        return filterNot { nonsupportFileIdSet.contains(it) }
    }

    fun createShareLink(dialogFragment: DialogFragment?, type: Type) {
        when (mShareLaunchType) {
            ShareLaunchType.ALBUM_ENTITY,
            ShareLaunchType.ALBUM_PHOTO_COLLECTION -> {
                // With an album id, no ids are sent, so unsupported filtering applies only to the
                // id path; mapNotNull drops files that transform returns null for.
                val fileIds = if (mAlbumId == null) mFileIds.getEnableShareFileIdList() else null
                val fileList = if (mAlbumId != null) mFileList.mapNotNull {
                    SimpleDriveFile.transform(it)
                } else null
                // isPhotoCollection is true only for ALBUM_PHOTO_COLLECTION.
                createShareLink(
                    dialogFragment,
                    mDriveId,
                    fileIds,
                    type,
                    mShareLaunchType == ShareLaunchType.ALBUM_PHOTO_COLLECTION,
                    mAlbumId,
                    fileList
                )
            }

            else -> createShareLink(
                dialogFragment, mDriveId, mFileIds.getEnableShareFileIdList(), type
            )
        }
    }

    fun createShareLink(
        dialogFragment: DialogFragment?,
        driveId: String?,
        fileIdList: List<String>? = null,
        type: Type,
        isPhotoCollection: Boolean = false,
        albumId: String? = null,
        driveFileList: List<SimpleDriveFile>? = null
    ) {
        // Only ENCRYPTED links get a random password; other types send an empty one.
        val isEncrypted = type == Type.ENCRYPTED
        viewModelScope.launch {
            val result = ShareCreateRequest().run {
                this.driveId = driveId
                // The album fields and fileIdList are exclusive: with an album id set, fileIdList
                // is left unassigned.
                if (albumId != null) {
                    this.albumId = albumId
                    this.driveFileList = driveFileList
                } else {
                    this.fileIdList = fileIdList
                }
                this.isPhotoCollection = isPhotoCollection
                this.sharePwd = if (isEncrypted) ShareMessageManager.getRandomSharePwd() else ""
                this.expiration =
                    ShareValidDateHelper.getValidDate(mLaunchValidDateConfigModel.value?.second)
                this.additionData = emptyMap()
                this.syncToHomepage = false
                this.channel = type.channel
                RemoteRpc.shareCreate(this)
            }
            result.onSuccess {
                // The requested type is paired with the result so observers know which channel the
                // link was made for.
                mCreateShareLinkModel.value = ShareModel(it) to type
            }.onFailure {
                // The dialog fragment may be null here; the error goes to the helper first and is
                // then logged.
                ShareErrorHelper.handler(dialogFragment = dialogFragment, error = it)
                TraceUtil.error(
                    "ShareBottomSheetFragment",
                    "createShareLink",
                    it
                )
            }
        }
    }

    companion object
}
