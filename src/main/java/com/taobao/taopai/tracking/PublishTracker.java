package com.taobao.taopai.tracking;

/**
 * Hears how publishing went: the publish itself and the uploads of its video and images.
 */
public interface PublishTracker {
    void publishBegin();

    void publishSuccess(String videoId);

    void publishFailed(Throwable error);

    void uploadVideoBegin(String filePath);

    void uploadVideoSuccess(String filePath, String videoId, String fileId);

    void uploadVideoFailed(Throwable error);

    void uploadImageBegin(String filePath);

    void uploadImageSuccess(String filePath, String imageId);

    void uploadImageFailed(Throwable error);
}
