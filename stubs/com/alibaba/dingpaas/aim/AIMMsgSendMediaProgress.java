// Stand-in for the IM SDK's media upload progress (com.alibaba.dingpaas), which Maven Central doesn't serve.
package com.alibaba.dingpaas.aim;

public class AIMMsgSendMediaProgress {
    public String cid;
    public String localid;
    public double progress;

    @Override
    public String toString() {
        return "AIMMsgSendMediaProgress{cid=" + cid + ", localid=" + localid + ", progress=" + progress + "}";
    }
}
