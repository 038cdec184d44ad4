package com.yunos.tvhelper.youku.dlna.biz.proj;

/**
 * The part of a projection that talks to the device: DlnaProjMgr creates one per request (cloud
 * cast or DLNA), starts it, forwards the player controls to it and closes it on exit.
 */
public interface ProjTrunkBiz {

    void closeObj();

    void start();

    void play();

    void seek(int progress);

    void pause();

    void setVolume(int volume);

    void stop();

    void onProjReqComplete();

    void onProjSucc();
}
