package com.selrovel.protocol.file.download;

public class Constants {
    public static final String TAG = "FileDown";
    public static final String TIME_OUT = "timeOut";

    public enum ErrorCode {
        /**
         * Parameter error.
         *
         * <p>
         * Example value:13020000
         */
        PARAMETER_ERROR(13020000, "PARAMETER_ERR"),
        /**
         * Unknown error.
         *
         * <p>
         * Example value:13020001
         */
        UNKNOWN_ERROR(13020001, "UNKNOWN_ERR"),
        /**
         * Without authority error.
         *
         * <p>
         * Example value:13020005
         */
        UNAUTHORIZED(13020005, "UNAUTHORIZED"),
        /**
         * File not found error.
         *
         * <p>
         * Example value:13023000
         */
        FILE_NOT_FOUND(13023000, "FILE_NOT_FOUND"),
        /**
         * File handle error.
         *
         * <p>
         * Example value:13027000
         */
        FILE_HANDLE_ERROR(13027000, "FILE_HANDLE_ERROR");

        private final int code;
        private final String reason;

        private ErrorCode(int code, String reason) {
            this.code = code;
            this.reason = reason;
        }

        public int code() {
            return code;
        }

        public String reason() {
            return reason;
        }

        /**
         * Looks up the error code with the given numeric value.
         *
         * @param code numeric error code
         * @return the matching error code, or UNKNOWN_ERROR if none matches
         */
        public static ErrorCode valueOf(int code) {
            // Linear scan over every constant. This overloads the enum's built-in valueOf(String),
            // which throws on an unknown name instead of falling back.
            ErrorCode[] codes = ErrorCode.values();
            for (ErrorCode code1 : codes) {
                if (code1.code() == code) {
                    return code1;
                }
            }
            // The fallback also covers 0 and negative values, so callers never get null.
            return UNKNOWN_ERROR;
        }
    }
}
