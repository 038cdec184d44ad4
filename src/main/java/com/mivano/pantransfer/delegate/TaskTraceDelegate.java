/*
 * Single-method interface; each call hands one AnalyticObject outward.
 */
package com.mivano.pantransfer.delegate;

import com.mivano.pantransfer.spm.AnalyticObject;

/**
 * 任务相关的埋点数据通过这个delegate透传给外部
 */
public interface TaskTraceDelegate {

    void analyze(AnalyticObject chunkUploadAnalyticObject);

}
