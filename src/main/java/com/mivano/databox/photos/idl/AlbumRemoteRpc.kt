package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.photos.idl.model.ImageFaceGroupsRequest
import com.mivano.databox.photos.idl.model.ImageFaceGroupsResponse
import com.mivano.databox.photos.idl.model.ImageFaceGroupsUpdateRequest
import com.mivano.databox.photos.idl.model.ImageFaceGroupsUpdateResponse
import com.mivano.databox.photos.idl.model.ListAddressGroupsRequest
import com.mivano.databox.photos.idl.model.MergeFaceGroupsRequest
import com.mivano.databox.photos.idl.model.MergeFaceGroupsResponse
import com.mivano.databox.photos.idl.model.SearchImageAddressGroupsRequest
import com.mivano.databox.photos.idl.model.aims.AimsListTagRequest
import com.mivano.databox.photos.idl.model.aims.AimsListTagResponse
import com.mivano.databox.photos.idl.`object`.ListAddressGroupsResponseObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Service handles and the suspend calls that run album face-group and address-group
// requests on the IO dispatcher, each wrapped in a Result.
object AlbumRemoteRpc : AbsRemoteRpc() {

    @JvmField
    val AIMS_SERVICE: AimsService = HttpClientProvider.BASE_RETROFIT.create(AimsService::class.java)

    @JvmField
    val IMAGE_SERVICE: ImageService =
            HttpClientProvider.BASE_RETROFIT.create(ImageService::class.java)

    @JvmField
    val ALBUM_SERVICE: AlbumService =
            HttpClientProvider.BASE_RETROFIT.create(AlbumService::class.java)

    @JvmField
    val USER_SERVICE: UserService =
            HttpClientProvider.BASE_RETROFIT.create(UserService::class.java)

    @JvmField
    val FILE_SERVICE: FileService =
            HttpClientProvider.BASE_RETROFIT.create(FileService::class.java)

    @JvmField
    val SFIIA_SERVICE: SFIIAService =
            HttpClientProvider.BASE_RETROFIT.create(SFIIAService::class.java)

    @JvmField
    val ASYNC_TASK_SERVICE: AsyncTaskService =
            HttpClientProvider.BASE_RETROFIT.create(AsyncTaskService::class.java)

    /**
     * The request is passed on as given, with no null check here.
     */
    suspend fun aimsTags(request: AimsListTagRequest?): Result<AimsListTagResponse> {
        // Each call below moves to the IO dispatcher, so the request runs there whichever
        // dispatcher the caller is on. The caller stays suspended until the Result is ready.
        return withContext(Dispatchers.IO) {
            get { AIMS_SERVICE.getTags(request) }
        }
    }

    suspend fun updateFaceGroupInfo(request: ImageFaceGroupsUpdateRequest?): Result<ImageFaceGroupsUpdateResponse> {
        return withContext(Dispatchers.IO) {
            get { IMAGE_SERVICE.updateFaceGroup(request) }
        }
    }

    suspend fun mergeFaceGroups(request: MergeFaceGroupsRequest?): Result<MergeFaceGroupsResponse> {
        return withContext(Dispatchers.IO) {
            get { IMAGE_SERVICE.mergeFaceGroups(request) }
        }
    }

    suspend fun listFaceGroups(request: ImageFaceGroupsRequest?): Result<ImageFaceGroupsResponse> {
        return withContext(Dispatchers.IO) {
            get { IMAGE_SERVICE.listFaceGroups(request) }
        }
    }

    suspend fun listAddressGroups(request: ListAddressGroupsRequest?): Result<ListAddressGroupsResponseObject> {
        return withContext(Dispatchers.IO) {
            get { IMAGE_SERVICE.listAddressGroups(request) }
        }
    }

    /**
     * Search returns the same response type as listAddressGroups, so callers can handle both
     * results the same way.
     */
    suspend fun searchAddressGroups(request: SearchImageAddressGroupsRequest?): Result<ListAddressGroupsResponseObject> {
        return withContext(Dispatchers.IO) {
            get { IMAGE_SERVICE.searchAddressGroups(request) }
        }
    }

}
