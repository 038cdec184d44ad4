/*
 * Result body holding a sign-in flag plus title and reward notice strings, each read from the JSON
 * key of the same name.
 */
package com.mivano.databox.mediaplayer.rpc.idl;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SignInResponseResult implements Serializable {

    @JSONField(name = "isSignIn")
    public boolean isSignIn;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "rewardNotice")
    public String rewardNotice;
}
