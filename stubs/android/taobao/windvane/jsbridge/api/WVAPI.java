// Stands in for the WindVane SDK (android.taobao.windvane, not served): the set-up of its built-in
// JS APIs, which are not here.
package android.taobao.windvane.jsbridge.api;

public class WVAPI {
    public static void setup() {
    }
}
