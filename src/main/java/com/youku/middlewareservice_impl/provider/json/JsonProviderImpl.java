/*
 * Implements JsonProvider entirely with fastjson's static JSON methods and keeps no state.
 */
package com.youku.middlewareservice_impl.provider.json;

import base.common.service.api.json.JsonProvider;

import com.alibaba.fastjson.JSON;

public class JsonProviderImpl implements JsonProvider {

    @Override
    public String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * fromJson and parseObject make the same fastjson call, as do toJson and toJSONString, so each
     * pair gives identical results.
     */
    @Override
    public <T> T fromJson(String text, Class<T> clz) {
        return JSON.parseObject(text, clz);
    }

    @Override
    public <T> T parseObject(String text, Class<T> clz) {
        return JSON.parseObject(text, clz);
    }

    @Override
    public String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
