package com.mivano.databox.photos.backup

import android.view.LayoutInflater
import com.mivano.databox.photos.databinding.ActivityBackupSettingBinding
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to ActivityBackupSettingBinding.inflate with one LayoutInflater argument; the
 * signature string must stay in step with that method.
 */
internal object InflateBackupSettingBinding : FunctionReferenceImpl(
    1,
    ActivityBackupSettingBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;)Lcom/mivano/databox/photos/databinding/ActivityBackupSettingBinding;",
    0
), Function1<LayoutInflater, ActivityBackupSettingBinding> {
    override fun invoke(layoutInflater: LayoutInflater) = ActivityBackupSettingBinding.inflate(layoutInflater)
}
