// Stand-in for the sign-in SDK's server request, which Maven Central doesn't serve: it only holds
// what the request would send.
package com.ali.user.mobile.rpc;

import java.util.HashMap;
import java.util.Map;

public class RpcRequest {
    public String API_NAME;
    public String VERSION;
    public boolean NEED_ECODE;
    public boolean NEED_SESSION;
    public int requestSite;
    public final Map<String, Object> paramMap = new HashMap<>();

    public void addParam(String key, Object value) {
        paramMap.put(key, value);
    }
}
