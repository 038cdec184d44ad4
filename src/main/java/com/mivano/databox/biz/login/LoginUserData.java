/*
 * Implements AccountUserData for the nested userData object of LoginResult, mapped by fastjson
 * from capitalized keys such as DingDingRobotUrl. Getters return the stored strings, and the
 * nullable feedback switch is converted through NumberParser with false as the fallback.
 */
package com.mivano.databox.biz.login;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import unnamed.AccountUserData;
import unnamed.NumberParser;

public class LoginUserData extends AccountUserData implements Serializable {
    @JSONField(name = "DingDingRobotUrl")
    public String dingDingRobotUrl;

    @JSONField(name = "EncourageDesc")
    public String encourageDesc;

    @JSONField(name = "FeedBackSwitch")
    public Boolean feedBackSwitch;

    @JSONField(name = "FollowingDesc")
    public String followingDesc;

    @JSONField(name = "share")
    public String share;

    @Override
    public String getDingDingRobotUrl() {
        return dingDingRobotUrl;
    }

    @Override
    public String getEncourageDesc() {
        return encourageDesc;
    }

    @Override
    public boolean getFeedBackSwitch() {
        return NumberParser.toBoolean(feedBackSwitch, false);
    }

    @Override
    public String getFollowingDesc() {
        return followingDesc;
    }
}
