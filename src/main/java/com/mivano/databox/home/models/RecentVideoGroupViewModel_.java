/*
 * Describes one RecentVideoGroupView row for an Epoxy controller. Fluent setters record an image,
 * a tag, three required texts, an optional mark text, a selected flag and five view click
 * listeners, and bind copies these onto a view that buildView creates in code. Each setter calls
 * onMutation before writing, and addTo demands that the title, subtitle and sub-description bits
 * of a BitSet were set. When the previous model is of the same class, bind pushes only the
 * attributes that differ, and unbind clears the click listeners. Every method first asks
 * InstrumentAPI whether the static ISurgeon hook takes its key, and if so hands the call to the
 * hook and returns the hook's result instead of running its own body.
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

import java.util.BitSet;

import org.jetbrains.annotations.Nullable;

public class RecentVideoGroupViewModel_ extends EpoxyModel<RecentVideoGroupView> implements GeneratedModel<RecentVideoGroupView>, RecentVideoGroupViewModelBuilder {
  /**
   * Static hook shared by all instances. Each method passes a key string of its own and an
   * argument array, with this first and then its parameters in order, to surgeon$dispatch when
   * InstrumentAPI.support reports that key as handled. When support returns false, the body
   * written below runs.
   */
  private static transient ISurgeon $surgeonFlag;
  /**
   * This and the next three fields hold optional callbacks for bind, unbind and the two visibility
   * events. Each is settable through a fluent method below, cleared by reset, and counted by
   * equals and hashCode only as set or unset.
   */
  public OnModelBoundListener<RecentVideoGroupViewModel_, RecentVideoGroupView> onModelBoundListener_epoxyGeneratedModel;

  public OnModelUnboundListener<RecentVideoGroupViewModel_, RecentVideoGroupView> onModelUnboundListener_epoxyGeneratedModel;

  public OnModelVisibilityStateChangedListener<RecentVideoGroupViewModel_, RecentVideoGroupView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  public OnModelVisibilityChangedListener<RecentVideoGroupViewModel_, RecentVideoGroupView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Marks which required texts have been given through any of their setter overloads: bit 2 for
   * content title, 3 for subtitle and 4 for sub-description. addTo reads these bits and reset
   * clears them.
   */
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(12);

  /**
   * Nullable image value, handed unchanged to setImage on bind and compared with String.equals
   * when a bind diffs against a previous model.
   */
  @Nullable("")
  public String image_String = null;

  /**
   * Nullable tag value, compared with Integer.equals, so two distinct Integer objects holding the
   * same number count as unchanged.
   */
  @Nullable("")
  public Integer contentTag_Integer = null;

  /**
   * A required text is kept as StringAttributeData so it can be a literal, a string resource, a
   * formatted resource or a plural. It becomes text only when resolved against a Context at bind
   * time or in getContentTitle.
   */
  public StringAttributeData contentTitle_StringAttributeData = new StringAttributeData();

  public StringAttributeData contentSubTitle_StringAttributeData = new StringAttributeData();

  public StringAttributeData contentSubDescription_StringAttributeData = new StringAttributeData();

  /**
   * The five click listener fields are all nullable. Each is pushed to the view on bind and reset
   * to null on the view by unbind.
   */
  @Nullable("")
  public View.OnClickListener onContentDescriptionClickListener_OnClickListener = null;

  /**
   * Selected flag, false by default, compared directly in the diffing bind and in equals.
   */
  public boolean isSelected_Boolean = false;

  /**
   * Unlike the three required texts, the mark text is built with a null default and has no
   * assigned-attribute bit, so leaving it unset is allowed.
   */
  public StringAttributeData markText_StringAttributeData = new StringAttributeData(null);

  @Nullable("")
  public View.OnClickListener onClickListener_OnClickListener = null;

  @Nullable("")
  public View.OnLongClickListener onLongClickListener_OnLongClickListener = null;

  @Nullable("")
  public View.OnClickListener onMaskClickListener_OnClickListener = null;

  @Nullable("")
  public View.OnClickListener onMaskOutSideClickListener_OnClickListener = null;

  /**
   * Adds the model to the controller, runs the base debug validation, then throws
   * IllegalStateException for the first required text that was never set. Example: a model given
   * contentTitle and contentSubTitle but no contentSubDescription has bit 4 clear and fails on the
   * third check.
   */
  @Override
  public void addTo(EpoxyController controller) {
    // When the hook reports this key as supported, the controller goes to surgeon$dispatch and
    // none of the checks below run. Every later method opens with the same test under its own key.
    if (InstrumentAPI.support($surgeonFlag, "649142781")) {
      $surgeonFlag.surgeon$dispatch("649142781", new Object[]{this, controller});
      return;
    }
    super.addTo(controller);
    super.addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for setContentTitle");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(3)) {
      throw new IllegalStateException("A value is required for setContentSubTitle");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(4)) {
      throw new IllegalStateException("A value is required for setContentSubDescription");
    }
  }

  /**
   * Builds the view in code from the parent's Context, with no layout inflation. The view's own
   * constructor must give it layout params, because this model is sized manually; a view without
   * them is rejected with NullPointerException before it reaches the list.
   */
  @Override
  public RecentVideoGroupView buildView(ViewGroup parent) {
    if (InstrumentAPI.support($surgeonFlag, "-468778088")) {
      return ((RecentVideoGroupView) $surgeonFlag.surgeon$dispatch("-468778088", new Object[]{this, parent}));
    }
    RecentVideoGroupView v = new RecentVideoGroupView(parent.getContext());
    if (v.getLayoutParams() == null) {
      throw new NullPointerException("Layout params is required to be set for Size.MANUAL");
    }
    return v;
  }

  /**
   * Called before bind at the given adapter position. The base check compares the model's current
   * state with its state when it was added, and hashCode covers every data field, so a setter call
   * made after adding is reported here.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RecentVideoGroupView object, final int position) {
    if (InstrumentAPI.support($surgeonFlag, "678790399")) {
      $surgeonFlag.surgeon$dispatch("678790399", new Object[]{this, holder, object, position});
      return;
    }
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Full bind. Each StringAttributeData is resolved with the view's own Context, and all twelve
   * view setters are called, including those given null. Values left from an item previously shown
   * in a recycled view are therefore overwritten.
   */
  @Override
  public void bind(RecentVideoGroupView object) {
    if (InstrumentAPI.support($surgeonFlag, "-432938321")) {
      $surgeonFlag.surgeon$dispatch("-432938321", new Object[]{this, object});
      return;
    }
    // The base bind runs before any attribute is applied to the view.
    super.bind(object);
    object.setContentTitle(contentTitle_StringAttributeData.toString(object.getContext()));
    object.onLongClickListener(onLongClickListener_OnLongClickListener);
    object.onMaskClickListener(onMaskClickListener_OnClickListener);
    object.setContentSubTitle(contentSubTitle_StringAttributeData.toString(object.getContext()));
    object.isSelected(isSelected_Boolean);
    object.onMaskOutSideClickListener(onMaskOutSideClickListener_OnClickListener);
    object.setContentSubDescription(contentSubDescription_StringAttributeData.toString(object.getContext()));
    object.setContentTag(contentTag_Integer);
    object.onContentDescriptionClickListener(onContentDescriptionClickListener_OnClickListener);
    object.onClickListener(onClickListener_OnClickListener);
    object.setImage(image_String);
    object.setMarkText(markText_StringAttributeData.toString(object.getContext()));
  }

  /**
   * Partial rebind, used when the view already shows previousModel. Texts, tag and image are
   * compared with equals and the selected flag directly. The five listeners are compared only by
   * null-ness, matching equals, which treats any two non-null listeners as equal. Only attributes
   * that differ are pushed to the view.
   */
  @Override
  public void bind(RecentVideoGroupView object, EpoxyModel previousModel) {
    if (InstrumentAPI.support($surgeonFlag, "-1642717265")) {
      $surgeonFlag.surgeon$dispatch("-1642717265", new Object[]{this, object, previousModel});
      return;
    }
    // A previous model of another class, or null, fails instanceof, so every attribute is applied
    // through the full bind instead.
    if (!(previousModel instanceof RecentVideoGroupViewModel_)) {
      bind(object);
      return;
    }
    RecentVideoGroupViewModel_ that = (RecentVideoGroupViewModel_) previousModel;
    // The base bind runs here too before any attribute comparison.
    super.bind(object);
    // Example: the previous title is the literal "A" and this one is "B". The StringAttributeData
    // values differ, so setContentTitle receives "B" resolved with the view's Context. If both are
    // "A", the view keeps its current text.
    if (contentTitle_StringAttributeData != null ? !contentTitle_StringAttributeData.equals(that.contentTitle_StringAttributeData) : that.contentTitle_StringAttributeData != null) {
      object.setContentTitle(contentTitle_StringAttributeData.toString(object.getContext()));
    }
    // Listener test: a null listener replacing a non-null one, or the reverse, is pushed. Two
    // non-null listeners count as equal here.
    if ((onLongClickListener_OnLongClickListener == null) != (that.onLongClickListener_OnLongClickListener == null)) {
      object.onLongClickListener(onLongClickListener_OnLongClickListener);
    }
    if ((onMaskClickListener_OnClickListener == null) != (that.onMaskClickListener_OnClickListener == null)) {
      object.onMaskClickListener(onMaskClickListener_OnClickListener);
    }
    if (contentSubTitle_StringAttributeData != null ? !contentSubTitle_StringAttributeData.equals(that.contentSubTitle_StringAttributeData) : that.contentSubTitle_StringAttributeData != null) {
      object.setContentSubTitle(contentSubTitle_StringAttributeData.toString(object.getContext()));
    }
    // Only a change of the boolean, such as false to true, reaches the view's isSelected.
    if (isSelected_Boolean != that.isSelected_Boolean) {
      object.isSelected(isSelected_Boolean);
    }
    if ((onMaskOutSideClickListener_OnClickListener == null) != (that.onMaskOutSideClickListener_OnClickListener == null)) {
      object.onMaskOutSideClickListener(onMaskOutSideClickListener_OnClickListener);
    }
    if (contentSubDescription_StringAttributeData != null ? !contentSubDescription_StringAttributeData.equals(that.contentSubDescription_StringAttributeData) : that.contentSubDescription_StringAttributeData != null) {
      object.setContentSubDescription(contentSubDescription_StringAttributeData.toString(object.getContext()));
    }
    // Both tags null, or equal numbers such as 7 and 7, skip the call. null against 7 pushes the
    // new value, which may itself be null.
    if (contentTag_Integer != null ? !contentTag_Integer.equals(that.contentTag_Integer) : that.contentTag_Integer != null) {
      object.setContentTag(contentTag_Integer);
    }
    if ((onContentDescriptionClickListener_OnClickListener == null) != (that.onContentDescriptionClickListener_OnClickListener == null)) {
      object.onContentDescriptionClickListener(onContentDescriptionClickListener_OnClickListener);
    }
    if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
      object.onClickListener(onClickListener_OnClickListener);
    }
    // The image string is compared by content, so an equal string from another source does not
    // re-set the image.
    if (image_String != null ? !image_String.equals(that.image_String) : that.image_String != null) {
      object.setImage(image_String);
    }
    // A mark text left at its null default on both models compares equal and is not pushed again.
    if (markText_StringAttributeData != null ? !markText_StringAttributeData.equals(that.markText_StringAttributeData) : that.markText_StringAttributeData != null) {
      object.setMarkText(markText_StringAttributeData.toString(object.getContext()));
    }
  }

  /**
   * Called after bind. It notifies the onBind listener with this model, the view and the position,
   * then repeats the state check. A change made to the model during bind, including one made
   * inside that listener, is reported because the check runs last.
   */
  @Override
  public void handlePostBind(final RecentVideoGroupView object, int position) {
    if (InstrumentAPI.support($surgeonFlag, "1437981420")) {
      $surgeonFlag.surgeon$dispatch("1437981420", new Object[]{this, object, position});
      return;
    }
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Stores the bind callback used by handlePostBind. onMutation runs first, as in every setter
   * below, so the base model sees each change before the field is written. null removes the
   * callback.
   */
  @Override
  public RecentVideoGroupViewModel_ onBind(
      OnModelBoundListener<RecentVideoGroupViewModel_, RecentVideoGroupView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "-752304190")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-752304190", new Object[]{this, listener}));
    }
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The unbind callback runs while the view still holds this model's click listeners. All five are
   * then set to null on the view, so a recycled view no longer calls into this model's handlers.
   * Data attributes are left on the view for the next bind to overwrite.
   */
  @Override
  public void unbind(RecentVideoGroupView object) {
    if (InstrumentAPI.support($surgeonFlag, "929065416")) {
      $surgeonFlag.surgeon$dispatch("929065416", new Object[]{this, object});
      return;
    }
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.onContentDescriptionClickListener(null);
    object.onClickListener(null);
    object.onLongClickListener(null);
    object.onMaskClickListener(null);
    object.onMaskOutSideClickListener(null);
  }

  /**
   * Stores the callback that unbind invokes; null removes it.
   */
  @Override
  public RecentVideoGroupViewModel_ onUnbind(
      OnModelUnboundListener<RecentVideoGroupViewModel_, RecentVideoGroupView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "998662132")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("998662132", new Object[]{this, listener}));
    }
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The listener receives the model, the view and the state, in an order that differs from this
   * method's parameters. The base handling runs after it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, RecentVideoGroupView object) {
    if (InstrumentAPI.support($surgeonFlag, "-725668745")) {
      $surgeonFlag.surgeon$dispatch("-725668745", new Object[]{this, visibilityState, object});
      return;
    }
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Stores the callback used by the visibility state method above; null removes it.
   */
  @Override
  public RecentVideoGroupViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RecentVideoGroupViewModel_, RecentVideoGroupView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "-878440145")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-878440145", new Object[]{this, listener}));
    }
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Forwards the four visibility measurements to the listener, with the model and view placed
   * first, then lets the base model handle the event.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RecentVideoGroupView object) {
    if (InstrumentAPI.support($surgeonFlag, "257921511")) {
      $surgeonFlag.surgeon$dispatch("257921511", new Object[]{this, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object});
      return;
    }
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Stores the callback used by the visibility change method above; null removes it.
   */
  @Override
  public RecentVideoGroupViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RecentVideoGroupViewModel_, RecentVideoGroupView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "1316474519")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("1316474519", new Object[]{this, listener}));
    }
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Fluent setter that returns this for chaining. null is accepted and later reaches setImage as
   * null.
   */
  @Override
  public RecentVideoGroupViewModel_ image(@Nullable("") String image) {
    if (InstrumentAPI.support($surgeonFlag, "659761477")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("659761477", new Object[]{this, image}));
    }
    onMutation();
    this.image_String = image;
    return this;
  }

  /**
   * Returns the stored image value as given, possibly null.
   */
  @Nullable("")
  public String image() {
    if (InstrumentAPI.support($surgeonFlag, "470181263")) {
      return ((String) $surgeonFlag.surgeon$dispatch("470181263", new Object[]{this}));
    }
    return image_String;
  }

  /**
   * Fluent setter for the nullable tag; no range or null check is applied.
   */
  @Override
  public RecentVideoGroupViewModel_ contentTag(@Nullable("") Integer contentTag) {
    if (InstrumentAPI.support($surgeonFlag, "180134532")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("180134532", new Object[]{this, contentTag}));
    }
    onMutation();
    this.contentTag_Integer = contentTag;
    return this;
  }

  @Nullable("")
  public Integer contentTag() {
    if (InstrumentAPI.support($surgeonFlag, "-1150034748")) {
      return ((Integer) $surgeonFlag.surgeon$dispatch("-1150034748", new Object[]{this}));
    }
    return contentTag_Integer;
  }

  /**
   * Resolves the title with the Context passed in, so a resource id or plural stored by a setter
   * becomes text only here or at bind.
   */
  public CharSequence getContentTitle(Context context) {
    if (InstrumentAPI.support($surgeonFlag, "481888937")) {
      return ((CharSequence) $surgeonFlag.surgeon$dispatch("481888937", new Object[]{this, context}));
    }
    return contentTitle_StringAttributeData.toString(context);
  }

  @Override
  public RecentVideoGroupViewModel_ contentTitle(@NonNull CharSequence contentTitle) {
    if (InstrumentAPI.support($surgeonFlag, "103218445")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("103218445", new Object[]{this, contentTitle}));
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    if (contentTitle == null) {
      throw new IllegalArgumentException("contentTitle cannot be null");
    }
    contentTitle_StringAttributeData.setValue(contentTitle);
    return this;
  }

  /**
   * String resource overload. The id is kept and resolved against the view's Context on bind, and
   * this call alone is enough for the addTo title check.
   */
  @Override
  public RecentVideoGroupViewModel_ contentTitle(@StringRes int contentTitleStringRes) {
    if (InstrumentAPI.support($surgeonFlag, "-1839655154")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-1839655154", new Object[]{this, contentTitleStringRes}));
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    contentTitle_StringAttributeData.setValue(contentTitleStringRes);
    return this;
  }

  /**
   * Formatted resource overload. The arguments are stored with the id and applied when the string
   * is resolved.
   */
  @Override
  public RecentVideoGroupViewModel_ contentTitle(@StringRes int contentTitleStringRes,
      Object... contentTitleFormatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "1797025847")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("1797025847", new Object[]{this, contentTitleStringRes, contentTitleFormatArgs}));
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    contentTitle_StringAttributeData.setValue(contentTitleStringRes, contentTitleFormatArgs);
    return this;
  }

  /**
   * Plural overload. quantity selects the plural form, for example the "one" form for 1 and the
   * "other" form for 5 in English, and the format arguments fill that form.
   */
  @Override
  public RecentVideoGroupViewModel_ contentTitleQuantityRes(@PluralsRes int contentTitlePluralRes,
      int quantity, Object... contentTitleFormatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "-1740050075")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-1740050075", new Object[]{this, contentTitlePluralRes, quantity, contentTitleFormatArgs}));
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    contentTitle_StringAttributeData.setValue(contentTitlePluralRes, quantity, contentTitleFormatArgs);
    return this;
  }

  /**
   * Resolves the subtitle with the given Context, as for the title.
   */
  public CharSequence getContentSubTitle(Context context) {
    if (InstrumentAPI.support($surgeonFlag, "13944725")) {
      return ((CharSequence) $surgeonFlag.surgeon$dispatch("13944725", new Object[]{this, context}));
    }
    return contentSubTitle_StringAttributeData.toString(context);
  }

  /**
   * Literal subtitle. Bit 3 is set before the null test, which throws IllegalArgumentException.
   */
  @Override
  public RecentVideoGroupViewModel_ contentSubTitle(@NonNull CharSequence contentSubTitle) {
    if (InstrumentAPI.support($surgeonFlag, "-1321885527")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-1321885527", new Object[]{this, contentSubTitle}));
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(3);
    if (contentSubTitle == null) {
      throw new IllegalArgumentException("contentSubTitle cannot be null");
    }
    contentSubTitle_StringAttributeData.setValue(contentSubTitle);
    return this;
  }

  /**
   * Subtitle from a string resource id, resolved later. It satisfies the bit 3 check in addTo.
   */
  @Override
  public RecentVideoGroupViewModel_ contentSubTitle(@StringRes int contentSubTitleStringRes) {
    if (InstrumentAPI.support($surgeonFlag, "-765766926")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-765766926", new Object[]{this, contentSubTitleStringRes}));
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(3);
    contentSubTitle_StringAttributeData.setValue(contentSubTitleStringRes);
    return this;
  }

  /**
   * Subtitle from a resource plus format arguments stored for later formatting.
   */
  @Override
  public RecentVideoGroupViewModel_ contentSubTitle(@StringRes int contentSubTitleStringRes,
      Object... contentSubTitleFormatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "1885684179")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("1885684179", new Object[]{this, contentSubTitleStringRes, contentSubTitleFormatArgs}));
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(3);
    contentSubTitle_StringAttributeData.setValue(contentSubTitleStringRes, contentSubTitleFormatArgs);
    return this;
  }

  /**
   * Subtitle from a plural resource; quantity picks the form.
   */
  @Override
  public RecentVideoGroupViewModel_ contentSubTitleQuantityRes(
      @PluralsRes int contentSubTitlePluralRes, int quantity, Object... contentSubTitleFormatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "1102592257")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("1102592257", new Object[]{this, contentSubTitlePluralRes, quantity, contentSubTitleFormatArgs}));
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(3);
    contentSubTitle_StringAttributeData.setValue(contentSubTitlePluralRes, quantity, contentSubTitleFormatArgs);
    return this;
  }

  /**
   * Resolves the sub-description with the given Context.
   */
  public CharSequence getContentSubDescription(Context context) {
    if (InstrumentAPI.support($surgeonFlag, "-1125667087")) {
      return ((CharSequence) $surgeonFlag.surgeon$dispatch("-1125667087", new Object[]{this, context}));
    }
    return contentSubDescription_StringAttributeData.toString(context);
  }

  /**
   * Literal sub-description. Bit 4 is set, and null throws IllegalArgumentException.
   */
  @Override
  public RecentVideoGroupViewModel_ contentSubDescription(@NonNull CharSequence contentSubDescription) {
    if (InstrumentAPI.support($surgeonFlag, "496060421")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("496060421", new Object[]{this, contentSubDescription}));
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(4);
    if (contentSubDescription == null) {
      throw new IllegalArgumentException("contentSubDescription cannot be null");
    }
    contentSubDescription_StringAttributeData.setValue(contentSubDescription);
    return this;
  }

  /**
   * Sub-description from a string resource id; it sets bit 4 like the other overloads.
   */
  @Override
  public RecentVideoGroupViewModel_ contentSubDescription(
      @StringRes int contentSubDescriptionStringRes) {
    if (InstrumentAPI.support($surgeonFlag, "-1292254442")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-1292254442", new Object[]{this, contentSubDescriptionStringRes}));
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(4);
    contentSubDescription_StringAttributeData.setValue(contentSubDescriptionStringRes);
    return this;
  }

  /**
   * Sub-description from a resource and format arguments.
   */
  @Override
  public RecentVideoGroupViewModel_ contentSubDescription(
      @StringRes int contentSubDescriptionStringRes, Object... contentSubDescriptionFormatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "1066596143")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("1066596143", new Object[]{this, contentSubDescriptionStringRes, contentSubDescriptionFormatArgs}));
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(4);
    contentSubDescription_StringAttributeData.setValue(contentSubDescriptionStringRes, contentSubDescriptionFormatArgs);
    return this;
  }

  /**
   * Sub-description from a plural resource, quantity and format arguments.
   */
  @Override
  public RecentVideoGroupViewModel_ contentSubDescriptionQuantityRes(
      @PluralsRes int contentSubDescriptionPluralRes, int quantity,
      Object... contentSubDescriptionFormatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "269796445")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("269796445", new Object[]{this, contentSubDescriptionPluralRes, quantity, contentSubDescriptionFormatArgs}));
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(4);
    contentSubDescription_StringAttributeData.setValue(contentSubDescriptionPluralRes, quantity, contentSubDescriptionFormatArgs);
    return this;
  }

  /**
   * Model-aware overload. A non-null listener is wrapped in WrappedEpoxyModelClickListener, so the
   * view gets a plain View.OnClickListener that forwards clicks to the listener. null clears the
   * field instead of wrapping.
   */
  @Override
  public RecentVideoGroupViewModel_ onContentDescriptionClickListener(
      @Nullable("") OnModelClickListener<RecentVideoGroupViewModel_, RecentVideoGroupView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "932879720")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("932879720", new Object[]{this, listener}));
    }
    onMutation();
    if (listener == null) {
      onContentDescriptionClickListener_OnClickListener = null;
    } else {
      onContentDescriptionClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  /**
   * Plain View listener overload, stored as is.
   */
  @Override
  public RecentVideoGroupViewModel_ onContentDescriptionClickListener(
      @Nullable("") View.OnClickListener listener) {
    if (InstrumentAPI.support($surgeonFlag, "-1298529455")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-1298529455", new Object[]{this, listener}));
    }
    onMutation();
    this.onContentDescriptionClickListener_OnClickListener = listener;
    return this;
  }

  /**
   * Returns whatever listener is stored, wrapped or plain, or null.
   */
  @Nullable("")
  public View.OnClickListener onContentDescriptionClickListener() {
    if (InstrumentAPI.support($surgeonFlag, "-557138149")) {
      return ((View.OnClickListener) $surgeonFlag.surgeon$dispatch("-557138149", new Object[]{this}));
    }
    return onContentDescriptionClickListener_OnClickListener;
  }

  /**
   * Fluent setter for the selected flag that bind passes to the view.
   */
  @Override
  public RecentVideoGroupViewModel_ isSelected(boolean isSelected) {
    if (InstrumentAPI.support($surgeonFlag, "-1071064667")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-1071064667", new Object[]{this, isSelected}));
    }
    onMutation();
    this.isSelected_Boolean = isSelected;
    return this;
  }

  /**
   * Returns the flag as last set, false after construction or reset.
   */
  public boolean isSelected() {
    if (InstrumentAPI.support($surgeonFlag, "593966813")) {
      return ((Boolean) $surgeonFlag.surgeon$dispatch("593966813", new Object[]{this}));
    }
    return isSelected_Boolean;
  }

  /**
   * Resolves the mark text. The result can be null when no mark text was set, because of the null
   * default.
   */
  @androidx.annotation.Nullable
  public CharSequence getMarkText(Context context) {
    if (InstrumentAPI.support($surgeonFlag, "1210717966")) {
      return ((CharSequence) $surgeonFlag.surgeon$dispatch("1210717966", new Object[]{this, context}));
    }
    return markText_StringAttributeData.toString(context);
  }

  /**
   * Accepts null and sets no assigned-attribute bit, so the mark text stays optional for addTo.
   */
  @Override
  public RecentVideoGroupViewModel_ markText(@androidx.annotation.Nullable CharSequence markText) {
    if (InstrumentAPI.support($surgeonFlag, "-895529230")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-895529230", new Object[]{this, markText}));
    }
    onMutation();
    markText_StringAttributeData.setValue(markText);
    return this;
  }

  /**
   * Mark text from a string resource id, resolved on bind.
   */
  @Override
  public RecentVideoGroupViewModel_ markText(@StringRes int markTextStringRes) {
    if (InstrumentAPI.support($surgeonFlag, "-130825527")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-130825527", new Object[]{this, markTextStringRes}));
    }
    onMutation();
    markText_StringAttributeData.setValue(markTextStringRes);
    return this;
  }

  /**
   * Mark text from a resource with format arguments.
   */
  @Override
  public RecentVideoGroupViewModel_ markText(@StringRes int markTextStringRes,
      Object... markTextFormatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "-1066697572")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-1066697572", new Object[]{this, markTextStringRes, markTextFormatArgs}));
    }
    onMutation();
    markText_StringAttributeData.setValue(markTextStringRes, markTextFormatArgs);
    return this;
  }

  /**
   * Mark text from a plural resource; quantity chooses the form.
   */
  @Override
  public RecentVideoGroupViewModel_ markTextQuantityRes(@PluralsRes int markTextPluralRes,
      int quantity, Object... markTextFormatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "-1390965174")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-1390965174", new Object[]{this, markTextPluralRes, quantity, markTextFormatArgs}));
    }
    onMutation();
    markText_StringAttributeData.setValue(markTextPluralRes, quantity, markTextFormatArgs);
    return this;
  }

  /**
   * Main click listener, model-aware form. It is wrapped the same way as the content description
   * listener, and null clears it.
   */
  @Override
  public RecentVideoGroupViewModel_ onClickListener(
      @Nullable("") OnModelClickListener<RecentVideoGroupViewModel_, RecentVideoGroupView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "1095112363")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("1095112363", new Object[]{this, listener}));
    }
    onMutation();
    if (listener == null) {
      onClickListener_OnClickListener = null;
    } else {
      onClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  /**
   * Main click listener as a plain View listener.
   */
  @Override
  public RecentVideoGroupViewModel_ onClickListener(@Nullable("") View.OnClickListener listener) {
    if (InstrumentAPI.support($surgeonFlag, "-1407019500")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-1407019500", new Object[]{this, listener}));
    }
    onMutation();
    this.onClickListener_OnClickListener = listener;
    return this;
  }

  @Nullable("")
  public View.OnClickListener onClickListener() {
    if (InstrumentAPI.support($surgeonFlag, "993720696")) {
      return ((View.OnClickListener) $surgeonFlag.surgeon$dispatch("993720696", new Object[]{this}));
    }
    return onClickListener_OnClickListener;
  }

  /**
   * Long click, model-aware form. The same wrapper class is stored in a View.OnLongClickListener
   * field, so the wrapper serves long clicks as well.
   */
  @Override
  public RecentVideoGroupViewModel_ onLongClickListener(
      @Nullable("") OnModelLongClickListener<RecentVideoGroupViewModel_, RecentVideoGroupView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "-1143908949")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-1143908949", new Object[]{this, listener}));
    }
    onMutation();
    if (listener == null) {
      onLongClickListener_OnLongClickListener = null;
    } else {
      onLongClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  /**
   * Long click as a plain View listener, stored directly.
   */
  @Override
  public RecentVideoGroupViewModel_ onLongClickListener(
      @Nullable("") View.OnLongClickListener listener) {
    if (InstrumentAPI.support($surgeonFlag, "1854540436")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("1854540436", new Object[]{this, listener}));
    }
    onMutation();
    this.onLongClickListener_OnLongClickListener = listener;
    return this;
  }

  /**
   * Returns the stored long-click listener or null.
   */
  @Nullable("")
  public View.OnLongClickListener onLongClickListener() {
    if (InstrumentAPI.support($surgeonFlag, "-1852063440")) {
      return ((View.OnLongClickListener) $surgeonFlag.surgeon$dispatch("-1852063440", new Object[]{this}));
    }
    return onLongClickListener_OnLongClickListener;
  }

  /**
   * Mask click listener, model-aware form, wrapped unless null.
   */
  @Override
  public RecentVideoGroupViewModel_ onMaskClickListener(
      @Nullable("") OnModelClickListener<RecentVideoGroupViewModel_, RecentVideoGroupView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "-188599521")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-188599521", new Object[]{this, listener}));
    }
    onMutation();
    if (listener == null) {
      onMaskClickListener_OnClickListener = null;
    } else {
      onMaskClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  /**
   * Mask click listener as a plain View listener.
   */
  @Override
  public RecentVideoGroupViewModel_ onMaskClickListener(
      @Nullable("") View.OnClickListener listener) {
    if (InstrumentAPI.support($surgeonFlag, "-1670968184")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-1670968184", new Object[]{this, listener}));
    }
    onMutation();
    this.onMaskClickListener_OnClickListener = listener;
    return this;
  }

  @Nullable("")
  public View.OnClickListener onMaskClickListener() {
    if (InstrumentAPI.support($surgeonFlag, "-1895965052")) {
      return ((View.OnClickListener) $surgeonFlag.surgeon$dispatch("-1895965052", new Object[]{this}));
    }
    return onMaskClickListener_OnClickListener;
  }

  /**
   * Outside-mask click listener, model-aware form, wrapped unless null.
   */
  @Override
  public RecentVideoGroupViewModel_ onMaskOutSideClickListener(
      @Nullable("") OnModelClickListener<RecentVideoGroupViewModel_, RecentVideoGroupView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "864255582")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("864255582", new Object[]{this, listener}));
    }
    onMutation();
    if (listener == null) {
      onMaskOutSideClickListener_OnClickListener = null;
    } else {
      onMaskOutSideClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  /**
   * Outside-mask click listener as a plain View listener.
   */
  @Override
  public RecentVideoGroupViewModel_ onMaskOutSideClickListener(
      @Nullable("") View.OnClickListener listener) {
    if (InstrumentAPI.support($surgeonFlag, "-1982476473")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-1982476473", new Object[]{this, listener}));
    }
    onMutation();
    this.onMaskOutSideClickListener_OnClickListener = listener;
    return this;
  }

  @Nullable("")
  public View.OnClickListener onMaskOutSideClickListener() {
    if (InstrumentAPI.support($surgeonFlag, "885929829")) {
      return ((View.OnClickListener) $surgeonFlag.surgeon$dispatch("885929829", new Object[]{this}));
    }
    return onMaskOutSideClickListener_OnClickListener;
  }

  /**
   * The id overloads hand the key to the base model and return this typed as this class, so
   * chained calls can continue with this model's own setters.
   */
  @Override
  public RecentVideoGroupViewModel_ id(long id) {
    if (InstrumentAPI.support($surgeonFlag, "-1134657589")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-1134657589", new Object[]{this, id}));
    }
    super.id(id);
    return this;
  }

  /**
   * Several numbers combine into one id in the base model.
   */
  @Override
  public RecentVideoGroupViewModel_ id(@androidx.annotation.Nullable Number... ids) {
    if (InstrumentAPI.support($surgeonFlag, "-384388050")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-384388050", new Object[]{this, ids}));
    }
    super.id(ids);
    return this;
  }

  /**
   * Two long keys combine into one id in the base model.
   */
  @Override
  public RecentVideoGroupViewModel_ id(long key1, long key2) {
    if (InstrumentAPI.support($surgeonFlag, "-1740416211")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-1740416211", new Object[]{this, key1, key2}));
    }
    super.id(key1, key2);
    return this;
  }

  /**
   * A text key becomes the id through the base model.
   */
  @Override
  public RecentVideoGroupViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
    if (InstrumentAPI.support($surgeonFlag, "-804139759")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-804139759", new Object[]{this, key}));
    }
    super.id(key);
    return this;
  }

  /**
   * A first text key and any further text keys combine into one id.
   */
  @Override
  public RecentVideoGroupViewModel_ id(@androidx.annotation.Nullable CharSequence key1,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    if (InstrumentAPI.support($surgeonFlag, "-1613575268")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-1613575268", new Object[]{this, key1, otherKeys}));
    }
    super.id(key1, otherKeys);
    return this;
  }

  /**
   * A text key and a numeric secondary key combine into one id.
   */
  @Override
  public RecentVideoGroupViewModel_ id(@androidx.annotation.Nullable CharSequence key, long secondaryKey) {
    if (InstrumentAPI.support($surgeonFlag, "-84298073")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-84298073", new Object[]{this, key, secondaryKey}));
    }
    super.id(key, secondaryKey);
    return this;
  }

  /**
   * The check is the reverse of the other methods: this throws UnsupportedOperationException
   * unless the hook handles the key, because the view is built in code and has no layout resource.
   */
  @Override
  public RecentVideoGroupViewModel_ layout(@LayoutRes int layoutRes) {
    if (!InstrumentAPI.support($surgeonFlag, "-271647207")) {
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }
    return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-271647207", new Object[]{this, layoutRes}));
  }

  /**
   * Stores the span size callback in the base model and returns this for chaining.
   */
  @Override
  public RecentVideoGroupViewModel_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    if (InstrumentAPI.support($surgeonFlag, "-1622490877")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("-1622490877", new Object[]{this, spanSizeCallback}));
    }
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * show, show(boolean) and hide change visibility in the base model and return this typed as this
   * class.
   */
  @Override
  public RecentVideoGroupViewModel_ show() {
    if (InstrumentAPI.support($surgeonFlag, "1151907595")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("1151907595", new Object[]{this}));
    }
    super.show();
    return this;
  }

  @Override
  public RecentVideoGroupViewModel_ show(boolean show) {
    if (InstrumentAPI.support($surgeonFlag, "1379422205")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("1379422205", new Object[]{this, show}));
    }
    super.show(show);
    return this;
  }

  @Override
  public RecentVideoGroupViewModel_ hide() {
    if (InstrumentAPI.support($surgeonFlag, "58425382")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("58425382", new Object[]{this}));
    }
    super.hide();
    return this;
  }

  /**
   * There is no layout resource to report, so this throws unless the hook supplies a value.
   */
  @Override
  @LayoutRes
  public int getDefaultLayout() {
    if (InstrumentAPI.support($surgeonFlag, "-1721447716")) {
      return ((Integer) $surgeonFlag.surgeon$dispatch("-1721447716", new Object[]{this}));
    }
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Returns every field to its starting value, with fresh StringAttributeData objects rather than
   * cleared old ones. It also clears the required-text bits, so addTo fails again until all three
   * texts are set once more. The base reset runs last.
   */
  @Override
  public RecentVideoGroupViewModel_ reset() {
    if (InstrumentAPI.support($surgeonFlag, "1184031303")) {
      return ((RecentVideoGroupViewModel_) $surgeonFlag.surgeon$dispatch("1184031303", new Object[]{this}));
    }
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.assignedAttributes_epoxyGeneratedModel.clear();
    image_String = null;
    contentTag_Integer = null;
    contentTitle_StringAttributeData = new StringAttributeData();
    contentSubTitle_StringAttributeData = new StringAttributeData();
    contentSubDescription_StringAttributeData = new StringAttributeData();
    onContentDescriptionClickListener_OnClickListener = null;
    isSelected_Boolean = false;
    markText_StringAttributeData = new StringAttributeData(null);
    onClickListener_OnClickListener = null;
    onLongClickListener_OnLongClickListener = null;
    onMaskClickListener_OnClickListener = null;
    onMaskOutSideClickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  /**
   * Checks identity, then class, then the base fields. It compares data fields by value and the
   * nine listener fields only by null-ness, the same rule the diffing bind uses.
   */
  @Override
  public boolean equals(Object o) {
    if (InstrumentAPI.support($surgeonFlag, "-665868961")) {
      return ((Boolean) $surgeonFlag.surgeon$dispatch("-665868961", new Object[]{this, o}));
    }
    if (this == o) {
      return true;
    }
    if (!(o instanceof RecentVideoGroupViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RecentVideoGroupViewModel_ that = (RecentVideoGroupViewModel_) o;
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
    if (image_String != null ? !image_String.equals(that.image_String) : that.image_String != null) {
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
    if (contentSubDescription_StringAttributeData != null ? !contentSubDescription_StringAttributeData.equals(that.contentSubDescription_StringAttributeData) : that.contentSubDescription_StringAttributeData != null) {
      return false;
    }
    if ((onContentDescriptionClickListener_OnClickListener == null) != (that.onContentDescriptionClickListener_OnClickListener == null)) {
      return false;
    }
    if (isSelected_Boolean != that.isSelected_Boolean) {
      return false;
    }
    if (markText_StringAttributeData != null ? !markText_StringAttributeData.equals(that.markText_StringAttributeData) : that.markText_StringAttributeData != null) {
      return false;
    }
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

  /**
   * Folds each field into the base hash as result = 31 * result + term, where a listener adds 1 if
   * set and 0 if not. Example: with base hash h and the four model callbacks unset, the result
   * after four steps is 31^4 * h = 923521 * h, which wraps on int overflow.
   */
  @Override
  public int hashCode() {
    if (InstrumentAPI.support($surgeonFlag, "-659015914")) {
      return ((Integer) $surgeonFlag.surgeon$dispatch("-659015914", new Object[]{this}));
    }
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (image_String != null ? image_String.hashCode() : 0);
    result = 31 * result + (contentTag_Integer != null ? contentTag_Integer.hashCode() : 0);
    result = 31 * result + (contentTitle_StringAttributeData != null ? contentTitle_StringAttributeData.hashCode() : 0);
    result = 31 * result + (contentSubTitle_StringAttributeData != null ? contentSubTitle_StringAttributeData.hashCode() : 0);
    result = 31 * result + (contentSubDescription_StringAttributeData != null ? contentSubDescription_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onContentDescriptionClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (isSelected_Boolean ? 1 : 0);
    result = 31 * result + (markText_StringAttributeData != null ? markText_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (onLongClickListener_OnLongClickListener != null ? 1 : 0);
    result = 31 * result + (onMaskClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (onMaskOutSideClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Lists the data and click listener fields with the base model's text appended after the closing
   * brace. The four model callbacks are left out.
   */
  @Override
  public String toString() {
    if (InstrumentAPI.support($surgeonFlag, "1944574894")) {
      return ((String) $surgeonFlag.surgeon$dispatch("1944574894", new Object[]{this}));
    }
    return "RecentVideoGroupViewModel_{"
        + "image_String=" + image_String
        + ", contentTag_Integer=" + contentTag_Integer
        + ", contentTitle_StringAttributeData=" + contentTitle_StringAttributeData
        + ", contentSubTitle_StringAttributeData=" + contentSubTitle_StringAttributeData
        + ", contentSubDescription_StringAttributeData=" + contentSubDescription_StringAttributeData
        + ", onContentDescriptionClickListener_OnClickListener=" + onContentDescriptionClickListener_OnClickListener
        + ", isSelected_Boolean=" + isSelected_Boolean
        + ", markText_StringAttributeData=" + markText_StringAttributeData
        + ", onClickListener_OnClickListener=" + onClickListener_OnClickListener
        + ", onLongClickListener_OnLongClickListener=" + onLongClickListener_OnLongClickListener
        + ", onMaskClickListener_OnClickListener=" + onMaskClickListener_OnClickListener
        + ", onMaskOutSideClickListener_OnClickListener=" + onMaskOutSideClickListener_OnClickListener
        + "}"
        + super.toString();
  }

  /**
   * Always takes the whole row. In a grid of 3 spans this returns 3 for any position or item
   * count.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    if (InstrumentAPI.support($surgeonFlag, "869292299")) {
      return ((Integer) $surgeonFlag.surgeon$dispatch("869292299", new Object[]{this, totalSpanCount, position, itemCount}));
    }
    return totalSpanCount;
  }

  /**
   * A fixed 0 instead of a layout resource id, since getDefaultLayout throws for this model.
   */
  @Override
  public int getViewType() {
    if (InstrumentAPI.support($surgeonFlag, "-2047669238")) {
      return ((Integer) $surgeonFlag.surgeon$dispatch("-2047669238", new Object[]{this}));
    }
    return 0;
  }
}
