/*
 * Request body carrying a module, a setting within it and the new value, all as strings under
 * identically named JSON keys.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

public class UrbsModifySettingRequest {

    @JSONField(name = "module")
    public String module;

    @JSONField(name = "setting")
    public String setting;

    @JSONField(name = "value")
    public String value;
}
