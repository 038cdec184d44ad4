/*
 * Response wrapper for the context test; getData narrows the return type so callers read
 * MtopAliyunCcpTestContextResponseData without a cast, and setData stores it.
 */
package com.mivano.databox_sd_platform.SecondarySdk.mtop.instances.context;

import mtopsdk.mtop.domain.BaseOutDo;

public class MtopAliyunCcpTestContextResponse extends BaseOutDo {
    private MtopAliyunCcpTestContextResponseData data;
    @Override
    public MtopAliyunCcpTestContextResponseData getData() {
        return this.data;
    }
    public void setData(MtopAliyunCcpTestContextResponseData data) {
        this.data = data;
    }
}
