// Stands in for the sign-in SDK's login filter callback (com.ali.user.mobile.filter): told when a
// step after sign-in (such as the coupon page) is done.
package com.ali.user.mobile.filter;

public interface LoginFilterCallback {
    void onSuccess();
}
