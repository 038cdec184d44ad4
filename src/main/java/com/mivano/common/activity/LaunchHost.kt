/*
 * A common surface for anything that supplies a Context and starts activities, with or without a
 * request code for a result.
 */
package com.mivano.common.activity

import android.content.Context
import android.content.Intent

@Deprecated("使用 androidx.activity.result.ActivityResultLauncher,Activity和Fragment的 registerForActivityResult")
interface LaunchHost {

    fun getContext(): Context?

    fun startActivity(intent: Intent)

    fun startActivityForResult(intent: Intent, requestCode: Int)
}
