// Stand-in for the IM SDK's message content type (com.alibaba.dingpaas), which Maven Central doesn't serve.
package com.alibaba.dingpaas.aim;

public enum AIMMsgContentType {
    CONTENT_TYPE_UNKNOW,
    CONTENT_TYPE_TEXT,
    CONTENT_TYPE_CUSTOM
}
