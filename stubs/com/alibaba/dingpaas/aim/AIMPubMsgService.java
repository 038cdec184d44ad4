// Stand-in for the IM SDK's message service (com.alibaba.dingpaas), which Maven Central doesn't serve: the message calls of a logged-in user's module
package com.alibaba.dingpaas.aim;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class AIMPubMsgService {
    public abstract void listPreviousLocalMsgs(String cid, long cursor, int count, AIMPubMsgListLocalMsgsListener listener);

    public abstract void listPreviousMsgs(String cid, long cursor, int count, AIMPubMsgListPreviousMsgsListener listener);

    public abstract void updateMessageToRead(String cid, ArrayList<String> mids);

    public abstract void deleteMessage(String cid, ArrayList<String> mids, AIMMsgDeleteMsgListener listener);

    public abstract void sendMessage(AIMPubMsgSendMessage message, AIMPubMsgSendMsgListener listener, HashMap<String, String> userData);

    public abstract void addMsgListener(AIMPubMsgListener listener);

    public abstract void addMsgChangeListener(AIMPubMsgChangeListener listener);
}
