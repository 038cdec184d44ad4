package com.selrovel.idl.service;

import java.io.Serializable;

/**
 * A failed call's error: the code (a status code as text, or the service's own) and its reason.
 */
public class ResultError implements Serializable {
    public String code;
    public String reason;

    public ResultError() {
    }

    public ResultError(String code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return code + " " + reason;
    }
}
