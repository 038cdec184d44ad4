package com.youku.playerservice.axp.playinfo.request.task;

/**
 * A proxy for the UPS request: the IP to connect to and the Host header to send. The request keeps its URL; the
 * task connects through the proxy's IP and Host header.
 */
public class UpsProxyInfo {
    private String header_host;
    private String ups_host_ip;

    public String getHeader_host() {
        return header_host;
    }

    public String getUps_host_ip() {
        return ups_host_ip;
    }

    public String createUrlByType(String url, String vid) {
        return url;
    }
}
