// Stand-in for the IM SDK's message to send (com.alibaba.dingpaas), which Maven Central doesn't serve.
package com.alibaba.dingpaas.aim;

import java.util.ArrayList;
import java.util.HashMap;

public class AIMPubMsgSendMessage {
    public String appCid;
    public AIMPubMsgContent content;
    public ArrayList<String> receivers = new ArrayList<>();
    public HashMap<String, String> callbackCtx = new HashMap<>();
}
