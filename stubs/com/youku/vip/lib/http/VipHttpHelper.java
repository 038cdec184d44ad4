// Stands in for the Youku VIP module's HTTP helper (com.youku.vip.lib.http), not served: the listener type
// a VIP request reports to.
package com.youku.vip.lib.http;

public class VipHttpHelper {

    public interface HttpListener<T> {
    }
}
