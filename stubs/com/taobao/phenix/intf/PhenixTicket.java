// Stands in for the Phenix image library (com.taobao.phenix, not served): the handle of one fetch.
package com.taobao.phenix.intf;

public class PhenixTicket {
    private boolean cancelled;

    public boolean cancel() {
        cancelled = true;
        return true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
