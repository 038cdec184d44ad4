/*
 * Carries safe box status for fastjson, with each @JSONField name mapping a snake_case JSON key
 * such as sbox_used_size onto a camel-case field. Every field is a boxed type, so an absent key
 * leaves null rather than false or zero.
 */
package com.mivano.databox.safebox.service.idl;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SafeBoxInfo implements Serializable {

    @JSONField(name="locked")
    public Boolean locked;//是否锁定

    @JSONField(name="drive_id")
    public String driveId;//使用个人保险柜空间ID

    @JSONField(name="sbox_total_size")
    public Long sboxTotalSize;//保险柜照片空间总大小

    @JSONField(name="sbox_used_size")
    public Long sboxUsedSize;//保险柜照片空间已用大小

    @JSONField(name="pin_setup")
    public Boolean pinSetup;//是否已设置PIN码 True：是 false：否

    @JSONField(name="recommend_vip")
    public String recommendVip;//推荐开通VIP

    @JSONField(name="insurance_enabled")
    public Boolean insuranceEnabled;//保险箱是否开启，true为开启
}
