/*
 * Describes one catalog title row for an Epoxy list and builds its CatalogTitleView in code, with
 * no layout resource. Callers chain the setters, then addTo checks that indentStyle, title and
 * subTitle were all given and fails otherwise. When a row is shown, bind copies the values onto
 * the view, either all of them or only those that differ from the previous model. unbind removes
 * both click listeners from the view. Every method first asks InstrumentAPI whether the static
 * $surgeonFlag hook handles that method's key; if it does, the call is forwarded to the hook and
 * the local body is skipped.
 */
package com.mivano.databox.ebook.reader.catalog.models;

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
import com.mivano.databox.ebook.reader.catalog.IndentStyle;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 目录内容的 title 的 epoxy model
 */
public class CatalogTitleViewModel_ extends EpoxyModel<com.mivano.databox.ebook.reader.catalog.models.CatalogTitleView> implements GeneratedModel<CatalogTitleView>, CatalogTitleViewModelBuilder {
  /**
   * Static hook shared by all instances. Each method checks it with InstrumentAPI.support, and the
   * hook's result is cast to that method's return type.
   */
  private static transient ISurgeon $surgeonFlag;
  /**
   * Records which required values were given: bit 0 for indentStyle, bit 2 for title and bit 3 for
   * subTitle. addTo reads these bits and reset clears them, so a reused model must be filled again
   * before it is added.
   */
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(6);

  /**
   * Called from handlePostBind after each bind. equals and hashCode look only at whether it is
   * null, not at which listener it is.
   */
  public OnModelBoundListener<CatalogTitleViewModel_, CatalogTitleView> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called from unbind before the click listeners are removed from the view. Like the other model
   * listeners, only its nullness counts for equality.
   */
  public OnModelUnboundListener<CatalogTitleViewModel_, CatalogTitleView> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Receives visibility state changes before super handles them.
   */
  public OnModelVisibilityStateChangedListener<CatalogTitleViewModel_, CatalogTitleView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Receives percent and pixel visibility updates before super handles them.
   */
  public OnModelVisibilityChangedListener<CatalogTitleViewModel_, CatalogTitleView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Required value. The setter rejects null, but reset sets it back to null, so it is null only
   * until indentStyle(...) is called again.
   */
  @NotNull(exception = Exception.class, value = "")
  public IndentStyle indentStyle_IndentStyle;

  /**
   * Optional. It has no bit in the BitSet, so a row that never sets it binds as not selected.
   */
  public boolean isSelected_Boolean = false;

  /**
   * Holds a plain CharSequence, a string resource or a plurals resource. It is turned into text
   * only when a Context is available, at bind or in getTitle.
   */
  public StringAttributeData title_StringAttributeData = new StringAttributeData();

  /**
   * Works like the title field but with its own required bit, bit 3.
   */
  public StringAttributeData subTitle_StringAttributeData = new StringAttributeData();

  /**
   * Holds either the caller's View.OnClickListener or a WrappedEpoxyModelClickListener around a
   * model-aware listener. Both onClickListener setters write here, so the last call wins.
   */
  @Nullable("")
  public View.OnClickListener onClickListener_OnClickListener = null;

  /**
   * The icon click listener, stored and replaced the same way as onClickListener_OnClickListener.
   */
  @Nullable("")
  public View.OnClickListener onIconClickListener_OnClickListener = null;

