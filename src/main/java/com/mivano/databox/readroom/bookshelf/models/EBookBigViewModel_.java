/*
 * Describes one item in a RecyclerView list driven by an Epoxy controller, with an image, a title,
 * a subtitle, a description and two optional click listeners, all shown on an EBookBigView that is
 * built in code rather than from a layout. Each setter marks a bit in a shared BitSet, calls
 * onMutation and returns this, so calls can be chained. addTo refuses a model that lacks any of
 * the four content values. bind copies values to the view, and the two-argument bind touches only
 * values that differ from the previous model. Every method first checks the static $surgeonFlag,
 * which can take over the call.
 */
package com.mivano.databox.readroom.bookshelf.models;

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
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.readroom.BookImageLoad;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EBookBigViewModel_ extends EpoxyModel<EBookBigView> implements GeneratedModel<EBookBigView>, EBookBigViewModelBuilder {
  /**
   * Shared by every instance. Each method copies it into a local, and when InstrumentAPI.support
   * accepts that method's key, the method passes this plus its arguments to surgeon$dispatch and
   * returns that result, skipping its own body. Otherwise the body below the check runs as
   * written.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The four lifecycle listeners are optional. equals and hashCode look only at whether each one
   * is null, never at which listener it is, and reset sets all four back to null.
   */
  public OnModelBoundListener<EBookBigViewModel_, EBookBigView> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<EBookBigViewModel_, EBookBigView> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<EBookBigViewModel_, EBookBigView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<EBookBigViewModel_, EBookBigView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Records which required values have been given: bit 0 is image, bit 1 title, bit 2 subTitle and
   * bit 3 description. addTo reads these bits and reset clears them; the setters in this class set
   * only bits 0 to 3.
   */
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(6);

  /**
   * Set only through image(BookImageLoad), which rejects null. It stays null from construction
   * until that call, and again after reset.
   */
  @NotNull(exception = Exception.class, value = "") public BookImageLoad image_BookImageLoad;
  /**
   * Each StringAttributeData holds either literal text or a string or plural resource with its
   * arguments, and is turned into text only when a Context is supplied, at bind time or through
   * the get methods.
   */
  public StringAttributeData title_StringAttributeData = new StringAttributeData();
  public StringAttributeData subTitle_StringAttributeData = new StringAttributeData();
  public StringAttributeData description_StringAttributeData = new StringAttributeData();
  /**
   * A null value here is passed through to the view on bind, so the view is told to have no click
   * listener.
   */
  @Nullable("") public View.OnClickListener onClickListener_OnClickListener = null;
  @Nullable("") public View.OnClickListener onActionClickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-412988107")) {surgeon.surgeon$dispatch("-412988107",new Object[]{this,controller});return;}
    // The model is registered with the controller before the required values are checked. A
    // missing value therefore throws only after super.addTo and addWithDebugValidation have
    // already run.
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The checks run in the order subtitle, title, description, image. A model with none of them
    // set fails with the subtitle message first.
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for setSubTitle");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(3)) {
      throw new IllegalStateException("A value is required for setDescription");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setImage");
    }
  }


  @Override
  public EBookBigView buildView(ViewGroup parent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"602840345")) {return (EBookBigView) surgeon.surgeon$dispatch("602840345",new Object[]{this,parent});}
    // The view is made from the parent's Context. With no layout resource, this is the only place
    // the view is created.
    EBookBigView eBookBigView = new EBookBigView(parent.getContext());
    // Width matches the parent and height wraps the content. MarginLayoutParams is used so margins
    // can later be set on the item.
    eBookBigView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return eBookBigView;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final EBookBigView eBookBigView, final int position) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"437704846")) {surgeon.surgeon$dispatch("437704846",new Object[]{this,holder,eBookBigView,Integer.valueOf(position)});return;}
    // Epoxy compares this model's current hash against the hash it recorded when the model was
    // added. Any setter called in between makes this throw before the view is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(EBookBigView object) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-740322704")) {surgeon.surgeon$dispatch("-740322704",new Object[]{this,object});return;}
    // Full bind: each text is resolved with the view's own Context, so a resource id or plural is
    // turned into a string here, not when it is set.
    super.bind(object);
    object.setSubTitle(subTitle_StringAttributeData.toString(object.getContext()));
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
    object.setDescription(description_StringAttributeData.toString(object.getContext()));
    object.onClickListener(onClickListener_OnClickListener);
    object.setImage(image_BookImageLoad);
    // Listeners may be null here, and the view then receives null, which clears what an earlier
    // model may have set on it.
    object.onActionClickListener(onActionClickListener_OnClickListener);
  }

  @Override
  public void bind(EBookBigView object, EpoxyModel previousModel) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"1460155278")) {surgeon.surgeon$dispatch("1460155278",new Object[]{this,object,previousModel});return;}
    // A previous model of another class cannot be compared field by field, so the view gets a full
    // bind instead.
    if (!(previousModel instanceof EBookBigViewModel_)) {
      bind(object);
      return;
    }
    EBookBigViewModel_ that = (EBookBigViewModel_) previousModel;
    super.bind(object);
    // Text is pushed only when the StringAttributeData values differ. For example, if both models
    // hold the same title resource id with the same arguments, setTitle is not called and the view
    // keeps the text it already shows.
    if ((subTitle_StringAttributeData != null ? !subTitle_StringAttributeData.equals(that.subTitle_StringAttributeData) : that.subTitle_StringAttributeData != null)) {
      object.setSubTitle(subTitle_StringAttributeData.toString(object.getContext()));
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
    if ((description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null)) {
      object.setDescription(description_StringAttributeData.toString(object.getContext()));
    }
    // Click listeners are compared by presence only. The view is updated when one model has a
    // listener and the other has none, such as a previous null and a current non-null.
    if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
      object.onClickListener(onClickListener_OnClickListener);
    }
    // The image is compared with BookImageLoad.equals, so setImage runs only when that comparison
    // reports a difference.
    if ((image_BookImageLoad != null ? !image_BookImageLoad.equals(that.image_BookImageLoad) : that.image_BookImageLoad != null)) {
      object.setImage(image_BookImageLoad);
    }
    if ((onActionClickListener_OnClickListener == null) != (that.onActionClickListener_OnClickListener == null)) {
      object.onActionClickListener(onActionClickListener_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(final EBookBigView eBookBigView, int position) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-1109647541")) {surgeon.surgeon$dispatch("-1109647541",new Object[]{this,eBookBigView,Integer.valueOf(position)});return;}
    // The bound listener runs after the view is filled. The check that follows runs after it, so a
    // listener that changes this model makes that check throw.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, eBookBigView, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public EBookBigViewModel_ onBind(OnModelBoundListener<EBookBigViewModel_, EBookBigView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-467687293")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("-467687293",new Object[]{this,listener});}
    // onMutation lets the Epoxy base class reject the change if this model has already been added
    // to a controller. It must run before the field is written.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(EBookBigView object) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"1398289609")) {surgeon.surgeon$dispatch("1398289609",new Object[]{this,object});return;}
    // super.unbind runs first and the unbound listener is told next. Only then are the click
    // listeners removed from the view, so a recycled view does not keep this model's handlers.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.onClickListener(null);
    object.onActionClickListener(null);
  }

  @Override
  public EBookBigViewModel_ onUnbind(OnModelUnboundListener<EBookBigViewModel_, EBookBigView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"507543349")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("507543349",new Object[]{this,listener});}
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, EBookBigView object) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"992358088")) {surgeon.surgeon$dispatch("992358088",new Object[]{this,Integer.valueOf(visibilityState),object});return;}
    // The registered listener sees the visibility state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public EBookBigViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<EBookBigViewModel_, EBookBigView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"1513063104")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("1513063104",new Object[]{this,listener});}
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, EBookBigView object) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-250768840")) {surgeon.surgeon$dispatch("-250768840",new Object[]{this,Float.valueOf(percentVisibleHeight),Float.valueOf(percentVisibleWidth),Integer.valueOf(visibleHeight),Integer.valueOf(visibleWidth),object});return;}
    // Forwards the visible percentages and pixel sizes unchanged to the listener, then to the base
    // class.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public EBookBigViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<EBookBigViewModel_, EBookBigView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"1718856744")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("1718856744",new Object[]{this,listener});}
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public EBookBigViewModel_ image(@NotNull(exception = Exception.class, value = "") BookImageLoad image) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"39793017")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("39793017",new Object[]{this,image});}
    // Null is rejected before the bit is set or onMutation is called, so a failed call leaves the
    // model as it was.
    if (image == null) {
      throw new IllegalArgumentException("image cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    // The reference is stored as given. equals and hashCode later use BookImageLoad's own equals
    // and hashCode.
    this.image_BookImageLoad = image;
    return this;
  }

  @NotNull(exception = Exception.class, value = "")
  public BookImageLoad image() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-1812938872")) {return (BookImageLoad) surgeon.surgeon$dispatch("-1812938872",new Object[]{this});}
    return image_BookImageLoad;
  }

  public CharSequence getTitle(Context context) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-1606445066")) {return (CharSequence) surgeon.surgeon$dispatch("-1606445066",new Object[]{this,context});}
    // Resolves the title with the caller's Context. The result can differ from what the view shows
    // if the Context's resources differ.
    return title_StringAttributeData.toString(context);
  }

  @Override
  public EBookBigViewModel_ title(@NonNull CharSequence title) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-950062205")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("-950062205",new Object[]{this,title});}
    // Both the mutation check and bit 1 come before the null check on the text.
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.title_StringAttributeData.setValue(title);
    return this;
  }

  @Override
  public EBookBigViewModel_ title(@StringRes int stringRes) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-1158656758")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("-1158656758",new Object[]{this,Integer.valueOf(stringRes)});}
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    // Only the resource id is stored. It is looked up when the view is bound, so the text follows
    // the view's Context configuration.
    this.title_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public EBookBigViewModel_ title(@StringRes int stringRes, Object... formatArgs) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-450118227")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("-450118227",new Object[]{this,Integer.valueOf(stringRes),formatArgs});}
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    // The format arguments are kept with the id and applied when the string is resolved at bind
    // time.
    this.title_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public EBookBigViewModel_ titleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"1680935131")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("1680935131",new Object[]{this,Integer.valueOf(pluralRes),Integer.valueOf(quantity),formatArgs});}
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    // The plural form is picked from quantity at resolve time. For example, quantity 1 and
    // quantity 5 may select different entries of the same plural resource, each formatted with
    // formatArgs.
    this.title_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getSubTitle(Context context) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-943056088")) {return (CharSequence) surgeon.surgeon$dispatch("-943056088",new Object[]{this,context});}
    // Resolves the stored subtitle with the caller's Context, using the same rules the view uses
    // at bind time.
    return subTitle_StringAttributeData.toString(context);
  }

  @Override
  public EBookBigViewModel_ subTitle(@NonNull CharSequence subTitle) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-228508507")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("-228508507",new Object[]{this,subTitle});}
    onMutation();
    // Bit 2 is what addTo checks for the subtitle. Any of the four subTitle overloads satisfies
    // that requirement.
    assignedAttributes_epoxyGeneratedModel.set(2);
    if (subTitle == null) {
      throw new IllegalArgumentException("subTitle cannot be null");
    }
    this.subTitle_StringAttributeData.setValue(subTitle);
    return this;
  }

  @Override
  public EBookBigViewModel_ subTitle(@StringRes int stringRes) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-1154129368")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("-1154129368",new Object[]{this,Integer.valueOf(stringRes)});}
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    // Stores the resource id for resolution at bind time, so the text comes from the view's
    // Context.
    this.subTitle_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public EBookBigViewModel_ subTitle(@StringRes int stringRes, Object... formatArgs) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"408135631")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("408135631",new Object[]{this,Integer.valueOf(stringRes),formatArgs});}
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    this.subTitle_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public EBookBigViewModel_ subTitleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-2043621379")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("-2043621379",new Object[]{this,Integer.valueOf(pluralRes),Integer.valueOf(quantity),formatArgs});}
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    // Same plural handling as the title: quantity chooses the plural form and formatArgs fill it
    // when bound.
    this.subTitle_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getDescription(Context context) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-1070402926")) {return (CharSequence) surgeon.surgeon$dispatch("-1070402926",new Object[]{this,context});}
    // Resolves the description with the given Context rather than the view's.
    return description_StringAttributeData.toString(context);
  }

  @Override
  public EBookBigViewModel_ description(@NonNull CharSequence description) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-1270745825")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("-1270745825",new Object[]{this,description});}
    onMutation();
    // Bit 3 marks the description as given, so it is no longer reported missing in addTo.
    assignedAttributes_epoxyGeneratedModel.set(3);
    if (description == null) {
      throw new IllegalArgumentException("description cannot be null");
    }
    this.description_StringAttributeData.setValue(description);
    return this;
  }

  @Override
  public EBookBigViewModel_ description(@StringRes int stringRes) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-1310184722")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("-1310184722",new Object[]{this,Integer.valueOf(stringRes)});}
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(3);
    // The resource id is resolved later, when bind calls toString with the view's Context.
    this.description_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public EBookBigViewModel_ description(@StringRes int stringRes, Object... formatArgs) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"117943625")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("117943625",new Object[]{this,Integer.valueOf(stringRes),formatArgs});}
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(3);
    this.description_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public EBookBigViewModel_ descriptionQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"1081503351")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("1081503351",new Object[]{this,Integer.valueOf(pluralRes),Integer.valueOf(quantity),formatArgs});}
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(3);
    // quantity picks the plural form, and formatArgs are applied to it at bind time.
    this.description_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Override
  public EBookBigViewModel_ onClickListener(@Nullable("") OnModelClickListener<EBookBigViewModel_, EBookBigView> onClickListener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-1494670020")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("-1494670020",new Object[]{this,onClickListener});}
    onMutation();
    if (onClickListener == null) {
        this.onClickListener_OnClickListener = null;
    } else {
        // The model-aware listener is wrapped so it can be stored and handed to the view as a
        // plain View.OnClickListener. A new wrapper is made on every call, but equals still sees
        // only whether a listener is present.
        this.onClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(onClickListener);
    }
    return this;
  }

  @Override
  public EBookBigViewModel_ onClickListener(@Nullable("") View.OnClickListener onClickListener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"594925029")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("594925029",new Object[]{this,onClickListener});}
    onMutation();
    // A plain listener is stored as is. Passing null removes any listener, including a wrapped one
    // set earlier.
    this.onClickListener_OnClickListener = onClickListener;
    return this;
  }

  @Nullable("")
  public View.OnClickListener onClickListener() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-1900446032")) {return (View.OnClickListener) surgeon.surgeon$dispatch("-1900446032",new Object[]{this});}
    // Returns whichever listener was stored last, which may be a wrapper around an
    // OnModelClickListener.
    return onClickListener_OnClickListener;
  }

  @Override
  public EBookBigViewModel_ onActionClickListener(@Nullable("") OnModelClickListener<EBookBigViewModel_, EBookBigView> onActionClickListener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-23768538")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("-23768538",new Object[]{this,onActionClickListener});}
    onMutation();
    if (onActionClickListener == null) {
        this.onActionClickListener_OnClickListener = null;
    } else {
        // Wrapped the same way as onClickListener, so the action listener also fits a plain
        // View.OnClickListener slot.
        this.onActionClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(onActionClickListener);
    }
    return this;
  }

  @Override
  public EBookBigViewModel_ onActionClickListener(@Nullable("") View.OnClickListener onActionClickListener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-1723791409")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("-1723791409",new Object[]{this,onActionClickListener});}
    onMutation();
    // Replaces any earlier action listener, wrapped or plain, and null clears it.
    this.onActionClickListener_OnClickListener = onActionClickListener;
    return this;
  }

  @Nullable("")
  public View.OnClickListener onActionClickListener() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"41506054")) {return (View.OnClickListener) surgeon.surgeon$dispatch("41506054",new Object[]{this});}
    return onActionClickListener_OnClickListener;
  }

  @Override
  public EBookBigViewModel_ id(long id) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-1182497844")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("-1182497844",new Object[]{this,Long.valueOf(id)});}
    // The id overloads pass straight to the base class and return this model's type, so chained
    // setters stay available. The id takes part in super.equals and super.hashCode.
    super.id(id);
    return this;
  }

  @Override
  public EBookBigViewModel_ id(@androidx.annotation.Nullable Number... ids) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"293061615")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("293061615",new Object[]{this,ids});}
    super.id(ids);
    return this;
  }

  @Override
  public EBookBigViewModel_ id(long key1, long key2) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-1137475010")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("-1137475010",new Object[]{this,Long.valueOf(key1),Long.valueOf(key2)});}
    super.id(key1, key2);
    return this;
  }

  @Override
  public EBookBigViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-260705502")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("-260705502",new Object[]{this,key});}
    super.id(key);
    return this;
  }

  @Override
  public EBookBigViewModel_ id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-1783718179")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("-1783718179",new Object[]{this,key,otherKeys});}
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EBookBigViewModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"1668283816")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("1668283816",new Object[]{this,key,Long.valueOf(id)});}
    super.id(key, id);
    return this;
  }

  @Override
  public EBookBigViewModel_ layout(@LayoutRes int layoutRes) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"1658139546")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("1658139546",new Object[]{this,Integer.valueOf(layoutRes)});}
    // A layout resource cannot be used because buildView creates the view in code. Every call
    // throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EBookBigViewModel_ spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"1189748116")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("1189748116",new Object[]{this,spanSizeOverrideCallback});}
    // The callback is stored by the base class. getSpanSize below is overridden here and returns
    // the full span count without calling it.
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public EBookBigViewModel_ show() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"2140143516")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("2140143516",new Object[]{this});}
    super.show();
    return this;
  }

  @Override
  public EBookBigViewModel_ show(boolean show) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-860850050")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("-860850050",new Object[]{this,Boolean.valueOf(show)});}
    // show(false) has the same effect as hide(); visibility handling stays in the base class.
    super.show(show);
    return this;
  }

  @Override
  public EBookBigViewModel_ hide() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-1313847177")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("-1313847177",new Object[]{this});}
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-966402396")) {return ((Integer) surgeon.surgeon$dispatch("-966402396",new Object[]{this})).intValue();}
    // Throws for the same reason as layout(int): there is no layout resource behind this view.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public EBookBigViewModel_ reset() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"769829704")) {return (EBookBigViewModel_) surgeon.surgeon$dispatch("769829704",new Object[]{this});}
    // Every field goes back to its starting state, and the text holders are replaced with fresh
    // instances. Once the bits are cleared, addTo fails until all four required values are set
    // again. super.reset runs last.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    image_BookImageLoad = null;
    title_StringAttributeData = new StringAttributeData();
    subTitle_StringAttributeData = new StringAttributeData();
    description_StringAttributeData = new StringAttributeData();
    onClickListener_OnClickListener = null;
    onActionClickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"1577349415")) {return ((Boolean) surgeon.surgeon$dispatch("1577349415",new Object[]{this,o})).booleanValue();}
    // super.equals is checked before the fields, so models with different base state, such as
    // their id, are unequal no matter what they show.
    if (this == o) {
      return true;
    }
    if (!(o instanceof EBookBigViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    EBookBigViewModel_ that = (EBookBigViewModel_) o;
    // Listeners count as equal when both are null or both are non-null. Two models that differ
    // only in which non-null listener they hold compare equal.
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
    // The content fields use their own equals, so a change in image, title, subtitle or
    // description makes the models unequal.
    if ((image_BookImageLoad != null ? !image_BookImageLoad.equals(that.image_BookImageLoad) : that.image_BookImageLoad != null)) {
      return false;
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      return false;
    }
    if ((subTitle_StringAttributeData != null ? !subTitle_StringAttributeData.equals(that.subTitle_StringAttributeData) : that.subTitle_StringAttributeData != null)) {
      return false;
    }
    if ((description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null)) {
      return false;
    }
    if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
      return false;
    }
    if ((onActionClickListener_OnClickListener == null) != (that.onActionClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-1043492130")) {return ((Integer) surgeon.surgeon$dispatch("-1043492130",new Object[]{this})).intValue();}
    // Built from the same fields as equals, with each listener counted only as 1 or 0. For
    // example, models differing only in a non-null click listener give the same hash, which keeps
    // hashCode consistent with equals.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The image hash takes part, so replacing the image after addTo changes the hash that
    // handlePreBind checks against.
    result = 31 * result + (image_BookImageLoad != null ? image_BookImageLoad.hashCode() : 0);
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (subTitle_StringAttributeData != null ? subTitle_StringAttributeData.hashCode() : 0);
    result = 31 * result + (description_StringAttributeData != null ? description_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (onActionClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-1530099482")) {return (String) surgeon.surgeon$dispatch("-1530099482",new Object[]{this});}
    // Lists only the content and click fields; the four lifecycle listeners are left out. The base
    // class's text is appended after the closing brace.
    return "EBookBigViewModel_{" +
        "image_BookImageLoad=" + image_BookImageLoad +
        ", title_StringAttributeData=" + title_StringAttributeData +
        ", subTitle_StringAttributeData=" + subTitle_StringAttributeData +
        ", description_StringAttributeData=" + description_StringAttributeData +
        ", onClickListener_OnClickListener=" + onClickListener_OnClickListener +
        ", onActionClickListener_OnClickListener=" + onActionClickListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"1679015635")) {return ((Integer) surgeon.surgeon$dispatch("1679015635",new Object[]{this,Integer.valueOf(totalSpanCount),Integer.valueOf(position),Integer.valueOf(itemCount)})).intValue();}
    // The item always spans the whole row. For example, with totalSpanCount 3 it returns 3,
    // whatever the position or item count.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-1300841662")) {return ((Integer) surgeon.surgeon$dispatch("-1300841662",new Object[]{this})).intValue();}
    // Returns 0 rather than a layout id, because this view has no layout resource.
    return 0;
  }
}
