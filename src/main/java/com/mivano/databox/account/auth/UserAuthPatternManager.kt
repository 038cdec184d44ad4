/*
 * Defines pattern lock operations whose defaults report no lock, store nothing and return null.
 */
package com.mivano.databox.account.auth

interface UserAuthPatternManager {

    fun enableLocker(): Boolean {
        return false
    }

    fun hasScreenLocker(): Boolean {
        return false
    }

    fun setScreenLocker(value: String) {

    }

    fun getScreenLocker(): String? {
        return null
    }

    fun clearScreenLocker() {

    }

}
