// Stand-in for the code-decoding engine's native signer, which Maven Central doesn't serve: no engine
// runs here, so no request signature is made.
package com.alipay.ma.decode;

public class MaDecode {
    public static String generateSdkRpcSignJ(String sceneChannelId, String paiType, String productId, String maText) {
        return null;
    }
}
