/*
 * Reuses LoginActivity, with no overrides, as a separately declared activity class.
 */
package com.mivano.databox.account.login

class TransparentLoginActivity constructor() : LoginActivity() {
}
