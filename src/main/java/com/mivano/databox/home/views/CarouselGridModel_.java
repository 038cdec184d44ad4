/*
 * Describes one CarouselGrid row for an Epoxy controller. Chained setters record carousel settings
 * and a required list of child models, and the bind methods apply them to a CarouselGrid that is
 * created in code. A BitSet records which of the mutually exclusive options was chosen: bits 1–2
 * choose between view count and prefetch count, bits 3–5 choose one of three padding forms, and
 * bit 6 marks that models were set. Callers chain setters and then call addTo; the RecyclerView
 * then runs buildView, handlePreBind, bind, handlePostBind, the visibility callbacks and unbind.
 * Each method except the constructor first offers the call to the static surgeon hook and runs its
 * own body only when the hook does not support that method id.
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

public class CarouselGridModel_ extends EpoxyModel<CarouselGrid>
        implements GeneratedModel<CarouselGrid>, CarouselGridModelBuilder {

    // Hot-patch hook; when it supports a method id, the call is dispatched to it instead.
    private static transient ISurgeon $surgeonFlag;
    /**
     * These four listeners are set by onBind, onUnbind, onVisibilityStateChanged and
     * onVisibilityChanged, and reset clears them. equals and hashCode only check whether each one
     * is null, so swapping one non-null listener for another does not count as a change.
     */
    public OnModelBoundListener<CarouselGridModel_, CarouselGrid> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<CarouselGridModel_, CarouselGrid> onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<CarouselGridModel_, CarouselGrid> onModelVisibilityChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<CarouselGridModel_, CarouselGrid> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Records which attributes were set explicitly: 1 numViewsToShowOnScreen, 2
     * initialPrefetchItemCount, 3 paddingRes, 4 paddingDp, 5 padding, 6 models. The bind methods
     * read these bits to choose which setter to call, and addTo reads bit 6.
     */
    public final BitSet assignedAttributes_epoxyGeneratedModel;
    public boolean hasFixedSize_Boolean;
    /**
     * Exclusive with initialPrefetchItemCount_Int: setting either one clears the other's bit and
     * zeroes its value.
     */
    public float numViewsToShowOnScreen_Float;
    public int initialPrefetchItemCount_Int;
    /**
     * Belongs to a padding group with paddingDp_Int and padding_Padding. Only one of the three can
     * be active, and each padding setter resets the other two to their defaults.
     */
    @DimenRes
    public int paddingRes_Int;
    @Dimension(unit = 0)
    public int paddingDp_Int;
    @Nullable
    public Carousel.Padding padding_Padding;
    /**
     * Left unset by the constructor, so it stays null until models() is called, and reset sets it
     * back to null.
     */
    @NonNull
    public List<? extends EpoxyModel<?>> models_List;

    /**
     * Defaults match the values that reset restores. paddingDp_Int starts at -1, and bind passes
     * that value when no padding form was chosen.
     */
    public CarouselGridModel_() {
        this.assignedAttributes_epoxyGeneratedModel = new BitSet(7);
        this.hasFixedSize_Boolean = false;
        this.numViewsToShowOnScreen_Float = 0.0F;
        this.initialPrefetchItemCount_Int = 0;
        this.paddingRes_Int = 0;
        this.paddingDp_Int = -1;
        this.padding_Padding = null;
    }

    /**
     * Adds the model and then checks that it is complete. addWithDebugValidation lets Epoxy later
     * detect changes made after adding, which handlePreBind and handlePostBind check.
     */
    public void addTo(EpoxyController controller) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "319653675")) {
            surgeon.surgeon$dispatch("319653675", new Object[]{this, controller});
        } else {
            super.addTo(controller);
            this.addWithDebugValidation(controller);
            // This runs after the model has already been added, so a model built without models()
            // still fails the controller's build with IllegalStateException.
            if (!this.assignedAttributes_epoxyGeneratedModel.get(6)) {
                throw new IllegalStateException("A value is required for setModels");
            }
        }
    }

    /**
     * Builds the view in code, which is why layout and getDefaultLayout throw instead of returning
     * a layout resource.
     */
    public CarouselGrid buildView(ViewGroup parent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1130034464")) {
            return (CarouselGrid)surgeon.surgeon$dispatch("-1130034464", new Object[]{this, parent});
        } else {
            CarouselGrid carouselGrid = new CarouselGrid(parent.getContext());
            // Full width, and height taken from content.
            carouselGrid.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return carouselGrid;
        }
    }

    /**
     * Before each bind, checks that the model's state has not changed since addTo recorded it.
     * This catches setters called after the model was added.
     */
    public void handlePreBind(EpoxyViewHolder holder, CarouselGrid viewToBind, int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-924467591")) {
            surgeon.surgeon$dispatch("-924467591", new Object[]{this, holder, viewToBind, position});
        } else {
            this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
        }
    }

    /**
     * Full bind with no previous model. Each exclusive group applies only its chosen member, or
     * falls back to a default when none was chosen. hasFixedSize and models are always applied.
     */
    public void bind(CarouselGrid viewToBind) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1868503203")) {
            surgeon.surgeon$dispatch("1868503203", new Object[]{this, viewToBind});
        } else {
            super.bind(viewToBind);
            // Padding goes through one of three setters, checked in bit order 3, 4, 5. The setters
            // keep at most one of these bits set, so the order only decides the fallback. With no
            // bit set, setPaddingDp receives the default -1.
            if (this.assignedAttributes_epoxyGeneratedModel.get(3)) {
                viewToBind.setPaddingRes(this.paddingRes_Int);
            } else if (this.assignedAttributes_epoxyGeneratedModel.get(4)) {
                viewToBind.setPaddingDp(this.paddingDp_Int);
            } else if (this.assignedAttributes_epoxyGeneratedModel.get(5)) {
                viewToBind.setPadding(this.padding_Padding);
            } else {
                viewToBind.setPaddingDp(this.paddingDp_Int);
            }

            viewToBind.setHasFixedSize(this.hasFixedSize_Boolean);
            // When neither bit 1 nor bit 2 is set, numViewsToShowOnScreen is applied with its
            // current value, which after construction is 0.0F.
            if (this.assignedAttributes_epoxyGeneratedModel.get(1)) {
                viewToBind.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen_Float);
            } else if (this.assignedAttributes_epoxyGeneratedModel.get(2)) {
                viewToBind.setInitialPrefetchItemCount(this.initialPrefetchItemCount_Int);
            } else {
                viewToBind.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen_Float);
            }

            // Models are passed last, after padding, fixed size and view count have been set on
            // the view.
            viewToBind.setModels(this.models_List);
        }
    }

    /**
     * Partial rebind used when the view previously showed another model, so that only settings
     * whose value differs are pushed to the view.
     */
    public void bind(CarouselGrid viewToBind, EpoxyModel previousModel) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1143250491")) {
            surgeon.surgeon$dispatch("1143250491", new Object[]{this, viewToBind, previousModel});
        } else if (!(previousModel instanceof CarouselGridModel_)) {
            this.bind(viewToBind);
        } else {
            CarouselGridModel_ that = (CarouselGridModel_)previousModel;
            super.bind(viewToBind);
            if (this.assignedAttributes_epoxyGeneratedModel.get(3)) {
                if (this.paddingRes_Int != that.paddingRes_Int) {
                    viewToBind.setPaddingRes(this.paddingRes_Int);
                }
            } else if (this.assignedAttributes_epoxyGeneratedModel.get(4)) {
                if (this.paddingDp_Int != that.paddingDp_Int) {
                    viewToBind.setPaddingDp(this.paddingDp_Int);
                }
            } else if (this.assignedAttributes_epoxyGeneratedModel.get(5)) {
                // Compares Padding objects only when the previous model also used the object form.
                // Otherwise the view may have been set through paddingRes or paddingDp, so padding
                // is applied unconditionally.
                if (that.assignedAttributes_epoxyGeneratedModel.get(5)) {
                    if (this.padding_Padding != null) {
                        if (!this.padding_Padding.equals(that.padding_Padding)) {
                            viewToBind.setPadding(this.padding_Padding);
                        }
                    } else if (that.padding_Padding != null) {
                        viewToBind.setPadding(this.padding_Padding);
                    }
                } else {
                    viewToBind.setPadding(this.padding_Padding);
                }
            } else if (that.assignedAttributes_epoxyGeneratedModel.get(3) || that.assignedAttributes_epoxyGeneratedModel.get(4) || that.assignedAttributes_epoxyGeneratedModel.get(5)) {
                viewToBind.setPaddingDp(this.paddingDp_Int);
            }

            // Fixed size has no assigned bit, so it is compared directly against the previous
            // model's value.
            if (this.hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
                viewToBind.setHasFixedSize(this.hasFixedSize_Boolean);
            }

            // Float.compare is used so that NaN and signed zeros are compared exactly. For
            // example, 2.5F against a previous 2.5F makes no call, while 3.0F against 2.5F calls
            // the setter.
            if (this.assignedAttributes_epoxyGeneratedModel.get(1)) {
                if (Float.compare(that.numViewsToShowOnScreen_Float, this.numViewsToShowOnScreen_Float) != 0) {
                    viewToBind.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen_Float);
                }
            } else if (this.assignedAttributes_epoxyGeneratedModel.get(2)) {
                if (this.initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
                    viewToBind.setInitialPrefetchItemCount(this.initialPrefetchItemCount_Int);
                }
            } else if (that.assignedAttributes_epoxyGeneratedModel.get(1) || that.assignedAttributes_epoxyGeneratedModel.get(2)) {
                viewToBind.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen_Float);
            }

            // Lists are compared with equals, so a new list holding equal child models does not
            // trigger setModels.
            if (this.models_List != null) {
                if (!this.models_List.equals(that.models_List)) {
                    viewToBind.setModels(this.models_List);
                }
            } else if (that.models_List != null) {
                viewToBind.setModels(this.models_List);
            }

        }
    }

    /**
     * Runs after bind. It notifies the bound listener and then checks that neither bind nor the
     * listener changed the model.
     */
    public void handlePostBind(CarouselGrid object, int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1628640888")) {
            surgeon.surgeon$dispatch("-1628640888", new Object[]{this, object, position});
        } else {
            if (this.onModelBoundListener_epoxyGeneratedModel != null) {
                this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
            }

            this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        }
    }

    /**
     * Each listener setter calls onMutation before assigning, the same as the attribute setters,
     * so changing a listener on a model that was already added is treated as a change.
     */
    public CarouselGridModel_ onBind(OnModelBoundListener<CarouselGridModel_, CarouselGrid> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-251226422")) {
            return (CarouselGridModel_)surgeon.surgeon$dispatch("-251226422", new Object[]{this, listener});
        } else {
            this.onMutation();
            this.onModelBoundListener_epoxyGeneratedModel = listener;
            return this;
        }
    }

    /**
     * The base unbind runs first, then the listener, then clear. The listener therefore still sees
     * the view with its content before clear empties it.
     */
    public void unbind(CarouselGrid object) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2065188074")) {
            surgeon.surgeon$dispatch("2065188074", new Object[]{this, object});
        } else {
            super.unbind(object);
            if (this.onModelUnboundListener_epoxyGeneratedModel != null) {
                this.onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
            }

            object.clear();
        }
    }

    public CarouselGridModel_ onUnbind(OnModelUnboundListener<CarouselGridModel_, CarouselGrid> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "440204632")) {
            return (CarouselGridModel_)surgeon.surgeon$dispatch("440204632", new Object[]{this, listener});
        } else {
            this.onMutation();
            this.onModelUnboundListener_epoxyGeneratedModel = listener;
            return this;
        }
    }

    /**
     * The model's listener is notified before the base class handles the visibility state.
     */
    public void onVisibilityStateChanged(int visibilityState, CarouselGrid carouselGrid) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1282922249")) {
            surgeon.surgeon$dispatch("-1282922249", new Object[]{this, visibilityState, carouselGrid});
        } else {
            if (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
                this.onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, carouselGrid, visibilityState);
            }

            super.onVisibilityStateChanged(visibilityState, carouselGrid);
        }
    }

    public CarouselGridModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CarouselGridModel_, CarouselGrid> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1938204761")) {
            return (CarouselGridModel_)surgeon.surgeon$dispatch("1938204761", new Object[]{this, listener});
        } else {
            this.onMutation();
            this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
            return this;
        }
    }

    /**
     * Reports visible fractions and total size in pixels. The listener runs first, then the base
     * implementation.
     */
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, CarouselGrid carouselGrid) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-110077689")) {
            surgeon.surgeon$dispatch("-110077689", new Object[]{this, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, carouselGrid});
        } else {
            if (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
                this.onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, carouselGrid, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
            }

            super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, carouselGrid);
        }
    }

    public CarouselGridModel_ onVisibilityChanged(OnModelVisibilityChangedListener<CarouselGridModel_, CarouselGrid> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-38963343")) {
            return (CarouselGridModel_)surgeon.surgeon$dispatch("-38963343", new Object[]{this, listener});
        } else {
            this.onMutation();
            this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
            return this;
        }
    }

    /**
     * Fixed size has no assigned bit, so setting it never affects the exclusive groups.
     */
    public CarouselGridModel_ hasFixedSize(boolean hasFixedSize) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2123566161")) {
            return (CarouselGridModel_)surgeon.surgeon$dispatch("2123566161", new Object[]{this, hasFixedSize});
        } else {
            this.onMutation();
            this.hasFixedSize_Boolean = hasFixedSize;
            return this;
        }
    }

    public boolean hasFixedSize() {
        ISurgeon surgeon = $surgeonFlag;
        return InstrumentAPI.support(surgeon, "-459466183") ? (Boolean)surgeon.surgeon$dispatch("-459466183", new Object[]{this}) : this.hasFixedSize_Boolean;
    }

    /**
     * Choosing a view count drops any prefetch count. For example, calling
     * initialPrefetchItemCount(4) and then numViewsToShowOnScreen(2.5F) leaves bit 1 set, bit 2
     * clear and the prefetch value at 0.
     */
    public CarouselGridModel_ numViewsToShowOnScreen(float numViewsToShowOnScreen) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2132974645")) {
            return (CarouselGridModel_)surgeon.surgeon$dispatch("2132974645", new Object[]{this, numViewsToShowOnScreen});
        } else {
            // The assigned bits and the other member are updated before onMutation. Only the field
            // assignment itself follows onMutation.
            this.assignedAttributes_epoxyGeneratedModel.set(1);
            this.assignedAttributes_epoxyGeneratedModel.clear(2);
            this.initialPrefetchItemCount_Int = 0;
            this.onMutation();
            this.numViewsToShowOnScreen_Float = numViewsToShowOnScreen;
            return this;
        }
    }

    public float numViewsToShowOnScreenFloat() {
        ISurgeon surgeon = $surgeonFlag;
        return InstrumentAPI.support(surgeon, "1363893913") ? (Float)surgeon.surgeon$dispatch("1363893913", new Object[]{this}) : this.numViewsToShowOnScreen_Float;
    }

    /**
     * The mirror of numViewsToShowOnScreen: it sets bit 2, clears bit 1 and zeroes the view count.
     */
    public CarouselGridModel_ initialPrefetchItemCount(int initialPrefetchItemCount) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1346213380")) {
            return (CarouselGridModel_)surgeon.surgeon$dispatch("-1346213380", new Object[]{this, initialPrefetchItemCount});
        } else {
            this.assignedAttributes_epoxyGeneratedModel.set(2);
            this.assignedAttributes_epoxyGeneratedModel.clear(1);
            this.numViewsToShowOnScreen_Float = 0.0F;
            this.onMutation();
            this.initialPrefetchItemCount_Int = initialPrefetchItemCount;
            return this;
        }
    }

    public int initialPrefetchItemCountInt() {
        ISurgeon surgeon = $surgeonFlag;
        return InstrumentAPI.support(surgeon, "32713983") ? (Integer)surgeon.surgeon$dispatch("32713983", new Object[]{this}) : this.initialPrefetchItemCount_Int;
    }

    /**
     * Selects the dimension-resource padding form and resets the other two forms to their
     * defaults: paddingDp to -1 and padding to null.
     */
    public CarouselGridModel_ paddingRes(@DimenRes int paddingRes) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1096071502")) {
            return (CarouselGridModel_)surgeon.surgeon$dispatch("1096071502", new Object[]{this, paddingRes});
        } else {
            this.assignedAttributes_epoxyGeneratedModel.set(3);
            this.assignedAttributes_epoxyGeneratedModel.clear(4);
            this.paddingDp_Int = -1;
            this.assignedAttributes_epoxyGeneratedModel.clear(5);
            this.padding_Padding = null;
            this.onMutation();
            this.paddingRes_Int = paddingRes;
            return this;
        }
    }

    @DimenRes
    public int paddingResInt() {
        ISurgeon surgeon = $surgeonFlag;
        return InstrumentAPI.support(surgeon, "698122093") ? (Integer)surgeon.surgeon$dispatch("698122093", new Object[]{this}) : this.paddingRes_Int;
    }

    /**
     * Selects the dp padding form. For example, calling padding(p) and then paddingDp(8) clears
     * bit 5 and nulls p, so bind calls setPaddingDp(8).
     */
    public CarouselGridModel_ paddingDp(@Dimension(unit = 0) int paddingDp) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1582980234")) {
            return (CarouselGridModel_)surgeon.surgeon$dispatch("1582980234", new Object[]{this, paddingDp});
        } else {
            this.assignedAttributes_epoxyGeneratedModel.set(4);
            this.assignedAttributes_epoxyGeneratedModel.clear(3);
            this.paddingRes_Int = 0;
            this.assignedAttributes_epoxyGeneratedModel.clear(5);
            this.padding_Padding = null;
            this.onMutation();
            this.paddingDp_Int = paddingDp;
            return this;
        }
    }

    @Dimension(unit = 0)
    public int paddingDpInt() {
        ISurgeon surgeon = $surgeonFlag;
        return InstrumentAPI.support(surgeon, "150510769") ? (Integer)surgeon.surgeon$dispatch("150510769", new Object[]{this}) : this.paddingDp_Int;
    }

    /**
     * Selects the Padding object form, and null is accepted. bind then passes null to setPadding,
     * because bit 5 is still set.
     */
    public CarouselGridModel_ padding(@Nullable Carousel.Padding padding) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "452902148")) {
            return (CarouselGridModel_)surgeon.surgeon$dispatch("452902148", new Object[]{this, padding});
        } else {
            this.assignedAttributes_epoxyGeneratedModel.set(5);
            this.assignedAttributes_epoxyGeneratedModel.clear(3);
            this.paddingRes_Int = 0;
            this.assignedAttributes_epoxyGeneratedModel.clear(4);
            this.paddingDp_Int = -1;
            this.onMutation();
            this.padding_Padding = padding;
            return this;
        }
    }

    @Nullable
    public Carousel.Padding paddingPadding() {
        ISurgeon surgeon = $surgeonFlag;
        return InstrumentAPI.support(surgeon, "-1902657771") ? (Carousel.Padding)surgeon.surgeon$dispatch("-1902657771", new Object[]{this}) : this.padding_Padding;
    }

    /**
     * This is the only required attribute. A null list is rejected here, while never calling this
     * method is only caught in addTo.
     */
    public CarouselGridModel_ models(@NonNull List<? extends EpoxyModel<?>> models) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1104303655")) {
            return (CarouselGridModel_)surgeon.surgeon$dispatch("-1104303655", new Object[]{this, models});
        } else if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        } else {
            this.assignedAttributes_epoxyGeneratedModel.set(6);
            this.onMutation();
            this.models_List = models;
            return this;
        }
    }

    /**
     * Returns null after construction or reset if models() has not been called, despite the
     * NonNull annotation on the field.
     */
    @NonNull
    public List<? extends EpoxyModel<?>> models() {
        ISurgeon surgeon = $surgeonFlag;
        return InstrumentAPI.support(surgeon, "412471233") ? (List)surgeon.surgeon$dispatch("412471233", new Object[]{this}) : this.models_List;
    }

    /**
     * The id overloads delegate to the base class and return this, so chaining keeps this type.
     */
    public CarouselGridModel_ id(long id) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-838766815")) {
            return (CarouselGridModel_)surgeon.surgeon$dispatch("-838766815", new Object[]{this, id});
        } else {
            super.id(id);
            return this;
        }
    }

    public CarouselGridModel_ id(@Nullable Number... ids) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1193816354")) {
            return (CarouselGridModel_)surgeon.surgeon$dispatch("-1193816354", new Object[]{this, ids});
        } else {
            super.id(ids);
            return this;
        }
    }

    public CarouselGridModel_ id(long key1, long key2) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1039839845")) {
            return (CarouselGridModel_)surgeon.surgeon$dispatch("-1039839845", new Object[]{this, key1, key2});
        } else {
            super.id(key1, key2);
            return this;
        }
    }

    public CarouselGridModel_ id(@Nullable CharSequence key) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-3853129")) {
            return (CarouselGridModel_)surgeon.surgeon$dispatch("-3853129", new Object[]{this, key});
        } else {
            super.id(key);
            return this;
        }
    }

    public CarouselGridModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1563084752")) {
            return (CarouselGridModel_)surgeon.surgeon$dispatch("-1563084752", new Object[]{this, key1, otherKeys});
        } else {
            super.id(key1, otherKeys);
            return this;
        }
    }

    public CarouselGridModel_ id(@Nullable CharSequence key, long secondaryKey) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-927319355")) {
            return (CarouselGridModel_)surgeon.surgeon$dispatch("-927319355", new Object[]{this, key, secondaryKey});
        } else {
            super.id(key, secondaryKey);
            return this;
        }
    }

    /**
     * Always throws unless the hook handles the call, because buildView creates the view in code.
     */
    public CarouselGridModel_ layout(@LayoutRes int layoutRes) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1339697171")) {
            return (CarouselGridModel_)surgeon.surgeon$dispatch("1339697171", new Object[]{this, layoutRes});
        } else {
            throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
        }
    }

    /**
     * Delegates to the base class, so a callback set here can override the span size that
     * getSpanSize would otherwise give.
     */
    public CarouselGridModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2013780869")) {
            return (CarouselGridModel_)surgeon.surgeon$dispatch("2013780869", new Object[]{this, spanSizeOverride});
        } else {
            super.spanSizeOverride(spanSizeOverride);
            return this;
        }
    }

    /**
     * show, show(boolean) and hide change the base class's visibility flag and return this for
     * chaining.
     */
    public CarouselGridModel_ show() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-69894147")) {
            return (CarouselGridModel_)surgeon.surgeon$dispatch("-69894147", new Object[]{this});
        } else {
            super.show();
            return this;
        }
    }

    public CarouselGridModel_ show(boolean show) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-261406161")) {
            return (CarouselGridModel_)surgeon.surgeon$dispatch("-261406161", new Object[]{this, show});
        } else {
            super.show(show);
            return this;
        }
    }

    public CarouselGridModel_ hide() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "502660226")) {
            return (CarouselGridModel_)surgeon.surgeon$dispatch("502660226", new Object[]{this});
        } else {
            super.hide();
            return this;
        }
    }

    /**
     * Throws unless the hook handles the call. A view type is supplied by getViewType instead of a
     * layout id.
     */
    @LayoutRes
    public int getDefaultLayout() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "220930414")) {
            return (Integer)surgeon.surgeon$dispatch("220930414", new Object[]{this});
        } else {
            throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
        }
    }

    /**
     * Restores every field to its constructor default and clears all assigned bits. After a reset,
     * addTo throws again until models() is called.
     */
    public CarouselGridModel_ reset() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-451472219")) {
            return (CarouselGridModel_)surgeon.surgeon$dispatch("-451472219", new Object[]{this});
        } else {
            this.onModelBoundListener_epoxyGeneratedModel = null;
            this.onModelUnboundListener_epoxyGeneratedModel = null;
            this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
            this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
            this.assignedAttributes_epoxyGeneratedModel.clear();
            this.hasFixedSize_Boolean = false;
            this.numViewsToShowOnScreen_Float = 0.0F;
            this.initialPrefetchItemCount_Int = 0;
            this.paddingRes_Int = 0;
            this.paddingDp_Int = -1;
            this.padding_Padding = null;
            this.models_List = null;
            // The base reset runs last, after this class's fields are cleared.
            super.reset();
            return this;
        }
    }

    /**
     * Used by Epoxy diffing. Two models are equal when the base state, listener presence and every
     * setting match, with models compared by List.equals.
     */
    public boolean equals(Object o) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1301853711")) {
            return (Boolean)surgeon.surgeon$dispatch("-1301853711", new Object[]{this, o});
        } else if (o == this) {
            return true;
        } else if (o instanceof CarouselGridModel_) {
            if (!super.equals(o)) {
                return false;
            } else {
                CarouselGridModel_ that = (CarouselGridModel_)o;
                if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
                    return false;
                } else if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
                    return false;
                } else if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
                    return false;
                } else if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
                    return false;
                } else if (this.hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
                    return false;
                } else if (Float.compare(that.numViewsToShowOnScreen_Float, this.numViewsToShowOnScreen_Float) != 0) {
                    return false;
                } else if (this.initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
                    return false;
                } else if (this.paddingRes_Int != that.paddingRes_Int) {
                    return false;
                } else if (this.paddingDp_Int != that.paddingDp_Int) {
                    return false;
                } else {
                    if (this.padding_Padding != null) {
                        if (!this.padding_Padding.equals(that.padding_Padding)) {
                            return false;
                        }
                    } else if (that.padding_Padding != null) {
                        return false;
                    }

                    if (this.models_List != null) {
                        return this.models_List.equals(that.models_List);
                    } else {
                        return that.models_List == null;
                    }
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Combines the same fields that equals compares, with multiplier 31, so equal models hash
     * alike. Listeners contribute only 1 or 0.
     */
    public int hashCode() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-788578392")) {
            return (Integer)surgeon.surgeon$dispatch("-788578392", new Object[]{this});
        } else {
            int result = super.hashCode();
            result = 31 * result + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
            result = 31 * result + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
            result = 31 * result + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
            result = 31 * result + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
            result = 31 * result + (this.hasFixedSize_Boolean ? 1 : 0);
            // A view count of 0.0F contributes 0, and any other value contributes its float bit
            // pattern.
            result = 31 * result + (this.numViewsToShowOnScreen_Float != 0.0F ? Float.floatToIntBits(this.numViewsToShowOnScreen_Float) : 0);
            result = 31 * result + this.initialPrefetchItemCount_Int;
            result = 31 * result + this.paddingRes_Int;
            result = 31 * result + this.paddingDp_Int;
            result = 31 * result + (this.padding_Padding != null ? this.padding_Padding.hashCode() : 0);
            result = 31 * result + (this.models_List != null ? this.models_List.hashCode() : 0);
            return result;
        }
    }

    /**
     * Lists settings and models followed by the base class's string. Listeners and assigned bits
     * are not included.
     */
    public String toString() {
        ISurgeon surgeon = $surgeonFlag;
        return InstrumentAPI.support(surgeon, "-591083172") ? (String)surgeon.surgeon$dispatch("-591083172", new Object[]{this}) : "CarouselGridModel_{hasFixedSize_Boolean=" + this.hasFixedSize_Boolean + ", numViewsToShowOnScreen_Float=" + this.numViewsToShowOnScreen_Float + ", initialPrefetchItemCount_Int=" + this.initialPrefetchItemCount_Int + ", paddingRes_Int=" + this.paddingRes_Int + ", paddingDp_Int=" + this.paddingDp_Int + ", padding_Padding=" + this.padding_Padding + ", models_List=" + this.models_List + "}" + super.toString();
    }

    /**
     * Always takes the full span count, so the row fills its grid row: with 3 spans it returns 3,
     * whatever the position.
     */
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        ISurgeon surgeon = $surgeonFlag;
        return InstrumentAPI.support(surgeon, "-134271971") ? (Integer)surgeon.surgeon$dispatch("-134271971", new Object[]{this, totalSpanCount, position, itemCount}) : (totalSpanCount);
    }

    /**
     * Returns 0 as the view type for every instance of this model.
     */
    public int getViewType() {
        ISurgeon surgeon = $surgeonFlag;
        return InstrumentAPI.support(surgeon, "-667852232") ? (Integer)surgeon.surgeon$dispatch("-667852232", new Object[]{this}) : (0);
    }

    /**
     * Returning true asks Epoxy to save and restore this view's state, such as its scroll
     * position, when it is recycled and rebound.
     */
    public boolean shouldSaveViewState() {
        ISurgeon surgeon = $surgeonFlag;
        return InstrumentAPI.support(surgeon, "272176098") ? (Boolean)surgeon.surgeon$dispatch("272176098", new Object[]{this}) : (true);
    }
}
