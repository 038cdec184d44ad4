/*
 * Holds a device's identifier, platform and utd id as a plain bean that fastjson maps to and from
 * JSON.
 */
package com.mivano.databox.idl.object.file;

import com.alibaba.fastjson.annotation.JSONField;

public class DeviceMeta {
    @JSONField(name = "identifier")
    private String identifier;
    @JSONField(name = "platform")
    private String platform;
    /**
     * Maps the camel-case field utdId to the JSON key utd_id. The other two fields keep their own
     * names.
     */
    @JSONField(name = "utd_id")
    private String utdId;
    
    public String getIdentifier() {
        return identifier;
    }
    
    public String getPlatform() {
        return platform;
    }
    
    public String getUtdId() {
        return utdId;
    }
    
    public void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }
    
    public void setPlatform(final String platform) {
        this.platform = platform;
    }
    
    public void setUtdId(final String utdId) {
        this.utdId = utdId;
    }
}
