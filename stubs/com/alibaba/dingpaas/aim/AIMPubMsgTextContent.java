// Stand-in for the IM SDK's text message content (com.alibaba.dingpaas), which Maven Central doesn't serve.
package com.alibaba.dingpaas.aim;

public class AIMPubMsgTextContent {
    public String text;
}
