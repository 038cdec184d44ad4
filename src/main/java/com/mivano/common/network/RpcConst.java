/*
 * Holds compile-time constants for the RPC layer: request body field names, a header name and
 * value, endpoint paths, the HTTP method, numeric server error codes, async task states, copy
 * response codes, resource types and string error codes. Every field is static final and
 * initialized with a literal, so Java inlines the values into the code that uses them. Changing a
 * value therefore means recompiling those callers. The class has no methods and holds no state.
 */
package com.mivano.common.network;

/**
 * Rpc常量
 */
public class RpcConst {
    /**
     * Body keys are matched as exact strings, so spelling and case must match what the server
     * reads.
     */
    public static final String BODY_KEY_DRIVE_ID = "drive_id";
    public static final String BODY_KEY_FILE_ID = "file_id";
    public static final String BODY_KEY_FILE_NAME = "file_name";
    public static final String BODY_KEY_SHARE_ID = "share_id";
    public static final String BODY_KEY_COMPILATION_ID = "compilation_id";
    public static final String BODY_KEY_PERMANENTLY = "permanently";
    /**
     * The value sent is "overwrite", even though the constant is named OVERRIDE.
     */
    public static final String BODY_KEY_OVERRIDE = "overwrite";
    public static final String BODY_KEY_STARRED = "starred";
    public static final String BODY_KEY_CUSTOM_INDEX_KEY = "custom_index_key";
    public static final String BODY_KEY_ADDITION_DATA = "addition_data";
    public static final String BODY_KEY_TYPE = "type";
    public static final String BODY_KEY_AUTO_RENAME = "auto_rename";
    public static final String BODY_KEY_FACE_GROUP_ID = "face_group_id";
    public static final String BODY_KEY_TO_DRIVE_ID = "to_drive_id";
    public static final String BODY_KEY_TO_PARENT_FILE_ID = "to_parent_file_id";
    /**
     * The key sent is just "hidden"; the VIDEO part appears only in the constant's name.
     */
    public static final String BODY_KEY_VIDEO_HIDDEN = "hidden";

    /**
     * Unlike the BODY_KEY_ constants above, this is a field value, not a key.
     */
    public static final String BODY_VALUE_STARRED_YES = "starred_yes";

    /**
     * Header name and media type for sending a JSON body.
     */
    public static final String HEADER_KEY_CONTENT_TYPE = "Content-Type";
    public static final String HEADER_VALUE_CONTENT_TYPE_JSON = "application/json";

    /**
     * Each of these endpoint paths starts with "/" and has no version segment.
     */
    public static final String URL_FILE_GET = "/file/get";
    public static final String URL_FILE_UPDATE = "/file/update";
    public static final String URL_FILE_COPY = "/file/copy";
    public static final String URL_FILE_MOVE = "/file/move";
    public static final String URL_FILE_DELETE = "/file/delete";
    public static final String URL_RECYCLE_BIN_TRASH = "/recyclebin/trash";
    public static final String URL_RECYCLE_BIN_CLEAR = "/recyclebin/clear";
    public static final String URL_RECYCLE_BIN_RESTORE = "/recyclebin/restore";
    public static final String URL_VIDEO_UPDATE = "/video/update";
    public static final String URL_SHARE_CANCEL = "/share_link/cancel";
    public static final String URL_UNASSIGN_FACE = "/albums/unassign_facegroup_item";

    /**
     * Unlike the URL_ paths above, this has no leading slash and carries its own "v2/" prefix.
     * Whatever joins it to a base address has to supply the separator.
     */
    public static final String DOWNLOAD_API = "v2/file/download";

    public static final String METHOD_POST = "POST";

    /**
     * The numeric server codes that follow are ints. Compare them against int codes, not against
     * the string codes further down. Zero is the Unknown code.
     */
    public static final int ASDRPCServerErrorCodeUnknown = 0;

    /**
     * 通用cs
     */
    public static final int ASDRPCServerErrorCodeQuotaExhausted = 1000;

    /**
     * Codes 200 to 209 share the Forbidden prefix, with 200 as the bare form.
     */
    public static final int ASDRPCServerErrorCodeForbidden = 200;
    public static final int ASDRPCServerErrorCodeForbiddenNoPermission = 201;
    public static final int ASDRPCServerErrorCodeForbiddenAccountNotFound = 202;
    public static final int ASDRPCServerErrorCodeForbiddenAccountInDebt = 203;
    public static final int ASDRPCServerErrorCodeForbiddenServiceRole = 204;
    public static final int ASDRPCServerErrorCodeForbiddenRiskControl = 205;
    public static final int ASDRPCServerErrorCodeForbiddenFileLocked = 206;

