/*
 * Holds one request as a serializable object whose fields (sid, v, api, type, mtopDomain, JSON
 * param and headers) are tagged for both Gson (@Expose) and fastjson (@JSONField) with their wire
 * names. toJson turns it into a JSON string through the JSON converter taken from the app runtime
 * config.
 */
package com.alibaba.android.dingtalkbase.rpcoverlwp;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

import unnamed.AppRuntime;
import unnamed.JsonUtils;
import unnamed.TraceLogger;

public class MTopReqObject implements Serializable {
    private static final long serialVersionUID = 2131436030020393025L;

    @Expose
    @JSONField(name = "sid")
    public String sid;

    @Expose
    @JSONField(name = "v")
    public String v;

    @Expose
    @JSONField(name = "api")
    public String api;

    @Expose
    @JSONField(name = "type")
    public String type;

    @Expose
    @JSONField(name = "mtopDomain")
    public String mtopDomain;

    @Expose
    @JSONField(name = "param")
    public JsonObject param;

    @Expose
    @JSONField(name = "headers")
    public JsonObject headers;

    /**
     * Returns null for a null object, and also returns null after logging when conversion throws,
     * so the result cannot tell the two cases apart.
     */
    public static String toJson(MTopReqObject obj) {
        if (obj == null) {
            return null;
        }
        try {
            String json = JsonUtils.toJson(AppRuntime.getInstance().getConfig().getJsonConverter(), obj);
            return json;
        } catch (Exception e) {
            TraceLogger.error("mtop", null, "MTopReqObject toJson failed, error=" + e.getMessage());
            return null;
        }
    }
}
