/*
 * Describes one full-width EBookEmptyView row for an Epoxy controller: it creates the view in
 * code, sets the filter-action click listener on it at bind time and clears it at unbind, and
 * passes bind, unbind and visibility events on to optional listeners. Setters call onMutation and
 * return the model for chaining, so setup must be finished before addTo hands the model to a
 * controller. handlePreBind and handlePostBind then check that nothing changed after that point.
 * Equality and hash code look only at whether each listener is set, and the two-argument bind
 * relies on the same test. Every method first asks the static hook whether it handles that
 * method's id; if it does, the hook's result is returned and the body is skipped.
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

/**
 * Model for the empty-shelf row; it also serves as its own EBookEmptyViewModelBuilder, so each
 * builder call changes this instance and returns it.
 */
public class EBookEmptyViewModel_ extends EpoxyModel<EBookEmptyView>
    implements GeneratedModel<EBookEmptyView>, EBookEmptyViewModelBuilder {
  // Hot-patch hook: when it supports a method id, the call is dispatched to it instead.
  private static transient ISurgeon $surgeonFlag;

  /**
   * Optional callback run from handlePostBind after each bind; it is set through onBind and
   * cleared by reset.
   */
  public OnModelBoundListener<EBookEmptyViewModel_, EBookEmptyView> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Optional callback run from unbind before the click listener is removed from the view.
   */
  public OnModelUnboundListener<EBookEmptyViewModel_, EBookEmptyView> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Optional callback run from onVisibilityStateChanged before the base class handles the same
   * event.
   */
  public OnModelVisibilityStateChangedListener<EBookEmptyViewModel_, EBookEmptyView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Optional callback that receives the visible percentages and pixel sizes before the base class
   * sees them.
   */
  public OnModelVisibilityChangedListener<EBookEmptyViewModel_, EBookEmptyView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Listener that bind puts on the view's filter action; it may be a wrapper around a model-aware
   * listener, and null means no listener.
   */
  @Nullable("")
  public View.OnClickListener onFilterActionClickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // Every method starts with this same check: the static field is read once into a local, and if
    // the hook supports this id, the method body is skipped.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "188712194")) {
      surgeon.surgeon$dispatch("188712194", new Object[]{this, controller});
      return;
    }
    // The base registration runs first; the debug validation then runs against the same
    // controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public EBookEmptyView buildView(ViewGroup parent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-748997383")) {
      return (EBookEmptyView) surgeon.surgeon$dispatch("-748997383", new Object[]{this, parent});
    }
    // The view is built in code, which is why layout and getDefaultLayout below refuse to give a
    // layout resource.
    EBookEmptyView v = new EBookEmptyView(parent.getContext());
    // Full width and wrapped height, so the row's height comes from the view's own content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final EBookEmptyView object,
      final int position) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-864539864")) {
      surgeon.surgeon$dispatch("-864539864", new Object[]{this, holder, object, position});
      return;
    }
    // Runs before bind and compares the model with the state it had when it was added, so a change
    // made in between fails here rather than showing up as a wrong row.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(EBookEmptyView object) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "806980752")) {
      surgeon.surgeon$dispatch("806980752", new Object[]{this, object});
      return;
    }
    super.bind(object);
    // Applied on every full bind, so a null field also removes any listener the view already has.
    object.onFilterActionClickListener(onFilterActionClickListener_OnClickListener);
  }

  @Override
  public void bind(EBookEmptyView object, EpoxyModel previousModel) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1721625966")) {
      surgeon.surgeon$dispatch("1721625966", new Object[]{this, object, previousModel});
      return;
    }
    // Without a previous model of this same type there is nothing to compare against, so a full
    // bind is done.
    if (!(previousModel instanceof EBookEmptyViewModel_)) {
      bind(object);
      return;
    }
    EBookEmptyViewModel_ that = (EBookEmptyViewModel_) previousModel;
    super.bind(object);
    // The view is updated only when the listener changes from null to set or back. A change from
    // one non-null listener to another does not call the view here, matching equals, which also
    // counts both cases as equal.
    if ((this.onFilterActionClickListener_OnClickListener == null) != (that.onFilterActionClickListener_OnClickListener == null)) {
      object.onFilterActionClickListener(onFilterActionClickListener_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(final EBookEmptyView object, int position) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1321382037")) {
      surgeon.surgeon$dispatch("-1321382037", new Object[]{this, object, position});
      return;
    }
    // The bound callback fires after the view has its listener, then the state check confirms that
    // the callback and bind left the model unchanged.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public EBookEmptyViewModel_ onBind(
      OnModelBoundListener<EBookEmptyViewModel_, EBookEmptyView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1065207011")) {
      return (EBookEmptyViewModel_) surgeon.surgeon$dispatch("1065207011", new Object[]{this, listener});
    }
    // onMutation comes before the field write so the base class can reject a change to a model
    // that a controller already holds.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(EBookEmptyView object) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "319790441")) {
      surgeon.surgeon$dispatch("319790441", new Object[]{this, object});
      return;
    }
    // The unbound callback still sees the view with its click listener in place; the listener is
    // removed only afterwards, so a recycled view cannot fire this model's click action.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.onFilterActionClickListener(null);
  }

  public EBookEmptyViewModel_ onUnbind(
      OnModelUnboundListener<EBookEmptyViewModel_, EBookEmptyView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "351611029")) {
      return (EBookEmptyViewModel_) surgeon.surgeon$dispatch("351611029", new Object[]{this, listener});
    }
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, EBookEmptyView object) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1477013614")) {
      surgeon.surgeon$dispatch("1477013614", new Object[]{this, visibilityState, object});
      return;
    }
    // The callback here runs before the base class, which is the opposite order from bind, where
    // the base class runs first.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public EBookEmptyViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EBookEmptyViewModel_, EBookEmptyView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-751580762")) {
      return (EBookEmptyViewModel_) surgeon.surgeon$dispatch("-751580762", new Object[]{this, listener});
    }
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, EBookEmptyView object) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1629122402")) {
      surgeon.surgeon$dispatch("-1629122402", new Object[]{this, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object});
      return;
    }
    // All four measurements are passed on unchanged, percentages first and then pixel sizes, in
    // the order the listener expects.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public EBookEmptyViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<EBookEmptyViewModel_, EBookEmptyView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2024289486")) {
      return (EBookEmptyViewModel_) surgeon.surgeon$dispatch("2024289486", new Object[]{this, listener});
    }
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Model-aware overload: the listener is wrapped so it fits the plain View.OnClickListener field,
   * and null clears the field instead of wrapping.
   */
  public EBookEmptyViewModel_ onFilterActionClickListener(
      @Nullable("") OnModelClickListener<EBookEmptyViewModel_, EBookEmptyView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1950616908")) {
      return (EBookEmptyViewModel_) surgeon.surgeon$dispatch("-1950616908", new Object[]{this, listener});
    }
    onMutation();
    if (listener == null) {
      this.onFilterActionClickListener_OnClickListener = null;
    } else {
      this.onFilterActionClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  /**
   * Plain overload that stores the listener as given, with no wrapping.
   */
  public EBookEmptyViewModel_ onFilterActionClickListener(@Nullable("") View.OnClickListener listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "669800349")) {
      return (EBookEmptyViewModel_) surgeon.surgeon$dispatch("669800349", new Object[]{this, listener});
    }
    onMutation();
    this.onFilterActionClickListener_OnClickListener = listener;
    return this;
  }

  @Nullable("")
  public View.OnClickListener onFilterActionClickListener() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-934092245")) {
      return (View.OnClickListener) surgeon.surgeon$dispatch("-934092245", new Object[]{this});
    }
    return onFilterActionClickListener_OnClickListener;
  }

  @Override
  public EBookEmptyViewModel_ id(long id) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-992542164")) {
      return (EBookEmptyViewModel_) surgeon.surgeon$dispatch("-992542164", new Object[]{this, id});
    }
    // All id overloads pass to the base class and return this, so they can be chained with the
    // row's other setters.
    super.id(id);
    return this;
  }

  @Override
  public EBookEmptyViewModel_ id(@androidx.annotation.Nullable Number... ids) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1784695887")) {
      return (EBookEmptyViewModel_) surgeon.surgeon$dispatch("1784695887", new Object[]{this, ids});
    }
    super.id(ids);
    return this;
  }

  @Override
  public EBookEmptyViewModel_ id(long key1, long key2) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1710023132")) {
      return (EBookEmptyViewModel_) surgeon.surgeon$dispatch("-1710023132", new Object[]{this, key1, key2});
    }
    super.id(key1, key2);
    return this;
  }

  @Override
  public EBookEmptyViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "569931208")) {
      return (EBookEmptyViewModel_) surgeon.surgeon$dispatch("569931208", new Object[]{this, key});
    }
    super.id(key);
    return this;
  }

  @Override
  public EBookEmptyViewModel_ id(@androidx.annotation.Nullable CharSequence key1,
      @androidx.annotation.Nullable CharSequence... keys) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-463147267")) {
      return (EBookEmptyViewModel_) surgeon.surgeon$dispatch("-463147267", new Object[]{this, key1, keys});
    }
    super.id(key1, keys);
    return this;
  }

  @Override
  public EBookEmptyViewModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-517988856")) {
      return (EBookEmptyViewModel_) surgeon.surgeon$dispatch("-517988856", new Object[]{this, key, id});
    }
    super.id(key, id);
    return this;
  }

  @Override
  public EBookEmptyViewModel_ layout(@LayoutRes int layoutRes) {
    ISurgeon surgeon = $surgeonFlag;
    // The check is inverted: the call throws unless the hook takes it, because this row has no
    // layout resource.
    if (!InstrumentAPI.support(surgeon, "-756398086")) {
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }
    return (EBookEmptyViewModel_) surgeon.surgeon$dispatch("-756398086", new Object[]{this, layoutRes});
  }

  @Override
  public EBookEmptyViewModel_ spanSizeOverride(
      @androidx.annotation.Nullable SpanSizeOverrideCallback spanSizeOverride) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "357038906")) {
      return (EBookEmptyViewModel_) surgeon.surgeon$dispatch("357038906", new Object[]{this, spanSizeOverride});
    }
    // A callback set here can change the span per position; without one, getSpanSize below
    // decides.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EBookEmptyViewModel_ show() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-129647614")) {
      return (EBookEmptyViewModel_) surgeon.surgeon$dispatch("-129647614", new Object[]{this});
    }
    super.show();
    return this;
  }

  @Override
  public EBookEmptyViewModel_ show(boolean show) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "121033502")) {
      return (EBookEmptyViewModel_) surgeon.surgeon$dispatch("121033502", new Object[]{this, show});
    }
    super.show(show);
    return this;
  }

  @Override
  public EBookEmptyViewModel_ hide() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "595016221")) {
      return (EBookEmptyViewModel_) surgeon.surgeon$dispatch("595016221", new Object[]{this});
    }
    super.hide();
    return this;
  }

  @LayoutRes
  @Override
  public int getDefaultLayout() {
    ISurgeon surgeon = $surgeonFlag;
    // Inverted check as in layout; with no hook, this method always throws.
    if (!InstrumentAPI.support(surgeon, "-602003081")) {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }
    return (Integer) surgeon.surgeon$dispatch("-602003081", new Object[]{this});
  }

  @Override
  public EBookEmptyViewModel_ reset() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-458785944")) {
      return (EBookEmptyViewModel_) surgeon.surgeon$dispatch("-458785944", new Object[]{this});
    }
    // All five listeners are cleared before the base reset so the model can be configured again
    // from an empty state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    onFilterActionClickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "943339770")) {
      return (Boolean) surgeon.surgeon$dispatch("943339770", new Object[]{this, o});
    }
    if (o == this) return true;
    if (!(o instanceof EBookEmptyViewModel_)) return false;
    // The base comparison runs first; after it, only whether each listener is null counts, so two
    // models with different non-null listeners are equal.
    if (!super.equals(o)) return false;
    EBookEmptyViewModel_ that = (EBookEmptyViewModel_) o;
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
    if ((onFilterActionClickListener_OnClickListener == null) != (that.onFilterActionClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1824825167")) {
      return (Integer) surgeon.surgeon$dispatch("-1824825167", new Object[]{this});
    }
    // Each listener adds one bit in a fixed order, matching equals. Example: with a base hash of 0
    // and only the click listener set, the result is 1; with only the bound listener set, it is 31
    // to the fourth power, 923521.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onFilterActionClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "290438003")) {
      return (String) surgeon.surgeon$dispatch("290438003", new Object[]{this});
    }
    // Only the click listener is printed; the other four listeners are left out.
    return "EBookEmptyViewModel_{"
        + "onFilterActionClickListener_OnClickListener=" + onFilterActionClickListener_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1493786010")) {
      // For example, with a grid of 3 spans and no hook, the result is 3 for every position.
      return (Integer) surgeon.surgeon$dispatch("-1493786010", new Object[]{this, totalSpanCount, position, itemCount});
    }
    // Always spans the full row.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "729397391")) {
      return (Integer) surgeon.surgeon$dispatch("729397391", new Object[]{this});
    }
    // Returns a constant 0 instead of a layout id, since getDefaultLayout throws unless the hook
    // handles it.
    return 0;
  }
}
