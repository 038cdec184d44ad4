/*
 * Holds per-user configuration text and a feedback switch behind abstract getters, with
 * UserConfigImpl as the fastjson-mapped implementation. Its fields bind to capitalized JSON keys,
 * and its copy constructor turns any UserConfig into this concrete form.
 */
package com.mivano.databox.account.user;

import com.alibaba.fastjson.annotation.JSONField;

public abstract class UserConfig {
    public abstract String getEncourageDesc();

    public abstract String getDingDingRobotUrl();

    public abstract boolean getFeedBackSwitch();

    public abstract String getFollowingDesc();

    public static class UserConfigImpl extends UserConfig {
        @JSONField(name = "EncourageDesc")
        public String encourageDesc;
        @JSONField(name = "DingDingRobotUrl")
        public String dingDingRobotUrl;
        @JSONField(name = "FeedBackSwitch")
        public boolean feedBackSwitch;
        @JSONField(name = "FollowingDesc")
        public String followingDesc;

        public UserConfigImpl() {
        }

        /**
         * A null source returns early, leaving every string null and the switch false.
         */
        public UserConfigImpl(UserConfig userConfig) {
            if (userConfig == null) {
                return;
            }
            this.encourageDesc = userConfig.getEncourageDesc();
            this.dingDingRobotUrl = userConfig.getDingDingRobotUrl();
            this.feedBackSwitch = userConfig.getFeedBackSwitch();
            this.followingDesc = userConfig.getFollowingDesc();
        }

        @Override
        public String getEncourageDesc() {
            return encourageDesc;
        }

        @Override
        public String getDingDingRobotUrl() {
            return dingDingRobotUrl;
        }

        @Override
        public boolean getFeedBackSwitch() {
            return feedBackSwitch;
        }

        @Override
        public String getFollowingDesc() {
            return followingDesc;
        }
    }
}
