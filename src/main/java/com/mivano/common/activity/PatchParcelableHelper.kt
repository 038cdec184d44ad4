/*
 * Points a restored saved-state Bundle, and every Bundle nested inside it, at the class loader of
 * the given context, so later reads of its values go through that loader. A separate check reports
 * whether the device is one of a fixed list of models running Android P or Q.
 */
package com.mivano.common.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle

object PatchParcelableHelper {

    // Device models checked by [meetsDeviceConditions]
    @JvmField
    val deviceModelsWithHighestOccurrence =
        arrayOf(
            "MI 8",
            "NOH-AN00",
            "ELE-AL00",
            "ELS-AN00",
            "Redmi Note 7 Pro",
            "TAS-AN00",
            "Redmi Note 8 Pro",
            "LIO-AN00",
            "YAL-AL00",
            "HLK-AL00"
        )

    // OS versions checked by [meetsDeviceConditions]
    @JvmField
    val osVersionsWithHighestOccurrence = arrayOf(Build.VERSION_CODES.P, Build.VERSION_CODES.Q)

    /**
     * Sets the class loader of [context] on the saved state and on every nested [Bundle].
     */
    @JvmStatic
    fun correctClassLoaderIfNeeded(context: Context?, savedInstanceState: Bundle?) {
        // With no saved state or no context, nothing is changed.
        if (savedInstanceState == null || context == null) {
            return
        }

        // Uses the loader of the context's runtime class, for example the concrete activity class.
        replaceClassLoaderRecursively(savedInstanceState, context.javaClass.classLoader)
    }

    @SuppressLint("LogNotTimber")
    fun replaceClassLoaderRecursively(bundle: Bundle?, classLoader: ClassLoader?) {
        if (bundle == null) return
        // Set before any key is read, because the first read unpacks the bundle's contents with
        // this loader.
        bundle.classLoader = classLoader
        // Only values that are themselves Bundles are descended into, so a Bundle nested two
        // levels deep also gets the loader.
        bundle.keySet()?.forEach { key -> replaceClassLoaderRecursively(bundle[key] as? Bundle, classLoader) }
    }

    fun meetsDeviceConditions(): Boolean {
        val targetOsVersion = osVersionsWithHighestOccurrence.contains(Build.VERSION.SDK_INT)
        val targetDeviceModels = deviceModelsWithHighestOccurrence.contains(
            com.alibaba.wireless.security.aopsdk.replace.android.os.Build.getMODEL()
        )
        // True only when the SDK level is 28 or 29 and the model string equals one entry exactly,
        // with case counted.
        return targetOsVersion && targetDeviceModels
    }
}
