/*
 * Holds nullable display fields for a VIP membership card plus used and total traffic counts, and
 * derives from those counts whether usage has crossed an 80% threshold; being Serializable, the
 * whole object can be passed as one value.
 */
package com.mivano.databox.account.service.idl.business

import com.mivano.databox.account.service.idl.user.PersonalSpaceInfo
import java.io.Serializable

/**
 * Every property defaults to null, so any subset can be supplied; only personalSpaceInfo is var
 * and can be attached after construction.
 */
data class MineUserVipInfo(val identity: String? = null,
                           val backgroundImage: String? = null,
                           val cardAction: String? = null,
                           val titleImage: String? = null,
                           val description: String? = null,
                           val rightButtonText: String? = null,
                           val activityText: String? = null,
                           val activityAction: String? = null,
                           val titleNotice: String? = null,
                           val currentTraffic: Long? = null,
                           val totalTraffic: Long? = null,
                           val rightButtonAction: String? = null,
                           val trafficUri: String? = null,
                           val middleBackgroundImage: String? = null,
                           var personalSpaceInfo: PersonalSpaceInfo? = null
) : Serializable {
    // True when the used traffic has reached at least 80% of a positive total
    fun isTrafficMoreThan80Percent() : Boolean {
        // The threshold is computed as total / 10 * 8 in Long arithmetic, so it rounds down: a
        // total of 105 gives 10 * 8 = 80, and a current value of 80 already returns true; a null
        // or non-positive total returns false.
        return totalTraffic != null && currentTraffic != null &&
                (totalTraffic == null || totalTraffic != 0L) &&
                totalTraffic / 10 * 8 <= currentTraffic &&
                totalTraffic > 0
    }

    companion object {
        const val IDENTITY_THIRD_PARTY = "thirdParty"
    }
}
