// Stands in for the Youku UPS answer's service part (com.youku.upsplayer.module), not served: the fields its
// readers take.
package com.youku.upsplayer.module;

public class Ups {
    public String psid;
    public String client_ts;
    public String ups_ts;
    public String ups_client_netip;
}
