// Stands in for the IM SDK's RPC service layer (not served): how a service interface's name
// becomes the path of its calls, "/r/<domain>/<method>", the domain being the interface's simple
// name less its "Service" suffix (OAuthIService -> /r/OAuthI/login, as AuthExtension lists).
package com.selrovel.idl.service;

public class ServiceKeyUtil {
    public static final String PATH_START = "/r/";
    public static final String PATH_SEP = "/";

    public static String getServiceDomainFromClass(String simpleName) {
        if (simpleName != null && simpleName.endsWith("Service") && simpleName.length() > "Service".length()) {
            return simpleName.substring(0, simpleName.length() - "Service".length());
        }
        return simpleName;
    }
}
