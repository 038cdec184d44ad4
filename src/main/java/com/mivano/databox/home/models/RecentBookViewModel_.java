/*
 * Describes one RecentBookView row for an Epoxy list and copies its state onto that view. The
 * state is an image, a tag, a title, a subtitle, a selection flag, a mark text and four click
 * listeners. Callers configure it through chained setters that call onMutation and return the
 * model; title and subtitle are required, and addTo checks them through a bit set. The controller
 * then drives buildView, handlePreBind, a full or diffed bind, handlePostBind and unbind, while
 * equals and hashCode feed Epoxy's diffing. Each method first asks the surgeon hook whether a
 * patch handles it, and if so returns the patch's result instead of running its own body.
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
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.FileIntImageLoad;

import java.util.BitSet;

import org.jetbrains.annotations.Nullable;

/**
 * Model for RecentBookView.
 */
public class RecentBookViewModel_ extends EpoxyModel<RecentBookView>
    implements GeneratedModel<RecentBookView>, RecentBookViewModelBuilder {
  // Hot-patch hook; when a patch supports a method, the call is dispatched to it instead.
  private static transient ISurgeon $surgeonFlag;
  /**
   * Records which attributes were explicitly set. Only index 2 (title) and index 3 (subtitle) are
   * ever set in this class, by every overload of contentTitle and contentSubTitle. addTo reads
   * them and reset clears them, so the other eight bits always stay clear.
   */
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(10);
  /**
   * Called from handlePostBind after each bind with this model, the view and the adapter position.
   * Like the other three model-level listeners, equals and hashCode count it only by whether it is
   * null, never by identity.
   */
  public OnModelBoundListener<RecentBookViewModel_, RecentBookView> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<RecentBookViewModel_, RecentBookView> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Both visibility listeners are invoked before the base class's own visibility handling in the
   * matching onVisibility* callback. A null listener is simply skipped.
   */
  public OnModelVisibilityStateChangedListener<RecentBookViewModel_, RecentBookView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<RecentBookViewModel_, RecentBookView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Optional and never tracked in the bit set. It is handed to setImage as is, null included, and
   * the diffed bind compares it with FileIntImageLoad.equals.
   */
  @Nullable("")
  public FileIntImageLoad<String> image_FileIntImageLoad = null;
  @Nullable("")
  public Integer contentTag_Integer = null;
  /**
   * Title and subtitle can hold plain text, a string resource id with optional format arguments,
   * or a plurals id with a quantity. They are only resolved to text at bind time, using the view's
   * Context.
   */
  public com.airbnb.epoxy.StringAttributeData contentTitle_StringAttributeData = new com.airbnb.epoxy.StringAttributeData();
  public com.airbnb.epoxy.StringAttributeData contentSubTitle_StringAttributeData = new com.airbnb.epoxy.StringAttributeData();
  /**
   * Defaults to false. Diffed with a direct comparison, so the view's isSelected is only called
   * again when the flag flips.
   */
  public boolean isSelected_Boolean = false;
  /**
   * Built with a null default and never checked by addTo, so unlike title and subtitle the mark
   * text is optional.
   */
  public com.airbnb.epoxy.StringAttributeData markText_StringAttributeData = new com.airbnb.epoxy.StringAttributeData((CharSequence) null);
  /**
   * Each of the four view listener fields holds either a plain View listener or a wrapped model
   * listener, depending on which setter overload ran last.
   */
  @Nullable("")
  public View.OnClickListener onClickListener_OnClickListener = null;
  @Nullable("")
  public View.OnLongClickListener onLongClickListener_OnLongClickListener = null;
  @Nullable("")
  public View.OnClickListener onMaskClickListener_OnClickListener = null;
  @Nullable("")
  public View.OnClickListener onMaskOutSideClickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController epoxyController) {
    // The static hook is copied to a local first, so the support check and the dispatch below use
    // the same instance even if the field is swapped between them.
    ISurgeon surgeon = $surgeonFlag;
    // When a patch claims this id, it receives this model followed by the method's arguments
    // packed into an Object array, and the rest of the method is skipped.
    if (InstrumentAPI.support(surgeon, "773290402")) {
      surgeon.surgeon$dispatch("773290402", new Object[]{this, epoxyController});
      return;
    }
    // The base class registers the model with the controller before debug validation records its
    // state. The required-attribute checks below only run after that registration.
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
    // Any overload of contentTitle marks bit 2. For example, a model given a title but no subtitle
    // passes this check, then fails the next one with "A value is required for
    // setContentSubTitle".
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for setContentTitle");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(3)) {
      throw new IllegalStateException("A value is required for setContentSubTitle");
    }
  }

  @Override
  public RecentBookView buildView(ViewGroup parent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1703568504")) {
      return (RecentBookView) surgeon.surgeon$dispatch("1703568504", new Object[]{this, parent});
    }
    // The view is constructed in code from the parent's Context; no layout resource is inflated
    // anywhere in this model.
    RecentBookView recentBookView = new RecentBookView(parent.getContext());
    // Nothing in this model assigns layout params, so RecentBookView must supply them itself or
    // the build fails right here.
    if (recentBookView.getLayoutParams() == null) {
      throw new NullPointerException("Layout params is required to be set for Size.MANUAL");
    }
    return recentBookView;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RecentBookView recentBookView,
      final int position) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1952531511")) {
      surgeon.surgeon$dispatch("-1952531511", new Object[]{this, holder, recentBookView, position});
      return;
    }
    // Compares the model against the state recorded by addWithDebugValidation. A setter called
    // after the model was added is therefore reported before any view property is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(RecentBookView object) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "553060815")) {
      surgeon.surgeon$dispatch("553060815", new Object[]{this, object});
      return;
    }
    // The base bind runs first, then every attribute is pushed unconditionally. Text attributes
    // are resolved with the view's own Context, so resource ids follow that view's configuration.
    super.bind(object);
    object.setContentTitle(contentTitle_StringAttributeData.toString(object.getContext()));
    object.onLongClickListener(onLongClickListener_OnLongClickListener);
    object.onMaskClickListener(onMaskClickListener_OnClickListener);
    object.setContentSubTitle(contentSubTitle_StringAttributeData.toString(object.getContext()));
    object.isSelected(isSelected_Boolean);
    object.onMaskOutSideClickListener(onMaskOutSideClickListener_OnClickListener);
    // A null tag or image is passed straight through; the view decides what null means.
    object.setContentTag(contentTag_Integer);
    object.onClickListener(onClickListener_OnClickListener);
    object.setImage(image_FileIntImageLoad);
    // Until a mark text is set, the value resolved here can be null because of the null default.
    object.setMarkText(markText_StringAttributeData.toString(object.getContext()));
  }

  /**
   * Binds only the attributes that differ from the previously bound model; falls back to a full
   * bind when the previous model is of another type.
   */
  @Override
  public void bind(RecentBookView object, EpoxyModel previousModel) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "422300815")) {
      surgeon.surgeon$dispatch("422300815", new Object[]{this, object, previousModel});
      return;
    }
    // A previous model of another class has no matching fields to compare against, so the full
    // bind is used. In that case the base bind is called only once, inside bind(object).
    if (!(previousModel instanceof RecentBookViewModel_)) {
      bind(object);
      return;
    }
    RecentBookViewModel_ that = (RecentBookViewModel_) previousModel;
    // From here each attribute is only re-pushed when it differs from the previous model. For
    // example, titles "A" and "A" skip setContentTitle, while "A" then "B" call it with "B".
    super.bind(object);
    if (contentTitle_StringAttributeData != null ? !contentTitle_StringAttributeData.equals(that.contentTitle_StringAttributeData) : that.contentTitle_StringAttributeData != null) {
      object.setContentTitle(contentTitle_StringAttributeData.toString(object.getContext()));
    }
    // Listeners are compared only by presence, consistent with equals. Replacing one non-null
    // listener with another therefore does not re-push it here; only a null/non-null change does.
    if ((onLongClickListener_OnLongClickListener == null) != (that.onLongClickListener_OnLongClickListener == null)) {
      object.onLongClickListener(onLongClickListener_OnLongClickListener);
    }
    if ((onMaskClickListener_OnClickListener == null) != (that.onMaskClickListener_OnClickListener == null)) {
      object.onMaskClickListener(onMaskClickListener_OnClickListener);
    }
    if (contentSubTitle_StringAttributeData != null ? !contentSubTitle_StringAttributeData.equals(that.contentSubTitle_StringAttributeData) : that.contentSubTitle_StringAttributeData != null) {
      object.setContentSubTitle(contentSubTitle_StringAttributeData.toString(object.getContext()));
    }
    // Primitive comparison; setting true on both models skips the view call entirely.
    if (isSelected_Boolean != that.isSelected_Boolean) {
      object.isSelected(isSelected_Boolean);
    }
    if ((onMaskOutSideClickListener_OnClickListener == null) != (that.onMaskOutSideClickListener_OnClickListener == null)) {
      object.onMaskOutSideClickListener(onMaskOutSideClickListener_OnClickListener);
    }
    // Null-tolerant comparison: null against null skips the call, null against 5 pushes null, and
    // 5 against 5 skips it.
    if (contentTag_Integer != null ? !contentTag_Integer.equals(that.contentTag_Integer) : that.contentTag_Integer != null) {
      object.setContentTag(contentTag_Integer);
    }
    if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
      object.onClickListener(onClickListener_OnClickListener);
    }
    // Whether the image is re-pushed depends entirely on FileIntImageLoad.equals for the two
    // instances.
    if (image_FileIntImageLoad != null ? !image_FileIntImageLoad.equals(that.image_FileIntImageLoad) : that.image_FileIntImageLoad != null) {
      object.setImage(image_FileIntImageLoad);
    }
    // Mark text is diffed the same way as the title. A change from text to a resource id that
    // happens to resolve to the same words still counts as different if StringAttributeData.equals
    // says so.
    if (markText_StringAttributeData != null ? !markText_StringAttributeData.equals(that.markText_StringAttributeData) : that.markText_StringAttributeData != null) {
      object.setMarkText(markText_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public void handlePostBind(final RecentBookView object, int position) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2019503092")) {
      surgeon.surgeon$dispatch("-2019503092", new Object[]{this, object, position});
      return;
    }
    // The bound listener runs after the view has been fully bound. The validation that follows
    // therefore also reports a listener that mutates the model during this callback.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RecentBookViewModel_ onBind(
      OnModelBoundListener<RecentBookViewModel_, RecentBookView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "60580130")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("60580130", new Object[]{this, listener});
    }
    // onMutation runs before the field is written, so the base class can catch a model being
    // changed after it was added to a controller. The same pattern repeats in every setter of this
    // class.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(RecentBookView object) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1746800024")) {
      surgeon.surgeon$dispatch("-1746800024", new Object[]{this, object});
      return;
    }
    // The unbound listener sees the view while it still carries this model's click listeners. They
    // are cleared only afterwards.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing the four view listeners stops a recycled view from invoking this model's callbacks
    // while it shows another row. The model's own listener fields are left intact for a later
    // bind.
    object.onClickListener(null);
    object.onLongClickListener(null);
    object.onMaskClickListener(null);
    object.onMaskOutSideClickListener(null);
  }

  @Override
  public RecentBookViewModel_ onUnbind(
      OnModelUnboundListener<RecentBookViewModel_, RecentBookView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1305408596")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("1305408596", new Object[]{this, listener});
    }
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RecentBookView object) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "233133293")) {
      surgeon.surgeon$dispatch("233133293", new Object[]{this, visibilityState, object});
      return;
    }
    // The model-level listener is notified before the base class handles the same visibility
    // state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RecentBookViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RecentBookViewModel_, RecentBookView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-230499867")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("-230499867", new Object[]{this, listener});
    }
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RecentBookView object) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "51568925")) {
      surgeon.surgeon$dispatch("51568925", new Object[]{this, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object});
      return;
    }
    // Forwards all four visibility measurements unchanged to the listener before the base class
    // sees them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public RecentBookViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RecentBookViewModel_, RecentBookView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "552346381")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("552346381", new Object[]{this, listener});
    }
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public RecentBookViewModel_ image(@Nullable("") FileIntImageLoad<String> image) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-934204412")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("-934204412", new Object[]{this, image});
    }
    // Unlike title and subtitle, the image setter does not touch the bit set, so leaving it unset
    // never fails addTo.
    onMutation();
    this.image_FileIntImageLoad = image;
    return this;
  }

  @Nullable("")
  @SuppressWarnings("unchecked")
  public FileIntImageLoad<String> image() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-962877719")) {
      return (FileIntImageLoad<String>) surgeon.surgeon$dispatch("-962877719", new Object[]{this});
    }
    return image_FileIntImageLoad;
  }

  @Override
  public RecentBookViewModel_ contentTag(@Nullable("") Integer contentTag) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1781209244")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("-1781209244", new Object[]{this, contentTag});
    }
    // The tag is optional and accepts null; bind forwards it unchanged to setContentTag.
    onMutation();
    this.contentTag_Integer = contentTag;
    return this;
  }

  @Nullable("")
  public Integer contentTag() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1225270721")) {
      return (Integer) surgeon.surgeon$dispatch("-1225270721", new Object[]{this});
    }
    return contentTag_Integer;
  }

  /**
   * Resolves whatever form the title was stored in (text, string resource or plurals) against the
   * supplied Context, not a view's.
   */
  public CharSequence getContentTitle(Context context) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1869349710")) {
      return (CharSequence) surgeon.surgeon$dispatch("1869349710", new Object[]{this, context});
    }
    return contentTitle_StringAttributeData.toString(context);
  }

  @Override
  public RecentBookViewModel_ contentTitle(@NonNull CharSequence contentTitle) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "241348803")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("241348803", new Object[]{this, contentTitle});
    }
    onMutation();
    // The bit is marked before the null check. A null argument therefore leaves the title counted
    // as assigned, keeps the previous text, and surfaces as an IllegalArgumentException.
    assignedAttributes_epoxyGeneratedModel.set(2);
    if (contentTitle == null) {
      throw new IllegalArgumentException("contentTitle cannot be null");
    }
    contentTitle_StringAttributeData.setValue(contentTitle);
    return this;
  }

  @Override
  public RecentBookViewModel_ contentTitle(@StringRes int stringRes) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1582101870")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("1582101870", new Object[]{this, stringRes});
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    // Only the resource id is stored. A missing or wrong id would only surface when the text is
    // resolved at bind time or by getContentTitle.
    contentTitle_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public RecentBookViewModel_ contentTitle(@StringRes int stringRes, Object... formatArgs) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1494982893")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("1494982893", new Object[]{this, stringRes, formatArgs});
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    // Format arguments are kept with the id and applied at resolve time, so their current values
    // matter when the model is bound, not when this is called.
    contentTitle_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public RecentBookViewModel_ contentTitleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "340155419")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("340155419", new Object[]{this, pluralRes, quantity, formatArgs});
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    // Android picks the plural form from quantity when the text is resolved. For example, quantity
    // 1 and quantity 5 can select different strings from the same pluralRes.
    contentTitle_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getContentSubTitle(Context context) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-907423536")) {
      return (CharSequence) surgeon.surgeon$dispatch("-907423536", new Object[]{this, context});
    }
    return contentSubTitle_StringAttributeData.toString(context);
  }

  @Override
  public RecentBookViewModel_ contentSubTitle(@NonNull CharSequence contentSubTitle) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "184122121")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("184122121", new Object[]{this, contentSubTitle});
    }
    onMutation();
    // The subtitle setters mirror the title setters but mark bit 3. Marking happens before the
    // null check here too, so a null argument still counts as assigned.
    assignedAttributes_epoxyGeneratedModel.set(3);
    if (contentSubTitle == null) {
      throw new IllegalArgumentException("contentSubTitle cannot be null");
    }
    contentSubTitle_StringAttributeData.setValue(contentSubTitle);
    return this;
  }

  @Override
  public RecentBookViewModel_ contentSubTitle(@StringRes int stringRes) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-886128152")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("-886128152", new Object[]{this, stringRes});
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(3);
    // Stores the subtitle as a resource id; the text is resolved during bind with the view's
    // Context.
    contentSubTitle_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public RecentBookViewModel_ contentSubTitle(@StringRes int stringRes, Object... formatArgs) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "814644787")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("814644787", new Object[]{this, stringRes, formatArgs});
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(3);
    contentSubTitle_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public RecentBookViewModel_ contentSubTitleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1524006815")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("-1524006815", new Object[]{this, pluralRes, quantity, formatArgs});
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(3);
    // Same plural handling as the title: the form is chosen from quantity when the text is
    // resolved.
    contentSubTitle_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Override
  public RecentBookViewModel_ isSelected(boolean isSelected) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1581811067")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("-1581811067", new Object[]{this, isSelected});
    }
    onMutation();
    // Stored without further checks. The flag takes part in equals, hashCode and the diffed bind.
    this.isSelected_Boolean = isSelected;
    return this;
  }

  public boolean isSelected() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "850930968")) {
      return (Boolean) surgeon.surgeon$dispatch("850930968", new Object[]{this});
    }
    return isSelected_Boolean;
  }

  /**
   * Can return null when no mark text was ever set, because of the null default.
   */
  @androidx.annotation.Nullable
  public CharSequence getMarkText(Context context) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1164629453")) {
      return (CharSequence) surgeon.surgeon$dispatch("-1164629453", new Object[]{this, context});
    }
    return markText_StringAttributeData.toString(context);
  }

  @Override
  public RecentBookViewModel_ markText(@androidx.annotation.Nullable CharSequence markText) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1357834216")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("1357834216", new Object[]{this, markText});
    }
    onMutation();
    // None of the mark text setters touches the bit set or rejects null, so clearing the mark with
    // null is accepted.
    markText_StringAttributeData.setValue(markText);
    return this;
  }

  @Override
  public RecentBookViewModel_ markText(@StringRes int stringRes) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1296260119")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("-1296260119", new Object[]{this, stringRes});
    }
    onMutation();
    // Stored as a resource id and resolved at bind time, like the title and subtitle ids.
    markText_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public RecentBookViewModel_ markText(@StringRes int stringRes, Object... formatArgs) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1027394926")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("-1027394926", new Object[]{this, stringRes, formatArgs});
    }
    onMutation();
    // The format arguments are applied when the mark text is resolved, not at this call.
    markText_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public RecentBookViewModel_ markTextQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "747609664")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("747609664", new Object[]{this, pluralRes, quantity, formatArgs});
    }
    onMutation();
    // The plural form is picked from quantity when the mark text is resolved.
    markText_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Override
  public RecentBookViewModel_ onClickListener(
      @Nullable("")
      OnModelClickListener<RecentBookViewModel_, RecentBookView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-324575199")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("-324575199", new Object[]{this, listener});
    }
    onMutation();
    // A null model listener clears the field. Otherwise it is wrapped in
    // WrappedEpoxyModelClickListener, which adapts it to View.OnClickListener and replaces any
    // plain listener set earlier.
    if (listener == null) {
      this.onClickListener_OnClickListener = null;
    } else {
      this.onClickListener_OnClickListener = new WrappedEpoxyModelClickListener<RecentBookViewModel_, RecentBookView>(listener);
    }
    return this;
  }

  @Override
  public RecentBookViewModel_ onClickListener(@Nullable("")
      View.OnClickListener onClickListener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1149163466")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("1149163466", new Object[]{this, onClickListener});
    }
    onMutation();
    // Shares the field with the wrapped overload, so whichever overload was called last wins.
    this.onClickListener_OnClickListener = onClickListener;
    return this;
  }

  @Nullable("")
  public View.OnClickListener onClickListener() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1799866077")) {
      return (View.OnClickListener) surgeon.surgeon$dispatch("1799866077", new Object[]{this});
    }
    return onClickListener_OnClickListener;
  }

  @Override
  public RecentBookViewModel_ onLongClickListener(
      @Nullable("")
      OnModelLongClickListener<RecentBookViewModel_, RecentBookView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1318046687")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("-1318046687", new Object[]{this, listener});
    }
    onMutation();
    // The long-click field is declared as View.OnLongClickListener, so the same wrapper class
    // fills both the click and long-click fields.
    if (listener == null) {
      this.onLongClickListener_OnLongClickListener = null;
    } else {
      this.onLongClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<RecentBookViewModel_, RecentBookView>(listener);
    }
    return this;
  }

  @Override
  public RecentBookViewModel_ onLongClickListener(@Nullable("")
      View.OnLongClickListener onLongClickListener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-766738102")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("-766738102", new Object[]{this, onLongClickListener});
    }
    onMutation();
    // A plain long-click listener overwrites any wrapped one, and vice versa.
    this.onLongClickListener_OnLongClickListener = onLongClickListener;
    return this;
  }

  @Nullable("")
  public View.OnLongClickListener onLongClickListener() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1099651477")) {
      return (View.OnLongClickListener) surgeon.surgeon$dispatch("1099651477", new Object[]{this});
    }
    return onLongClickListener_OnLongClickListener;
  }

  @Override
  public RecentBookViewModel_ onMaskClickListener(
      @Nullable("")
      OnModelClickListener<RecentBookViewModel_, RecentBookView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1304735253")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("1304735253", new Object[]{this, listener});
    }
    onMutation();
    // Mask clicks follow the same wrap-or-clear pattern as the row click listener and share one
    // field with the plain overload.
    if (listener == null) {
      this.onMaskClickListener_OnClickListener = null;
    } else {
      this.onMaskClickListener_OnClickListener = new WrappedEpoxyModelClickListener<RecentBookViewModel_, RecentBookView>(listener);
    }
    return this;
  }

  @Override
  public RecentBookViewModel_ onMaskClickListener(@Nullable("")
      View.OnClickListener onMaskClickListener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "431570878")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("431570878", new Object[]{this, onMaskClickListener});
    }
    onMutation();
    this.onMaskClickListener_OnClickListener = onMaskClickListener;
    return this;
  }

  @Nullable("")
  public View.OnClickListener onMaskClickListener() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "661352809")) {
      return (View.OnClickListener) surgeon.surgeon$dispatch("661352809", new Object[]{this});
    }
    return onMaskClickListener_OnClickListener;
  }

  @Override
  public RecentBookViewModel_ onMaskOutSideClickListener(
      @Nullable("")
      OnModelClickListener<RecentBookViewModel_, RecentBookView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "137609278")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("137609278", new Object[]{this, listener});
    }
    onMutation();
    // The outside-mask listener uses the same wrap-or-clear pattern. Unbind resets it on the view
    // along with the other three listeners.
    if (listener == null) {
      this.onMaskOutSideClickListener_OnClickListener = null;
    } else {
      this.onMaskOutSideClickListener_OnClickListener = new WrappedEpoxyModelClickListener<RecentBookViewModel_, RecentBookView>(listener);
    }
    return this;
  }

  @Override
  public RecentBookViewModel_ onMaskOutSideClickListener(@Nullable("")
      View.OnClickListener onMaskOutSideClickListener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-976105881")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("-976105881", new Object[]{this, onMaskOutSideClickListener});
    }
    onMutation();
    this.onMaskOutSideClickListener_OnClickListener = onMaskOutSideClickListener;
    return this;
  }

  @Nullable("")
  public View.OnClickListener onMaskOutSideClickListener() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "264603872")) {
      return (View.OnClickListener) surgeon.surgeon$dispatch("264603872", new Object[]{this});
    }
    return onMaskOutSideClickListener_OnClickListener;
  }

  @Override
  public RecentBookViewModel_ id(long id) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "103705131")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("103705131", new Object[]{this, id});
    }
    // Every id overload delegates to the base class and returns this typed as
    // RecentBookViewModel_, so a chain can continue with this model's own setters.
    super.id(id);
    return this;
  }

  @Override
  public RecentBookViewModel_ id(@androidx.annotation.Nullable Number... id) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1389038194")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("-1389038194", new Object[]{this, id});
    }
    // The varargs form passes the whole array to the base class; this class adds no handling of
    // its own for null or empty input.
    super.id(id);
    return this;
  }

  @Override
  public RecentBookViewModel_ id(long id1, long id2) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "373281507")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("373281507", new Object[]{this, id1, id2});
    }
    super.id(id1, id2);
    return this;
  }

  @Override
  public RecentBookViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-44969593")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("-44969593", new Object[]{this, key});
    }
    // The key is passed to the base class unchanged.
    super.id(key);
    return this;
  }

  @Override
  public RecentBookViewModel_ id(@androidx.annotation.Nullable CharSequence key1,
      @androidx.annotation.Nullable CharSequence... key2) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1160898748")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("1160898748", new Object[]{this, key1, key2});
    }
    // Multiple keys are likewise passed straight to the base class.
    super.id(key1, key2);
    return this;
  }

  @Override
  public RecentBookViewModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "59332359")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("59332359", new Object[]{this, key, id});
    }
    super.id(key, id);
    return this;
  }

  @Override
  public RecentBookViewModel_ layout(@LayoutRes int layoutRes) {
    ISurgeon surgeon = $surgeonFlag;
    // The check is inverted: without a patch this always throws, because the view is built in code
    // and never inflated from a layout.
    if (!InstrumentAPI.support(surgeon, "-1841659783")) {
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }
    return (RecentBookViewModel_) surgeon.surgeon$dispatch("-1841659783", new Object[]{this, layoutRes});
  }

  @Override
  public RecentBookViewModel_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2110805625")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("2110805625", new Object[]{this, spanSizeOverrideCallback});
    }
    // The callback is only stored by the base class. This class's getSpanSize still answers for
    // the model, unless a patch replaces it.
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public RecentBookViewModel_ show() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-514396863")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("-514396863", new Object[]{this});
    }
    // show, show(boolean) and hide only toggle base-class visibility state and return this for
    // chaining.
    super.show();
    return this;
  }

  @Override
  public RecentBookViewModel_ show(boolean show) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-110607715")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("-110607715", new Object[]{this, show});
    }
    super.show(show);
    return this;
  }

  @Override
  public RecentBookViewModel_ hide() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1137796764")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("1137796764", new Object[]{this});
    }
    super.hide();
    return this;
  }

  @LayoutRes
  @Override
  public int getDefaultLayout() {
    ISurgeon surgeon = $surgeonFlag;
    // Same inverted check as layout: unless a patch supplies a value, asking for a default layout
    // always throws.
    if (!InstrumentAPI.support(surgeon, "1521805527")) {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }
    return (Integer) surgeon.surgeon$dispatch("1521805527", new Object[]{this});
  }

  @Override
  public RecentBookViewModel_ reset() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1601645465")) {
      return (RecentBookViewModel_) surgeon.surgeon$dispatch("-1601645465", new Object[]{this});
    }
    // Returns every field to its construction default and clears the bit set. After a reset, addTo
    // fails again until both title and subtitle are set.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.image_FileIntImageLoad = null;
    this.contentTag_Integer = null;
    // The text holders are replaced with fresh instances rather than cleared, matching the field
    // initializers. The mark text again gets a null default.
    contentTitle_StringAttributeData = new com.airbnb.epoxy.StringAttributeData();
    contentSubTitle_StringAttributeData = new com.airbnb.epoxy.StringAttributeData();
    isSelected_Boolean = false;
    markText_StringAttributeData = new com.airbnb.epoxy.StringAttributeData((CharSequence) null);
    this.onClickListener_OnClickListener = null;
    this.onLongClickListener_OnLongClickListener = null;
    this.onMaskClickListener_OnClickListener = null;
    this.onMaskOutSideClickListener_OnClickListener = null;
    // The base class resets its own state last, after this class's fields are cleared.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1766561882")) {
      return (Boolean) surgeon.surgeon$dispatch("1766561882", new Object[]{this, o});
    }
    // The identity check comes first as a shortcut; the class test then rejects null and any other
    // model type.
    if (o == this) {
      return true;
    }
    if (!(o instanceof RecentBookViewModel_)) {
      return false;
    }
    // Base-class state is compared before this class's fields, and any mismatch there ends the
    // comparison.
    if (!super.equals(o)) {
      return false;
    }
    RecentBookViewModel_ that = (RecentBookViewModel_) o;
    // The four model-level listeners count only by presence. Two models with different non-null
    // bound listeners are still equal.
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
    // Data fields use null-tolerant equals: two null images are equal, and a null and a non-null
    // image are not.
    if (image_FileIntImageLoad != null ? !image_FileIntImageLoad.equals(that.image_FileIntImageLoad) : that.image_FileIntImageLoad != null) {
      return false;
    }
    if (contentTag_Integer != null ? !contentTag_Integer.equals(that.contentTag_Integer) : that.contentTag_Integer != null) {
      return false;
    }
    if (contentTitle_StringAttributeData != null ? !contentTitle_StringAttributeData.equals(that.contentTitle_StringAttributeData) : that.contentTitle_StringAttributeData != null) {
      return false;
    }
    if (contentSubTitle_StringAttributeData != null ? !contentSubTitle_StringAttributeData.equals(that.contentSubTitle_StringAttributeData) : that.contentSubTitle_StringAttributeData != null) {
      return false;
    }
    if (isSelected_Boolean != that.isSelected_Boolean) {
      return false;
    }
    if (markText_StringAttributeData != null ? !markText_StringAttributeData.equals(that.markText_StringAttributeData) : that.markText_StringAttributeData != null) {
      return false;
    }
    // The view listeners also count only by presence, which is why the diffed bind does not
    // re-push a swapped non-null listener.
    if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
      return false;
    }
    if ((onLongClickListener_OnLongClickListener == null) != (that.onLongClickListener_OnLongClickListener == null)) {
      return false;
    }
    if ((onMaskClickListener_OnClickListener == null) != (that.onMaskClickListener_OnClickListener == null)) {
      return false;
    }
    if ((onMaskOutSideClickListener_OnClickListener == null) != (that.onMaskOutSideClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1790410769")) {
      return (Integer) surgeon.surgeon$dispatch("1790410769", new Object[]{this});
    }
    // Folds each field in with a multiplier of 31, mirroring equals field for field. Listeners add
    // 1 when set and 0 when null, so models equal under equals always produce the same hash.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (image_FileIntImageLoad != null ? image_FileIntImageLoad.hashCode() : 0);
    result = 31 * result + (contentTag_Integer != null ? contentTag_Integer.hashCode() : 0);
    result = 31 * result + (contentTitle_StringAttributeData != null ? contentTitle_StringAttributeData.hashCode() : 0);
    result = 31 * result + (contentSubTitle_StringAttributeData != null ? contentSubTitle_StringAttributeData.hashCode() : 0);
    // The selection flag contributes 1 or 0. For example, two otherwise identical models that
    // differ only in isSelected end with hashes that differ by exactly 1.
    result = 31 * result + (isSelected_Boolean ? 1 : 0);
    result = 31 * result + (markText_StringAttributeData != null ? markText_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (onLongClickListener_OnLongClickListener != null ? 1 : 0);
    result = 31 * result + (onMaskClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (onMaskOutSideClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "40519699")) {
      return (String) surgeon.surgeon$dispatch("40519699", new Object[]{this});
    }
    // The four model-level listeners are left out. The base class's own description is appended
    // after the closing brace.
    return "RecentBookViewModel_{"
        + "image_FileIntImageLoad=" + image_FileIntImageLoad
        + ", contentTag_Integer=" + contentTag_Integer
        + ", contentTitle_StringAttributeData=" + contentTitle_StringAttributeData
        + ", contentSubTitle_StringAttributeData=" + contentSubTitle_StringAttributeData
        + ", isSelected_Boolean=" + isSelected_Boolean
        + ", markText_StringAttributeData=" + markText_StringAttributeData
        + ", onClickListener_OnClickListener=" + onClickListener_OnClickListener
        + ", onLongClickListener_OnLongClickListener=" + onLongClickListener_OnLongClickListener
        + ", onMaskClickListener_OnClickListener=" + onMaskClickListener_OnClickListener
        + ", onMaskOutSideClickListener_OnClickListener=" + onMaskOutSideClickListener_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1460291130")) {
      return (Integer) surgeon.surgeon$dispatch("-1460291130", new Object[]{this, totalSpanCount, position, itemCount});
    }
    // The row always spans the full width. In a grid of 3 spans the answer is 3 for every
    // position, and itemCount is ignored.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1623252271")) {
      return (Integer) surgeon.surgeon$dispatch("1623252271", new Object[]{this});
    }
    // Returns a fixed 0 instead of a layout id, since this model has no layout resource.
    return 0;
  }
}
