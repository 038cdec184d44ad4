/*
 * Supplies transfer settings: a fixed upload chunk size, concurrency and retry limits, a download
 * chunk size read from remote config, a feature switch from gray config, a proof-code generator
 * that samples up to 8 file bytes at an offset keyed on the account token, and a pre-hash rule
 * based on drive and size.
 */
package com.mivano.pantransfer.delegate.impl;

import android.text.TextUtils;
import android.util.Base64;

import com.mivano.common.config.gray.GrayCenter;
import com.mivano.common.config.orange.OrangeCenter;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.util.MD5Util;
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi;
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi;
import com.mivano.pantransfer.delegate.ProofCodeGenerator;
import com.mivano.pantransfer.delegate.TaskConfigDelegate;
import com.mivano.pantransfer.task.TaskInfo;

import java.io.FileInputStream;
import java.math.BigInteger;

public class TaskConfigDelegateImpl implements TaskConfigDelegate {
    /**
     * 500 * 1024 = 512000 bytes, the smallest file size that needs a pre-hash.
     */
    public static final long PRE_HASH_SIZE_THRESHOLD = 500 * 1024;
    // 分片大小配置
    public static final long UPLOAD_CHUNK_SIZE = 5 * 1024 * 1024;
    public static final long DOWNLOAD_CHUNK_SIZE = 5 * 1024 * 1024;

    public static final int UPLOAD_CONCURRENT_NUM = 1;
    public static final int DOWNLOAD_CONCURRENT_NUM = 3;

    //最大重试次数
    public static final int MAX_RETRY_COUNT = 3;

    @Override
    public boolean xcdnDownloadSdkEnable() {
        return GrayCenter.getBoolean("file", "xcdn-download-enable");
    }

    @Override
    public long getUploadChunkSize() {
        return UPLOAD_CHUNK_SIZE;
    }

    @Override
    public long getDownloadChunkSize() {
        String value = OrangeCenter.get("download_range_config", "download_range");
        // The 5242880-byte default stays when the value is missing or unparsable, and also
        // replaces a zero or negative value; "1048576" gives 1048576, while "abc" or "-1" gives
        // 5242880.
        long orangeConfig = DOWNLOAD_CHUNK_SIZE;
        try {
            orangeConfig = Long.parseLong(value);
        } catch (Exception ignored) {
        }

        if (orangeConfig > 0) {
            return orangeConfig;
        }

        return DOWNLOAD_CHUNK_SIZE;
    }

    @Override
    public int getUploadConcurrentNum() {
        return UPLOAD_CONCURRENT_NUM;
    }

    @Override
    public int getDownloadConcurrentNum() {
        return DOWNLOAD_CONCURRENT_NUM;
    }

    @Override
    public int getMaxRetryCount() {
        return MAX_RETRY_COUNT;
    }
    @Override
    public int getQueueConcurrentNum(String queueId) {
        // Every queue id reaches the default branch and gets 3; a null id throws
        // NullPointerException in the String switch.
        switch (queueId) {
            default:
                return 3;
        }
    }

    @Override
    public ProofCodeGenerator getProofCodeGenerator() {
        return task -> {
            // An empty file has nothing to sample and would make the mod below throw.
            if (task.getFileSize() == 0) {
                return null;
            }
            try {
                // 8 bytes of the file at an offset derived from the access token
                String s = MD5Util.md5(AccountModuleApi.getInstance().getAccessToken()).substring(0, 16);
                BigInteger bigInteger = new BigInteger(s, 16);
                // The first 16 hex digits of the token's MD5 parse to a non-negative value, so the
                // mod gives an offset in [0, size-1]; with size 10 and offset 7, end is 10 and 3
                // bytes are read.
                long offset = bigInteger.mod(BigInteger.valueOf(task.getFileSize())).longValue();
                long end = Math.min(offset + 8, task.getFileSize());
                long size = end - offset;
                byte[] buffer = new byte[(int)size];
                FileInputStream fileInputStream = new FileInputStream(task.getFilePath());
                fileInputStream.skip(offset);
                fileInputStream.read(buffer);
                fileInputStream.close();
                String proofCode = Base64.encodeToString(buffer, Base64.NO_WRAP);
                TraceUtil.trace("ProofCodeGenerator proofCode: " + proofCode);
                return proofCode;
            } catch (Exception e) {
                TraceUtil.trace("ProofCodeGenerator exception, ", e);
                return null;
            }
        };
    }

    @Override
    public boolean needPreHash(TaskInfo task) {
        MainModuleApi mainModuleApi = MainModuleApi.getInstance();
        String albumDriveId = mainModuleApi != null ? mainModuleApi.albumDriveId() : null;
        // Album-drive tasks never pre-hash. If MainModuleApi is null, albumDriveId is null, and
        // TextUtils.equals then excludes only tasks whose drive id is also null.
        return !TextUtils.equals(task.getDriveId(), albumDriveId)
                && task.getFileSize() >= PRE_HASH_SIZE_THRESHOLD;
    }
}
