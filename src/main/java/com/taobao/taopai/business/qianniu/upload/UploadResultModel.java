package com.taobao.taopai.business.qianniu.upload;

/**
 * An uploaded goods video: its file id and url, with the item, cover and title it was uploaded for.
 */
public class UploadResultModel {
    public final String mFileId;
    public final String mFileUrl;
    public String mItemId;
    public String mCoverUrl;
    public String mTitle;

    public UploadResultModel(String fileId, String fileUrl) {
        mFileId = fileId;
        mFileUrl = fileUrl;
    }
}
