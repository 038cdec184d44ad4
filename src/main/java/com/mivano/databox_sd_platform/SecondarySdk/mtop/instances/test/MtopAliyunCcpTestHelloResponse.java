/*
 * Response wrapper for the hello test; getData narrows the return type to
 * MtopAliyunCcpTestHelloResponseData, and setData stores it.
 */
package com.mivano.databox_sd_platform.SecondarySdk.mtop.instances.test;

import mtopsdk.mtop.domain.BaseOutDo;

public class MtopAliyunCcpTestHelloResponse extends BaseOutDo {
    private MtopAliyunCcpTestHelloResponseData data;
    @Override
    public MtopAliyunCcpTestHelloResponseData getData() {
        return this.data;
    }
    public void setData(MtopAliyunCcpTestHelloResponseData data) {
        this.data = data;
    }
}
