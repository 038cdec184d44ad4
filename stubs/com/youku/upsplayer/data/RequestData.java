// Stands in for the Youku UPS client's request (com.youku.upsplayer.data), not served: what its network tasks read.
package com.youku.upsplayer.data;

public class RequestData {
    public String url;
    public String vid;
    public boolean mTopUpsRequest;
    public int connect_timeout;
    public int read_timeout;
    public String agent;
    public String host;
    public String ip;
    public String cookie;
    public int upsType;
}
