/*
 * Holds per-user feedback and backup settings that fastjson fills from the snake_case JSON keys,
 * and returns them through the UserConfig getters it overrides, so any holder of a UserConfig
 * reads these fields.
 */
package com.mivano.databox.account.login;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.common.util.ConvertVoUtil;
import com.mivano.databox.account.user.UserConfig;

import java.io.Serializable;
import java.util.Map;

public class UserData extends UserConfig implements Serializable {

    @JSONField(name = "feed_back_switch")
    public Boolean feedbackIsOpen;
    @JSONField(name = "encourage_desc")
    public String feedbackAwardText;
    @JSONField(name = "ding_ding_robot_url")
    public String feedbackDingdingUrl;
    @JSONField(name = "following_desc")
    public String feedbackDingdingGroup;
    @JSONField(name = "back_up_config")
    public Map backupConfig;
    @Override
    public String getEncourageDesc() {
        return feedbackAwardText;
    }

    @Override
    public String getDingDingRobotUrl() {
        return feedbackDingdingUrl;
    }

    @Override
    public boolean getFeedBackSwitch() {
        // A missing feed_back_switch leaves the Boolean null, so it goes through the converter
        // with false as fallback instead of being unboxed directly, which would throw on null.
        return ConvertVoUtil.convertBoolean(feedbackIsOpen, false);
    }

    @Override
    public String getFollowingDesc() {
        return feedbackDingdingGroup;
    }

}
