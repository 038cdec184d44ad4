/*
 * Serves configuration strings from a caller-supplied map, returning null for absent keys.
 */
package com.taobao.taopai.business.session;

import java.util.Map;

import unnamed.ConfigSource;

public class SimpleSourceBase implements ConfigSource
{
    /**
     * The map is kept by reference, so later changes by its owner show up in getString.
     */
    private final Map<String, String> data;

    public SimpleSourceBase(Map<String, String> data)
    {
        this.data = data;
    }

    @Override
    public String getString(String key)
    {
        return data.get(key);
    }
}
