/*
 * Wraps the sign-in result object, which fastjson parses from the result key.
 */
package com.mivano.databox.mediaplayer.rpc.idl;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SignInResponse implements Serializable {

    @JSONField(name = "result")
    public SignInResponseResult result;
}
