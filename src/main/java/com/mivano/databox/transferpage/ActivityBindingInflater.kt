/*
 * Turns a LayoutInflater into the transfer list screen's view binding, usable wherever a plain
 * inflater-to-binding function is expected.
 */
package com.mivano.databox.transferpage

import android.view.LayoutInflater
import com.mivano.databox.transferpage.databinding.ActivityTransferListBinding

object ActivityBindingInflater : (LayoutInflater) -> ActivityTransferListBinding {
    override fun invoke(inflater: LayoutInflater): ActivityTransferListBinding = ActivityTransferListBinding.inflate(
        inflater
    )
}
