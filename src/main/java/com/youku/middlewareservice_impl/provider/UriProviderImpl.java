/*
 * Implements UriProvider's JSON-to-parameters method without reading the given JSON object.
 */
package com.youku.middlewareservice_impl.provider;

import middleware.core.api.provider.UriProvider;

import com.alibaba.fastjson.JSONObject;

public class UriProviderImpl implements UriProvider {
    @Override
    public String getUriParamsFromJson(JSONObject json) {
        return "";
    }
}
