/*
 * Tells the AMap SDK, once per process, that the privacy notice was shown and accepted.
 */
package com.mivano.databox.photos.util

import android.content.Context
import com.amap.api.maps.MapsInitializer

object MapPrivacyUtil {
    private var isSet = false

    fun setMapPrivacy(context : Context) {
        if (!isSet) {
            // Setting the flag first makes every later call skip both SDK calls.
            isSet = true
            MapsInitializer.updatePrivacyShow(context, true, true)
            MapsInitializer.updatePrivacyAgree(context, true)
        }
    }

}
