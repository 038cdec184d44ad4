package com.taobao.taopai.business.module.upload;

/**
 * The business result that the upload service returns with an uploaded file, as JSON.
 */
public class UploadBizResult {
    public String mediaCloudFileId;
}
