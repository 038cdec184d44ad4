/*
 * Describes one EBookTopAnchorView row for an Epoxy controller. It builds the view in code, holds
 * four optional listeners for bind, unbind and visibility events, and hands everything else to
 * EpoxyModel. Every method first asks InstrumentAPI whether $surgeonFlag has a patch for that
 * method's own key; if so, it returns the patch's result and skips the body. Listener setters call
 * onMutation before storing the listener. equals and hashCode count only whether each listener is
 * set, so adding or removing a listener after addTo changes the hash that the pre-bind and
 * post-bind checks compare.
 */
package com.mivano.databox.readroom.bookshelf.models;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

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

/**
 * GENERATED CODE 不要修改
 */
public class EBookTopAnchorViewModel_ extends EpoxyModel<EBookTopAnchorView>
        implements GeneratedModel<EBookTopAnchorView>, EBookTopAnchorViewModelBuilder {
    // Hot-patch hook: when a patch is installed for a method key, the call is dispatched to it instead.
    private static transient ISurgeon $surgeonFlag;
    /**
     * Called from handlePostBind with this model, the view and the adapter position. Null, the
     * default, means no call. Set by onBind and cleared by reset.
     */
    public OnModelBoundListener<EBookTopAnchorViewModel_, EBookTopAnchorView> onModelBoundListener_epoxyGeneratedModel;
    /**
     * Called from unbind after the base unbind has run; null skips it.
     */
    public OnModelUnboundListener<EBookTopAnchorViewModel_, EBookTopAnchorView> onModelUnboundListener_epoxyGeneratedModel;
    /**
     * Receives visibility state changes before the base class handles them.
     */
    public OnModelVisibilityStateChangedListener<EBookTopAnchorViewModel_, EBookTopAnchorView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Receives visible percentages and pixel sizes before the base class handles them.
     */
    public OnModelVisibilityChangedListener<EBookTopAnchorViewModel_, EBookTopAnchorView> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        ISurgeon surgeon = $surgeonFlag;
        // A matching patch replaces the whole body, including the calls to the base class.
        if (InstrumentAPI.support(surgeon, "-1746572577")) {
            surgeon.surgeon$dispatch("-1746572577", new Object[]{this, controller});
            return;
        }
        // super.addTo places the model in the controller. addWithDebugValidation then records this
        // model's hashCode against that controller, so the checks in handlePreBind and
        // handlePostBind can detect later changes.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public EBookTopAnchorView buildView(ViewGroup parent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-509365159")) {
            return (EBookTopAnchorView) surgeon.surgeon$dispatch("-509365159", new Object[]{this, parent});
        }
        // The view is built from the parent's context. Its own constructor must set layout params,
        // because this model never sizes the view, and a view without them is rejected below with
        // a NullPointerException.
        EBookTopAnchorView view = new EBookTopAnchorView(parent.getContext());
        if (view.getLayoutParams() == null) {
            throw new NullPointerException("Layout params is required to be set for Size.MANUAL");
        }
        return view;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final EBookTopAnchorView object, final int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1542916642")) {
            surgeon.surgeon$dispatch("1542916642", new Object[]{this, holder, object, position});
            return;
        }
        // Runs before bind. If any listener was set or cleared since addTo, the hashCode recorded
        // there no longer matches and the base check fails with this message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    @Override
    public void bind(EBookTopAnchorView object) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "51986352")) {
            surgeon.surgeon$dispatch("51986352", new Object[]{this, object});
            return;
        }
        // The model has no attributes of its own to push onto the view, so binding is just the
        // base behaviour.
        super.bind(object);
    }

    @Override
    public void bind(EBookTopAnchorView object, EpoxyModel previousModel) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1718317490")) {
            surgeon.surgeon$dispatch("-1718317490", new Object[]{this, object, previousModel});
            return;
        }
        // A previous model of another type gives nothing to compare, so the full bind runs. For a
        // previous model of this type the outcome is the same base bind, since there is no field
        // to diff.
        if (!(previousModel instanceof EBookTopAnchorViewModel_)) {
            bind(object);
            return;
        }
        EBookTopAnchorViewModel_ that = (EBookTopAnchorViewModel_) previousModel;
        super.bind(object);
    }

    @Override
    public void handlePostBind(final EBookTopAnchorView object, int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1966910603")) {
            surgeon.surgeon$dispatch("1966910603", new Object[]{this, object, position});
            return;
        }
        // The listener runs before the check below. A listener that changes this model during bind
        // therefore makes the check fail.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public EBookTopAnchorViewModel_ onBind(OnModelBoundListener<EBookTopAnchorViewModel_, EBookTopAnchorView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1913050941")) {
            return (EBookTopAnchorViewModel_) surgeon.surgeon$dispatch("-1913050941", new Object[]{this, listener});
        }
        // onMutation lets the base class reject the change once the model has been added to a
        // controller. A new listener also shifts hashCode, because its presence is hashed.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(EBookTopAnchorView object) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-512476983")) {
            surgeon.surgeon$dispatch("-512476983", new Object[]{this, object});
            return;
        }
        // The base unbind runs first and the listener second, the reverse of the visibility
        // callbacks, where the listener goes before super.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public EBookTopAnchorViewModel_ onUnbind(
            OnModelUnboundListener<EBookTopAnchorViewModel_, EBookTopAnchorView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1901628661")) {
            return (EBookTopAnchorViewModel_) surgeon.surgeon$dispatch("1901628661", new Object[]{this, listener});
        }
        // Same guard as onBind. Passing null removes the listener, and both setting and removing
        // change hashCode.
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, EBookTopAnchorView object) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2113643276")) {
            surgeon.surgeon$dispatch("-2113643276", new Object[]{this, visibilityState, object});
            return;
        }
        // The listener takes the view before the state, the reverse of this method's parameter
        // order.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public EBookTopAnchorViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<EBookTopAnchorViewModel_, EBookTopAnchorView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2122197164")) {
            return (EBookTopAnchorViewModel_) surgeon.surgeon$dispatch("2122197164", new Object[]{this, listener});
        }
        // Guarded like the other setters; presence of this listener is part of equals and
        // hashCode.
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleWidth, int visibleHeight, EBookTopAnchorView object) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-683107868")) {
            surgeon.surgeon$dispatch("-683107868", new Object[]{this, percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight, object});
            return;
        }
        // Arguments keep this method's order: height before width for the percentages, width
        // before height for the pixel sizes.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight, object);
    }

    @Override
    public EBookTopAnchorViewModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<EBookTopAnchorViewModel_, EBookTopAnchorView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1406994324")) {
            return (EBookTopAnchorViewModel_) surgeon.surgeon$dispatch("1406994324", new Object[]{this, listener});
        }
        // Guarded like the other setters; presence of this listener is part of equals and
        // hashCode.
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public EBookTopAnchorViewModel_ id(long id) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-199942708")) {
            return (EBookTopAnchorViewModel_) surgeon.surgeon$dispatch("-199942708", new Object[]{this, id});
        }
        // The id overloads only narrow the return type to this class, so a chain such as
        // id(...).onBind(...) keeps the concrete setters.
        super.id(id);
        return this;
    }

    @Override
    public EBookTopAnchorViewModel_ id(@Nullable Number... ids) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1754489135")) {
            return (EBookTopAnchorViewModel_) surgeon.surgeon$dispatch("1754489135", new Object[]{this, ids});
        }
        super.id(ids);
        return this;
    }

    @Override
    public EBookTopAnchorViewModel_ id(long id1, long id2) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "807400106")) {
            return (EBookTopAnchorViewModel_) surgeon.surgeon$dispatch("807400106", new Object[]{this, id1, id2});
        }
        super.id(id1, id2);
        return this;
    }

    @Override
    public EBookTopAnchorViewModel_ id(@Nullable CharSequence key) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-569379826")) {
            return (EBookTopAnchorViewModel_) surgeon.surgeon$dispatch("-569379826", new Object[]{this, key});
        }
        super.id(key);
        return this;
    }

    @Override
    public EBookTopAnchorViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-45536227")) {
            return (EBookTopAnchorViewModel_) surgeon.surgeon$dispatch("-45536227", new Object[]{this, key, otherKeys});
        }
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EBookTopAnchorViewModel_ id(@Nullable CharSequence key, long secondaryKey) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2055215960")) {
            return (EBookTopAnchorViewModel_) surgeon.surgeon$dispatch("-2055215960", new Object[]{this, key, secondaryKey});
        }
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public EBookTopAnchorViewModel_ layout(@LayoutRes int layoutRes) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1837246950")) {
            return (EBookTopAnchorViewModel_) surgeon.surgeon$dispatch("-1837246950", new Object[]{this, layoutRes});
        }
        // No layout can be set unless a patch intercepts, because the view is created in buildView
        // rather than inflated from a resource.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EBookTopAnchorViewModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverride) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1964750848")) {
            return (EBookTopAnchorViewModel_) surgeon.surgeon$dispatch("1964750848", new Object[]{this, spanSizeOverride});
        }
        // The base class keeps the callback, and it takes the place of getSpanSize below when set.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EBookTopAnchorViewModel_ show() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-705400440")) {
            return (EBookTopAnchorViewModel_) surgeon.surgeon$dispatch("-705400440", new Object[]{this});
        }
        // show, show(boolean) and hide change visibility in the base class and return this, typed
        // as the concrete model.
        super.show();
        return this;
    }

    @Override
    public EBookTopAnchorViewModel_ show(boolean show) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-988953986")) {
            return (EBookTopAnchorViewModel_) surgeon.surgeon$dispatch("-988953986", new Object[]{this, show});
        }
        super.show(show);
        return this;
    }

    @Override
    public EBookTopAnchorViewModel_ hide() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-239900125")) {
            return (EBookTopAnchorViewModel_) surgeon.surgeon$dispatch("-239900125", new Object[]{this});
        }
        super.hide();
        return this;
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "127162426")) {
            return (Integer) surgeon.surgeon$dispatch("127162426", new Object[]{this});
        }
        // Throws for the same reason as layout, so nothing may ask this model for a layout id.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1734367767")) {
            return (Integer) surgeon.surgeon$dispatch("-1734367767", new Object[]{this, totalSpanCount, position, itemCount});
        }
        // Takes every span the grid offers. With totalSpanCount 3, it returns 3 for any position
        // and itemCount.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-407102484")) {
            return (Integer) surgeon.surgeon$dispatch("-407102484", new Object[]{this});
        }
        // Returns 0 rather than a layout id, because getDefaultLayout has none to give.
        return 0;
    }

    @Override
    public EBookTopAnchorViewModel_ reset() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1375914552")) {
            return (EBookTopAnchorViewModel_) surgeon.surgeon$dispatch("-1375914552", new Object[]{this});
        }
        // The four listener fields belong to this class, so they are cleared here; super.reset
        // then resets the base state.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-909970243")) {
            return (Boolean) surgeon.surgeon$dispatch("-909970243", new Object[]{this, o});
        }
        if (this == o) {
            return true;
        }

        // A model of any other type never matches, whatever its id.
        if (!(o instanceof EBookTopAnchorViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        EBookTopAnchorViewModel_ that = (EBookTopAnchorViewModel_) o;

        // Listeners are compared by presence only. Two models holding different non-null listeners
        // compare equal, so swapping one handler for another is not treated as a change.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1430125964")) {
            return (Integer) surgeon.surgeon$dispatch("-1430125964", new Object[]{this});
        }
        int result = super.hashCode();
        // Each listener adds 1 when set. With base hash h and all four set:
        // ((((31h+1)·31+1)·31+1)·31+1) = 923521h + 30784. With none set the result is 923521h. Int
        // overflow simply wraps.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1327597552")) {
            return (String) surgeon.surgeon$dispatch("-1327597552", new Object[]{this});
        }
        // There are no fields of its own to print, so the braces stay empty and the base
        // description follows.
        return "EBookTopAnchorViewModel_{"
                + "}"
                + super.toString();
    }
}
