// Stand-in for the IM SDK's added message (com.alibaba.dingpaas), which Maven Central doesn't serve.
package com.alibaba.dingpaas.aim;

public class AIMPubNewMessage {
    public AIMPubMessage msg;
    public AIMMsgSourceType type;
}
