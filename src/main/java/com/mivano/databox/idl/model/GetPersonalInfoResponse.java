/*
 * Response body grouping two nested objects for rights and space. The rights key is
 * personal_rights_info, in the plural, while the field name is singular.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GetPersonalInfoResponse implements Serializable {

    @JSONField(name = "personal_rights_info")
    public PersonalRightInfo personalRightInfo;

    @JSONField(name = "personal_space_info")
    public PersonalSpaceInfo personalSpaceInfo;
}
