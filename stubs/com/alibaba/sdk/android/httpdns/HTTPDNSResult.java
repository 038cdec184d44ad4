// Stands in for the HTTPDNS SDK's lookup result (com.alibaba.sdk.android.httpdns): a host's IPv4
// and IPv6 addresses.
package com.alibaba.sdk.android.httpdns;

public class HTTPDNSResult {
    private final String host;
    private final String[] ips;
    private final String[] ipv6s;

    public HTTPDNSResult(String host, String[] ips, String[] ipv6s) {
        this.host = host;
        this.ips = ips;
        this.ipv6s = ipv6s;
    }

    public String getHost() {
        return host;
    }

    public String[] getIps() {
        return ips;
    }

    public String[] getIpv6s() {
        return ipv6s;
    }
}
