/*
 * A settable artifact: the PublicationArtifact getters return its four public fields as they
 * stand, with no checks.
 */
package com.taobao.taopai.api.publish;

/**
 * One file of a publication being put together.
 */
public class MutablePublicationArtifact implements PublicationArtifact {
    public String bizType;
    public String filePath;
    public String fileType;
    public String missionId;

    @Override
    public String getBizType() {
        return bizType;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public String getFileType() {
        return fileType;
    }

    @Override
    public String getMissionId() {
        return missionId;
    }
}
