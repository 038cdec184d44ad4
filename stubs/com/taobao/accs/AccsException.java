// Stands in for the ACCS push SDK (com.taobao.accs, not served): there is no push channel here, so
// nothing connects, binds or delivers data.

package com.taobao.accs;

public class AccsException extends Exception {
    public AccsException(String message) {
        super(message);
    }
}
