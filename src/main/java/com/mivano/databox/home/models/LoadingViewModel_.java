/*
 * Describes one loading row for an Epoxy-driven RecyclerView that takes the parent's full width
 * and height. buildView creates the LoadingView in code, so any call that asks for a layout
 * resource throws. The model holds no data of its own: its only state is four optional lifecycle
 * listeners. Chainable setters set them after calling onMutation, and reset clears them. Epoxy
 * calls addTo, then handlePreBind, bind and handlePostBind, and later unbind, while visibility
 * callbacks go to the matching listener. equals and hashCode look only at whether each listener is
 * present, and the pre- and post-bind checks compare against that state.
 */
package com.mivano.databox.home.models;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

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

/**
 *
 * Epoxy专属数据对象
 */
public class LoadingViewModel_ extends EpoxyModel<LoadingView>
    implements GeneratedModel<LoadingView>, LoadingViewModelBuilder {
  // Hot-patch hook; when supported, each method is dispatched through it instead
  private static transient ISurgeon $surgeonFlag;
  /**
   * Each listener is optional and null means no callback. Only its presence, not which object it
   * is, counts in equals and hashCode.
   */
  public OnModelBoundListener<LoadingViewModel_, LoadingView> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<LoadingViewModel_, LoadingView> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<LoadingViewModel_, LoadingView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<LoadingViewModel_, LoadingView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @java.lang.Override
  public void addTo(EpoxyController controller) {
    if (InstrumentAPI.support($surgeonFlag, "-577663134")) {
      $surgeonFlag.surgeon$dispatch("-577663134", new Object[]{this,controller});
      return;
    }
    // super.addTo registers the model with the controller first. addWithDebugValidation then
    // records its state, which the validate calls in handlePreBind and handlePostBind compare
    // against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public LoadingView buildView(ViewGroup parent) {
    if (InstrumentAPI.support($surgeonFlag, "-662082924")) {
      // The hook's result is cast to LoadingView, so any other type throws ClassCastException
      // here.
      return (com.mivano.databox.home.models.LoadingView)$surgeonFlag.surgeon$dispatch("-662082924", new Object[]{this,parent});
    }
    // The view is built from the parent's Context and no layout is inflated, which is why layout
    // and getDefaultLayout throw.
    LoadingView v = new LoadingView(parent.getContext());
    // MATCH_PARENT in both directions makes the loading view fill the RecyclerView's bounds.
    // MarginLayoutParams lets margins be set on it later.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LoadingView object,
      final int position) {
    if (InstrumentAPI.support($surgeonFlag, "-1841773385")) {
      $surgeonFlag.surgeon$dispatch("-1841773385", new Object[]{this,holder,object,position});
      return;
    }
    // This throws if a setter such as onBind ran after addTo. For example, setting a listener that
    // was null changes hashCode, so the check fails here instead of binding a stale model.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @java.lang.Override
  public void bind(LoadingView object) {
    if (InstrumentAPI.support($surgeonFlag, "-124225257")) {
      $surgeonFlag.surgeon$dispatch("-124225257", new Object[]{this,object});
      return;
    }
    super.bind(object);
  }

  @java.lang.Override
  public void bind(LoadingView object, EpoxyModel previousModel) {
    if (InstrumentAPI.support($surgeonFlag, "-1608187321")) {
      $surgeonFlag.surgeon$dispatch("-1608187321", new Object[]{this,object,previousModel});
      return;
    }
    // A previous model of another class gives nothing to compare, so this falls back to a full
    // bind.
    if (!(previousModel instanceof LoadingViewModel_)) {
      bind(object);
      return;
    }
    LoadingViewModel_ that = (LoadingViewModel_) previousModel;
    // There are no bound properties to diff, so the same-class path also ends in a plain
    // super.bind.
    super.bind(object);
  }

  @Override
  public void handlePostBind(final LoadingView object, int position) {
    if (InstrumentAPI.support($surgeonFlag, "-1896407340")) {
      $surgeonFlag.surgeon$dispatch("-1896407340", new Object[]{this,object,position});
      return;
    }
    // The bound listener runs before the check, so a listener that changes the model during
    // binding is reported with this position.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LoadingViewModel_ onBind(
      OnModelBoundListener<LoadingViewModel_, LoadingView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "878045694")) {
      return (com.mivano.databox.home.models.LoadingViewModel_)$surgeonFlag.surgeon$dispatch("878045694", new Object[]{this,listener});
    }
    // onMutation runs before the assignment so that Epoxy can refuse the change once the model has
    // been added. handlePostBind then uses the stored listener.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @java.lang.Override
  public void unbind(LoadingView object) {
    if (InstrumentAPI.support($surgeonFlag, "1978625822")) {
      $surgeonFlag.surgeon$dispatch("1978625822", new Object[]{this,object});
      return;
    }
    // The base unbind runs first, and the listener is told afterwards. This is the reverse of the
    // visibility callbacks below.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public LoadingViewModel_ onUnbind(
      OnModelUnboundListener<LoadingViewModel_, LoadingView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "483021836")) {
      return (com.mivano.databox.home.models.LoadingViewModel_)$surgeonFlag.surgeon$dispatch("483021836", new Object[]{this,listener});
    }
    // This follows the same order as onBind. unbind reads the stored listener.
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @java.lang.Override
  public void onVisibilityStateChanged(int visibilityState, LoadingView object) {
    if (InstrumentAPI.support($surgeonFlag, "1328379449")) {
      $surgeonFlag.surgeon$dispatch("1328379449", new Object[]{this,visibilityState,object});
      return;
    }
    // The listener sees the new visibility state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LoadingViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LoadingViewModel_, LoadingView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "-731253861")) {
      return (com.mivano.databox.home.models.LoadingViewModel_)$surgeonFlag.surgeon$dispatch("-731253861", new Object[]{this,listener});
    }
    // onVisibilityStateChanged reads the stored listener. A null listener turns that callback off.
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @java.lang.Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LoadingView object) {
    if (InstrumentAPI.support($surgeonFlag, "1663125513")) {
      $surgeonFlag.surgeon$dispatch("1663125513", new Object[]{this,percentVisibleHeight,percentVisibleWidth,visibleHeight,visibleWidth,object});
      return;
    }
    // Percentages and pixel sizes are passed to the listener unchanged, in the order the listener
    // expects.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public LoadingViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LoadingViewModel_, LoadingView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "-1689932941")) {
      return (com.mivano.databox.home.models.LoadingViewModel_)$surgeonFlag.surgeon$dispatch("-1689932941", new Object[]{this,listener});
    }
    // Passing null turns the callback off and clears its bit in hashCode.
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @java.lang.Override
  public LoadingViewModel_ id(long id) {
    if (InstrumentAPI.support($surgeonFlag, "1642952085")) {
      return (com.mivano.databox.home.models.LoadingViewModel_)$surgeonFlag.surgeon$dispatch("1642952085", new Object[]{this,id});
    }
    // Each id overload delegates to the base class and returns this as LoadingViewModel_, so
    // chained calls keep the concrete type.
    super.id(id);
    return this;
  }

  @java.lang.Override
  public LoadingViewModel_ id(@Nullable Number... ids) {
    if (InstrumentAPI.support($surgeonFlag, "-1603121902")) {
      return (com.mivano.databox.home.models.LoadingViewModel_)$surgeonFlag.surgeon$dispatch("-1603121902", new Object[]{this,ids});
    }
    super.id(ids);
    return this;
  }

  @java.lang.Override
  public LoadingViewModel_ id(long id1, long id2) {
    if (InstrumentAPI.support($surgeonFlag, "-643667107")) {
      return (com.mivano.databox.home.models.LoadingViewModel_)$surgeonFlag.surgeon$dispatch("-643667107", new Object[]{this,id1,id2});
    }
    super.id(id1, id2);
    return this;
  }

  @java.lang.Override
  public LoadingViewModel_ id(@Nullable CharSequence key) {
    if (InstrumentAPI.support($surgeonFlag, "803389241")) {
      return (com.mivano.databox.home.models.LoadingViewModel_)$surgeonFlag.surgeon$dispatch("803389241", new Object[]{this,key});
    }
    super.id(key);
    return this;
  }

  @java.lang.Override
  public LoadingViewModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys2) {
    if (InstrumentAPI.support($surgeonFlag, "-126719836")) {
      return (com.mivano.databox.home.models.LoadingViewModel_)$surgeonFlag.surgeon$dispatch("-126719836", new Object[]{this,key1,keys2});
    }
    super.id(key1, keys2);
    return this;
  }

  @java.lang.Override
  public LoadingViewModel_ id(@Nullable CharSequence key, long id) {
    if (InstrumentAPI.support($surgeonFlag, "-900311495")) {
      return (com.mivano.databox.home.models.LoadingViewModel_)$surgeonFlag.surgeon$dispatch("-900311495", new Object[]{this,key,id});
    }
    super.id(key, id);
    return this;
  }

  @java.lang.Override
  public LoadingViewModel_ layout(@LayoutRes int layoutRes) {
    if (InstrumentAPI.support($surgeonFlag, "-755461625")) {
      return (com.mivano.databox.home.models.LoadingViewModel_)$surgeonFlag.surgeon$dispatch("-755461625", new Object[]{this,layoutRes});
    }
    // Views come only from buildView, so a layout resource cannot apply and this always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @java.lang.Override
  public LoadingViewModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    if (InstrumentAPI.support($surgeonFlag, "362811271")) {
      return (com.mivano.databox.home.models.LoadingViewModel_)$surgeonFlag.surgeon$dispatch("362811271", new Object[]{this,spanSizeCallback});
    }
    // The callback is kept by the base class. getSpanSize below gives the full-row span the row
    // uses otherwise.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @java.lang.Override
  public LoadingViewModel_ show() {
    if (InstrumentAPI.support($surgeonFlag, "326278591")) {
      return (com.mivano.databox.home.models.LoadingViewModel_)$surgeonFlag.surgeon$dispatch("326278591", new Object[]{this});
    }
    super.show();
    return this;
  }

  @java.lang.Override
  public LoadingViewModel_ show(boolean show) {
    if (InstrumentAPI.support($surgeonFlag, "-92655005")) {
      return (com.mivano.databox.home.models.LoadingViewModel_)$surgeonFlag.surgeon$dispatch("-92655005", new Object[]{this,show});
    }
    // show(false) hides the row, just as hide() does.
    super.show(show);
    return this;
  }

  @java.lang.Override
  public LoadingViewModel_ hide() {
    if (InstrumentAPI.support($surgeonFlag, "898832964")) {
      return (com.mivano.databox.home.models.LoadingViewModel_)$surgeonFlag.surgeon$dispatch("898832964", new Object[]{this});
    }
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    if (InstrumentAPI.support($surgeonFlag, "1374702359")) {
      // The hook must return a non-null Integer, because a null would throw NullPointerException
      // on intValue().
      return ((Integer)$surgeonFlag.surgeon$dispatch("1374702359", new Object[]{this})).intValue();
    }
    // There is no layout id to report because the view is created in code.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @java.lang.Override
  public LoadingViewModel_ reset() {
    if (InstrumentAPI.support($surgeonFlag, "-282721063")) {
      return (com.mivano.databox.home.models.LoadingViewModel_)$surgeonFlag.surgeon$dispatch("-282721063", new Object[]{this});
    }
    // Clearing all four listeners sets their part of hashCode back to that of a fresh model,
    // before super.reset clears the base state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (InstrumentAPI.support($surgeonFlag, "958446234")) {
      // A null Boolean from the hook would throw NullPointerException on booleanValue().
      return ((Boolean)$surgeonFlag.surgeon$dispatch("958446234", new Object[]{this,o})).booleanValue();
    }
    if (this == o) {
      return true;
    }
    if (!(o instanceof LoadingViewModel_)) {
      return false;
    }
    // The base class compares the shared model state, such as the id. Only then are the listener
    // fields checked.
    if (!super.equals(o)) {
      return false;
    }
    LoadingViewModel_ that = (LoadingViewModel_) o;
    // Only nullness is compared. Two models with different non-null listeners count as equal, so
    // swapping one listener for another does not make Epoxy see a change.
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
    return true;
  }

  @Override
  public int hashCode() {
    if (InstrumentAPI.support($surgeonFlag, "1939415633")) {
      return ((Integer)$surgeonFlag.surgeon$dispatch("1939415633", new Object[]{this})).intValue();
    }
    int _result = super.hashCode();
    // Each listener adds 1 if set and 0 if not, and the total is multiplied by 31 at each step.
    // With a base hash of 0 and only the bound listener set, the steps give 1, 31, 961, 29791.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    if (InstrumentAPI.support($surgeonFlag, "758738387")) {
      return (java.lang.String)$surgeonFlag.surgeon$dispatch("758738387", new Object[]{this});
    }
    // The braces stay empty because the model has no properties of its own. The base class
    // description follows them.
    return "LoadingViewModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    if (InstrumentAPI.support($surgeonFlag, "-1339773946")) {
      return ((Integer)$surgeonFlag.surgeon$dispatch("-1339773946", new Object[]{this,totalSpanCount,position,itemCount})).intValue();
    }
    // Returning totalSpanCount makes the row take a whole row in a grid. With 3 spans it returns 3
    // at any position.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    if (InstrumentAPI.support($surgeonFlag, "-369028369")) {
      return ((Integer)$surgeonFlag.surgeon$dispatch("-369028369", new Object[]{this})).intValue();
    }
    // This returns 0 rather than a layout id, to match the missing layout resource.
    return 0;
  }
}
