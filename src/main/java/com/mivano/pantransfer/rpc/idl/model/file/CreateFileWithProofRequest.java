/*
 * Creation request that adds a proof code and its version on top of every CreateFileRequest field.
 */
package com.mivano.pantransfer.rpc.idl.model.file;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

public class CreateFileWithProofRequest extends CreateFileRequest {
    @JSONField(name = "proof_version")
    public String proofVersion;
    @JSONField(name = "proof_code")
    public String proofCode;

    public static String PROOF_VERSION = "v1";

    /**
     * The version is fixed from PROOF_VERSION at construction; the code must be given here, as
     * there is no no-argument constructor.
     */
    public CreateFileWithProofRequest(@NonNull String proofCode) {
        this.proofCode = proofCode;
        this.proofVersion = PROOF_VERSION;
    }
}
