/*
 * Pairs each trial state with its wire string in statusType, either noTrial or onTrial.
 */
package com.mivano.databox.account.service.idl

enum class TrialStatus(val statusType: String) {
    TRIAL_STATUS_NONE("noTrial"),
    TRIAL_STATUS_TRIAL("onTrial")
}
