/*
 * Describes one list item for an Epoxy RecyclerView that carries an icon string, a text string and
 * a click listener and applies them to a CoreFeatureView built in code. Setters call onMutation,
 * store the value and return this for chaining. bind pushes every value onto the view, the
 * two-argument bind pushes only values that differ from the previous model, and unbind clears the
 * click listener. equals and hashCode compare the two strings by value but every listener only by
 * whether it is set, and Epoxy uses them to decide whether an item changed. Every method first
 * asks InstrumentAPI whether the shared static $surgeonFlag supports that method's id and, if so,
 * returns the dispatch result instead of running its own body.
 */
package com.mivano.databox.home.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import org.jetbrains.annotations.Nullable;

public class CoreFeatureViewModel_ extends EpoxyModel<CoreFeatureView> implements GeneratedModel<CoreFeatureView>, CoreFeatureViewModelBuilder {
    // Hot-patch hook: when a patch is registered for a method id, the call is dispatched to it instead.
    private static transient ISurgeon $surgeonFlag;
    /**
     * Optional callback that handlePostBind runs after each bind; equals and hashCode count only
     * whether it is set, not which listener it is.
     */
    public OnModelBoundListener<CoreFeatureViewModel_, CoreFeatureView> onModelBoundListener_epoxyGeneratedModel;
    /**
     * Run from unbind before the click listener is taken off the view; reset sets it back to null.
     */
    public OnModelUnboundListener<CoreFeatureViewModel_, CoreFeatureView> onModelUnboundListener_epoxyGeneratedModel;
    /**
     * Called from onVisibilityStateChanged before the base class handles the new state; null means
     * the event goes only to the base class.
     */
    public OnModelVisibilityStateChangedListener<CoreFeatureViewModel_, CoreFeatureView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Called from onVisibilityChanged with the visible percentages and pixel sizes before the base
     * class sees them; null means no callback.
     */
    public OnModelVisibilityChangedListener<CoreFeatureViewModel_, CoreFeatureView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Holds the icon as a literal CharSequence or as a string, formatted or plural resource; it
     * becomes text only when resolved with a Context in bind or getIcon.
     */
    public StringAttributeData icon_StringAttributeData = new StringAttributeData(null);
    /**
     * Same storage as the icon attribute but for the label; text, textQuantityRes and getText all
     * go through it.
     */
    public StringAttributeData text_StringAttributeData = new StringAttributeData(null);
    /**
     * Plain view listener applied in bind; the OnModelClickListener overload wraps its argument
     * before storing it here, so both overloads share this one field.
     */
    @Nullable
    public View.OnClickListener onClickListener_OnClickListener = null;

