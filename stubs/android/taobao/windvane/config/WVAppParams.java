// Stands in for the WindVane SDK (android.taobao.windvane, not served): the app's parameters.
package android.taobao.windvane.config;

public class WVAppParams {
    public String appKey;
    public String ttid;
    public String appTag;
    public String appVersion;
    public boolean openUCDebug;
    public String[] ucsdkappkeySec;
}
