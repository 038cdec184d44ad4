/*
 * Binds a card-like item in a scrolling list to a programmatically created CoreFeatureBigView. The
 * item carries an icon string, a label string and an optional click handler. Builder-style setters
 * record state, calling onMutation first, and return this so calls can be chained. addTo registers
 * the model with a controller and snapshots its hash. The bind calls then copy the stored values
 * onto the view, and handlePreBind and handlePostBind check that the hash has not changed since
 * then. Every method first asks InstrumentAPI whether $surgeonFlag handles that method's key, and
 * if so forwards the call there instead of running its own body.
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

/**
 * Generated file. Do not modify! 
 */
public class CoreFeatureBigViewModel_ extends EpoxyModel<CoreFeatureBigView> implements GeneratedModel<CoreFeatureBigView>, CoreFeatureBigViewModelBuilder {
  // Hotpatch dispatch hook; every method defers to it when a patch is installed.
  private static transient ISurgeon $surgeonFlag;
  /**
   * Lifecycle callbacks set through onBind, onUnbind and the two onVisibility… setters. equals and
   * hashCode compare these only by whether each one is null, so replacing one non-null callback
   * with another does not change the model's identity for diffing.
   */
  public OnModelBoundListener<CoreFeatureBigViewModel_, CoreFeatureBigView> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<CoreFeatureBigViewModel_, CoreFeatureBigView> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<CoreFeatureBigViewModel_, CoreFeatureBigView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<CoreFeatureBigViewModel_, CoreFeatureBigView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Holds the icon either as a literal CharSequence or as a string or plurals resource with format
   * arguments. It is resolved to text only when a Context is supplied, in bind or getIcon. Each
   * one starts out with a null default, and reset swaps in fresh instances.
   */
  public StringAttributeData icon_StringAttributeData = new StringAttributeData(null);
  public StringAttributeData text_StringAttributeData = new StringAttributeData(null);
  /**
   * A null value means the view gets no click handler. Both onClickListener setters write here,
   * and unbind always clears the listener from the view.
   */
  @Nullable("")
  public View.OnClickListener onClickListener_OnClickListener = null;


