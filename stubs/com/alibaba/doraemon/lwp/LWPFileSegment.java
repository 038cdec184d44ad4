// Stands in for the Doraemon SDK's long-link download API (com.alibaba.doraemon.lwp, not served):
// one downloaded piece of a file.
package com.alibaba.doraemon.lwp;

public interface LWPFileSegment {
    long getStart();

    long getEnd();

    long getTotalLength();

    byte[] getData();
}
