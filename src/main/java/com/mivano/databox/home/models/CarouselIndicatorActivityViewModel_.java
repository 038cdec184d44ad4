/*
 * Describes one carousel indicator row in an Epoxy list. It holds a nullable item count and a
 * current position, builds a CarouselIndicatorActivityView in code, and pushes both values into
 * that view on bind. A controller sets the model up through chained setters and then adds it;
 * Epoxy later builds, binds, diffs and unbinds the view, calling the optional bound, unbound and
 * visibility listeners along the way. Each method first asks InstrumentAPI whether $surgeonFlag
 * handles that method's key. If it does, the method hands its arguments to surgeon$dispatch and
 * returns that result instead of running its own body.
 */
package com.mivano.databox.home.models;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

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

import org.jetbrains.annotations.Nullable;

/**
 * Implements CarouselIndicatorActivityViewModelBuilder, and each setter returns this concrete
 * type, so calls chain, for example model.id("x").count(5).currentPosition(2).
 */
public class CarouselIndicatorActivityViewModel_ extends EpoxyModel<CarouselIndicatorActivityView> implements GeneratedModel<CarouselIndicatorActivityView>, CarouselIndicatorActivityViewModelBuilder {
  /**
   * Static, so one handler serves every instance; each method checks it with its own string key
   * before doing its normal work.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The four listener fields are set through onBind, onUnbind, onVisibilityStateChanged and
   * onVisibilityChanged. equals and hashCode look only at whether each one is null, not at which
   * listener it holds.
   */
  public OnModelBoundListener<CarouselIndicatorActivityViewModel_, CarouselIndicatorActivityView> onModelBoundListener_epoxyGeneratedModel;

  public OnModelUnboundListener<CarouselIndicatorActivityViewModel_, CarouselIndicatorActivityView> onModelUnboundListener_epoxyGeneratedModel;

  public OnModelVisibilityChangedListener<CarouselIndicatorActivityViewModel_, CarouselIndicatorActivityView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public OnModelVisibilityStateChangedListener<CarouselIndicatorActivityViewModel_, CarouselIndicatorActivityView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Item count passed to the view with setCount. Null is allowed and is passed through unchanged,
   * and reset returns it to null.
   */
  @Nullable
  public Integer count_Integer = null;

  /**
   * Position passed to setCurrentPosition. Like count it may be null, and nothing here checks it
   * against count, so the view receives it as given.
   */
  @Nullable
  public Integer currentPosition_Integer = null;

  @Override
  public void addTo(EpoxyController controller) {
    // When a handler is registered for this key, it receives the model and controller and the
    // normal add is skipped; the same pattern opens every method below.
    if (InstrumentAPI.support($surgeonFlag, "945636452")) {
      $surgeonFlag.surgeon$dispatch("945636452",new Object[]{this,controller});
      return;
    }
    // super.addTo puts the model in the controller first. addWithDebugValidation then records its
    // state so later checks can tell whether it changed after being added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public CarouselIndicatorActivityView buildView(ViewGroup parent) {
    if (InstrumentAPI.support($surgeonFlag, "2092796688")) {
      return (CarouselIndicatorActivityView)$surgeonFlag.surgeon$dispatch("2092796688",new Object[]{this,parent});
    }
    // The view is created in code from the parent's context, with no layout inflation.
    CarouselIndicatorActivityView v = new CarouselIndicatorActivityView(parent.getContext());
    // The view's constructor must set its own layout params. If they are still null, building
    // fails with a NullPointerException instead of returning an unsized view.
    if(v.getLayoutParams() == null) {
      throw new NullPointerException("Layout params is required to be set for Size.MANUAL");
    }
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CarouselIndicatorActivityView object,
      int position) {
    if (InstrumentAPI.support($surgeonFlag, "1823217335")) {
      $surgeonFlag.surgeon$dispatch("1823217335",new Object[]{this,holder,object,position});
      return;
    }
    // Runs before binding. If count, position or a listener's presence changed since addTo, Epoxy
    // reports that the model was changed after being added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(CarouselIndicatorActivityView object) {
    if (InstrumentAPI.support($surgeonFlag, "-285570669")) {
      $surgeonFlag.surgeon$dispatch("-285570669",new Object[]{this,object});
      return;
    }
    // Full bind, used for a fresh view or after a model of another type. Both values are pushed,
    // position before count, even when they are null.
    super.bind(object);
    object.setCurrentPosition(currentPosition_Integer);
    object.setCount(count_Integer);
  }

