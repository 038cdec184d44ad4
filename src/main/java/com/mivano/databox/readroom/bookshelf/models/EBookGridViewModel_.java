/*
 * Describes one grid cell of an e-book shelf for an Epoxy list, holding a cover image, title,
 * subtitle, select-mode string and click and long-click listeners, and pushing them onto an
 * EBookGridView. Chained setters fill the fields; each calls onMutation and sets a bit in
 * assignedAttributes_epoxyGeneratedModel, and addTo refuses the model unless image, title and
 * subtitle have been set. Epoxy then calls buildView, handlePreBind, bind, handlePostBind and
 * later unbind, while equals and hashCode let it diff models to skip unchanged views. Every method
 * first asks InstrumentAPI.support whether $surgeonFlag handles that method's key; if so it
 * forwards the call with its arguments to surgeon$dispatch and returns that result instead of
 * running its own body.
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
import com.airbnb.epoxy.OnModelLongClickListener;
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

public class EBookGridViewModel_ extends EpoxyModel<EBookGridView>
    implements GeneratedModel<EBookGridView>, EBookGridViewModelBuilder {
  /**
   * Shared by every instance; each method hands its call over to this object whenever
   * InstrumentAPI.support reports that it handles that method's key.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Called from handlePostBind with this model, the view and its position; only its null-or-not
   * state counts in equals and hashCode.
   */
  public OnModelBoundListener<EBookGridViewModel_, EBookGridView> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called from unbind after the superclass unbinds and before the view's click listeners are
   * cleared.
   */
  public OnModelUnboundListener<EBookGridViewModel_, EBookGridView> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Notified before the superclass in onVisibilityStateChanged.
   */
  public OnModelVisibilityStateChangedListener<EBookGridViewModel_, EBookGridView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Notified before the superclass in onVisibilityChanged.
   */
  public OnModelVisibilityChangedListener<EBookGridViewModel_, EBookGridView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Tracks which required attributes were set: bit 0 by image, bit 2 by any title setter and bit 3
   * by any subTitle setter; addTo checks only these three and reset clears all of them.
   */
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(6);

  /**
   * Required; image rejects null, and addTo throws unless image was called.
   */
  @NotNull(exception = Exception.class, value = "")
  public BookImageLoad image_BookImageLoad;

  /**
   * Optional, null until selectMode is called; compared with equals, so a change of content
   * rebinds the view.
   */
  @Nullable("")
  public String selectMode_String = null;

  /**
   * Holds the title as plain text, a string resource, a formatted resource or a plural; it is
   * turned into text only at bind time using the view's Context.
   */
  public StringAttributeData title_StringAttributeData = new StringAttributeData();

  /**
   * Holds the subtitle in the same forms as the title and is resolved the same way at bind time.
   */
  public StringAttributeData subTitle_StringAttributeData = new StringAttributeData();

  /**
   * Either the caller's listener or a WrappedEpoxyModelClickListener around a model-aware
   * listener; equals and partial bind look only at whether it is null.
   */
  @Nullable("")
  public View.OnClickListener onClickListener_OnClickListener = null;

  /**
   * Set and compared the same way as the click listener.
   */
  @Nullable("")
  public View.OnLongClickListener onLongClickListener_OnLongClickListener = null;

  /**
   * Adds the model to the controller and then checks the required bits; because subtitle is
   * checked first, a model missing all three fails naming setSubTitle.
   */
  @Override
  public void addTo(EpoxyController controller) {
    if (InstrumentAPI.support($surgeonFlag, "-1672949931")) {
      $surgeonFlag.surgeon$dispatch("-1672949931", new Object[]{this,controller});
      return;
    }
    // Registration runs before the checks, so a model missing a required value is already added
    // when the exception is thrown.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(3)) {
      throw new IllegalStateException("A value is required for setSubTitle");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setImage");
    }
  }

  /**
   * Builds the cell in code from the parent's Context, filling the parent's width and wrapping its
   * content's height; no layout resource is involved.
   */
  @Override
  public EBookGridView buildView(ViewGroup parent) {
    if (InstrumentAPI.support($surgeonFlag, "1678083277")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridView)$surgeonFlag.surgeon$dispatch("1678083277", new Object[]{this,parent});
    }
    EBookGridView view_epoxyGeneratedModel = new EBookGridView(parent.getContext());
    view_epoxyGeneratedModel.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view_epoxyGeneratedModel;
  }

  /**
   * Runs before each bind and fails if the model's state changed after it was added to the
   * controller, which the onMutation calls in the setters exist to catch.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final EBookGridView data,
      final int position) {
    if (InstrumentAPI.support($surgeonFlag, "395608152")) {
      $surgeonFlag.surgeon$dispatch("395608152", new Object[]{this,holder,data,position});
      return;
    }
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Full bind: pushes every attribute onto the view, resolving title and subtitle to text with the
   * view's own Context.
   */
  @Override
  public void bind(EBookGridView object) {
    if (InstrumentAPI.support($surgeonFlag, "-1039365680")) {
      $surgeonFlag.surgeon$dispatch("-1039365680", new Object[]{this,object});
      return;
    }
    super.bind(object);
    object.onLongClickListener(onLongClickListener_OnLongClickListener);
    object.setSubTitle(subTitle_StringAttributeData.toString(object.getContext()));
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
    object.onClickListener(onClickListener_OnClickListener);
    object.setImage(image_BookImageLoad);
    object.setSelectMode(selectMode_String);
  }

  /**
   * Partial bind used when Epoxy rebinds a view that showed a previous model: only attributes that
   * differ from that model are pushed, so an unchanged title or image is not set again.
   */
  @Override
  public void bind(final EBookGridView object, EpoxyModel previousModel) {
    if (InstrumentAPI.support($surgeonFlag, "-2102200274")) {
      $surgeonFlag.surgeon$dispatch("-2102200274", new Object[]{this,object,previousModel});
      return;
    }
    // A previous model of another type gives nothing to compare against, so everything is bound.
    if (!(previousModel instanceof EBookGridViewModel_)) {
      bind(object);
      return;
    }
    EBookGridViewModel_ that = (EBookGridViewModel_)previousModel;
    super.bind(object);
    // Listeners are compared only by null-or-not, so replacing one non-null listener with another
    // does not reattach it here.
    if (((onLongClickListener_OnLongClickListener == null)
         != (that.onLongClickListener_OnLongClickListener == null))) {
      object.onLongClickListener(onLongClickListener_OnLongClickListener);
    }
    // Text data is compared as StringAttributeData, so a resource id and a literal string with the
    // same displayed text still count as different.
    if (subTitle_StringAttributeData != null ? !subTitle_StringAttributeData.equals(that.subTitle_StringAttributeData) : that.subTitle_StringAttributeData != null) {
      object.setSubTitle(subTitle_StringAttributeData.toString(object.getContext()));
    }
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
    if (((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null))) {
      object.onClickListener(onClickListener_OnClickListener);
    }
    if (image_BookImageLoad != null ? !image_BookImageLoad.equals(that.image_BookImageLoad) : that.image_BookImageLoad != null) {
      object.setImage(image_BookImageLoad);
    }
    if (selectMode_String != null ? !selectMode_String.equals(that.selectMode_String) : that.selectMode_String != null) {
      object.setSelectMode(selectMode_String);
    }
  }

  /**
   * After binding, tells the bound listener and then checks that the bind call itself did not
   * alter the model.
   */
  @Override
  public void handlePostBind(final EBookGridView object, int position) {
    if (InstrumentAPI.support($surgeonFlag, "-587062917")) {
      $surgeonFlag.surgeon$dispatch("-587062917", new Object[]{this,object,position});
      return;
    }
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Each listener setter calls onMutation before storing, so a change after the model is added is
   * caught by the state checks.
   */
  @Override
  public EBookGridViewModel_ onBind(
      OnModelBoundListener<EBookGridViewModel_, EBookGridView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "1402010103")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("1402010103", new Object[]{this,listener});
    }
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Clears both click listeners on the view after the unbound callback, so a recycled view keeps
   * no listener from this model.
   */
  @Override
  public void unbind(EBookGridView object) {
    if (InstrumentAPI.support($surgeonFlag, "1208302231")) {
      $surgeonFlag.surgeon$dispatch("1208302231", new Object[]{this,object});
      return;
    }
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.onClickListener(null);
    object.onLongClickListener(null);
  }

  @Override
  public EBookGridViewModel_ onUnbind(
      OnModelUnboundListener<EBookGridViewModel_, EBookGridView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "-7927419")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("-7927419", new Object[]{this,listener});
    }
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The listener sees the new state before the superclass handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, EBookGridView object) {
    if (InstrumentAPI.support($surgeonFlag, "2058227896")) {
      $surgeonFlag.surgeon$dispatch("2058227896", new Object[]{this,visibilityState,object});
      return;
    }
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public EBookGridViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EBookGridViewModel_, EBookGridView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "-266053734")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("-266053734", new Object[]{this,listener});
    }
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Passes the visible percentages and the view's total size to the listener, then to the
   * superclass.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, EBookGridView object) {
    if (InstrumentAPI.support($surgeonFlag, "1753031496")) {
      $surgeonFlag.surgeon$dispatch("1753031496", new Object[]{this,percentVisibleHeight,percentVisibleWidth,totalViewHeight,totalViewWidth,object});
      return;
    }
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public EBookGridViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<EBookGridViewModel_, EBookGridView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "71271218")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("71271218", new Object[]{this,listener});
    }
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Rejects null before marking bit 0, so a failed call leaves the image unmarked and addTo still
   * demands it.
   */
  @Override
  public EBookGridViewModel_ image(
      @NotNull(exception = Exception.class, value = "")
      BookImageLoad image) {
    if (InstrumentAPI.support($surgeonFlag, "1429141505")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("1429141505", new Object[]{this,image});
    }
    if (image == null) {
      throw new IllegalArgumentException("image cannot be null");
    }
    this.assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.image_BookImageLoad = image;
    return this;
  }

  /**
   * Returns null if image was never called, even though the field is annotated as non-null.
   */
  @NotNull(exception = Exception.class, value = "")
  public BookImageLoad image() {
    if (InstrumentAPI.support($surgeonFlag, "-1598875224")) {
      return (com.mivano.databox.readroom.BookImageLoad)$surgeonFlag.surgeon$dispatch("-1598875224", new Object[]{this});
    }
    return image_BookImageLoad;
  }

  /**
   * Accepts null and sets no required bit, so a model without a select mode still passes addTo.
   */
  @Override
  public EBookGridViewModel_ selectMode(@Nullable("") String selectMode) {
    if (InstrumentAPI.support($surgeonFlag, "546921718")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("546921718", new Object[]{this,selectMode});
    }
    onMutation();
    this.selectMode_String = selectMode;
    return this;
  }

  @Nullable("")
  public String selectMode() {
    if (InstrumentAPI.support($surgeonFlag, "-1670343143")) {
      return (java.lang.String)$surgeonFlag.surgeon$dispatch("-1670343143", new Object[]{this});
    }
    return selectMode_String;
  }

  /**
   * Resolves the stored title to text with the given Context, the same way bind does with the
   * view's Context.
   */
  public CharSequence getTitle(Context context) {
    if (InstrumentAPI.support($surgeonFlag, "992582102")) {
      return (java.lang.CharSequence)$surgeonFlag.surgeon$dispatch("992582102", new Object[]{this,context});
    }
    return title_StringAttributeData.toString(context);
  }

  /**
   * Bit 2 is set before the null check, so a null title still marks the title as assigned although
   * the call throws.
   */
  @Override
  public EBookGridViewModel_ title(@NonNull CharSequence title) {
    if (InstrumentAPI.support($surgeonFlag, "587370231")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("587370231", new Object[]{this,title});
    }
    onMutation();
    this.assignedAttributes_epoxyGeneratedModel.set(2);
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.title_StringAttributeData.setValue(title);
    return this;
  }

  /**
   * Stores the resource id; the string is looked up only when the title is resolved with a
   * Context.
   */
  @Override
  public EBookGridViewModel_ title(@StringRes int stringRes) {
    if (InstrumentAPI.support($surgeonFlag, "-197656944")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("-197656944", new Object[]{this,stringRes});
    }
    onMutation();
    this.assignedAttributes_epoxyGeneratedModel.set(2);
    this.title_StringAttributeData.setValue(stringRes);
    return this;
  }

  /**
   * The format arguments are kept and applied when the title is resolved at bind time.
   */
  @Override
  public EBookGridViewModel_ title(@StringRes int stringRes, Object... formatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "-232572403")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("-232572403", new Object[]{this,stringRes,formatArgs});
    }
    onMutation();
    this.assignedAttributes_epoxyGeneratedModel.set(2);
    this.title_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  /**
   * The plural form is chosen from quantity when the title is resolved; for example quantity 1 and
   * 5 may pick different forms of the same plural resource.
   */
  @Override
  public EBookGridViewModel_ titleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "203130015")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("203130015", new Object[]{this,pluralRes,quantity,formatArgs});
    }
    onMutation();
    this.assignedAttributes_epoxyGeneratedModel.set(2);
    this.title_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * Resolves the stored subtitle to text with the given Context.
   */
  public CharSequence getSubTitle(Context context) {
    if (InstrumentAPI.support($surgeonFlag, "1299860808")) {
      return (java.lang.CharSequence)$surgeonFlag.surgeon$dispatch("1299860808", new Object[]{this,context});
    }
    return subTitle_StringAttributeData.toString(context);
  }

  /**
   * Like the title setter, bit 3 is marked before the null check.
   */
  @Override
  public EBookGridViewModel_ subTitle(@NonNull CharSequence subTitle) {
    if (InstrumentAPI.support($surgeonFlag, "-1256023467")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("-1256023467", new Object[]{this,subTitle});
    }
    onMutation();
    this.assignedAttributes_epoxyGeneratedModel.set(3);
    if (subTitle == null) {
      throw new IllegalArgumentException("subTitle cannot be null");
    }
    this.subTitle_StringAttributeData.setValue(subTitle);
    return this;
  }

  /**
   * Stores only the resource id; lookup happens at bind time.
   */
  @Override
  public EBookGridViewModel_ subTitle(@StringRes int stringRes) {
    if (InstrumentAPI.support($surgeonFlag, "-1251089166")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("-1251089166", new Object[]{this,stringRes});
    }
    onMutation();
    this.assignedAttributes_epoxyGeneratedModel.set(3);
    this.subTitle_StringAttributeData.setValue(stringRes);
    return this;
  }

  /**
   * Format arguments are applied when the subtitle is resolved.
   */
  @Override
  public EBookGridViewModel_ subTitle(@StringRes int stringRes, Object... formatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "89891947")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("89891947", new Object[]{this,stringRes,formatArgs});
    }
    onMutation();
    this.assignedAttributes_epoxyGeneratedModel.set(3);
    this.subTitle_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  /**
   * The plural form comes from quantity when the subtitle is resolved.
   */
  @Override
  public EBookGridViewModel_ subTitleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "-534687235")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("-534687235", new Object[]{this,pluralRes,quantity,formatArgs});
    }
    onMutation();
    this.assignedAttributes_epoxyGeneratedModel.set(3);
    this.subTitle_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * A model-aware listener is wrapped in a WrappedEpoxyModelClickListener so it can be stored as a
   * plain View.OnClickListener; null clears the field.
   */
  @Override
  public EBookGridViewModel_ onClickListener(
      @Nullable("") OnModelClickListener<EBookGridViewModel_, EBookGridView> clickListener) {
    if (InstrumentAPI.support($surgeonFlag, "-890147682")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("-890147682", new Object[]{this,clickListener});
    }
    onMutation();
    if (clickListener == null) {
      this.onClickListener_OnClickListener = null;
    } else {
      this.onClickListener_OnClickListener = new WrappedEpoxyModelClickListener<EBookGridViewModel_, EBookGridView>(clickListener);
    }
    return this;
  }

  /**
   * Stores the plain listener as given, replacing any wrapped one.
   */
  @Override
  public EBookGridViewModel_ onClickListener(
      @Nullable("") View.OnClickListener clickListener) {
    if (InstrumentAPI.support($surgeonFlag, "1458364693")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("1458364693", new Object[]{this,clickListener});
    }
    onMutation();
    this.onClickListener_OnClickListener = clickListener;
    return this;
  }

  @Nullable("")
  public View.OnClickListener onClickListener() {
    if (InstrumentAPI.support($surgeonFlag, "-1686382384")) {
      return (android.view.View.OnClickListener)$surgeonFlag.surgeon$dispatch("-1686382384", new Object[]{this});
    }
    return onClickListener_OnClickListener;
  }

  /**
   * Wraps a model-aware long-click listener the same way as the click listener; null clears the
   * field.
   */
  @Override
  public EBookGridViewModel_ onLongClickListener(
      @Nullable("") OnModelLongClickListener<EBookGridViewModel_, EBookGridView> longClickListener) {
    if (InstrumentAPI.support($surgeonFlag, "-1453296226")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("-1453296226", new Object[]{this,longClickListener});
    }
    onMutation();
    if (longClickListener == null) {
      this.onLongClickListener_OnLongClickListener = null;
    } else {
      this.onLongClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<EBookGridViewModel_, EBookGridView>(longClickListener);
    }
    return this;
  }

  /**
   * Stores the plain long-click listener as given.
   */
  @Override
  public EBookGridViewModel_ onLongClickListener(
      @Nullable("") View.OnLongClickListener longClickListener) {
    if (InstrumentAPI.support($surgeonFlag, "1119126677")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("1119126677", new Object[]{this,longClickListener});
    }
    onMutation();
    this.onLongClickListener_OnLongClickListener = longClickListener;
    return this;
  }

  @Nullable("")
  public View.OnLongClickListener onLongClickListener() {
    if (InstrumentAPI.support($surgeonFlag, "1175701640")) {
      return (android.view.View.OnLongClickListener)$surgeonFlag.surgeon$dispatch("1175701640", new Object[]{this});
    }
    return onLongClickListener_OnLongClickListener;
  }

  /**
   * Each id overload hands the key to the superclass and returns this model so calls can keep
   * chaining.
   */
  @Override
  public EBookGridViewModel_ id(long id) {
    if (InstrumentAPI.support($surgeonFlag, "-1793204274")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("-1793204274", new Object[]{this,id});
    }
    super.id(id);
    return this;
  }

  @Override
  public EBookGridViewModel_ id(@androidx.annotation.Nullable java.lang.Number... ids) {
    if (InstrumentAPI.support($surgeonFlag, "-299111413")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("-299111413", new Object[]{this,ids});
    }
    super.id(ids);
    return this;
  }

  @Override
  public EBookGridViewModel_ id(long id1, long id2) {
    if (InstrumentAPI.support($surgeonFlag, "416511964")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("416511964", new Object[]{this,id1,id2});
    }
    super.id(id1, id2);
    return this;
  }

  @Override
  public EBookGridViewModel_ id(@androidx.annotation.Nullable java.lang.CharSequence key) {
    if (InstrumentAPI.support($surgeonFlag, "-775632008")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("-775632008", new Object[]{this,key});
    }
    super.id(key);
    return this;
  }

  @Override
  public EBookGridViewModel_ id(@androidx.annotation.Nullable java.lang.CharSequence key1,
      @androidx.annotation.Nullable java.lang.CharSequence... otherKeys) {
    if (InstrumentAPI.support($surgeonFlag, "870835933")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("870835933", new Object[]{this,key1,otherKeys});
    }
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public EBookGridViewModel_ id(@androidx.annotation.Nullable java.lang.CharSequence key, long id) {
    if (InstrumentAPI.support($surgeonFlag, "1896481138")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("1896481138", new Object[]{this,key,id});
    }
    super.id(key, id);
    return this;
  }

  /**
   * The view is built in buildView, so a layout resource cannot be used and this always throws.
   */
  @Override
  public EBookGridViewModel_ layout(@LayoutRes int layoutRes) {
    if (InstrumentAPI.support($surgeonFlag, "1962097088")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("1962097088", new Object[]{this,layoutRes});
    }
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  /**
   * The override callback is kept by the superclass, but getSpanSize below returns the full span
   * count without consulting it.
   */
  @Override
  public EBookGridViewModel_ spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    if (InstrumentAPI.support($surgeonFlag, "848772934")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("848772934", new Object[]{this,spanSizeCallback});
    }
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public EBookGridViewModel_ show() {
    if (InstrumentAPI.support($surgeonFlag, "-1056528834")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("-1056528834", new Object[]{this});
    }
    super.show();
    return this;
  }

  @Override
  public EBookGridViewModel_ show(boolean show) {
    if (InstrumentAPI.support($surgeonFlag, "-133592740")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("-133592740", new Object[]{this,show});
    }
    super.show(show);
    return this;
  }

  @Override
  public EBookGridViewModel_ hide() {
    if (InstrumentAPI.support($surgeonFlag, "-756057917")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("-756057917", new Object[]{this});
    }
    super.hide();
    return this;
  }

  /**
   * Always throws, for the same reason as layout.
   */
  @Override
  @LayoutRes
  public int getDefaultLayout() {
    if (InstrumentAPI.support($surgeonFlag, "1373585540")) {
      return ((Integer)$surgeonFlag.surgeon$dispatch("1373585540", new Object[]{this})).intValue();
    }
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Returns the model to its unset state: listeners and optional fields become null, the required
   * bits are cleared, and fresh StringAttributeData objects replace the title and subtitle
   * holders.
   */
  @Override
  public EBookGridViewModel_ reset() {
    if (InstrumentAPI.support($surgeonFlag, "-1122127918")) {
      return (com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_)$surgeonFlag.surgeon$dispatch("-1122127918", new Object[]{this});
    }
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.assignedAttributes_epoxyGeneratedModel.clear();
    this.image_BookImageLoad = null;
    this.selectMode_String = null;
    this.title_StringAttributeData = new StringAttributeData();
    this.subTitle_StringAttributeData = new StringAttributeData();
    this.onClickListener_OnClickListener = null;
    this.onLongClickListener_OnLongClickListener = null;
    super.reset();
    return this;
  }

  /**
   * Used by Epoxy's diffing; data attributes are compared by value, while the six listeners are
   * compared only by whether each is null.
   */
  @Override
  public boolean equals(Object o) {
    if (InstrumentAPI.support($surgeonFlag, "174977799")) {
      return (Boolean)$surgeonFlag.surgeon$dispatch("174977799", new Object[]{this,o});
    }
    if (this == o) {
      return true;
    }
    if (!(o instanceof EBookGridViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    EBookGridViewModel_ that = (EBookGridViewModel_) o;
    if (((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (image_BookImageLoad != null ? !image_BookImageLoad.equals(that.image_BookImageLoad) : that.image_BookImageLoad != null) {
      return false;
    }
    if (selectMode_String != null ? !selectMode_String.equals(that.selectMode_String) : that.selectMode_String != null) {
      return false;
    }
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
      return false;
    }
    if (subTitle_StringAttributeData != null ? !subTitle_StringAttributeData.equals(that.subTitle_StringAttributeData) : that.subTitle_StringAttributeData != null) {
      return false;
    }
    if (((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null))) {
      return false;
    }
    if (((onLongClickListener_OnLongClickListener == null) != (that.onLongClickListener_OnLongClickListener == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    if (InstrumentAPI.support($surgeonFlag, "-1439247170")) {
      return ((Integer)$surgeonFlag.surgeon$dispatch("-1439247170", new Object[]{this})).intValue();
    }
    // Matches equals: listeners add only 1 or 0, data fields add their own hash. With a superclass
    // hash of 0 and only the bound listener set, the first step gives 31*0+1 = 1, and each later
    // null field multiplies by 31 and adds 0.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (image_BookImageLoad != null ? image_BookImageLoad.hashCode() : 0);
    result = 31 * result + (selectMode_String != null ? selectMode_String.hashCode() : 0);
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (subTitle_StringAttributeData != null ? subTitle_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (onLongClickListener_OnLongClickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Lists the data fields and the two click listeners, then appends the superclass text; the four
   * lifecycle listeners are left out.
   */
  @Override
  public String toString() {
    if (InstrumentAPI.support($surgeonFlag, "-2053946618")) {
      return (java.lang.String)$surgeonFlag.surgeon$dispatch("-2053946618", new Object[]{this});
    }
    return "EBookGridViewModel_{"
        + "image_BookImageLoad=" + image_BookImageLoad
        + ", selectMode_String=" + selectMode_String
        + ", title_StringAttributeData=" + title_StringAttributeData
        + ", subTitle_StringAttributeData=" + subTitle_StringAttributeData
        + ", onClickListener_OnClickListener=" + onClickListener_OnClickListener
        + ", onLongClickListener_OnLongClickListener=" + onLongClickListener_OnLongClickListener
        + "}" + super.toString();
  }

  /**
   * Returns the whole span count, so in a grid of 3 spans the cell takes all 3 and fills its row.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    if (InstrumentAPI.support($surgeonFlag, "1480333491")) {
      return ((Integer)$surgeonFlag.surgeon$dispatch("1480333491", new Object[]{this,totalSpanCount,position,itemCount})).intValue();
    }
    return totalSpanCount;
  }

  /**
   * Always reports view type 0.
   */
  @Override
  public int getViewType() {
    if (InstrumentAPI.support($surgeonFlag, "-1554010782")) {
      return ((Integer)$surgeonFlag.surgeon$dispatch("-1554010782", new Object[]{this})).intValue();
    }
    return 0;
  }
}
