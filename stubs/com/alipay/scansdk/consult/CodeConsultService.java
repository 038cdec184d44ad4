// Stand-in for the scan SDK's code-route consult service, which Maven Central doesn't serve. Its
// server is not here: the local route-cache rules are not refreshed (those saved stay as they are).
package com.alipay.scansdk.consult;

public class CodeConsultService {
    public static void refreshLocalCachesRule() {
    }
}
