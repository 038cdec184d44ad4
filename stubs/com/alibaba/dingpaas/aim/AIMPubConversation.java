// Stand-in for the IM SDK's conversation (com.alibaba.dingpaas), which Maven Central doesn't serve.
package com.alibaba.dingpaas.aim;

import java.util.ArrayList;

public class AIMPubConversation {
    public String appCid;
    public int redPoint;
    public AIMPubMessage lastMsg;
    public ArrayList<String> userids;
}
