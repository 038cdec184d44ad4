// Stands in for the WindVane SDK (android.taobao.windvane, not served): the page's callback for
// one plugin call; the replies are kept for the bridge to hand back.
package android.taobao.windvane.jsbridge;

public class WVCallBackContext {
    private String lastReply;
    private boolean lastSucceeded;

    public void success(WVResult result) {
        lastSucceeded = true;
        lastReply = result.toJsonString();
    }

    public void error(WVResult result) {
        lastSucceeded = false;
        lastReply = result.toJsonString();
    }

    public void error(String message) {
        WVResult result = new WVResult();
        result.addData("msg", message);
        error(result);
    }

    public void error(String code, String message) {
        WVResult result = new WVResult();
        result.addData("code", code);
        result.addData("msg", message);
        error(result);
    }

    public String getLastReply() {
        return lastReply;
    }

    public boolean isLastSucceeded() {
        return lastSucceeded;
    }
}
