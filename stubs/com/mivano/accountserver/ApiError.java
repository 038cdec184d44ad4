// Part of the drive server's stand-in (see AccountServer): an error answer, in the server's format
// (a non-2xx status with {code, message}).
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONObject;

public final class ApiError extends RuntimeException {
    public final int status;
    public final String code;

    public ApiError(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    public static ApiError notFound(String what, String id) {
        return new ApiError(404, "NotFound." + what, "The resource " + id + " cannot be found.");
    }

    JSONObject toJson() {
        return AccountServer.error(code, getMessage());
    }
}
