// Stands in for the Phenix image library (com.taobao.phenix, not served): the request for one image.
package com.taobao.phenix.intf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.taobao.phenix.intf.event.FailPhenixEvent;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;

import java.util.HashMap;
import java.util.Map;

public class PhenixCreator {
    private final String url;
    private final Map<String, String> loaderExtras = new HashMap<>();
    private IPhenixListener<SuccPhenixEvent> succListener;
    private IPhenixListener<FailPhenixEvent> failListener;

    PhenixCreator(String url) {
        this.url = url;
    }

    /**
     * Ignored here, like the two settings below; Phenix applies them.
     */
    public PhenixCreator secondary(String secondaryUrl) {
        return this;
    }

    public PhenixCreator limitSize(View view) {
        return this;
    }

    public PhenixCreator releasableDrawable(boolean releasable) {
        return this;
    }

    public PhenixCreator addLoaderExtra(String key, String value) {
        loaderExtras.put(key, value);
        return this;
    }

    public PhenixCreator succListener(IPhenixListener<SuccPhenixEvent> listener) {
        succListener = listener;
        return this;
    }

    public PhenixCreator failListener(IPhenixListener<FailPhenixEvent> listener) {
        failListener = listener;
        return this;
    }

    /**
     * Loads nothing: only the fail listener runs, posted to the main thread unless cancelled,
     * unlike Phenix, which fetches the image.
     */
    public PhenixTicket fetch() {
        final PhenixTicket ticket = new PhenixTicket();
        final IPhenixListener<FailPhenixEvent> listener = failListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!ticket.isCancelled()) {
                        listener.onHappen(new FailPhenixEvent(url));
                    }
                }
            });
        }
        return ticket;
    }
}
