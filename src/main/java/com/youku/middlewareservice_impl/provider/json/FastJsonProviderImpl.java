/*
 * Extends the JSON provider with untyped parsing, returning fastjson's JSONObject for text instead
 * of a mapped class instance.
 */
package com.youku.middlewareservice_impl.provider.json;

import base.common.service.api.json.FastJsonProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class FastJsonProviderImpl extends JsonProviderImpl implements FastJsonProvider {

    @Override
    public JSONObject parseObject(String text) {
        return JSON.parseObject(text);
    }

}
