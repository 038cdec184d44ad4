/*
 * Holds one download's metadata and progress as public mutable fields, together with integer codes
 * for error kinds and task states. clone gives each download operation its own shallow copy, so
 * the operation can change progress and state without touching the manager's object. toMap
 * flattens the fields into a string-keyed map.
 */
package com.mivano.databox.transfer.plugin.download;

import java.util.HashMap;
import java.util.Map;

/**
 * Error codes and state codes overlap in value, e.g. NETWORK_ERROR and TASK_WAITING are both 0, so
 * a number's meaning depends on the field that holds it.
 */
public class DownloadTask implements Cloneable {

    //任务ID
    public String taskId;
    //文件名
    public String fileName;
    //文件大小
    public long fileSize;
    //文件ID
    public String fileId;
    //文件父目录ID
    public String parentId;
    //用户ID
    public String userId;
    //用户名
    public String userName;
    //文件是否保存相册
    public boolean saveToAlbum;
    //mimeType
    public String mimeType;
    //文件下载地址
    public String downloadUrl;
    //文件略缩图地址
    public String thumbnailUrl;
    //已经下载大小
    public long receiveBytes;
    //下载文件存放路径
    public String savePath;
    //创建任务时间
    public long createTime;
    //更新任务时间
    public long updateTime;
    //完成任务时间
    public long completeTime;
    //错误信息
    public String errorMessage;
    //错误码
    public int errorCode;
    //下载状态
    public int state;
    //网络错误
    public static final int NETWORK_ERROR = 0;
    //文件找不到
    public static final int FILE_NOT_FOUND = 1;
    //磁盘空间不足
    public static final int NO_SPACE_ERROR = 2;
    //未知错误
    public static final int UNKNOW_ERROR = -1;
    //任务等待下载
    public static final int TASK_WAITING = 0;
    //任务正在下载
    public static final int TASK_DOWNLOADING = 1;
    //任务暂停下载
    public static final int TASK_PAUSED = 2;
    //任务取消下载
    public static final int TASK_CANCELLED = 3;
    //任务下载完成
    public static final int TASK_COMPLETE = 4;
    //任务下载失败
    public static final int TASK_FAILED = 5;
    //任务删除
    public static final int TASK_DELETE = 6;

    @Override
    public Object clone() {
        Object obj = null;
        try {
            // Object.clone copies primitives by value and shares the String references; because
            // the class implements Cloneable, the catch branch and its null return are not
            // reached.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Keys match the field names; primitives are boxed, and null strings are stored as null
     * values, which HashMap allows.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("state", state);
        map.put("fileSize", fileSize);
        map.put("receiveBytes", receiveBytes);
        map.put("fileName", fileName);
        map.put("fileId", fileId);
        map.put("parentId", parentId);
        map.put("userId", userId);
        map.put("downloadUrl", downloadUrl);
        map.put("userName", userName);
        map.put("thumbnailUrl", thumbnailUrl);
        map.put("savePath", savePath);
        map.put("mimeType", mimeType);
        map.put("createTime", createTime);
        map.put("updateTime", updateTime);
        map.put("completeTime", completeTime);
        map.put("errorMessage", errorMessage);
        map.put("saveToAlbum", saveToAlbum);

        return map;
    }
}
