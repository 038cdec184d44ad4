// Stand-in for the IM SDK's message content (com.alibaba.dingpaas), which Maven Central doesn't serve.
package com.alibaba.dingpaas.aim;

public class AIMPubMsgContent {
    public AIMMsgContentType contentType;
    public AIMPubMsgTextContent textContent;
    public AIMMsgCustomContent customContent;
}
