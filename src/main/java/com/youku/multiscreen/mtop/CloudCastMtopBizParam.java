/*
 * Holds the identity and payload fields sent with each cloud-cast request, and toString serializes
 * them to JSON. CloudCastMtopManagerV1 parses one from a service message and keeps it. Before each
 * send it rewrites data, identityType and timestamp in place.
 */
package com.youku.multiscreen.mtop;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.youku.multiscreen.IMtopData;

import java.io.Serializable;

public class CloudCastMtopBizParam implements IMtopData, Serializable {

    public String data;         //json
    public String identityType; //display or control
    public long timestamp;
    public String uuid;
    public String utdid;
    public String accsUtdid;
    public String appkey;
    public String accessKey;
    public String version;

    /**
     * The public no-arg constructor lets JSON parsing build instances from a service message.
     */
    public CloudCastMtopBizParam() {
    }

    public static class BizParamBuilder {
        public String identityType;
        public String data;
        public String uuid;
        public String utdid;
        public String accsUtdid;
        public String appkey;
        public String accessKey;
        public String version;
    }

    public CloudCastMtopBizParam(BizParamBuilder builder) {
        this.uuid = builder.uuid;
        this.utdid = builder.utdid;
        this.accsUtdid = builder.accsUtdid;
        this.appkey = builder.appkey;
        this.accessKey = builder.accessKey;
        this.identityType = builder.identityType;
        // Stays zero until the manager stamps the current time just before it sends a request.
        this.timestamp = 0L;
        this.data = builder.data;
        this.version = builder.version;
    }

    /**
     * Only uuid, utdid, accsUtdid, appkey and accessKey must be non-empty; data, identityType,
     * timestamp and version are not checked.
     */
    public boolean isValid() {
        if ( TextUtils.isEmpty( uuid ) || TextUtils.isEmpty( utdid )
                || TextUtils.isEmpty( accsUtdid ) || TextUtils.isEmpty( appkey )
                || TextUtils.isEmpty( accessKey ) ) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return JSON.toJSONString( this );
    }
}
