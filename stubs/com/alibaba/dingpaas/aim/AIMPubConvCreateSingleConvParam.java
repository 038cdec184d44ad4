// Stand-in for the IM SDK's single chat parameters (com.alibaba.dingpaas), which Maven Central doesn't serve.
package com.alibaba.dingpaas.aim;

import java.util.ArrayList;
import java.util.HashMap;

public class AIMPubConvCreateSingleConvParam {
    public String appCid;
    public ArrayList<String> uids = new ArrayList<>();
    public HashMap<String, String> ext = new HashMap<>();
    public HashMap<String, String> ctx = new HashMap<>();
    public boolean isLocal;
}
