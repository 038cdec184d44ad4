/*
 * Chainable setter contract for one backup-device row in an Epoxy list, implemented by
 * BackupViewModel_. Each call returns the builder, so a single expression can set the row's id,
 * its nullable backup data, its bind, unbind and visibility listeners, and its span-size callback.
 * The Epoxy build-scope annotation marks it for use inside Epoxy's building code.
 */
package com.mivano.databox.home.models;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mivano.databox.channelbackup.mybackdevice.model.BackupDeviceItemModel;

import org.jetbrains.annotations.Nullable;

/**
 * A Epoxy View model for displaying a {@link com.mivano.databox.channelbackup.mybackdevice.model.BackupDeviceItemModel}
 */
@EpoxyBuildScope
public interface BackupViewModelBuilder {
    /**
     * Every id overload sets the same model id, which Epoxy uses to match rows across builds; they
     * differ only in the key types they accept.
     */
    BackupViewModelBuilder id(long id);

    BackupViewModelBuilder id(long key1, long key2);

    BackupViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    BackupViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    BackupViewModelBuilder id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... keys);

    BackupViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    /**
     * Null is accepted, and it reaches the view as null when the row is bound.
     */
    BackupViewModelBuilder backupData(@Nullable("") BackupDeviceItemModel backupData);

    BackupViewModelBuilder onBind(OnModelBoundListener<BackupViewModel_, BackupView> listener);

    BackupViewModelBuilder onUnbind(OnModelUnboundListener<BackupViewModel_, BackupView> listener);

    BackupViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<BackupViewModel_, BackupView> listener);

    BackupViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<BackupViewModel_, BackupView> listener);

    BackupViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
