/*
 * Holds the state for a privacy share launch screen. initViewModel reads the launch type, selected
 * files, drive id and source page from the fragment arguments, and decides whether the tip banner
 * shows. createShareLink sends the stored file list to RemoteRpc and publishes the resulting
 * ShareModel, paired with the chosen Type, through LiveData, or passes failures to
 * ShareErrorHelper. Call initViewModel first, because the request is built from mFileList, which
 * otherwise stays empty.
 */
package com.mivano.databox.share.launch

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.common.config.settting.UserSettings
import com.mivano.common.log.TraceUtil
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.share.R
import com.mivano.databox.share.Type
import com.mivano.databox.share.helper.ShareErrorHelper
import com.mivano.databox.share.model.ShareModel
import com.mivano.databox.share.service.RemoteRpc
import com.mivano.databox.share.service.idl.SharePrivacyCreateRequest
import kotlinx.coroutines.launch

class ShareLaunchPrivacyViewModel : ViewModel() {

    companion object {
        const val NEW_BANNER_MAX_SHOW_TIME = 3
    }

    var mFromSourcePage: FileSourcePage? = null
    private var mShareLaunchType: ShareLaunchType = ShareLaunchType.FILE
    var mFileList: ArrayList<FileObject> = ArrayList()
        private set
    var mFileIds: List<String> = emptyList()
        private set
    var mDriveId: String = ""
        private set

    private val mBannerModel = MutableLiveData<Int>()

    private val mCreateShareLinkModel = MutableLiveData<Pair<ShareModel, Type>>()

    fun initViewModel(arguments: Bundle?) {
        mShareLaunchType =
            arguments?.getSerializable("key_share_launch_type") as? ShareLaunchType
                ?: ShareLaunchType.FILE

        // 仅当参数中带有文件列表时才更新
        val list = arguments?.getSerializable("key_list")
        if (list is ArrayList<*>) {
            // The cast does not check element types, so callers must put FileObject items under
            // this key; mFileIds is rebuilt here so both lists stay in step.
            mFileList = list as ArrayList<FileObject>
            mFileIds = mFileList.map { it.fileId }
        }

        // Unlike the file list and source page, the drive id is overwritten on every call, even
        // when the key is absent.
        mDriveId = arguments?.getString("key_drive_id") ?: ""
        (arguments?.get("key_from_source_page") as? FileSourcePage)?.let {
            mFromSourcePage = it
        }

        // The banner value is a string resource id, or 0 for no banner; a stored count of 2 shows
        // the tip, while 3 or more hides it.
        mBannerModel.value = if (
            UserSettings.getShareLastLaunchNewMarkTime(0) < NEW_BANNER_MAX_SHOW_TIME
        ) {
            R.string.share_privacy_channel_tips
        } else {
            0
        }
    }

    fun getCreateShareLinkResultLiveData(): LiveData<Pair<ShareModel, Type>> = mCreateShareLinkModel
    fun getBannerLiveData(): LiveData<Int> = mBannerModel

    fun createShareLink(dialogFragment: DialogFragment?, type: Type) {
        // The request is cancelled if the ViewModel is cleared, and results are set on the main
        // thread.
        viewModelScope.launch {
            val result = RemoteRpc.shareCreate(
                SharePrivacyCreateRequest(
                    channel = type.channel,
                    driveFileList = mFileList.map {
                        SimpleDriveFile(
                            driveId = it.driveId,
                            fileId = it.fileId
                        )
                    },
                    additionData = emptyMap()
                )
            )

            result.onSuccess {
                mCreateShareLinkModel.value = ShareModel(it, ShareType.PRIVACY) to type
            }
            // On failure no LiveData is updated, so observers receive nothing.
            result.onFailure {
                ShareErrorHelper.handler(dialogFragment = dialogFragment, error = it)
                TraceUtil.error("ShareLaunchPrivacyViewModel", "createShareLink", it)
            }
        }
    }

}
