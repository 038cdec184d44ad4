// Stands in for the HTTPDNS SDK's requested IP families (com.alibaba.sdk.android.httpdns).
package com.alibaba.sdk.android.httpdns;

public enum RequestIpType {
    v4, v6, both, auto
}
