/*
 * Plain alarm record that convertToModel maps onto an AlarmModel: extra becomes reason, keeping
 * the same map reference, and desc becomes subtypeDesc.
 */
package com.alibaba.wukong.analytics;

import com.alibaba.wukong.idl.log.models.AlarmModel;

import java.util.Map;

public class WKAlarm {
    /**
     * trace module name.
     */
    public String moduleName;

    /**
     * trace type.
     */
    public int subtype;

    /**
     * trace description.
     */
    public String desc;

    /**
     * trace extra.
     */
    public Map<String, String> extra;

    public AlarmModel convertToModel(){
        AlarmModel model = new AlarmModel();
        model.moduleName = moduleName;
        model.reason = extra;
        model.subtype = subtype;
        model.subtypeDesc = desc;
        return model;
    }

}
