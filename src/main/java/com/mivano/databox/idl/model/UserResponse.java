/*
 * Generic response wrapper whose result field takes the payload type T, next to error code and
 * message, a paging token and count fields.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UserResponse<T> implements Serializable {
    @JSONField(name = "errorCode")
    public String errorCode;
    @JSONField(name = "errorMsg")
    public String errorMsg;
    /**
     * maxResults and totalCount arrive as strings, not numbers, so callers parse them themselves.
     */
    @JSONField(name = "maxResults")
    public String maxResults;
    @JSONField(name = "message")
    public String message;
    @JSONField(name = "nextToken")
    public String nextToken;
    @JSONField(name = "result")
    public T result;
    /**
     * A JSON body without a success key leaves this at the Java default of false.
     */
    @JSONField(name = "success")
    public boolean success;
    @JSONField(name = "totalCount")
    public String totalCount;
}
