/*
 * Describes one title row for an Epoxy list. The row holds an icon value, a text string, an anchor
 * string and optional click and long-click listeners, and applies them to a MarkTitleView that it
 * builds in code. Every setter calls onMutation, stores its value and returns the model so calls
 * can be chained. The text and anchor setters also mark bits that addTo checks, so both must be
 * set before the model is added to a controller. Binding either applies every attribute or, given
 * a previous model of this type, only the ones that differ; equals and hashCode cover the same
 * state. Every method first asks the static ISurgeon hook whether it supports that method's key
 * and, if so, hands the call and its arguments to the hook instead of running its own body.
 */
package com.mivano.databox.ebook.reader.mark.models;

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
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.alibaba.surgeon.bridge.ISurgeon;

import java.util.BitSet;

import org.jetbrains.annotations.Nullable;

/**
 * Extends EpoxyModel typed to MarkTitleView and implements both the GeneratedModel and builder
 * interfaces, so each setter below returns MarkTitleViewModel_ and calls can be chained.
 */
public class MarkTitleViewModel_ extends EpoxyModel<MarkTitleView>
    implements GeneratedModel<MarkTitleView>, MarkTitleViewModelBuilder {
  /**
   * Optional lifecycle callbacks. handlePostBind, unbind and the two visibility methods call them
   * only when they are non-null, and equals and hashCode look only at whether each one is null.
   */
  public OnModelBoundListener<MarkTitleViewModel_, MarkTitleView> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<MarkTitleViewModel_, MarkTitleView> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<MarkTitleViewModel_, MarkTitleView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<MarkTitleViewModel_, MarkTitleView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Records which required attributes have been set. Bit 1 is set by every text setter and bit 2
   * by every anchor setter, and addTo throws if either bit is clear. reset clears the whole set.
   */
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(5);

  /**
   * Holds either a plain listener or a WrappedEpoxyModelClickListener built from a model-aware
   * one. bind hands it to the view, and unbind sets the view's listener back to null.
   */
  @Nullable("")
  public View.OnClickListener onClickListener_OnClickListener;

  @Nullable("")
  public View.OnLongClickListener onLongClickListener_OnLongClickListener;

  @Override
  public void addTo(EpoxyController controller) {
    // The hook is read once into a local. When it reports support for this method's key, the model
    // and the arguments go to the hook and the body below is skipped.
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "-1634307706")) {
      surgeonSwitch.surgeon$dispatch("-1634307706", new Object[]{
          this, controller});
    } else {
      // Base registration and debug validation run first, then the required-attribute checks, so a
      // model missing anchor or text fails while being added rather than later at bind time.
      super.addTo(controller);
      addWithDebugValidation(controller);
      // Anchor is checked before text, so a model with neither set reports setAnchor in its
      // message.
      if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
        throw new IllegalStateException("A value is required for setAnchor");
      }

      if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
        throw new IllegalStateException("A value is required for setText");
      }
    }
  }

  @Override
  public MarkTitleView buildView(ViewGroup parent) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "1974187160")) {
      return (MarkTitleView) surgeonSwitch.surgeon$dispatch("1974187160", new Object[]{
          this, parent});
    }
    // The view is created in code from the parent's context instead of being inflated from a
    // layout. It fills the parent's width and wraps its content height.
    MarkTitleView v = new MarkTitleView(parent.getContext());
          v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
          return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MarkTitleView object,
      final int position) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "982797169")) {
      surgeonSwitch.surgeon$dispatch("982797169", new Object[]{
          this, holder, object, position});
    } else {
      // Compares the model with the state recorded when it was added to the controller, so a
      // setter called in between is reported with this message before binding starts.
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
  }

  @Override
  public void bind(MarkTitleView object) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "1369127407")) {
      surgeonSwitch.surgeon$dispatch("1369127407", new Object[]{
          this, object});
    } else {
      // Full bind applies all five attributes. The two strings are resolved with the view's
      // context here, so text or anchor given as resources are looked up at bind time.
      super.bind(object);
      object.setIcon(icon_Int);
      object.onLongClickListener(onLongClickListener_OnLongClickListener);
      object.setAnchor(anchor_StringAttributeData.toString(object.getContext()));
      object.onClickListener(onClickListener_OnClickListener);
      object.setText(text_StringAttributeData.toString(object.getContext()));
    }
  }

  /**
   * Bind all attributes that have changed (via equals) against the previous model if it is of the same type.
   */
  @Override
  public void bind(MarkTitleView object, EpoxyModel previousModel) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "1355485295")) {
      surgeonSwitch.surgeon$dispatch("1355485295", new Object[]{
          this, object, previousModel});
    } else {
      // Without a previous model of this exact type there is nothing to compare against, so it
      // falls back to the full bind.
      if (!(previousModel instanceof MarkTitleViewModel_)) {
        bind(object);
        return;
      }
      MarkTitleViewModel_ that = (MarkTitleViewModel_) previousModel;
      super.bind(object);
      // Each attribute below is pushed to the view only when it differs from the previous model's
      // value. Unchanged attributes are left as the view already shows them.
      if (icon_Int != that.icon_Int) {
        object.setIcon(icon_Int);
      }
      // Listeners are compared only by whether they are null, as in equals. Going from null to a
      // listener, or back, calls the view, but replacing one non-null listener with another makes
      // no call here.
      if ((onLongClickListener_OnLongClickListener == null) != (that.onLongClickListener_OnLongClickListener == null)) {
        object.onLongClickListener(onLongClickListener_OnLongClickListener);
      }
      // The anchor is re-resolved and set only when its StringAttributeData differs from the
      // previous model's; the text check below follows the same rule.
      if (anchor_StringAttributeData != null ? !anchor_StringAttributeData.equals(that.anchor_StringAttributeData) : that.anchor_StringAttributeData != null) {
        object.setAnchor(anchor_StringAttributeData.toString(object.getContext()));
      }
      if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
        object.onClickListener(onClickListener_OnClickListener);
      }
      if (text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null) {
        object.setText(text_StringAttributeData.toString(object.getContext()));
      }
    }
  }

  @Override
  public void handlePostBind(final MarkTitleView object, int position) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "-627924756")) {
      surgeonSwitch.surgeon$dispatch("-627924756", new Object[]{
          this, object, position});
    } else {
      // The bound listener runs before the validation, so a listener that changes this model
      // during the callback is reported with the during-bind message.
      if (onModelBoundListener_epoxyGeneratedModel != null) {
        onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
      }
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
  }

  public MarkTitleViewModel_ onBind(
      OnModelBoundListener<MarkTitleViewModel_, MarkTitleView> listener) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "287126338")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("287126338", new Object[]{
          this, listener});
    } else {
      // onMutation runs before the field changes, letting the base class react to edits made after
      // the model was added. A listener being null or set also feeds equals and hashCode.
      onMutation();
      this.onModelBoundListener_epoxyGeneratedModel = listener;
      return this;
    }
  }

  @Override
  public void unbind(MarkTitleView object) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "-646194168")) {
      surgeonSwitch.surgeon$dispatch("-646194168", new Object[]{
          this, object});
    } else {
      // The unbound listener still sees the view with this model's click handlers attached.
      // Setting both handlers to null afterwards keeps a recycled view from holding on to this
      // model's handlers.
      super.unbind(object);
      if (onModelUnboundListener_epoxyGeneratedModel != null) {
        onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
      }
      object.onClickListener(null);
      object.onLongClickListener(null);
    }
  }

  public MarkTitleViewModel_ onUnbind(
      OnModelUnboundListener<MarkTitleViewModel_, MarkTitleView> listener) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "891156852")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("891156852", new Object[]{
          this, listener});
    } else {
      onMutation();
      this.onModelUnboundListener_epoxyGeneratedModel = listener;
      return this;
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MarkTitleView object) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "-472319803")) {
      surgeonSwitch.surgeon$dispatch("-472319803", new Object[]{
          this, visibilityState, object});
    } else {
      // The model's own listener is told about the new visibility state before the base class
      // handler runs.
      if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
      }
      super.onVisibilityStateChanged(visibilityState, object);
    }
  }

  public MarkTitleViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MarkTitleViewModel_, MarkTitleView> listener) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "-1748792003")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("-1748792003", new Object[]{
          this, listener});
    } else {
      onMutation();
      this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
      return this;
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MarkTitleView object) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "1939731445")) {
      surgeonSwitch.surgeon$dispatch("1939731445", new Object[]{
          this, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object});
    } else {
      // The listener receives the visible percentages and pixel sizes in the same order as they
      // arrive, before the base class handler runs.
      if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
        onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
      }
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }
  }

  public MarkTitleViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MarkTitleViewModel_, MarkTitleView> listener) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "-1795920539")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("-1795920539", new Object[]{
          this, listener});
    } else {
      onMutation();
      this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
      return this;
    }
  }

  /**
   * Passed unchanged to MarkTitleView.setIcon. It is 0 after reset and enters equals and hashCode
   * directly.
   */
  public int icon_Int;

  /**
   * Changing the icon does not mark a required bit, so addTo accepts a model whose icon was never
   * set and binds 0.
   */
  public MarkTitleViewModel_ icon(int icon) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "-813214424")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("-813214424", new Object[]{
          this, icon});
    } else {
      onMutation();
      this.icon_Int = icon;
      return this;
    }
  }

  public int icon() {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "1070579599")) {
      return (int) surgeonSwitch.surgeon$dispatch("1070579599", new Object[]{
          this});
    } else {
      return icon_Int;
    }
  }

  /**
   * Stores the text as a CharSequence, a string resource, a formatted resource or a plural. It
   * becomes a CharSequence only when a Context is supplied, in bind or getText.
   */
  public StringAttributeData text_StringAttributeData = new StringAttributeData();

  /**
   * Resolves the stored value with the caller's context, so resource-based text needs a Context
   * before it can be read.
   */
  public CharSequence getText(Context context) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "1259122340")) {
      return (CharSequence) surgeonSwitch.surgeon$dispatch("1259122340", new Object[]{
          this, context});
    } else {
      return text_StringAttributeData.toString(context);
    }
  }

  public MarkTitleViewModel_ text(@NonNull CharSequence text) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "-270907379")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("-270907379", new Object[]{
          this, text});
    } else {
      onMutation();
      assignedAttributes_epoxyGeneratedModel.set(1);
      if (text == null) {
        throw new IllegalArgumentException("text cannot be null");
      }
      this.text_StringAttributeData.setValue(text);
      return this;
    }
  }

  /**
   * Only the resource id is stored here. The lookup happens at bind time with the view's context.
   */
  @Override
  public MarkTitleViewModel_ text(@StringRes int stringRes) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "1746953948")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("1746953948", new Object[]{
          this, stringRes});
    } else {
      onMutation();
      assignedAttributes_epoxyGeneratedModel.set(1);
      this.text_StringAttributeData.setValue(stringRes);
      return this;
    }
  }

  /**
   * The resource id and the format arguments are stored together and formatted only when the text
   * is resolved.
   */
  @Override
  public MarkTitleViewModel_ text(@StringRes int stringRes, Object... args) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "-307380169")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("-307380169", new Object[]{
          this, stringRes, args});
    } else {
      onMutation();
      assignedAttributes_epoxyGeneratedModel.set(1);
      this.text_StringAttributeData.setValue(stringRes, args);
      return this;
    }
  }

  /**
   * quantity chooses the plural form and args fill in its format, both when the text is resolved.
   * Any of these setters satisfies the text requirement that addTo checks.
   */
  @Override
  public MarkTitleViewModel_ textQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... args) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "-325893787")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("-325893787", new Object[]{
          this, pluralRes, quantity, args});
    } else {
      onMutation();
      assignedAttributes_epoxyGeneratedModel.set(1);
      this.text_StringAttributeData.setValue(pluralRes, quantity, args);
      return this;
    }
  }

  /**
   * Anchor string holder. It behaves like the text holder above but is set through the anchor
   * setters, which mark bit 2.
   */
  public StringAttributeData anchor_StringAttributeData = new StringAttributeData();

  public CharSequence getAnchor(Context context) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "-1278273124")) {
      return (CharSequence) surgeonSwitch.surgeon$dispatch("-1278273124", new Object[]{
          this, context});
    } else {
      return anchor_StringAttributeData.toString(context);
    }
  }

  /**
   * Marks the anchor as set and rejects null with IllegalArgumentException before storing the
   * value.
   */
  public MarkTitleViewModel_ anchor(@NonNull CharSequence anchor) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "1330087813")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("1330087813", new Object[]{
          this, anchor});
    } else {
      onMutation();
      assignedAttributes_epoxyGeneratedModel.set(2);
      if (anchor == null) {
        throw new IllegalArgumentException("anchor cannot be null");
      }
      this.anchor_StringAttributeData.setValue(anchor);
      return this;
    }
  }

  /**
   * Stores the string resource id; the view receives the looked-up string when bound.
   */
  @Override
  public MarkTitleViewModel_ anchor(@StringRes int stringRes) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "1926704740")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("1926704740", new Object[]{
          this, stringRes});
    } else {
      onMutation();
      assignedAttributes_epoxyGeneratedModel.set(2);
      this.anchor_StringAttributeData.setValue(stringRes);
      return this;
    }
  }

  @Override
  public MarkTitleViewModel_ anchor(@StringRes int stringRes, Object... args) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "-422216785")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("-422216785", new Object[]{
          this, stringRes, args});
    } else {
      onMutation();
      assignedAttributes_epoxyGeneratedModel.set(2);
      this.anchor_StringAttributeData.setValue(stringRes, args);
      return this;
    }
  }

  @Override
  public MarkTitleViewModel_ anchorQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... args) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "-429553443")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("-429553443", new Object[]{
          this, pluralRes, quantity, args});
    } else {
      onMutation();
      assignedAttributes_epoxyGeneratedModel.set(2);
      this.anchor_StringAttributeData.setValue(pluralRes, quantity, args);
      return this;
    }
  }

  /**
   * A model-aware listener is wrapped so the view receives a plain View.OnClickListener. Passing
   * null clears the listener instead of wrapping it.
   */
  @Override
  public MarkTitleViewModel_ onClickListener(
      @Nullable("") OnModelClickListener<MarkTitleViewModel_, MarkTitleView> listener) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "-103979911")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("-103979911", new Object[]{
          this, listener});
    } else {
      onMutation();
      this.onClickListener_OnClickListener = listener == null ? null : new WrappedEpoxyModelClickListener<>(listener);
      return this;
    }
  }

  /**
   * A plain view listener is stored as given, and a later call to either overload replaces it.
   */
  @Override
  public MarkTitleViewModel_ onClickListener(
      @Nullable("") View.OnClickListener listener) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "1546671266")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("1546671266", new Object[]{
          this, listener});
    } else {
      onMutation();
      this.onClickListener_OnClickListener = listener;
      return this;
    }
  }

  /**
   * Returns whatever was stored, which may be a wrapper around a model-aware listener rather than
   * the object passed in.
   */
  @Nullable("")
  public View.OnClickListener onClickListener() {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "443363777")) {
      return (View.OnClickListener) surgeonSwitch.surgeon$dispatch("443363777", new Object[]{
          this});
    } else {
      return onClickListener_OnClickListener;
    }
  }

  /**
   * Long-click listeners follow the same rule: a model-aware listener is wrapped, and null clears
   * the field.
   */
  @Override
  public MarkTitleViewModel_ onLongClickListener(
      @Nullable("") OnModelLongClickListener<MarkTitleViewModel_, MarkTitleView> listener) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "1686101113")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("1686101113", new Object[]{
          this, listener});
    } else {
      onMutation();
      this.onLongClickListener_OnLongClickListener = listener == null ? null : new WrappedEpoxyModelClickListener<>(listener);
      return this;
    }
  }

  @Override
  public MarkTitleViewModel_ onLongClickListener(
      @Nullable("") View.OnLongClickListener listener) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "222650914")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("222650914", new Object[]{
          this, listener});
    } else {
      onMutation();
      this.onLongClickListener_OnLongClickListener = listener;
      return this;
    }
  }

  @Nullable("")
  public View.OnLongClickListener onLongClickListener() {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "1587126393")) {
      return (View.OnLongClickListener) surgeonSwitch.surgeon$dispatch("1587126393", new Object[]{
          this});
    } else {
      return onLongClickListener_OnLongClickListener;
    }
  }

  /**
   * Every id overload only forwards to EpoxyModel and returns this, so chained calls keep the
   * MarkTitleViewModel_ type.
   */
  @Override
  public MarkTitleViewModel_ id(long id) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "437408715")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("437408715", new Object[]{
          this, id});
    } else {
      super.id(id);
      return this;
    }
  }

  @Override
  public MarkTitleViewModel_ id(@androidx.annotation.Nullable Number... ids) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "661057966")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("661057966", new Object[]{
          this, ids});
    } else {
      super.id(ids);
      return this;
    }
  }

  @Override
  public MarkTitleViewModel_ id(long id1, long id2) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "-515349701")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("-515349701", new Object[]{
          this, id1, id2});
    } else {
      super.id(id1, id2);
      return this;
    }
  }

  @Override
  public MarkTitleViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "1422700255")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("1422700255", new Object[]{
          this, key});
    } else {
      super.id(key);
      return this;
    }
  }

  @Override
  public MarkTitleViewModel_ id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... keys) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "-399726372")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("-399726372", new Object[]{
          this, key, keys});
    } else {
      super.id(key, keys);
      return this;
    }
  }

  @Override
  public MarkTitleViewModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "-36083033")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("-36083033", new Object[]{
          this, key, id});
    } else {
      super.id(key, id);
      return this;
    }
  }

  /**
   * Unlike the other methods, the body runs only when the hook supports this key. Otherwise the
   * call throws, because the view is built in code and a layout resource cannot be applied.
   */
  @Override
  public MarkTitleViewModel_ layout(@LayoutRes int layoutRes) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (!com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "891179801")) {
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    } else {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("891179801", new Object[]{
          this, layoutRes});
    }
  }

  /**
   * Forwards the span callback to the base class, which stores it for span lookup.
   */
  @Override
  public MarkTitleViewModel_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "1969938129")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("1969938129", new Object[]{
          this, spanSizeCallback});
    } else {
      super.spanSizeOverride(spanSizeCallback);
      return this;
    }
  }

  /**
   * show, show(boolean) and hide change only the base class visibility flag and return this for
   * chaining.
   */
  @Override
  public MarkTitleViewModel_ show() {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "-1532698471")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("-1532698471", new Object[]{
          this});
    } else {
      super.show();
      return this;
    }
  }

  @Override
  public MarkTitleViewModel_ show(boolean show) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "-1105172419")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("-1105172419", new Object[]{
          this, show});
    } else {
      super.show(show);
      return this;
    }
  }

  @Override
  public MarkTitleViewModel_ hide() {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "-691721868")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("-691721868", new Object[]{
          this});
    } else {
      super.hide();
      return this;
    }
  }

  /**
   * The check is inverted here as well: without hook support the method throws, since there is no
   * layout resource for a view built in code.
   */
  @Override
  @LayoutRes
  public int getDefaultLayout() {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (!com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "1080951155")) {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    } else {
      return (int) surgeonSwitch.surgeon$dispatch("1080951155", new Object[]{
          this});
    }
  }

  /**
   * Returns every field to its starting state: listeners null, no required bits set, icon 0 and
   * new empty string holders. The model then needs text and anchor again before addTo succeeds.
   * Base state is reset last.
   */
  @Override
  public MarkTitleViewModel_ reset() {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "525507335")) {
      return (MarkTitleViewModel_) surgeonSwitch.surgeon$dispatch("525507335", new Object[]{
          this});
    } else {
      onModelBoundListener_epoxyGeneratedModel = null;
      onModelUnboundListener_epoxyGeneratedModel = null;
      onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
      onModelVisibilityChangedListener_epoxyGeneratedModel = null;
      assignedAttributes_epoxyGeneratedModel.clear();
      icon_Int = 0;
      text_StringAttributeData = new StringAttributeData();
      anchor_StringAttributeData = new StringAttributeData();
      onClickListener_OnClickListener = null;
      onLongClickListener_OnLongClickListener = null;
      super.reset();
      return this;
    }
  }

  /**
   * Two models are equal only when they are the same type, the base class agrees, and every
   * attribute matches. Listeners count only by being null or not.
   */
  @Override
  public boolean equals(Object o) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "1243632886")) {
      return (boolean) surgeonSwitch.surgeon$dispatch("1243632886", new Object[]{
          this, o});
    } else {
      if (o == this) {
        return true;
      }
      if (!(o instanceof MarkTitleViewModel_)) {
        return false;
      }
      if (!super.equals(o)) {
        return false;
      }
      MarkTitleViewModel_ that = (MarkTitleViewModel_) o;
      // A model with an on-bind listener never equals one without, even when every displayed value
      // is the same.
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
      if (icon_Int != that.icon_Int) {
        return false;
      }
      if (text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null) {
        return false;
      }
      if (anchor_StringAttributeData != null ? !anchor_StringAttributeData.equals(that.anchor_StringAttributeData) : that.anchor_StringAttributeData != null) {
        return false;
      }
      if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
        return false;
      }
      return (onLongClickListener_OnLongClickListener == null) == (that.onLongClickListener_OnLongClickListener == null);
    }
  }

  /**
   * Built from the same fields as equals, using the usual multiplier of 31, and each listener adds
   * 1 when present and 0 when absent. Example: with a base hash of 0, no listeners and icon 5, the
   * result is 5 after the icon step and 155 plus the text hash after the next step.
   */
  @Override
  public int hashCode() {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "-1116670803")) {
      return (int) surgeonSwitch.surgeon$dispatch("-1116670803", new Object[]{
          this});
    } else {
      int result = super.hashCode();
      result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
      result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
      result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
      result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
      result = 31 * result + icon_Int;
      result = 31 * result + (text_StringAttributeData != null ? text_StringAttributeData.hashCode() : 0);
      result = 31 * result + (anchor_StringAttributeData != null ? anchor_StringAttributeData.hashCode() : 0);
      result = 31 * result + (onClickListener_OnClickListener != null ? 1 : 0);
      result = 31 * result + (onLongClickListener_OnLongClickListener != null ? 1 : 0);
      return result;
    }
  }

  /**
   * Lists the icon, both strings and both click listeners, then appends the base class's text. The
   * four lifecycle listeners are not included.
   */
  @Override
  public String toString() {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "1009590007")) {
      return (String) surgeonSwitch.surgeon$dispatch("1009590007", new Object[]{
          this});
    } else {
      return "MarkTitleViewModel_{"
          + "icon_Int=" + icon_Int
          + ", text_StringAttributeData=" + text_StringAttributeData
          + ", anchor_StringAttributeData=" + anchor_StringAttributeData
          + ", onClickListener_OnClickListener=" + onClickListener_OnClickListener
          + ", onLongClickListener_OnLongClickListener=" + onLongClickListener_OnLongClickListener
          + "}"
          + super.toString();
    }
  }

  /**
   * Returns the whole span count, so in a grid the row spans every column; for example, a
   * spanCount of 3 returns 3 whatever the position or item count.
   */
  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "-602650270")) {
      return (int) surgeonSwitch.surgeon$dispatch("-602650270", new Object[]{
          this, spanCount, position, itemCount});
    } else {
      return spanCount;
    }
  }

  /**
   * Replaces the base view type, which depends on a layout resource that getDefaultLayout does not
   * supply. Unless the hook handles the call, the result is 0.
   */
  @Override
  public int getViewType() {
    ISurgeon surgeonSwitch = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonSwitch,
        "476697363")) {
      return (int) surgeonSwitch.surgeon$dispatch("476697363", new Object[]{
          this});
    } else {
      return 0;
    }
  }

  /**
   * Shared by all instances of this class. Each method reads it first and passes it to
   * InstrumentAPI.support together with that method's own key.
   */
  private static transient com.alibaba.surgeon.bridge.ISurgeon $surgeonFlag;
}
