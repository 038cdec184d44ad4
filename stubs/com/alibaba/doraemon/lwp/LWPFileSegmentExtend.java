// Stands in for the Doraemon SDK's long-link download API (com.alibaba.doraemon.lwp, not served):
// a downloaded piece that can also stop its transfer and tells its CRC-64.
package com.alibaba.doraemon.lwp;

public interface LWPFileSegmentExtend extends LWPFileSegment {
    void cancel();

    long getCrc64();
}
