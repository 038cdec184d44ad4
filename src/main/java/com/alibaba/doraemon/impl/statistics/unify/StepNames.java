package com.alibaba.doraemon.impl.statistics.unify;

/**
 * Names of the steps of a timed flow.
 */
public class StepNames {

    /** An error of the app's own, reported with its code. */
    public static class CustomError {
        private final String errorCode;

        public CustomError(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorCode() {
            return errorCode;
        }
    }
}
