/*
 * Describes one list item in an Epoxy RecyclerView. It holds the values for a RecentAudioView
 * (image, tag, title, subtitle, selection, mark text and four click handlers) and copies them onto
 * the view when it is bound. The builder-style setters call onMutation, and the title and subtitle
 * setters also record bits 2 and 3 in a BitSet; addTo checks those bits, so a model missing either
 * value throws when it is added to a controller. Binding against a previous model applies only the
 * fields that differ, and unbind clears the click handlers. Every method first asks InstrumentAPI
 * whether the static hook handles its id; if it does, the method forwards its arguments to the
 * hook and skips its own body.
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
 * Implements both the Epoxy model contract and RecentAudioViewModelBuilder, and narrows each
 * setter's return type to this class so calls can be chained, for example
 * model.id(5).contentTitle("a").contentSubTitle("b").addTo(controller).
 */
@SuppressWarnings("unchecked")
public class RecentAudioViewModel_ extends EpoxyModel<RecentAudioView> implements GeneratedModel<RecentAudioView>, RecentAudioViewModelBuilder {

  // Hot-patch hook, looked up by name by the instrumentation.
  private static transient ISurgeon $surgeonFlag;
  /**
   * Set through onBind and called in handlePostBind with this model, the view and the adapter
   * position, after every bind.
   */
  public OnModelBoundListener<RecentAudioViewModel_, RecentAudioView> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Set through onUnbind and called in unbind after super.unbind but before the click handlers are
   * cleared, so the listener still sees the view with its handlers attached.
   */
  public OnModelUnboundListener<RecentAudioViewModel_, RecentAudioView> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Set through onVisibilityStateChanged(listener) and called before the superclass handles the
   * same visibility state change.
   */
  public OnModelVisibilityStateChangedListener<RecentAudioViewModel_, RecentAudioView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Set through onVisibilityChanged(listener) and given the visible percentages and pixel sizes
   * before the superclass receives them.
   */
  public OnModelVisibilityChangedListener<RecentAudioViewModel_, RecentAudioView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Tracks which required attributes have a value: bit 2 is the title and bit 3 is the subtitle,
   * and no other bit is touched in this class. reset clears it, and addTo reads it.
   */
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(10);
  /**
   * Passed to RecentAudioView.setImage. Binding, equals and hashCode compare it with its own
   * equals, so two separate but equal loader objects count as unchanged.
   */
  @Nullable()
  public FileIntImageLoad<String> image_FileIntImageLoad = null;
  /**
   * Optional tag. A null value is passed to setContentTag unchanged and counts as equal to another
   * null.
   */
  @Nullable()
  public Integer contentTag_Integer = null;
  /**
   * Required title, held as text, a string resource or a plural resource and turned into text only
   * at bind time with the view's context. It starts empty and has to be set before addTo.
   */
  public StringAttributeData contentTitle_StringAttributeData = new StringAttributeData();
  /**
   * Required subtitle, stored and resolved the same way as the title. It is guarded by bit 3 in
   * the assigned-attribute set.
   */
  public StringAttributeData contentSubTitle_StringAttributeData = new StringAttributeData();
  /**
   * Selection flag passed to RecentAudioView.isSelected. It takes part in equality and in the bind
   * diff.
   */
  public boolean isSelected_Boolean = false;
  /**
   * Optional mark text. It is built with a null default, unlike the title and subtitle, and no
   * attribute bit guards it, so addTo never demands it.
   */
  public StringAttributeData markText_StringAttributeData = new StringAttributeData(null);
  /**
   * Row click handler. Equality and the bind diff look only at whether it is null, never at which
   * listener it is.
   */
  @Nullable()
  public View.OnClickListener onClickListener_OnClickListener = null;
  /**
   * Row long-click handler. Like the other handlers, only its nullness affects equals, hashCode
   * and the bind diff.
   */
  @Nullable()
  public View.OnLongClickListener onLongClickListener_OnLongClickListener = null;
  /**
   * Handler passed to RecentAudioView.onMaskClickListener. It is compared by nullness only.
   */
  @Nullable()
  public View.OnClickListener onMaskClickListener_OnClickListener = null;
  /**
   * Handler passed to RecentAudioView.onMaskOutSideClickListener. It is compared by nullness only
   * and cleared in unbind.
   */
  @Nullable()
  public View.OnClickListener onMaskOutSideClickListener_OnClickListener = null;

