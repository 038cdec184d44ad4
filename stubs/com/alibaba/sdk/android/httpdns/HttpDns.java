// Stands in for the HTTPDNS SDK's entry point (com.alibaba.sdk.android.httpdns): one service per
// account.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class HttpDns {

    private static final Map<String, HttpDnsService> sServices = new HashMap<>();

    public static synchronized HttpDnsService getService(Context context, String accountId) {
        HttpDnsService service = sServices.get(accountId);
        if (service == null) {
            service = new HttpDnsService(accountId);
            sServices.put(accountId, service);
        }
        return service;
    }
}
