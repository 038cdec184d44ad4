// Stand-in for the IM SDK's log-service model, which Maven Central doesn't serve: one alarm as
// it is sent to the log service.
package com.alibaba.wukong.idl.log.models;

import java.util.Map;

public class AlarmModel {

    public String moduleName;

    public Integer subtype;

    public String subtypeDesc;

    public Map<String, String> reason;
}
