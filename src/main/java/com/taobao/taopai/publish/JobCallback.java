package com.taobao.taopai.publish;

/**
 * Hears of a publication job's progress and of its end.
 */
public interface JobCallback {
    void onJobUpdate(UploaderPublicationJob job);

    void onJobFinish(UploaderPublicationJob job);
}
