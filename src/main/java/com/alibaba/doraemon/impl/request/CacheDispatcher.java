/*
 * Tries to answer a VolleyRequest from cache and posts the result through a ResponseDelivery.
 * deliveryDataFromCache first asks the request's own CacheClient and, on any failure, falls
 * through to deliveryFromDefaultCache, which reads the default client and checks the stored
 * headers for freshness. An entry is used only when its declared length matches its body length. A
 * true result means the request was dealt with here, while false means no final response was
 * posted.
 */
package com.alibaba.doraemon.impl.request;

import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.request.CacheClient;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.UrlUtil;

import java.io.IOException;
import java.util.Map;

public class CacheDispatcher {
    public static boolean deliveryFromDefaultCache(VolleyRequest<?> request, ResponseDelivery mDelivery) {
        if (request == null || mDelivery == null) {
            return false;
        }
        // Canceled requests are finished here and return true, so they are treated as handled.
        request.addMarker("cache-queue-take");
        if (request.isCanceled()) {
            request.finish("cache-discard-canceled");
            return true;
        }
        Response cacheResponse = CacheClientManager.getInstance().getDefaultCacheClient().onReadData(request.getRequest());
        if (cacheResponse == null) {
            return false;
        }
        long bodyLen = cacheResponse.getResponseBody().length();
        long responseLen = cacheResponse.dataLength();
        // A length of -1 or a mismatch, for example 300 declared against 120 stored, marks a
        // partial entry; its stream is closed and the entry is ignored.
        if (responseLen != -1 && responseLen == bodyLen) {
            Map<String, String> headers = cacheResponse.getResponseHeaders();
            Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(headers);
            // Headers that parseCacheHeaders cannot turn into an entry are treated as a miss.
            if (entry == null) {
                request.addMarker("cache-miss");
                closeBody(cacheResponse);
                return false;
            } else if (entry.isExpired()) {
                request.addMarker("cache-hit-expired");
                closeBody(cacheResponse);
                // Expired entries are deleted so later lookups do not read them again.
                CacheClientManager.getInstance().getDefaultCacheClient().onRemoveData(request.getRequest());
                return false;
            } else {
                request.addMarker("cache-hit");
                // The response is built with status 200 and no data, and turning it into a result
                // is left to the request's parseNetworkResponse.
                VolleyResponse<?> response = request.parseNetworkResponse(new NetworkResponse(200, true, null, 0, null));
                request.addMarker("cache-hit-parsed");
                // Delivery counts as final only when the entry needs no refresh and parsing
                // succeeded.
                if (!entry.refreshNeeded() && response != null && response.isSuccess()) {
                    Util.networkLog("dispatcher url ", UrlUtil.getDesensitizationData(request.getUrl()), ", from default cache success:");
                    mDelivery.postResponse(request, response);
                    return true;
                }
                String desc = UrlUtil.getDesensitizationData(request.getUrl());
                DoraemonLog.outLogError("", CommonUtils.getAppendString(desc, ", deliveryFromDefaultCache false"));
                request.addMarker("cache-hit-refresh-needed");
                if (response != null) {
                    // Marking the response intermediate and returning false lets the request
                    // continue after this cached response has been posted.
                    response.intermediate = true;
                }
                mDelivery.postResponse(request, response);
                return false;
            }
        }
        closeBody(cacheResponse);
        return false;
    }

    public static boolean deliveryDataFromCache(VolleyRequest<?> request, ResponseDelivery delivery) {
        if (request == null || delivery == null) {
            return false;
        }
        CacheClient cacheClient = request.getCacheClient();
        if (cacheClient != null) {
            Response response2 = cacheClient.onReadData(request.getRequest());
            if (response2 != null) {
                // This is the same completeness check as the default path: the declared length
                // must be known and equal the stored body length.
                long rawLen = response2.getResponseBody().length();
                long curLen = response2.dataLength();
                if (curLen != -1 && rawLen == curLen) {
                    VolleyResponse<?> response = request.parseNetworkResponse(new NetworkResponse(200, true, null, 0, null));
                    if (response != null) {
                        if (response.isSuccess()) {
                            Util.networkLog("dispatcher url ", UrlUtil.getDesensitizationData(request.getUrl()), ", from cached success:");
                            delivery.postResponse(request, response);
                            return true;
                        }
                    }
                }
                // The body stream is closed whenever the entry is not delivered; a delivered
                // response keeps it open.
                closeBody(response2);
            }
        }
        // Reached whenever the request's own cache could not deliver, including when the request
        // has no cache client.
        Util.networkLog("dispatcher url ", UrlUtil.getDesensitizationData(request.getUrl()), ", from cached not success:");
        return deliveryFromDefaultCache(request, delivery);
    }

    private static void closeBody(Response response) {
        try {
            // A failing close is only printed, so it never changes the dispatch result.
            response.getResponseBody().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