    public static final int ASDRPCServerErrorCodeForbiddenDriveLocked = 207;
    public static final int ASDRPCServerErrorCodeForbiddenUpload = 208;
    public static final int ASDRPCServerErrorCodeForbiddenResourceExpired = 209;
    /**
     * 306 sits apart from the 200 range and belongs with the share link codes 301 to 305 declared
     * further down.
     */
    public static final int ASDRPCServerErrorCodeCreateShareForbidden = 306;

    /**
     * These are int 401 and 402, separate from the string "401" in ERROR_CODE_KDOCS_TOKEN_INVALID.
     * Matching one never implies matching the other.
     */
    public static final int ASDRPCServerErrorCodeSafeBoxShareForbidden = 401;
    public static final int ASDRPCServerErrorCodeSboxInsuranceNotEnabled = 402;
    /**
     * Codes 100 to 113 cover parameter and resource problems.
     */
    public static final int ASDRPCServerErrorCodeInvalidParameter = 100; // 参数格式非法
    public static final int ASDRPCServerErrorCodeInvalidParameterEmpty = 101; // 参数为空
    public static final int ASDRPCServerErrorCodeInvalidParameterWrongFormat = 102; // 参数格式非法
    public static final int ASDRPCServerErrorCodeInvalidRequestJSONFormat = 103; // 请求消息体解析失败
    public static final int ASDRPCServerErrorCodeInvalidParameterNotSupported = 104; // 参数为非法字段
    public static final int ASDRPCServerErrorCodeInvalidParameterMissing = 105; // 参数缺失;
    public static final int ASDRPCServerErrorCodeInvalidParameterNotMatch = 106; // 参数不匹配
    public static final int ASDRPCServerErrorCodeInvalidParameterOutOfRange = 107; // 参数不在范围内

    public static final int ASDRPCServerErrorCodeInvalidParameterExpired = 108; // 过期
    public static final int ASDRPCServerErrorCodeInvalidResource = 109; // 资源非法
    public static final int ASDRPCServerErrorCodeInvalidResourceIsEmpty = 100; // 资源为空
    public static final int ASDRPCServerErrorCodeInvalidResourceUnsupported = 110; // 不支持该类型资源，比如文件夹上传，非VIP传压缩文件等
    public static final int ASDRPCServerErrorCodeInvalidParameterRefreshToken = 111; //refresh_token is invalid refresh
    public static final int ASDRPCServerErrorCodeInvalidResourceStatus = 112;  // 状态不能进行非法操作
    public static final int ASDRPCServerErrorCodeInvalidPassword = 113;  // 密码非法(输入为空)

    /**
     * The 1000 range is contiguous from 1000 to 1053 and grouped by the block comments below, so
     * the next unused number in it is 1054.
     */
    public static final int ASDRPCServerErrorCodeIncorrectStatus = 1000;
    public static final int ASDRPCServerErrorCodeNotEmpty = 1001; // 是否对应为临时空间删除失败
    public static final int ASDRPCServerErrorCodeNotFound = 1002; // 是否对应为不存在
    public static final int ASDRPCServerErrorCodeAlreadyExist = 1003; // 重复创建
    public static final int ASDRPCServerErrorCodeUserDisabled = 1004; //是否对应为用户被禁用
    public static final int ASDRPCServerErrorCodeStateConflict = 1005;
    public static final int ASDRPCServerErrorCodeInternalError = 1006; //服务端返回内部错误 说明：可以重试的错误
    public static final int ASDRPCServerErrorCodeHTTPMethodNotAllowed = 1007; //请求方法被禁用 说明：鉴权和请求的时候的方法不一致
    public static final int ASDRPCServerErrorCodeServiceUnavailable = 1008; //服务不可用
    public static final int ASDRPCServerErrorCodeThrottling = 1009; //请求被拒绝，暂时满足不了 说明：请求频率高，多见于视频链接请求接口，400
    public static final int ASDRPCServerErrorCodeInvalidHeader = 1010; //header 验证不通过 说明：httpheader格式验证失败
    public static final int ASDRPCServerErrorCodeSignatureDoesNotMatch = 1011; //签名验证失败 说明：httpheader格式验证失败
    public static final int ASDRPCServerErrorCodeDriveRelativePathNested = 1012; //相对路径递归嵌套 说明：ownerid为0，但是relativePath部分有嵌套
    public static final int ASDRPCServerErrorCodeSpecificAPINotFound = 1013; // 特定 path not found
    //1014， 已有重名文件。
    // Sha1 一致返回给web。
    public static final int ASDRPCServerErrorCodeSha1Conflict = 1014;
    public static final int ASDRPCServerErrorCodeLastUpdatedAtConflict = 1015;
    public static final int ASDRPCServerErrorCodeReadBodyError = 1016;
    //用户没有正常账号
    public static final int ASDRPCServerErrorCodeUserAtLeastOneNormalAccountExist = 1017;
    //用户状态异常
    public static final int ASDRPCServerErrorCodeIncorrectUserStatus = 1018;
    //密码太简单
    public static final int ASDRPCServerErrorCodePasswordTooSimple = 1019;

