package com.selrovel.protocol.core;

/**
 * The long-link protocol's status codes, the start line of every response. They are the codes
 * that the IM layer's WKConstants.ErrorCode names (200 OK, 400, 408, 420, 500, 600 network
 * broken, 101001 unknown); PARTIAL is a part of a longer answer, as in HTTP.
 */
public interface Constants {

    enum Status {
        OK(200),
        PARTIAL(206),
        BAD_REQUEST(400),
        REQUEST_TIMEOUT(408),
        ILLEGAL_SYNC_STATE(420),
        INTERNAL_SERVER_ERROR(500),
        NETWORK_BROKEN(600),
        UNKNOWN(101001);

        public final int code;

        Status(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }

        /**
         * A code that is not in the table gives UNKNOWN.
         */
        public static Status valueOf(int code) {
            for (Status status : values()) {
                if (status.code == code) {
                    return status;
                }
            }
            return UNKNOWN;
        }
    }
}
