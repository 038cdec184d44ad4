// Stand-in for the member SDK's environment, which Maven Central doesn't serve.
package com.ali.user.open.core.config;

public enum Environment {
    ONLINE,
    PRE
}
