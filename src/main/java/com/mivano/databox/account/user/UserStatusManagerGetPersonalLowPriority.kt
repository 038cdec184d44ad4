/*
 * Suspending entry point that only forwards to UserStatusManager.getUserLowPriorityInfo.
 */
package com.mivano.databox.account.user

internal suspend  fun loadPersonalLowPriorityInfo(){
    UserStatusManager.getUserLowPriorityInfo()
}
