/*
 * Describes one file for the uploader: a biz type, a local path, a file type and an optional
 * mission id, exposed through the IUploaderTask and PublicationArtifact getters. Instances come
 * either from the Builder, whose newVideo and newImage presets fix the file type, or from a copy
 * of a MutablePublicationArtifact.
 */
package com.taobao.taopai.business.module.upload;

import com.taobao.taopai.api.publish.MutablePublicationArtifact;
import com.taobao.taopai.api.publish.PublicationArtifact;
import com.uploader.export.IUploaderTask;

import java.util.Map;

public class UploaderTask implements IUploaderTask, PublicationArtifact {

    public static final String FILE_TYPE_IMAGE_JPG = "jpg";
    public static final String FILE_TYPE_VIDEO_MP4 = "mp4";

    /**
     * Negative markers kept apart from the 0 to 100 percent range; UploadCallbackImpl forwards
     * them unchanged instead of weighting them.
     */
    public static final int UPLOADER_PAUSE = -1;
    public static final int UPLOADER_RESUME = -2;

    private final String bizType;
    private final String filePath;
    private final String fileType;
    private final String missionId;

    /**
     * Sets only the mp4 type and leaves the biz type and path to the caller.
     */
    public static Builder newVideo() {
        return new Builder().setFileType(FILE_TYPE_VIDEO_MP4);
    }

    public static Builder newImage() {
        return new Builder()
                .setBizType("m_tb_svideo_preimg")
                .setFileType(FILE_TYPE_IMAGE_JPG);
    }

    /**
     * Builder-made tasks never carry a mission id; only the artifact constructor sets one.
     */
    public UploaderTask(Builder builder) {
        this.bizType = builder.bizType;
        this.filePath = builder.filePath;
        this.fileType = builder.fileType;

        this.missionId = null;
    }

    /**
     * Returns null, so no extra metadata is attached.
     */
    public Map<String, String> getMetaInfo() {
        return null;
    }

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

    public static class Builder
    {
        public String bizType;
        public String filePath;
        public String fileType;

        public Builder setBizType(String bizType) {
            this.bizType = bizType;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setFileType(String fileType) {
            this.fileType = fileType;
            return this;
        }

        /**
         * Copies the builder's current fields into a new task, so later setter calls do not change
         * tasks that were already built.
         */
        public UploaderTask get() {
            return new UploaderTask(this);
        }
    }

    public UploaderTask(MutablePublicationArtifact mutablePublicationArtifact) {
        this.bizType = mutablePublicationArtifact.getBizType();
        this.filePath = mutablePublicationArtifact.getFilePath();
        this.fileType = mutablePublicationArtifact.getFileType();
        this.missionId = mutablePublicationArtifact.getMissionId();
    }
}