  /**
   * Adds the model to the controller and then enforces the required attributes. The superclass add
   * and the debug validation run first, so the exception for a missing title or subtitle comes
   * after the model has already been handed to the controller.
   */
  @Override
  public void addTo(EpoxyController controller) {
    // If the hook reports support for this id, the call is forwarded with the receiver as the
    // first array element and the method returns at once. Every other method in the class begins
    // with the same guard.
    if (InstrumentAPI.support($surgeonFlag, "2057708833")) {
      $surgeonFlag.surgeon$dispatch("2057708833",new Object[]{this,controller});
      return;
    }
    
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The title is checked before the subtitle, so a model with neither value fails with the
    // setContentTitle message.
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for setContentTitle");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(3)) {
      throw new IllegalStateException("A value is required for setContentSubTitle");
    }
  }

  /**
   * Creates the view in code from the parent's context instead of inflating a layout. This is why
   * layout() and getDefaultLayout both throw.
   */
  @Override
  public RecentAudioView buildView(ViewGroup parent) {
    if (InstrumentAPI.support($surgeonFlag, "1586866390")) {
      return (RecentAudioView) $surgeonFlag.surgeon$dispatch("1586866390",new Object[]{this,parent});
    }
    
    RecentAudioView v = new RecentAudioView(parent.getContext());
    // The RecentAudioView constructor must set its own layout params. If it does not, building the
    // view fails here with a NullPointerException instead of being sized by the parent.
    if (v.getLayoutParams() == null) {
      throw new NullPointerException("Layout params is required to be set for Size.MANUAL");
    }
    return v;
  }

  /**
   * Runs before bind and checks that no setter has called onMutation since the model was added to
   * the controller. A change made in that window raises the quoted error with the adapter
   * position.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RecentAudioView object, final int position) {
    if (InstrumentAPI.support($surgeonFlag, "-569955305")) {
      $surgeonFlag.surgeon$dispatch("-569955305",new Object[]{this,holder,object,position});
      return;
    }
    
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Full bind that pushes every field onto the view. The three text attributes are resolved with
   * the view's own context, so a resource id set earlier becomes text only now. Null listeners are
   * passed through and detach any handler.
   */
  @Override
  public void bind(RecentAudioView object) {
    if (InstrumentAPI.support($surgeonFlag, "-1509997671")) {
      $surgeonFlag.surgeon$dispatch("-1509997671",new Object[]{this,object});
      return;
    }
    
    // The superclass bind runs first, before any field is applied.
    super.bind(object);
    object.setContentTitle(contentTitle_StringAttributeData.toString(object.getContext()));
    object.onLongClickListener((onLongClickListener_OnLongClickListener));
    object.onMaskClickListener((onMaskClickListener_OnClickListener));
    object.setContentSubTitle(contentSubTitle_StringAttributeData.toString(object.getContext()));
    object.isSelected(isSelected_Boolean);
    object.onMaskOutSideClickListener((onMaskOutSideClickListener_OnClickListener));
    object.setContentTag(contentTag_Integer);
    object.onClickListener((onClickListener_OnClickListener));
    object.setImage(image_FileIntImageLoad);
    object.setMarkText(markText_StringAttributeData.toString(object.getContext()));
  }

  /**
   * Partial bind used when the view last showed another model. If that model is of a different
   * class, it falls back to the full bind. Otherwise value fields are re-applied only when they
   * are not equal, and listeners only when one side is null and the other is not. For example, a
   * previous click handler A and a new handler B, both non-null, leave the view's handler
   * unchanged here.
   */
  @Override
  public void bind(RecentAudioView object, EpoxyModel previousModel) {
    if (InstrumentAPI.support($surgeonFlag, "194617093")) {
      $surgeonFlag.surgeon$dispatch("194617093",new Object[]{this,object,previousModel});
      return;
    }
    
    if (!(previousModel instanceof RecentAudioViewModel_)) {
      bind(object);
      return;
    }
    // The cast is safe because of the instanceof check just above.
    RecentAudioViewModel_ that = (RecentAudioViewModel_) previousModel;
    super.bind(object);
    if ((contentTitle_StringAttributeData != null ? !contentTitle_StringAttributeData.equals(that.contentTitle_StringAttributeData) : that.contentTitle_StringAttributeData != null)) {
      object.setContentTitle(contentTitle_StringAttributeData.toString(object.getContext()));
    }
    // Listeners are compared by nullness alone, the same rule equals uses, so this branch runs
    // only when a handler is being added or removed.
    if ((onLongClickListener_OnLongClickListener == null) != (that.onLongClickListener_OnLongClickListener == null)) {
      object.onLongClickListener((onLongClickListener_OnLongClickListener));
    }
    if ((onMaskClickListener_OnClickListener == null) != (that.onMaskClickListener_OnClickListener == null)) {
      object.onMaskClickListener((onMaskClickListener_OnClickListener));
    }
    if ((contentSubTitle_StringAttributeData != null ? !contentSubTitle_StringAttributeData.equals(that.contentSubTitle_StringAttributeData) : that.contentSubTitle_StringAttributeData != null)) {
      object.setContentSubTitle(contentSubTitle_StringAttributeData.toString(object.getContext()));
    }
    // The selection flag is a primitive, so plain inequality is enough. For example, true followed
    // by false calls isSelected(false).
    if (isSelected_Boolean != that.isSelected_Boolean) {
      object.isSelected(isSelected_Boolean);
    }
    if ((onMaskOutSideClickListener_OnClickListener == null) != (that.onMaskOutSideClickListener_OnClickListener == null)) {
      object.onMaskOutSideClickListener((onMaskOutSideClickListener_OnClickListener));
    }
    if ((contentTag_Integer != null ? !contentTag_Integer.equals(that.contentTag_Integer) : that.contentTag_Integer != null)) {
      object.setContentTag(contentTag_Integer);
    }
    if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
      object.onClickListener((onClickListener_OnClickListener));
    }
    // The image is compared with its own equals. If the loader's equals compares by identity,
    // every new instance triggers setImage again.
    if ((image_FileIntImageLoad != null ? !image_FileIntImageLoad.equals(that.image_FileIntImageLoad) : that.image_FileIntImageLoad != null)) {
      object.setImage(image_FileIntImageLoad);
    }
    if ((markText_StringAttributeData != null ? !markText_StringAttributeData.equals(that.markText_StringAttributeData) : that.markText_StringAttributeData != null)) {
      object.setMarkText(markText_StringAttributeData.toString(object.getContext()));
    }
  }

  /**
   * Runs after bind. It calls the bound listener first and then checks for mutation, so a setter
   * called from bind or from that listener fails with the "during the bind call" message.
   */
  @Override
  public void handlePostBind(final RecentAudioView object, int position) {
    if (InstrumentAPI.support($surgeonFlag, "122813906")) {
      $surgeonFlag.surgeon$dispatch("122813906",new Object[]{this,object,position});
      return;
    }
    
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Each setter calls onMutation before it writes the field, which lets the pre-bind and post-bind
   * checks detect changes made after the model was added. The listener it stores also changes
   * equals and hashCode through its nullness.
   */
  @Override
  public RecentAudioViewModel_ onBind(OnModelBoundListener<RecentAudioViewModel_, RecentAudioView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "-1535716032")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("-1535716032",new Object[]{this,listener});
    }
    
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Unbinding calls the user listener and then sets all four click handlers on the view to null,
   * so a recycled view does not fire the previous item's handlers. Image, text and selection are
   * left on the view until the next bind overwrites them.
   */
  @Override
  public void unbind(RecentAudioView object) {
    if (InstrumentAPI.support($surgeonFlag, "130697696")) {
      $surgeonFlag.surgeon$dispatch("130697696",new Object[]{this,object});
      return;
    }
    
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.onClickListener((View.OnClickListener) null);
    object.onLongClickListener((View.OnLongClickListener) null);
    object.onMaskClickListener((View.OnClickListener) null);
    object.onMaskOutSideClickListener((View.OnClickListener) null);
  }

  @Override
  public RecentAudioViewModel_ onUnbind(OnModelUnboundListener<RecentAudioViewModel_, RecentAudioView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "1703890894")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("1703890894",new Object[]{this,listener});
    }
    
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The registered state listener is called first, then the superclass's own handling for the same
   * visibility state.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, RecentAudioView object) {
    if (InstrumentAPI.support($surgeonFlag, "850292121")) {
      $surgeonFlag.surgeon$dispatch("850292121",new Object[]{this,visibilityState,object});
      return;
    }
    
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RecentAudioViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<RecentAudioViewModel_, RecentAudioView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "1561483131")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("1561483131",new Object[]{this,listener});
    }
    
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Forwards the visible height and width percentages and pixel sizes to the registered listener,
   * if any, before the superclass receives them.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RecentAudioView object) {
    if (InstrumentAPI.support($surgeonFlag, "-507094231")) {
      $surgeonFlag.surgeon$dispatch("-507094231",new Object[]{this,percentVisibleHeight,percentVisibleWidth,visibleHeight,visibleWidth,object});
      return;
    }
    
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public RecentAudioViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<RecentAudioViewModel_, RecentAudioView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "-1090865645")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("-1090865645",new Object[]{this,listener});
    }
    
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Stores the image loader. A null value is allowed and later reaches setImage as null.
   */
  @Override
  public RecentAudioViewModel_ image(@Nullable() FileIntImageLoad<String> image) {
    if (InstrumentAPI.support($surgeonFlag, "995364382")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("995364382",new Object[]{this,image});
    }
    
    onMutation();
    this.image_FileIntImageLoad = image;
    return this;
  }

  /**
   * Plain getter that returns whatever image() last stored, null by default.
   */
  @Nullable()
  public FileIntImageLoad<String> image() {
    if (InstrumentAPI.support($surgeonFlag, "-120817078")) {
      return (com.mivano.databox.home.FileIntImageLoad) $surgeonFlag.surgeon$dispatch("-120817078",new Object[]{this});
    }
    
    return image_FileIntImageLoad;
  }

  /**
   * Stores the tag. Passing null clears it, and the view's setContentTag receives null at the next
   * bind.
   */
  @Override
  public RecentAudioViewModel_ contentTag(@Nullable() Integer contentTag) {
    if (InstrumentAPI.support($surgeonFlag, "-1683031746")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("-1683031746",new Object[]{this,contentTag});
    }
    
    onMutation();
    this.contentTag_Integer = contentTag;
    return this;
  }

  @Nullable()
  public Integer contentTag() {
    if (InstrumentAPI.support($surgeonFlag, "1979803680")) {
      return (java.lang.Integer) $surgeonFlag.surgeon$dispatch("1979803680",new Object[]{this});
    }
    
    return contentTag_Integer;
  }

  /**
   * Turns the stored title into text with the given context. A title set as a string resource
   * therefore gives text in that context's language and configuration.
   */
  public CharSequence getContentTitle(Context context) {
    if (InstrumentAPI.support($surgeonFlag, "1231020493")) {
      return (java.lang.CharSequence) $surgeonFlag.surgeon$dispatch("1231020493",new Object[]{this,context});
    }
    
    return contentTitle_StringAttributeData.toString(context);
  }

  @Override
  public RecentAudioViewModel_ contentTitle(@NonNull CharSequence contentTitle) {
    if (InstrumentAPI.support($surgeonFlag, "-1694687523")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("-1694687523",new Object[]{this,contentTitle});
    }
    
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    if(contentTitle == null) {
        throw new IllegalArgumentException("contentTitle cannot be null");
    }
    this.contentTitle_StringAttributeData.setValue(contentTitle);
    return this;
  }

  /**
   * Stores only the resource id and marks the title as assigned. The lookup happens later, in bind
   * or getContentTitle, with the context supplied then.
   */
  @Override
  public RecentAudioViewModel_ contentTitle(@StringRes int stringRes) {
    if (InstrumentAPI.support($surgeonFlag, "1419546228")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("1419546228",new Object[]{this,stringRes});
    }
    
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    this.contentTitle_StringAttributeData.setValue(stringRes);
    return this;
  }

  /**
   * Keeps the resource id together with its format arguments. The arguments are applied when the
   * text is resolved, so they are read at bind time, not at the time of this call.
   */
  @Override
  public RecentAudioViewModel_ contentTitle(@StringRes int stringRes, Object... formatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "148179827")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("148179827",new Object[]{this,stringRes,formatArgs});
    }
    
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    this.contentTitle_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  /**
   * Stores a plural resource with its quantity. For example, a quantity of 3 picks the plural form
   * for 3 at resolve time and formats it with formatArgs.
   */
  @Override
  public RecentAudioViewModel_ contentTitleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "-1318031483")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("-1318031483",new Object[]{this,pluralRes,quantity,formatArgs});
    }
    
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    this.contentTitle_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * Resolves the stored subtitle with the given context, in the same way as getContentTitle.
   */
  public CharSequence getContentSubTitle(Context context) {
    if (InstrumentAPI.support($surgeonFlag, "742059505")) {
      return (java.lang.CharSequence) $surgeonFlag.surgeon$dispatch("742059505",new Object[]{this,context});
    }
    
    return contentSubTitle_StringAttributeData.toString(context);
  }

  /**
   * Marks bit 3 and stores literal subtitle text. Null is rejected with IllegalArgumentException.
   */
  @Override
  public RecentAudioViewModel_ contentSubTitle(@NonNull CharSequence contentSubTitle) {
    if (InstrumentAPI.support($surgeonFlag, "973239545")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("973239545",new Object[]{this,contentSubTitle});
    }
    
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(3);
    if(contentSubTitle == null) {
        throw new IllegalArgumentException("contentSubTitle cannot be null");
    }
    this.contentSubTitle_StringAttributeData.setValue(contentSubTitle);
    return this;
  }

  /**
   * Stores a subtitle resource id to be resolved at bind time and marks the subtitle as assigned.
   */
  @Override
  public RecentAudioViewModel_ contentSubTitle(@StringRes int stringRes) {
    if (InstrumentAPI.support($surgeonFlag, "-1902188584")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("-1902188584",new Object[]{this,stringRes});
    }
    
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(3);
    this.contentSubTitle_StringAttributeData.setValue(stringRes);
    return this;
  }

  /**
   * Stores a subtitle resource id with its format arguments and marks bit 3.
   */
  @Override
  public RecentAudioViewModel_ contentSubTitle(@StringRes int stringRes, Object... formatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "-95301745")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("-95301745",new Object[]{this,stringRes,formatArgs});
    }
    
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(3);
    this.contentSubTitle_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  /**
   * Stores a plural subtitle resource, its quantity and its format arguments, and marks bit 3.
   */
  @Override
  public RecentAudioViewModel_ contentSubTitleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "-1338250847")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("-1338250847",new Object[]{this,pluralRes,quantity,formatArgs});
    }
    
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(3);
    this.contentSubTitle_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * Sets the selection flag. This changes equality, so a list diff treats a selection change as a
   * changed item.
   */
  @Override
  public RecentAudioViewModel_ isSelected(boolean isSelected) {
    if (InstrumentAPI.support($surgeonFlag, "-833261443")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("-833261443",new Object[]{this,isSelected});
    }
    
    onMutation();
    this.isSelected_Boolean = isSelected;
    return this;
  }

  /**
   * Returns the stored selection flag, false until isSelected(true) is called or again after
   * reset.
   */
  public boolean isSelected() {
    if (InstrumentAPI.support($surgeonFlag, "-983555783")) {
      return (java.lang.Boolean) $surgeonFlag.surgeon$dispatch("-983555783",new Object[]{this});
    }
    
    return isSelected_Boolean;
  }

  /**
   * May return null, because the mark text holder was built with a null default and no setter has
   * to be called.
   */
  @androidx.annotation.Nullable
  public CharSequence getMarkText(Context context) {
    if (InstrumentAPI.support($surgeonFlag, "-1610473422")) {
      return (java.lang.CharSequence) $surgeonFlag.surgeon$dispatch("-1610473422",new Object[]{this,context});
    }
    
    return markText_StringAttributeData.toString(context);
  }

  /**
   * Optional mark text. Unlike the title and subtitle, it sets no attribute bit and accepts null.
   */
  @Override
  public RecentAudioViewModel_ markText(@androidx.annotation.Nullable CharSequence markText) {
    if (InstrumentAPI.support($surgeonFlag, "191538136")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("191538136",new Object[]{this,markText});
    }
    
    onMutation();
    
    this.markText_StringAttributeData.setValue(markText);
    return this;
  }

  /**
   * Stores a mark-text resource id, which bind resolves with the view's context.
   */
  @Override
  public RecentAudioViewModel_ markText(@StringRes int stringRes) {
    if (InstrumentAPI.support($surgeonFlag, "-533968935")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("-533968935",new Object[]{this,stringRes});
    }
    
    onMutation();
    this.markText_StringAttributeData.setValue(stringRes);
    return this;
  }

  /**
   * Stores a mark-text resource id with format arguments for resolution at bind time.
   */
  @Override
  public RecentAudioViewModel_ markText(@StringRes int stringRes, Object... formatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "-1280686610")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("-1280686610",new Object[]{this,stringRes,formatArgs});
    }
    
    onMutation();
    this.markText_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  /**
   * Stores a plural mark-text resource with its quantity and format arguments.
   */
  @Override
  public RecentAudioViewModel_ markTextQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "221432192")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("221432192",new Object[]{this,pluralRes,quantity,formatArgs});
    }
    
    onMutation();
    this.markText_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * Wraps a model-aware listener in WrappedEpoxyModelClickListener so that it can be set on a
   * plain View. Passing null removes the handler.
   */
  @Override
  public RecentAudioViewModel_ onClickListener(@Nullable() OnModelClickListener<RecentAudioViewModel_, RecentAudioView> onClickListener) {
    if (InstrumentAPI.support($surgeonFlag, "478771583")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("478771583",new Object[]{this,onClickListener});
    }
    
    onMutation();
    if (onClickListener == null) {
      this.onClickListener_OnClickListener = null;
    } else {
      this.onClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(onClickListener);
    }
    return this;
  }

  /**
   * Stores a plain view listener as given. Whichever click setter was called last decides the
   * stored handler.
   */
  @Override
  public RecentAudioViewModel_ onClickListener(@Nullable() View.OnClickListener onClickListener) {
    if (InstrumentAPI.support($surgeonFlag, "1440542326")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("1440542326",new Object[]{this,onClickListener});
    }
    
    onMutation();
    this.onClickListener_OnClickListener = onClickListener;
    return this;
  }

  /**
   * Returns the stored click handler, which may be the wrapper made from a model-aware listener.
   */
  @Nullable()
  public View.OnClickListener onClickListener() {
    if (InstrumentAPI.support($surgeonFlag, "2133942172")) {
      return (android.view.View.OnClickListener) $surgeonFlag.surgeon$dispatch("2133942172",new Object[]{this});
    }
    
    return onClickListener_OnClickListener;
  }

  /**
   * Wraps a model-aware long-click listener for the view. Null clears it.
   */
  @Override
  public RecentAudioViewModel_ onLongClickListener(@Nullable() OnModelLongClickListener<RecentAudioViewModel_, RecentAudioView> onLongClickListener) {
    if (InstrumentAPI.support($surgeonFlag, "-69568897")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("-69568897",new Object[]{this,onLongClickListener});
    }
    
    onMutation();
    if (onLongClickListener == null) {
      this.onLongClickListener_OnLongClickListener = null;
    } else {
      this.onLongClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(onLongClickListener);
    }
    return this;
  }

  /**
   * Stores a plain long-click listener without wrapping it.
   */
  @Override
  public RecentAudioViewModel_ onLongClickListener(@Nullable() View.OnLongClickListener onLongClickListener) {
    if (InstrumentAPI.support($surgeonFlag, "1259619830")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("1259619830",new Object[]{this,onLongClickListener});
    }
    
    onMutation();
    this.onLongClickListener_OnLongClickListener = onLongClickListener;
    return this;
  }

  /**
   * Returns the stored long-click handler, or null if none is set.
   */
  @Nullable()
  public View.OnLongClickListener onLongClickListener() {
    if (InstrumentAPI.support($surgeonFlag, "-1653882028")) {
      return (android.view.View.OnLongClickListener) $surgeonFlag.surgeon$dispatch("-1653882028",new Object[]{this});
    }
    
    return onLongClickListener_OnLongClickListener;
  }

  /**
   * Wraps a model-aware listener as the mask click handler. Null clears it.
   */
  @Override
  public RecentAudioViewModel_ onMaskClickListener(@Nullable() OnModelClickListener<RecentAudioViewModel_, RecentAudioView> onMaskClickListener) {
    if (InstrumentAPI.support($surgeonFlag, "1050784395")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("1050784395",new Object[]{this,onMaskClickListener});
    }
    
    onMutation();
    if (onMaskClickListener == null) {
      this.onMaskClickListener_OnClickListener = null;
    } else {
      this.onMaskClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(onMaskClickListener);
    }
    return this;
  }

  /**
   * Stores a plain mask click listener as given.
   */
  @Override
  public RecentAudioViewModel_ onMaskClickListener(@Nullable() View.OnClickListener onMaskClickListener) {
    if (InstrumentAPI.support($surgeonFlag, "-1850503806")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("-1850503806",new Object[]{this,onMaskClickListener});
    }
    
    onMutation();
    this.onMaskClickListener_OnClickListener = onMaskClickListener;
    return this;
  }

  /**
   * Returns the stored mask click handler, or null if none is set.
   */
  @Nullable()
  public View.OnClickListener onMaskClickListener() {
    if (InstrumentAPI.support($surgeonFlag, "-2025024856")) {
      return (android.view.View.OnClickListener) $surgeonFlag.surgeon$dispatch("-2025024856",new Object[]{this});
    }
    
    return onMaskClickListener_OnClickListener;
  }

  /**
   * Wraps a model-aware listener as the mask-outside click handler. Null clears it.
   */
  @Override
  public RecentAudioViewModel_ onMaskOutSideClickListener(@Nullable() OnModelClickListener<RecentAudioViewModel_, RecentAudioView> onMaskOutSideClickListener) {
    if (InstrumentAPI.support($surgeonFlag, "-1842798812")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("-1842798812",new Object[]{this,onMaskOutSideClickListener});
    }
    
    onMutation();
    if (onMaskOutSideClickListener == null) {
      this.onMaskOutSideClickListener_OnClickListener = null;
    } else {
      this.onMaskOutSideClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(onMaskOutSideClickListener);
    }
    return this;
  }

  /**
   * Stores a plain mask-outside click listener as given.
   */
  @Override
  public RecentAudioViewModel_ onMaskOutSideClickListener(@Nullable() View.OnClickListener onMaskOutSideClickListener) {
    if (InstrumentAPI.support($surgeonFlag, "-1902956901")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("-1902956901",new Object[]{this,onMaskOutSideClickListener});
    }
    
    onMutation();
    this.onMaskOutSideClickListener_OnClickListener = onMaskOutSideClickListener;
    return this;
  }

  /**
   * Returns the stored mask-outside click handler, or null if none is set.
   */
  @Nullable()
  public View.OnClickListener onMaskOutSideClickListener() {
    if (InstrumentAPI.support($surgeonFlag, "-671657279")) {
      return (android.view.View.OnClickListener) $surgeonFlag.surgeon$dispatch("-671657279",new Object[]{this});
    }
    
    return onMaskOutSideClickListener_OnClickListener;
  }

  /**
   * The id overloads delegate to the superclass and return this class, so chained builder calls
   * keep the narrower type.
   */
  @Override
  public RecentAudioViewModel_ id(long id) {
    if (InstrumentAPI.support($surgeonFlag, "-1231542633")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("-1231542633",new Object[]{this,id});
    }
    
    super.id(id);
    return this;
  }

  /**
   * Passes the numeric keys to the superclass id, which builds the model id from them.
   */
  @Override
  public RecentAudioViewModel_ id(@androidx.annotation.Nullable Number... ids) {
    if (InstrumentAPI.support($surgeonFlag, "1526866260")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("1526866260",new Object[]{this,ids});
    }
    
    super.id(ids);
    return this;
  }

  /**
   * Passes two long keys to the superclass id.
   */
  @Override
  public RecentAudioViewModel_ id(long key1, long key2) {
    if (InstrumentAPI.support($surgeonFlag, "1844706493")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("1844706493",new Object[]{this,key1,key2});
    }
    
    super.id(key1, key2);
    return this;
  }

  /**
   * Passes a text key to the superclass id.
   */
  @Override
  public RecentAudioViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
    if (InstrumentAPI.support($surgeonFlag, "-1355564711")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("-1355564711",new Object[]{this,key});
    }
    
    super.id(key);
    return this;
  }

  /**
   * Passes the first key and any further text keys on to the superclass.
   */
  @Override
  public RecentAudioViewModel_ id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... otherKeys) {
    if (InstrumentAPI.support($surgeonFlag, "2058179622")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("2058179622",new Object[]{this,key1,otherKeys});
    }
    
    super.id(key1, otherKeys);
    return this;
  }

  /**
   * Passes a text key and a long value to the superclass id.
   */
  @Override
  public RecentAudioViewModel_ id(@androidx.annotation.Nullable CharSequence key, long value) {
    if (InstrumentAPI.support($surgeonFlag, "-1999977925")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("-1999977925",new Object[]{this,key,value});
    }
    
    super.id(key, value);
    return this;
  }

  /**
   * Always throws unless the hook handles it, because buildView creates the view in code and never
   * uses a layout resource.
   */
  @Override
  public RecentAudioViewModel_ layout(@LayoutRes int layoutRes) {
    if (InstrumentAPI.support($surgeonFlag, "248045961")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("248045961",new Object[]{this,layoutRes});
    }
    
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  /**
   * Delegates to the superclass and returns this class, so a chained call keeps the narrower type.
   */
  @Override
  public RecentAudioViewModel_ spanSizeOverride(@androidx.annotation.Nullable SpanSizeOverrideCallback spanSizeOverride) {
    if (InstrumentAPI.support($surgeonFlag, "-23269337")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("-23269337",new Object[]{this,spanSizeOverride});
    }
    
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * show, show(boolean) and hide only delegate to the superclass and return this class for
   * chaining.
   */
  @Override
  public RecentAudioViewModel_ show() {
    if (InstrumentAPI.support($surgeonFlag, "96480799")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("96480799",new Object[]{this});
    }
    
    super.show();
    return this;
  }

  /**
   * Passes the flag to the superclass show(boolean).
   */
  @Override
  public RecentAudioViewModel_ show(boolean show) {
    if (InstrumentAPI.support($surgeonFlag, "-761374683")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("-761374683",new Object[]{this,show});
    }
    
    super.show(show);
    return this;
  }

  /**
   * Delegates hiding to the superclass.
   */
  @Override
  public RecentAudioViewModel_ hide() {
    if (InstrumentAPI.support($surgeonFlag, "-225124316")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("-225124316",new Object[]{this});
    }
    
    super.hide();
    return this;
  }

  /**
   * Throws for the same reason as layout(): this model never inflates a layout, so there is no
   * default resource to report.
   */
  @Override
  @LayoutRes
  public int getDefaultLayout() {
    if (InstrumentAPI.support($surgeonFlag, "1447264312")) {
      return (int) $surgeonFlag.surgeon$dispatch("1447264312",new Object[]{this});
    }
    
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Returns every field to its declared starting value. The text holders are replaced with new
   * StringAttributeData objects instead of being cleared, and the bit set is emptied, so addTo
   * again requires a title and a subtitle. No onMutation call is made here, and super.reset runs
   * last.
   */
  @Override
  public RecentAudioViewModel_ reset() {
    if (InstrumentAPI.support($surgeonFlag, "261095323")) {
      return (com.mivano.databox.home.models.RecentAudioViewModel_) $surgeonFlag.surgeon$dispatch("261095323",new Object[]{this});
    }
    
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.image_FileIntImageLoad = null;
    this.contentTag_Integer = null;
    this.contentTitle_StringAttributeData = new StringAttributeData();
    this.contentSubTitle_StringAttributeData = new StringAttributeData();
    this.isSelected_Boolean = false;
    this.markText_StringAttributeData = new StringAttributeData(null);
    this.onClickListener_OnClickListener = null;
    this.onLongClickListener_OnLongClickListener = null;
    this.onMaskClickListener_OnClickListener = null;
    this.onMaskOutSideClickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  /**
   * Two models are equal only if the superclass agrees, their value fields are equal and each of
   * the four model listeners and four click handlers is either null on both sides or non-null on
   * both sides.
   */
  @Override
  public boolean equals(Object o) {
    if (InstrumentAPI.support($surgeonFlag, "-2109653317")) {
      return (java.lang.Boolean) $surgeonFlag.surgeon$dispatch("-2109653317",new Object[]{this,o});
    }
    
    if (this == o) return true;
    if (!(o instanceof RecentAudioViewModel_)) return false;
    // The superclass comparison runs before any field of this class is compared.
    if (!super.equals(o)) return false;

    RecentAudioViewModel_ that = (RecentAudioViewModel_) o;

    // Listeners are compared only by presence. Two models that differ only in which non-null
    // listener they hold are therefore equal.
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
    if ((image_FileIntImageLoad != null ? !image_FileIntImageLoad.equals(that.image_FileIntImageLoad) : that.image_FileIntImageLoad != null)) {
      return false;
    }
    if ((contentTag_Integer != null ? !contentTag_Integer.equals(that.contentTag_Integer) : that.contentTag_Integer != null)) {
      return false;
    }
    if ((contentTitle_StringAttributeData != null ? !contentTitle_StringAttributeData.equals(that.contentTitle_StringAttributeData) : that.contentTitle_StringAttributeData != null)) {
      return false;
    }
    if ((contentSubTitle_StringAttributeData != null ? !contentSubTitle_StringAttributeData.equals(that.contentSubTitle_StringAttributeData) : that.contentSubTitle_StringAttributeData != null)) {
      return false;
    }
    if (isSelected_Boolean != that.isSelected_Boolean) {
      return false;
    }
    if ((markText_StringAttributeData != null ? !markText_StringAttributeData.equals(that.markText_StringAttributeData) : that.markText_StringAttributeData != null)) {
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

  @Override
  public int hashCode() {
    if (InstrumentAPI.support($surgeonFlag, "90179698")) {
      return (int) $surgeonFlag.surgeon$dispatch("90179698",new Object[]{this});
    }
    
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (image_FileIntImageLoad != null ? image_FileIntImageLoad.hashCode() : 0);
    result = 31 * result + (contentTag_Integer != null ? contentTag_Integer.hashCode() : 0);
    result = 31 * result + (contentTitle_StringAttributeData != null ? contentTitle_StringAttributeData.hashCode() : 0);
    result = 31 * result + (contentSubTitle_StringAttributeData != null ? contentSubTitle_StringAttributeData.hashCode() : 0);
    result = 31 * result + (isSelected_Boolean ? 1 : 0);
    result = 31 * result + (markText_StringAttributeData != null ? markText_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (onLongClickListener_OnLongClickListener != null ? 1 : 0);
    result = 31 * result + (onMaskClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (onMaskOutSideClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Lists the value fields and the four click handlers, then appends the superclass text. The four
   * model listeners are left out.
   */
  @Override
  public String toString() {
    if (InstrumentAPI.support($surgeonFlag, "136932818")) {
      return (java.lang.String) $surgeonFlag.surgeon$dispatch("136932818",new Object[]{this});
    }
    
    return "RecentAudioViewModel_{" +
        "image_FileIntImageLoad=" + image_FileIntImageLoad +
        ", contentTag_Integer=" + contentTag_Integer +
        ", contentTitle_StringAttributeData=" + contentTitle_StringAttributeData +
        ", contentSubTitle_StringAttributeData=" + contentSubTitle_StringAttributeData +
        ", isSelected_Boolean=" + isSelected_Boolean +
        ", markText_StringAttributeData=" + markText_StringAttributeData +
        ", onClickListener_OnClickListener=" + onClickListener_OnClickListener +
        ", onLongClickListener_OnLongClickListener=" + onLongClickListener_OnLongClickListener +
        ", onMaskClickListener_OnClickListener=" + onMaskClickListener_OnClickListener +
        ", onMaskOutSideClickListener_OnClickListener=" + onMaskOutSideClickListener_OnClickListener +
        "}" + super.toString();
  }

  /**
   * Returns the full span count, so the item always takes a whole row. For example, with 3 spans
   * it occupies all 3.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    if (InstrumentAPI.support($surgeonFlag, "5551463")) {
      return (int) $surgeonFlag.surgeon$dispatch("5551463", new Object[]{this, Integer.valueOf(totalSpanCount), Integer.valueOf(position), Integer.valueOf(itemCount)});
    } else {
      return totalSpanCount;
    }
  }

  /**
   * Reports view type 0 for every instance unless the hook returns another value.
   */
  @Override
  public int getViewType() {
    if (InstrumentAPI.support($surgeonFlag, "588737838")) {
      return (int) $surgeonFlag.surgeon$dispatch("588737838", new Object[]{this});
    } else {
      return 0;
    }
  }
}
