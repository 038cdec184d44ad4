/*
 * Generic fastjson envelope: result holds the typed payload T, while success, errorCode, errorMsg
 * and message report the outcome and nextToken, totalCount and maxResults describe paging.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * totalCount and maxResults are declared as String, so a caller needing numbers must parse them; T
 * is fixed per call site, as in VipResponse<List<VipTask>>.
 */
public class VipResponse<T> implements Serializable {
    /**
     * 返回结果
     */
    @JSONField(name = "result")
    public T result;
    /**
     * 成功状态
     */

    @JSONField(name = "success")
    public boolean success;
    /**
     * 错误码
     */
    @JSONField(name = "errorCode")
    public String errorCode;
    /**
     * 错误信息
     */
    @JSONField(name = "errorMsg")
    public String errorMsg;
    /**
     * 翻页token
     */
    @JSONField(name = "nextToken")
    public String nextToken;
    /**
     * 总共结果个数
     */
    @JSONField(name = "totalCount")
    public String totalCount;
    /**
     * 本次返回条数
     */
    @JSONField(name = "maxResults")
    public String maxResults;
    /**
     * 提示信息
     */
    @JSONField(name = "message")
    public String message;
}
