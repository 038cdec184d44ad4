/*
 * Base JSON model of a task as fastjson fills it: each public field binds to the key named in its
 * @JSONField, and stays null (or 0 for the int) when that key is absent. VipTask and its nested
 * SubTask both extend it, so a top-level task and its sub-tasks share these fields and the two
 * actionType checks.
 */
package com.mivano.databox.welfare.service.idl.model;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.common.network.Http200ErrorModel;

import java.io.Serializable;

public abstract class AbsVipTask extends Http200ErrorModel implements Serializable{
    @JSONField(name = "id")
    public @Nullable String id;

    @JSONField(name = "status")
    public @Nullable String status; //状态: unfinished-待完成, finished-完成, verification-已核销, end-已结束

    @JSONField(name = "name")
    public @Nullable String name;

    @JSONField(name = "statusNotice")
    public @Nullable String statusNotice;

    @JSONField(name = "detailRewardNotice")
    public @Nullable String detailRewardNotice;

    @JSONField(name = "action")
    public @Nullable String action;

    @JSONField(name = "actionType")
    public @Nullable String actionType;

    @JSONField(name = "appName")
    public @Nullable String appName;

    @JSONField(name = "url")
    public @Nullable String url; //动作跳转 URL

    @JSONField(name = "process")
    public @Nullable ProcessBean process;

    /**
     * A primitive int, so a missing key leaves 0 rather than null.
     */
    @JSONField(name = "position")
    public int position;

    /**
     * These are the known actionType values. The checks below call equals on the constant, so a
     * null actionType gives false instead of throwing.
     */
    public static final String ACTION_OPEN_APP = "openApp";
    public static final String ACTION_OPEN_LINK = "openLink";

    public boolean isActionOpenApp(){
        return ACTION_OPEN_APP.equals(actionType);
    }

    public boolean isActionOpenLink(){
        return ACTION_OPEN_LINK.equals(actionType);
    }

    /**
     * Holds two int counters, current and max, and each defaults to 0 when its key is missing.
     */
    public static class ProcessBean implements Serializable {
        @JSONField(name = "current")
        public int current;

        @JSONField(name = "max")
        public int max;
    }
}
