/*
 * Safe-box endpoints under "v2/sbox". get reads SafeBoxInfo from an EmptyRequest, lock and unlock
 * send a SafeBoxLoginRequest with a Void result, and restore takes the recycle-bin
 * RecycleBinFileRequest yet returns SafeBoxInfo.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.EmptyRequest;
import com.mivano.databox.idl.model.RecycleBinFileRequest;
import com.mivano.databox.idl.model.SafeBoxInfo;
import com.mivano.databox.idl.model.SafeBoxLoginRequest;

import unnamed.ApiService;
import unnamed.ResponseCallback;

@Uri("v2/sbox")
public interface SafeBoxService extends ApiService {
    void get(EmptyRequest request, ResponseCallback<SafeBoxInfo> callback);

    void lock(SafeBoxLoginRequest request, ResponseCallback<Void> callback);

    void unlock(SafeBoxLoginRequest request, ResponseCallback<Void> callback);

    void restore(RecycleBinFileRequest request, ResponseCallback<SafeBoxInfo> callback);
}
