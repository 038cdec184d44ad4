/*
 * Declares one call under adrive/v1/urbs, aliased to setting/modify_setting, that sends an
 * UrbsModifySettingRequest; its Callback<Void> signals completion but carries no payload.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.UrbsModifySettingRequest;
import com.selrovel.idl.Alias;

import unnamed.ApiService;
import unnamed.Callback;

@Uri("adrive/v1/urbs")
public interface AdriveUrbsIService extends ApiService {

    @Alias("setting/modify_setting")
    void modifySettings(UrbsModifySettingRequest request, Callback<Void> callback);
}
