/*
 * Defines a singleton onboarding task keyed "CLEAR_CACHE" whose accomplished-state relative
 * expiration span is set to seven days in milliseconds.
 */
package com.mivano.databox.main.onboardingtask

import com.mivano.common.config.onbarding.task.OnBoardingTask

// 清理缓存
object ClearCacheOnBoardingTask : OnBoardingTask("CLEAR_CACHE") {
    init {
        // 缓存7天
        accomplishStateRelativeExpirationSpan = 1000L * 60 * 60 * 24 * 7
    }
}
