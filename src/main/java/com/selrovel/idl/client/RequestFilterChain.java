/*
 * Holds two ordered filter lists that RpcCall.invoke runs around payload writing: before-filters
 * see the fresh builder, and after-filters see it with the payload set. Filters run in insertion
 * order, and an exception from one stops the chain and reaches invoke's catch.
 */
package com.selrovel.idl.client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RequestFilterChain {

    public List<RequestFilter> beforeFilters;
    public List<RequestFilter> afterFilters;

    public RequestFilterChain() {
        // Copy-on-write lists let filterBefore and filterAfter iterate a snapshot, so adding or
        // removing filters mid-run doesn't throw.
        beforeFilters = new CopyOnWriteArrayList<RequestFilter>();
        afterFilters = new CopyOnWriteArrayList<RequestFilter>();
    }

    public synchronized void addBefore(RequestFilter filter) {
        beforeFilters.add(filter);
    }

    public synchronized void removeBefore(RequestFilter filter) {
        beforeFilters.remove(filter);
    }

    public synchronized void addAfter(RequestFilter filter) {
        afterFilters.add(filter);
    }

    public synchronized void removeAfter(RequestFilter filter) {
        afterFilters.remove(filter);
    }

    public void filterBefore(RequestContext cxt) {
        for (RequestFilter filter : beforeFilters) {
            filter.filter(cxt);
        }
    }

    public void filterAfter(RequestContext cxt) {
        for (RequestFilter filter : afterFilters) {
            filter.filter(cxt);
        }
    }

}
