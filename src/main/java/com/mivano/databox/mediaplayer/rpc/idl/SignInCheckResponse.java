/*
 * Holds one boolean result, and a missing key leaves it false.
 */
package com.mivano.databox.mediaplayer.rpc.idl;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SignInCheckResponse implements Serializable {

    @JSONField(name = "result")
    public boolean result;

}