    public static final int ASDRPCServerErrorCodeOperationDenied = 1020; // 操作不允许（禁止）

    public static final int ASDRPCServerErrorCodeOperationNotSupport = 1021; // 不支持的操作

    public static final int ASDRPCServerErrorCodeAccessTokenInvalid = 1022; // access token 校验失败
    public static final int ASDRPCServerErrorCodeAuthUncompleted = 1023; //授权未完成

    public static final int ASDRPCServerErrorCodeAuthKeyInvalid = 1024; //auth key 非法
    public static final int ASDRPCServerErrorCodeUserLocked = 1025;
    public static final int ASDRPCServerErrorCodeAuthorizationPending = 1026;// 也表示授权成功

    public static final int ASDRPCServerErrorCodeUnauthorizedDevice = 1027;// 非此类授权登录方式可以操作
    public static final int ASDRPCServerErrorCodeAKPolicyDenied = 1028;
    public static final int ASDRPCServerErrorCodeTaskIsExist = 1029; // 任务存在
    public static final int ASDRPCServerErrorCodeTaskIsRunning = 1030; // 任务正在运行
    public static final int ASDRPCServerErrorCodeTaskNotExist = 1031;
    public static final int ASDRPCServerErrorCodeTaskFailed = 1032;
    public static final int ASDRPCServerErrorCodeUnSupportVideoFormat = 1033;// 不支持的视频格式
    public static final int ASDRPCServerErrorCodeVideoQualityNotFound = 1034;//临时无法生成需要的视频清晰度
    /**
     * The string codes "429" and "TooManyRequests" further down are separate constants. A check on
     * this int does not cover responses that carry those strings.
     */
    public static final int ASDRPCServerErrorCodeTooManyRequests = 1035;//请求太频繁
    public static final int ASDRPCServerErrorCodeNoSuchTemplateID = 1036; //模版ID不存在
    public static final int ASDRPCServerErrorCodeCantInviteSelf = 1037; //不能邀请自己
    public static final int ASDRPCServerErrorCodeUserPhoneNotExist = 1038; //所邀请的用户手机号不存在
    public static final int ASDRPCServerErrorCodeUserAlreadyUseCode = 1039; //注册的用户已使用邀请码
    public static final int ASDRPCServerErrorCodePhoneAlreadyRegistered = 1040; //被邀请的用户已注册
    public static final int ASDRPCServerErrorCodePhoneAlreadyUsed = 1041; //被邀请的用户已使用
    public static final int ASDRPCServerErrorCodeUserTypeForbidden = 1042; //不允许的用户类型
    public static final int ASDRPCServerErrorCodeCodeTypeForbidden = 1043; //不允许的验证码类型
    public static final int ASDRPCServerErrorCodeExceedDownloadCount = 1044; //下载超过限制次数
    public static final int ASDRPCServerErrorCodeServerIsProcessing = 1045; //服务正在运行
    public static final int ASDRPCServerErrorCodeUserIsNotInvited = 1046; //用户还没有被邀请

    /**
     * 预览
     */
    public static final int ASDRPCServerErrorCodeNotSupportedFileType = 1047; // 不支持打开的文件类型
    public static final int ASDRPCServerErrorCodeOfficePreviewNotEnabled = 1048;//文件在线预览不可用
    public static final int ASDRPCServerErrorCodeUserNickNameUpdateTimeTooShort = 1049;//用户昵称修改时间过短
    public static final int ASDRPCServerErrorCodeRobotTesting = 1050;
    public static final int ASDRPCServerErrorCodeOfficeEditNotEnabled = 1051;//文件在线编辑不可用

