// Stand-in for the scan SDK's code-route consult request, which Maven Central doesn't serve: the
// fields the app's scan helpers fill and send.
package com.alipay.scansdk.consult;

public class CodeConsultRequest {
    public String paiType;
    public String maText;
    public String codeType;
    public boolean isCache;
    public String productVersion;
    public String clientId;
    public String oaid;
    public String utdid;
    public String productId;
    public String productChannel;
    public String hostAppPkgName;
    public String sceneChannelId;
    public String scene;
    public String sign;
}
