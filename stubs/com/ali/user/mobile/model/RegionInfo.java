// Stand-in for the sign-in SDK's region, which Maven Central doesn't serve.
package com.ali.user.mobile.model;

public class RegionInfo {
    public String domain;
}
