/*
 * Describes one story entry as JSON maps it: its ID, type, event, name, and start and end times,
 * plus a cover given three ways (a full FileModel, its file ID and a thumbnail URL) and the list
 * of FileModel entries in the story.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Start and end times stay raw strings, so any parsing or ordering by time is left to the code
 * that reads them.
 */
public class AimsItemStory implements Serializable {

    /**
     * Optional    回忆录 ID
     */
    @JSONField(name = "story_id")
    public String storyId;
    /**
     * Optional    回忆录类型，包括热门节日、热门事件、热门城市、热门发展、热门人脸等
     */
    @JSONField(name = "story_type")
    public String storyType;
    /**
     * Optional    回忆录事件
     */
    @JSONField(name = "event_type")
    public String eventType;
    /**
     * Optional    回忆录名字
     */
    @JSONField(name = "story_name")
    public String storyName;
    /**
     * Optional    回忆录开始时间
     */
    @JSONField(name = "story_start_time")
    public String storyStartTime;
    /**
     * Optional    回忆录结束时间
     */
    @JSONField(name = "story_end_time")
    public String storyEndTime;
    /**
     * Optional    封面文件
     */
    @JSONField(name = "cover_file")
    public FileModel coverFile;
    /**
     * Optional    封面文件 ID
     */
    @JSONField(name = "cover_file_id")
    public String coverFileId;
    /**
     * Optional    封面文件缩略图 URL
     */
    @JSONField(name = "cover_file_thumbnail_url")
    public String coverFileThumbnailURL;

    /**
     * Optional    回忆录文件列表
     */
    @JSONField(name = "story_file_list")
    public List<FileModel> storyFileList;
}
