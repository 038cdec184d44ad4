package com.taobao.taopai.api.publish;

/**
 * One file of a publication.
 */
public interface PublicationArtifact {
    String getBizType();

    String getFilePath();

    String getFileType();

    String getMissionId();
}
