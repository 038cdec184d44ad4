// Stands in for the LinkedIn SDK (com.linkedin.platform), which Maven Central here doesn't serve;
// no LinkedIn app or service is here, so authorisation always fails.
package com.linkedin.platform.utils;

import java.util.Arrays;
import java.util.List;

public class Scope {
    public static final String R_BASICPROFILE = "r_basicprofile";
    public static final String R_EMAILADDRESS = "r_emailaddress";
    public static final String W_SHARE = "w_share";

    private final List<String> permissions;

    private Scope(List<String> permissions) {
        this.permissions = permissions;
    }

    public static Scope build(String... permissions) {
        return new Scope(Arrays.asList(permissions));
    }

    @Override
    public String toString() {
        return String.join(" ", permissions);
    }
}
