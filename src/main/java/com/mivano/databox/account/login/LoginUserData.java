/*
 * Extends UserConfig with extra settings from the login response, filled by fastjson through
 * @JSONField keys, several of which begin with a capital letter and must match the JSON exactly.
 * The getters override UserConfig's to return these fields, each one first deferring to the static
 * surgeon hook when the hook supports its key. The share field has no getter here.
 */
package com.mivano.databox.account.login;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.util.ConvertVoUtil;
import com.mivano.databox.account.user.UserConfig;

import java.io.Serializable;

public class LoginUserData extends UserConfig implements Serializable {
    private static transient ISurgeon $surgeonFlag;

    @JSONField(name = "share")
    public String share;
    @JSONField(name = "EncourageDesc")
    public String encourageDesc;
    @JSONField(name = "FollowingDesc")
    public String followingDesc;
    @JSONField(name = "DingDingRobotUrl")
    public String dingDingRobotUrl;
    /**
     * Boxed, so an absent key stays null; getFeedBackSwitch passes it with false to
     * ConvertVoUtil.convertBoolean to get a primitive.
     */
    @JSONField(name = "FeedBackSwitch")
    public Boolean feedBackSwitch;

    /**
     * The JSON parser needs this no-argument constructor to create an instance.
     */
    public LoginUserData() {

    }

    @Override
    public String getEncourageDesc() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-503797403")) {
            return (String) surgeon.surgeon$dispatch("-503797403", new Object[]{this});
        }
        return encourageDesc;
    }

    @Override
    public String getDingDingRobotUrl() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-438155056")) {
            return (String) surgeon.surgeon$dispatch("-438155056", new Object[]{this});
        }
        return dingDingRobotUrl;
    }

    @Override
    public boolean getFeedBackSwitch() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-340069252")) {
            return (Boolean) surgeon.surgeon$dispatch("-340069252", new Object[]{this});
        }
        return ConvertVoUtil.convertBoolean(feedBackSwitch, false);
    }

    @Override
    public String getFollowingDesc() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1043979369")) {
            return (String) surgeon.surgeon$dispatch("1043979369", new Object[]{this});
        }
        return followingDesc;
    }
}
