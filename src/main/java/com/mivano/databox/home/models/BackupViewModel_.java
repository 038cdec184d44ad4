/*
 * Epoxy model that binds a BackupDeviceItemModel to a BackupView built in code. The setters store
 * their value and return this for chaining, and each data or listener setter calls onMutation
 * first. After addTo, Epoxy builds the view and calls handlePreBind, bind and handlePostBind, then
 * unbind later. The stored listeners are invoked around those steps. equals and hashCode cover the
 * data and whether each listener is set. Each method other than the constructor first offers its
 * call to the ISurgeon hook held in $surgeonFlag. It runs its own body only when
 * InstrumentAPI.support does not report the hook as handling that method's key.
 */
package com.mivano.databox.home.models;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.channelbackup.mybackdevice.model.BackupDeviceItemModel;

import org.jetbrains.annotations.Nullable;

/**
 * A Epoxy View model for displaying a {@link com.mivano.databox.channelbackup.mybackdevice.model.BackupDeviceItemModel}
 */
public class BackupViewModel_ extends EpoxyModel<BackupView> implements GeneratedModel<BackupView>, BackupViewModelBuilder {
    /**
     * The hook is shared by all instances. Each method copies it into a local once, so the support
     * check and the dispatch use the same reference even if the field changes between them.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * Set by onBind and called from handlePostBind once the view is bound; equals and hashCode
     * only look at whether it is null.
     */
    public OnModelBoundListener<BackupViewModel_, BackupView> onModelBoundListener_epoxyGeneratedModel;
    /**
     * Set by onUnbind and called from unbind after the base unbind.
     */
    public OnModelUnboundListener<BackupViewModel_, BackupView> onModelUnboundListener_epoxyGeneratedModel;
    /**
     * Set by onVisibilityStateChanged(listener) and told of each state change before the base
     * handling.
     */
    public OnModelVisibilityStateChangedListener<BackupViewModel_, BackupView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Set by onVisibilityChanged(listener) and given the visible percentages and pixel sizes
     * before the base handling.
     */
    public OnModelVisibilityChangedListener<BackupViewModel_, BackupView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Pushed to the view through setBackupData on bind. It is null by default and after reset, and
     * null is passed to the view unchanged.
     */
    @Nullable("")
    public BackupDeviceItemModel backupData_BackupDeviceItemModel = null;

    /**
     * All fields start null; fill them through the chained setters before the model is added to a
     * controller.
     */
    public BackupViewModel_() {
    }

