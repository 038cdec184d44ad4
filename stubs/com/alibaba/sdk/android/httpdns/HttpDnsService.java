// Stands in for the HTTPDNS SDK's service (com.alibaba.sdk.android.httpdns), which Maven Central
// doesn't serve. No HTTPDNS server is reached here: hosts are resolved by the system resolver.
package com.alibaba.sdk.android.httpdns;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class HttpDnsService {

    private final String accountId;

    HttpDnsService(String accountId) {
        this.accountId = accountId;
    }

    public HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type) {
        InitConfig config = InitConfig.getInitConfig(accountId);
        if (config != null && config.getNotUseHttpDnsFilter() != null
                && config.getNotUseHttpDnsFilter().notUseHttpDns(host)) {
            return new HTTPDNSResult(host, new String[0], new String[0]);
        }
        List<String> v4 = new ArrayList<>();
        List<String> v6 = new ArrayList<>();
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (address instanceof Inet6Address) {
                    v6.add(address.getHostAddress());
                } else {
                    v4.add(address.getHostAddress());
                }
            }
        } catch (UnknownHostException e) {
            // An unknown host gives an empty result.
        }
        if (type == RequestIpType.v4) {
            v6.clear();
        } else if (type == RequestIpType.v6) {
            v4.clear();
        }
        return new HTTPDNSResult(host, v4.toArray(new String[0]), v6.toArray(new String[0]));
    }
}
