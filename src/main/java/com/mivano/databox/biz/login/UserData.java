/*
 * Implements AccountUserData from snake_case keys, stored in fields whose names differ from both
 * the keys and the getters. For example, following_desc fills feedbackDingdingGroup, which
 * getFollowingDesc returns. The nullable feedbackIsOpen becomes a primitive through NumberParser
 * with false as the fallback.
 */
package com.mivano.databox.biz.login;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Map;

import unnamed.AccountUserData;
import unnamed.NumberParser;

public class UserData extends AccountUserData implements Serializable {

    @JSONField(name ="back_up_config")
    public Map backupConfig;

    @JSONField(name ="encourage_desc")
    public String feedbackAwardText;

    @JSONField(name ="ding_ding_robot_url")
    public String feedbackDingdingUrl;

    @JSONField(name ="following_desc")
    public String feedbackDingdingGroup;

    @JSONField(name ="feed_back_switch")
    public Boolean feedbackIsOpen;

    @Override
    public String getDingDingRobotUrl() {
        return feedbackDingdingUrl;
    }

    @Override
    public String getEncourageDesc() {
        return feedbackAwardText;
    }

    @Override
    public boolean getFeedBackSwitch() {
        return NumberParser.toBoolean(feedbackIsOpen, false);
    }

    @Override
    public String getFollowingDesc() {
        return feedbackDingdingGroup;
    }

}
