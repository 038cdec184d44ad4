package com.mivano.databox.exchanger.moduleinterface.transfer;

import androidx.annotation.Nullable;

/**
 * 任务统一回调
 */
public interface TaskCommonListener<T> {

    /**
     * 成功
     *
     * @param isSuccess 结果
     */
    void onSuccess(@Nullable T isSuccess);

    /**
     * 失败
     *
     * @param errorMessage 失败信息
     */
    void onFail(String errorCode, String errorMessage);

}
