package com.youku.multiscreen.mtopV2;

import java.io.Serializable;

/**
 * The data of a device-manage message that arrives over ACCS: whether the operation succeeded,
 * and the request it answers.
 */
public class CloudCastAccsData implements Serializable {

    private boolean success;
    private CloudCastDMMtopBizParam request;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public CloudCastDMMtopBizParam getRequest() {
        return request;
    }

    public void setRequest(CloudCastDMMtopBizParam request) {
        this.request = request;
    }
}
