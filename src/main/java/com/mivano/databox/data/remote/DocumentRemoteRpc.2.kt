package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ScanRequest
import com.mivano.databox.idl.model.SearchImageAddressGroupsRequest
import com.mivano.databox.idl.model.SetSafeBoxPwdRequest
import com.mivano.databox.idl.model.ShareCancelRequest
import com.mivano.databox.idl.model.ShareCancelResponse
import com.mivano.databox.idl.model.ShareCreateRequest
import com.mivano.databox.idl.model.ShareExtractCodeRequest
import com.mivano.databox.idl.model.ShareExtractCodeResponse
import com.mivano.databox.idl.model.ShareLinkModel
import com.mivano.databox.idl.`object`.ListAddressGroupsResponseObject
import com.mivano.databox.idl.service.AdriveShareIService
import com.mivano.databox.idl.service.FileIService
import com.mivano.databox.idl.service.ImageIService
import com.mivano.databox.idl.service.UserV2IService
import kotlinx.coroutines.coroutineScope
import unnamed.RpcServices
import kotlin.coroutines.suspendCoroutine

/**
 * Adapts callback-based RPC services to suspend functions. Each call suspends until its callback
 * resumes the continuation, so every callback must fire exactly once.
 */
class DocumentRemoteRpc {

    // 文件扫描
    suspend fun scan(request: ScanRequest) = coroutineScope {
        // suspendCoroutine ignores cancellation, so a cancelled caller still waits for the RPC
        // callback. The result type comes from whatever ScanCallback resumes with.
        suspendCoroutine<Any?> { continuation ->
            RpcServices.get(FileIService::class.java).scan(request, ScanCallback(continuation))
        }
    }

    // 搜索图片地址分组
    suspend fun searchAddressGroups(request: SearchImageAddressGroupsRequest) = coroutineScope {
        suspendCoroutine<ListAddressGroupsResponseObject?> { continuation ->
            RpcServices.get(ImageIService::class.java)
                .search_address_groups(request, SearchAddressGroupsCallback(continuation))
        }
    }

    // 首次设置或重置保险箱密码
    suspend fun setSafeBoxPwd(
        isFirstSetPin: Boolean,
        request: SetSafeBoxPwdRequest
    ) = coroutineScope {
        // Completes with Unit on success. On failure the PanException from the callback is thrown
        // here.
        suspendCoroutine<Unit> { continuation ->
            val callback = SetSafeBoxPwdCallback(continuation)
            // True calls set_pin and false calls reset_pin. Both share one callback, so results
            // are handled alike.
            if (isFirstSetPin) {
                RpcServices.get(UserV2IService::class.java).set_pin(request, callback)
            } else {
                RpcServices.get(UserV2IService::class.java).reset_pin(request, callback)
            }
        }
    }

    // 取消分享
    suspend fun shareCancel(request: ShareCancelRequest) = coroutineScope {
        suspendCoroutine<ShareCancelResponse?> { continuation ->
            RpcServices.get(AdriveShareIService::class.java).cancel(request, ShareCancelCallback(continuation))
        }
    }

    // 新建分享
    suspend fun shareCreate(request: ShareCreateRequest) = coroutineScope {
        suspendCoroutine<ShareLinkModel?> { continuation ->
            RpcServices.get(AdriveShareIService::class.java).create(request, ShareCreateCallback(continuation))
        }
    }

    // 获取提取码
    suspend fun shareExtractCode(request: ShareExtractCodeRequest) = coroutineScope {
        suspendCoroutine<ShareExtractCodeResponse?> { continuation ->
            RpcServices.get(AdriveShareIService::class.java).extract_code(request, ShareExtractCodeCallback(continuation))
        }
    }
}
