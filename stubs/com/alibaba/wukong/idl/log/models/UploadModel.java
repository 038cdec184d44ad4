// Stand-in for the IM SDK's log-service model, which Maven Central doesn't serve: one uploaded
// client log as it is told to the log service.
package com.alibaba.wukong.idl.log.models;

import java.util.Map;

public class UploadModel {

    public String mediaId;

    public Long timestamp;

    public Map<String, String> callbackParams;

    public Integer zip;

    public Integer callbackType;
}
