/*
 * Holds one process-wide flag that markEnteredMainPage sets and closeGate clears; isBeforeMainPage
 * returns its negation.
 */
package com.mivano.databox.aop.compliances

object MainPageComplianceGate {
    /**
     * Volatile, so a write on one thread is seen by later reads on other threads.
     */
    @Volatile
    @JvmField
    var hasEnteredMainPage = false

    @JvmStatic
    fun markEnteredMainPage() {
        hasEnteredMainPage = true
    }

    @JvmStatic
    fun closeGate() {
        hasEnteredMainPage = false
    }

    @JvmStatic
    fun isBeforeMainPage(): Boolean = !hasEnteredMainPage
}
