/*
 * Holds the data for one IntroduceView row in an Epoxy list. Callers set the image, title,
 * description, more text and a click listener through chained setters, then the controller adds
 * the model, and Epoxy later calls buildView, bind and unbind to push those values into the view.
 * Each property setter here calls onMutation first, and handlePreBind and handlePostBind check
 * that nothing changed after the model was added. equals and hashCode cover the texts and the
 * image, but for listeners only whether each one is set, and Epoxy's diffing uses them to decide
 * when a row is rebound. Each method first asks InstrumentAPI whether the ISurgeon hook in
 * $surgeonFlag handles its key; if it does, the call goes there and the rest of the body is
 * skipped.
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
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import org.jetbrains.annotations.Nullable;

public class IntroduceViewModel_ extends EpoxyModel<IntroduceView> implements GeneratedModel<IntroduceView>, IntroduceViewModelBuilder {
  /**
   * Optional callback run from handlePostBind after each bind. onBind sets it and reset clears it.
   * equals and hashCode look only at whether it is null.
   */
  public OnModelBoundListener<IntroduceViewModel_, IntroduceView> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Optional callback run from unbind before the view's click listener is cleared. Only its
   * nullness affects equality.
   */
  public OnModelUnboundListener<IntroduceViewModel_, IntroduceView> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Callback that onVisibilityStateChanged calls before the superclass handler runs.
   */
  public OnModelVisibilityStateChangedListener<IntroduceViewModel_, IntroduceView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Callback that onVisibilityChanged calls with the visible percentages and sizes, before the
   * superclass handler runs.
   */
  public OnModelVisibilityChangedListener<IntroduceViewModel_, IntroduceView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Passed as is to IntroduceView.setImage. It is null by default and after reset, and both the
   * diffing bind and equals compare it with equals.
   */
  @Nullable
  public CharSequence image_CharSequence = null;

  /**
   * Kept as StringAttributeData so the title can be a literal, a string resource, a formatted
   * resource or a plural. It is resolved to text only when a Context is supplied, at bind time or
   * in getTitle.
   */
  public StringAttributeData title_StringAttributeData = new StringAttributeData(null);

  /**
   * Description text in the same form as the title. It is resolved against the view's Context when
   * bound.
   */
  public StringAttributeData description_StringAttributeData = new StringAttributeData(null);

  /**
   * The "more" text in the same form as the title. It is resolved against the view's Context when
   * bound.
   */
  public StringAttributeData more_StringAttributeData = new StringAttributeData(null);

  /**
   * Listener handed to the view on every full bind and replaced with null on unbind. A model-level
   * listener is stored here inside a WrappedEpoxyModelClickListener.
   */
  @Nullable
  public View.OnClickListener onClickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // When InstrumentAPI reports that the ISurgeon hook handles this method's key, the hook gets
    // this and the arguments, and the body is skipped. The same guard opens every method below,
    // and where a value is expected the hook's result is cast and returned.
    if (InstrumentAPI.support($surgeonFlag, "-662298107")) {
      $surgeonFlag.surgeon$dispatch("-662298107",new Object[]{this,controller});
      return;
    }

    // super.addTo registers the model with the controller. addWithDebugValidation then lets later
    // validation calls compare against the state the model had when it was added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public IntroduceView buildView(ViewGroup parent) {
    if (InstrumentAPI.support($surgeonFlag, "-1726508338")) {
      return (IntroduceView) $surgeonFlag.surgeon$dispatch("-1726508338",new Object[]{this,parent});
    }

    // The view is built in code from the parent's Context, not inflated. That is why layout and
    // getDefaultLayout throw.
    IntroduceView v = new IntroduceView(parent.getContext());
    // The view must supply its own layout params when it is built. If they are null, this throws
    // before the view is returned to the adapter.
    if (v.getLayoutParams() == null) {
      throw new NullPointerException("Layout params is required to be set for Size.MANUAL");
    }
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final IntroduceView object,
      final int position) {
    if (InstrumentAPI.support($surgeonFlag, "795192727")) {
      $surgeonFlag.surgeon$dispatch("795192727",new Object[]{this,holder,object,position});
      return;
    }

    // Runs before bind. If a setter changed the model after it was added to the controller,
    // validation fails with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(IntroduceView object) {
    if (InstrumentAPI.support($surgeonFlag, "896765457")) {
      $surgeonFlag.surgeon$dispatch("896765457",new Object[]{this,object});
      return;
    }

    // Full bind: every property is pushed, in the order title, more, description, click listener,
    // image. Each StringAttributeData is resolved with the view's own Context, so resource ids
    // resolve in that view's configuration.
    super.bind(object);
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
    object.setMore(more_StringAttributeData.toString(object.getContext()));
    object.setDescription(description_StringAttributeData.toString(object.getContext()));
    object.onClickListener(onClickListener_OnClickListener);
    object.setImage(image_CharSequence);
  }

  @Override
  public void bind(IntroduceView object, EpoxyModel previousModel) {
    if (InstrumentAPI.support($surgeonFlag, "-617478259")) {
      $surgeonFlag.surgeon$dispatch("-617478259",new Object[]{this,object,previousModel});
      return;
    }

    // If the model previously bound to this view is of another type, nothing can be compared, so
    // this falls back to a full bind.
    if (!(previousModel instanceof IntroduceViewModel_)) {
      bind(object);
      return;
    }
    IntroduceViewModel_ that = (IntroduceViewModel_) previousModel;
    // From here only properties that differ from the previous model are pushed. For example, if
    // only the title changed from A to B, setTitle is the one setter called, and the view keeps
    // its more text, description, listener and image.
    super.bind(object);
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
    if ((more_StringAttributeData != null ? !more_StringAttributeData.equals(that.more_StringAttributeData) : that.more_StringAttributeData != null)) {
      object.setMore(more_StringAttributeData.toString(object.getContext()));
    }
    if ((description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null)) {
      object.setDescription(description_StringAttributeData.toString(object.getContext()));
    }
    // The click listener is re-set only when exactly one of the two models has one. This is the
    // same nullness test equals uses.
    if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
      object.onClickListener(onClickListener_OnClickListener);
    }
    if ((image_CharSequence != null ? !image_CharSequence.equals(that.image_CharSequence) : that.image_CharSequence != null)) {
      object.setImage(image_CharSequence);
    }
  }

  @Override
  public void handlePostBind(final IntroduceView object, final int position) {
    if (InstrumentAPI.support($surgeonFlag, "-907794598")) {
      $surgeonFlag.surgeon$dispatch("-907794598",new Object[]{this,object,Integer.valueOf(position)});
      return;
    }

    // Called after bind. The bound listener receives this model, the view and the adapter position
    // before the second validation runs.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // This second check catches setters called during bind, including any called from the bound
    // listener just above.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public IntroduceViewModel_ onBind(
      OnModelBoundListener<IntroduceViewModel_, IntroduceView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "198964024")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("198964024",new Object[]{this,listener});
    }

    // onMutation runs before the field changes, so Epoxy can reject the change if the model is
    // already added. Every other property setter in this class follows the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(IntroduceView object) {
    if (InstrumentAPI.support($surgeonFlag, "152732440")) {
      $surgeonFlag.surgeon$dispatch("152732440",new Object[]{this,object});
      return;
    }

    // The unbind listener runs after the superclass unbind but before the click listener is
    // dropped, so it still sees the view with that listener attached.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing the listener keeps a recycled view from calling this model's listener once another
    // model is bound to it.
    object.onClickListener(null);
  }

  @Override
  public IntroduceViewModel_ onUnbind(
      OnModelUnboundListener<IntroduceViewModel_, IntroduceView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "1349651270")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("1349651270",new Object[]{this,listener});
    }

    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, IntroduceView object) {
    if (InstrumentAPI.support($surgeonFlag, "-749738407")) {
      $surgeonFlag.surgeon$dispatch("-749738407",new Object[]{this,Integer.valueOf(visibilityState),object});
      return;
    }

    // The per-model listener sees each visibility state change before the superclass handler does.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public IntroduceViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<IntroduceViewModel_, IntroduceView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "-915056261")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("-915056261",new Object[]{this,listener});
    }

    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, IntroduceView object) {
    if (InstrumentAPI.support($surgeonFlag, "-1228037911")) {
      $surgeonFlag.surgeon$dispatch("-1228037911",new Object[]{this,Float.valueOf(percentVisibleHeight),Float.valueOf(percentVisibleWidth),Integer.valueOf(visibleHeight),Integer.valueOf(visibleWidth),object});
      return;
    }

    // The per-model listener gets the same percentages and pixel sizes before the superclass
    // handler does.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public IntroduceViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<IntroduceViewModel_, IntroduceView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "635423507")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("635423507",new Object[]{this,listener});
    }

    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Stores the given reference without copying it. If a mutable CharSequence is changed later,
   * that also changes what equals and hashCode see.
   */
  public IntroduceViewModel_ image(@Nullable CharSequence image) {
    if (InstrumentAPI.support($surgeonFlag, "-600084165")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("-600084165",new Object[]{this,image});
    }

    onMutation();
    this.image_CharSequence = image;
    return this;
  }

  @Nullable
  public CharSequence image() {
    if (InstrumentAPI.support($surgeonFlag, "1269669473")) {
      return (CharSequence) $surgeonFlag.surgeon$dispatch("1269669473",new Object[]{this});
    }

    return image_CharSequence;
  }

  @Nullable
  public CharSequence getTitle(Context context) {
    if (InstrumentAPI.support($surgeonFlag, "1061551398")) {
      return (CharSequence) $surgeonFlag.surgeon$dispatch("1061551398",new Object[]{this,context});
    }

    return title_StringAttributeData.toString(context);
  }

  /**
   * All four title setters write into the single title_StringAttributeData, so the last one called
   * decides the title.
   */
  public IntroduceViewModel_ title(@Nullable CharSequence title) {
    if (InstrumentAPI.support($surgeonFlag, "-82909128")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("-82909128",new Object[]{this,title});
    }

    onMutation();
    this.title_StringAttributeData.setValue(title);
    return this;
  }

  public IntroduceViewModel_ title(@StringRes int stringRes) {
    if (InstrumentAPI.support($surgeonFlag, "-2104237327")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("-2104237327",new Object[]{this,Integer.valueOf(stringRes)});
    }

    onMutation();
    this.title_StringAttributeData.setValue(stringRes);
    return this;
  }

  /**
   * Format arguments are kept and applied only when the text is resolved, at bind or in getTitle.
   */
  public IntroduceViewModel_ title(@StringRes int stringRes, Object... formatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "-1383122482")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("-1383122482",new Object[]{this,Integer.valueOf(stringRes),formatArgs});
    }

    onMutation();
    this.title_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  /**
   * Plural title: quantity chooses the plural form from the resource, and formatArgs fill in its
   * placeholders when the text is resolved.
   */
  public IntroduceViewModel_ titleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "665916384")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("665916384",new Object[]{this,Integer.valueOf(pluralRes),Integer.valueOf(quantity),formatArgs});
    }

    onMutation();
    this.title_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Nullable
  public CharSequence getDescription(Context context) {
    if (InstrumentAPI.support($surgeonFlag, "1128575938")) {
      return (CharSequence) $surgeonFlag.surgeon$dispatch("1128575938",new Object[]{this,context});
    }

    return description_StringAttributeData.toString(context);
  }

  /**
   * The description setters share one StringAttributeData, so the last call wins, as with the
   * title.
   */
  public IntroduceViewModel_ description(@Nullable CharSequence description) {
    if (InstrumentAPI.support($surgeonFlag, "-1315564260")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("-1315564260",new Object[]{this,description});
    }

    onMutation();
    this.description_StringAttributeData.setValue(description);
    return this;
  }

  public IntroduceViewModel_ description(@StringRes int stringRes) {
    if (InstrumentAPI.support($surgeonFlag, "1880909453")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("1880909453",new Object[]{this,Integer.valueOf(stringRes)});
    }

    onMutation();
    this.description_StringAttributeData.setValue(stringRes);
    return this;
  }

  public IntroduceViewModel_ description(@StringRes int stringRes, Object... formatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "2052618418")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("2052618418",new Object[]{this,Integer.valueOf(stringRes),formatArgs});
    }

    onMutation();
    this.description_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  public IntroduceViewModel_ descriptionQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "926883012")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("926883012",new Object[]{this,Integer.valueOf(pluralRes),Integer.valueOf(quantity),formatArgs});
    }

    onMutation();
    this.description_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Nullable
  public CharSequence getMore(Context context) {
    if (InstrumentAPI.support($surgeonFlag, "2023025147")) {
      return (CharSequence) $surgeonFlag.surgeon$dispatch("2023025147",new Object[]{this,context});
    }

    return more_StringAttributeData.toString(context);
  }

  /**
   * The more setters share one StringAttributeData, so the last call wins, as with the title.
   */
  public IntroduceViewModel_ more(@Nullable CharSequence more) {
    if (InstrumentAPI.support($surgeonFlag, "950125651")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("950125651",new Object[]{this,more});
    }

    onMutation();
    this.more_StringAttributeData.setValue(more);
    return this;
  }

  public IntroduceViewModel_ more(@StringRes int stringRes) {
    if (InstrumentAPI.support($surgeonFlag, "539609398")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("539609398",new Object[]{this,Integer.valueOf(stringRes)});
    }

    onMutation();
    this.more_StringAttributeData.setValue(stringRes);
    return this;
  }

  public IntroduceViewModel_ more(@StringRes int stringRes, Object... formatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "-1961731223")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("-1961731223",new Object[]{this,Integer.valueOf(stringRes),formatArgs});
    }

    onMutation();
    this.more_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  public IntroduceViewModel_ moreQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "635413755")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("635413755",new Object[]{this,Integer.valueOf(pluralRes),Integer.valueOf(quantity),formatArgs});
    }

    onMutation();
    this.more_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * A model click listener is wrapped in WrappedEpoxyModelClickListener so the view can take a
   * plain View.OnClickListener. Passing null clears the field instead of wrapping null.
   */
  public IntroduceViewModel_ onClickListener(
      @Nullable OnModelClickListener<IntroduceViewModel_, IntroduceView> onClickListener) {
    if (InstrumentAPI.support($surgeonFlag, "-1972715137")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("-1972715137",new Object[]{this,onClickListener});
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
   * Stores a plain View listener directly. Both onClickListener setters write the same field, so
   * the later call replaces the earlier one.
   */
  public IntroduceViewModel_ onClickListener(@Nullable View.OnClickListener onClickListener) {
    if (InstrumentAPI.support($surgeonFlag, "-680125898")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("-680125898",new Object[]{this,onClickListener});
    }

    onMutation();
    this.onClickListener_OnClickListener = onClickListener;
    return this;
  }

  /**
   * For a listener set through the model-listener overload, this returns the wrapper, not the
   * original listener.
   */
  @Nullable
  public View.OnClickListener onClickListener() {
    if (InstrumentAPI.support($surgeonFlag, "234196864")) {
      return (View.OnClickListener) $surgeonFlag.surgeon$dispatch("234196864",new Object[]{this});
    }

    return onClickListener_OnClickListener;
  }

  /**
   * The id overloads only delegate to the superclass. They return this typed as
   * IntroduceViewModel_, so chained calls keep access to this class's setters.
   */
  @Override
  public IntroduceViewModel_ id(long id) {
    if (InstrumentAPI.support($surgeonFlag, "-1104088753")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("-1104088753",new Object[]{this,Long.valueOf(id)});
    }

    super.id(id);
    return this;
  }

  @Override
  public IntroduceViewModel_ id(@Nullable Number... ids) {
    if (InstrumentAPI.support($surgeonFlag, "-630437812")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("-630437812",new Object[]{this,ids});
    }

    super.id(ids);
    return this;
  }

  @Override
  public IntroduceViewModel_ id(long key1, long key2) {
    if (InstrumentAPI.support($surgeonFlag, "-1169474243")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("-1169474243",new Object[]{this,Long.valueOf(key1),Long.valueOf(key2)});
    }

    super.id(key1, key2);
    return this;
  }

  @Override
  public IntroduceViewModel_ id(@Nullable CharSequence key) {
    if (InstrumentAPI.support($surgeonFlag, "-1777619495")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("-1777619495",new Object[]{this,key});
    }

    super.id(key);
    return this;
  }

  @Override
  public IntroduceViewModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    if (InstrumentAPI.support($surgeonFlag, "1532104350")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("1532104350",new Object[]{this,key1,keys});
    }

    super.id(key1, keys);
    return this;
  }

  @Override
  public IntroduceViewModel_ id(@Nullable CharSequence key, long id) {
    if (InstrumentAPI.support($surgeonFlag, "-574090765")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("-574090765",new Object[]{this,key,Long.valueOf(id)});
    }

    super.id(key, id);
    return this;
  }

  /**
   * Views here come from buildView, not from a layout resource, so any layout id is rejected.
   */
  @Override
  public IntroduceViewModel_ layout(@LayoutRes int layoutRes) {
    if (InstrumentAPI.support($surgeonFlag, "44208833")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("44208833",new Object[]{this,Integer.valueOf(layoutRes)});
    }

    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public IntroduceViewModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    if (InstrumentAPI.support($surgeonFlag, "1932622375")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("1932622375",new Object[]{this,spanSizeCallback});
    }

    // The callback is stored by the superclass. getSpanSize below returns the full span count on
    // its own.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public IntroduceViewModel_ show() {
    if (InstrumentAPI.support($surgeonFlag, "-1059561697")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("-1059561697",new Object[]{this});
    }

    // show, show(boolean) and hide only delegate visibility to the superclass and return this with
    // its concrete type for chaining.
    super.show();
    return this;
  }

  @Override
  public IntroduceViewModel_ show(boolean show) {
    if (InstrumentAPI.support($surgeonFlag, "536262493")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("536262493",new Object[]{this,Boolean.valueOf(show)});
    }

    super.show(show);
    return this;
  }

  @Override
  public IntroduceViewModel_ hide() {
    if (InstrumentAPI.support($surgeonFlag, "-590623132")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("-590623132",new Object[]{this});
    }

    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    if (InstrumentAPI.support($surgeonFlag, "471675860")) {
      return (Integer)($surgeonFlag.surgeon$dispatch("471675860",new Object[]{this}));
    }

    // This model has no layout resource because buildView creates its view, so asking for one
    // throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public IntroduceViewModel_ reset() {
    if (InstrumentAPI.support($surgeonFlag, "-1728592813")) {
      return (IntroduceViewModel_) $surgeonFlag.surgeon$dispatch("-1728592813",new Object[]{this});
    }

    // Clears all four lifecycle listeners before the data fields.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.image_CharSequence = null;
    // Each text field gets a fresh StringAttributeData rather than clearing the old one. Anything
    // still holding the old object keeps its previous value.
    this.title_StringAttributeData = new StringAttributeData(null);
    this.description_StringAttributeData = new StringAttributeData(null);
    this.more_StringAttributeData = new StringAttributeData(null);
    this.onClickListener_OnClickListener = null;
    // The superclass then resets the state EpoxyModel keeps for itself.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (InstrumentAPI.support($surgeonFlag, "-1838442921")) {
      return (Boolean)($surgeonFlag.surgeon$dispatch("-1838442921",new Object[]{this,o}));
    }

    // Same instance short-circuits. A non-IntroduceViewModel_ argument, including null, is
    // unequal.
    if (o == this) {
      return true;
    }
    if (!(o instanceof IntroduceViewModel_)) {
      return false;
    }
    // super.equals compares the state EpoxyModel keeps itself, so two models with equal content
    // but different superclass state, such as their id, are not equal.
    if (!super.equals(o)) {
      return false;
    }
    IntroduceViewModel_ that = (IntroduceViewModel_) o;
    // Listeners count only by whether they are set. Two models whose bound listeners are different
    // non-null objects pass this check.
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
    // The image and the three texts are compared with equals, null-safe on this side, the same
    // tests the diffing bind uses.
    if ((image_CharSequence != null ? !image_CharSequence.equals(that.image_CharSequence) : that.image_CharSequence != null)) {
      return false;
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      return false;
    }
    if ((description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null)) {
      return false;
    }
    if ((more_StringAttributeData != null ? !more_StringAttributeData.equals(that.more_StringAttributeData) : that.more_StringAttributeData != null)) {
      return false;
    }
    // The click listener also counts only by whether it is set, matching the check in the diffing
    // bind.
    if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    if (InstrumentAPI.support($surgeonFlag, "-469428210")) {
      return (Integer)($surgeonFlag.surgeon$dispatch("-469428210",new Object[]{this}));
    }

    // Mirrors equals, so equal models get equal hashes. Each listener adds 1 or 0, while the image
    // and texts add their own hash codes.
    int result = super.hashCode();
    // Example: with only the bound listener set, this step yields 31 * superHash + 1. Without it,
    // the result is 31 * superHash.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (image_CharSequence != null ? image_CharSequence.hashCode() : 0);
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (description_StringAttributeData != null ? description_StringAttributeData.hashCode() : 0);
    result = 31 * result + (more_StringAttributeData != null ? more_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    if (InstrumentAPI.support($surgeonFlag, "-45479498")) {
      return (String) $surgeonFlag.surgeon$dispatch("-45479498",new Object[]{this});
    }

    // Lists the image, the three texts and the click listener, but none of the four lifecycle
    // listeners, then appends the superclass description.
    return "IntroduceViewModel_{"
        + "image_CharSequence=" + image_CharSequence
        + ", title_StringAttributeData=" + title_StringAttributeData
        + ", description_StringAttributeData=" + description_StringAttributeData
        + ", more_StringAttributeData=" + more_StringAttributeData
        + ", onClickListener_OnClickListener=" + onClickListener_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    if (InstrumentAPI.support($surgeonFlag, "1224646659")) {
      return (Integer)($surgeonFlag.surgeon$dispatch("1224646659",new Object[]{this,Integer.valueOf(spanCount),Integer.valueOf(position),Integer.valueOf(itemCount)}));
    }

    // Always fills the whole row of a grid. With spanCount 2, the result is 2 whatever the
    // position or item count.
    return spanCount;
  }

  /**
   * Hook checked at the top of every method. Being static, one value serves all instances; being
   * transient, it is skipped by Java serialization.
   */
  private static transient ISurgeon $surgeonFlag;

  @Override
  public int getViewType() {
    if (InstrumentAPI.support($surgeonFlag, "-1922373614")) {
      return (Integer)($surgeonFlag.surgeon$dispatch("-1922373614",new Object[]{this}));
    }

    // Returns a fixed 0 instead of a layout id, since this model has no layout resource.
    return 0;
  }
}
