package com.taobao.taopai.api.publish;

/**
 * The upload state of one artifact of a publication.
 */
public interface PublicationArtifactStatus {
    PublicationException getException();

    String getFileId();

    String getFileUrl();

    int getIndex();

    int getProgress();

    @JobState
    int getState();
}
