// Stand-in for the IM SDK's message change listener (com.alibaba.dingpaas), which Maven Central doesn't serve.
package com.alibaba.dingpaas.aim;

import java.util.ArrayList;

public interface AIMPubMsgChangeListener {
    void onMsgUnreadCountChanged(ArrayList<AIMPubMessage> msgs);

    void onMsgReadStatusChanged(ArrayList<AIMPubMessage> msgs);

    void onMsgExtensionChanged(ArrayList<AIMPubMessage> msgs);

    void onMsgLocalExtensionChanged(ArrayList<AIMPubMessage> msgs);

    void onMsgUserExtensionChanged(ArrayList<AIMPubMessage> msgs);

    void onMsgRecalled(ArrayList<AIMPubMessage> msgs);

    void onMsgStatusChanged(ArrayList<AIMPubMessage> msgs);

    void onMsgSendMediaProgressChanged(AIMMsgSendMediaProgress progress);
}
