/*
 * Builds an mtop request whose data string is serialized from one map that holds a "systemInfo"
 * entry from construction on.
 */
package com.youku.mtop;

import java.util.HashMap;
import java.util.Map;

import com.youku.mtop.common.SystemInfo;

import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.util.ReflectUtil;

public class YkMtopRequest extends MtopRequest {

    private HashMap<String, String> params = new HashMap<>();

    public YkMtopRequest() throws Throwable {
        addAdditionalParameters();
    }

    private void addAdditionalParameters() throws Throwable {
        params.put("systemInfo", new SystemInfo().toString());
        super.setData(ReflectUtil.convertMapToDataStr(params));
    }

    /**
     * Caller entries are merged into the map, and a matching key, including "systemInfo", is
     * overwritten; null or empty data leaves the map as it is, and the whole map is serialized
     * again in every case.
     */
    public void setData(Map<String, String> data) {
        if (data != null && data.size() > 0) {
            params.putAll(data);
        }
        super.setData(ReflectUtil.convertMapToDataStr(params));
    }
}
