/*
 * Describes one album row for an Epoxy list and applies it to a CoreAlbumView: an optional icon,
 * an image list, a title, a description and two click listeners, plus optional bind, unbind and
 * visibility callbacks. The controller calls addTo, then buildView to create the view, then
 * handlePreBind, one of the bind overloads and handlePostBind, and finally unbind when the view is
 * recycled. Every setter calls onMutation before writing a field, so Epoxy can catch changes made
 * after the model was added. equals and hashCode cover the same attributes that bind compares, and
 * Epoxy's diffing relies on them to decide whether a row must be rebound.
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
import com.mivano.databox.home.FileIntImageLoad;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Builder-style model: each setter returns this so calls can be chained, and getters of the same
 * name read the current values back.
 */
public class CoreAlbumViewModel_ extends EpoxyModel<CoreAlbumView>
        implements
                GeneratedModel<CoreAlbumView>,
                CoreAlbumViewModelBuilder {
  /**
   * An optional callback that is called after this model is bound to a view.
   */
  public OnModelBoundListener<CoreAlbumViewModel_, CoreAlbumView> onModelBoundListener_epoxyGeneratedModel;

  /**
   * An optional callback that is called during unbinding when this model is bound to a view.
   * <p>
   * This can be used to perform view specific logic, like removing listeners.
   */
  public OnModelUnboundListener<CoreAlbumViewModel_, CoreAlbumView> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Sets a callback to be called during a call to {@link
   * #onVisibilityStateChanged(int, Object)}
   * <p>
   * See that method for a description of when this is called.
   * <p>
   * This can be used for visibility specific logic, like impression tracking.
   */
  public OnModelVisibilityStateChangedListener<CoreAlbumViewModel_, CoreAlbumView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Sets a callback to be called when a call to {@link
   * #onVisibilityChanged(float, float, int, int, Object)} is called.
   * <p>
   * See that method for a description of when this is called.
   * <p>
   * This can be used for visibility specific logic, like impression tracking.
   */
  public OnModelVisibilityChangedListener<CoreAlbumViewModel_, CoreAlbumView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Passed to setVisibleIcon unchanged, null included; equality uses Integer.equals, so two
   * separate Integer objects with the same value count as unchanged.
   */
  @Nullable
  public Integer visibleIcon_Integer = null;

  /**
   * Compared with List.equals, which checks elements one by one; a new list whose elements are all
   * equal to the previous ones does not trigger setImageList in the diffing bind.
   */
  @Nullable
  public List<FileIntImageLoad<String>> imageList_List = null;

  /**
   * Holds literal text, a string resource, or a plural resource with format arguments; it is
   * turned into text only at bind time, against the view's Context.
   */
  public StringAttributeData title_StringAttributeData = new StringAttributeData(null);

  public StringAttributeData description_StringAttributeData = new StringAttributeData(null);

  /**
   * Holds either a plain View.OnClickListener or a WrappedEpoxyModelClickListener created by the
   * OnModelClickListener overload; bind and unbind pass it to CoreAlbumView.onClickListener.
   */
  @Nullable
  public View.OnClickListener onClickListener_OnClickListener = null;

  @Nullable
  public View.OnClickListener onVisibleClickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // The super call must come first so the model is attached to the controller before its state
    // is recorded for the later "changed since added" checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public CoreAlbumView buildView(ViewGroup parent) {
    // The view is created in code rather than inflated, so its layout params can only come from
    // the CoreAlbumView constructor.
    CoreAlbumView view = new CoreAlbumView(parent.getContext());
    //noinspection ConstantConditions
    if (view.getLayoutParams() == null) {
      throw new NullPointerException("Layout params is required to be set for Size.MANUAL");
    }
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CoreAlbumView object,
      final int position) {
    // Throws if a setter ran between addTo and binding, because the recorded state would then
    // differ from the current state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(CoreAlbumView object) {
    super.bind(object);
    // Full bind: every attribute is applied. Click listeners are applied even when null, so a
    // recycled view drops any listener left from an earlier model.
    object.setImageList(imageList_List);
    object.setVisibleIcon(visibleIcon_Integer);
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
    object.setDescription(description_StringAttributeData.toString(object.getContext()));
    object.onClickListener(onClickListener_OnClickListener);
    object.onVisibleClickListener(onVisibleClickListener_OnClickListener);
  }

  @Override
  public void bind(CoreAlbumView object, EpoxyModel previousModel) {
    // Without a previous model of the same class there is nothing to compare against, so the full
    // bind runs instead.
    if (!(previousModel instanceof CoreAlbumViewModel_)) {
      bind(object);
      return;
    }
    CoreAlbumViewModel_ that = (CoreAlbumViewModel_) previousModel;
    super.bind(object);
    // Each attribute below is pushed to the view only when it differs from the previous model's
    // value. A null on both sides counts as unchanged, and null against non-null counts as
    // changed.
    if ((imageList_List != null ? !imageList_List.equals(that.imageList_List) : that.imageList_List != null)) {
      object.setImageList(imageList_List);
    }
    if ((visibleIcon_Integer != null ? !visibleIcon_Integer.equals(that.visibleIcon_Integer) : that.visibleIcon_Integer != null)) {
      object.setVisibleIcon(visibleIcon_Integer);
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
    if ((description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null)) {
      object.setDescription(description_StringAttributeData.toString(object.getContext()));
    }
    // Listeners are compared only by whether they are present, as in equals. Going from null to a
    // listener, or back, rebinds it; swapping one non-null listener for another does not reach the
    // view here.
    if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
      object.onClickListener(onClickListener_OnClickListener);
    }
    if ((onVisibleClickListener_OnClickListener == null) != (that.onVisibleClickListener_OnClickListener == null)) {
      object.onVisibleClickListener(onVisibleClickListener_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(CoreAlbumView object, int position) {
    // The bound callback runs after bind, so it sees a view that already shows this model's
    // values.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // A second check catches setters called from inside bind or from the bound callback.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CoreAlbumViewModel_ onBind(
      OnModelBoundListener<CoreAlbumViewModel_, CoreAlbumView> listener) {
    // Recording the mutation first lets Epoxy reject the change if the model is already part of a
    // built list.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CoreAlbumView object) {
    // The unbound callback runs before the click listeners are cleared, so it still sees the view
    // as it was bound.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Nulling both listeners keeps a recycled view from firing this model's handlers once it shows
    // another row.
    object.onClickListener(null);
    object.onVisibleClickListener(null);
  }

  @Override
  public CoreAlbumViewModel_ onUnbind(
      OnModelUnboundListener<CoreAlbumViewModel_, CoreAlbumView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CoreAlbumView object) {
    // The model's own listener is notified before the base class handles the visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CoreAlbumViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CoreAlbumViewModel_, CoreAlbumView> listener
      ) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CoreAlbumView object) {
    // Receives the visible percentages and pixel sizes as supplied by Epoxy's visibility tracking;
    // this method does not check or change them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CoreAlbumViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CoreAlbumViewModel_, CoreAlbumView> listener
      ) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Null is allowed and is forwarded to setVisibleIcon during bind.
   */
  public CoreAlbumViewModel_ visibleIcon(@Nullable Integer visibleIcon) {
    onMutation();
    this.visibleIcon_Integer = visibleIcon;
    return this;
  }

  @Nullable
  public Integer visibleIcon() {
    return visibleIcon_Integer;
  }

  /**
   * The list reference is stored as given, so later edits to it change what this model holds.
   */
  public CoreAlbumViewModel_ imageList(@Nullable List<FileIntImageLoad<String>> imageList) {
    onMutation();
    this.imageList_List = imageList;
    return this;
  }

  @Nullable
  public List<FileIntImageLoad<String>> imageList() {
    return imageList_List;
  }

  /**
   * Resolves the title with the given Context; a string or plural resource is looked up each time
   * this is called.
   */
  @Nullable
  public CharSequence getTitle(Context context) {
    return title_StringAttributeData.toString(context);
  }

  public CoreAlbumViewModel_ title(@Nullable CharSequence title) {
    onMutation();
    title_StringAttributeData.setValue(title);
    return this;
  }

  /**
   * Stores the resource id in place of any literal title; the text is resolved only when bound.
   */
  public CoreAlbumViewModel_ title(@StringRes int stringRes) {
    onMutation();
    title_StringAttributeData.setValue(stringRes);
    return this;
  }

  public CoreAlbumViewModel_ title(@StringRes int stringRes, Object... formatArgs) {
    onMutation();
    title_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  /**
   * The quantity selects the plural form, and formatArgs fill its placeholders, for example
   * pluralRes with quantity 3 and argument 3 can produce a text such as "3 files".
   */
  public CoreAlbumViewModel_ titleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    title_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * Same resolution rules as getTitle, applied to the description.
   */
  @Nullable
  public CharSequence getDescription(Context context) {
    return description_StringAttributeData.toString(context);
  }

  public CoreAlbumViewModel_ description(@Nullable CharSequence description) {
    onMutation();
    description_StringAttributeData.setValue(description);
    return this;
  }

  public CoreAlbumViewModel_ description(@StringRes int stringRes) {
    onMutation();
    description_StringAttributeData.setValue(stringRes);
    return this;
  }

  public CoreAlbumViewModel_ description(@StringRes int stringRes, Object... formatArgs) {
    onMutation();
    description_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  public CoreAlbumViewModel_ descriptionQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    description_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * The wrapper lets the handler receive this model and its view along with the click; passing
   * null removes any listener.
   */
  public CoreAlbumViewModel_ onClickListener(
      @Nullable OnModelClickListener<CoreAlbumViewModel_, CoreAlbumView> listener) {
    onMutation();
    if (listener == null) {
      onClickListener_OnClickListener = null;
    } else {
      onClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  /**
   * Replaces whichever kind of listener was set before, wrapped or plain.
   */
  public CoreAlbumViewModel_ onClickListener(@Nullable View.OnClickListener listener) {
    onMutation();
    this.onClickListener_OnClickListener = listener;
    return this;
  }

  @Nullable
  public View.OnClickListener onClickListener() {
    return onClickListener_OnClickListener;}

  /**
   * Same wrapping as onClickListener, applied to the second click target.
   */
  public CoreAlbumViewModel_ onVisibleClickListener(
      @Nullable OnModelClickListener<CoreAlbumViewModel_, CoreAlbumView> listener) {
    onMutation();
    if (listener == null) {
      onVisibleClickListener_OnClickListener = null;
    } else {
      onVisibleClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  public CoreAlbumViewModel_ onVisibleClickListener(@Nullable View.OnClickListener listener) {
    onMutation();
    this.onVisibleClickListener_OnClickListener = listener;
    return this;
  }

  @Nullable
  public View.OnClickListener onVisibleClickListener() {
    return onVisibleClickListener_OnClickListener;}

  /**
   * The id overloads only narrow the return type to this class so chains can continue; the id
   * itself is kept by EpoxyModel.
   */
  @Override
  public CoreAlbumViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CoreAlbumViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CoreAlbumViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public CoreAlbumViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CoreAlbumViewModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public CoreAlbumViewModel_ id(@Nullable CharSequence key, long key2) {
    super.id(key, key2);
    return this;
  }

  /**
   * The view comes from buildView, so a layout resource cannot be used and any call here fails
   * immediately.
   */
  @Override
  public CoreAlbumViewModel_ layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  /**
   * The callback is stored by the base class, but getSpanSize is overridden below, so what it
   * returns depends on how Epoxy uses that stored callback.
   */
  @Override
  public CoreAlbumViewModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * show and hide only set the base model's shown flag; the CoreAlbumView setters are not
   * involved.
   */
  @Override
  public CoreAlbumViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CoreAlbumViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CoreAlbumViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * There is no default layout to report, for the same reason as layout().
   */
  @Override
  @LayoutRes
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Every field returns to its declared starting value, with fresh StringAttributeData objects for
   * title and description, before the base class resets its own state.
   */
  @Override
  public CoreAlbumViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    visibleIcon_Integer = null;
    imageList_List = null;
    title_StringAttributeData = new StringAttributeData(null);
    description_StringAttributeData = new StringAttributeData(null);
    onClickListener_OnClickListener = null;
    onVisibleClickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof also admits subclasses, and the base comparison below checks id and the other
    // EpoxyModel state.
    if (!(o instanceof CoreAlbumViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CoreAlbumViewModel_ that = (CoreAlbumViewModel_) o;
    // Callbacks and click listeners count only by whether they are set, so two models with
    // different non-null handlers are still equal.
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
    // Value attributes use their own equals; null equals only null.
    if (visibleIcon_Integer != null ? !visibleIcon_Integer.equals(that.visibleIcon_Integer) : that.visibleIcon_Integer != null) {
      return false;
    }
    if (imageList_List != null ? !imageList_List.equals(that.imageList_List) : that.imageList_List != null) {
      return false;
    }
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
      return false;
    }
    if (description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null) {
      return false;
    }
    if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
      return false;
    }
    if ((onVisibleClickListener_OnClickListener == null) != (that.onVisibleClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Callbacks and listeners add 1 when set and 0 when not, matching equals. Example: a base hash
    // of 7 with only the bound callback set gives 31*7+1 = 218 after the first step.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Value attributes add their own hashCode, or 0 when null, so equal models always give equal
    // hashes.
    result = 31 * result + (visibleIcon_Integer != null ? visibleIcon_Integer.hashCode() : 0);
    result = 31 * result + (imageList_List != null ? imageList_List.hashCode() : 0);
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (description_StringAttributeData != null ? description_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (onVisibleClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Includes the listener objects themselves, but not the bind, unbind or visibility callbacks.
    return "CoreAlbumViewModel_{"
        + "visibleIcon_Integer=" + visibleIcon_Integer
        + ", imageList_List=" + imageList_List
        + ", title_StringAttributeData=" + title_StringAttributeData
        + ", description_StringAttributeData=" + description_StringAttributeData
        + ", onClickListener_OnClickListener=" + onClickListener_OnClickListener
        + ", onVisibleClickListener_OnClickListener=" + onVisibleClickListener_OnClickListener
        + "}"
        + super.toString();
  }

  /**
   * Always uses every span, so in a grid of 3 spans the row gets all 3 and fills the width.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  // Programmatic views have no layout resource to derive a view type from.
  @Override
  public int getViewType() {
    // All instances of this model share view type 0.
    return 0;
  }
}
