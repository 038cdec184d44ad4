package com.yunos.tvhelper.support.api;

/**
 * The support bundle's api: the tracking, mtop, remote config, security, log and remote library
 * services.
 */
public interface ISupportApi {
    UtPublic.IUt ut();

    MtopPublic.IMtoper mtop();

    OrangePublic.IOrange orange();

    SecguardPublic.ISecguard secguard();

    TLogPublic.ITlog tlog();

    RemoteSoPublic.IRemoteSo createRemoteSo();
}