    /**
     * 相册
     */
    public static final int ASDRPCServerErrorCodeNotFoundFileId = 1052; // 文件不存在
    /**
     * 1052 and 1053 have string counterparts with matching names below,
     * ERROR_CODE_NOT_FOUND_FILE_ID and ERROR_CODE_NOT_FOUND_CURSOR. Which one applies depends on
     * whether a response carries a numeric or a string code.
     */
    public static final int ASDRPCServerErrorCodeNotFoundCursor = 1053; // 游标非法

    /**
     * share
     */
    public static final int ASDRPCServerErrorCodeShareLinkCancelled = 301;
    /**
     * Share link codes run 301 to 305, with 306 declared earlier beside the Forbidden codes.
     */
    public static final int ASDRPCServerErrorCodeShareLinkExpired = 302;
    public static final int ASDRPCServerErrorCodeShareLinkShareIDInvalid = 303;
    public static final int ASDRPCServerErrorCodeShareLinkContentInvalid= 304;
    public static final int ASDRPCServerErrorCodeShareLinkTokenInvalid= 305;


//异步任务状态
    public static final String PDSAsyncTaskStatePartialSucceed = "PartialSucceed";
    /**
     * Task states are compared as exact, capitalized strings. PartialSucceed is an outcome
     * distinct from both Succeed and Failed, so a check for Succeed alone does not match it.
     */
    public static final String PDSAsyncTaskStateRunning = "Running";
    public static final String PDSAsyncTaskStateFailed = "Failed";
    public static final String PDSAsyncTaskStateSucceed = "Succeed";

    //移动复制接口特殊返回码
    public static final long PDSCopyFileResponseSuccess = 201;
    /**
     * These are long values, not int. 201 and 202 also appear among the int Forbidden codes, so
     * their meaning depends on which field of which response is being read.
     */
    public static final long PDSCopyFileResponseFolderCopyStartSuccess = 202;

    //相册相册typeCode
    public static final String RESOURCE_TYPE_FILE = "file";
    /**
     * Resource type names are lowercase strings.
     */
    public static final String RESOURCE_TYPE_VIDEO = "video";
    public static final String RESOURCE_TYPE_SHARE = "share";

    //KDocs状态码
    public static final String ERROR_CODE_KDOCS_TOKEN_INVALID = "401";
    /**
     * "401" and "429" are digits stored as strings, so an int status has to be converted to a
     * string before comparing.
     */
    public static final String ERROR_CODE_TOO_MANY_REQUESTS = "429";
    public static final String ERROR_CODE_TOO_MANY_WALK_FOLDERS = "TooManyWalkFolders";
    public static final String ERROR_CODE_NO_SUCH_KDOC_FILE = "NoSuchKdocsFile";
    public static final String ERROR_CODE_USER_FORBID_SHARE = "UserForbidShare";

