// Stand-in for the IM SDK's message (com.alibaba.dingpaas), which Maven Central doesn't serve.
package com.alibaba.dingpaas.aim;

import java.util.HashMap;

public class AIMPubMessage {
    public String appCid;
    public String mid;
    public String sender;
    public long createdAt;
    public boolean isRead;
    public int unreadCount;
    public AIMMsgSendStatus status;
    public AIMPubMsgContent content;
    public HashMap<String, String> extension;
    public HashMap<String, String> localExtension;
    public HashMap<String, String> userExtension;
}
