/*
 * Holds one ACCS message as a type string plus a data string, and toString renders it as JSON
 * through fastjson. The AccsType enum and the ACCS_TYPE_* constants carry the same four codes, so
 * getType on an enum value equals the matching constant's text.
 */
package com.youku.multiscreen.mtopV2;

import com.alibaba.fastjson.JSON;
import com.youku.multiscreen.IMtopData;

public class CloudCastAccsResp implements IMtopData {
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * Not checked against AccsType, so any string is kept as it is.
     */
    private String type;
    private String data;

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Each value pairs the wire code with a readable description; mType always equals the enum
     * constant's name.
     */
    public static enum AccsType {

        HB("HB", "心跳"),
        APPLY_BIND("APPLY_BIND", "申请绑定"),
        BIND("BIND", "绑定"),
        PLAY_CTRL("PLAY_CTRL", "播控"),;

        private String mType;
        private String mDesc;

        AccsType(String type, String desc) {
            mType = type;
            mDesc = desc;
        }

        public String getDesc() {
            return mDesc;
        }

        public String getType() {
            return mType;
        }
    }

    public static final String ACCS_TYPE_HB = "HB";
    public static final String ACCS_TYPE_APPLY_BIND = "APPLY_BIND";
    public static final String ACCS_TYPE_BIND = "BIND";
    public static final String ACCS_TYPE_PLAY_CTRL = "PLAY_CTRL";
}
