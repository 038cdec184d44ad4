/*
 * Holds one play descriptor per streaming protocol; each field may be null.
 */
package com.youku.android.liveservice.bean;

public class MicPlayInfo {
    public Grtn grtn;
    public Artp artp;
    public Rtp rtp;
    public Rtc rtc;
    public Hls hls;
    public HttpFlv flv;
}
