/*
 * Marks the onboarding item with this id as read, suspending until GuideOnboardingHelper returns.
 */
package com.mivano.databox.home

import com.mivano.common.config.onbarding.GuideOnboardingHelper
import com.mivano.common.config.onbarding.model.OnboardingReadRequest

suspend fun closeBannerSection(id: String) {
    GuideOnboardingHelper.onboardRead(OnboardingReadRequest(id))
}