    //device错误码
    public static final String ERROR_CODE_DEVICE_ILLEGALITY = "UserDeviceIllegality";
    public static final String ERROR_CODE_EXCEED_MAX_FILE_PATH_DEPTH ="ExceedMaxFilePathDepth";
    /**
     * Same text as INVITE_ERROR_CODE_STATE_CONFLICT, so a code that matches one also matches the
     * other.
     */
    public static final String ERROR_CODE_STATE_CONFLICT = "StateConflict";
    public static final String ERROR_CODE_MAX_MOVE_FILE_COUNT_EXCEED ="MaxMoveFileCountExceed";
    /**
     * Two different strings for an exhausted drive quota: this dotted one and the async form on
     * the next line. A check meant to catch both must test each.
     */
    public static final String ERROR_CODE_INSUFFICIENT_SPACE_SERVICE = "QuotaExhausted.Drive";
    public static final String ERROR_CODE_INSUFFICIENT_SPACE_SERVICE_ASYNC = "ErrQuotaExhausted";
    /**
     * Several codes use a Category.Detail form. Compare the full string, because "NotFound.File"
     * is a prefix of "NotFound.FileId".
     */
    public static final String ERROR_CODE_FILE_EXISTS = "AlreadyExist.File";
    public static final String ERROR_CODE_FILE_NOT_EXITS = "NotFound.File";
    public static final String ERROR_CODE_EXTRACT_SHARE_CODE_ERROR = "ExtractShareCodeError";
    public static final String ERROR_CODE_FILE_SHARE_NOT_ALLOWED = "FileShareNotAllowed";
    public static final String ERROR_CODE_FILE_NAME_DISABLE = "FileNameDisable";
    public static final String ERROR_CODE_SYSTEM_FILE_FORBID_OPERATION = "SystemFileOperationFailed";
    public static final String ERROR_CODE_DEVICE_SESSION_SIGNATURE_INVALID = "DeviceSessionSignatureInvalid";
    public static final String ERROR_CODE_REAL_PERSON_VERIFY_REQUIRED = "RealPersonVerifyRequired";
    public static final String ERROR_CODE_FILE_FORBIDDEN_NO_PERMISSION = "ForbiddenNoPermission.File";
    public static final String ERROR_CODE_DEST_DRIVE_EXCEED_CAPACITY = "DestDriveExceedCapacity";
    public static final String ERROR_CODE_FORBIDDEN_FILE_IN_RECYCLE_BIN = "ForbiddenFileInTheRecycleBin";
    /**
     * The value is "TooManyRequests", not a share-specific code, so it matches any response that
     * carries that code.
     */
    public static final String ERROR_CODE_TOO_MANY_SHARE = "TooManyRequests";
    public static final String ERROR_CODE_SHARE_MESSAGE_TOP_QUOTA_EXHAUSTED = "PinMessageQuotaExhausted";
    public static final String ERROR_CODE_FILE_INVALID_PARAMETER_FILE_ID_LIST = "InvalidParameter.FileIdList";
    public static final String ERROR_CODE_CREATE_SHARE_FORBIDDEN = "CreateShareForbidden";
    public static final String ERROR_CODE_CREATE_PRIVACY_SHARE_COUNT_EXCEED = "CreateShareCountExceed";
    public static final String ERROR_CODE_CREATE_PUBLIC_SHARE_COUNT_EXCEED_DAILY = "SharelinkCreateExceedDailyLimit";
    public static final String ERROR_CODE_BACKUP_DRIVE_HAS_NO_MOVE_PERMISSION = "BakcupDriveHasNoMovePermission";
    public static final String ERROR_CODE_FILE_NAME_ILLEGAL = "FileNameIllegal";
    public static final String ERROR_CODE_NOT_FOUND_CURSOR = "NotFound.Cursor";
    public static final String ERROR_CODE_NOT_FOUND_FILE_ID = "NotFound.FileId";
    public static final String ERROR_CODE_NOT_DIFFERENT_DRIVE_IDS = "NotDifferentDriveIds";
    public static final String ERROR_CODE_USER_PUNISHED_SHARE_OVER_LIMIT = "UserPunished.PdsUsershareOverlimit";
    /**
     * Lowercase "unknown", unlike the capitalized codes above.
     */
    public static final String ERROR_CODE_UNKNOWN = "unknown";


//邀请状态码
    public static final String INVITE_ERROR_CODE_INTERNAL_ERROR = "InternalError";
    /**
     * Invite codes reuse generic names. "StateConflict" here equals ERROR_CODE_STATE_CONFLICT, and
     * "Forbidden" has no dotted detail.
     */
    public static final String INVITE_ERROR_CODE_INCORRECT_USER_STATUS = "IncorrectUserStatus";
    public static final String INVITE_ERROR_CODE_QUOTA_EXHAUSTED = "QuotaExhausted.InviteCode";
    public static final String INVITE_ERROR_CODE_FORBIDDEN = "Forbidden";
    public static final String INVITE_ERROR_CODE_NOT_FOUND = "NotFound.InviteCode";
    public static final String INVITE_ERROR_CODE_PHONE_NOT_IN_WHITELIST = "PhoneNotInWhiteList";
    public static final String INVITE_ERROR_CODE_INVALID_PARAMETER_PHONE = "InvalidParameter.Phone";
    public static final String INVITE_ERROR_CODE_PHONE_ALREADY_REGISTERED = "PhoneAlreadyRegistered";
    public static final String INVITE_ERROR_CODE_STATE_CONFLICT = "StateConflict";
    public static final String INVITE_ERROR_CODE_PHONE_ALREADY_USED = "PhoneAlreadyUsed";
    public static final String INVITE_ERROR_CODE_INVALID_PARAMETER_TEMPORARY_TOKEN = "InvalidParameter.TemporaryToken";

    /**
     * An event type value, not an error code.
     */
    public static final String INVITE_EVENT_TYPE_REGISTER = "register";
}
