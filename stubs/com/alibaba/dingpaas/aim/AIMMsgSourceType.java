// Stand-in for the IM SDK's message source (com.alibaba.dingpaas), which Maven Central doesn't serve.
package com.alibaba.dingpaas.aim;

public enum AIMMsgSourceType {
    SOURCE_TYPE_UNKNOWN,
    SOURCE_TYPE_SEND,
    SOURCE_TYPE_RECEIVE
}