  @Override
  public void addTo(EpoxyController controller) {
      // When support is true, the method's arguments are packed into an Object array with this
      // first and passed to the hook, and the normal body is skipped. Methods that return a value
      // cast the hook's result back to their own return type.
      if (InstrumentAPI.support($surgeonFlag, "-212292313")) {
          $surgeonFlag.surgeon$dispatch("-212292313", new Object[]{this, controller});
          return;
      }
    // The base class adds the model to the controller first. addWithDebugValidation then records
    // the state that the validate… checks in handlePreBind and handlePostBind compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }


  @Override
  public CoreFeatureBigView buildView(ViewGroup parent) {
      if (InstrumentAPI.support($surgeonFlag, "279906328")) {
          return (CoreFeatureBigView) $surgeonFlag.surgeon$dispatch("279906328", new Object[]{this, parent});
      }
    CoreFeatureBigView v = new CoreFeatureBigView(parent.getContext());
    // There is no layout resource to give the view its size. CoreFeatureBigView's own constructor
    // must therefore set layout params, or building the view fails here with a
    // NullPointerException.
    if (v.getLayoutParams() == null) {
      throw new NullPointerException("Layout params is required to be set for Size.MANUAL");
    }

    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CoreFeatureBigView object, final int position) {
      if (InstrumentAPI.support($surgeonFlag, "-1994050477")) {
          $surgeonFlag.surgeon$dispatch("-1994050477", new Object[]{this, holder, object, position});
          return;
      }
    // Fails if any setter changed the model between addTo and this bind, which would make the diff
    // based on the recorded hash inaccurate.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(CoreFeatureBigView object) {
      if (InstrumentAPI.support($surgeonFlag, "1937913647")) {
          $surgeonFlag.surgeon$dispatch("1937913647", new Object[]{this, object});
          return;
      }
    super.bind(object);
    // Resource-backed values are resolved against the view's own Context at this point. A string
    // resource set through icon(int) becomes text only now, not when the setter ran.
    object.setIcon(icon_StringAttributeData.toString(object.getContext()));
    object.onClickListener(onClickListener_OnClickListener);
    object.setText(text_StringAttributeData.toString(object.getContext()));
  }

  /**
   * Bind the new model to the view, updating only the changed properties.
   */
  @Override
  public void bind(CoreFeatureBigView object, EpoxyModel previousModel) {
      if (InstrumentAPI.support($surgeonFlag, "-781444305")) {
          $surgeonFlag.surgeon$dispatch("-781444305", new Object[]{this, object, previousModel});
          return;
      }
    // With no previous model of this same class, there is nothing to diff against, so the full
    // bind runs and sets all three view properties.
    if (!(previousModel instanceof CoreFeatureBigViewModel_)) {
      bind(object);
      return;
    }
    CoreFeatureBigViewModel_ that = (CoreFeatureBigViewModel_) previousModel;
    super.bind(object);

    // The icon is pushed to the view only when its StringAttributeData differs from the previous
    // model's. Two models both holding the same resource id and args leave the view untouched.
    if (icon_StringAttributeData != null ? !icon_StringAttributeData.equals(that.icon_StringAttributeData) : that.icon_StringAttributeData != null) {
      object.setIcon(icon_StringAttributeData.toString(object.getContext()));
    }
    // The listener is re-applied only when one model has a click handler and the other does not.
    // This matches how equals compares the field.
    if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
      object.onClickListener(onClickListener_OnClickListener);
    }
    if (text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null) {
      object.setText(text_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public void handlePostBind(CoreFeatureBigView object, int position) {
      if (InstrumentAPI.support($surgeonFlag, "-35217172")) {
          $surgeonFlag.surgeon$dispatch("-35217172", new Object[]{this, object, position});
          return;
      }
    // Runs after bind has filled the view, so the callback sees a fully populated view. It gets
    // the adapter position passed in.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }

    // A second check catches setters called from inside bind or from the bound callback itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CoreFeatureBigViewModel_ onBind(OnModelBoundListener<CoreFeatureBigViewModel_, CoreFeatureBigView> listener) {
      if (InstrumentAPI.support($surgeonFlag, "-561619646")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("-561619646", new Object[]{this, listener});
      }
    // onMutation comes before the field write so that a model already added to a controller is
    // rejected before its state changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CoreFeatureBigView object) {
      if (InstrumentAPI.support($surgeonFlag, "-1337512440")) {
          $surgeonFlag.surgeon$dispatch("-1337512440", new Object[]{this, object});
          return;
      }
    super.unbind(object);
    // The unbound callback runs after the base unbind but before the click handler is removed, so
    // it still sees the view with its listener attached.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clears the view's click handler so that a recycled view does not keep calling a listener
    // that belongs to this model.
    object.onClickListener(null);
  }

  @Override
  public CoreFeatureBigViewModel_ onUnbind(OnModelUnboundListener<CoreFeatureBigViewModel_, CoreFeatureBigView> listener) {
      if (InstrumentAPI.support($surgeonFlag, "1728888052")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("1728888052", new Object[]{this, listener});
      }
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CoreFeatureBigView object) {
      if (InstrumentAPI.support($surgeonFlag, "925112291")) {
          $surgeonFlag.surgeon$dispatch("925112291", new Object[]{this, visibilityState, object});
          return;
      }
    // The registered callback is notified before the base class's own handling of the same
    // visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CoreFeatureBigViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CoreFeatureBigViewModel_, CoreFeatureBigView> listener) {
      if (InstrumentAPI.support($surgeonFlag, "-941879461")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("-941879461", new Object[]{this, listener});
      }
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CoreFeatureBigView object) {
      if (InstrumentAPI.support($surgeonFlag, "-1398503725")) {
          $surgeonFlag.surgeon$dispatch("-1398503725", new Object[]{this, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object});
          return;
      }
    // The callback receives the model and view first, followed by the height and width percentages
    // and the visible pixel sizes. This is a different argument order from this method's own
    // parameters.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CoreFeatureBigViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<CoreFeatureBigViewModel_, CoreFeatureBigView> listener) {
      if (InstrumentAPI.support($surgeonFlag, "738372163")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("738372163", new Object[]{this, listener});
      }
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @androidx.annotation.Nullable
  public CharSequence getIcon(Context context) {
      if (InstrumentAPI.support($surgeonFlag, "-1210907271")) {
          return (CharSequence) $surgeonFlag.surgeon$dispatch("-1210907271", new Object[]{this, context});
      }
    // Resolves through the same StringAttributeData as bind, so a resource-backed icon needs a
    // Context and returns whatever the resource yields for that Context.
    return icon_StringAttributeData.toString(context);
  }

  @Override
  public CoreFeatureBigViewModel_ icon(@androidx.annotation.Nullable CharSequence icon) {
      if (InstrumentAPI.support($surgeonFlag, "-338486305")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("-338486305", new Object[]{this, icon});
      }
    // The literal value replaces any resource id set earlier, since all four icon setters write to
    // the same StringAttributeData.
    onMutation();
    this.icon_StringAttributeData.setValue(icon);
    return this;
  }

  @Override
  public CoreFeatureBigViewModel_ icon(@StringRes int stringRes) {
      if (InstrumentAPI.support($surgeonFlag, "-1680295384")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("-1680295384", new Object[]{this, stringRes});
      }
    onMutation();
    // Stores only the resource id. The lookup happens later, in bind or getIcon.
    this.icon_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public CoreFeatureBigViewModel_ icon(@StringRes int stringRes, Object... formatArgs) {
      if (InstrumentAPI.support($surgeonFlag, "753897353")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("753897353", new Object[]{this, stringRes, formatArgs});
      }
    onMutation();
    // The format arguments are held with the id and applied when the string is resolved. Changing
    // an argument object after this call can therefore change the text that is shown.
    this.icon_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public CoreFeatureBigViewModel_ iconQuantityRes(@PluralsRes int pluralRes, int quantity, Object... formatArgs) {
      if (InstrumentAPI.support($surgeonFlag, "-375207369")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("-375207369", new Object[]{this, pluralRes, quantity, formatArgs});
      }
    onMutation();
    // The plurals form is chosen by quantity when the value is resolved. For example, quantity 1
    // and quantity 5 can give different strings from the same pluralRes.
    this.icon_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @androidx.annotation.Nullable
  public CharSequence getText(Context context) {
      if (InstrumentAPI.support($surgeonFlag, "-1127380923")) {
          return (CharSequence) $surgeonFlag.surgeon$dispatch("-1127380923", new Object[]{this, context});
      }
    // Mirrors getIcon, but reads the label data that bind passes to setText.
    return text_StringAttributeData.toString(context);
  }

  @Override
  public CoreFeatureBigViewModel_ text(@androidx.annotation.Nullable CharSequence text) {
      if (InstrumentAPI.support($surgeonFlag, "946203563")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("946203563", new Object[]{this, text});
      }
    onMutation();
    // Like the icon setters, each text setter overwrites whatever the previous text setter stored.
    this.text_StringAttributeData.setValue(text);
    return this;
  }

  @Override
  public CoreFeatureBigViewModel_ text(@StringRes int stringRes) {
      if (InstrumentAPI.support($surgeonFlag, "-299319332")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("-299319332", new Object[]{this, stringRes});
      }
    onMutation();
    this.text_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public CoreFeatureBigViewModel_ text(@StringRes int stringRes, Object... formatArgs) {
      if (InstrumentAPI.support($surgeonFlag, "-1617287851")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("-1617287851", new Object[]{this, stringRes, formatArgs});
      }
    onMutation();
    this.text_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public CoreFeatureBigViewModel_ textQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
      if (InstrumentAPI.support($surgeonFlag, "8326659")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("8326659", new Object[]{this, pluralRes, quantity, formatArgs});
      }
    onMutation();
    // The quantity picks the plural form, and formatArgs fill its placeholders, when bind resolves
    // the text.
    this.text_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Override
  public CoreFeatureBigViewModel_ onClickListener(
      @Nullable("") OnModelClickListener<CoreFeatureBigViewModel_, CoreFeatureBigView> listener) {
      if (InstrumentAPI.support($surgeonFlag, "-814034089")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("-814034089", new Object[]{this, listener});
      }
    onMutation();
    // Passing null removes the handler. Otherwise the model-level callback is wrapped into a plain
    // View.OnClickListener, because that is the type the view's onClickListener takes.
    if (listener == null) {
      this.onClickListener_OnClickListener = null;
    } else {
      this.onClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public CoreFeatureBigViewModel_ onClickListener(
      @Nullable("") View.OnClickListener onClickListener) {
      if (InstrumentAPI.support($surgeonFlag, "-1022651392")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("-1022651392", new Object[]{this, onClickListener});
      }
    onMutation();
    // A plain View.OnClickListener is stored as given, with no wrapping, and replaces any wrapped
    // listener set before.
    this.onClickListener_OnClickListener = onClickListener;
    return this;
  }

  @Nullable("")
  public View.OnClickListener onClickListener() {
      if (InstrumentAPI.support($surgeonFlag, "1035343906")) {
          return (View.OnClickListener) $surgeonFlag.surgeon$dispatch("1035343906", new Object[]{this});
      }
    // Returns the stored listener, which is the wrapper object when the model-level overload was
    // used last.
    return onClickListener_OnClickListener;
  }

  @Override
  public CoreFeatureBigViewModel_ id(long id) {
      if (InstrumentAPI.support($surgeonFlag, "1553317899")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("1553317899", new Object[]{this, id});
      }
    // Each id overload only forwards to the base class and narrows the return type so that
    // chaining keeps this model's type.
    super.id(id);
    return this;
  }

  @Override
  public CoreFeatureBigViewModel_ id(@androidx.annotation.Nullable Number... ids) {
      if (InstrumentAPI.support($surgeonFlag, "151837358")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("151837358", new Object[]{this, ids});
      }
    // The vararg form lets the base class combine several numbers into one id.
    super.id(ids);
    return this;
  }

  @Override
  public CoreFeatureBigViewModel_ id(long key1, long key2) {
      if (InstrumentAPI.support($surgeonFlag, "-2115296807")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("-2115296807", new Object[]{this, key1, key2});
      }
    super.id(key1, key2);
    return this;
  }

  @Override
  public CoreFeatureBigViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
      if (InstrumentAPI.support($surgeonFlag, "-610088899")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("-610088899", new Object[]{this, key});
      }
    super.id(key);
    return this;
  }

  @Override
  public CoreFeatureBigViewModel_ id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... keys) {
      if (InstrumentAPI.support($surgeonFlag, "1086525468")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("1086525468", new Object[]{this, key1, keys});
      }
    super.id(key1, keys);
    return this;
  }

  @Override
  public CoreFeatureBigViewModel_ id(@androidx.annotation.Nullable CharSequence key, long key2) {
      if (InstrumentAPI.support($surgeonFlag, "-461430809")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("-461430809", new Object[]{this, key, key2});
      }
    super.id(key, key2);
    return this;
  }

  @Override
  public CoreFeatureBigViewModel_ layout(@LayoutRes int layoutRes) {
      if (InstrumentAPI.support($surgeonFlag, "-1801874215")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("-1801874215", new Object[]{this, layoutRes});
      }
    // Views here are built in buildView, so assigning a layout resource is always rejected.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public CoreFeatureBigViewModel_ spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
      if (InstrumentAPI.support($surgeonFlag, "1267156911")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("1267156911", new Object[]{this, spanSizeOverride});
      }
    // The callback is kept by the base class, and getSpanSize below supplies the span when no
    // callback is given.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public CoreFeatureBigViewModel_ show() {
      if (InstrumentAPI.support($surgeonFlag, "1561451831")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("1561451831", new Object[]{this});
      }
    // show, show(boolean) and hide leave visibility handling to the base class and only return
    // this for chaining.
    super.show();
    return this;
  }

  @Override
  public CoreFeatureBigViewModel_ show(boolean show) {
      if (InstrumentAPI.support($surgeonFlag, "944550461")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("944550461", new Object[]{this, show});
      }
    super.show(show);
    return this;
  }

  @Override
  public CoreFeatureBigViewModel_ hide() {
      if (InstrumentAPI.support($surgeonFlag, "-1599459054")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("-1599459054", new Object[]{this});
      }
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
      if (InstrumentAPI.support($surgeonFlag, "-931395854")) {
          return (int) $surgeonFlag.surgeon$dispatch("-931395854", new Object[]{this});
      }
    // Always throws. For that reason getViewType returns a fixed value instead of relying on a
    // layout id.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public CoreFeatureBigViewModel_ reset() {
      if (InstrumentAPI.support($surgeonFlag, "1440435975")) {
          return (CoreFeatureBigViewModel_) $surgeonFlag.surgeon$dispatch("1440435975", new Object[]{this});
      }
    // Every callback and the click handler return to null, which leaves the model equal to a
    // freshly built one as far as equals can tell.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // New StringAttributeData objects are created instead of clearing the old ones, so any earlier
    // reference to the old data is left as it was.
    this.icon_StringAttributeData = new StringAttributeData(null);
    this.text_StringAttributeData = new StringAttributeData(null);
    this.onClickListener_OnClickListener = null;
    // The base class resets its own state last, after this class's fields are cleared.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
      if (InstrumentAPI.support($surgeonFlag, "-934515851")) {
          return (boolean) $surgeonFlag.surgeon$dispatch("-934515851", new Object[]{this, o});
      }
    // Returns early for the same instance or a different class. The base class's equals is then
    // checked before the fields of this class are compared.
    if (this == o) return true;
    if (!(o instanceof CoreFeatureBigViewModel_)) return false;
    if (!super.equals(o)) return false;
    CoreFeatureBigViewModel_ that = (CoreFeatureBigViewModel_) o;
    // All four callbacks are compared only for presence. A model with a bound callback never
    // equals one without, whichever callback objects they hold.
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
    // Icon and text are compared by value, including resource ids and format arguments, not by the
    // text they resolve to.
    if (icon_StringAttributeData != null ? !icon_StringAttributeData.equals(that.icon_StringAttributeData) : that.icon_StringAttributeData != null) {
      return false;
    }
    if (text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null) {
      return false;
    }
    // The click handler is likewise compared only for presence, so swapping one non-null listener
    // for another leaves two models equal.
    if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
      if (InstrumentAPI.support($surgeonFlag, "-1413486292")) {
          return (int) $surgeonFlag.surgeon$dispatch("-1413486292", new Object[]{this});
      }
    // Each step multiplies by 31 and adds the next field. Presence-only fields add 1 or 0. For
    // example, starting from a base hash of 1 with all four callbacks null, the result is 31^4 =
    // 923521 before the icon hash is folded in.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Uses the StringAttributeData hashes, so the same literal text or the same resource id and
    // args produce the same contribution.
    result = 31 * result + (icon_StringAttributeData != null ? icon_StringAttributeData.hashCode() : 0);
    result = 31 * result + (text_StringAttributeData != null ? text_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
      if (InstrumentAPI.support($surgeonFlag, "-2088511400")) {
          return (String) $surgeonFlag.surgeon$dispatch("-2088511400", new Object[]{this});
      }
    // Lists only the icon, text and click handler, then appends the base class's own string. The
    // four lifecycle callbacks are omitted.
    return "CoreFeatureBigViewModel_{" +
        "icon_StringAttributeData=" + icon_StringAttributeData +
        ", text_StringAttributeData=" + text_StringAttributeData +
        ", onClickListener_OnClickListener=" + onClickListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
      if (InstrumentAPI.support($surgeonFlag, "110338721")) {
          return (int) $surgeonFlag.surgeon$dispatch("110338721", new Object[]{this, spanCount, position, itemCount});
      }
    // Always takes the full span count, so the item fills a whole row. For example, with spanCount
    // 3 it returns 3 for any position or itemCount.
    return spanCount;
  }

  @Override
  public int getViewType() {
      if (InstrumentAPI.support($surgeonFlag, "1384127028")) {
          return (int) $surgeonFlag.surgeon$dispatch("1384127028", new Object[]{this});
      }
    // Returns 0 for every instance of this class, which avoids the getDefaultLayout path that
    // throws.
    return 0;
  }
}