    @Override
    public void addTo(EpoxyController controller) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-967707904")) {
            // The call's arguments are packed into an Object array in parameter order, with this
            // first; value-returning methods cast the hook's result back to their return type.
            surgeon.surgeon$dispatch("-967707904", new Object[]{this, controller});
        } else {
            super.addTo(controller);
            // Runs after super.addTo, so the checks in handlePreBind and handlePostBind compare
            // against the model's state as it was when added.
            this.addWithDebugValidation(controller);
        }
    }

    @Override
    public BackupView buildView(ViewGroup parent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1159360712")) {
            return (BackupView) surgeon.surgeon$dispatch("-1159360712", new Object[]{this, parent});
        } else {
            // The view is created in code from the parent's context rather than inflated, which is
            // why layout and getDefaultLayout refuse to work.
            BackupView v = new BackupView(parent.getContext());
            // BackupView must set its own layout params while it is constructed; if it does not,
            // building the row fails with this exception.
            if (v.getLayoutParams() == null) {
                throw new NullPointerException("Layout params is required to be set for Size.MANUAL");
            } else {
                return v;
            }
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BackupView view, int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1914512645")) {
            surgeon.surgeon$dispatch("1914512645", new Object[]{this, holder, view, position});
        } else {
            // Catches any setter called after addTo but before binding, and reports the adapter
            // position.
            this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
        }
    }

    @Override
    public void bind(BackupView object) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-773148145")) {
            surgeon.surgeon$dispatch("-773148145", new Object[]{this, object});
        } else {
            super.bind(object);
            // Full bind: the data is pushed even when it is null, because there is no earlier
            // state to compare against.
            object.setBackupData(this.backupData_BackupDeviceItemModel);
        }
    }

    @Override
    public void bind(BackupView object, EpoxyModel previousModel) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-857469873")) {
            surgeon.surgeon$dispatch("-857469873", new Object[]{this, object, previousModel});
        } else if (!(previousModel instanceof BackupViewModel_)) {
            this.bind(object);
        } else {
            BackupViewModel_ that = (BackupViewModel_) previousModel;
            // The base bind runs first, in the same order as the full bind.
            super.bind(object);
            // setBackupData is called only when the data changed. For example, previous A and
            // current A (equal) skips the call. Previous A and current null calls
            // setBackupData(null). Both null skips it. equals is never invoked on a null
            // reference.
            if (this.backupData_BackupDeviceItemModel != null) {
                if (!this.backupData_BackupDeviceItemModel.equals(that.backupData_BackupDeviceItemModel)) {
                    object.setBackupData(this.backupData_BackupDeviceItemModel);
                }
            } else if (that.backupData_BackupDeviceItemModel != null) {
                object.setBackupData(this.backupData_BackupDeviceItemModel);
            }

        }
    }

    @Override
    public void handlePostBind(BackupView object, int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1887206732")) {
            surgeon.surgeon$dispatch("1887206732", new Object[]{this, object, position});
        } else {
            // The bound listener runs before the check below, so a listener that changes this
            // model during its callback triggers the exception.
            if (this.onModelBoundListener_epoxyGeneratedModel != null) {
                this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
            }

            // This second check catches changes made while binding, whether by the view's setter
            // or by the listener.
            this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        }
    }

    @Override
    public BackupViewModel_ onBind(OnModelBoundListener<BackupViewModel_, BackupView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1809125662")) {
            return (BackupViewModel_) surgeon.surgeon$dispatch("-1809125662", new Object[]{this, listener});
        } else {
            // onMutation comes before the assignment so Epoxy can reject a change to a model that
            // has already been added to a controller.
            this.onMutation();
            this.onModelBoundListener_epoxyGeneratedModel = listener;
            return this;
        }
    }

    @Override
    public void unbind(BackupView object) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-24883288")) {
            surgeon.surgeon$dispatch("-24883288", new Object[]{this, object});
        } else {
            // The base unbind runs before the unbound listener, which is the reverse of the order
            // in the visibility callbacks below.
            super.unbind(object);
            if (this.onModelUnboundListener_epoxyGeneratedModel != null) {
                this.onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
            }

        }
    }

    @Override
    public BackupViewModel_ onUnbind(OnModelUnboundListener<BackupViewModel_, BackupView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "443288596")) {
            return (BackupViewModel_) surgeon.surgeon$dispatch("443288596", new Object[]{this, listener});
        } else {
            // Same pattern as onBind: onMutation first, then store the listener, then return this.
            this.onMutation();
            this.onModelUnboundListener_epoxyGeneratedModel = listener;
            return this;
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BackupView object) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1497089231")) {
            surgeon.surgeon$dispatch("-1497089231", new Object[]{this, visibilityState, object});
        } else {
            // The listener is told first, with its arguments reordered to model, view, state; the
            // base handling runs afterwards.
            if (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
                this.onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
            }

            super.onVisibilityStateChanged(visibilityState, object);
        }
    }

    @Override
    public BackupViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<BackupViewModel_, BackupView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1907754409")) {
            return (BackupViewModel_) surgeon.surgeon$dispatch("1907754409", new Object[]{this, listener});
        } else {
            // onMutation, then store; the listener only affects calls made after this point.
            this.onMutation();
            this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
            return this;
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BackupView object) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-375607327")) {
            surgeon.surgeon$dispatch("-375607327", new Object[]{this, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object});
        } else {
            // The listener receives the same four measurements as the base method, but in the
            // order (model, view, heights and widths), before the base method runs.
            if (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
                this.onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
            }

            super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
        }
    }

    @Override
    public BackupViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<BackupViewModel_, BackupView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1902327121")) {
            return (BackupViewModel_) surgeon.surgeon$dispatch("1902327121", new Object[]{this, listener});
        } else {
            this.onMutation();
            this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
            return this;
        }
    }

    /**
     * Sets the backup device data bound to the view.
     *
     * @param backupData backup device item to bind
     * @return view model
     */
    @Override
    public BackupViewModel_ backupData(@Nullable("") BackupDeviceItemModel backupData) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-218067099")) {
            return (BackupViewModel_) surgeon.surgeon$dispatch("-218067099", new Object[]{this, backupData});
        } else {
            // Like the listener setters, this checks for mutation, then stores the value. The view
            // only sees the new data on its next bind.
            this.onMutation();
            this.backupData_BackupDeviceItemModel = backupData;
            return this;
        }
    }

    @Nullable("")
    public BackupDeviceItemModel backupData() {
        ISurgeon surgeon = $surgeonFlag;
        // Returns the stored data without any mutation check, unless the hook supplies the value
        // instead.
        return InstrumentAPI.support(surgeon, "-1457279060") ? (BackupDeviceItemModel) surgeon.surgeon$dispatch("-1457279060", new Object[]{this}) : this.backupData_BackupDeviceItemModel;
    }

    @Override
    public BackupViewModel_ id(long id) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1226712597")) {
            return (BackupViewModel_) surgeon.surgeon$dispatch("-1226712597", new Object[]{this, id});
        } else {
            // Each id overload hands its keys to EpoxyModel's id handling and returns this, so the
            // calls can be chained.
            super.id(id);
            return this;
        }
    }

    @Override
    public BackupViewModel_ id(@androidx.annotation.Nullable Number... ids) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1876077746")) {
            return (BackupViewModel_) surgeon.surgeon$dispatch("-1876077746", new Object[]{this, ids});
        } else {
            // The varargs ids are passed on as a single array.
            super.id(ids);
            return this;
        }
    }

    @Override
    public BackupViewModel_ id(long key1, long key2) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1160020135")) {
            return (BackupViewModel_) surgeon.surgeon$dispatch("1160020135", new Object[]{this, key1, key2});
        } else {
            super.id(key1, key2);
            return this;
        }
    }

    @Override
    public BackupViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2023111627")) {
            return (BackupViewModel_) surgeon.surgeon$dispatch("2023111627", new Object[]{this, key});
        } else {
            super.id(key);
            return this;
        }
    }

    @Override
    public BackupViewModel_ id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... keys) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1229925124")) {
            return (BackupViewModel_) surgeon.surgeon$dispatch("-1229925124", new Object[]{this, key1, keys});
        } else {
            super.id(key1, keys);
            return this;
        }
    }

    @Override
    public BackupViewModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1174644025")) {
            return (BackupViewModel_) surgeon.surgeon$dispatch("-1174644025", new Object[]{this, key, id});
        } else {
            super.id(key, id);
            return this;
        }
    }

    @Override
    public BackupViewModel_ layout(@LayoutRes int layoutRes) {
        ISurgeon surgeon = $surgeonFlag;
        // The check is inverted here: without hook support this always throws, since the view has
        // no layout resource.
        if (!InstrumentAPI.support(surgeon, "1645979705")) {
            throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
        } else {
            return (BackupViewModel_) surgeon.surgeon$dispatch("1645979705", new Object[]{this, layoutRes});
        }
    }

    @Override
    public BackupViewModel_ spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1495138627")) {
            return (BackupViewModel_) surgeon.surgeon$dispatch("-1495138627", new Object[]{this, spanSizeCallback});
        } else {
            // The callback is kept by the base model; this override only narrows the return type
            // for chaining.
            super.spanSizeOverride(spanSizeCallback);
            return this;
        }
    }

    @Override
    public BackupViewModel_ show() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "221477381")) {
            return (BackupViewModel_) surgeon.surgeon$dispatch("221477381", new Object[]{this});
        } else {
            // show(), show(boolean) and hide() only forward to the base visibility flag and return
            // this.
            super.show();
            return this;
        }
    }

    @Override
    public BackupViewModel_ show(boolean show) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1934492707")) {
            return (BackupViewModel_) surgeon.surgeon$dispatch("-1934492707", new Object[]{this, show});
        } else {
            super.show(show);
            return this;
        }
    }

    @Override
    public BackupViewModel_ hide() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-729884448")) {
            return (BackupViewModel_) surgeon.surgeon$dispatch("-729884448", new Object[]{this});
        } else {
            super.hide();
            return this;
        }
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        ISurgeon surgeon = $surgeonFlag;
        // Without hook support this always throws, matching layout above.
        if (!InstrumentAPI.support(surgeon, "729030969")) {
            throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
        } else {
            return (Integer) surgeon.surgeon$dispatch("729030969", new Object[]{this});
        }
    }

    @Override
    public BackupViewModel_ reset() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-693697881")) {
            return (BackupViewModel_) surgeon.surgeon$dispatch("-693697881", new Object[]{this});
        } else {
            // Every field this class adds is cleared before the base reset. That leaves the model
            // as freshly constructed: all listeners and the data are null.
            this.onModelBoundListener_epoxyGeneratedModel = null;
            this.onModelUnboundListener_epoxyGeneratedModel = null;
            this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
            this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
            this.backupData_BackupDeviceItemModel = null;
            super.reset();
            return this;
        }
    }

    @Override
    public boolean equals(Object o) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-981119300")) {
            return (Boolean) surgeon.surgeon$dispatch("-981119300", new Object[]{this, o});
        } else if (o == this) {
            return true;
        } else if (!(o instanceof BackupViewModel_)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            BackupViewModel_ that = (BackupViewModel_) o;
            // Listeners are compared only by whether they are set, not by identity. Two models
            // with different non-null bound listeners and equal data are therefore equal.
            if (this.onModelBoundListener_epoxyGeneratedModel == null != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
                return false;
            } else if (this.onModelUnboundListener_epoxyGeneratedModel == null != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
                return false;
            } else if (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else if (this.onModelVisibilityChangedListener_epoxyGeneratedModel == null != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else {
                // Null-safe comparison of the data, following the same cases as the diffing bind.
                if (this.backupData_BackupDeviceItemModel != null) {
                    if (!this.backupData_BackupDeviceItemModel.equals(that.backupData_BackupDeviceItemModel)) {
                        return false;
                    }
                } else if (that.backupData_BackupDeviceItemModel != null) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "111032947")) {
            return (Integer) surgeon.surgeon$dispatch("111032947", new Object[]{this});
        } else {
            // Mirrors equals: each listener adds 1 or 0, and the data adds its own hashCode or 0.
            // For example, a base hash h with only a bound listener set and null data gives
            // ((((h*31+1)*31+0)*31+0)*31+0)*31+0.
            int result = super.hashCode();
            result = 31 * result + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
            result = 31 * result + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
            result = 31 * result + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
            result = 31 * result + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
            result = 31 * result + (this.backupData_BackupDeviceItemModel != null ? this.backupData_BackupDeviceItemModel.hashCode() : 0);
            return result;
        }
    }

    @Override
    public String toString() {
        ISurgeon surgeon = $surgeonFlag;
        // Only the data is listed, followed by the base model's string.
        return InstrumentAPI.support(surgeon, "761748977") ? (String) surgeon.surgeon$dispatch("761748977", new Object[]{this}) : "BackupViewModel_{backupData_BackupDeviceItemModel=" + this.backupData_BackupDeviceItemModel + "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        ISurgeon surgeon = $surgeonFlag;
        // The row spans the whole width. In a grid of 3 columns, 3 is returned whatever the
        // position or item count.
        return InstrumentAPI.support(surgeon, "-947150168") ? (Integer) surgeon.surgeon$dispatch("-947150168", new Object[]{this, totalSpanCount, position, itemCount}) : totalSpanCount;
    }

    @Override
    public int getViewType() {
        ISurgeon surgeon = $surgeonFlag;
        // Every instance reports view type 0 unless the hook answers.
        return InstrumentAPI.support(surgeon, "-942379123") ? (Integer) surgeon.surgeon$dispatch("-942379123", new Object[]{this}) : 0;
    }
}
