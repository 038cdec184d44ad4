/*
 * Describes one list row for an Epoxy controller that shows a PaddingBottomView built in code, not
 * inflated from a layout resource. A controller adds the model through addTo, which also records
 * its state. buildView creates the view, then the adapter calls handlePreBind, bind and
 * handlePostBind, later unbind, with visibility callbacks in between. The four listener fields are
 * shared state: the chaining setters write them, the lifecycle calls read them, and equals and
 * hashCode look only at whether each one is set. Every method first asks the static surgeon hook
 * whether it takes the call; if it does, the hook's result is returned and the body is skipped.
 */
package com.mivano.databox.home.models;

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
 * Holds no properties of its own beyond the four optional listeners, so two rows of this type
 * differ only by their base state and by which listeners are set.
 */
public class PaddingBottomViewModel_ extends EpoxyModel<PaddingBottomView> implements GeneratedModel<PaddingBottomView>, PaddingBottomViewModelBuilder {
    // Hot-patch hook; when it supports a method id, the call is dispatched to it instead
    private static transient ISurgeon $surgeonFlag;

    /**
     * Each listener field stays null until its setter (onBind, onUnbind, onVisibilityStateChanged
     * or onVisibilityChanged) fills it. A lifecycle call invokes it only when it is non-null, and
     * reset clears all four.
     */
    public OnModelBoundListener<PaddingBottomViewModel_, PaddingBottomView> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<PaddingBottomViewModel_, PaddingBottomView> onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<PaddingBottomViewModel_, PaddingBottomView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<PaddingBottomViewModel_, PaddingBottomView> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        // The static hook is read into a local once, so the support check and the dispatch use the
        // same instance. The arguments are boxed into an Object array with this first, in
        // parameter order.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1599131842")) {
            surgeon.surgeon$dispatch("1599131842", new Object[]{this, controller});
            return;
        }
        // The model is added first and its state recorded second, so the pre-bind and post-bind
        // checks can detect any change made after the controller took the model.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
    @Override
    public PaddingBottomView buildView(ViewGroup parent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2089435820")) {
            return (PaddingBottomView) surgeon.surgeon$dispatch("-2089435820", new Object[]{this, parent});
        }
        PaddingBottomView v   = new PaddingBottomView(parent.getContext());
        // The view's constructor must set layout params itself, since this model gives the row no
        // size. A view without them fails here with an exception rather than later during layout.
        if (v.getLayoutParams() == null) {
            throw new NullPointerException("Layout params is required to be set for Size.MANUAL");
        }
        return v;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
            final PaddingBottomView view, final int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-389625993")) {
            surgeon.surgeon$dispatch("-389625993", new Object[]{this, holder, view, position});
            return;
        }
        // Throws if the model's state differs from what addTo recorded, for example when a
        // listener was set after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(PaddingBottomView view) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1385526103")) {
            surgeon.surgeon$dispatch("1385526103", new Object[]{this, view});
            return;
        }
        super.bind(view);
    }

        @Override
        public void bind(PaddingBottomView view, EpoxyModel previousModel) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-1569902585")) {
                surgeon.surgeon$dispatch("-1569902585", new Object[]{this, view, previousModel});
                return;
            }
            // A previous model of another type cannot be diffed, so a full bind runs. With the
            // same type there are no attributes to compare, so both paths end in the base bind.
            if (!(previousModel instanceof PaddingBottomViewModel_)) {
                 bind(view);
                 return;
            }
            PaddingBottomViewModel_ that = (PaddingBottomViewModel_) previousModel;
            super.bind(view); 
    }

    @Override
    public void handlePostBind(final PaddingBottomView view, final int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "969248404")) {
            surgeon.surgeon$dispatch("969248404", new Object[]{this, view, position});
            return;
        }
        // The bound listener runs before the check, so any change it makes to the model is
        // reported as a change during the bind call.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public PaddingBottomViewModel_ onBind(
            OnModelBoundListener<PaddingBottomViewModel_, PaddingBottomView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1238870850")) {
            return (PaddingBottomViewModel_) surgeon.surgeon$dispatch("-1238870850", new Object[]{this, listener});
        }
        // onMutation guards against changing a model that a controller already holds, so it must
        // run before the field is written.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(PaddingBottomView view) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1432838174")) {
            surgeon.surgeon$dispatch("1432838174", new Object[]{this, view});
            return;
        }
        // The base unbind runs before the unbound listener, the reverse of the visibility
        // callbacks below, which call the listener first and the base class second.
        super.unbind(view);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }
    }

    @Override
    public PaddingBottomViewModel_ onUnbind(
            OnModelUnboundListener<PaddingBottomViewModel_, PaddingBottomView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "674376780")) {
            return (PaddingBottomViewModel_) surgeon.surgeon$dispatch("674376780", new Object[]{this, listener});
        }
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PaddingBottomView view) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1112531527")) {
            surgeon.surgeon$dispatch("-1112531527", new Object[]{this, visibilityState, view});
            return;
        }
        // The listener gets the view before the state, the reverse of the order in which this
        // method receives them.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public PaddingBottomViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<PaddingBottomViewModel_, PaddingBottomView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-540947621")) {
            return (PaddingBottomViewModel_) surgeon.surgeon$dispatch("-540947621", new Object[]{this, listener});
        }
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PaddingBottomView view) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1324209271")) {
            surgeon.surgeon$dispatch("-1324209271", new Object[]{this, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view});
            return;
        }
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public PaddingBottomViewModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<PaddingBottomViewModel_, PaddingBottomView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1034713395")) {
            return (PaddingBottomViewModel_) surgeon.surgeon$dispatch("1034713395", new Object[]{this, listener});
        }
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Every id overload forwards to the base class and returns this typed as this class, so
     * chained calls keep the concrete type.
     */
    @Override
    public PaddingBottomViewModel_ id(long id) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-974922987")) {
            return (PaddingBottomViewModel_) surgeon.surgeon$dispatch("-974922987", new Object[]{this, id});
        }
        super.id(id);
        return this;
    }

    @Override
    public PaddingBottomViewModel_ id(@Nullable Number... ids) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-634324782")) {
            return (PaddingBottomViewModel_) surgeon.surgeon$dispatch("-634324782", new Object[]{this, ids});
        }
        super.id(ids);
        return this;
    }

    @Override
    public PaddingBottomViewModel_ id(long id1, long id2) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "302250397")) {
            return (PaddingBottomViewModel_) surgeon.surgeon$dispatch("302250397", new Object[]{this, id1, id2});
        }
        super.id(id1, id2);
        return this;
    }

    @Override
    public PaddingBottomViewModel_ id(@Nullable CharSequence key) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1027453049")) {
            return (PaddingBottomViewModel_) surgeon.surgeon$dispatch("1027453049", new Object[]{this, key});
        }
        super.id(key);
        return this;
    }

    @Override
    public PaddingBottomViewModel_ id(@Nullable CharSequence key1,
            @Nullable CharSequence... otherKeys) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-850901276")) {
            return (PaddingBottomViewModel_) surgeon.surgeon$dispatch("-850901276", new Object[]{this, key1, otherKeys});
        }
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public PaddingBottomViewModel_ id(@Nullable CharSequence key, long id) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2048601927")) {
            return (PaddingBottomViewModel_) surgeon.surgeon$dispatch("-2048601927", new Object[]{this, key, id});
        }
        super.id(key, id);
        return this;
    }

    @Override
    public PaddingBottomViewModel_ layout(@LayoutRes int layoutRes) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2143155705")) {
            return (PaddingBottomViewModel_) surgeon.surgeon$dispatch("-2143155705", new Object[]{this, layoutRes});
        }
        // A layout resource cannot apply because buildView creates the view in code, so this
        // throws unless the hook takes the call.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public PaddingBottomViewModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverride) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "497581639")) {
            return (PaddingBottomViewModel_) surgeon.surgeon$dispatch("497581639", new Object[]{this, spanSizeOverride});
        }
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public PaddingBottomViewModel_ show() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-410428801")) {
            return (PaddingBottomViewModel_) surgeon.surgeon$dispatch("-410428801", new Object[]{this});
        }
        super.show();
        return this;
    }

    @Override
    public PaddingBottomViewModel_ show(boolean show) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2058674845")) {
            return (PaddingBottomViewModel_) surgeon.surgeon$dispatch("-2058674845", new Object[]{this, show});
        }
        super.show(show);
        return this;
    }

    @Override
    public PaddingBottomViewModel_ hide() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-235299004")) {
            return (PaddingBottomViewModel_) surgeon.surgeon$dispatch("-235299004", new Object[]{this});
        }
        super.hide();
        return this;
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "254219703")) {
            return (Integer) surgeon.surgeon$dispatch("254219703", new Object[]{this});
        }
        // There is no layout resource to report for a view created in code, so this throws unless
        // the hook answers.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public PaddingBottomViewModel_ reset() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1282457433")) {
            return (PaddingBottomViewModel_) surgeon.surgeon$dispatch("1282457433", new Object[]{this});
        }
        // The listeners are cleared before the base class resets its own state, so a reused model
        // starts with no callbacks.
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
        if (InstrumentAPI.support(surgeon, "179496250")) {
            return (Boolean) surgeon.surgeon$dispatch("179496250", new Object[]{this, o});
        }
        if (this == o) return true;
        if (!(o instanceof PaddingBottomViewModel_)) return false;
        if (!super.equals(o)) return false;
        PaddingBottomViewModel_ that = (PaddingBottomViewModel_) o;
        // Listeners count only by presence. A model holding listener A equals one holding listener
        // B, so swapping one listener for another never makes the diff see a changed row, while
        // adding or removing one does.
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
        if (InstrumentAPI.support(surgeon, "-619410191")) {
            return (Integer) surgeon.surgeon$dispatch("-619410191", new Object[]{this});
        }
        int result = super.hashCode();
        // Mirrors equals: each step multiplies by 31 and adds 1 only if that listener is set. For
        // base hash h with only the bound listener set, the result is h*923521 + 29791, and int
        // overflow wraps.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1913874637")) {
            return (String) surgeon.surgeon$dispatch("-1913874637", new Object[]{this});
        }
        // The braces stay empty because the model has no attributes, and the base description
        // follows them.
        return "PaddingBottomViewModel_{" +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1278370138")) {
            return (Integer) surgeon.surgeon$dispatch("-1278370138", new Object[]{this, spanCount, position, itemCount});
        }
        // Returning the full span count makes the row fill a whole grid line. With 3 spans it
        // takes all 3, whatever position and itemCount are.
        return spanCount;
    }

    @Override
    public int getViewType() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1025385551")) {
            return (Integer) surgeon.surgeon$dispatch("1025385551", new Object[]{this});
        }
        // There is no layout resource to use as the view type, so 0 is returned.
        return 0;
    }
}
