package com.selrovel.idl.client;

/**
 * Runs before or after a call's payload is written, on the call's context.
 */
public interface RequestFilter {

    void filter(RequestContext context);
}
