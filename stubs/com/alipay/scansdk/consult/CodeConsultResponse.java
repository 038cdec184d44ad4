// Stand-in for the scan SDK's code-route consult response, which Maven Central doesn't serve: the
// fields the app's scan helpers read from the server's answer.
package com.alipay.scansdk.consult;

public class CodeConsultResponse {
    public boolean success;
    public int resultCode;
    public String memo;
    public boolean routeHasRisk;
    public boolean routeSupport;
    public String recommendChannels;
    public String alipayRouteScheme;
    public String alipayProductVersion;
    public long cacheExpireTime;
    public String cache;
}
