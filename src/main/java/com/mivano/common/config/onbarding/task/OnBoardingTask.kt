/*
 * Identifies an onboarding task by its key and holds optional relative and absolute expirations
 * for its completion state.
 */
package com.mivano.common.config.onbarding.task

import java.util.Calendar

open class OnBoardingTask(val key: String) {
    var accomplishStateRelativeExpirationSpan: Long? = null
    var accomplishStateAbsoluteExpiration: Calendar? = null

    /**
     * Without an absolute expiration this is always false; otherwise it becomes true once the
     * current time passes that instant.
     */
    fun exceedsAbsoluteExpiration(): Boolean {
        return accomplishStateAbsoluteExpiration?.let {
            Calendar.getInstance().after(it)
        } ?: false
    }

    override fun equals(other: Any?): Boolean {
        return other is OnBoardingTask &&
                key == other.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

}
