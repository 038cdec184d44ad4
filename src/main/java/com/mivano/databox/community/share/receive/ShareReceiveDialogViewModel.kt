/*
 * Tracks the folder that a share-receive dialog targets within one drive. The current folder
 * starts as that drive's root and is replaced by the setters, by a successful remote lookup of the
 * last save location, or by a default location chosen from the drive type. Two LiveData fields
 * publish the results of those lookups. Every member first hands its call to the ISurgeon hook
 * when one is set and InstrumentAPI supports that member's key, returning whatever the hook
 * yields; otherwise the body below runs. The suspend loaders assign LiveData through value, so
 * they must run on the main thread.
 */
package com.mivano.databox.community.share.receive

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.documentsupport.util.getDriveDisplayName
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.util.isRootFolderId
import com.mivano.databox.filepages.document.manager.DocumentListCache

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ShareReceiveDialogViewModel(currentDriveId: String) :
    ViewModel() {
    /**
     * Kept only so getCurrentDriveId can return it; the initial folder below is built from the
     * constructor parameter itself.
     */
    private val currentDriveId: String = currentDriveId

    /**
     * Written by getLastSaveFileObject, which stores null when the remote lookup fails.
     */
    private val mLastSaveFileObjectLiveData = MutableLiveData<FileObject>()

    /**
     * Written by getFromPublicPrivateShare, which stores null when no location could be resolved.
     */
    private val mFromPublicPrivateShareFileObjectLiveData = MutableLiveData<FileObject>()

    // Starts at the root folder of the current drive
    private var mCurrentFileObject: FileObject = FileObject().apply {
        driveId = currentDriveId
        fileId = "root"
        // The folder's name comes from the drive id's display name, not from a lookup.
        name = currentDriveId.getDriveDisplayName()
    }

    /**
     * Returns the same instance as getLastSaveFileObjectResultLiveData, but typed as mutable so
     * callers can assign values themselves.
     */
    fun getMLastSaveFileObjectLiveData(): MutableLiveData<FileObject> {
        iSurgeon?.let { surgeon ->
            if (InstrumentAPI.support(surgeon, "604733805")) {
                // The hook's result is cast without checking, so a value of another class fails
                // with ClassCastException here.
                return surgeon.`surgeon$dispatch`(
                    "604733805",
                    arrayOf<Any?>(this)
                ) as MutableLiveData<FileObject>
            }
        }
        return mLastSaveFileObjectLiveData
    }

    fun getMFromPublicPrivateShareFileObjectLiveData(): MutableLiveData<FileObject> {
        iSurgeon?.let { surgeon ->
            if (InstrumentAPI.support(surgeon, "-711048919")) {
                return surgeon.`surgeon$dispatch`(
                    "-711048919",
                    arrayOf<Any?>(this)
                ) as MutableLiveData<FileObject>
            }
        }
        return mFromPublicPrivateShareFileObjectLiveData
    }

    fun getMCurrentFileObject(): FileObject {
        iSurgeon?.let { surgeon ->
            if (InstrumentAPI.support(surgeon, "-447825182")) {
                return surgeon.`surgeon$dispatch`(
                    "-447825182",
                    arrayOf<Any?>(this)
                ) as FileObject
            }
        }
        return mCurrentFileObject
    }

    /**
     * Same effect as updateCurrentFileObject; neither method notifies any observer.
     */
    fun setMCurrentFileObject(mCurrentFileObject: FileObject) {
        iSurgeon?.let { surgeon ->
            if (InstrumentAPI.support(surgeon, "-401645066")) {
                surgeon.`surgeon$dispatch`(
                    "-401645066",
                    arrayOf<Any?>(this, mCurrentFileObject)
                )
                return
            }
        }
        this.mCurrentFileObject = mCurrentFileObject
    }

    fun updateCurrentFileObject(fileObject: FileObject) {
        iSurgeon?.let { surgeon ->
            if (InstrumentAPI.support(surgeon, "1336612180")) {
                surgeon.`surgeon$dispatch`(
                    "1336612180",
                    arrayOf<Any?>(this, fileObject)
                )
                return
            }
        }
        mCurrentFileObject = fileObject
    }

    /**
     * Read-only view of the same object that getMLastSaveFileObjectLiveData returns.
     */
    fun getLastSaveFileObjectResultLiveData(): LiveData<FileObject> {
        iSurgeon?.let { surgeon ->
            if (InstrumentAPI.support(surgeon, "-1419415359")) {
                return surgeon.`surgeon$dispatch`(
                    "-1419415359",
                    arrayOf<Any?>(this)
                ) as LiveData<FileObject>
            }
        }
        return mLastSaveFileObjectLiveData
    }

    fun getFromPublicPrivateShareFileObjectLiveData(): LiveData<FileObject> {
        iSurgeon?.let { surgeon ->
            if (InstrumentAPI.support(surgeon, "-645287326")) {
                return surgeon.`surgeon$dispatch`(
                    "-645287326",
                    arrayOf<Any?>(this)
                ) as LiveData<FileObject>
            }
        }
        return mFromPublicPrivateShareFileObjectLiveData
    }


    fun getCurrentFileObject(): FileObject {
        iSurgeon?.let { surgeon ->
            if (InstrumentAPI.support(surgeon, "-1736002071")) {
                return surgeon.`surgeon$dispatch`(
                    "-1736002071",
                    arrayOf<Any?>(this)
                ) as FileObject
            }
        }
        return mCurrentFileObject
    }

    fun getCurrentDriveId(): String {
        iSurgeon?.let { surgeon ->
            if (InstrumentAPI.support(surgeon, "-477779750")) {
                return surgeon.`surgeon$dispatch`(
                    "-477779750",
                    arrayOf<Any?>(this)
                ) as String
            }
        }
        return currentDriveId
    }

    /**
     * getOrNull turns a failed remote call into null. Only when fromModel yields an object is it
     * cached and made the current folder; otherwise the current folder is left unchanged.
     */
    private suspend fun getFileObjectFromRemote(driveId: String, fileId: String): FileObject? {
        iSurgeon?.let { surgeon ->
            if (InstrumentAPI.support(surgeon, "1893809093")) {
                // The hook gets the continuation and either returns a result directly or resumes
                // the coroutine later itself.
                return suspendCoroutineUninterceptedOrReturn<FileObject?> { continuation ->
                    surgeon.`surgeon$dispatch`(
                        "1893809093",
                        arrayOf<Any?>(this, driveId, fileId, continuation)
                    )
                }
            }
        }
        val fileModel = FileOperationApi.getInstance()?.getFileObjectFromRemote(
            driveId, fileId
        )?.getOrNull()
        val fileObject = FileObject.fromModel(fileModel)
        if (fileObject != null) {
            DocumentListCache.putCacheOfCorrespond(fileObject)
            mCurrentFileObject = fileObject
        }
        return fileObject
    }

    suspend fun getLastSaveFileObject(driveId: String?, fileId: String?) {
        iSurgeon?.let { surgeon ->
            if (InstrumentAPI.support(surgeon, "1312795176")) {
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    surgeon.`surgeon$dispatch`(
                        "1312795176",
                        arrayOf<Any?>(this, driveId, fileId, continuation)
                    )
                }
                return
            }
        }
        // Missing ids or a root folder id return before any lookup, so the LiveData keeps its old
        // value rather than receiving null. For example, fileId "" leaves observers untouched.
        if (driveId.isNullOrEmpty() || fileId.isNullOrEmpty() || fileId.isRootFolderId()) {
            return
        }
        val fileObject = getFileObjectFromRemote(driveId, fileId)
        // A failed lookup stores null here, so observers must handle a null FileObject.
        mLastSaveFileObjectLiveData.value = (fileObject)
    }


    suspend fun getFromPublicPrivateShare(driveId: String?) {
        iSurgeon?.let { surgeon ->
            if (InstrumentAPI.support(surgeon, "1574780403")) {
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    surgeon.`surgeon$dispatch`(
                        "1574780403",
                        arrayOf<Any?>(this, driveId, continuation)
                    )
                }
                return
            }
        }
        if (driveId.isNullOrEmpty()) {
            return
        }

        var fileObject: FileObject? = null
        // Chooses the branch by comparing the given id with the account's backup drive id using
        // equals.
        when (driveId) {
            AccountModuleApi.getInstance().backupDriveId() -> {
                val privateFileInfo =
                    FileOperationApi.getInstance()?.getFromPrivateShareFile()
                // Both the id and the name must be non-null to build an object; the thumbnail may
                // still be null. For example, a Triple of an id, a name and null still produces a
                // folder.
                if (privateFileInfo?.first != null && privateFileInfo.second != null) {
                    fileObject = FileObject()
                    fileObject.fileId = (privateFileInfo.first)
                    fileObject.driveId = (AccountModuleApi.getInstance().backupDriveId())
                    fileObject.name = (privateFileInfo.second)
                    fileObject.thumbnail = (privateFileInfo.third)
                }
            }
            else -> {
                // Any id other than the backup drive falls here, and the lookup always uses the
                // resource drive id rather than the driveId passed in.
                fileObject = FileOperationApi.getInstance()?.getShareDefaultSaveLocation(
                    AccountModuleApi.getInstance().resourceDriveId()
                )
            }
        }

        // A null result keeps the previous current folder.
        if (fileObject != null) {
            mCurrentFileObject = fileObject
        }

        // Stored even when null, so observers learn that no location was found.
        mFromPublicPrivateShareFileObjectLiveData.value = (fileObject)
    }

    companion object {
        // Hot-patch hook; when set, supported members are dispatched to it
        private var iSurgeon: ISurgeon? = null
    }
}
