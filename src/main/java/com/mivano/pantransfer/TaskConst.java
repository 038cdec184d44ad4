/*
 * Defines the string constants that name transfer queues, task statuses and task tags, and the
 * keys and values of extra task parameters. The class holds only compile-time constants, so each
 * value is inlined wherever it is used, and a changed string takes effect only after the dependent
 * code is rebuilt.
 */
package com.mivano.pantransfer;

public class TaskConst {

    // 自定义队列ID
    /** 备份队列*/
    public static final String QUEUE_ID_BACKUP = "backup_image";
    /** 下载队列*/
    public static final String QUEUE_ID_DOWNLOAD = "download";
    /** 上传队列*/
    public static final String QUEUE_ID_UPLOAD = "upload";

    /** 静默下载队列*/
    public static final String QUEUE_ID_SILENT_DOWNLOAD = "silent_download";

    /**
     * 上传参数
     */
    /** 文件类型*/
    public static final String UPLOAD_TASK_CREATE_PARAMS_EXTRA_KEY_FILE_TYPE = "fileType";

    /**
     * 任务状态
     */
    public static final String STATUS_START = "start";
    /**
     * Status values are plain lowercase words. Compare them with equals, and keep each one
     * distinct, because a duplicate would make two states indistinguishable.
     */
    public static final String STATUS_PAUSE = "pause";
    public static final String STATUS_RESUME = "resume";
    public static final String STATUS_CANCEL = "cancel";
    public static final String STATUS_FINISH = "finish";
    public static final String STATUS_FAIL = "fail";

    /**
     * 任务标签
     */
    public static final String TAG_FILE_ORIGIN = "tag_file_origin";
    /**
     * Tag values share the tag_file_ prefix, but each full string is a separate tag.
     */
    public static final String TAG_FILE_UPLOAD = "tag_file_upload";
    public static final String TAG_FILE_DOWNLOAD = "tag_file_download";
    /** 备份标签*/
    public static final String TAG_FILE_BACKUP = "tag_file_backup";
    /** 相册加入bookshelf时候产生的标志位*/
    public static final String EXTRA_IDENTIFY_ID_ADD_TO_BOOKSHELF = "extra_identify_id_add_to_bookshelf";
    /**
     * 相册备份标签
     */
    public static final String TAG_ALBUM_BACK_UP= "tag_album_back_up";


    /**
     * 添加额外参数，用来区分任务类型
     */
    public static final String EXTRA_KEY_TASK_INFO_TYPE = "extra_key_task_info_type";
    // 默认任务
    public static final String EXTRA_VALUE_TASK_INFO_DEFAULT = "extra_key_task_info_default";
    // 添加相册任务
    public static final String EXTRA_VALUE_TASK_INFO_ADD_TO_ALBUM = "extra_key_task_info_add_to_album";
    /** 添加相册ID*/
    public static final String EXTRA_KEY_ADD_TO_ALBUM_ID = "extra_key_add_to_album_id";
    /** 上传至转存链接任务*/
    public static final String EXTRA_VALUE_TASK_INFO_UPLOAD_LINK = "extra_key_task_info_upload_link";

    /**
     * 添加额外参数，用来存放上传文件数据类型
     */
    public static final String EXTRA_KEY_CONTENT_TYPE = "extra_key_task_info_file_contentType";
    /**
     * Sits beside EXTRA_KEY_CONTENT_TYPE under the same extra_key_task_info_file_ prefix; only the
     * suffix tells the two keys apart.
     */
    public static final String EXTRA_KEY_FILE_EXTENSION = "extra_key_task_info_file_extension";

    /**
     * 添加额外参数，文件信息 JSON
     */
    public static final String EXTRA_KEY_FILE_JSON = "extra_key_task_info_file_json";

}
