// Stands in for the HTTPDNS SDK's network IP families (com.alibaba.sdk.android.httpdns).
package com.alibaba.sdk.android.httpdns;

public enum NetType {
    none, v4, v6, both
}
