// Stand-in for the IM SDK's module of a user (com.alibaba.dingpaas), which Maven Central doesn't serve. No IM engine
// runs here: every user's module is a plain one that answers as an engine holding no messages would. Its services call
// back with empty results (no conversations listed, each conversation empty, no messages) and with success for what
// changes a conversation (create, activate, clear, hide, read, delete); a message sent fails, as none can be delivered.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class AIMPubModule {
    private static final AIMPubModule EMPTY = new AIMPubModule() {
        private final AIMPubConvService convService = new AIMPubConvService() {
            @Override
            public void setActiveCid(String cid) {
            }

            @Override
            public void listLocalConversationsWithOffset(int offset, int count, AIMPubConvGetConvListener listener) {
                listener.onSuccess(new ArrayList<>());
            }

            @Override
            public void getConversation(String cid, AIMPubConvGetSingleConvListener listener) {
                listener.onSuccess(conversation(cid, new ArrayList<>()));
            }

            @Override
            public void createSingleConversation(AIMPubConvCreateSingleConvParam param, AIMPubConvCreateSingleConvListener listener) {
                listener.onSuccess(conversation(param.appCid, new ArrayList<>(param.uids)));
            }

            @Override
            public void clear(String cid, AIMConvServiceCompleteListener listener) {
                listener.onSuccess();
            }

            @Override
            public void clearRedPoint(String cid, String mid, AIMConvServiceCompleteListener listener) {
                listener.onSuccess();
            }

            @Override
            public void hide(String cid, AIMConvServiceCompleteListener listener) {
                listener.onSuccess();
            }
        };

        private final AIMPubMsgService msgService = new AIMPubMsgService() {
            @Override
            public void listPreviousLocalMsgs(String cid, long cursor, int count, AIMPubMsgListLocalMsgsListener listener) {
                listener.onSuccess(new ArrayList<>(), false);
            }

            @Override
            public void listPreviousMsgs(String cid, long cursor, int count, AIMPubMsgListPreviousMsgsListener listener) {
                listener.onSuccess(new ArrayList<>(), false);
            }

            @Override
            public void updateMessageToRead(String cid, ArrayList<String> mids) {
            }

            @Override
            public void deleteMessage(String cid, ArrayList<String> mids, AIMMsgDeleteMsgListener listener) {
                listener.onSuccess();
            }

            @Override
            public void sendMessage(AIMPubMsgSendMessage message, AIMPubMsgSendMsgListener listener, HashMap<String, String> userData) {
                listener.onFailure(new DPSError(-1, "No IM engine runs here: the message was not sent"));
            }

            @Override
            public void addMsgListener(AIMPubMsgListener listener) {
            }

            @Override
            public void addMsgChangeListener(AIMPubMsgChangeListener listener) {
            }
        };

        @Override
        public AIMPubConvService getConvService() {
            return convService;
        }

        @Override
        public AIMPubMsgService getMsgService() {
            return msgService;
        }
    };

    /** The module of a user; with no IM engine here, the same plain module for every user. */
    public static AIMPubModule getModuleInstance(String uid) {
        return EMPTY;
    }

    public abstract AIMPubConvService getConvService();

    public abstract AIMPubMsgService getMsgService();

    /** A conversation with no messages and no red point. */
    private static AIMPubConversation conversation(String cid, ArrayList<String> userIds) {
        AIMPubConversation conversation = new AIMPubConversation();
        conversation.appCid = cid;
        conversation.userids = userIds;
        return conversation;
    }
}
