// Stand-in for the IM SDK's conversation service (com.alibaba.dingpaas), which Maven Central doesn't serve: the conversation calls of a logged-in user's module, and the standard id of a single chat
package com.alibaba.dingpaas.aim;

public abstract class AIMPubConvService {
    private static final String SEPARATOR = ":";

    public abstract void setActiveCid(String cid);

    public abstract void listLocalConversationsWithOffset(int offset, int count, AIMPubConvGetConvListener listener);

    public abstract void getConversation(String cid, AIMPubConvGetSingleConvListener listener);

    public abstract void createSingleConversation(AIMPubConvCreateSingleConvParam param, AIMPubConvCreateSingleConvListener listener);

    public abstract void clear(String cid, AIMConvServiceCompleteListener listener);

    public abstract void clearRedPoint(String cid, String mid, AIMConvServiceCompleteListener listener);

    public abstract void hide(String cid, AIMConvServiceCompleteListener listener);

    /** A single chat's standard id: the two user ids in order, joined by ":". */
    public static String generateStandardAppCid(String uid1, String uid2) {
        return uid1.compareTo(uid2) <= 0 ? uid1 + SEPARATOR + uid2 : uid2 + SEPARATOR + uid1;
    }

    public static boolean isStandard(String cid) {
        if (cid == null) {
            return false;
        }
        String[] parts = cid.split(SEPARATOR, -1);
        return parts.length == 2 && !parts[0].isEmpty() && !parts[1].isEmpty() && parts[0].compareTo(parts[1]) <= 0;
    }
}
