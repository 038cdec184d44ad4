// Stands in for the WindVane SDK (android.taobao.windvane, not served): the callback of the UC
// engine's preparation.
package android.taobao.windvane.webview;

public class CoreEventCallback {
    public void onUCCorePrepared() {
    }
}
