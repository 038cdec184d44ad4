/*
 * PanException with a fixed code and message; INSTANCE gives one shared object, while the public
 * constructor still allows creating separate ones.
 */
package com.mivano.common.network.http.exception;

import com.mivano.common.exception.PanException;

public class UrlExpiredException extends PanException {
    public static final String CODE = "UrlExpired";
    public static final String MESSAGE = "url expired";
    public static final UrlExpiredException INSTANCE = new UrlExpiredException();

    public UrlExpiredException() {
        super(CODE, MESSAGE);
    }
}
