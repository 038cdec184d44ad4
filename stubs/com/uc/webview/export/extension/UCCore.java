// Stands in for the UC web-view core's entry (com.uc.webview.export.extension), not served: the callable its setup
// injects by name.
package com.uc.webview.export.extension;

public class UCCore {
    public interface Callable<V, P> {
        V call(P param) throws Exception;
    }
}
