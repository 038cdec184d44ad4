/*
 * Carries two RectF bounds, signInViewRectF and albumViewRect, as one event object.
 */
package com.mivano.databox.home.event

import android.graphics.RectF

class HomeTargetVisibleEvent(val signInViewRectF: RectF, val albumViewRect: RectF)
