/*
 * Serializable body that fastjson writes as a setting, module and value triple, all strings, to
 * change one setting.
 */
package com.mivano.common.config.gray.service.idl;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UrbsModifySettingRequest implements Serializable {
    @JSONField(name = "setting")
    public String setting;
    @JSONField(name = "module")
    public String module;
    @JSONField(name = "value")
    public String value;
}
