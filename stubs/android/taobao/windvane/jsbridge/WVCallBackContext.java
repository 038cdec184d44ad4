// Stands in for the WindVane SDK (android.taobao.windvane, not served): the page's callback for
// one plugin call. No page is bridged here, so a reply reaches no page.
package android.taobao.windvane.jsbridge;

public class WVCallBackContext {
    public void success(WVResult result) {
    }

    public void error(WVResult result) {
    }

    public void error(String message) {
    }

    public void error(String code, String message) {
    }
}
