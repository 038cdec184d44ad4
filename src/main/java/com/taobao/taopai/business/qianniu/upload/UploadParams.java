package com.taobao.taopai.business.qianniu.upload;

/**
 * What one goods video upload needs: the local file, the uploader's biz code, and the goods item,
 * cover and title it is published with.
 */
public class UploadParams {
    public String mLocalVideoPath;
    public String mUploadVideoBizCode;
    public String mItemId;
    public String mCoverUrl;
    public String mTitle;
}
