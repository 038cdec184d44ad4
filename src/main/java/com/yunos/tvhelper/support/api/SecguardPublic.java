package com.yunos.tvhelper.support.api;

public class SecguardPublic {

    public interface ISecguard {
        String appKey();

        String appId();
    }
}
