package com.taobao.taopai.api.publish;

import java.util.List;

/**
 * A publication: the files to upload, the business scene they go to and its id.
 */
public interface Publication {
    List<? extends PublicationArtifact> getArtifacts();

    String getBizScene();

    String getId();
}
