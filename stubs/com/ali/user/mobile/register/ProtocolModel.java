// Stand-in for the sign-in SDK's protocol text model, which Maven Central doesn't serve.
package com.ali.user.mobile.register;

import java.util.Map;

public class ProtocolModel {
    public String protocolTitle;
    public Map<String, String> protocolItems;
    public int protocolItemColor;
}
