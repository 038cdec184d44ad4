// Stand-in for the sign-in SDK's request tracing, which Maven Central doesn't serve: it only makes
// the trace id from its parts.
package com.ali.user.mobile.log;

public class ApiReferer {
    public static String generateTraceId(String type, String pageName) {
        return type + "_" + pageName + "_" + System.currentTimeMillis();
    }
}
