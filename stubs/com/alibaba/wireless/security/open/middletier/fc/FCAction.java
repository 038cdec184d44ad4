// Stands in for the security guard SDK's flow-control actions
// (com.alibaba.wireless.security.open.middletier.fc).
package com.alibaba.wireless.security.open.middletier.fc;

public class FCAction {

    public enum FCMainAction {
        SUCCESS, FAIL, TIMEOUT, RETRY, CANCEL
    }

    public enum FCSubAction {
        WUA(1L), LOGIN(2L), FL(4L);

        public final long value;

        FCSubAction(long value) {
            this.value = value;
        }
    }
}
