/*
 * Defines upload error statuses. Each status is a code paired with a reason. Every EStatus
 * constructed is recorded in a static code-to-status map, and valueOf reads that map. The
 * interface constants create one anonymous EStatus subclass per error when ErrorMsg is first
 * initialized. Code holds their numeric values.
 */
package com.selrovel.protocol.upload;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public interface ErrorMsg {

    public static abstract class EStatus {
        private final int code;
        private final String reason;

        /**
         * Guarded by its own monitor in both the constructor and valueOf; a later status with the
         * same code replaces the earlier entry.
         */
        private static final Map<Integer, EStatus> ALL = new HashMap<Integer, EStatus>();

        public EStatus(int code, String reason) {
            synchronized (ALL) {
                this.code = code;
                this.reason = reason;
                ALL.put(code, this);
            }
        }

        /**
         * Returns null for unregistered codes, including every code in Code until ErrorMsg's
         * fields have been accessed, since the interface constants are only created when ErrorMsg
         * initializes.
         */
        public static EStatus valueOf(int code) {
            synchronized (ALL) {
                return ALL.get(code);
            }
        }

        public int code() {
            return code;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;

            // Compares runtime classes, and each constant below is its own anonymous subclass, so
            // two statuses with equal code and reason but different classes are unequal.
            if (obj == null || getClass() != obj.getClass())
                return false;

            EStatus other = (EStatus) obj;
            return code == other.code && reason.equals(other.reason);
        }

        @Override
        public int hashCode() {
            // Built only from code and reason, so statuses equal under equals hash alike.
            return Arrays.hashCode(new Object[]{code, reason});
        }

        public String reason() {
            return reason;
        }

        @Override
        public String toString() {
            // Only the code is printed; for example FILE_NOT_FOUND prints "40001" and its reason
            // is left out.
            return String.valueOf(code);
        }
    }

    interface Code {
        int FILE_NOT_FOUND = 40001;
        int FILE_SIZE_ZERO = 40002;
        int UPLOAD_PARAMETER_EMPTY = 40003;
        int UPLOAD_TIMEOUT = 40005;
        int LWP_NETWORK_ERROR = 40006;
        int UPLOAD_SERVER_ERROR = 40007;
        int CHECKSUM_NOT_MATCH = 40008;
        int CLIENT_INTERRUPT = 40009;
        int FILE_READ_ERROR = 40010;
        int UNSUPPORT_FILE_FORMAT = 40011;
        int UPLOAD_CANCEL = 40012;
        int UPLOAD_RETRY = 40013;
        int UNKNOWN_ERROR = 40020;
    }

    /**
     * The empty braces make an anonymous subclass, which is needed because EStatus is abstract.
     */
    EStatus FILE_NOT_FOUND = new EStatus(Code.FILE_NOT_FOUND, "File not found") {
    };

    EStatus FILE_SIZE_ZERO = new EStatus(Code.FILE_SIZE_ZERO, "File size zero") {
    };

    EStatus UPLOAD_PARAMETER_EMPTY = new EStatus(Code.UPLOAD_PARAMETER_EMPTY, "Upload parameter empty") {
    };

    EStatus UPLOAD_TIMEOUT = new EStatus(Code.UPLOAD_TIMEOUT, "Upload timeout") {
    };

    EStatus LWP_NETWORK_ERROR = new EStatus(Code.LWP_NETWORK_ERROR, "LWP protocol network error") {
    };

    EStatus UPLOAD_SERVER_ERROR = new EStatus(Code.UPLOAD_SERVER_ERROR, "Upload server error") {
    };

    EStatus CHECKSUM_NOT_MATCH = new EStatus(Code.CHECKSUM_NOT_MATCH, "File checksum not match") {
    };

    EStatus CLIENT_INTERRUPT = new EStatus(Code.CLIENT_INTERRUPT, "Client interrupt upload") {
    };

    EStatus FILE_READ_ERROR = new EStatus(Code.FILE_READ_ERROR, "File read error") {
    };

    EStatus UNSUPPORT_FILE_FORMAT = new EStatus(Code.UNSUPPORT_FILE_FORMAT, "Unsupport file error") {
    };

    EStatus UPLOAD_CANCEL = new EStatus(Code.UPLOAD_CANCEL, "upload cancel") {
    };

    EStatus UPLOAD_RETRY = new EStatus(Code.UPLOAD_RETRY, "upload retry") {
    };

    EStatus UNKNOWN_ERROR = new EStatus(Code.UNKNOWN_ERROR, "Unknown error") {
    };
    /**
     * These two are plain strings, not EStatus instances, so they are not registered and valueOf
     * cannot find them.
     */
    String NG_UPLOAD_INVALID = "4004";
    String NG_UPLOAD_RETRY = "5000";
}
