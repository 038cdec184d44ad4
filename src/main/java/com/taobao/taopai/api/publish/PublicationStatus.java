package com.taobao.taopai.api.publish;

import java.util.List;

/**
 * The state of a publish job, as its observers see it.
 */
public interface PublicationStatus {
    List<? extends PublicationArtifactStatus> getArtifacts();

    PublicationException getException();

    String getId();

    @JobState
    int getState();
}
