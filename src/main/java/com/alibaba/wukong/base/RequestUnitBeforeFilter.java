/*
 * Filter that writes its biz unit into the "biz-unit-to" request header. getBeforeFilter keeps one
 * instance per unit in a static map under a class-wide lock, so handlers sharing a unit reuse the
 * same filter. Null or empty units return null, which callers must check.
 */
package com.alibaba.wukong.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selrovel.idl.client.RequestContext;
import com.selrovel.idl.client.RequestFilter;
import com.selrovel.protocol.core.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Set biz unit to header.
 *
 */
public class RequestUnitBeforeFilter implements RequestFilter {

    public static Map<String, RequestUnitBeforeFilter> sCache = new HashMap<>();

    /**
     * Fixed at construction; the public constructor bypasses the cache.
     */
    public final String mUnit;

    public static synchronized RequestUnitBeforeFilter getBeforeFilter(String unit) {
        if (TextUtils.isEmpty(unit)) {
            return null;
        }
        RequestUnitBeforeFilter requestUnitBeforeFilter = sCache.get(unit);
        if (requestUnitBeforeFilter == null) {
            requestUnitBeforeFilter = new RequestUnitBeforeFilter(unit);
            sCache.put(unit, requestUnitBeforeFilter);
        }
        return requestUnitBeforeFilter;
    }

    public RequestUnitBeforeFilter(@NonNull String unit) {
        mUnit = unit;
    }

    @Override
    public void filter(RequestContext requestContext) {
        Request.Builder builder = requestContext.getRequestBuilder();
        builder.header("biz-unit-to", mUnit);
    }
}
