/*
 * Exposes the DataCenter queries to RxJava code as Single values through one lazily created shared
 * DataProvider. Each method wraps a suspend call in rxSingle, so the call runs only once the
 * Single is subscribed, and any exception it throws reaches the subscriber as an error.
 */
package com.mivano.databox.transferpage.idl

import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.transferpage.idl.model.GetBackedUpFileListRequest
import com.mivano.databox.transferpage.idl.model.GetBackedUpFileListResponse
import com.mivano.databox.transferpage.idl.model.GetSystemFileInfoRequest
import com.mivano.databox.transferpage.idl.model.GetSystemFileInfoResponse

import io.reactivex.Single

import kotlinx.coroutines.rx2.rxSingle

import kotlin.jvm.JvmStatic

class DataProvider private constructor() {
    private val mDataCenter: DataCenter = DataCenter()

    fun getBackupInfoList(request: GetBackedUpFileListRequest): Single<GetBackedUpFileListResponse> {
        return rxSingle {
            mDataCenter.getBackupInfo(request)
        }
    }

    fun getSystemFileInfo(request: GetSystemFileInfoRequest): Single<GetSystemFileInfoResponse> {
        return rxSingle {
            mDataCenter.getSystemFileInfo(request)
        }
    }

    fun getFilePath(driveId: String, fileId: String): Single<List<FileModel>> {
        return rxSingle {
            // rxSingle cannot emit null, so a missing path result becomes an empty list.
            mDataCenter.getFilePath(driveId, fileId) ?: emptyList()
        }
    }

    companion object {
        @Volatile
        private var sInstance: DataProvider? = null
        @JvmStatic
        fun getInstance(): DataProvider {
            // Double-checked locking: the volatile field lets later calls skip the lock, and the
            // second check inside it stops two threads from each creating an instance.
            if (sInstance == null) {
                synchronized(DataProvider::class.java) {
                    if (sInstance == null) {
                        sInstance = DataProvider()
                    }
                }
            }
            return sInstance!!
        }
    }
}
