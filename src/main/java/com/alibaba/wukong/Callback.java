/*
 * Delivers an asynchronous result, a failure code with reason, or progress.
 */
package com.alibaba.wukong;

/**
 * 异步操作的结果回调
 *
 * @param <T> 成功时的数据类型
 */
public interface Callback<T> {

    void onSuccess(T result);

    void onException(String code, String reason);

    void onProgress(T data, int progress);
}
