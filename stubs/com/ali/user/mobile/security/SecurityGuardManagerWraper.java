// Stand-in for the sign-in SDK's risk-control data, which Maven Central doesn't serve: there is no
// security component, so there is no data.
package com.ali.user.mobile.security;

public class SecurityGuardManagerWraper {
    public static Object buildWSecurityData() {
        return null;
    }
}
