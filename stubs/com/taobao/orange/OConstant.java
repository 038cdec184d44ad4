// Stand-in for the Orange remote-config SDK's constants, which Maven Central doesn't serve.
package com.taobao.orange;

public class OConstant {
    public enum ENV {ONLINE, PREPARE, TEST}

    public enum SERVER {TAOBAO, YOUKU}

    public enum UPDMODE {O_XMD, O_EVENT, O_ALL}
}
