/*
 * Holds the display state for one RecentTabView row in an Epoxy list: the selected home section,
 * an optional icon value, four click handlers, and four lifecycle listeners. Each setter calls
 * onMutation before storing its value and returns this, so calls can be chained. After a
 * controller adds the model through addTo, binding runs in the order handlePreBind, bind,
 * handlePostBind, and unbind later detaches the handlers. equals, hashCode and the partial bind
 * compare data fields by value and listeners only by whether they are set. Every method first asks
 * the shared $surgeonFlag hook whether it supports that method's key, and hands the call there
 * instead of running its own body when it does.
 */
package com.mivano.databox.home.models;

import android.view.View.OnClickListener;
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
import com.mivano.databox.home.HomeSection;

import org.jetbrains.annotations.Nullable;

/**
 * The view is built in code by buildView, so both layout-resource entry points throw and the row
 * always spans the full grid width.
 */
public class RecentTabViewModel_ extends EpoxyModel<RecentTabView> implements GeneratedModel<RecentTabView>, RecentTabViewModelBuilder {
  /**
   * Shared by every instance. Each method reads it once into a local and passes it to
   * InstrumentAPI.support together with that method's own key string.
   */
  private static transient ISurgeon $surgeonFlag;
  /**
   * Runs from handlePostBind after each bind. Like the other three lifecycle listeners, it counts
   * in equals and hashCode only as present or absent.
   */
  public OnModelBoundListener<RecentTabViewModel_, RecentTabView> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Called from unbind before the click handlers are cleared from the view.
   */
  public OnModelUnboundListener<RecentTabViewModel_, RecentTabView> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Receives the visibility state first, then super.onVisibilityStateChanged runs.
   */
  public OnModelVisibilityStateChangedListener<RecentTabViewModel_, RecentTabView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Receives the visible fractions and pixel sizes before the base class sees them.
   */
  public OnModelVisibilityChangedListener<RecentTabViewModel_, RecentTabView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Pushed to the view with setSelectTab. Compared with equals, so two equal sections count as no
   * change.
   */
  @Nullable("") public HomeSection selectTab_HomeSection = null;
  /**
   * Boxed so it can be null. Compared with equals in both equals and the partial bind; for
   * example, 5 against another 5 is unchanged.
   */
  @Nullable("") public Integer visibleIcon_Integer = null;
  /**
   * Holds either a raw OnClickListener or a wrapped OnModelClickListener, depending on which
   * overload was called last.
   */
  @Nullable("") public OnClickListener onVisibleClickListener_OnClickListener = null;
  @Nullable("") public OnClickListener onMoreClickListener_OnClickListener = null;
  /**
   * Like the other click fields, equality and the partial bind look only at whether it is null.
   */
  @Nullable("") public OnClickListener onRecentViewClickListener_OnClickListener = null;
  @Nullable("") public OnClickListener onRecentSaveClickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook reports support for this key, the call and its arguments go to
    // surgeon$dispatch as an Object array and the local body is skipped. Every method below
    // follows the same pattern.
    if (InstrumentAPI.support(surgeon, "-369379872")) {
      surgeon.surgeon$dispatch("-369379872", new Object[]{this,controller});
    } else {
      // super.addTo puts the model into the controller. addWithDebugValidation then prepares the
      // checks that validateStateHasNotChangedSinceAdded later runs in handlePreBind and
      // handlePostBind.
      super.addTo(controller);
      addWithDebugValidation(controller);
    }
  }

  @Override
  public RecentTabView buildView(ViewGroup parent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1496011800")) {
      return (RecentTabView) surgeon.surgeon$dispatch("1496011800", new Object[]{this,parent});
    } else {
      // The view is created from the parent's Context, with no inflation, which is why
      // getDefaultLayout and layout reject resource ids.
      RecentTabView v = new RecentTabView(parent.getContext());
      // Full parent width with content height. MarginLayoutParams leaves room for margins to be
      // applied to the row.
      v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
      return v;
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RecentTabView object, final int position) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1335292617")) {
      surgeon.surgeon$dispatch("-1335292617", new Object[]{this,holder,object,position});
    } else {
      // Runs before bind. If a setter changed the model after addTo, the check reports it with
      // this message and the adapter position.
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
  }

  @Override
  public void bind(RecentTabView object) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1885455461")) {
      surgeon.surgeon$dispatch("-1885455461", new Object[]{this,object});
    } else {
      // A full bind pushes all six values, nulls included, so a recycled RecentTabView never keeps
      // handlers or an icon from an earlier row.
      super.bind(object);
      object.onRecentSaveClickListener(onRecentSaveClickListener_OnClickListener);
      object.onMoreClickListener(onMoreClickListener_OnClickListener);
      object.setVisibleIcon(visibleIcon_Integer);
      object.onVisibleClickListener(onVisibleClickListener_OnClickListener);
      object.setSelectTab(selectTab_HomeSection);
      object.onRecentViewClickListener(onRecentViewClickListener_OnClickListener);
    }
  }

  /**
   * Binds only the values that differ from the previously bound model.
   */
  @Override
  public void bind(RecentTabView object, EpoxyModel previousModel) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-162070973")) {
      surgeon.surgeon$dispatch("-162070973", new Object[]{this,object,previousModel});
    } else {
      // A previous model of another class cannot be diffed field by field, so it falls back to the
      // full bind.
      if (!(previousModel instanceof RecentTabViewModel_)) {
        bind(object);
        return;
      }
      RecentTabViewModel_ that = (RecentTabViewModel_) previousModel;
      // super.bind runs first here as well, matching the full bind, before only the changed values
      // are pushed.
      super.bind(object);
      // Only a switch between null and non-null pushes the handler. For example, old null and new
      // set is pushed, while old set and new set is skipped, even when the two instances differ.
      // This matches how equals treats listeners.
      if ((onRecentSaveClickListener_OnClickListener == null) != (that.onRecentSaveClickListener_OnClickListener == null)) {
        object.onRecentSaveClickListener(onRecentSaveClickListener_OnClickListener);
      }
      if ((onMoreClickListener_OnClickListener == null) != (that.onMoreClickListener_OnClickListener == null)) {
        object.onMoreClickListener(onMoreClickListener_OnClickListener);
      }
      // Null-safe comparison. Old 5 against new 5 skips the call; old null against new 5, or old 5
      // against new null, calls setVisibleIcon.
      if (visibleIcon_Integer != null ? !visibleIcon_Integer.equals(that.visibleIcon_Integer) : that.visibleIcon_Integer != null) {
        object.setVisibleIcon(visibleIcon_Integer);
      }
      if ((onVisibleClickListener_OnClickListener == null) != (that.onVisibleClickListener_OnClickListener == null)) {
        object.onVisibleClickListener(onVisibleClickListener_OnClickListener);
      }
      // Same null-safe rule for the section: equal values skip setSelectTab, and a change either
      // to or from null pushes it.
      if (selectTab_HomeSection != null ? !selectTab_HomeSection.equals(that.selectTab_HomeSection) : that.selectTab_HomeSection != null) {
        object.setSelectTab(selectTab_HomeSection);
      }
      if ((onRecentViewClickListener_OnClickListener == null) != (that.onRecentViewClickListener_OnClickListener == null)) {
        object.onRecentViewClickListener(onRecentViewClickListener_OnClickListener);
      }
    }
  }

  @Override
  public void handlePostBind(final RecentTabView object, int position) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "195126608")) {
      surgeon.surgeon$dispatch("195126608", new Object[]{this,object,position});
    } else {
      // The bound listener fires after the view has its values and before the check below. Any
      // model change the listener makes is therefore reported as a change during bind.
      if (onModelBoundListener_epoxyGeneratedModel != null) {
        onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
      }
      // Second half of the check started in handlePreBind. It catches mutations made by bind
      // itself or by the bound listener.
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
  }

  @Override
  public RecentTabViewModel_ onBind(OnModelBoundListener<RecentTabViewModel_, RecentTabView> onModelBoundListener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "237180290")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("237180290", new Object[]{this,onModelBoundListener});
    } else {
      // onMutation runs before the field is written, so a change to a model that is already added
      // is flagged before it takes effect.
      onMutation();
      this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
      return this;
    }
  }

  @Override
  public void unbind(RecentTabView object) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "187908962")) {
      surgeon.surgeon$dispatch("187908962", new Object[]{this,object});
    } else {
      // The base unbind runs, then the unbound listener, and only then are the four handlers
      // cleared. The listener therefore still sees the view with its handlers attached.
      super.unbind(object);
      if (onModelUnboundListener_epoxyGeneratedModel != null) {
        onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
      }
      // Only the click handlers are nulled. The icon and section stay on the view until the next
      // full bind overwrites them.
      object.onVisibleClickListener(null);
      object.onMoreClickListener(null);
      object.onRecentViewClickListener(null);
      object.onRecentSaveClickListener(null);
    }
  }

  @Override
  public RecentTabViewModel_ onUnbind(OnModelUnboundListener<RecentTabViewModel_, RecentTabView> onModelUnboundListener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "610927376")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("610927376", new Object[]{this,onModelUnboundListener});
    } else {
      onMutation();
      this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
      return this;
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RecentTabView object) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-888493831")) {
      surgeon.surgeon$dispatch("-888493831", new Object[]{this,visibilityState,object});
    } else {
      // The registered listener gets this model, the view and the state before the base class
      // handles the same event.
      if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
      }
      super.onVisibilityStateChanged(visibilityState, object);
    }
  }

  @Override
  public RecentTabViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<RecentTabViewModel_, RecentTabView> onModelVisibilityStateChangedListener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1325514981")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("-1325514981", new Object[]{this,onModelVisibilityStateChangedListener});
    } else {
      // Stored like every other setter: validate with onMutation first, then write the field and
      // return this for chaining.
      onMutation();
      this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
      return this;
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RecentTabView object) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1321397833")) {
      surgeon.surgeon$dispatch("1321397833", new Object[]{this,percentVisibleHeight,percentVisibleWidth,visibleHeight,visibleWidth,object});
    } else {
      // The listener receives the arguments in a different order from this method: view first,
      // then both fractions, then height and width.
      if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
        onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
      }
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }
  }

  @Override
  public RecentTabViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<RecentTabViewModel_, RecentTabView> onModelVisibilityChangedListener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1254958707")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("1254958707", new Object[]{this,onModelVisibilityChangedListener});
    } else {
      onMutation();
      this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
      return this;
    }
  }

  @Override
  public RecentTabViewModel_ selectTab(@Nullable("") HomeSection selectTab) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2101072672")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("-2101072672", new Object[]{this,selectTab});
    } else {
      // Goes through onMutation like every setter, so changing the section after the model is
      // added is caught in the same way.
      onMutation();
      this.selectTab_HomeSection = selectTab;
      return this;
    }
  }

  @Nullable("")
  public HomeSection selectTab() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-121583975")) {
      return (HomeSection) surgeon.surgeon$dispatch("-121583975", new Object[]{this});
    } else {
      // Plain read with no side effects. It returns null until selectTab has been called with a
      // value.
      return selectTab_HomeSection;
    }
  }

  @Override
  public RecentTabViewModel_ visibleIcon(@Nullable("") Integer visibleIcon) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1988253558")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("-1988253558", new Object[]{this,visibleIcon});
    } else {
      onMutation();
      // null is accepted and later passed to setVisibleIcon as is, by both the full and the
      // partial bind.
      this.visibleIcon_Integer = visibleIcon;
      return this;
    }
  }

  @Nullable("")
  public Integer visibleIcon() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-846599733")) {
      return (Integer) surgeon.surgeon$dispatch("-846599733", new Object[]{this});
    } else {
      return visibleIcon_Integer;
    }
  }

  @Override
  public RecentTabViewModel_ onVisibleClickListener(
      @Nullable("") OnModelClickListener<RecentTabViewModel_, RecentTabView> onVisibleClickListener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1066473697")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("-1066473697", new Object[]{this,onVisibleClickListener});
    } else {
      onMutation();
      // A null argument clears the field. Otherwise the model-aware listener is wrapped in
      // WrappedEpoxyModelClickListener, so it can be stored and set on the view as a plain
      // OnClickListener.
      if (onVisibleClickListener == null) {
        onVisibleClickListener_OnClickListener = null;
      } else {
        onVisibleClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(onVisibleClickListener);
      }
      return this;
    }
  }

  @Override
  public RecentTabViewModel_ onVisibleClickListener(
      @Nullable("") OnClickListener onVisibleClickListener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-679099050")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("-679099050", new Object[]{this,onVisibleClickListener});
    } else {
      onMutation();
      // Replaces whatever the other overload stored. The field holds one handler, so the last call
      // of either overload wins.
      this.onVisibleClickListener_OnClickListener = onVisibleClickListener;
      return this;
    }
  }

  @Nullable("")
  public OnClickListener onVisibleClickListener() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1190842843")) {
      return (OnClickListener) surgeon.surgeon$dispatch("1190842843", new Object[]{this});
    } else {
      // Returns the WrappedEpoxyModelClickListener instance, not the original argument, when the
      // model-aware overload set the field.
      return onVisibleClickListener_OnClickListener;
    }
  }

  @Override
  public RecentTabViewModel_ onMoreClickListener(
      @Nullable("") OnModelClickListener<RecentTabViewModel_, RecentTabView> onMoreClickListener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1531790764")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("-1531790764", new Object[]{this,onMoreClickListener});
    } else {
      onMutation();
      // Same wrap-or-clear rule as onVisibleClickListener: null clears the field, and anything
      // else is wrapped.
      if (onMoreClickListener == null) {
        onMoreClickListener_OnClickListener = null;
      } else {
        onMoreClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(onMoreClickListener);
      }
      return this;
    }
  }

  @Override
  public RecentTabViewModel_ onMoreClickListener(
      @Nullable("") OnClickListener onMoreClickListener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-357205237")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("-357205237", new Object[]{this,onMoreClickListener});
    } else {
      onMutation();
      this.onMoreClickListener_OnClickListener = onMoreClickListener;
      return this;
    }
  }

  @Nullable("")
  public OnClickListener onMoreClickListener() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1786040656")) {
      return (OnClickListener) surgeon.surgeon$dispatch("1786040656", new Object[]{this});
    } else {
      return onMoreClickListener_OnClickListener;
    }
  }

  @Override
  public RecentTabViewModel_ onRecentViewClickListener(
      @Nullable("") OnModelClickListener<RecentTabViewModel_, RecentTabView> onRecentViewClickListener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-219776161")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("-219776161", new Object[]{this,onRecentViewClickListener});
    } else {
      onMutation();
      // Wrapped the same way. Passing null to either overload detaches the handler at the next
      // bind.
      if (onRecentViewClickListener == null) {
        onRecentViewClickListener_OnClickListener = null;
      } else {
        onRecentViewClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(onRecentViewClickListener);
      }
      return this;
    }
  }

  @Override
  public RecentTabViewModel_ onRecentViewClickListener(
      @Nullable("") OnClickListener onRecentViewClickListener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "191986070")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("191986070", new Object[]{this,onRecentViewClickListener});
    } else {
      onMutation();
      this.onRecentViewClickListener_OnClickListener = onRecentViewClickListener;
      return this;
    }
  }

  @Nullable("")
  public OnClickListener onRecentViewClickListener() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1698969115")) {
      return (OnClickListener) surgeon.surgeon$dispatch("1698969115", new Object[]{this});
    } else {
      return onRecentViewClickListener_OnClickListener;
    }
  }

  @Override
  public RecentTabViewModel_ onRecentSaveClickListener(
      @Nullable("") OnModelClickListener<RecentTabViewModel_, RecentTabView> onRecentSaveClickListener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-959095241")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("-959095241", new Object[]{this,onRecentSaveClickListener});
    } else {
      onMutation();
      // Wrapped the same way. This handler is the first one pushed in bind, though the order among
      // the four setters carries no dependency.
      if (onRecentSaveClickListener == null) {
        onRecentSaveClickListener_OnClickListener = null;
      } else {
        onRecentSaveClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(onRecentSaveClickListener);
      }
      return this;
    }
  }

  @Override
  public RecentTabViewModel_ onRecentSaveClickListener(
      @Nullable("") OnClickListener onRecentSaveClickListener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1087141778")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("-1087141778", new Object[]{this,onRecentSaveClickListener});
    } else {
      onMutation();
      this.onRecentSaveClickListener_OnClickListener = onRecentSaveClickListener;
      return this;
    }
  }

  @Nullable("")
  public OnClickListener onRecentSaveClickListener() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-122267917")) {
      return (OnClickListener) surgeon.surgeon$dispatch("-122267917", new Object[]{this});
    } else {
      return onRecentSaveClickListener_OnClickListener;
    }
  }

  @Override
  public RecentTabViewModel_ id(long id) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2133472807")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("-2133472807", new Object[]{this,id});
    } else {
      // The id overloads delegate to the base class and only narrow the return type, so chained
      // calls keep RecentTabViewModel_ as their type.
      super.id(id);
      return this;
    }
  }

  @Override
  public RecentTabViewModel_ id(@androidx.annotation.Nullable Number... ids) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "438348182")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("438348182", new Object[]{this,ids});
    } else {
      // The varargs form passes the ids array straight through to the base implementation.
      super.id(ids);
      return this;
    }
  }

  @Override
  public RecentTabViewModel_ id(long id1, long id2) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1832471389")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("1832471389", new Object[]{this,id1,id2});
    } else {
      super.id(id1, id2);
      return this;
    }
  }

  @Override
  public RecentTabViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "34383289")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("34383289", new Object[]{this,key});
    } else {
      super.id(key);
      return this;
    }
  }

  @Override
  public RecentTabViewModel_ id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "807790888")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("807790888", new Object[]{this,key,otherKeys});
    } else {
      // The key and any extra keys go to the base class together. This overload adds nothing else.
      super.id(key, otherKeys);
      return this;
    }
  }

  @Override
  public RecentTabViewModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "316533629")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("316533629", new Object[]{this,key,id});
    } else {
      super.id(key, id);
      return this;
    }
  }

  @Override
  public RecentTabViewModel_ layout(@LayoutRes int layoutRes) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "682827979")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("682827979", new Object[]{this,layoutRes});
    } else {
      // Always throws on the local path, because buildView creates the view in code and a layout
      // resource cannot be used.
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }
  }

  @Override
  public RecentTabViewModel_ spanSizeOverride(@androidx.annotation.Nullable SpanSizeOverrideCallback spanSizeCallback) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1742809721")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("-1742809721", new Object[]{this,spanSizeCallback});
    } else {
      // The callback is handed to the base class. getSpanSize below still returns the full span
      // count on its own.
      super.spanSizeOverride(spanSizeCallback);
      return this;
    }
  }

  @Override
  public RecentTabViewModel_ show() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1942383935")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("1942383935", new Object[]{this});
    } else {
      // show, show(boolean) and hide only forward to the base class and return this for chaining.
      super.show();
      return this;
    }
  }

  @Override
  public RecentTabViewModel_ show(boolean show) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-339590489")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("-339590489", new Object[]{this,show});
    } else {
      super.show(show);
      return this;
    }
  }

  @Override
  public RecentTabViewModel_ hide() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1883644796")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("-1883644796", new Object[]{this});
    } else {
      super.hide();
      return this;
    }
  }

  @LayoutRes
  @Override
  public int getDefaultLayout() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "689183321")) {
      return (int) surgeon.surgeon$dispatch("689183321", new Object[]{this});
    } else {
      // Always throws on the local path. getViewType is overridden below, so this method is not
      // needed to pick a view type.
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }
  }

  @Override
  public RecentTabViewModel_ reset() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1690521501")) {
      return (RecentTabViewModel_) surgeon.surgeon$dispatch("1690521501", new Object[]{this});
    } else {
      // All ten fields go back to null, including all four lifecycle listeners, and super.reset
      // then clears the base state. A reset model equals a freshly constructed one that has the
      // same id.
      onModelBoundListener_epoxyGeneratedModel = null;
      onModelUnboundListener_epoxyGeneratedModel = null;
      onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
      onModelVisibilityChangedListener_epoxyGeneratedModel = null;
      selectTab_HomeSection = null;
      visibleIcon_Integer = null;
      onVisibleClickListener_OnClickListener = null;
      onMoreClickListener_OnClickListener = null;
      onRecentViewClickListener_OnClickListener = null;
      onRecentSaveClickListener_OnClickListener = null;
      super.reset();
      return this;
    }
  }

  @Override
  public boolean equals(Object o) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-861263908")) {
      return (boolean) surgeon.surgeon$dispatch("-861263908", new Object[]{this,o});
    } else {
      // Checks run from cheapest to most specific: identity, then class, then base state, then
      // each field, returning false at the first mismatch.
      if (this == o) {
        return true;
      }
      if (!(o instanceof RecentTabViewModel_)) {
        return false;
      }
      // super.equals covers the state held by EpoxyModel, so two models with different ids are
      // never equal even when all ten fields match.
      if (!super.equals(o)) {
        return false;
      }
      RecentTabViewModel_ that = (RecentTabViewModel_) o;
      // Listeners count only as present or absent, so two models that each hold a different
      // non-null listener still compare as equal.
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
      // Null-safe value comparison for the data fields, following the same rule as the partial
      // bind.
      if (selectTab_HomeSection != null ? !selectTab_HomeSection.equals(that.selectTab_HomeSection) : that.selectTab_HomeSection != null) {
        return false;
      }
      if (visibleIcon_Integer != null ? !visibleIcon_Integer.equals(that.visibleIcon_Integer) : that.visibleIcon_Integer != null) {
        return false;
      }
      if ((onVisibleClickListener_OnClickListener == null) != (that.onVisibleClickListener_OnClickListener == null)) {
        return false;
      }
      if ((onMoreClickListener_OnClickListener == null) != (that.onMoreClickListener_OnClickListener == null)) {
        return false;
      }
      if ((onRecentViewClickListener_OnClickListener == null) != (that.onRecentViewClickListener_OnClickListener == null)) {
        return false;
      }
      if ((onRecentSaveClickListener_OnClickListener == null) != (that.onRecentSaveClickListener_OnClickListener == null)) {
        return false;
      }
      return true;
    }
  }

  @Override
  public int hashCode() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "936989587")) {
      return (int) surgeon.surgeon$dispatch("936989587", new Object[]{this});
    } else {
      // Follows equals field by field, so equal models always give equal hashes. For example, with
      // a base hash of 7 and only the bound listener set: 7*31+1 = 218, then the unbound step
      // gives 218*31+0 = 6758. Overflow simply wraps in int arithmetic.
      int result = super.hashCode();
      result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
      result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
      result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
      result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
      // Data fields add their own hashCode, or 0 when null. Listener fields add 1 or 0, just as
      // equals checks only whether they are null.
      result = 31 * result + (selectTab_HomeSection != null ? selectTab_HomeSection.hashCode() : 0);
      result = 31 * result + (visibleIcon_Integer != null ? visibleIcon_Integer.hashCode() : 0);
      result = 31 * result + (onVisibleClickListener_OnClickListener != null ? 1 : 0);
      result = 31 * result + (onMoreClickListener_OnClickListener != null ? 1 : 0);
      result = 31 * result + (onRecentViewClickListener_OnClickListener != null ? 1 : 0);
      result = 31 * result + (onRecentSaveClickListener_OnClickListener != null ? 1 : 0);
      return result;
    }
  }

  @Override
  public String toString() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "182298833")) {
      return (String) surgeon.surgeon$dispatch("182298833", new Object[]{this});
    } else {
      // The four lifecycle listeners are left out of the string, and the base class's toString is
      // appended after the closing brace.
      return "RecentTabViewModel_{"
          + "selectTab_HomeSection=" + selectTab_HomeSection
          + ", visibleIcon_Integer=" + visibleIcon_Integer
          + ", onVisibleClickListener_OnClickListener=" + onVisibleClickListener_OnClickListener
          + ", onMoreClickListener_OnClickListener=" + onMoreClickListener_OnClickListener
          + ", onRecentViewClickListener_OnClickListener=" + onRecentViewClickListener_OnClickListener
          + ", onRecentSaveClickListener_OnClickListener=" + onRecentSaveClickListener_OnClickListener
          + "}"
          + super.toString();
    }
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-115907640")) {
      return (int) surgeon.surgeon$dispatch("-115907640", new Object[]{this,spanCount,position,itemCount});
    } else {
      // Returns whatever span count the grid passes in. With a count of 3, this row takes all 3
      // columns at every position.
      return spanCount;
    }
  }

  @Override
  public int getViewType() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-735755667")) {
      return (int) surgeon.surgeon$dispatch("-735755667", new Object[]{this});
    } else {
      // Returns 0 directly, so nothing reaches getDefaultLayout, which would throw.
      return 0;
    }
  }
}
