/*
 * Function object that inflates the safe box activity's view binding from a given LayoutInflater.
 */
package com.mivano.databox.safebox

import android.view.LayoutInflater
import com.mivano.databox.safebox.databinding.ActivitySafeBoxBinding

object SafeBoxBindingInflater : (LayoutInflater) -> ActivitySafeBoxBinding {
    override fun invoke(inflater: LayoutInflater): ActivitySafeBoxBinding = ActivitySafeBoxBinding.inflate(inflater)
}
