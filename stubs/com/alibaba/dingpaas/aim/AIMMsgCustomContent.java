// Stand-in for the IM SDK's custom message content (com.alibaba.dingpaas), which Maven Central doesn't serve.
package com.alibaba.dingpaas.aim;

public class AIMMsgCustomContent {
    public int type;
    public String title;
    public String summary;
    public String degrade;
    public byte[] binaryData;
}