  /**
   * Checks the required values only after super.addTo and addWithDebugValidation have run. The
   * checks go in the order indentStyle, subTitle, title. For example, a model given only an
   * indentStyle fails with the setSubTitle message, not the setTitle one.
   */
  @Override
  public void addTo(EpoxyController controller) {
    // Same forwarding pattern as everywhere else: the arguments are put in an Object array with
    // this first, and primitives are boxed.
    if (InstrumentAPI.support($surgeonFlag, "-2026214484")) {
      $surgeonFlag.surgeon$dispatch("-2026214484",new Object[]{this,controller});
    } else {
      super.addTo(controller);
      addWithDebugValidation(controller);
      if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
        throw new IllegalStateException("A value is required for setIndentStyle");
      }
      if (!assignedAttributes_epoxyGeneratedModel.get(3)) {
        throw new IllegalStateException("A value is required for setSubTitle");
      }
      if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
        throw new IllegalStateException("A value is required for setTitle");
      }
    }
  }

  /**
   * Creates the view directly from the parent's Context. It fills the parent's width and wraps its
   * content's height, and uses MarginLayoutParams so margins set later have somewhere to go.
   */
  @Override
  public CatalogTitleView buildView(ViewGroup parent) {
    if (InstrumentAPI.support($surgeonFlag, "1296507032")) {
      return (CatalogTitleView) $surgeonFlag.surgeon$dispatch("1296507032",new Object[]{this,parent});
    }
    else {
      CatalogTitleView v = new CatalogTitleView(parent.getContext());
      v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      return v;
    }
  }

  /**
   * Runs before binding. It reports the given message if the model's state no longer matches what
   * it was when the model was added to the controller.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CatalogTitleView object,
      final int position) {
    if (InstrumentAPI.support($surgeonFlag, "-1038224067")) {
      $surgeonFlag.surgeon$dispatch("-1038224067",new Object[]{this,holder,object,new Integer(position)});
    } else {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
  }

  /**
   * Full bind. It pushes every value onto the view and turns both text fields into text with the
   * view's own Context, so resource text follows that Context's configuration. Null listeners are
   * passed on as null.
   */
  @Override
  public void bind(CatalogTitleView object) {
    if (InstrumentAPI.support($surgeonFlag, "-1842922257")) {
      $surgeonFlag.surgeon$dispatch("-1842922257",new Object[]{this,object});
    } else {
      super.bind(object);
      object.setIndentStyle(indentStyle_IndentStyle);
      object.setSubTitle(subTitle_StringAttributeData.toString(object.getContext()));
      object.isSelected(isSelected_Boolean);
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
      object.onClickListener(onClickListener_OnClickListener);
      object.onIconClickListener(onIconClickListener_OnClickListener);
    }
  }

  /**
   * Partial bind used when a view is being rebound. If the previous model is another type, it
   * falls back to the full bind. Otherwise each value is set only if it changed. For example, if
   * the titles differ and nothing else does, only setTitle runs. A listener is set again only when
   * its nullness differs from the previous model's, which matches how equals compares listeners.
   */
  @Override
  public void bind(CatalogTitleView object, EpoxyModel previousModel) {
    if (InstrumentAPI.support($surgeonFlag, "-238949009")) {
      $surgeonFlag.surgeon$dispatch("-238949009",new Object[]{this,object,previousModel});
    } else {
      if (!(previousModel instanceof CatalogTitleViewModel_)) {
        bind(object);
        return;
      }
      CatalogTitleViewModel_ that = (CatalogTitleViewModel_) previousModel;
      super.bind(object);

      // Null-safe comparison: two null styles count as equal, and a null next to a non-null style
      // counts as a change.
      if ((indentStyle_IndentStyle != null ? !indentStyle_IndentStyle.equals(that.indentStyle_IndentStyle) : that.indentStyle_IndentStyle != null)) {
        object.setIndentStyle(indentStyle_IndentStyle);
      }
      if ((subTitle_StringAttributeData != null ? !subTitle_StringAttributeData.equals(that.subTitle_StringAttributeData) : that.subTitle_StringAttributeData != null)) {
        object.setSubTitle(subTitle_StringAttributeData.toString(object.getContext()));
      }
      if (isSelected_Boolean != that.isSelected_Boolean) {
        object.isSelected(isSelected_Boolean);
      }
      if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
        object.setTitle(title_StringAttributeData.toString(object.getContext()));
      }
      if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
        object.onClickListener(onClickListener_OnClickListener);
      }
      if ((onIconClickListener_OnClickListener == null) != (that.onIconClickListener_OnClickListener == null)) {
        object.onIconClickListener(onIconClickListener_OnClickListener);
      }
    }
  }

  /**
   * Calls the bound listener first and then checks the state again. A listener that calls a setter
   * on this model during the callback is therefore reported with the during-bind message.
   */
  @Override
  public void handlePostBind(CatalogTitleView object, int position) {
    if (InstrumentAPI.support($surgeonFlag, "-1961972884")) {
      $surgeonFlag.surgeon$dispatch("-1961972884",new Object[]{this,object,new Integer(position)});
    } else {
      if (onModelBoundListener_epoxyGeneratedModel != null) {
        onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
      }
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
  }

  /**
   * onMutation runs before the field changes so Epoxy's checks against changing a model after it
   * was added see this change. The model is returned for chaining.
   */
  @Override
  public CatalogTitleViewModel_ onBind(
      OnModelBoundListener<CatalogTitleViewModel_, CatalogTitleView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "-481214910")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("-481214910",new Object[]{this,listener});
    }
    else {
      onMutation();
      this.onModelBoundListener_epoxyGeneratedModel = listener;
      return this;
    }
  }

  /**
   * After the unbound listener runs, both click listeners are set to null on the view. A recycled
   * view then cannot call the listeners of a model it no longer shows.
   */
  @Override
  public void unbind(CatalogTitleView object) {
    if (InstrumentAPI.support($surgeonFlag, "-2062403896")) {
      $surgeonFlag.surgeon$dispatch("-2062403896",new Object[]{this,object});
    } else {
      super.unbind(object);
      if (onModelUnboundListener_epoxyGeneratedModel != null) {
        onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
      }
      object.onClickListener(null);
      object.onIconClickListener(null);
    }
  }

  /**
   * Stores the listener called from unbind, using the same mutate-then-assign order as the other
   * listener setters.
   */
  @Override
  public CatalogTitleViewModel_ onUnbind(
      OnModelUnboundListener<CatalogTitleViewModel_, CatalogTitleView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "-694103052")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("-694103052",new Object[]{this,listener});
    }
    else {
      onMutation();
      this.onModelUnboundListener_epoxyGeneratedModel = listener;
      return this;
    }
  }

  /**
   * The model's own listener sees the new state before the EpoxyModel superclass handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, CatalogTitleView object) {
    if (InstrumentAPI.support($surgeonFlag, "1405825721")) {
      $surgeonFlag.surgeon$dispatch("1405825721",new Object[]{this,new Integer(visibilityState),object});
    } else {
      if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
      }
      super.onVisibilityStateChanged(visibilityState, object);
    }
  }

  /**
   * Registers the listener used by onVisibilityStateChanged. Passing null turns the callback off.
   */
  @Override
  public CatalogTitleViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CatalogTitleViewModel_, CatalogTitleView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "-783745295")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("-783745295",new Object[]{this,listener});
    }
    else {
      onMutation();
      this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
      return this;
    }
  }

  /**
   * Passes the visibility fractions and the visible pixel sizes to the listener in the order
   * height then width, then calls super with the same values.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CatalogTitleView object) {
    if (InstrumentAPI.support($surgeonFlag, "-297883543")) {
      $surgeonFlag.surgeon$dispatch("-297883543",new Object[]{this,new Float(percentVisibleHeight),new Float(percentVisibleWidth),new Integer(visibleHeight),new Integer(visibleWidth),object});
    } else {
      if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
        onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
      }
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }
  }

  /**
   * Registers the detailed visibility listener. Setting it to null or non-null changes equals and
   * hashCode.
   */
  @Override
  public CatalogTitleViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CatalogTitleViewModel_, CatalogTitleView> listener) {
    if (InstrumentAPI.support($surgeonFlag, "-1714832999")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("-1714832999",new Object[]{this,listener});
    }
    else {
      onMutation();
      this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
      return this;
    }
  }

  /**
   * 样式配置
   */
  public CatalogTitleViewModel_ indentStyle(
      @NotNull(exception = Exception.class, value = "") IndentStyle indentStyle) {
    if (InstrumentAPI.support($surgeonFlag, "-1484487158")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("-1484487158",new Object[]{this,indentStyle});
    }
    else {
      if (indentStyle == null) {
        throw new IllegalArgumentException("indentStyle cannot be null");
      }
      assignedAttributes_epoxyGeneratedModel.set(0);
      onMutation();
      this.indentStyle_IndentStyle = indentStyle;
      return this;
    }
  }

  @NotNull(exception = Exception.class, value = "")
  public IndentStyle indentStyle() {
    if (InstrumentAPI.support($surgeonFlag, "-1762155381")) {
      return (IndentStyle) $surgeonFlag.surgeon$dispatch("-1762155381",new Object[]{this});
    }
    else {
      return indentStyle_IndentStyle;
    }
  }

  /**
   * Sets the selected state. No bit is set because this value is optional.
   */
  public CatalogTitleViewModel_ isSelected(boolean isSelected) {
    if (InstrumentAPI.support($surgeonFlag, "-1706612891")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("-1706612891",new Object[]{this,new Boolean(isSelected)});
    }
    else {
      onMutation();
      this.isSelected_Boolean = isSelected;
      return this;
    }
  }

  /**
   * Returns the stored selected state, which is false until isSelected(true) is called.
   */
  public boolean isSelected() {
    if (InstrumentAPI.support($surgeonFlag, "-1677664562")) {
      return ((Boolean) $surgeonFlag.surgeon$dispatch("-1677664562",new Object[]{this})).booleanValue();
    }
    else {
      return isSelected_Boolean;
    }
  }

  /**
   * Turns the stored title into text with the given Context, the same way bind does, so callers
   * can read the text a row would show.
   */
  public CharSequence getTitle(Context context) {
    if (InstrumentAPI.support($surgeonFlag, "599217759")) {
      return (CharSequence) $surgeonFlag.surgeon$dispatch("599217759",new Object[]{this,context});
    }
    else {
      return title_StringAttributeData.toString(context);
    }
  }

  /**
   * Marks bit 2 and stores the text as it is. A null title throws IllegalArgumentException.
   */
  public CatalogTitleViewModel_ title(@NonNull CharSequence title) {
    if (InstrumentAPI.support($surgeonFlag, "-1204955326")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("-1204955326",new Object[]{this,title});
    }
    else {
      onMutation();
      assignedAttributes_epoxyGeneratedModel.set(2);
      if (title == null) {
        throw new IllegalArgumentException("title cannot be null");
      }
      this.title_StringAttributeData.setValue(title);
      return this;
    }
  }

  /**
   * Stores only the resource id. The text is looked up later at bind with the view's Context.
   */
  public CatalogTitleViewModel_ title(@StringRes int stringRes) {
    if (InstrumentAPI.support($surgeonFlag, "460353787")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("460353787",new Object[]{this,new Integer(stringRes)});
    }
    else {
      onMutation();
      assignedAttributes_epoxyGeneratedModel.set(2);
      this.title_StringAttributeData.setValue(stringRes);
      return this;
    }
  }

  /**
   * Stores the id together with the format arguments. Formatting happens when the text is
   * resolved, so the arguments are kept until then.
   */
  public CatalogTitleViewModel_ title(@StringRes int stringRes, Object... formatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "-872723092")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("-872723092",new Object[]{this,new Integer(stringRes),formatArgs});
    }
    else {
      onMutation();
      assignedAttributes_epoxyGeneratedModel.set(2);
      this.title_StringAttributeData.setValue(stringRes, formatArgs);
      return this;
    }
  }

  /**
   * quantity chooses the plural form when the text is resolved, and formatArgs fill that form's
   * placeholders.
   */
  public CatalogTitleViewModel_ titleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "-909368422")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("-909368422",new Object[]{this,new Integer(pluralRes),new Integer(quantity),formatArgs});
    }
    else {
      onMutation();
      assignedAttributes_epoxyGeneratedModel.set(2);
      this.title_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
      return this;
    }
  }

  /**
   * Turns the subtitle into text with the given Context, the same way bind does.
   */
  public CharSequence getSubTitle(Context context) {
    if (InstrumentAPI.support($surgeonFlag, "-746498017")) {
      return (CharSequence) $surgeonFlag.surgeon$dispatch("-746498017",new Object[]{this,context});
    }
    else {
      return subTitle_StringAttributeData.toString(context);
    }
  }

  /**
   * Same as title(CharSequence) but for the subtitle and bit 3. A null subtitle throws
   * IllegalArgumentException.
   */
  public CatalogTitleViewModel_ subTitle(@NonNull CharSequence subTitle) {
    if (InstrumentAPI.support($surgeonFlag, "1115606806")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("1115606806",new Object[]{this,subTitle});
    }
    else {
      onMutation();
      assignedAttributes_epoxyGeneratedModel.set(3);
      if (subTitle == null) {
        throw new IllegalArgumentException("subTitle cannot be null");
      }
      this.subTitle_StringAttributeData.setValue(subTitle);
      return this;
    }
  }

  /**
   * Stores a string resource id for the subtitle and marks bit 3. It is looked up at bind.
   */
  public CatalogTitleViewModel_ subTitle(@StringRes int stringRes) {
    if (InstrumentAPI.support($surgeonFlag, "-105072729")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("-105072729",new Object[]{this,new Integer(stringRes)});
    }
    else {
      onMutation();
      assignedAttributes_epoxyGeneratedModel.set(3);
      this.subTitle_StringAttributeData.setValue(stringRes);
      return this;
    }
  }

  /**
   * Stores a formatted string resource for the subtitle. The arguments are applied when the text
   * is resolved.
   */
  public CatalogTitleViewModel_ subTitle(@StringRes int stringRes, Object... formatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "-1282846912")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("-1282846912",new Object[]{this,new Integer(stringRes),formatArgs});
    }
    else {
      onMutation();
      assignedAttributes_epoxyGeneratedModel.set(3);
      this.subTitle_StringAttributeData.setValue(stringRes, formatArgs);
      return this;
    }
  }

  /**
   * Stores a plurals resource for the subtitle. quantity chooses the plural form when the text is
   * resolved.
   */
  public CatalogTitleViewModel_ subTitleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    if (InstrumentAPI.support($surgeonFlag, "-740161682")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("-740161682",new Object[]{this,new Integer(pluralRes),new Integer(quantity),formatArgs});
    }
    else {
      onMutation();
      assignedAttributes_epoxyGeneratedModel.set(3);
      this.subTitle_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
      return this;
    }
  }

  /**
   * 点击事件
   */
  public CatalogTitleViewModel_ onClickListener(
      @Nullable("") OnModelClickListener<CatalogTitleViewModel_, CatalogTitleView> onClickListener_OnModelClickListener) {
    if (InstrumentAPI.support($surgeonFlag, "943687085")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("943687085",new Object[]{this,onClickListener_OnModelClickListener});
    }
    else {
      onMutation();
      if (onClickListener_OnModelClickListener == null) {
        this.onClickListener_OnClickListener = null;
      } else {
        this.onClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(onClickListener_OnModelClickListener);
      }
      return this;
    }
  }

  /**
   * Stores a plain View.OnClickListener as it is, replacing any wrapped listener set before.
   */
  public CatalogTitleViewModel_ onClickListener(
      @Nullable("") View.OnClickListener onClickListener_OnClickListener) {
    if (InstrumentAPI.support($surgeonFlag, "608407574")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("608407574",new Object[]{this,onClickListener_OnClickListener});
    }
    else {
      onMutation();
      this.onClickListener_OnClickListener = onClickListener_OnClickListener;
      return this;
    }
  }

  /**
   * Returns whichever listener is stored, which may be a wrapper created by the model-aware
   * overload.
   */
  @Nullable("")
  public View.OnClickListener onClickListener() {
    if (InstrumentAPI.support($surgeonFlag, "1137914983")) {
      return (View.OnClickListener) $surgeonFlag.surgeon$dispatch("1137914983",new Object[]{this});
    }
    else {
      return onClickListener_OnClickListener;
    }
  }

  /**
   * 图标点击事件
   */
  public CatalogTitleViewModel_ onIconClickListener(
      @Nullable("") OnModelClickListener<CatalogTitleViewModel_, CatalogTitleView> onIconClickListener_OnModelClickListener) {
    if (InstrumentAPI.support($surgeonFlag, "1353885812")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("1353885812",new Object[]{this,onIconClickListener_OnModelClickListener});
    }
    else {
      onMutation();
      if (onIconClickListener_OnModelClickListener == null) {
        this.onIconClickListener_OnClickListener = null;
      } else {
        this.onIconClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(onIconClickListener_OnModelClickListener);
      }
      return this;
    }
  }

  /**
   * Stores a plain icon listener, replacing any wrapped one.
   */
  public CatalogTitleViewModel_ onIconClickListener(
      @Nullable("") View.OnClickListener onIconClickListener_OnClickListener) {
    if (InstrumentAPI.support($surgeonFlag, "-221434275")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("-221434275",new Object[]{this,onIconClickListener_OnClickListener});
    }
    else {
      onMutation();
      this.onIconClickListener_OnClickListener = onIconClickListener_OnClickListener;
      return this;
    }
  }

  /**
   * Returns the stored icon listener or null.
   */
  @Nullable("")
  public View.OnClickListener onIconClickListener() {
    if (InstrumentAPI.support($surgeonFlag, "-1890098624")) {
      return (View.OnClickListener) $surgeonFlag.surgeon$dispatch("-1890098624",new Object[]{this});
    }
    else {
      return onIconClickListener_OnClickListener;
    }
  }

  /**
   * Every id overload passes its arguments to EpoxyModel and returns this typed as
   * CatalogTitleViewModel_, so chained calls can go on to this model's setters.
   */
  @Override
  public CatalogTitleViewModel_ id(long id) {
    if (InstrumentAPI.support($surgeonFlag, "626287499")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("626287499",new Object[]{this,new Long(id)});
    }
    else {
      super.id(id);
      return this;
    }
  }

  /**
   * Builds the id from several numbers through the superclass.
   */
  @Override
  public CatalogTitleViewModel_ id(@androidx.annotation.Nullable Number... ids) {
    if (InstrumentAPI.support($surgeonFlag, "1236700590")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("1236700590",new Object[]{this,ids});
    }
    else {
      super.id(ids);
      return this;
    }
  }

  /**
   * Builds the id from two long keys through the superclass.
   */
  @Override
  public CatalogTitleViewModel_ id(long key1, long key2) {
    if (InstrumentAPI.support($surgeonFlag, "1545094511")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("1545094511",new Object[]{this,new Long(key1),new Long(key2)});
    }
    else {
      super.id(key1, key2);
      return this;
    }
  }

  /**
   * Builds the id from one CharSequence through the superclass.
   */
  @Override
  public CatalogTitleViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
    if (InstrumentAPI.support($surgeonFlag, "-1314212205")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("-1314212205",new Object[]{this,key});
    }
    else {
      super.id(key);
      return this;
    }
  }

  /**
   * Builds the id from a first key and more CharSequence keys through the superclass.
   */
  @Override
  public CatalogTitleViewModel_ id(@androidx.annotation.Nullable CharSequence key1,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    if (InstrumentAPI.support($surgeonFlag, "-612908068")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("-612908068",new Object[]{this,key1,otherKeys});
    }
    else {
      super.id(key1, otherKeys);
      return this;
    }
  }

  /**
   * Builds the id from a CharSequence and a long through the superclass.
   */
  @Override
  public CatalogTitleViewModel_ id(@androidx.annotation.Nullable CharSequence key, long value) {
    if (InstrumentAPI.support($surgeonFlag, "1519145831")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("1519145831",new Object[]{this,key,new Long(value)});
    }
    else {
      super.id(key, value);
      return this;
    }
  }

  /**
   * The condition is reversed compared with the other methods. The call throws
   * UnsupportedOperationException unless the hook handles it, because buildView creates the view
   * in code.
   */
  @SuppressWarnings("MissingSuperCall")
  @Override
  public CatalogTitleViewModel_ layout(@LayoutRes int layoutRes) {
    if (!InstrumentAPI.support($surgeonFlag, "807087449")) {
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    } else {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("807087449",new Object[]{this,new Integer(layoutRes)});
    }
  }

  /**
   * Stores a span size callback in the superclass and returns this for chaining.
   */
  @Override
  public CatalogTitleViewModel_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    if (InstrumentAPI.support($surgeonFlag, "-1157076475")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("-1157076475",new Object[]{this,spanSizeOverride});
    }
    else {
      super.spanSizeOverride(spanSizeOverride);
      return this;
    }
  }

  /**
   * show, show(boolean) and hide only change the superclass's visibility flag and return this.
   */
  @Override
  public CatalogTitleViewModel_ show() {
    if (InstrumentAPI.support($surgeonFlag, "32293965")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("32293965",new Object[]{this});
    }
    else {
      super.show();
      return this;
    }
  }

  /**
   * Shows the row when show is true and hides it when show is false.
   */
  @Override
  public CatalogTitleViewModel_ show(boolean show) {
    if (InstrumentAPI.support($surgeonFlag, "1299097853")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("1299097853",new Object[]{this,new Boolean(show)});
    }
    else {
      super.show(show);
      return this;
    }
  }

  /**
   * Hides the row through the superclass.
   */
  @Override
  public CatalogTitleViewModel_ hide() {
    if (InstrumentAPI.support($surgeonFlag, "497794280")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("497794280",new Object[]{this});
    }
    else {
      super.hide();
      return this;
    }
  }

  /**
   * Like layout, this throws unless the hook handles it, because no layout resource exists for
   * this model.
   */
  @SuppressWarnings("MissingSuperCall")
  @LayoutRes
  @Override
  public int getDefaultLayout() {
    if (!InstrumentAPI.support($surgeonFlag, "2023946765")) {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    } else {
      return ((Integer) $surgeonFlag.surgeon$dispatch("2023946765",new Object[]{this})).intValue();
    }
  }

  /**
   * Puts every field back to its starting value. New StringAttributeData objects are created
   * rather than the old ones being emptied, and the BitSet is cleared, so indentStyle, title and
   * subTitle must be given again before the next addTo. super.reset runs last.
   */
  @Override
  public CatalogTitleViewModel_ reset() {
    if (InstrumentAPI.support($surgeonFlag, "912137287")) {
      return (CatalogTitleViewModel_) $surgeonFlag.surgeon$dispatch("912137287",new Object[]{this});
    }
    else {
      onModelBoundListener_epoxyGeneratedModel = null;
      onModelUnboundListener_epoxyGeneratedModel = null;
      onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
      onModelVisibilityChangedListener_epoxyGeneratedModel = null;
      assignedAttributes_epoxyGeneratedModel.clear();
      indentStyle_IndentStyle = null;
      isSelected_Boolean = false;
      title_StringAttributeData = new StringAttributeData();
      subTitle_StringAttributeData = new StringAttributeData();
      onClickListener_OnClickListener = null;
      onIconClickListener_OnClickListener = null;
      super.reset();
      return this;
    }
  }

  /**
   * Compares the cheap checks first: identity, type, then the superclass's state. After that,
   * listeners are compared only by nullness and the other values by value, so two models with
   * different non-null click listeners are still equal.
   */
  @Override
  public boolean equals(Object o) {
    if (InstrumentAPI.support($surgeonFlag, "-1962404976")) {
      return ((Boolean) $surgeonFlag.surgeon$dispatch("-1962404976",new Object[]{this,o})).booleanValue();
    }
    else {
      if (o == this) {
        return true;
      }
      if (!(o instanceof CatalogTitleViewModel_)) {
        return false;
      }
      if (!super.equals(o)) {
        return false;
      }
      CatalogTitleViewModel_ that = (CatalogTitleViewModel_) o;
      // If one model has a bound listener and the other does not, they are not equal. Two
      // different non-null listeners still count as equal.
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
      if ((indentStyle_IndentStyle != null ? !indentStyle_IndentStyle.equals(that.indentStyle_IndentStyle) : that.indentStyle_IndentStyle != null)) {
        return false;
      }
      if (isSelected_Boolean != that.isSelected_Boolean) {
        return false;
      }
      if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
        return false;
      }
      if ((subTitle_StringAttributeData != null ? !subTitle_StringAttributeData.equals(that.subTitle_StringAttributeData) : that.subTitle_StringAttributeData != null)) {
        return false;
      }
      if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
        return false;
      }
      if ((onIconClickListener_OnClickListener == null) != (that.onIconClickListener_OnClickListener == null)) {
        return false;
      }
      return true;
    }
  }

  /**
   * Uses the usual 31 * result chaining over the same values that equals compares. A listener adds
   * only 1 or 0, so swapping one non-null listener for another keeps the hash. For example,
   * setting isSelected adds 1 at its step, and that difference is then multiplied by 31 for each
   * of the four values after it.
   */
  @Override
  public int hashCode() {
    if (InstrumentAPI.support($surgeonFlag, "-2100484281")) {
      return ((Integer) $surgeonFlag.surgeon$dispatch("-2100484281",new Object[]{this})).intValue();
    }
    else {
      int result = super.hashCode();
      result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
      result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
      result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
      result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
      result = 31 * result + (indentStyle_IndentStyle != null ? indentStyle_IndentStyle.hashCode() : 0);
      result = 31 * result + (isSelected_Boolean ? 1 : 0);
      result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
      result = 31 * result + (subTitle_StringAttributeData != null ? subTitle_StringAttributeData.hashCode() : 0);
      result = 31 * result + (onClickListener_OnClickListener != null ? 1 : 0);
      result = 31 * result + (onIconClickListener_OnClickListener != null ? 1 : 0);
      return result;
    }
  }

  /**
   * Lists the row's values and both click listeners, then adds the superclass's text. The four
   * model listeners are left out.
   */
  @Override
  public String toString() {
    if (InstrumentAPI.support($surgeonFlag, "406664093")) {
      return (String) $surgeonFlag.surgeon$dispatch("406664093",new Object[]{this});
    } else {
      return "CatalogTitleViewModel_{"
          + "indentStyle_IndentStyle=" + indentStyle_IndentStyle
          + ", isSelected_Boolean=" + isSelected_Boolean
          + ", title_StringAttributeData=" + title_StringAttributeData
          + ", subTitle_StringAttributeData=" + subTitle_StringAttributeData
          + ", onClickListener_OnClickListener=" + onClickListener_OnClickListener
          + ", onIconClickListener_OnClickListener=" + onIconClickListener_OnClickListener
          + "}"
          + super.toString();
    }
  }

  /**
   * Always fills the whole row. For example, with a span count of 3 the result is 3 whatever the
   * position or item count.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    if (InstrumentAPI.support($surgeonFlag, "-159211396")) {
      return ((Integer) $surgeonFlag.surgeon$dispatch("-159211396",new Object[]{this,new Integer(totalSpanCount),new Integer(position),new Integer(itemCount)})).intValue();
    } else {
      return totalSpanCount;
    }
  }

  /**
   * Returns a constant 0 instead of a layout id, since this model has no layout resource.
   */
  @Override
  public int getViewType() {
    if (InstrumentAPI.support($surgeonFlag, "546202169")) {
      return ((Integer) $surgeonFlag.surgeon$dispatch("546202169",new Object[]{this})).intValue();
    } else {
      return 0;
    }
  }
}
