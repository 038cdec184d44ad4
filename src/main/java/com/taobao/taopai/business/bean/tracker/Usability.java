package com.taobao.taopai.business.bean.tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * One step of a mission: its action, status (start, succeed, failed), time in seconds, error and
 * result properties.
 */
public class Usability {
    public String action;
    public String status;
    public String time;
    public int errorCode;
    public int sErrorCode;
    public String errorDesc;
    public final Map<String, Object> result = new HashMap<>();
}
