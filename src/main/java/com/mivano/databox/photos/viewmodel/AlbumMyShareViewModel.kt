/*
 * Loads the items of a shared album, either through the parent's album-id query or from an
 * explicit list of drive files, and publishes how many images and videos it found. When
 * driveFileList is set, queryPhotoDataResult turns it into DocumentItems and fetches them in one
 * batch call. It keeps only images and videos as album items and, on success, posts the two counts
 * to countLiveData. driveFileList must be assigned before the query runs for the batch path to be
 * taken.
 */
package com.mivano.databox.photos.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.BatchOperationRpc
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.photos.`object`.AlbumItemFactory
import com.mivano.common.util.CollectionUtil

class AlbumMyShareViewModel : AlbumDetailsViewModel() {

    /**
     * Holds (image count, video count) and is written only after a successful batch fetch.
     */
    private val mutableCountLiveData = MutableLiveData<Pair<Int, Int>>()
    val countLiveData: LiveData<Pair<Int, Int>> get() = mutableCountLiveData

    var driveFileList: ArrayList<SimpleDriveFile>? = null

    override suspend fun queryPhotoDataResult(oldData: List<AlbumItemInterface>?): Result<List<AlbumItemInterface>> {

        // The parent query is used only when an album id exists and no file list was given. With
        // an empty id and a null list, the code goes on to the batch call with a null list.
        if (albumId.isNotEmpty() && driveFileList == null) {
            return super.queryPhotoDataResult(oldData)
        }

        val documentItemList = driveFileList?.let { files ->
            CollectionUtil.map(files) { DocumentItem(it.driveId, it.fileId) }
        }

        // These counters are filled inside mapCatching, so they count only the items that are
        // kept. For example, 3 images, 1 video and 2 other files give (3, 1) and four album items.
        var imageCount = 0;
        var videoCount = 0;

        return BatchOperationRpc.batchGetFile(documentItemList).mapCatching { fileModels ->
            // Only images and videos become album items; they are counted as they are built
            fileModels.mapNotNull { fileModel ->
                when (val fileObject = FileObject.fromModel(fileModel)) {
                    is ImageFileObject -> {
                        imageCount++
                        AlbumItemFactory.buildFrom(fileObject)
                    }

                    is VideoFileObject -> {
                        videoCount++
                        AlbumItemFactory.buildFrom(fileObject)
                    }

                    else -> null
                }
            }
        }.also { result ->
            result.onSuccess {
                // postValue lets the update come from a background thread. A failed fetch leaves
                // the previous counts unchanged.
                mutableCountLiveData.postValue(imageCount to videoCount)
            }.onFailure {
                println("这里是获取失败了")
            }
        }
    }

    // This view model does not query albums by id
    override fun queryAlbum(albumId: String, delayTimeMillis: Long) {}
}
