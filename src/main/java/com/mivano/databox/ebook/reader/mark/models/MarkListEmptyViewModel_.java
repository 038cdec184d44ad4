/*
 * Describes one full-size empty-list row for an Epoxy RecyclerView: it holds an int icon and a
 * required title, builds a MarkListEmptyView in code, and pushes both values onto that view when
 * Epoxy binds it. Setters call onMutation and, for the title, set a bit that addTo requires before
 * the model may be added. equals and hashCode cover the icon, the title data and whether each
 * listener is present, so the diffing bind can skip unchanged fields and the pre- and post-bind
 * checks can notice edits made after adding. Every method first asks InstrumentAPI whether
 * $surgeonFlag supports its key; if so, the call with this and its arguments goes to
 * surgeon$dispatch instead of the body.
 */
package com.mivano.databox.ebook.reader.mark.models;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.BitSet;

/**
 * Implements MarkListEmptyViewModelBuilder, so every fluent setter returns this concrete type and
 * calls can be chained.
 */
public class MarkListEmptyViewModel_ extends EpoxyModel<MarkListEmptyView> implements GeneratedModel<MarkListEmptyView>, MarkListEmptyViewModelBuilder {
  /**
   * Read at the top of every method; while InstrumentAPI.support reports no support for a method's
   * key, that method runs its own body.
   */
  private static transient ISurgeon $surgeonFlag;
  /**
   * The four listener fields are optional callbacks, each set by its matching onBind, onUnbind or
   * onVisibility setter and cleared by reset; equals and hashCode look only at whether each one is
   * present, never at which listener it is.
   */
  public OnModelBoundListener<MarkListEmptyViewModel_, MarkListEmptyView> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<MarkListEmptyViewModel_, MarkListEmptyView> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<MarkListEmptyViewModel_, MarkListEmptyView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<MarkListEmptyViewModel_, MarkListEmptyView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Bit 1 records that one of the title setters ran. Bit 0 is not used anywhere in this class, and
   * reset clears both bits.
   */
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  /**
   * Passed straight to setIcon on the view; 0 is both the starting value and what reset restores,
   * and unlike the title the icon is not required.
   */
  public int icon_Int = 0;

  /**
   * Can hold plain text, a string resource, a formatted resource or a plural resource; it becomes
   * text only when resolved against a Context, as in bind and getTitle.
   */
  public StringAttributeData title_StringAttributeData = new StringAttributeData();

