/*
 * Describes one carousel row for the Epoxy list framework. The row's view, a
 * CarouselPageAutoFlingSnap, is built in code rather than inflated from a layout. Callers
 * configure it through chained setters. Each setter calls onMutation, and the mutually exclusive
 * options record in a BitSet which one was chosen; models() is required. A controller calls addTo,
 * which fails if no models were given. buildView then creates the view, and bind pushes the
 * recorded values into it: either fully, or, given a previous model of this class, only the values
 * that differ. Unbinding notifies a listener before clearing the view.
 */
package com.mivano.databox.home.views;

import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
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

import java.util.BitSet;
import java.util.List;

/**
 * Holds the carousel settings and four optional listeners. equals and hashCode treat listeners
 * only by whether each is present, so replacing one non-null listener with another leaves two
 * models equal.
 */
public class CarouselPageAutoFlingSnapModel_
        extends EpoxyModel<CarouselPageAutoFlingSnap>
        implements GeneratedModel<CarouselPageAutoFlingSnap>, CarouselPageAutoFlingSnapModelBuilder {
    // Hot-patch hook: when a patch is installed, calls are dispatched to it instead.
    private static transient ISurgeon $surgeonFlag;
    public OnModelBoundListener<CarouselPageAutoFlingSnapModel_, CarouselPageAutoFlingSnap> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<CarouselPageAutoFlingSnapModel_, CarouselPageAutoFlingSnap> onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<CarouselPageAutoFlingSnapModel_, CarouselPageAutoFlingSnap> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<CarouselPageAutoFlingSnapModel_, CarouselPageAutoFlingSnap> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Bit 1 is numViewsToShowOnScreen, 2 initialPrefetchItemCount, 3 paddingRes, 4 paddingDp, 5
     * padding, and 6 models. Bits 1–2 and bits 3–5 form groups: a setter sets its own bit and
     * clears the others, so at most one bit per group is on. bind reads these bits, not the field
     * values, to choose which view setter to call.
     */
    public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(7);
    /**
     * No bit tracks this flag because it has no competing option; full bind applies it every time.
     */
    public boolean hasFixedSize_Boolean = false;
    /**
     * 0.0f is both the unset value and what bind passes when neither item-count option was chosen.
     */
    public float numViewsToShowOnScreen_Float = 0.0f;
    public int initialPrefetchItemCount_Int = 0;
    public @DimenRes int paddingRes_Int = 0;
    /**
     * -1 is the unset value. bind passes it to setPaddingDp when no padding option was chosen, and
     * paddingRes and padding restore it when they take over.
     */
    public @Dimension(unit = Dimension.DP) int paddingDp_Int = -1;
    public @Nullable
    Carousel.Padding padding_Padding = null;
    /**
     * Declared non-null, but it stays null until models() is called, and reset() returns it to
     * null; addTo rejects a model in that state.
     */
    public @NonNull
    List<? extends EpoxyModel<?>> models_List;

    @Override
    public void addTo(EpoxyController controller) {
        if (InstrumentAPI.support($surgeonFlag, "-144661251")) {
            $surgeonFlag.surgeon$dispatch("-144661251", new Object[]{this, controller});
            return;
        }
        // The base add and the debug validation run before the models check, so a model lacking
        // models() throws only after both have executed. For example,
        // model.id(1).addTo(controller) with no models() call ends in "A value is required for
        // setModels".
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes_epoxyGeneratedModel.get(6)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public CarouselPageAutoFlingSnap buildView(ViewGroup parent) {
        if (InstrumentAPI.support($surgeonFlag, "-711802182")) {
            return (CarouselPageAutoFlingSnap) $surgeonFlag.surgeon$dispatch("-711802182", new Object[]{this, parent});
        }
        // The view is created from the parent's context and needs no layout resource. Its width
        // matches the parent and its height wraps content, inside margin-capable layout params.
        CarouselPageAutoFlingSnap v = new CarouselPageAutoFlingSnap(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final CarouselPageAutoFlingSnap object, final int position) {
        if (InstrumentAPI.support($surgeonFlag, "233945117")) {
            $surgeonFlag.surgeon$dispatch("233945117", new Object[]{this, holder, object, Integer.valueOf(position)});
            return;
        }
        // Compares the model's current state with the state captured when it was added, reporting
        // the position if the model was changed in between.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(CarouselPageAutoFlingSnap object) {
        if (InstrumentAPI.support($surgeonFlag, "-987714479")) {
            $surgeonFlag.surgeon$dispatch("-987714479", new Object[]{this, object});
            return;
        }
        // Full bind, used when there is no usable previous model. The base bind runs first, then
        // each setting is pushed to the view.
        super.bind(object);
        // The first of bits 3, 4 and 5 that is on picks the padding setter. If none is on,
        // setPaddingDp(-1) is still called, so padding left on a recycled view is replaced by the
        // default.
        if (assignedAttributes_epoxyGeneratedModel.get(3)) {
            object.setPaddingRes(paddingRes_Int);
        } else if (assignedAttributes_epoxyGeneratedModel.get(4)) {
            object.setPaddingDp(paddingDp_Int);
        } else if (assignedAttributes_epoxyGeneratedModel.get(5)) {
            object.setPadding(padding_Padding);
        } else {
            object.setPaddingDp(paddingDp_Int);
        }
        // Applied unconditionally, since this flag has no assigned-bit.
        object.setHasFixedSize(hasFixedSize_Boolean);
        // Bit 1 applies the on-screen count and bit 2 the prefetch count. Otherwise
        // setNumViewsToShowOnScreen receives the unset 0.0f.
        if (assignedAttributes_epoxyGeneratedModel.get(1)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        } else if (assignedAttributes_epoxyGeneratedModel.get(2)) {
            object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
        } else {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        }
        // Passed as-is. addTo requires that models() was called beforehand.
        object.setModels(models_List);
    }

    @Override
    public void bind(CarouselPageAutoFlingSnap object, EpoxyModel previousModel) {
        if (InstrumentAPI.support($surgeonFlag, "233607501")) {
            $surgeonFlag.surgeon$dispatch("233607501", new Object[]{this, object, previousModel});
            return;
        }
        // A previous model of another class gives nothing to diff against, so the full bind runs
        // instead.
        if (!(previousModel instanceof CarouselPageAutoFlingSnapModel_)) {
            bind(object);
            return;
        }
        CarouselPageAutoFlingSnapModel_ that = (CarouselPageAutoFlingSnapModel_) previousModel;
        // The base bind still runs here; only this class's own settings are diffed below.
        super.bind(object);
        // Each option is pushed only when it changed. Example: the previous model used paddingRes,
        // and this one calls paddingDp(8). Bit 4 is on, and that.paddingDp_Int is -1 because
        // paddingRes reset it, so 8 != -1 and setPaddingDp(8) runs.
        if (assignedAttributes_epoxyGeneratedModel.get(3)) {
            if (paddingRes_Int != that.paddingRes_Int) {
                object.setPaddingRes(paddingRes_Int);
            }
        } else if (assignedAttributes_epoxyGeneratedModel.get(4)) {
            if (paddingDp_Int != that.paddingDp_Int) {
                object.setPaddingDp(paddingDp_Int);
            }
        } else if (assignedAttributes_epoxyGeneratedModel.get(5)) {
            // When the previous model also used a padding object, a null-safe equals decides
            // whether to push it. When the previous model used another padding option, this
            // object, even null, is applied unconditionally.
            if (that.assignedAttributes_epoxyGeneratedModel.get(5)) {
                if ((padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null)) {
                    object.setPadding(padding_Padding);
                }
            } else {
                object.setPadding(padding_Padding);
            }
        } else if (that.assignedAttributes_epoxyGeneratedModel.get(3) ||
                that.assignedAttributes_epoxyGeneratedModel.get(4) ||
                that.assignedAttributes_epoxyGeneratedModel.get(5)) {
            object.setPaddingDp(paddingDp_Int);
        }
        if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
            object.setHasFixedSize(hasFixedSize_Boolean);
        }
        if (assignedAttributes_epoxyGeneratedModel.get(1)) {
            // Float.compare is used rather than ==, so NaN counts as unchanged and 0.0f and -0.0f
            // count as different.
            if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
                object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
            }
        } else if (assignedAttributes_epoxyGeneratedModel.get(2)) {
            if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
                object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
            }
        } else if (that.assignedAttributes_epoxyGeneratedModel.get(1) ||
                that.assignedAttributes_epoxyGeneratedModel.get(2)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        }
        // The lists are compared with List.equals, element by element, so a new list holding equal
        // models skips setModels.
        if ((models_List != null ? !models_List.equals(that.models_List) : that.models_List != null)) {
            object.setModels(models_List);
        }
    }

    @Override
    public void handlePostBind(final CarouselPageAutoFlingSnap object, int position) {
        if (InstrumentAPI.support($surgeonFlag, "-1019811446")) {
            $surgeonFlag.surgeon$dispatch("-1019811446", new Object[]{this, object, Integer.valueOf(position)});
            return;
        }
        // The listener sees the view after every bind step has finished.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        // Runs after the listener, so changes the listener makes to this model are also covered by
        // the check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public CarouselPageAutoFlingSnapModel_ onBind(
            OnModelBoundListener<CarouselPageAutoFlingSnapModel_, CarouselPageAutoFlingSnap> listener) {
        if (InstrumentAPI.support($surgeonFlag, "53529956")) {
            return (CarouselPageAutoFlingSnapModel_) $surgeonFlag.surgeon$dispatch("53529956", new Object[]{this, listener});
        }
        // onMutation runs before the listener is stored. Storing a listener affects equals and
        // hashCode only when it switches between null and non-null.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(CarouselPageAutoFlingSnap object) {
        if (InstrumentAPI.support($surgeonFlag, "-746635542")) {
            $surgeonFlag.surgeon$dispatch("-746635542", new Object[]{this, object});
            return;
        }
        super.unbind(object);
        // The listener runs before object.clear(), so it can still read the view as it was bound.
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        // Resets the view once this model no longer owns it.
        object.clear();
    }

    @Override
    public CarouselPageAutoFlingSnapModel_ onUnbind(OnModelUnboundListener<CarouselPageAutoFlingSnapModel_, CarouselPageAutoFlingSnap> listener) {
        if (InstrumentAPI.support($surgeonFlag, "975537302")) {
            return (CarouselPageAutoFlingSnapModel_) $surgeonFlag.surgeon$dispatch("975537302", new Object[]{this, listener});
        }
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CarouselPageAutoFlingSnap object) {
        if (InstrumentAPI.support($surgeonFlag, "-1225348071")) {
            $surgeonFlag.surgeon$dispatch("-1225348071", new Object[]{this, Integer.valueOf(visibilityState), object});
            return;
        }
        // The model's own listener is notified before the base class handles the change.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public CarouselPageAutoFlingSnapModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CarouselPageAutoFlingSnapModel_, CarouselPageAutoFlingSnap> listener) {
        if (InstrumentAPI.support($surgeonFlag, "678050385")) {
            return (CarouselPageAutoFlingSnapModel_) $surgeonFlag.surgeon$dispatch("678050385", new Object[]{this, listener});
        }
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CarouselPageAutoFlingSnap object) {
        if (InstrumentAPI.support($surgeonFlag, "1002051977")) {
            $surgeonFlag.surgeon$dispatch("1002051977", new Object[]{this, Float.valueOf(percentVisibleHeight), Float.valueOf(percentVisibleWidth), Integer.valueOf(visibleHeight), Integer.valueOf(visibleWidth), object});
            return;
        }
        // The listener receives the same percentages and pixel sizes, then the base class handles
        // them.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public CarouselPageAutoFlingSnapModel_ onVisibilityChanged(OnModelVisibilityChangedListener<CarouselPageAutoFlingSnapModel_, CarouselPageAutoFlingSnap> listener) {
        if (InstrumentAPI.support($surgeonFlag, "-1802419271")) {
            return (CarouselPageAutoFlingSnapModel_) $surgeonFlag.surgeon$dispatch("-1802419271", new Object[]{this, listener});
        }
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public CarouselPageAutoFlingSnapModel_ hasFixedSize(boolean hasFixedSize) {
        if (InstrumentAPI.support($surgeonFlag, "266703677")) {
            return (CarouselPageAutoFlingSnapModel_) $surgeonFlag.surgeon$dispatch("266703677", new Object[]{this, Boolean.valueOf(hasFixedSize)});
        }
        // Sets no assigned-bit; its value is compared directly in the partial bind.
        onMutation();
        this.hasFixedSize_Boolean = hasFixedSize;
        return this;
    }

    public boolean hasFixedSize() {
        if (InstrumentAPI.support($surgeonFlag, "-682686553")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("-682686553", new Object[]{this})).booleanValue();
        }
        return hasFixedSize_Boolean;
    }

    @Override
    public CarouselPageAutoFlingSnapModel_ numViewsToShowOnScreen(float numViewsToShowOnScreen) {
        if (InstrumentAPI.support($surgeonFlag, "-1214040231")) {
            return (CarouselPageAutoFlingSnapModel_) $surgeonFlag.surgeon$dispatch("-1214040231", new Object[]{this, Float.valueOf(numViewsToShowOnScreen)});
        }
        // Choosing the on-screen count clears bit 2 and zeroes the prefetch count, so equals and
        // hashCode no longer see the dropped option. Example:
        // initialPrefetchItemCount(3).numViewsToShowOnScreen(2.5f) leaves bit 1 on and prefetch at
        // 0, so bind calls only setNumViewsToShowOnScreen(2.5f).
        assignedAttributes_epoxyGeneratedModel.set(1);
        assignedAttributes_epoxyGeneratedModel.clear(2);
        initialPrefetchItemCount_Int = 0;
        onMutation();
        this.numViewsToShowOnScreen_Float = numViewsToShowOnScreen;
        return this;
    }

    public float numViewsToShowOnScreenFloat() {
        if (InstrumentAPI.support($surgeonFlag, "2106533739")) {
            return ((Float) $surgeonFlag.surgeon$dispatch("2106533739", new Object[]{this})).floatValue();
        }
        return numViewsToShowOnScreen_Float;
    }

    @Override
    public CarouselPageAutoFlingSnapModel_ initialPrefetchItemCount(int initialPrefetchItemCount) {
        if (InstrumentAPI.support($surgeonFlag, "-1683285902")) {
            return (CarouselPageAutoFlingSnapModel_) $surgeonFlag.surgeon$dispatch("-1683285902", new Object[]{this, Integer.valueOf(initialPrefetchItemCount)});
        }
        // Mirror of numViewsToShowOnScreen: bit 1 is cleared and the on-screen count returns to
        // 0.0f.
        assignedAttributes_epoxyGeneratedModel.set(2);
        assignedAttributes_epoxyGeneratedModel.clear(1);
        numViewsToShowOnScreen_Float = 0.0f;
        onMutation();
        this.initialPrefetchItemCount_Int = initialPrefetchItemCount;
        return this;
    }

    public int initialPrefetchItemCountInt() {
        if (InstrumentAPI.support($surgeonFlag, "775353809")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("775353809", new Object[]{this})).intValue();
        }
        return initialPrefetchItemCount_Int;
    }

    @Override
    public CarouselPageAutoFlingSnapModel_ paddingRes(@DimenRes int paddingRes) {
        if (InstrumentAPI.support($surgeonFlag, "1459590624")) {
            return (CarouselPageAutoFlingSnapModel_) $surgeonFlag.surgeon$dispatch("1459590624", new Object[]{this, Integer.valueOf(paddingRes)});
        }
        // Takes bit 3 and returns both other padding options to their unset values (-1 dp and
        // null), keeping exactly one padding choice active.
        assignedAttributes_epoxyGeneratedModel.set(3);
        assignedAttributes_epoxyGeneratedModel.clear(4);
        paddingDp_Int = -1;
        assignedAttributes_epoxyGeneratedModel.clear(5);
        padding_Padding = null;
        onMutation();
        this.paddingRes_Int = paddingRes;
        return this;
    }

    public @DimenRes
    int paddingResInt() {
        if (InstrumentAPI.support($surgeonFlag, "-1926742081")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("-1926742081", new Object[]{this})).intValue();
        }
        return paddingRes_Int;
    }

    @Override
    public CarouselPageAutoFlingSnapModel_ paddingDp(@Dimension(unit = Dimension.DP) int paddingDp) {
        if (InstrumentAPI.support($surgeonFlag, "1074657344")) {
            return (CarouselPageAutoFlingSnapModel_) $surgeonFlag.surgeon$dispatch("1074657344", new Object[]{this, Integer.valueOf(paddingDp)});
        }
        // Takes bit 4 and resets paddingRes_Int to 0 and the padding object to null. Passing -1 is
        // stored like any other value, so bind then calls setPaddingDp(-1) through bit 4.
        assignedAttributes_epoxyGeneratedModel.set(4);
        assignedAttributes_epoxyGeneratedModel.clear(3);
        paddingRes_Int = 0;
        assignedAttributes_epoxyGeneratedModel.clear(5);
        padding_Padding = null;
        onMutation();
        this.paddingDp_Int = paddingDp;
        return this;
    }

    public @Dimension(unit = Dimension.DP)
    int paddingDpInt() {
        if (InstrumentAPI.support($surgeonFlag, "-72709601")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("-72709601", new Object[]{this})).intValue();
        }
        return paddingDp_Int;
    }

    @Override
    public CarouselPageAutoFlingSnapModel_ padding(@Nullable Carousel.Padding padding) {
        if (InstrumentAPI.support($surgeonFlag, "-876055034")) {
            return (CarouselPageAutoFlingSnapModel_) $surgeonFlag.surgeon$dispatch("-876055034", new Object[]{this, padding});
        }
        // Null is accepted and still sets bit 5, so bind then calls setPadding(null) instead of
        // the dp default.
        assignedAttributes_epoxyGeneratedModel.set(5);
        assignedAttributes_epoxyGeneratedModel.clear(3);
        paddingRes_Int = 0;
        assignedAttributes_epoxyGeneratedModel.clear(4);
        paddingDp_Int = -1;
        onMutation();
        this.padding_Padding = padding;
        return this;
    }

    public @Nullable
    Carousel.Padding paddingPadding() {
        if (InstrumentAPI.support($surgeonFlag, "-1917579901")) {
            return (Carousel.Padding) $surgeonFlag.surgeon$dispatch("-1917579901", new Object[]{this});
        }
        return padding_Padding;
    }

    @Override
    public CarouselPageAutoFlingSnapModel_ models(@NonNull List<? extends EpoxyModel<?>> models) {
        if (InstrumentAPI.support($surgeonFlag, "-469692847")) {
            return (CarouselPageAutoFlingSnapModel_) $surgeonFlag.surgeon$dispatch("-469692847", new Object[]{this, models});
        }
        // Null is rejected at once; an empty list is accepted and satisfies the addTo check.
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        // Bit 6 is the flag addTo checks.
        assignedAttributes_epoxyGeneratedModel.set(6);
        onMutation();
        this.models_List = models;
        return this;
    }

    public @NonNull
    List<? extends EpoxyModel<?>> models() {
        if (InstrumentAPI.support($surgeonFlag, "-1840439789")) {
            return (List) $surgeonFlag.surgeon$dispatch("-1840439789", new Object[]{this});
        }
        return models_List;
    }

    @Override
    public CarouselPageAutoFlingSnapModel_ id(long id) {
        if (InstrumentAPI.support($surgeonFlag, "200876269")) {
            return (CarouselPageAutoFlingSnapModel_) $surgeonFlag.surgeon$dispatch("200876269", new Object[]{this, Long.valueOf(id)});
        }
        // Every id overload lets the base class compute the id and returns this same instance,
        // typed as this class, so chained calls keep access to the carousel setters.
        super.id(id);
        return this;
    }

    @Override
    public CarouselPageAutoFlingSnapModel_ id(@Nullable Number... ids) {
        if (InstrumentAPI.support($surgeonFlag, "-1865438256")) {
            return (CarouselPageAutoFlingSnapModel_) $surgeonFlag.surgeon$dispatch("-1865438256", new Object[]{this, ids});
        }
        super.id(ids);
        return this;
    }

    @Override
    public CarouselPageAutoFlingSnapModel_ id(long key1, long key2) {
        if (InstrumentAPI.support($surgeonFlag, "1623446863")) {
            return (CarouselPageAutoFlingSnapModel_) $surgeonFlag.surgeon$dispatch("1623446863", new Object[]{this, Long.valueOf(key1), Long.valueOf(key2)});
        }
        super.id(key1, key2);
        return this;
    }

    @Override
    public CarouselPageAutoFlingSnapModel_ id(@Nullable CharSequence key) {
        if (InstrumentAPI.support($surgeonFlag, "-152373965")) {
            return (CarouselPageAutoFlingSnapModel_) $surgeonFlag.surgeon$dispatch("-152373965", new Object[]{this, key});
        }
        super.id(key);
        return this;
    }

    @Override
    public CarouselPageAutoFlingSnapModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        if (InstrumentAPI.support($surgeonFlag, "1352604734")) {
            return (CarouselPageAutoFlingSnapModel_) $surgeonFlag.surgeon$dispatch("1352604734", new Object[]{this, key, otherKeys});
        }
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public CarouselPageAutoFlingSnapModel_ id(@Nullable CharSequence key, long id) {
        if (InstrumentAPI.support($surgeonFlag, "-737375799")) {
            return (CarouselPageAutoFlingSnapModel_) $surgeonFlag.surgeon$dispatch("-737375799", new Object[]{this, key, Long.valueOf(id)});
        }
        super.id(key, id);
        return this;
    }

    @Override
    public CarouselPageAutoFlingSnapModel_ layout(@LayoutRes int layoutRes) {
        // Unlike the other methods, this throws unless the hook handles the call, because the view
        // comes from buildView and no layout resource applies.
        if (!InstrumentAPI.support($surgeonFlag, "-821278661")) {
            throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
        }
        return (CarouselPageAutoFlingSnapModel_) $surgeonFlag.surgeon$dispatch("-821278661", new Object[]{this, Integer.valueOf(layoutRes)});
    }

    @Override
    public CarouselPageAutoFlingSnapModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        if (InstrumentAPI.support($surgeonFlag, "-2071125979")) {
            return (CarouselPageAutoFlingSnapModel_) $surgeonFlag.surgeon$dispatch("-2071125979", new Object[]{this, callback});
        }
        // The callback is stored by the base class; getSpanSize below is overridden here and
        // returns the full span count.
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public CarouselPageAutoFlingSnapModel_ show() {
        if (InstrumentAPI.support($surgeonFlag, "1631326765")) {
            return (CarouselPageAutoFlingSnapModel_) $surgeonFlag.surgeon$dispatch("1631326765", new Object[]{this});
        }
        // show and hide defer to the base class and return this instance for chaining.
        super.show();
        return this;
    }

    @Override
    public CarouselPageAutoFlingSnapModel_ show(boolean show) {
        if (InstrumentAPI.support($surgeonFlag, "1878444063")) {
            return (CarouselPageAutoFlingSnapModel_) $surgeonFlag.surgeon$dispatch("1878444063", new Object[]{this, Boolean.valueOf(show)});
        }
        super.show(show);
        return this;
    }

    @Override
    public CarouselPageAutoFlingSnapModel_ hide() {
        if (InstrumentAPI.support($surgeonFlag, "2029966792")) {
            return (CarouselPageAutoFlingSnapModel_) $surgeonFlag.surgeon$dispatch("2029966792", new Object[]{this});
        }
        super.hide();
        return this;
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // Same inverted pattern as layout: without the hook there is no default layout to report.
        if (!InstrumentAPI.support($surgeonFlag, "1361881052")) {
            throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
        }
        return ((Integer) $surgeonFlag.surgeon$dispatch("1361881052", new Object[]{this})).intValue();
    }

    @Override
    public CarouselPageAutoFlingSnapModel_ reset() {
        if (InstrumentAPI.support($surgeonFlag, "-1261755031")) {
            return (CarouselPageAutoFlingSnapModel_) $surgeonFlag.surgeon$dispatch("-1261755031", new Object[]{this});
        }
        // Every field returns to its declared default. models_List goes back to null and all bits
        // are cleared, so models() must be called again before addTo.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        hasFixedSize_Boolean = false;
        this.numViewsToShowOnScreen_Float = 0.0f;
        initialPrefetchItemCount_Int = 0;
        paddingRes_Int = 0;
        paddingDp_Int = -1;
        padding_Padding = null;
        models_List = null;
        // The base reset runs after this class's fields are cleared.
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (InstrumentAPI.support($surgeonFlag, "-320175521")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("-320175521", new Object[]{this, o})).booleanValue();
        }
        // Checks identity, then type, then base-class equality, before comparing fields.
        if (o == this) return true;
        if (!(o instanceof CarouselPageAutoFlingSnapModel_)) return false;
        if (!super.equals(o)) return false;
        CarouselPageAutoFlingSnapModel_ that = (CarouselPageAutoFlingSnapModel_) o;
        // Listeners count only by presence, matching hashCode, which adds 1 or 0 for each.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) return false;
        // Float.compare keeps equals consistent with the partial bind's check for this field.
        if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) return false;
        if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) return false;
        if (paddingRes_Int != that.paddingRes_Int) return false;
        if (paddingDp_Int != that.paddingDp_Int) return false;
        // The padding object and the list use null-safe equals, so two nulls are equal.
        if ((padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null))
            return false;
        if ((models_List != null ? !models_List.equals(that.models_List) : that.models_List != null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        if (InstrumentAPI.support($surgeonFlag, "-1330834410")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("-1330834410", new Object[]{this})).intValue();
        }
        // Builds the hash from the same fields as equals, multiplying by 31 at each step.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (hasFixedSize_Boolean ? 1 : 0);
        // In Java, -0.0f != +0.0f is false, so both zeros hash to 0 while other values use their
        // bit pattern. equals still tells the zeros apart, which only means they share a hash.
        result = 31 * result + (numViewsToShowOnScreen_Float != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen_Float) : 0);
        result = 31 * result + initialPrefetchItemCount_Int;
        result = 31 * result + paddingRes_Int;
        result = 31 * result + paddingDp_Int;
        result = 31 * result + (padding_Padding != null ? padding_Padding.hashCode() : 0);
        result = 31 * result + (models_List != null ? models_List.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        if (InstrumentAPI.support($surgeonFlag, "-223830354")) {
            return (String) $surgeonFlag.surgeon$dispatch("-223830354", new Object[]{this});
        }
        // Lists the value fields but not the listeners, followed by the base class's text.
        return "CarouselPageAutoFlingSnapModel_{"
                + "hasFixedSize_Boolean=" + hasFixedSize_Boolean
                + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float
                + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int
                + ", paddingRes_Int=" + paddingRes_Int
                + ", paddingDp_Int=" + paddingDp_Int
                + ", padding_Padding=" + padding_Padding
                + ", models_List=" + models_List
                + "}" + super.toString();
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        if (InstrumentAPI.support($surgeonFlag, "99317259")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("99317259", new Object[]{this, Integer.valueOf(spanCount), Integer.valueOf(position), Integer.valueOf(itemCount)})).intValue();
        }
        // Returns the full span count, so in a grid the carousel always fills a whole row;
        // position and itemCount do not change the result.
        return spanCount;
    }

    @Override
    public int getViewType() {
        if (InstrumentAPI.support($surgeonFlag, "-1644884214")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("-1644884214", new Object[]{this})).intValue();
        }
        // A fixed 0 is returned rather than a type derived from a layout, because getDefaultLayout
        // cannot supply one.
        return 0;
    }

    @Override
    public boolean shouldSaveViewState() {
        if (InstrumentAPI.support($surgeonFlag, "-38547788")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("-38547788", new Object[]{this})).booleanValue();
        }
        // true asks Epoxy to save the view's state when it is unbound and restore it on a later
        // bind.
        return true;
    }
}
