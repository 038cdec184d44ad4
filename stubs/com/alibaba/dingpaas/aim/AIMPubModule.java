// Stand-in for the IM SDK's module of a user (com.alibaba.dingpaas), which Maven Central doesn't serve: with no IM engine here, no user has a module
package com.alibaba.dingpaas.aim;

public abstract class AIMPubModule {
    /** The module of a user logged in to the IM engine; there is no IM engine here, so none. */
    public static AIMPubModule getModuleInstance(String uid) {
        return null;
    }

    public abstract AIMPubConvService getConvService();

    public abstract AIMPubMsgService getMsgService();
}
