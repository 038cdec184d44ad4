/*
 * Result value for fixGetStacktraceAbort: a Type, an optional message and an optional throwable
 * describing why the fix did or did not run.
 */
package com.alibaba.android.dingtalk.anrcanary.compat;

public class FixGetStacktraceAbortResult {
    public Type mType;
    public String mMessage;
    public Throwable mThrowable;

    public FixGetStacktraceAbortResult(Type type) {
        // Type-only results carry an empty message and no throwable.
        this(type, "");
    }

    public FixGetStacktraceAbortResult(Type type, String message) {
        this(type, message, null);
    }

    public FixGetStacktraceAbortResult(Type type, String message, Throwable throwable) {
        mType = type;
        mMessage = message;
        mThrowable = throwable;
    }

    public Type getType() {
        return mType;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return "FixGetStacktraceAbortResult{" +
                "mType=" + mType +
                ", mMessage='" + mMessage + '\'' +
                ", mThrowable=" + mThrowable +
                '}';
    }

    /**
     * The sign of the code classifies each type: negative codes (SUCCESS, NEED_NOT_FIX) count as
     * success and positive codes as failure. REPEAT has code 0, so both isSuccess and isFail
     * return false for it.
     */
    public enum Type {
        REPEAT(0),
        FALLBACK(1),
        LOAD_FAIL(2),
        EXE_FAIL(3),
        OPEN_LIB_FAIL(4),
        FIND_SYM_FAIL(5),
        UNKNOWN(6),
        MARK_FALLBACK_FAIL(7),
        CLEAR_FALLBACK_MARK_FAIL(8),

        SUCCESS(-1),

        NEED_NOT_FIX(-2);

        private final int mErrorCode;

        Type(int code) {
            mErrorCode = code;
        }

        public boolean isSuccess() {
            return mErrorCode < 0;
        }

        public boolean isFail() {
            return mErrorCode > 0;
        }

        public int getErrorCode() {
            return mErrorCode;
        }
    }
}
