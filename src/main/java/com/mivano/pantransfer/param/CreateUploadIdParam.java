/*
 * Collects what is sent when asking for an upload id for a local file: target drive and parent,
 * local path, name, size, content type, chunk list, name-conflict policy, the hash values named
 * for a rapid-upload pre-check, and pass-through extras. Every field is public and mutable with a
 * matching getter and setter, and none is validated, so callers fill it in before handing it on.
 * toString renders the fields for logging, passing the chunk list and the extras' entry set
 * through CollectionUtil.
 */
package com.mivano.pantransfer.param;

import com.mivano.common.fileobject.NameConflictPolicyEnum;
import com.mivano.common.util.CollectionUtil;
import com.mivano.pantransfer.task.TaskChunkInfo;

import java.util.List;
import java.util.Map;

/**
 * 获取 Upload Id 参数
 */
public class CreateUploadIdParam {
    /** 仓库ID */
    public String mDriveId;
    /** 父目录 ID */
    public String mParentId;
    /** 上传文件路径 */
    public String mFilePath;
    /** 名称 */
    public String mName;
    /** 文件大小 */
    public long mSize;
    /** 文件内容类型 */
    public String mContentType;
    /** 文件分片列表 */
    public List<TaskChunkInfo> mTaskChunkInfoList;
    /** 同名策略 */
    public NameConflictPolicyEnum mNameConflictPolicy;
    /** 秒传前置检测 hash */
    public String mPreHash;
    /** 秒传前置检测 proofCode */
    public String mProofCode;
    /** 文件的内容 hash  */
    public String mContentHash;
    /** 文件的内容 hashName */
    public String mContentHashName;
    /** 透传字段 */
    public Map<String, String> mExtra;

    public String getDriveId() {
        return mDriveId;
    }

    public void setDriveId(String driveId) {
        mDriveId = driveId;
    }

    public String getParentId() {
        return mParentId;
    }

    public void setParentId(String parentId) {
        mParentId = parentId;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * mSize is a primitive long, so an unset size reads as 0 rather than null, while every other
     * field is a reference that stays null until set.
     */
    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        mSize = size;
    }

    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to that same list show
     * through this getter.
     */
    public List<TaskChunkInfo> getTaskChunkInfoList() {
        return mTaskChunkInfoList;
    }

    public void setTaskChunkInfoList(List<TaskChunkInfo> taskChunkInfoList) {
        mTaskChunkInfoList = taskChunkInfoList;
    }

    /**
     * This stays null when no conflict policy was chosen; the class applies no default.
     */
    public NameConflictPolicyEnum getNameConflictPolicy() {
        return mNameConflictPolicy;
    }

    public void setNameConflictPolicy(NameConflictPolicyEnum nameConflictPolicy) {
        mNameConflictPolicy = nameConflictPolicy;
    }

    /**
     * The pre-check hash, proof code, content hash and hash name are stored exactly as given; no
     * format, length or pairing between them is enforced here.
     */
    public String getPreHash() {
        return mPreHash;
    }

    public void setPreHash(String preHash) {
        mPreHash = preHash;
    }

    public String getProofCode() {
        return mProofCode;
    }

    public void setProofCode(String proofCode) {
        mProofCode = proofCode;
    }

    public String getContentHash() {
        return mContentHash;
    }

    public void setContentHash(String contentHash) {
        mContentHash = contentHash;
    }

    public String getContentHashName() {
        return mContentHashName;
    }

    public void setContentHashName(String contentHashName) {
        mContentHashName = contentHashName;
    }

    public Map<String, String> getExtra() {
        return mExtra;
    }

    public void setExtra(Map<String, String> extra) {
        mExtra = extra;
    }

    @Override
    public String toString() {
        // A null mExtra prints as null instead of reaching CollectionUtil, so logging works before
        // extras are set.
        return "CreateUploadIdParam{" +
                "mDriveId='" + mDriveId + '\'' +
                ", mParentId='" + mParentId + '\'' +
                ", mFilePath='" + mFilePath + '\'' +
                ", mName='" + mName + '\'' +
                ", mSize=" + mSize +
                ", mContentType='" + mContentType + '\'' +
                ", mTaskChunkInfoList=" + CollectionUtil.toString(mTaskChunkInfoList) +
                ", mNameConflictPolicy=" + mNameConflictPolicy +
                ", mPreHash='" + mPreHash + '\'' +
                ", mProofCode='" + mProofCode + '\'' +
                ", mContentHash='" + mContentHash + '\'' +
                ", mExtra='" + (mExtra != null ? CollectionUtil.toString(mExtra.entrySet()) : null) + '\'' +
                '}';
    }
}
