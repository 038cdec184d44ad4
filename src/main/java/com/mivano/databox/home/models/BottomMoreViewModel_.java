/*
 * Supplies an Epoxy list row whose view is a BottomMoreView built in code, holding a required
 * title and an optional click listener that it copies onto the view when bound. Setters for the
 * title, the listeners and the click handler call onMutation and return this for chaining. Each
 * title setter marks bit 0 of assignedAttributes_epoxyGeneratedModel, and addTo refuses a model
 * whose title was never set. Binding against a previous model pushes only the properties that
 * differ, and equals and hashCode compare listeners by null-ness alone. Every method first asks
 * InstrumentAPI whether $surgeonFlag handles that method's key; if it does, the call goes to
 * surgeon$dispatch with its arguments boxed in an array, and the body below is skipped.
 */
package com.mivano.databox.home.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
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

import java.util.BitSet;

import org.jetbrains.annotations.Nullable;

public class BottomMoreViewModel_ extends EpoxyModel<BottomMoreView>
    implements GeneratedModel<BottomMoreView>, BottomMoreViewModelBuilder {
  /**
   * Shared by all instances and consulted at the top of every method; the methods below run their
   * own bodies only when InstrumentAPI.support reports no handler for their key.
   */
  private static transient ISurgeon $surgeonFlag;
  /**
   * Records which required attributes were assigned; only bit 0, the title, is set by the shown
   * code, by every title overload, and reset clears it.
   */
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  /**
   * Called from handlePostBind after each bind; equals and hashCode see only whether it is null,
   * not which listener it is.
   */
  public OnModelBoundListener<BottomMoreViewModel_, BottomMoreView> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called from unbind before the click listener is removed from the view.
   */
  public OnModelUnboundListener<BottomMoreViewModel_, BottomMoreView> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Notified in onVisibilityStateChanged before the superclass handles the same state.
   */
  public OnModelVisibilityStateChangedListener<BottomMoreViewModel_, BottomMoreView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Notified in onVisibilityChanged with the visible percentages and pixel sizes, before the
   * superclass call.
   */
  public OnModelVisibilityChangedListener<BottomMoreViewModel_, BottomMoreView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Holds the title either as literal text or as a string or plural resource with arguments; it
   * becomes text only when resolved against a Context at bind time or in getTitle.
   */
  public StringAttributeData title_StringAttributeData = new StringAttributeData();

  /**
   * The listener handed to the view on bind; null means the row has no click handler, and unbind
   * always sets the view's listener back to null.
   */
  @Nullable("")
  public View.OnClickListener onClickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // When the handler supports this key, the whole add, including the title check below, is left
    // to it.
    if (InstrumentAPI.support($surgeonFlag, "999317726")) {
      $surgeonFlag.surgeon$dispatch("999317726",new Object[]{this,controller});
      return;
    }
    super.addTo(controller);
    // Runs after super.addTo so the model is already registered when debug validation records its
    // state.
    addWithDebugValidation(controller);
    // Enforces the required title at add time: a model given only an id and a click listener
    // throws here, before any view is bound.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  public BottomMoreView buildView(ViewGroup parent) {
    if (InstrumentAPI.support($surgeonFlag, "1017174520")) {
      return ((BottomMoreView)$surgeonFlag.surgeon$dispatch("1017174520",new Object[]{this,parent}));
    }
    // The view is built from the parent's Context, because no layout resource exists to inflate
    // for this model.
    BottomMoreView view = new BottomMoreView(parent.getContext());
    // Fills the parent's width and sizes the height to the content; MarginLayoutParams lets the
    // parent apply margins to the row.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final BottomMoreView object,
      final int position) {
    if (InstrumentAPI.support($surgeonFlag, "2041630785")) {
      $surgeonFlag.surgeon$dispatch("2041630785",new Object[]{this,holder,object,new Integer(position)});
      return;
    }
    // Fails if a setter ran after addTo, since each setter calls onMutation and the stored state
    // would no longer match what was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void bind(BottomMoreView object) {
    if (InstrumentAPI.support($surgeonFlag, "-1385975729")) {
      $surgeonFlag.surgeon$dispatch("-1385975729",new Object[]{this,object});
      return;
    }
    super.bind(object);
    // Resolves the title against the view's own Context, so a resource id or plural is turned into
    // text with that view's resources.
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
    object.onClickListener(onClickListener_OnClickListener);
  }

  @Override
  public void bind(BottomMoreView object, EpoxyModel previousModel) {
    if (InstrumentAPI.support($surgeonFlag, "-1042369009")) {
      $surgeonFlag.surgeon$dispatch("-1042369009",new Object[]{this,object,previousModel});
      return;
    }
    // A missing previous model or one of another type carries no state to diff against, so the
    // full bind runs instead.
    if (!(previousModel instanceof BottomMoreViewModel_)) {
      bind(object);
      return;
    }
    BottomMoreViewModel_ that = (BottomMoreViewModel_) previousModel;
    super.bind(object);
    // The title is pushed only when its StringAttributeData differs from the previous model's,
    // avoiding a needless setTitle on rebinds with the same text.
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
    // Listeners are compared by null-ness only, in line with equals: going from none to some
    // listener, or back, reapplies it, while previous listener A and new listener B, both
    // non-null, skip this call.
    if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
      object.onClickListener(onClickListener_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(final BottomMoreView object, int position) {
    if (InstrumentAPI.support($surgeonFlag, "-900384628")) {
      $surgeonFlag.surgeon$dispatch("-900384628",new Object[]{this,object,new Integer(position)});
      return;
    }
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener receives the adapter position and runs after the view properties are
      // set.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked after the listener so that a setter called from inside the bind callback is
    // reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public BottomMoreViewModel_ onBind(
      OnModelBoundListener<BottomMoreViewModel_, BottomMoreView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "-1282163550")) {
      return ((BottomMoreViewModel_)$surgeonFlag.surgeon$dispatch("-1282163550",new Object[]{this,listener}));
    }
    // Called before the field changes so that mutating a model already added to a controller is
    // caught by the validation checks.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(BottomMoreView object) {
    if (InstrumentAPI.support($surgeonFlag, "1227094504")) {
      $surgeonFlag.surgeon$dispatch("1227094504",new Object[]{this,object});
      return;
    }
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      // The unbound listener still sees the view with its current click handler, because clearing
      // it follows this call.
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Removes the click handler so a recycled view does not keep invoking this model's listener
    // once another model uses it.
    object.onClickListener(null);
  }

  @Override
  public BottomMoreViewModel_ onUnbind(
      OnModelUnboundListener<BottomMoreViewModel_, BottomMoreView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "-1467395628")) {
      return ((BottomMoreViewModel_)$surgeonFlag.surgeon$dispatch("-1467395628",new Object[]{this,listener}));
    }
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BottomMoreView object) {
    if (InstrumentAPI.support($surgeonFlag, "-54305675")) {
      $surgeonFlag.surgeon$dispatch("-54305675",new Object[]{this,new Integer(visibilityState),object});
      return;
    }
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The state value is passed through unchanged, and the custom listener runs before the
      // superclass's handling.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public BottomMoreViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BottomMoreViewModel_, BottomMoreView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "-1096203923")) {
      return ((BottomMoreViewModel_)$surgeonFlag.surgeon$dispatch("-1096203923",new Object[]{this,listener}));
    }
    // Same pattern as the other listener setters: onMutation, store, return this.
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BottomMoreView object) {
    if (InstrumentAPI.support($surgeonFlag, "-424941147")) {
      $surgeonFlag.surgeon$dispatch("-424941147",new Object[]{this,new Float(percentVisibleHeight),new Float(percentVisibleWidth),new Integer(visibleHeight),new Integer(visibleWidth),object});
      return;
    }
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Arguments are reordered for the listener, which takes the view before the visibility
      // values.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public BottomMoreViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<BottomMoreViewModel_, BottomMoreView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "1383501717")) {
      return ((BottomMoreViewModel_)$surgeonFlag.surgeon$dispatch("1383501717",new Object[]{this,listener}));
    }
    // Registering or clearing this listener counts as a model change, like any other setter.
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Resolves the stored title with the caller's Context, the same way bind does with the view's
   * Context.
   */
  public CharSequence getTitle(Context context) {
    if (InstrumentAPI.support($surgeonFlag, "99101549")) {
      return ((CharSequence)$surgeonFlag.surgeon$dispatch("99101549",new Object[]{this,context}));
    }
    return title_StringAttributeData.toString(context);
  }

  @Override
  public BottomMoreViewModel_ title(@NonNull CharSequence title) {
    if (InstrumentAPI.support($surgeonFlag, "1972058530")) {
      return ((BottomMoreViewModel_)$surgeonFlag.surgeon$dispatch("1972058530",new Object[]{this,title}));
    }
    onMutation();
    // The assigned bit is set before the null check below.
    assignedAttributes_epoxyGeneratedModel.set(0);
    // Rejects null text with IllegalArgumentException, so a null title never reaches setValue.
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.title_StringAttributeData.setValue(title);
    return this;
  }

  @Override
  public BottomMoreViewModel_ title(@StringRes int stringRes) {
    if (InstrumentAPI.support($surgeonFlag, "-1828770953")) {
      return ((BottomMoreViewModel_)$surgeonFlag.surgeon$dispatch("-1828770953",new Object[]{this,new Integer(stringRes)}));
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    // Stores only the resource id; the string is looked up when the title is resolved against a
    // Context.
    this.title_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public BottomMoreViewModel_ title(@StringRes int stringRes, Object... formatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "-1528582324")) {
      return ((BottomMoreViewModel_)$surgeonFlag.surgeon$dispatch("-1528582324",new Object[]{this,new Integer(stringRes),formatArgs}));
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    // The format arguments are kept with the id and applied when the title is resolved.
    this.title_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public BottomMoreViewModel_ titleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "529275386")) {
      return ((BottomMoreViewModel_)$surgeonFlag.surgeon$dispatch("529275386",new Object[]{this,new Integer(pluralRes),new Integer(quantity),formatArgs}));
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    // Stores a plural resource, a quantity and format arguments; resolving with quantity 1 or 5
    // can select different plural forms of the same resource.
    this.title_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Override
  public BottomMoreViewModel_ onClickListener(
      @Nullable("") OnModelClickListener<BottomMoreViewModel_, BottomMoreView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "621728937")) {
      return ((BottomMoreViewModel_)$surgeonFlag.surgeon$dispatch("621728937",new Object[]{this,listener}));
    }
    onMutation();
    // A null model listener clears the handler rather than wrapping null.
    if (listener == null) {
      this.onClickListener_OnClickListener = null;
    } else {
      // Wraps the model-aware listener so the view can use it as a plain View.OnClickListener.
      this.onClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public BottomMoreViewModel_ onClickListener(@Nullable("") View.OnClickListener onClickListener) {
    if (InstrumentAPI.support($surgeonFlag, "2081951314")) {
      return ((BottomMoreViewModel_)$surgeonFlag.surgeon$dispatch("2081951314",new Object[]{this,onClickListener}));
    }
    onMutation();
    // Stored as given, null included; the view receives it on the next bind.
    this.onClickListener_OnClickListener = onClickListener;
    return this;
  }

  @Nullable("")
  public View.OnClickListener onClickListener() {
    if (InstrumentAPI.support($surgeonFlag, "1168495385")) {
      return ((View.OnClickListener)$surgeonFlag.surgeon$dispatch("1168495385",new Object[]{this}));
    }
    // Returns the stored listener, which is the wrapper when set through the OnModelClickListener
    // overload.
    return onClickListener_OnClickListener;
  }

  /**
   * Each id overload delegates to EpoxyModel and returns this typed as BottomMoreViewModel_ so
   * chaining keeps access to this model's setters.
   */
  @Override
  public BottomMoreViewModel_ id(long id) {
    if (InstrumentAPI.support($surgeonFlag, "-1495019349")) {
      return ((BottomMoreViewModel_)$surgeonFlag.surgeon$dispatch("-1495019349",new Object[]{this,new Long(id)}));
    }
    super.id(id);
    return this;
  }

  /**
   * The superclass combines the varargs numbers into the model's single id.
   */
  @Override
  public BottomMoreViewModel_ id(@androidx.annotation.Nullable Number... ids) {
    if (InstrumentAPI.support($surgeonFlag, "2029339918")) {
      return ((BottomMoreViewModel_)$surgeonFlag.surgeon$dispatch("2029339918",new Object[]{this,ids}));
    }
    super.id(ids);
    return this;
  }

  @Override
  public BottomMoreViewModel_ id(long key1, long key2) {
    if (InstrumentAPI.support($surgeonFlag, "-952164245")) {
      return ((BottomMoreViewModel_)$surgeonFlag.surgeon$dispatch("-952164245",new Object[]{this,new Long(key1),new Long(key2)}));
    }
    // Two keys are combined by the superclass into one id, as with the other overloads.
    super.id(key1, key2);
    return this;
  }

  @Override
  public BottomMoreViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
    if (InstrumentAPI.support($surgeonFlag, "-1801808881")) {
      return ((BottomMoreViewModel_)$surgeonFlag.surgeon$dispatch("-1801808881",new Object[]{this,key}));
    }
    super.id(key);
    return this;
  }

  @Override
  public BottomMoreViewModel_ id(@androidx.annotation.Nullable CharSequence key1,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    if (InstrumentAPI.support($surgeonFlag, "1002923836")) {
      return ((BottomMoreViewModel_)$surgeonFlag.surgeon$dispatch("1002923836",new Object[]{this,key1,otherKeys}));
    }
    // Several text keys are combined by the superclass into one id.
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public BottomMoreViewModel_ id(@androidx.annotation.Nullable CharSequence key, long secondaryKey) {
    if (InstrumentAPI.support($surgeonFlag, "-1872705145")) {
      return ((BottomMoreViewModel_)$surgeonFlag.surgeon$dispatch("-1872705145",new Object[]{this,key,new Long(secondaryKey)}));
    }
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public BottomMoreViewModel_ layout(@LayoutRes int layoutRes) {
    if (InstrumentAPI.support($surgeonFlag, "-373987079")) {
      return ((BottomMoreViewModel_)$surgeonFlag.surgeon$dispatch("-373987079",new Object[]{this,new Integer(layoutRes)}));
    }
    // Always throws, because the view comes from buildView and this model has no layout resource
    // to swap in.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public BottomMoreViewModel_ spanSizeOverride(
      @androidx.annotation.Nullable SpanSizeOverrideCallback spanSizeCallback) {
    if (InstrumentAPI.support($surgeonFlag, "-1353006335")) {
      return ((BottomMoreViewModel_)$surgeonFlag.surgeon$dispatch("-1353006335",new Object[]{this,spanSizeCallback}));
    }
    // Delegates to the superclass and returns this typed for chaining.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public BottomMoreViewModel_ show() {
    if (InstrumentAPI.support($surgeonFlag, "-1839842615")) {
      return ((BottomMoreViewModel_)$surgeonFlag.surgeon$dispatch("-1839842615",new Object[]{this}));
    }
    // show, show(boolean) and hide change visibility in the superclass and return this.
    super.show();
    return this;
  }

  @Override
  public BottomMoreViewModel_ show(boolean show) {
    if (InstrumentAPI.support($surgeonFlag, "-1554347491")) {
      return ((BottomMoreViewModel_)$surgeonFlag.surgeon$dispatch("-1554347491",new Object[]{this,new Boolean(show)}));
    }
    super.show(show);
    return this;
  }

  @Override
  public BottomMoreViewModel_ hide() {
    if (InstrumentAPI.support($surgeonFlag, "-187648988")) {
      return ((BottomMoreViewModel_)$surgeonFlag.surgeon$dispatch("-187648988",new Object[]{this}));
    }
    super.hide();
    return this;
  }

  @LayoutRes
  @Override
  public int getDefaultLayout() {
    if (InstrumentAPI.support($surgeonFlag, "-1637321445")) {
      return ((Integer)$surgeonFlag.surgeon$dispatch("-1637321445",new Object[]{this})).intValue();
    }
    // Always throws for the same reason as layout: this model supplies no layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public BottomMoreViewModel_ reset() {
    if (InstrumentAPI.support($surgeonFlag, "1249582055")) {
      return ((BottomMoreViewModel_)$surgeonFlag.surgeon$dispatch("1249582055",new Object[]{this}));
    }
    // Clears every listener so a reset model calls none of the previous callbacks.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Clearing the bits means the title must be set again before addTo passes its check.
    assignedAttributes_epoxyGeneratedModel.clear();
    // A new StringAttributeData replaces the old one instead of clearing it.
    title_StringAttributeData = new StringAttributeData();
    onClickListener_OnClickListener = null;
    // Runs last so the superclass resets its own state after this model's fields.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (InstrumentAPI.support($surgeonFlag, "417374366")) {
      return ((Boolean)$surgeonFlag.surgeon$dispatch("417374366",new Object[]{this,o})).booleanValue();
    }
    if (this == o) return true;
    if (!(o instanceof BottomMoreViewModel_)) return false;
    // The superclass comparison runs before any field of this model is checked.
    if (!super.equals(o)) return false;

    BottomMoreViewModel_ that = (BottomMoreViewModel_) o;

    // Listeners count only by null-ness, so two models with different non-null bound listeners
    // compare equal here.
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
    // The title is compared by value through StringAttributeData.equals, the same test the diff
    // bind uses.
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      return false;
    }
    if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    if (InstrumentAPI.support($surgeonFlag, "-78802859")) {
      return ((Integer)$surgeonFlag.surgeon$dispatch("-78802859",new Object[]{this})).intValue();
    }
    // Mirrors equals: each listener adds 1 if set and 0 if not, and the title adds its own hash.
    int result = super.hashCode();
    // With only the bound listener set, this step adds 1, and the five later steps each multiply
    // the running value by 31.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Equal titles hash alike, which keeps hashCode consistent with equals.
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    if (InstrumentAPI.support($surgeonFlag, "1165379663")) {
      return (String)$surgeonFlag.surgeon$dispatch("1165379663",new Object[]{this});
    }
    // Prints the title data and the click listener, then appends the superclass's description.
    return "BottomMoreViewModel_{"
        + "title_StringAttributeData=" + title_StringAttributeData
        + ", onClickListener_OnClickListener=" + onClickListener_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    if (InstrumentAPI.support($surgeonFlag, "1642563338")) {
      return ((Integer)$surgeonFlag.surgeon$dispatch("1642563338",new Object[]{this,new Integer(totalSpanCount),new Integer(position),new Integer(itemCount)})).intValue();
    }
    // Returns the full span count, so in a three-span grid the row takes all 3 spans and sits on
    // its own line.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    if (InstrumentAPI.support($surgeonFlag, "131053163")) {
      return ((Integer)$surgeonFlag.surgeon$dispatch("131053163",new Object[]{this})).intValue();
    }
    // Returns the same constant for every instance of this model.
    return 0;
  }
}
