// Stand-in for the Doraemon SDK's string builder source, which Maven Central doesn't serve: a
// new builder each call.
package com.alibaba.doraemon.performance;

public class DDStringBuilderProxy {
    public static DDStringBuilder getDDStringBuilder() {
        return new DDStringBuilder();
    }
}
