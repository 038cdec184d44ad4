/*
 * System configuration from the server; restrictRegistration is boxed and stays null when the flag
 * is absent.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SystemConfigResponse implements Serializable {
    @JSONField(name = "restrict_registration")
    public Boolean restrictRegistration;
}
