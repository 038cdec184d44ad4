/*
 * Invoking it logs one SpmUtil click for the expire reminder buy button.
 */
package com.mivano.databox.home

import com.mivano.common.spm.SpmUtil

object ExpireReminderClick : Function0<Unit> {
    override fun invoke() {
        SpmUtil.click("Button-click_expire_home_reminder_buy")
    }

}
