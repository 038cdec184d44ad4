/*
 * Describes a drive's safe box: total and used sizes, the recommended VIP type, and flags for PIN
 * setup, lock and insurance. Every number and flag is boxed, so it stays null when the server
 * omits it and must be null-checked before unboxing.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SafeBoxInfo implements Serializable {

    @JSONField(name = "drive_id")
    public String driveId;

    @JSONField(name = "sbox_total_size")
    public Long sboxTotalSize;

    @JSONField(name = "sbox_used_size")
    public Long sboxUsedSize;

    /**
     * 当前安全箱支持的 VIP 类型
     */
    @JSONField(name = "recommend_vip")
    public String recommendVip;

    @JSONField(name = "pin_setup")
    public Boolean pinSetup;

    @JSONField(name = "locked")
    public Boolean locked;

    @JSONField(name = "insurance_enabled")
    public Boolean insuranceEnabled;
}
