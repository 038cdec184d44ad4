/*
 * Describes one error item for an Epoxy list: it builds an EBookErrorView in code, passes the
 * stored refresh click listener to it on bind, and clears that listener again on unbind. Every
 * method first asks InstrumentAPI whether the static ISurgeon in $surgeonFlag supports that
 * method's key. If it does, the whole call goes to surgeon$dispatch with this and the boxed
 * arguments, and the local body is skipped. Setters store listeners in public fields and return
 * this so calls can be chained, while bind, unbind and the visibility callbacks read those fields.
 * Equality and hashing look only at whether each listener is set, and bind(view, previousModel)
 * relies on that to decide when to pass the click listener again.
 */
package com.mivano.databox.readroom.bookshelf.models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import org.jetbrains.annotations.Nullable;

/**
 * A {@link com.airbnb.epoxy.EpoxyModel} that uses a {@link EBookErrorView} to render its content.
 */
public class EBookErrorViewModel_ extends EpoxyModel<EBookErrorView>
        implements GeneratedModel<EBookErrorView>, EBookErrorViewModelBuilder {
    /**
     * Shared by all instances and read at the start of every method. When InstrumentAPI.support
     * reports no support for a method's key, or the field is unset, that method runs its own body.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * These four listener fields stay null until set through onBind, onUnbind, onVisibilityChanged
     * or onVisibilityStateChanged. Each call site checks for null before invoking one, and reset
     * clears them all.
     */
    public OnModelBoundListener<EBookErrorViewModel_, EBookErrorView> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<EBookErrorViewModel_, EBookErrorView> onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<EBookErrorViewModel_, EBookErrorView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<EBookErrorViewModel_, EBookErrorView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Given to the view in bind. It holds either the plain listener from the View.OnClickListener
     * setter or a WrappedEpoxyModelClickListener built from a model click listener. Null means no
     * refresh handler is supplied.
     */
    @Nullable("")
    public View.OnClickListener onRefreshActionClickListener_OnClickListener = null;

    @Override
    public void addTo(EpoxyController controller) {
        // The static field is copied to a local, so the support check and the dispatch below use
        // the same ISurgeon even if the field is reassigned in between. Every method repeats this
        // pattern.
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "-274000003")) {
            localISurgeon.surgeon$dispatch("-274000003", new Object[]{this, controller});
        } else {
            super.addTo(controller);
            addWithDebugValidation(controller);
        }
    }

    @Override
    public EBookErrorView buildView(ViewGroup parent) {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "-1766815079")) {
            return (EBookErrorView) localISurgeon.surgeon$dispatch("-1766815079", new Object[]{this, parent});
        }
        // The view is created from the parent's context rather than inflated, which is why layout
        // and getDefaultLayout refuse layout resources. Its width fills the parent and its height
        // wraps the content.
        EBookErrorView view = new EBookErrorView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder eventHolder, final EBookErrorView object, final int position) {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "659364958")) {
            localISurgeon.surgeon$dispatch("659364958", new Object[]{this, eventHolder, object, Integer.valueOf(position)});
        } else {
            // Runs before the bind, so a setter called after the model was handed to the
            // controller is reported with this message and the adapter position.
            validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
        }
    }

    @Override
    public void bind(EBookErrorView object) {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "340058992")) {
            localISurgeon.surgeon$dispatch("340058992", new Object[]{this, object});
        } else {
            super.bind(object);
            // The field is passed even when null, so the view always receives this model's current
            // choice.
            object.onRefreshActionClickListener(onRefreshActionClickListener_OnClickListener);
        }
    }

    @Override
    public void bind(EBookErrorView object, EpoxyModel model) {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "1863352974")) {
            localISurgeon.surgeon$dispatch("1863352974", new Object[]{this, object, model});
            return;
        }
        // A previous model of another type cannot be compared field by field, so the full
        // single-argument bind runs instead.
        if (!(model instanceof EBookErrorViewModel_)) {
            bind(object);
            return;
        }
        EBookErrorViewModel_ that = (EBookErrorViewModel_) model;
        super.bind(object);
        // Only a change in whether a listener is present causes a call. If the previous model had
        // none and this one has one, the view receives it. If both have one, or neither does, no
        // call is made here. This mirrors equals, which also compares only presence.
        if ((this.onRefreshActionClickListener_OnClickListener == null) != (that.onRefreshActionClickListener_OnClickListener == null)) {
            object.onRefreshActionClickListener(onRefreshActionClickListener_OnClickListener);
        }
    }

    @Override
    public void handlePostBind(final EBookErrorView object, int position) {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "1713871435")) {
            localISurgeon.surgeon$dispatch("1713871435", new Object[]{this, object, Integer.valueOf(position)});
            return;
        }
        // The bound listener runs after the view has been bound. The state check follows it, so a
        // model changed during the bind, including by that listener, is reported with this
        // message.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public EBookErrorViewModel_ onBind(
            OnModelBoundListener<EBookErrorViewModel_, EBookErrorView> listener) {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "-774675965")) {
            return (EBookErrorViewModel_) localISurgeon.surgeon$dispatch("-774675965", new Object[]{this, listener});
        }
        // onMutation is called before the field is written, so the base model is told about the
        // change. Every setter below follows the same order.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(EBookErrorView object) {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "-1932271223")) {
            localISurgeon.surgeon$dispatch("-1932271223", new Object[]{this, object});
        } else {
            // The unbound listener runs while the view still holds the refresh listener. Null is
            // passed to the view only afterwards, so the callback sees the view as it was bound.
            super.unbind(object);
            if (onModelUnboundListener_epoxyGeneratedModel != null) {
                onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
            }
            object.onRefreshActionClickListener(null);
        }
    }

    @Override
    public EBookErrorViewModel_ onUnbind(
            OnModelUnboundListener<EBookErrorViewModel_, EBookErrorView> listener) {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "-228069323")) {
            return (EBookErrorViewModel_) localISurgeon.surgeon$dispatch("-228069323", new Object[]{this, listener});
        }
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(final int visibilityState, EBookErrorView object) {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "1422584376")) {
            localISurgeon.surgeon$dispatch("1422584376", new Object[]{this, Integer.valueOf(visibilityState), object});
        } else {
            // The model-level listener is told first, and then the base class handles the same
            // visibility state.
            if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
                onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
            }
            super.onVisibilityStateChanged(visibilityState, object);
        }
    }

    @Override
    public EBookErrorViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<EBookErrorViewModel_, EBookErrorView> listener) {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "1287314288")) {
            return (EBookErrorViewModel_) localISurgeon.surgeon$dispatch("1287314288", new Object[]{this, listener});
        }
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth, final int visibleHeight, final int visibleWidth, EBookErrorView object) {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "1280540584")) {
            localISurgeon.surgeon$dispatch("1280540584", new Object[]{this, Float.valueOf(percentVisibleHeight), Float.valueOf(percentVisibleWidth), Integer.valueOf(visibleHeight), Integer.valueOf(visibleWidth), object});
        } else {
            // Arguments go to the listener in its own order (model, view, then the four
            // measurements), while this method takes the view last.
            if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
                onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
            }
            super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
        }
    }

    @Override
    public EBookErrorViewModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<EBookErrorViewModel_, EBookErrorView> listener) {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "340644056")) {
            return (EBookErrorViewModel_) localISurgeon.surgeon$dispatch("340644056", new Object[]{this, listener});
        }
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public EBookErrorViewModel_ onRefreshActionClickListener(
            @Nullable("") OnModelClickListener<EBookErrorViewModel_, EBookErrorView> listener) {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "-1747138457")) {
            return (EBookErrorViewModel_) localISurgeon.surgeon$dispatch("-1747138457", new Object[]{this, listener});
        }
        onMutation();
        // A null model click listener clears the field instead of being wrapped. A non-null one is
        // wrapped in WrappedEpoxyModelClickListener so that it can be stored in the plain
        // View.OnClickListener field.
        if (listener == null) {
            this.onRefreshActionClickListener_OnClickListener = null;
        } else {
            this.onRefreshActionClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public EBookErrorViewModel_ onRefreshActionClickListener(
            @Nullable("") View.OnClickListener listener) {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "410518608")) {
            return (EBookErrorViewModel_) localISurgeon.surgeon$dispatch("410518608", new Object[]{this, listener});
        }
        onMutation();
        // Both overloads write the same field, so whichever is called last decides what bind
        // passes to the view.
        this.onRefreshActionClickListener_OnClickListener = listener;
        return this;
    }


    /**
     * Returns the stored field. After the model-click overload, this is the wrapper object rather
     * than the listener that was passed in.
     */
    @Nullable("")
    public View.OnClickListener onRefreshActionClickListener() {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "-1817260771")) {
            return (View.OnClickListener) localISurgeon.surgeon$dispatch("-1817260771", new Object[]{this});
        }
        return onRefreshActionClickListener_OnClickListener;
    }

    /**
     * Each id overload hands its keys to EpoxyModel and returns this as EBookErrorViewModel_, so
     * chained builder calls keep the concrete type.
     */
    @Override
    public EBookErrorViewModel_ id(long id) {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "1673259276")) {
            return (EBookErrorViewModel_) localISurgeon.surgeon$dispatch("1673259276", new Object[]{this, Long.valueOf(id)});
        }
        super.id(id);
        return this;
    }

    @Override
    public EBookErrorViewModel_ id(@androidx.annotation.Nullable Number... ids) {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "796174959")) {
            return (EBookErrorViewModel_) localISurgeon.surgeon$dispatch("796174959", new Object[]{this, ids});
        }
        super.id(ids);
        return this;
    }

    @Override
    public EBookErrorViewModel_ id(long key1, long key2) {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "1371473774")) {
            return (EBookErrorViewModel_) localISurgeon.surgeon$dispatch("1371473774", new Object[]{this, Long.valueOf(key1), Long.valueOf(key2)});
        }
        super.id(key1, key2);
        return this;
    }

    @Override
    public EBookErrorViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "-1742441134")) {
            return (EBookErrorViewModel_) localISurgeon.surgeon$dispatch("-1742441134", new Object[]{this, key});
        }
        super.id(key);
        return this;
    }

    @Override
    public EBookErrorViewModel_ id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "1858261981")) {
            return (EBookErrorViewModel_) localISurgeon.surgeon$dispatch("1858261981", new Object[]{this, key, otherKeys});
        }
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EBookErrorViewModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "-1436023832")) {
            return (EBookErrorViewModel_) localISurgeon.surgeon$dispatch("-1436023832", new Object[]{this, key, Long.valueOf(id)});
        }
        super.id(key, id);
        return this;
    }

    @Override
    public EBookErrorViewModel_ layout(@LayoutRes int layoutRes) {
        ISurgeon localISurgeon = $surgeonFlag;
        // The local path always throws, because the view is built in code. Only a supporting
        // ISurgeon can give this call a result.
        if (!InstrumentAPI.support(localISurgeon, "-323913382")) {
            throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
        }
        return (EBookErrorViewModel_) localISurgeon.surgeon$dispatch("-323913382", new Object[]{this, Integer.valueOf(layoutRes)});
    }

    @Override
    public EBookErrorViewModel_ spanSizeOverride(@androidx.annotation.Nullable SpanSizeOverrideCallback spanSizeOverride) {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "-1326606524")) {
            return (EBookErrorViewModel_) localISurgeon.surgeon$dispatch("-1326606524", new Object[]{this, spanSizeOverride});
        }
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * show, show(boolean) and hide only delegate to the base model and return this for chaining.
     */
    @Override
    public EBookErrorViewModel_ show() {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "-1343118004")) {
            return (EBookErrorViewModel_) localISurgeon.surgeon$dispatch("-1343118004", new Object[]{this});
        }
        super.show();
        return this;
    }

    @Override
    public EBookErrorViewModel_ show(boolean show) {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "-1090779330")) {
            return (EBookErrorViewModel_) localISurgeon.surgeon$dispatch("-1090779330", new Object[]{this, Boolean.valueOf(show)});
        }
        super.show(show);
        return this;
    }

    @Override
    public EBookErrorViewModel_ hide() {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "-618454169")) {
            return (EBookErrorViewModel_) localISurgeon.surgeon$dispatch("-618454169", new Object[]{this});
        }
        super.hide();
        return this;
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        ISurgeon localISurgeon = $surgeonFlag;
        // Like layout, this throws unless an ISurgeon supports the key, because no layout resource
        // backs the view.
        if (!InstrumentAPI.support(localISurgeon, "705758556")) {
            throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
        }
        return ((Integer) localISurgeon.surgeon$dispatch("705758556", new Object[]{this})).intValue();
    }

    @Override
    public EBookErrorViewModel_ reset() {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "-1670598776")) {
            return (EBookErrorViewModel_) localISurgeon.surgeon$dispatch("-1670598776", new Object[]{this});
        }
        // All five listener fields are nulled, matching their initial values, before the base
        // class resets its own state.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        onRefreshActionClickListener_OnClickListener = null;
        super.reset();
        return this;
    }


    @Override
    public boolean equals(Object o) {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "-1604755489")) {
            return ((Boolean) localISurgeon.surgeon$dispatch("-1604755489", new Object[]{this, o})).booleanValue();
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof EBookErrorViewModel_)) {
            return false;
        }
        // Base properties must match first. After that, each listener is compared only by whether
        // it is null, never by identity, so two models with different non-null listeners are
        // equal.
        if (!super.equals(o)) {
            return false;
        }
        EBookErrorViewModel_ that = (EBookErrorViewModel_) o;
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
        if ((onRefreshActionClickListener_OnClickListener == null) != (that.onRefreshActionClickListener_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "1015476630")) {
            return ((Integer) localISurgeon.surgeon$dispatch("1015476630", new Object[]{this})).intValue();
        }
        // Each step multiplies the running value by 31 and adds 1 if the listener is set, matching
        // the presence-only equals. For example, with a base hash of 2 and only the refresh
        // listener set, the result is 2·31^5 + 1 = 2·28629151 + 1 = 57258303. Larger values wrap
        // as in any int arithmetic.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onRefreshActionClickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        ISurgeon localISurgeon = $surgeonFlag;
        if (InstrumentAPI.support(localISurgeon, "-1391103698")) {
            return (String) localISurgeon.surgeon$dispatch("-1391103698", new Object[]{this});
        }
        // Only the refresh listener is printed here, and the base model's string is appended after
        // the closing brace.
        return "EBookErrorViewModel_{"
                + "onRefreshActionClickListener_OnClickListener=" + onRefreshActionClickListener_OnClickListener
                + "}"
                + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        ISurgeon localISurgeon = $surgeonFlag;
        // Without a supporting ISurgeon, the model asks for every span. With three columns, for
        // example, it returns 3, so the row takes the full width of the grid.
        return InstrumentAPI.support(localISurgeon, "-1085721717") ? ((Integer) localISurgeon.surgeon$dispatch("-1085721717", new Object[]{this, Integer.valueOf(totalSpanCount), Integer.valueOf(position), Integer.valueOf(itemCount)})).intValue() : totalSpanCount;
    }

    @Override
    public int getViewType() {
        ISurgeon localISurgeon = $surgeonFlag;
        // Without a supporting ISurgeon, the view type falls back to 0 instead of being taken from
        // a layout resource, which this model does not have.
        return InstrumentAPI.support(localISurgeon, "1009533322") ? ((Integer) localISurgeon.surgeon$dispatch("1009533322", new Object[]{this})).intValue() : 0;
    }
}
