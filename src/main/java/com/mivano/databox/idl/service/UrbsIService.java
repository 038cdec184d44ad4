/*
 * Declares a single remote settings call under urbs/v1/users.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.ListGrayResponse;
import com.selrovel.idl.Alias;

import unnamed.IdlService;
import unnamed.RpcCallback;

@Uri("urbs/v1/users")
public interface UrbsIService extends IdlService {
    /**
     * The alias fixes all query parameters, page size 99 included, so callers supply only a
     * callback.
     */
    @Alias("settings:unionAll?product=adrive&client=android&pageSize=99")
    void settings(RpcCallback<ListGrayResponse> callback);
}
