// Stands in for the IM SDK's long-link engine (not served): told when the link's session is reset
// (logout).
package com.selrovel.protocol;

public interface ResetListener {
    void onReset();
}
