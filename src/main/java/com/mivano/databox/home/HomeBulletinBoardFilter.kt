/*
 * A predicate that accepts only onboarding responses whose anchor exactly equals
 * "home_bulletin_board".
 */
package com.mivano.databox.home

import com.mivano.common.config.onbarding.model.OnboardingResponse

object HomeBulletinBoardFilter : Function1<OnboardingResponse, Boolean> {
    override fun invoke(response: OnboardingResponse): Boolean {
        return response.anchor == "home_bulletin_board"
    }
}
