/*
 * Holds one observable number string, kept across configuration changes.
 */
package com.mivano.databox.account.login.havana

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SaveNumberViewModel: ViewModel() {

    val number = MutableLiveData<String>()
}
