/*
 * Stateless singleton, so one instance can be shared wherever a LayoutInflater-to-binding function
 * is expected; each call inflates a new binding from the given inflater.
 */
package com.mivano.databox.photos.backup

import android.view.LayoutInflater
import com.mivano.databox.photos.databinding.ActivityBackupSettingBinding
import kotlin.jvm.functions.Function1

/**
 * ActivityBackupSettingBinding.inflate with one LayoutInflater argument, as a function object.
 */
internal object InflateBackupSettingBinding : Function1<LayoutInflater, ActivityBackupSettingBinding> {
    override fun invoke(layoutInflater: LayoutInflater) = ActivityBackupSettingBinding.inflate(layoutInflater)
}
