/*
 * Extension helpers that give an Activity or a bottom sheet fragment a lazy view binding, built
 * with that host's own layout inflater on first access.
 */
package com.mivano.databox.base

import android.app.Activity
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

inline fun <T : ViewBinding> Activity.inflateViewBinding(crossinline inflater: (LayoutInflater) -> T) =
    lazy { inflater(this.layoutInflater) }


inline fun <T : ViewBinding> BottomSheetDialogFragment.inflateViewBinding(crossinline inflater: (LayoutInflater) -> T) =
    lazy { inflater(this.layoutInflater) }
