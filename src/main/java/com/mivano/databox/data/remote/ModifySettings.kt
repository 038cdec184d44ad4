/*
 * Exposes AdriveUrbsIService.modifySettings as a suspend call.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.UrbsModifySettingRequest
import com.mivano.databox.idl.service.AdriveUrbsIService
import unnamed.RpcServices
import kotlin.coroutines.suspendCoroutine

/**
 * Returns Unit on success, because ModifySettingsCallback ignores the Void body, and throws
 * PanException on failure.
 */
suspend fun modifySettings(request: UrbsModifySettingRequest) = suspendCoroutine { cont ->
    RpcServices.get(AdriveUrbsIService::class.java).modifySettings(request, ModifySettingsCallback(cont))
}
