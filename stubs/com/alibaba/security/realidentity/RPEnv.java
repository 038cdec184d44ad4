// Stands in for the identity-verification SDK's environments (not served).
package com.alibaba.security.realidentity;

public enum RPEnv {ONLINE, PRE, DAILY}
