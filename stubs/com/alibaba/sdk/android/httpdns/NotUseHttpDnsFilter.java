// Stands in for the HTTPDNS SDK's filter of hosts that skip HTTPDNS (com.alibaba.sdk.android.httpdns).
package com.alibaba.sdk.android.httpdns;

public interface NotUseHttpDnsFilter {
    boolean notUseHttpDns(String hostName);
}
