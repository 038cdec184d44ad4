// Stands in for the IM SDK's RPC service layer (not served): rewrites a call path for a business
// server.
package com.selrovel.idl.client;

public interface IUrlReplacer {
    String replace(String url, String bizServer);
}
