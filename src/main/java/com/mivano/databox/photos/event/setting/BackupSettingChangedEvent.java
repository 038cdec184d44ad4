/*
 * Snapshots three backup preferences, background transfer, automatic backup and cellular use, as
 * an event object. Factory.build reads each one from BackUpSetting for a Context and passes them
 * to the private constructor. Each accessor, toString and build first asks the ISurgeon in its
 * class's $surgeonFlag whether it supports a fixed key. If it does, the call goes to
 * surgeon$dispatch and that result is cast and returned; otherwise the stored field or the new
 * object is returned.
 */
package com.mivano.databox.photos.event.setting;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.pantransfer.util.BackUpSetting;

/**
 * 备份设置更改事件
 */

public class BackupSettingChangedEvent {
    private static transient ISurgeon $surgeonFlag;

    public boolean isAllowBackgroundBackup;
    public boolean isAllowBackup;
    public boolean isAllowCellularBackup;

    private BackupSettingChangedEvent(boolean isAllowBackgroundBackup, boolean isAllowBackup, boolean isAllowCellularBackup) {
        this.isAllowBackgroundBackup = isAllowBackgroundBackup;
        this.isAllowBackup = isAllowBackup;
        this.isAllowCellularBackup = isAllowCellularBackup;
    }

    /**
     * Returns isAllowBackgroundBackup, which build fills from
     * BackUpSetting.isAllowBackgroundTransfer.
     */
    public boolean isAllowBackgroundTransfer() {
        // Read once into a local so the support check and the dispatch use the same instance.
        final ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1093426146")) {
            return (boolean) surgeon.surgeon$dispatch("-1093426146", new Object[]{this});
        }
        return isAllowBackgroundBackup;
    }

    public boolean isAllowBackup() {
        final ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1337727499")) {
            return (boolean) surgeon.surgeon$dispatch("-1337727499", new Object[]{this});
        }
        return isAllowBackup;
    }

    /**
     * Returns isAllowCellularBackup, which build fills from BackUpSetting.isAllowCellular.
     */
    public boolean isAllowPhotoCellular() {
        final ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1947480321")) {
            return (boolean) surgeon.surgeon$dispatch("-1947480321", new Object[]{this});
        }
        return isAllowCellularBackup;
    }

    @Override public @NonNull String toString() {
        final ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "873491380")) {
            return (String) surgeon.surgeon$dispatch("873491380", new Object[]{this});
        }
        return "BackupSettingChangedEvent{"+
                "isAllowBackgroundBackup="+this.isAllowBackgroundBackup+
                ", isAllowBackup="+this.isAllowBackup+
                ", isAllowCellularBackup="+this.isAllowCellularBackup+
                '}';
    }

    public static class Factory {
        /**
         * Separate from the outer class's field, so dispatch for build is checked independently of
         * the event's own methods.
         */
        private static transient ISurgeon $surgeonFlag;

        public static BackupSettingChangedEvent build(Context context) {
            final ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-399849051")) {
                return (BackupSettingChangedEvent) surgeon.surgeon$dispatch("-399849051", new Object[]{context});
            }
            // Order must match the constructor: background, auto backup, cellular. Since all three
            // are booleans, swapping two would still compile but would mislabel the settings.
            return new BackupSettingChangedEvent(
                    BackUpSetting.isAllowBackgroundTransfer(context),
                    BackUpSetting.isAllowAutoBackup(context),
                    BackUpSetting.isAllowCellular(context));
        }
    }
}
