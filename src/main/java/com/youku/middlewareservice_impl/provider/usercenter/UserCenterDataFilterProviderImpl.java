/*
 * Implements the user-center data filter as a pass-through: every tag and every action/type pair
 * is reported as supported, and filtering leaves the JSON object untouched.
 */
package com.youku.middlewareservice_impl.provider.usercenter;

import base.middleware.provider.api.usercenter.UserCenterDataFilterProvider;

import com.alibaba.fastjson.JSONObject;

public class UserCenterDataFilterProviderImpl implements UserCenterDataFilterProvider {
    @Override
    public boolean isSupportedTag(String tag) {
        return true;
    }

    @Override
    public boolean isSupportedItem(String action, String type) {
        return true;
    }

    @Override
    public void doFilter(JSONObject jsonObject) {
        // leave it empty
    }
}
