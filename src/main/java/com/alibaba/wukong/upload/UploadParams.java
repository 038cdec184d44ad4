/*
 * Carries the settings of one upload request as public fields with getters and setters. These
 * cover the file path and an original path to fall back on, the target conversation, size, cache
 * and md5 flags, image size, an access level and a media id version. The deprecated setCSpace and
 * setAuth also change the media id version, so calling either after setMediaIdVersion overwrites
 * that choice.
 */
package com.alibaba.wukong.upload;

public class UploadParams {
    public static enum AuthType {
        // 非国内公司无验证
        NO_AUTH(0x0),
        // 强校验, 只允许群成员以及cspace访问
        STRICT_AUTH(0x01),
        // 只验证是否登录
        ONLY_LOGIN_AUTH(0x02),
        // 仅内部员工可以访问
        ONLY_INTERNAL_AUTH(0x03),
        // 临时鉴权token，仅用于昵称头像等临时数据
        TEMP_AUTH(0x04),
        /**
         * Codes jump from 4 to 6, so no constant holds 5.
         */
        CDN_ONLY(0x06);

        int value;

        AuthType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear search over the constants; any code without a constant, such as 5 or -1, returns
         * null, which callers must handle.
         */
        public static AuthType fromValue(int value) {
            for (AuthType authType : AuthType.values()) {
                if (authType.getValue() == value) {
                    return authType;
                }
            }
            return null;
        }
    }

    // 待上传文件路径
    public String filePath;
    // 消息发送到哪个会话
    public String conversationId;

    // 上传的大文件标识
    public boolean isLarge = false;

    // C+视频
    public boolean isCSpace = false;

    // 上传预览图
    public boolean isAuth = false;

    // 上传预览带权限图
    public AuthType authType = AuthType.NO_AUTH;

    // 过期时间(小时)
    public int expiredTime;

    public String bizType;

    // 是否支持缓存，同样的文件不用上传，直接返回原始mediaId
    public boolean mIsSupportCache = true;

    public boolean mCheckMd5;

    // 原始文件路径，在filePath文件被删除了情况用来查找原始文件
    public String mOriginalFilePath;

    public int mWidth;
    public int mHeight;

    public static enum  MediaIdVersion {
        // C空间mediaId
        V1(0),
        // C空间onlyAuth
        CSPACE(1),
        // 带权限图片
        V2(2);

        public int value;
        MediaIdVersion(int value) {
            this.value = value;
        }

        public int getValue() {
          return value;
        }
    }

    // media id版本，C空间为1，
    // 其他为0
    public MediaIdVersion mMediaIdVer = MediaIdVersion.V1;


    public UploadParams() {}

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public boolean isLarge() {
        return isLarge;
    }

    public void setLarge(boolean isLarge) {
        this.isLarge = isLarge;
    }

    @Deprecated
    public boolean isCSpace() {
        return isCSpace;
    }

    @Deprecated
    public void setCSpace(boolean isCSpace) {
        this.isCSpace = isCSpace;
        // Only true moves the version to CSPACE; passing false keeps the earlier version, so
        // isCSpace() can read false while the version is still CSPACE.
        if (isCSpace) {
            mMediaIdVer = MediaIdVersion.CSPACE;
        }
    }

    @Deprecated
    public boolean isAuth() {
        return isAuth;
    }

    @Deprecated
    public void setAuth(boolean isAuth) {
        // Whichever of setAuth(true) and setCSpace(true) runs last decides mMediaIdVer, since each
        // overwrites it.
        this.isAuth = isAuth;
        if (isAuth) {
            // 只有验证图片时才能设置
            mMediaIdVer = MediaIdVersion.V2;
        }
    }

    public AuthType getAuthType() {
        return authType;
    }

    public void setAuthType(AuthType authType) {
        // Null is ignored, so authType is never null and keeps NO_AUTH or its last value.
        if (authType == null) {
            return;
        }
        this.authType = authType;
    }

    public int getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public boolean isSupportCache() {
        return mIsSupportCache;
    }

    public void setSupportCache(boolean isSupportCache) {
        mIsSupportCache = isSupportCache;
    }

    /**
     * Always returns null, and the matching setter discards its argument, so no request id is kept
     * here.
     */
    @Deprecated
    public String getRequestId() {
        return null;
    }

    @Deprecated
    public void setRequestId(String requestId) {
    }

    public MediaIdVersion getMediaIdVersion() {
        return mMediaIdVer;
    }

    public void setMediaIdVersion(MediaIdVersion mediaIdVersion) {
        // Null is ignored, so getMediaIdVersion never returns null.
        if (mediaIdVersion == null) {
            return;
        }
        mMediaIdVer = mediaIdVersion;
    }

    public boolean isCheckMd5() {
        return mCheckMd5;
    }

    public void setCheckMd5(boolean checkMd5) {
        mCheckMd5 = checkMd5;
    }

    public String getOriginalFilePath() {
        return mOriginalFilePath;
    }

    public void setOriginalFilePath(String originalFilePath) {
        mOriginalFilePath = originalFilePath;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }
}
