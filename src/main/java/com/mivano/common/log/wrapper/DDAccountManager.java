/*
 * Contract for objects cached by DDAppRuntime, which calls onDestroy before discarding them.
 */
package com.mivano.common.log.wrapper;

public interface DDAccountManager {

    void onDestroy();
}