  @Override
  public void addTo(EpoxyController controller) {
    ISurgeon surgeon = $surgeonFlag;
    // When the key is supported, the dispatched call replaces the whole body, including the add
    // steps and the title check.
    if (InstrumentAPI.support(surgeon, "-1450555075")) {
      surgeon.surgeon$dispatch("-1450555075", new Object[]{this, controller});
      return;
    }
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The title rule is checked after the add steps, so a model given only icon(...) reaches the
    // controller's add calls and then fails here with IllegalStateException.
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  public MarkListEmptyView buildView(ViewGroup parent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1852357112")) {
      return (MarkListEmptyView) surgeon.surgeon$dispatch("1852357112", new Object[]{this, parent});
    }
    // The view is built in code from the parent's Context rather than inflated, which is why the
    // layout methods below refuse resource ids.
    MarkListEmptyView v = new MarkListEmptyView(parent.getContext());
    // MATCH_PARENT in both directions lets the empty view fill the list area; together with
    // getSpanSize returning totalSpanCount it also takes a whole row in a grid.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MarkListEmptyView object,
      final int position) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-476967969")) {
      surgeon.surgeon$dispatch("-476967969", new Object[]{this, holder, object, position});
      return;
    }
    // Compares the model's current state with what was recorded when it was added to the
    // controller; a setter called in between makes this fail with the given message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(MarkListEmptyView object) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1863974031")) {
      surgeon.surgeon$dispatch("1863974031", new Object[]{this, object});
      return;
    }
    super.bind(object);
    object.setIcon(icon_Int);
    // The title is resolved with the view's own Context at this point, so a resource id or plural
    // stored earlier is looked up only now.
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
  }

  @Override
  public void bind(MarkListEmptyView object, EpoxyModel previousModel) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "302436815")) {
      surgeon.surgeon$dispatch("302436815", new Object[]{this, object, previousModel});
      return;
    }
    // With no previous model of this class there is nothing to diff against, so the full bind runs
    // and both values are set.
    if (!(previousModel instanceof MarkListEmptyViewModel_)) {
      bind(object);
      return;
    }
    MarkListEmptyViewModel_ that = (MarkListEmptyViewModel_) previousModel;
    super.bind(object);
    // Only changed values reach the view: for example, a previous icon of 0 and a new icon of 0
    // with a different title means setIcon is skipped and only setTitle runs.
    if (icon_Int != that.icon_Int) {
      object.setIcon(icon_Int);
    }
    // StringAttributeData equality decides whether the title is resolved again; the field starts
    // non-null and reset swaps in a new instance, so the null branches apply only if the public
    // field is set to null from outside.
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public void handlePostBind(MarkListEmptyView object, int position) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1645574388")) {
      surgeon.surgeon$dispatch("-1645574388", new Object[]{this, object, position});
      return;
    }
    // The bound listener runs before the check below, so a listener that changes this model during
    // the bind makes that check fail.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MarkListEmptyViewModel_ onBind(
      OnModelBoundListener<MarkListEmptyViewModel_, MarkListEmptyView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-540096990")) {
      return (MarkListEmptyViewModel_) surgeon.surgeon$dispatch("-540096990", new Object[]{this, listener});
    }
    // onMutation runs before the field is written, so a change Epoxy rejects for an already added
    // model leaves the old listener in place.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(MarkListEmptyView object) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2080348056")) {
      surgeon.surgeon$dispatch("-2080348056", new Object[]{this, object});
      return;
    }
    // EpoxyModel's own unbind work runs first, then the optional listener sees the view.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public MarkListEmptyViewModel_ onUnbind(
      OnModelUnboundListener<MarkListEmptyViewModel_, MarkListEmptyView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-648433708")) {
      return (MarkListEmptyViewModel_) surgeon.surgeon$dispatch("-648433708", new Object[]{this, listener});
    }
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MarkListEmptyView object) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-143604265")) {
      surgeon.surgeon$dispatch("-143604265", new Object[]{this, visibilityState, object});
      return;
    }
    // The listener is told before EpoxyModel's own handling of the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MarkListEmptyViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MarkListEmptyViewModel_, MarkListEmptyView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "799874255")) {
      return (MarkListEmptyViewModel_) surgeon.surgeon$dispatch("799874255", new Object[]{this, listener});
    }
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MarkListEmptyView object) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "192040775")) {
      surgeon.surgeon$dispatch("192040775", new Object[]{this, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object});
      return;
    }
    // As with the state callback, the listener sees the visible sizes and percentages before
    // EpoxyModel does.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public MarkListEmptyViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MarkListEmptyViewModel_, MarkListEmptyView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-99407817")) {
      return (MarkListEmptyViewModel_) surgeon.surgeon$dispatch("-99407817", new Object[]{this, listener});
    }
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MarkListEmptyViewModel_ icon(int icon) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-441956344")) {
      return (MarkListEmptyViewModel_) surgeon.surgeon$dispatch("-441956344", new Object[]{this, icon});
    }
    // The icon setter marks no bit, because addTo requires only the title.
    onMutation();
    this.icon_Int = icon;
    return this;
  }

  public int icon() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-916472008")) {
      return (Integer) surgeon.surgeon$dispatch("-916472008", new Object[]{this});
    }
    return icon_Int;
  }

  /**
   * Resolves the stored title with the caller's Context, the same way bind does with the view's
   * Context.
   */
  public CharSequence getTitle(Context context) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1344154862")) {
      return (CharSequence) surgeon.surgeon$dispatch("1344154862", new Object[]{this, context});
    }
    return title_StringAttributeData.toString(context);
  }

  @Override
  public MarkListEmptyViewModel_ title(@NonNull CharSequence title) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "855761186")) {
      return (MarkListEmptyViewModel_) surgeon.surgeon$dispatch("855761186", new Object[]{this, title});
    }
    // onMutation runs and bit 1 is set before the null check, so a null title throws
    // IllegalArgumentException with that bit already set; the @NonNull annotation alone does not
    // stop null at runtime.
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.title_StringAttributeData.setValue(title);
    return this;
  }

  @Override
  public MarkListEmptyViewModel_ title(@StringRes int stringRes) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1098139673")) {
      return (MarkListEmptyViewModel_) surgeon.surgeon$dispatch("1098139673", new Object[]{this, stringRes});
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    // Only the resource id is stored; the text is looked up when the model is bound or getTitle is
    // called.
    this.title_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public MarkListEmptyViewModel_ title(@StringRes int stringRes, Object... formatArgs) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1494911564")) {
      return (MarkListEmptyViewModel_) surgeon.surgeon$dispatch("1494911564", new Object[]{this, stringRes, formatArgs});
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    // The format arguments are kept with the id and applied when the title is resolved against a
    // Context.
    this.title_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public MarkListEmptyViewModel_ titleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1557971578")) {
      return (MarkListEmptyViewModel_) surgeon.surgeon$dispatch("1557971578", new Object[]{this, pluralRes, quantity, formatArgs});
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    // The quantity picks the plural form when the title is resolved, so quantity 1 and quantity 5
    // can produce different wording from the same pluralRes.
    this.title_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Override
  public MarkListEmptyViewModel_ id(long id) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "782229227")) {
      return (MarkListEmptyViewModel_) surgeon.surgeon$dispatch("782229227", new Object[]{this, id});
    }
    // Each id overload only delegates to EpoxyModel and narrows the return type for chaining; none
    // of them touches the title bit or calls onMutation here.
    super.id(id);
    return this;
  }

  @Override
  public MarkListEmptyViewModel_ id(@Nullable Number... ids) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-836181106")) {
      return (MarkListEmptyViewModel_) surgeon.surgeon$dispatch("-836181106", new Object[]{this, ids});
    }
    super.id(ids);
    return this;
  }

  @Override
  public MarkListEmptyViewModel_ id(long key1, long key2) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1847090867")) {
      return (MarkListEmptyViewModel_) surgeon.surgeon$dispatch("-1847090867", new Object[]{this, key1, key2});
    }
    super.id(key1, key2);
    return this;
  }

  @Override
  public MarkListEmptyViewModel_ id(@Nullable CharSequence key) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1743975985")) {
      return (MarkListEmptyViewModel_) surgeon.surgeon$dispatch("1743975985", new Object[]{this, key});
    }
    super.id(key);
    return this;
  }

  @Override
  public MarkListEmptyViewModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-337323652")) {
      return (MarkListEmptyViewModel_) surgeon.surgeon$dispatch("-337323652", new Object[]{this, key1, keys});
    }
    super.id(key1, keys);
    return this;
  }

  @Override
  public MarkListEmptyViewModel_ id(@Nullable CharSequence key, long key2) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2097712441")) {
      return (MarkListEmptyViewModel_) surgeon.surgeon$dispatch("-2097712441", new Object[]{this, key, key2});
    }
    super.id(key, key2);
    return this;
  }

  @Override
  public MarkListEmptyViewModel_ layout(@LayoutRes int layoutRes) {
    ISurgeon surgeon = $surgeonFlag;
    // Unless the dispatched call handles this key, any layout resource is rejected, because the
    // view comes from buildView rather than from inflation.
    if (!InstrumentAPI.support(surgeon, "2042344377")) {
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }
    return (MarkListEmptyViewModel_) surgeon.surgeon$dispatch("2042344377", new Object[]{this, layoutRes});
  }

  @Override
  public MarkListEmptyViewModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-304413789")) {
      return (MarkListEmptyViewModel_) surgeon.surgeon$dispatch("-304413789", new Object[]{this, spanSizeOverride});
    }
    // Delegates to EpoxyModel; getSpanSize below still returns the full span count unless the
    // dispatched call handles that key.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public MarkListEmptyViewModel_ show() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "770326443")) {
      return (MarkListEmptyViewModel_) surgeon.surgeon$dispatch("770326443", new Object[]{this});
    }
    // show, show(boolean) and hide all delegate to EpoxyModel and return this so visibility can be
    // set inside a chain.
    super.show();
    return this;
  }

  @Override
  public MarkListEmptyViewModel_ show(boolean show) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-324548451")) {
      return (MarkListEmptyViewModel_) surgeon.surgeon$dispatch("-324548451", new Object[]{this, show});
    }
    super.show(show);
    return this;
  }

  @Override
  public MarkListEmptyViewModel_ hide() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1387569926")) {
      return (MarkListEmptyViewModel_) surgeon.surgeon$dispatch("1387569926", new Object[]{this});
    }
    super.hide();
    return this;
  }

  @LayoutRes
  @Override
  public int getDefaultLayout() {
    ISurgeon surgeon = $surgeonFlag;
    // Same rule as layout: without a dispatched result this model has no default layout resource,
    // so the call throws.
    if (!InstrumentAPI.support(surgeon, "-478753892")) {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }
    return (Integer) surgeon.surgeon$dispatch("-478753892", new Object[]{this});
  }

  @Override
  public MarkListEmptyViewModel_ reset() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "814712423")) {
      return (MarkListEmptyViewModel_) surgeon.surgeon$dispatch("814712423", new Object[]{this});
    }
    // Every field of this class goes back to its starting value before EpoxyModel resets its own
    // state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Clearing the bits means addTo will throw again until a title setter runs.
    assignedAttributes_epoxyGeneratedModel.clear();
    icon_Int = 0;
    // A fresh StringAttributeData is assigned rather than cleared, so no earlier text, resource or
    // arguments carry over.
    title_StringAttributeData = new StringAttributeData();
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "599057951")) {
      return (Boolean) surgeon.surgeon$dispatch("599057951", new Object[]{this, o});
    }
    if (o == this) {
      return true;
    }
    if (!(o instanceof MarkListEmptyViewModel_)) {
      return false;
    }
    // EpoxyModel's equals covers its own fields such as id and visibility; this class then
    // compares only what it adds.
    if (!super.equals(o)) {
      return false;
    }
    MarkListEmptyViewModel_ that = (MarkListEmptyViewModel_) o;
    // Listeners are compared by presence only, so two models with different bound listeners still
    // count as equal if both have one.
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
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-97060906")) {
      return (Integer) surgeon.surgeon$dispatch("-97060906", new Object[]{this});
    }
    int result = super.hashCode();
    // Each listener adds 1 when set and 0 when not, matching equals; with a base hash h and only
    // the bound listener set, the first step gives 31*h+1 and the next three multiply by 31 and
    // add 0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The icon adds its raw int, so icon 0 and icon 5 differ by 5 at this step before the title is
    // mixed in.
    result = 31 * result + icon_Int;
    // The title's own hashCode goes in last, giving 0 only when the field is null.
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1792363794")) {
      return (String) surgeon.surgeon$dispatch("-1792363794", new Object[]{this});
    }
    // Only the icon and title are printed, followed by EpoxyModel's own description; listeners are
    // left out.
    return "MarkListEmptyViewModel_{"
        + "icon_Int=" + icon_Int
        + ", title_StringAttributeData=" + title_StringAttributeData
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "401312203")) {
      return (Integer) surgeon.surgeon$dispatch("401312203", new Object[]{this, Integer.valueOf(totalSpanCount), Integer.valueOf(position), Integer.valueOf(itemCount)});
    }
    // The row always takes the whole span: with totalSpanCount 3 the result is 3, whatever the
    // position or itemCount.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1666421578")) {
      return (Integer) surgeon.surgeon$dispatch("1666421578", new Object[]{this});
    }
    // Returns 0 for every instance of this class instead of a layout id.
    return 0;
  }
}