  @Override
  public void bind(CarouselIndicatorActivityView object, EpoxyModel previousModel) {
    if (InstrumentAPI.support($surgeonFlag, "996152139")) {
      $surgeonFlag.surgeon$dispatch("996152139",new Object[]{this,object,previousModel});
      return;
    }
    // Diffing against the previous model only works when it is the same type; anything else falls
    // back to the full bind above.
    if (!(previousModel instanceof CarouselIndicatorActivityViewModel_)) {
      bind(object);
      return;
    }
    CarouselIndicatorActivityViewModel_ that = (CarouselIndicatorActivityViewModel_) previousModel;
    super.bind(object);
    // Null-aware comparison, so a setter runs only when its value differs. Example: previous count
    // 5 and position 1, new count 5 and position 2, so only setCurrentPosition(2) runs and
    // setCount is skipped. Going from 3 to null also counts as a change and sends null.
    if ((currentPosition_Integer != null ? !currentPosition_Integer.equals(that.currentPosition_Integer) : that.currentPosition_Integer != null)) {
      object.setCurrentPosition(currentPosition_Integer);
    }
    if ((count_Integer != null ? !count_Integer.equals(that.count_Integer) : that.count_Integer != null)) {
      object.setCount(count_Integer);
    }
  }

  @Override
  public void handlePostBind(CarouselIndicatorActivityView object, int position) {
    if (InstrumentAPI.support($surgeonFlag, "1835938136")) {
      $surgeonFlag.surgeon$dispatch("1835938136",new Object[]{this,object,position});
      return;
    }
    // The bound listener sees the view after all setters have run. The validation after it catches
    // a listener or bind that changed the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CarouselIndicatorActivityViewModel_ onBind(
      OnModelBoundListener<CarouselIndicatorActivityViewModel_, CarouselIndicatorActivityView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "1238292602")) {
      return (CarouselIndicatorActivityViewModel_)$surgeonFlag.surgeon$dispatch("1238292602",new Object[]{this,listener});
    }
    // onMutation comes before every setter's write so Epoxy can reject the change if the model is
    // already part of a built list.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CarouselIndicatorActivityView object) {
    if (InstrumentAPI.support($surgeonFlag, "-2113858470")) {
      $surgeonFlag.surgeon$dispatch("-2113858470",new Object[]{this,object});
      return;
    }
    // The base unbind runs first, so the listener is told after Epoxy's own cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CarouselIndicatorActivityViewModel_ onUnbind(
      OnModelUnboundListener<CarouselIndicatorActivityViewModel_, CarouselIndicatorActivityView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "37293064")) {
      return (CarouselIndicatorActivityViewModel_)$surgeonFlag.surgeon$dispatch("37293064",new Object[]{this,listener});
    }
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(@SuppressWarnings("deprecation") int visibilityState,
      CarouselIndicatorActivityView object) {
    if (InstrumentAPI.support($surgeonFlag, "1026568313")) {
      $surgeonFlag.surgeon$dispatch("1026568313",new Object[]{this,visibilityState,object});
      return;
    }
    // The listener gets the model, the view and the raw state value before the base class handles
    // the change.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CarouselIndicatorActivityViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CarouselIndicatorActivityViewModel_, CarouselIndicatorActivityView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "477577371")) {
      return (CarouselIndicatorActivityViewModel_)$surgeonFlag.surgeon$dispatch("477577371",new Object[]{this,listener});
    }
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CarouselIndicatorActivityView object) {
    if (InstrumentAPI.support($surgeonFlag, "-80255287")) {
      $surgeonFlag.surgeon$dispatch("-80255287",new Object[]{this,percentVisibleHeight,percentVisibleWidth,visibleHeight,visibleWidth,object});
      return;
    }
    // Forwards both percentages and both pixel sizes to the listener, then to the base class. The
    // listener's argument order puts the view right after the model.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CarouselIndicatorActivityViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CarouselIndicatorActivityViewModel_, CarouselIndicatorActivityView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "-2051322637")) {
      return (CarouselIndicatorActivityViewModel_)$surgeonFlag.surgeon$dispatch("-2051322637",new Object[]{this,listener});
    }
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Stores the count only; the view is not touched until the next bind.
   */
  @Override
  public CarouselIndicatorActivityViewModel_ count(@Nullable Integer count) {
    if (InstrumentAPI.support($surgeonFlag, "-2055813114")) {
      return (CarouselIndicatorActivityViewModel_)$surgeonFlag.surgeon$dispatch("-2055813114",new Object[]{this,count});
    }
    onMutation();
    this.count_Integer = count;
    return this;
  }

  /**
   * Returns the stored count with no side effects, or null when it was never set or after reset.
   */
  @Nullable
  public Integer count() {
    if (InstrumentAPI.support($surgeonFlag, "-1857024693")) {
      return (Integer)$surgeonFlag.surgeon$dispatch("-1857024693",new Object[]{this});
    }
    return count_Integer;
  }

  /**
   * Works like count: mutation check, store, then return this for chaining.
   */
  @Override
  public CarouselIndicatorActivityViewModel_ currentPosition(@Nullable Integer currentPosition) {
    if (InstrumentAPI.support($surgeonFlag, "1983502835")) {
      return (CarouselIndicatorActivityViewModel_)$surgeonFlag.surgeon$dispatch("1983502835",new Object[]{this,currentPosition});
    }
    onMutation();
    this.currentPosition_Integer = currentPosition;
    return this;
  }

  /**
   * Returns the stored position, or null when unset.
   */
  @Nullable
  public Integer currentPosition() {
    if (InstrumentAPI.support($surgeonFlag, "757218552")) {
      return (Integer)$surgeonFlag.surgeon$dispatch("757218552",new Object[]{this});
    }
    return currentPosition_Integer;
  }

  /**
   * Each id overload hands the key to EpoxyModel's id handling and only narrows the return type,
   * so a chain keeps access to this model's setters.
   */
  @Override
  public CarouselIndicatorActivityViewModel_ id(long id) {
    if (InstrumentAPI.support($surgeonFlag, "-987743791")) {
      return (CarouselIndicatorActivityViewModel_)$surgeonFlag.surgeon$dispatch("-987743791",new Object[]{this,id});
    }
    super.id(id);
    return this;
  }

  @Override
  public CarouselIndicatorActivityViewModel_ id(@Nullable Number... ids) {
    if (InstrumentAPI.support($surgeonFlag, "1687943310")) {
      return (CarouselIndicatorActivityViewModel_)$surgeonFlag.surgeon$dispatch("1687943310",new Object[]{this,ids});
    }
    super.id(ids);
    return this;
  }

  @Override
  public CarouselIndicatorActivityViewModel_ id(long key1, long key2) {
    if (InstrumentAPI.support($surgeonFlag, "-1890595107")) {
      return (CarouselIndicatorActivityViewModel_)$surgeonFlag.surgeon$dispatch("-1890595107",new Object[]{this,key1,key2});
    }
    super.id(key1, key2);
    return this;
  }

  @Override
  public CarouselIndicatorActivityViewModel_ id(@Nullable CharSequence key) {
    if (InstrumentAPI.support($surgeonFlag, "1336817209")) {
      return (CarouselIndicatorActivityViewModel_)$surgeonFlag.surgeon$dispatch("1336817209",new Object[]{this,key});
    }
    super.id(key);
    return this;
  }

  @Override
  public CarouselIndicatorActivityViewModel_ id(@Nullable CharSequence key1,
      @Nullable CharSequence... otherKeys) {
    if (InstrumentAPI.support($surgeonFlag, "-1981058272")) {
      return (CarouselIndicatorActivityViewModel_)$surgeonFlag.surgeon$dispatch("-1981058272",new Object[]{this,key1,otherKeys});
    }
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public CarouselIndicatorActivityViewModel_ id(@Nullable CharSequence key, long secondaryKey) {
    if (InstrumentAPI.support($surgeonFlag, "1451319157")) {
      return (CarouselIndicatorActivityViewModel_)$surgeonFlag.surgeon$dispatch("1451319157",new Object[]{this,key,secondaryKey});
    }
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public CarouselIndicatorActivityViewModel_ layout(@LayoutRes int layoutRes) {
    // The check is inverted here. With no handler for this key the call always throws, because
    // this model builds its view in code and has no layout resource.
    if (!InstrumentAPI.support($surgeonFlag, "1257508547")) {
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }
    return (CarouselIndicatorActivityViewModel_)$surgeonFlag.surgeon$dispatch("1257508547",new Object[]{this,layoutRes});
  }

  /**
   * Stores the callback in the base class. When set, that callback's answer takes the place of
   * getSpanSize below.
   */
  @Override
  public CarouselIndicatorActivityViewModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    if (InstrumentAPI.support($surgeonFlag, "2098484231")) {
      return (CarouselIndicatorActivityViewModel_)$surgeonFlag.surgeon$dispatch("2098484231",new Object[]{this,spanSizeOverride});
    }
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * show, show(boolean) and hide change the shown flag through the base class and return this for
   * chaining.
   */
  @Override
  public CarouselIndicatorActivityViewModel_ show() {
    if (InstrumentAPI.support($surgeonFlag, "-143594305")) {
      return (CarouselIndicatorActivityViewModel_)$surgeonFlag.surgeon$dispatch("-143594305",new Object[]{this});
    }
    super.show();
    return this;
  }

  @Override
  public CarouselIndicatorActivityViewModel_ show(boolean show) {
    if (InstrumentAPI.support($surgeonFlag, "-876558433")) {
      return (CarouselIndicatorActivityViewModel_)$surgeonFlag.surgeon$dispatch("-876558433",new Object[]{this,show});
    }
    super.show(show);
    return this;
  }

  @Override
  public CarouselIndicatorActivityViewModel_ hide() {
    if (InstrumentAPI.support($surgeonFlag, "846148100")) {
      return (CarouselIndicatorActivityViewModel_)$surgeonFlag.surgeon$dispatch("846148100",new Object[]{this});
    }
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Like layout, this throws unless a handler is registered for its key, since there is no
    // layout resource to return.
    if (!InstrumentAPI.support($surgeonFlag, "-1121480619")) {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }
    return (Integer)$surgeonFlag.surgeon$dispatch("-1121480619",new Object[]{this});
  }

  @Override
  public CarouselIndicatorActivityViewModel_ reset() {
    if (InstrumentAPI.support($surgeonFlag, "-1671092075")) {
      return (CarouselIndicatorActivityViewModel_)$surgeonFlag.surgeon$dispatch("-1671092075",new Object[]{this});
    }
    // Clears every listener and both values, then resets the base class state, so a reused model
    // starts from scratch.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    count_Integer = null;
    currentPosition_Integer = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (InstrumentAPI.support($surgeonFlag, "-673848872")) {
      return ((Boolean)$surgeonFlag.surgeon$dispatch("-673848872",new Object[]{this,o})).booleanValue();
    }
    if (this == o) return true;
    if (!(o instanceof CarouselIndicatorActivityViewModel_)) return false;
    // super.equals compares the base model state first, so two models with different ids differ
    // even when count and position match.
    if (!super.equals(o)) return false;
    CarouselIndicatorActivityViewModel_ that = (CarouselIndicatorActivityViewModel_) o;
    // Listeners count only by presence. Two different non-null bound listeners compare equal,
    // while one set and one null do not.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // Example: two models with count 3 and positions null and 0 are unequal, since null matches
    // only null.
    if (count_Integer != null ? !count_Integer.equals(that.count_Integer) : that.count_Integer != null) return false;
    if (currentPosition_Integer != null ? !currentPosition_Integer.equals(that.currentPosition_Integer) : that.currentPosition_Integer != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    if (InstrumentAPI.support($surgeonFlag, "642811279")) {
      return (Integer)$surgeonFlag.surgeon$dispatch("642811279",new Object[]{this});
    }
    // Mirrors equals field by field with the usual 31 multiplier. Each listener adds only 1 or 0,
    // so replacing one listener with another leaves the hash unchanged.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (count_Integer != null ? count_Integer.hashCode() : 0);
    result = 31 * result + (currentPosition_Integer != null ? currentPosition_Integer.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    if (InstrumentAPI.support($surgeonFlag, "1697197653")) {
      return (String)$surgeonFlag.surgeon$dispatch("1697197653",new Object[]{this});
    }
    // Prints only the two values, followed by the base model's text; listeners are left out.
    return "CarouselIndicatorActivityViewModel_{"
        + "count_Integer=" + count_Integer
        + ", currentPosition_Integer=" + currentPosition_Integer
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    if (InstrumentAPI.support($surgeonFlag, "373827780")) {
      return ((Integer)$surgeonFlag.surgeon$dispatch("373827780",new Object[]{this,spanCount,position,itemCount})).intValue();
    }
    // Returning spanCount makes the row take every span, so it fills the full width in a grid.
    return spanCount;
  }

  @Override
  public int getViewType() {
    if (InstrumentAPI.support($surgeonFlag, "1426521841")) {
      return ((Integer)$surgeonFlag.surgeon$dispatch("1426521841",new Object[]{this})).intValue();
    }
    // Returns a fixed 0 instead of a layout resource id, since this model has no layout, and
    // getDefaultLayout throws without a handler.
    return 0;
  }
}
