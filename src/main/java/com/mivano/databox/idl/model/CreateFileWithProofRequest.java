/*
 * Adds a proof version and proof code to the file-creation request.
 */
package com.mivano.databox.idl.model;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 上传文件对象
 */
@SuppressWarnings("unused")
public class CreateFileWithProofRequest extends CreateFileRequest {

    @JSONField(name = "proof_version")
    public final String proofVersion;
    @JSONField(name = "proof_code")
    public String proofCode;

    /**
     * Version is final and fixed to v1; only the proof code varies.
     */
    public CreateFileWithProofRequest(@NonNull String proofCode) {
        proofVersion = "v1";
        this.proofCode = proofCode;
    }
}
