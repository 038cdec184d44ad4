// Stands in for the NUI speech SDK (com.alibaba.idst.nui, not served): a wake-word result (JSON text).
package com.alibaba.idst.nui;

public class KwsResult {
    public String kws;
}
