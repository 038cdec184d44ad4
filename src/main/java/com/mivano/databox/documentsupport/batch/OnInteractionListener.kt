/*
 * Receives confirm, cancel and follow-up dismiss events from a choice dialog.
 */
package com.mivano.databox.documentsupport.batch

interface OnInteractionListener {
     fun onPositive()
     fun onNegative()
     fun onDismiss()
}
