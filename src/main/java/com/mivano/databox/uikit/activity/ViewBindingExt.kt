/*
 * Return a lazy ViewBinding for an Activity or a BottomSheetDialogFragment, calling the given
 * inflate function with the host's layoutInflater.
 */
package com.mivano.databox.uikit.activity

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 自动填充ViewBinding
 */
inline fun <T : ViewBinding> Activity.inflateViewBinding(
    crossinline inflater: (inflater: LayoutInflater) -> T
): Lazy<T> = lazy {
    inflater(layoutInflater)
}

/**
 * 自动填充ViewBinding
 */
inline fun <T : ViewBinding> BottomSheetDialogFragment.inflateViewBinding(
    crossinline inflater: (inflater: LayoutInflater) -> T
): Lazy<T> = lazy {
    // Inflation happens on the first access to value, so the fragment's layoutInflater must be
    // usable by then.
    inflater(layoutInflater)
}
