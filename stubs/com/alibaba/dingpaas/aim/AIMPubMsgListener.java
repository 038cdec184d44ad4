// Stand-in for the IM SDK's message listener (com.alibaba.dingpaas), which Maven Central doesn't serve.
package com.alibaba.dingpaas.aim;

import java.util.ArrayList;

public interface AIMPubMsgListener {
    void onAddedMessages(ArrayList<AIMPubNewMessage> msgs);

    void onRemovedMessages(ArrayList<AIMPubMessage> msgs);

    void onStoredMessages(ArrayList<AIMPubMessage> msgs);
}
