/*
 * Response wrapper for auth login; getData narrows the BaseOutDo return type to
 * MtopAliyunCcpAuthLoginResponseData, and setData stores the parsed body.
 */
package com.mivano.databox_sd_platform.SecondarySdk.mtop.instances.auth;

import mtopsdk.mtop.domain.BaseOutDo;

public class MtopAliyunCcpAuthLoginResponse extends BaseOutDo {
    private MtopAliyunCcpAuthLoginResponseData data;
    @Override
    public MtopAliyunCcpAuthLoginResponseData getData() {
        return this.data;
    }
    public void setData(MtopAliyunCcpAuthLoginResponseData data) {
        this.data = data;
    }
}
