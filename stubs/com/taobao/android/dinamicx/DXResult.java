// Stands in for the DinamicX SDK (com.taobao.android.dinamicx, not served): an engine call's result.
package com.taobao.android.dinamicx;

public class DXResult<T> {
    public T result;

    public DXResult(T result) {
        this.result = result;
    }
}