    @Override
    public void addTo(EpoxyController epoxyController) {
        // super.addTo hands the model to the controller, and addWithDebugValidation then lets
        // Epoxy check in handlePreBind and handlePostBind that the model was not changed after
        // being added.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "457552957")) {
            surgeon.surgeon$dispatch("457552957", new Object[]{this, epoxyController});
            return;
        }
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public CoreFeatureView buildView(ViewGroup parent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-787466850")) {
            return (CoreFeatureView) surgeon.surgeon$dispatch("-787466850", new Object[]{this, parent});
        }
        // The view is made from the parent's Context with no layout resource, so its own
        // constructor must set layout params, or the check below throws before the view reaches
        // the RecyclerView.
        CoreFeatureView v = new CoreFeatureView(parent.getContext());
        if (v.getLayoutParams() == null) {
            throw new NullPointerException("Layout params is required to be set for Size.MANUAL");
        }
        return v;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, CoreFeatureView coreFeatureView, int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-516433001")) {
            surgeon.surgeon$dispatch("-516433001", new Object[]{this, epoxyViewHolder, coreFeatureView, position});
            return;
        }
        // Runs before either bind overload and throws if any field changed between addTo and now,
        // such as a setter called on a model that was already added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(CoreFeatureView object) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1367229793")) {
            surgeon.surgeon$dispatch("1367229793", new Object[]{this, object});
            return;
        }
        super.bind(object);
        // Each string attribute is resolved with the view's Context at this point, so a resource
        // id stored by icon(int) or text(int) is read only when the item is bound.
        object.setIcon(icon_StringAttributeData.toString(object.getContext()));
        // Pushes the stored listener even when it is null, so a model without one replaces
        // whatever listener the recycled view had.
        object.onClickListener(onClickListener_OnClickListener);
        object.setText(text_StringAttributeData.toString(object.getContext()));
    }

    @Override
    public void bind(CoreFeatureView object, EpoxyModel previousModel) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1744022979")) {
            surgeon.surgeon$dispatch("-1744022979", new Object[]{this, object, previousModel});
            return;
        }
        // A previous model of another type gives nothing to compare, so every attribute is bound
        // in full through the one-argument bind.
        if (!(previousModel instanceof CoreFeatureViewModel_)) {
            bind(object);
            return;
        }
        CoreFeatureViewModel_ that = (CoreFeatureViewModel_) previousModel;
        super.bind(object);
        // The icon is set again only when its value differs; a previous model with icon "A" and
        // this one with "A" skips setIcon, while "B" calls it.
        if (this.icon_StringAttributeData != null ? !this.icon_StringAttributeData.equals(that.icon_StringAttributeData) : that.icon_StringAttributeData != null) {
            object.setIcon(icon_StringAttributeData.toString(object.getContext()));
        }
        // Listeners are compared only by presence, as in equals; a switch from null to a listener
        // or back reaches the view, but one non-null listener swapped for another is not pushed
        // here.
        if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
            object.onClickListener(onClickListener_OnClickListener);
        }
        // Same value test as the icon, so an unchanged label is not set again on the view.
        if (this.text_StringAttributeData != null ? !this.text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null) {
            object.setText(text_StringAttributeData.toString(object.getContext()));
        }
    }

    @Override
    public void handlePostBind(CoreFeatureView object, int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "680919562")) {
            surgeon.surgeon$dispatch("680919562", new Object[]{this, object, position});
            return;
        }
        // The listener sees the view after all attributes are applied; the check after it throws
        // if the listener or bind changed the model.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public CoreFeatureViewModel_ onBind(OnModelBoundListener<CoreFeatureViewModel_, CoreFeatureView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "453719560")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("453719560", new Object[]{this, listener});
        }
        // onMutation comes before the write so that a change Epoxy rejects on a model already
        // added leaves the field untouched.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(CoreFeatureView object) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "761889448")) {
            surgeon.surgeon$dispatch("761889448", new Object[]{this, object});
            return;
        }
        super.unbind(object);
        // The unbound listener runs before the click listener is cleared, so it still sees the
        // view as it was bound.
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        // Takes this model's listener off the view so a recycled view does not keep firing it for
        // a later item.
        object.onClickListener(null);
    }

    @Override
    public CoreFeatureViewModel_ onUnbind(OnModelUnboundListener<CoreFeatureViewModel_, CoreFeatureView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "649191062")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("649191062", new Object[]{this, listener});
        }
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CoreFeatureView object) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1818741529")) {
            surgeon.surgeon$dispatch("1818741529", new Object[]{this, visibilityState, object});
            return;
        }
        // The model's own listener is told of the new state first, then the base class handles it.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public CoreFeatureViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CoreFeatureViewModel_, CoreFeatureView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2090012421")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("-2090012421", new Object[]{this, listener});
        }
        onMutation();
        // Replaces any earlier listener; null turns the callback off and makes equals and hashCode
        // count it as absent.
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CoreFeatureView object) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1150373801")) {
            surgeon.surgeon$dispatch("1150373801", new Object[]{this, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object});
            return;
        }
        // The arguments reach the listener in a different order from this method's signature: view
        // first, then height and width percentages, then pixel sizes.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public CoreFeatureViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<CoreFeatureViewModel_, CoreFeatureView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1265123987")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("1265123987", new Object[]{this, listener});
        }
        onMutation();
        // Setting or clearing this listener changes equals and hashCode only when it moves between
        // null and non-null.
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Nullable
    public CharSequence getIcon(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-110419825")) {
            return (CharSequence) surgeon.surgeon$dispatch("-110419825", new Object[]{this, context});
        }
        // Resolves with the given Context just as bind does, so the caller gets the same text the
        // view would show.
        return icon_StringAttributeData.toString(context);
    }

    @Override
    public CoreFeatureViewModel_ icon(@Nullable CharSequence icon) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "382243319")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("382243319", new Object[]{this, icon});
        }
        onMutation();
        // setValue replaces whatever form the attribute held before, so a literal here discards an
        // earlier resource id and its format arguments.
        this.icon_StringAttributeData.setValue(icon);
        return this;
    }

    @Override
    public CoreFeatureViewModel_ icon(@StringRes int icon) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "909108450")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("909108450", new Object[]{this, icon});
        }
        onMutation();
        // Stores the resource id without reading it; the string is looked up in bind or getIcon
        // with a Context.
        this.icon_StringAttributeData.setValue(icon);
        return this;
    }

    @Override
    public CoreFeatureViewModel_ icon(@StringRes int icon, Object... formatArgs) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "818235789")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("818235789", new Object[]{this, icon, formatArgs});
        }
        onMutation();
        // formatArgs are kept with the id and applied when the string is resolved, so values
        // captured here are the ones shown at bind time.
        this.icon_StringAttributeData.setValue(icon, formatArgs);
        return this;
    }

    @Override
    public CoreFeatureViewModel_ iconQuantityRes(@PluralsRes int pluralRes, int quantity, Object... formatArgs) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2051722399")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("2051722399", new Object[]{this, pluralRes, quantity, formatArgs});
        }
        onMutation();
        // quantity picks the plural form and formatArgs fill its placeholders; for example
        // quantity 3 with formatArgs 3 chooses the plural form for three and puts 3 into it.
        this.icon_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
        return this;
    }

    @Nullable
    public CharSequence getText(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-26893477")) {
            return (CharSequence) surgeon.surgeon$dispatch("-26893477", new Object[]{this, context});
        }
        // Returns the label resolved with the given Context, matching what bind passes to setText.
        return text_StringAttributeData.toString(context);
    }

    @Override
    public CoreFeatureViewModel_ text(@Nullable CharSequence text) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-110053973")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("-110053973", new Object[]{this, text});
        }
        onMutation();
        // Any earlier resource id or format arguments for the label are replaced by this literal.
        this.text_StringAttributeData.setValue(text);
        return this;
    }

    @Override
    public CoreFeatureViewModel_ text(@StringRes int text) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2012161106")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("-2012161106", new Object[]{this, text});
        }
        onMutation();
        // The id is only recorded; resolution waits for a Context.
        this.text_StringAttributeData.setValue(text);
        return this;
    }

    @Override
    public CoreFeatureViewModel_ text(@StringRes int text, Object... formatArgs) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-337942719")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("-337942719", new Object[]{this, text, formatArgs});
        }
        onMutation();
        // Arguments are stored with the id and used when the label is resolved.
        this.text_StringAttributeData.setValue(text, formatArgs);
        return this;
    }

    @Override
    public CoreFeatureViewModel_ textQuantityRes(@PluralsRes int pluralRes, int quantity, Object... formatArgs) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-801244077")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("-801244077", new Object[]{this, pluralRes, quantity, formatArgs});
        }
        onMutation();
        // Works like iconQuantityRes but for the label: the quantity chooses the plural form when
        // the text is resolved.
        this.text_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
        return this;
    }

    @Override
    public CoreFeatureViewModel_ onClickListener(@Nullable OnModelClickListener<CoreFeatureViewModel_, CoreFeatureView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-8995329")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("-8995329", new Object[]{this, listener});
        }
        onMutation();
        // A null listener clears the field; otherwise the model-level listener is wrapped in
        // WrappedEpoxyModelClickListener so the view receives a plain View.OnClickListener.
        if (listener == null) {
            this.onClickListener_OnClickListener = null;
        } else {
            this.onClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public CoreFeatureViewModel_ onClickListener(@Nullable View.OnClickListener onClickListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1683250954")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("-1683250954", new Object[]{this, onClickListener});
        }
        onMutation();
        // Writes the same field as the other overload, so whichever of the two is called last
        // wins.
        this.onClickListener_OnClickListener = onClickListener;
        return this;
    }

    @Nullable
    public View.OnClickListener onClickListener() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "770554808")) {
            return (View.OnClickListener) surgeon.surgeon$dispatch("770554808", new Object[]{this});
        }
        // Returns the wrapped form when the model-level overload set it, not the listener passed
        // in.
        return onClickListener_OnClickListener;
    }

    @Override
    public CoreFeatureViewModel_ id(long id) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1548680097")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("-1548680097", new Object[]{this, id});
        }
        // Each id overload calls the EpoxyModel method and returns this typed as
        // CoreFeatureViewModel_, so a chain can go on to this model's setters.
        super.id(id);
        return this;
    }

    @Override
    public CoreFeatureViewModel_ id(@Nullable Number... ids) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2012114460")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("2012114460", new Object[]{this, ids});
        }
        // The varargs numbers are combined into one id by the base class.
        super.id(ids);
        return this;
    }

    @Override
    public CoreFeatureViewModel_ id(long key1, long key2) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "110510141")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("110510141", new Object[]{this, key1, key2});
        }
        // Two keys are combined into one id by the base class.
        super.id(key1, key2);
        return this;
    }

    @Override
    public CoreFeatureViewModel_ id(@Nullable CharSequence key) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1690173401")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("1690173401", new Object[]{this, key});
        }
        // A character key is turned into a numeric id by the base class.
        super.id(key);
        return this;
    }

    @Override
    public CoreFeatureViewModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys2) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-783001106")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("-783001106", new Object[]{this, key1, keys2});
        }
        // The first key and the rest are combined into one id by the base class.
        super.id(key1, keys2);
        return this;
    }

    @Override
    public CoreFeatureViewModel_ id(@Nullable CharSequence key, long id) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1730720771")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("1730720771", new Object[]{this, key, id});
        }
        // A key and a number are combined into one id by the base class.
        super.id(key, id);
        return this;
    }

    @Override
    public CoreFeatureViewModel_ layout(@LayoutRes int layoutRes) {
        ISurgeon surgeon = $surgeonFlag;
        // Without a dispatch registered for this id the call always throws, because the view comes
        // from buildView and is never inflated from a layout.
        if (!InstrumentAPI.support(surgeon, "1172925777")) {
            throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
        }
        return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("1172925777", new Object[]{this, layoutRes});
    }

    @Override
    public CoreFeatureViewModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1962247001")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("-1962247001", new Object[]{this, spanSizeCallback});
        }
        // Delegates to the base class and returns this typed for chaining; the override callback
        // is stored by EpoxyModel.
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public CoreFeatureViewModel_ show() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1637715553")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("-1637715553", new Object[]{this});
        }
        // show, show(boolean) and hide change visibility in the base class and return this typed
        // for chaining.
        super.show();
        return this;
    }

    @Override
    public CoreFeatureViewModel_ show(boolean show) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "820243693")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("820243693", new Object[]{this, show});
        }
        // Passing false has the same effect on the base class as calling hide.
        super.show(show);
        return this;
    }

    @Override
    public CoreFeatureViewModel_ hide() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1959320668")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("-1959320668", new Object[]{this});
        }
        // Returns this so a chain can continue after hiding.
        super.hide();
        return this;
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        ISurgeon surgeon = $surgeonFlag;
        // Same rule as layout: only a registered dispatch returns a value, and any other call
        // throws.
        if (!InstrumentAPI.support(surgeon, "1870119068")) {
            throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
        }
        return (Integer) surgeon.surgeon$dispatch("1870119068", new Object[]{this});
    }

    @Override
    public CoreFeatureViewModel_ reset() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1842713699")) {
            return (CoreFeatureViewModel_) surgeon.surgeon$dispatch("1842713699", new Object[]{this});
        }
        // Returns every field to its starting value without calling onMutation; the string
        // attributes get new StringAttributeData objects, and super.reset then restores the base
        // fields.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.icon_StringAttributeData = new StringAttributeData(null);
        this.text_StringAttributeData = new StringAttributeData(null);
        this.onClickListener_OnClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "770759455")) {
            return (Boolean) surgeon.surgeon$dispatch("770759455", new Object[]{this, o});
        }
        // super.equals compares the base fields first; after that listeners count only by presence
        // while both strings compare by value, so two models with the same text and different
        // lambdas are equal.
        if (o == this) return true;
        if (!(o instanceof CoreFeatureViewModel_)) return false;
        if (!super.equals(o)) return false;
        CoreFeatureViewModel_ that = (CoreFeatureViewModel_) o;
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
        if (this.icon_StringAttributeData != null ? !this.icon_StringAttributeData.equals(that.icon_StringAttributeData) : that.icon_StringAttributeData != null) {
            return false;
        }
        if (this.text_StringAttributeData != null ? !this.text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null) {
            return false;
        }
        if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1661145898")) {
            return (Integer) surgeon.surgeon$dispatch("-1661145898", new Object[]{this});
        }
        // Each field is folded in as result = 31 * result + h, with a listener giving 1 if set and
        // 0 if not; with a base hash of 5 and only the bound listener set, the first step gives 31
        // * 5 + 1 = 156 and the next 31 * 156 + 0 = 4836.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // Strings add their own hash, matching equals, which compares them by value, so equal
        // models always hash alike.
        result = 31 * result + (icon_StringAttributeData != null ? icon_StringAttributeData.hashCode() : 0);
        result = 31 * result + (text_StringAttributeData != null ? text_StringAttributeData.hashCode() : 0);
        result = 31 * result + (onClickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-764584466")) {
            return (String) surgeon.surgeon$dispatch("-764584466", new Object[]{this});
        }
        // Prints the two strings and the click listener, then the base class text; the four
        // lifecycle listeners are left out.
        return "CoreFeatureViewModel_{" +
                "icon_StringAttributeData=" + icon_StringAttributeData +
                ", text_StringAttributeData=" + text_StringAttributeData +
                ", onClickListener_OnClickListener=" + onClickListener_OnClickListener +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "698728139")) {
            return (Integer) surgeon.surgeon$dispatch("698728139", new Object[]{this, Integer.valueOf(totalSpanCount), Integer.valueOf(position), Integer.valueOf(itemCount)});
        }
        // Returning the total makes the item fill a whole row; with a span count of 4 it takes all
        // 4 spans whatever the position or item count.
        return totalSpanCount;
    }

    @Override
    public int getViewType(){
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2110619210")) {
            return (Integer) surgeon.surgeon$dispatch("2110619210", new Object[]{this});
        }
        // Every instance reports 0, so RecyclerView treats these views as one type, shared with
        // any other model that also returns 0.
        return 0;
    }
}
