// Stands in for the Phenix image library (com.taobao.phenix, not served): a listener of fetch events.
package com.taobao.phenix.intf.event;

public interface IPhenixListener<T> {
    boolean onHappen(T event);
}
