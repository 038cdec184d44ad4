/*
 * PanException subtype whose code and message are both chosen by the caller.
 */
package com.mivano.common.network.http.exception;

import com.mivano.common.exception.PanException;

public class PanHttpException extends PanException {
    public PanHttpException(String code, String message) {
        super(code, message);
    }
}
