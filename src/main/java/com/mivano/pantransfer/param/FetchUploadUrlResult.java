/*
 * Wraps the chunk list returned for an upload-URL request, with a getter, a setter and a toString
 * that formats the list through CollectionUtil.
 */
package com.mivano.pantransfer.param;

import com.mivano.common.util.CollectionUtil;
import com.mivano.pantransfer.task.TaskChunkInfo;

import java.util.List;

public class FetchUploadUrlResult {

    /** 文件分片列表 */
    public List<TaskChunkInfo> mTaskChunkInfoList;

    public List<TaskChunkInfo> getTaskChunkInfoList() {
        return mTaskChunkInfoList;
    }

    public void setTaskChunkInfoList(List<TaskChunkInfo> taskChunkInfoList) {
        this.mTaskChunkInfoList = taskChunkInfoList;
    }

    @Override
    public String toString() {
        return "FetchUploadUrlResult{" +
                "mTaskChunkInfoList=" + CollectionUtil.toString(mTaskChunkInfoList) +
                '}';
    }
}
