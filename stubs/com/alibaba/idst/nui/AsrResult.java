// Stands in for the NUI speech SDK (com.alibaba.idst.nui, not served): a recognition result (JSON text).
package com.alibaba.idst.nui;

public class AsrResult {
    public boolean finish;
    public int resultCode;
    public String asrResult;
}
