/*
 * One-field request body carrying a date string under the JSON key date.
 */
package com.mivano.databox.mediaplayer.rpc.idl;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SignInCheckRequest implements Serializable {

    @JSONField(name = "date")
    public String date;

}
