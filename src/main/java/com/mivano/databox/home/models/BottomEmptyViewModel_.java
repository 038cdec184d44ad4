/*
 * An Epoxy model that shows a full-width BottomEmptyView built in code, with an optional icon, a
 * required title and an optional click listener. Each setter calls onMutation and returns the
 * model so calls can chain, and addTo rejects a model whose title was never set. When bound, the
 * model pushes its values into the view; when Epoxy supplies the previous model of the same class,
 * only the attributes that differ are pushed. equals and hashCode compare icon and title by value
 * but listeners only by whether they are set. The four optional callbacks are invoked around bind,
 * unbind and visibility changes.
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

import java.util.BitSet;

import org.jetbrains.annotations.Nullable;

public class BottomEmptyViewModel_ extends EpoxyModel<BottomEmptyView> implements GeneratedModel<BottomEmptyView>, BottomEmptyViewModelBuilder {
  public OnModelBoundListener<BottomEmptyViewModel_, BottomEmptyView> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<BottomEmptyViewModel_, BottomEmptyView> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<BottomEmptyViewModel_, BottomEmptyView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<BottomEmptyViewModel_, BottomEmptyView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Tracks which attributes a setter has touched. Only index 1 (the title) is ever set and checked
   * here, and reset clears every bit.
   */
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  @Nullable
  public Integer icon_Integer = null;

  /**
   * Holding the title as StringAttributeData lets it be plain text, a string resource, a formatted
   * resource or a plural. It is turned into text only when a Context is at hand, at bind time or
   * in getTitle.
   */
  public StringAttributeData title_StringAttributeData = new StringAttributeData();

  @Nullable
  public View.OnClickListener onClickListener_OnClickListener = null;



  /**
   * The model is added first and the title check runs afterwards. A model with no title therefore
   * throws IllegalStateException once it is already in the controller.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  public BottomEmptyView buildView(ViewGroup parent) {
    BottomEmptyView v = new BottomEmptyView(parent.getContext());
    // The view takes the full parent width and wraps its content height. MarginLayoutParams leaves
    // room for margins to be applied.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, BottomEmptyView viewToBind, final int position) {
    // Fails with the given message if the model's state differs from what it was when it was added
    // to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void bind(BottomEmptyView view) {
    super.bind(view);
    // The icon is passed through even when null, so the view decides what a missing icon means.
    view.setIcon(icon_Integer);
    view.setTitle(title_StringAttributeData.toString(view.getContext())    );
    view.onClickListener(onClickListener_OnClickListener);
  }

  @Override
  public void bind(BottomEmptyView view, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to diff against, so every attribute is bound
    // in full.
    if (!(previousModel instanceof BottomEmptyViewModel_)) {
      bind(view);
      return;
    }
    BottomEmptyViewModel_ that = (BottomEmptyViewModel_) previousModel;
    super.bind(view);
    // Each attribute is compared with the previous model's value and set on the view only when it
    // differs. For example, a change of title alone leaves the icon untouched.
    if ((icon_Integer != null ? !icon_Integer.equals(that.icon_Integer) : that.icon_Integer != null)) {
      view.setIcon(icon_Integer);
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      view.setTitle(title_StringAttributeData.toString(view.getContext()));
    }
    // Listeners are compared only by whether each is null, the same test equals uses. The view is
    // updated only when one side has a listener and the other does not.
    if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
      view.onClickListener(onClickListener_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(BottomEmptyView object, int position) {
    // The bound callback runs after the view is filled. The second check then catches any change
    // to the model made inside that callback.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public BottomEmptyViewModel_ onBind(OnModelBoundListener<BottomEmptyViewModel_, BottomEmptyView> listener) {
    // onMutation is called before every change, so a model that may no longer be changed is
    // refused before the field is overwritten.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(BottomEmptyView view) {
    super.unbind(view);
    // The unbound callback runs first, and the view's click listener is cleared afterwards. This
    // keeps a recycled view from keeping this model's listener.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
    view.onClickListener(null);
  }

  @Override
  public BottomEmptyViewModel_ onUnbind(OnModelUnboundListener<BottomEmptyViewModel_, BottomEmptyView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BottomEmptyView view) {
    // The user callback sees the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public BottomEmptyViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<BottomEmptyViewModel_, BottomEmptyView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BottomEmptyView view) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public BottomEmptyViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<BottomEmptyViewModel_, BottomEmptyView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The icon is optional, so setting it does not mark any bit in the assigned set.
   */
  @Override
  public BottomEmptyViewModel_ icon(@Nullable Integer icon) {
    onMutation();
 this.icon_Integer = icon;
    return this;
  }

  @Nullable
  public Integer icon() {
    return icon_Integer;
  }

  public CharSequence getTitle(Context context) {
    return title_StringAttributeData.toString(context);
  }

  @Override
  public BottomEmptyViewModel_ title(@NonNull CharSequence title) {
    onMutation();
    // The bit is set before the null check. A null title still marks the title as assigned, and
    // the call then throws IllegalArgumentException.
    assignedAttributes_epoxyGeneratedModel.set(1);
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.title_StringAttributeData.setValue(title);
    return this;
  }

  @Override
  public BottomEmptyViewModel_ title(@StringRes int stringRes) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    // The resource id is stored and resolved to text only at bind time.
    this.title_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public BottomEmptyViewModel_ title(@StringRes int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    // The format arguments are kept with the resource id and applied when the text is resolved.
    this.title_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @SuppressWarnings("ResourceType")
  @Override
  public BottomEmptyViewModel_ titleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    // The quantity selects the plural form, and the arguments fill it in. For example, a quantity
    // of 1 picks the singular form of pluralRes.
    this.title_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @SuppressWarnings({"unchecked", "WeakerAccess"})
  @Override
  public BottomEmptyViewModel_ onClickListener(@Nullable OnModelClickListener<BottomEmptyViewModel_, BottomEmptyView> onClickListener) {
    onMutation();
    // A null listener clears the stored one. A non-null listener is wrapped as a plain
    // View.OnClickListener that is handed the model and view on each click.
    if (onClickListener == null) {
        this.onClickListener_OnClickListener = null;
    } else {
        this.onClickListener_OnClickListener = new WrappedEpoxyModelClickListener(onClickListener);
    }
    return this;
  }

  @SuppressWarnings("WeakerAccess")
  @Override
  public BottomEmptyViewModel_ onClickListener(@Nullable View.OnClickListener onClickListener) {
    onMutation();
    // A plain listener is stored as given, with no wrapping.
    this.onClickListener_OnClickListener = onClickListener;
    return this;
  }

  @Nullable
  public View.OnClickListener onClickListener() {
    return onClickListener_OnClickListener;
  }


  @Override
  public BottomEmptyViewModel_ id(long id) {
    // The id overloads pass through to EpoxyModel and return this class's type so chained calls
    // keep their type.
    super.id(id);
    return this;
  }

  @Override
  public BottomEmptyViewModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BottomEmptyViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public BottomEmptyViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BottomEmptyViewModel_ id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public BottomEmptyViewModel_ id(@androidx.annotation.Nullable CharSequence key, long key2) {
    super.id(key, key2);
    return this;
  }

  @Override
  public BottomEmptyViewModel_ layout(@LayoutRes int arg0) {
    // The view is always created in buildView, so a layout resource cannot be used.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public BottomEmptyViewModel_ spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public BottomEmptyViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public BottomEmptyViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BottomEmptyViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // There is no default layout for the same reason; getViewType supplies the view type in its
    // place.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public BottomEmptyViewModel_ reset() {
    // Every listener and attribute returns to its starting value, and the title gets a fresh
    // StringAttributeData object.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    icon_Integer = null;
    title_StringAttributeData = new StringAttributeData();
    onClickListener_OnClickListener = null;

    // The base class is reset last, after this class's own fields are cleared.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof BottomEmptyViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BottomEmptyViewModel_ that = (BottomEmptyViewModel_) o;
    // Listeners count only by presence. Two models with different non-null listeners are equal if
    // everything else matches, so swapping a listener alone does not make the models differ.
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
    // The icon and title are compared by value. Equal titles from the same resource and arguments
    // count as the same.
    if ((icon_Integer != null ? !icon_Integer.equals(that.icon_Integer) : that.icon_Integer != null)) {
      return false;
    }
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
    // The hash mirrors equals: each listener adds 1 if set and 0 if not, and icon and title add
    // their own hashes. Two models that differ only in which non-null listener they hold get the
    // same hash.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (icon_Integer != null ? icon_Integer.hashCode() : 0);
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BottomEmptyViewModel_{" +
        "icon_Integer=" + icon_Integer +
        ", title_StringAttributeData=" + title_StringAttributeData +
        ", onClickListener_OnClickListener=" + onClickListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The item always takes the whole row. In a grid of 3 spans it returns 3, so nothing sits
    // beside it.
    return totalSpanCount;
  }

  // Programmatic views have no layout resource to use as the view type.
  @Override
  public int getViewType() {
    return 0;
  }
}
