/*
 * Collects the string keys under which task metadata is written and read, covering batch, parent
 * folder, upload outcome, failure details, timing and video transcode settings, plus a few value
 * strings such as BIZ_SHARED_ALBUM. Only constants are declared, so the key text itself is the
 * contract between whatever writes an entry and whatever reads it.
 */
package com.mivano.pantransfer;

/**
 * 一些业务可能用到的 Meta、Extra 或者其他一些能存入数据库 String 字段中的内容，统一定义在这里，方便管理
 */
public class TaskConsts {

    public static final String KEY_BATCH_ID = "batchId";                    //批次Id
    public static final String KEY_NAME_CONFLICT_POLICY = "nameConflictPolicy"; //冲突解决指令
    public static final String KEY_PARENT_ID = "parentId";                  //父目录Id
    public static final String KEY_USER_META = "userMeta";                  //用户自定义业务字段

    /**
     * The stored key text is uploadId, not taskId, so anything reading the raw map must look up
     * uploadId.
     */
    public static final String KEY_TASK_ID   = "uploadId";                 //任务Id
    public static final String KEY_IS_DUPLICATED_UPLOAD = "isDuplicatedUpload";          //是否是同名文件
    public static final String KEY_IS_RAPID_UPLOAD = "isRapidUpload";          //是否秒传

    public static final String KEY_LAST_FAILURE_MESSAGE = "lastFailureMessage"; //最近一次失败的原因Message
    public static final String KEY_LAST_FAILURE_REASON_CODE = "lastFailureReasonCode";  //最近一次失败的原因Code
    public static final String KEY_IS_FOLDER = "isFolder";

    /**
     * Only the key names are fixed here; the format of the stored times and durations is set by
     * whatever writes them.
     */
    public static final String KEY_COMPLETED_TIME = "completedTime";
    public static final String KEY_IS_BACKUP_TASK = "isBackupTask"; // 是否备份任务
    public static final String KEY_FIRST_CHUNK_UPLOAD_TIME = "firstChunkUploadTime";
    public static final String KEY_TASK_DURATION = "taskDuration";
    public static final String KEY_TASK_START_TIME = "taskStartTime";

    /**
     * From here on, the key text switches from camelCase to snake_case. Only each constant's exact
     * string matters, so copy it rather than retyping it in either style.
     */
    public static final String EXTRA_KEY_BIZ = "extra_key_biz";
    /** 共享相册biz value*/
    public static final String BIZ_SHARED_ALBUM = "shared_album";
    public static final String EXTRA_KEY_BOUND_ID = "extra_key_bound_id";
    public static final String CONTENT_HASH = "content_hash";
    public static final String MOMENT_ID = "moment_id";

    /*
     * 转码存量文件上传参数
     */
    /** 转码画质档id*/
    public static final String KEY_TRANSCODE_VIDEO_QUALITY_ID = "transcode_video_quality_identifier";
    /** 转码画质期望文件大小*/
    public static final String KEY_TRANSCODE_VIDEO_QUALITY_EXPECT_SIZE = "transcode_video_quality_expect_size";

    /** 转码画质期望文件名称*/
    public static final String KEY_TRANSCODE_VIDEO_QUALITY_FILE_NAME = "transcode_video_quality_file_name";

    public static final String KEY_TRANSCODE_VIDEO_QUALITY_FILE_PATH = "transcode_video_quality_file_path";

    /**
     * 是否是群主
     */
    public static final String ROLE_TYPE_IS_CREATOR = "role_type_is_creator";
}
