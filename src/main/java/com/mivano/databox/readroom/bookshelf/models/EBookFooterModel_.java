/*
 * Epoxy model that builds an EBookFooter view in code, full width and content height, and carries
 * one optional action click listener plus four lifecycle and visibility callbacks. A controller
 * adds it through addTo, which records its state. Epoxy then checks in handlePreBind that nothing
 * changed since, pushes the click listener into the view in bind, runs the bound callback and
 * checks again in handlePostBind, and detaches the listener in unbind. Each setter calls
 * onMutation before it writes a field. Before its own body, each method asks InstrumentAPI whether
 * the shared $surgeonFlag handler supports that method's key; if so, the call and its arguments go
 * to the handler and its result is returned instead.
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

public class EBookFooterModel_ extends EpoxyModel<EBookFooter> implements GeneratedModel<EBookFooter>, EBookFooterModelBuilder {
  /**
   * Shared by all instances; each method passes it to InstrumentAPI.support with its own key and,
   * on a match, dispatches with this followed by the method's arguments in declaration order.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Called from handlePostBind after each bind; set by onBind and cleared by reset.
   */
  public OnModelBoundListener<EBookFooterModel_, EBookFooter> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called from unbind while the view still has its action listener attached.
   */
  public OnModelUnboundListener<EBookFooterModel_, EBookFooter> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Told of visibility state changes before the base class handles them.
   */
  public OnModelVisibilityStateChangedListener<EBookFooterModel_, EBookFooter> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Told of visible size changes before the base class handles them.
   */
  public OnModelVisibilityChangedListener<EBookFooterModel_, EBookFooter> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Handed to EBookFooter.onActionClickListener on bind. Only whether it is null takes part in
   * equals, hashCode and diffed binding, so replacing one non-null listener with another does not
   * count as a change.
   */
  @Nullable("")
  public View.OnClickListener onActionClickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"-1968861915")) {
      EBookFooterModel_.$surgeonFlag.surgeon$dispatch("-1968861915",new Object[]{this,controller});
      return;
    }
    // The base class attaches the model to the controller, and addWithDebugValidation then records
    // its state so the validateStateHasNotChangedSinceAdded checks during binding can find later
    // changes.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public EBookFooter buildView(ViewGroup parent) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"-933464147")) {
      return (EBookFooter) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("-933464147",new Object[]{this,parent});
    }
    else {
      // The view is built in code from the parent's context, which is why layout and
      // getDefaultLayout refuse layout resources.
      EBookFooter v = new EBookFooter(parent.getContext());
      // Width fills the parent and height wraps the footer's content.
      v.setLayoutParams(new ViewGroup.MarginLayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT));
      return v;
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final EBookFooter object,
      final int position) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"-1352833128")) {
      EBookFooterModel_.$surgeonFlag.surgeon$dispatch("-1352833128",new Object[]{this,holder,object,position});
      return;
    }
    // Throws if the model's state no longer matches what was recorded in addTo; the message and
    // position identify the item.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(EBookFooter object) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"-485425616")) {
      EBookFooterModel_.$surgeonFlag.surgeon$dispatch("-485425616",new Object[]{this,object});
      return;
    }
    super.bind(object);
    // Pushes the current listener whether it is null or not.
    object.onActionClickListener(onActionClickListener_OnClickListener);
  }

  /**
   * Bind with diffing enabled: will only update views when/where things have changed compared to
   * the previous model this one replaces.
   */
  @Override
  public void bind(EBookFooter object, EpoxyModel previousModel) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"783507406")) {
      EBookFooterModel_.$surgeonFlag.surgeon$dispatch("783507406",new Object[]{this,object,previousModel});
      return;
    }
    // A previous model of another class gives nothing to compare, so the full bind runs instead.
    if (!(previousModel instanceof EBookFooterModel_)) {
      bind(object);
      return;
    }
    EBookFooterModel_ that = (EBookFooterModel_) previousModel;
    super.bind(object);
    // Only a switch between null and non-null updates the view. For example, previous listener A
    // and new listener B, both non-null, leave A on the view, while A to null or null to B both
    // rebind.
    if ((onActionClickListener_OnClickListener == null) != (that.onActionClickListener_OnClickListener == null)) {
      object.onActionClickListener(onActionClickListener_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(final EBookFooter object, int position) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"-603117797")) {
      EBookFooterModel_.$surgeonFlag.surgeon$dispatch("-603117797",new Object[]{this,object,position});
      return;
    }
    // The bound callback runs first, and the model is checked again afterwards so that changes
    // made during bind are reported with this position.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public EBookFooterModel_ onBind(
      OnModelBoundListener<EBookFooterModel_, EBookFooter> listener) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"-1115122473")) {
      return (EBookFooterModel_) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("-1115122473",new Object[]{this,listener});
    }
    else {
      // onMutation runs before the write so the change to an already added model can be flagged.
      onMutation();
      this.onModelBoundListener_epoxyGeneratedModel = listener;
      return this;
    }
  }

  @Override
  public void unbind(EBookFooter object) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"328394935")) {
      EBookFooterModel_.$surgeonFlag.surgeon$dispatch("328394935",new Object[]{this,object});
      return;
    }
    super.unbind(object);
    // The unbound callback sees the view with its listener still attached; the listener is
    // detached only after the callback returns, so a recycled view keeps no listener from this
    // model.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.onActionClickListener(null);
  }

  @Override
  public EBookFooterModel_ onUnbind(
      OnModelUnboundListener<EBookFooterModel_, EBookFooter> listener) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"743544805")) {
      return (EBookFooterModel_) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("743544805",new Object[]{this,listener});
    }
    else {
      onMutation();
      this.onModelUnboundListener_epoxyGeneratedModel = listener;
      return this;
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, EBookFooter object) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"-1753561928")) {
      EBookFooterModel_.$surgeonFlag.surgeon$dispatch("-1753561928",new Object[]{this,visibilityState,object});
      return;
    }
    // The listener gets its arguments in a different order from this method: model, view, then the
    // state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public EBookFooterModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EBookFooterModel_, EBookFooter> listener) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"499212506")) {
      return (EBookFooterModel_) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("499212506",new Object[]{this,listener});
    }
    else {
      onMutation();
      this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
      return this;
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, EBookFooter object) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"-1211666616")) {
      EBookFooterModel_.$surgeonFlag.surgeon$dispatch("-1211666616",new Object[]{this,percentVisibleHeight,percentVisibleWidth,visibleHeight,visibleWidth,object});
      return;
    }
    // The listener is called with the model and view first, then the two percentages and the two
    // pixel sizes.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public EBookFooterModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<EBookFooterModel_, EBookFooter> listener) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"258578034")) {
      return (EBookFooterModel_) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("258578034",new Object[]{this,listener});
    }
    else {
      onMutation();
      this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
      return this;
    }
  }

  /**
   * Normal click listener
   */
  @Override
  public EBookFooterModel_ onActionClickListener(
      @Nullable("") OnModelClickListener<EBookFooterModel_, EBookFooter> listener) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"-273783628")) {
      return (EBookFooterModel_) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("-273783628",new Object[]{this,listener});
    }
    else {
      onMutation();
      // Null clears the field. Otherwise the model-aware listener is wrapped in
      // WrappedEpoxyModelClickListener so it fits the View.OnClickListener field used by bind.
      if (listener == null) {
        onActionClickListener_OnClickListener = null;
      } else {
        onActionClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
      }
      return this;
    }
  }

  @Override
  public EBookFooterModel_ onActionClickListener(@Nullable("") View.OnClickListener onActionClickListener) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"631524843")) {
      return (EBookFooterModel_) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("631524843",new Object[]{this,onActionClickListener});
    }
    else {
      onMutation();
      // Overwrites any wrapped listener set by the other overload, so whichever call came last
      // wins.
      this.onActionClickListener_OnClickListener = onActionClickListener;
      return this;
    }
  }

  @Nullable("")
  public View.OnClickListener onActionClickListener() {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"748598518")) {
      return (View.OnClickListener) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("748598518",new Object[]{this});
    }
    else {
      return onActionClickListener_OnClickListener;
    }
  }

  @Override
  public EBookFooterModel_ id(long id) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"532103278")) {
      return (EBookFooterModel_) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("532103278",new Object[]{this,id});
    }
    else {
      // The base class stores the id, and returning this keeps a chain typed as EBookFooterModel_;
      // the other id overloads work the same way.
      super.id(id);
      return this;
    }
  }

  @Override
  public EBookFooterModel_ id(@androidx.annotation.Nullable Number... ids) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"1921682411")) {
      return (EBookFooterModel_) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("1921682411",new Object[]{this,ids});
    }
    else {
      // Several numbers are combined into one id by the base class.
      super.id(ids);
      return this;
    }
  }

  @Override
  public EBookFooterModel_ id(long key1, long key2) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"-1465753188")) {
      return (EBookFooterModel_) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("-1465753188",new Object[]{this,key1,key2});
    }
    else {
      super.id(key1, key2);
      return this;
    }
  }

  @Override
  public EBookFooterModel_ id(@androidx.annotation.Nullable CharSequence key) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"-1802653640")) {
      return (EBookFooterModel_) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("-1802653640",new Object[]{this,key});
    }
    else {
      super.id(key);
      return this;
    }
  }

  @Override
  public EBookFooterModel_ id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"192585533")) {
      return (EBookFooterModel_) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("192585533",new Object[]{this,key,otherKeys});
    }
    else {
      super.id(key, otherKeys);
      return this;
    }
  }

  @Override
  public EBookFooterModel_ id(@androidx.annotation.Nullable CharSequence key, long secondaryKey) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"-828773614")) {
      return (EBookFooterModel_) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("-828773614",new Object[]{this,key,secondaryKey});
    }
    else {
      super.id(key, secondaryKey);
      return this;
    }
  }

  @Override
  public EBookFooterModel_ layout(@LayoutRes int layoutRes) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"-2126981408")) {
      return (EBookFooterModel_) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("-2126981408",new Object[]{this,layoutRes});
    }
    else {
      // The view comes from buildView, so a layout resource has no use here, and the call throws
      // unless the handler takes it.
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }
  }

  @Override
  public EBookFooterModel_ spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"518604678")) {
      return (EBookFooterModel_) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("518604678",new Object[]{this,spanSizeCallback});
    }
    else {
      super.spanSizeOverride(spanSizeCallback);
      return this;
    }
  }

  @Override
  public EBookFooterModel_ show() {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"-1221476226")) {
      return (EBookFooterModel_) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("-1221476226",new Object[]{this});
    }
    else {
      super.show();
      return this;
    }
  }

  @Override
  public EBookFooterModel_ show(boolean show) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"-950556292")) {
      return (EBookFooterModel_) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("-950556292",new Object[]{this,show});
    }
    else {
      super.show(show);
      return this;
    }
  }

  @Override
  public EBookFooterModel_ hide() {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"-1748537277")) {
      return (EBookFooterModel_) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("-1748537277",new Object[]{this});
    }
    else {
      super.hide();
      return this;
    }
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"737135796")) {
      return ((Integer) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("737135796",new Object[]{this})).intValue();
    }
    else {
      // Reached only when no layout resource was set, and there is none for a view built in code.
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }
  }

  @Override
  public EBookFooterModel_ reset() {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"487519602")) {
      return (EBookFooterModel_) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("487519602",new Object[]{this});
    }
    else {
      // Clears all five listener fields before the base reset, so a reused model starts with no
      // callbacks and no action listener.
      onModelBoundListener_epoxyGeneratedModel = null;
      onModelUnboundListener_epoxyGeneratedModel = null;
      onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
      onModelVisibilityChangedListener_epoxyGeneratedModel = null;
      onActionClickListener_OnClickListener = null;
      super.reset();
      return this;
    }
  }

  @Override
  public boolean equals(Object o) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"235360055")) {
      return ((Boolean) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("235360055",new Object[]{this,o})).booleanValue();
    }
    else {
      if (this == o) return true;
      if (!(o instanceof EBookFooterModel_)) return false;
      // Base equality covers the state held by EpoxyModel. The checks below compare only whether
      // each listener is set, not which one, which matches hashCode.
      if (!super.equals(o)) return false;
      EBookFooterModel_ that = (EBookFooterModel_) o;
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
      if ((onActionClickListener_OnClickListener == null) != (that.onActionClickListener_OnClickListener == null)) {
        return false;
      }
      return true;
    }
  }

  @Override
  public int hashCode() {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"485396718")) {
      return ((Integer) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("485396718",new Object[]{this})).intValue();
    }
    else {
      int result = super.hashCode();
      // Each listener adds 1 if set and 0 if not, folded in with the multiply-by-31 step. For
      // example, base hash h with only the action listener set gives 31^5·h + 1, wrapping on int
      // overflow.
      result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
      result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
      result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
      result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
      result = 31 * result + (onActionClickListener_OnClickListener != null ? 1 : 0);
      return result;
    }
  }

  @Override
  public String toString() {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"-182096682")) {
      return (String) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("-182096682",new Object[]{this});
    }
    else {
      // Prints only the action listener here; the base fields follow from super.toString.
      return "EBookFooterModel_{" +
          "onActionClickListener_OnClickListener=" + onActionClickListener_OnClickListener +
          "}" + super.toString();
    }
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"-1537085213")) {
      return ((Integer) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("-1537085213",new Object[]{this,Integer.valueOf(totalSpanCount),Integer.valueOf(position),Integer.valueOf(itemCount)})).intValue();
    }
    else {
      // Returns the whole span count, whatever the position or item count, so the footer takes a
      // full row; with 3 spans it gets span size 3.
      return totalSpanCount;
    }
  }

  @Override
  public int getViewType() {
    if (InstrumentAPI.support(EBookFooterModel_.$surgeonFlag,"1993622322")) {
      return ((Integer) EBookFooterModel_.$surgeonFlag.surgeon$dispatch("1993622322",new Object[]{this})).intValue();
    }
    else {
      // Returns 0 rather than going through the base getViewType, which would fall back to
      // getDefaultLayout and throw.
      return 0;
    }
  }
}
