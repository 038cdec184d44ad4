/*
 * Closed set of action updates: enable with a title resource and open flag, disable, or no change.
 */
package com.mivano.databox.filepages.document.base.sealedlivedata

sealed class ContentSubEvent {

    data class UpdateActionEnableEvent(val actionTitleResId: Int, val openStatus: Boolean) : ContentSubEvent()

    object UpdateActionDisableEvent : ContentSubEvent()

    object UpdateActionNothing : ContentSubEvent()

}
