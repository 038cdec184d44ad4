/*
 * Callback delivering either a typed result or a failure message.
 */
package com.mivano.databox.pha.jsbridge;

public interface IDataCallback<T> {

    void onSuccess(T data);

    void onFail(String msg);

}
