/*
 * Splits a file of known size into ordered, contiguous byte ranges for chunked transfer, with the
 * number of chunks capped by maxChunkNum.
 */
package com.mivano.pantransfer.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mivano.common.exception.PanException;
import com.mivano.common.log.holmes.HolmesUtil;
import com.mivano.pantransfer.task.TaskChunkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaskChunkUtil {

    //设置最大上传分片数
    public static final int MAX_UPLOAD_CHUNK_NUM = 1000;
    //设置最大下载分片数
    public static final int MAX_DOWNLOAD_CHUNK_NUM = 10000;

    @NonNull
    public static List<TaskChunkInfo> initTaskChunkInfoList(long chunkSize, String taskId, String queueId, long fileSize, int maxChunkNum) {
        if (TextUtils.isEmpty(taskId)) {
            // An empty task id is reported through HolmesUtil and yields an empty list instead of
            // chunks.
            HolmesUtil.alarm(new PanException("[TaskChunkUtil]taskId empty"));
            return Collections.emptyList();
        }

        // Enlarges the chunk size when needed so the count stays within maxChunkNum: 10000 bytes
        // with chunkSize 4 and a cap of 1000 gives 10 bytes per chunk. A maxChunkNum of 0 divides
        // by zero here.
        long realChunkSize = Math.max(chunkSize, fileSize / maxChunkNum);
        // A file no larger than one chunk, including size 0, becomes a single chunk at offset 0.
        if (fileSize <= realChunkSize) {
            return Collections.singletonList(new TaskChunkInfo(taskId, queueId, 0, 0L, fileSize));
        }

        List<TaskChunkInfo> list = new ArrayList<>();
        long other = fileSize % realChunkSize;
        int count = (int) (fileSize / realChunkSize);
        for (int i = 0; i < count; i++) {
            // 余数并入最后一个分片
            long itemChunkSize = realChunkSize;
            // The last chunk can be almost twice realChunkSize: 25 bytes at size 10 gives a count
            // of 2 and a remainder of 5, so the chunks are 10 and 15.
            if (i == count - 1) {
                itemChunkSize += other;
            }

            // Each offset is i times realChunkSize; the product is computed as a long because
            // realChunkSize is a long.
            list.add(new TaskChunkInfo(taskId, queueId, i, i * realChunkSize, itemChunkSize));
        }
        return list;
    }
}
