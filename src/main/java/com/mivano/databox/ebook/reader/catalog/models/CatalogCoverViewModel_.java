/*
 * Holds the cover string, title and description for a CatalogCoverView row in an Epoxy list,
 * builds that view in code, and copies the values onto it when Epoxy binds. Callers chain the
 * builder setters, each of which returns this, and then call addTo, which rejects the model if no
 * title or no description setter ran since construction or reset. On bind the values flow into
 * setCover, setTitle and setDescription, and the diffing bind overload pushes only the fields that
 * differ from the previous model. Each method first offers its call to the shared static ISurgeon
 * under a fixed key, and when InstrumentAPI.support accepts it, the dispatched result replaces the
 * local body.
 */
package com.mivano.databox.ebook.reader.catalog.models;

import android.content.Context;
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
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.BitSet;

import org.jetbrains.annotations.Nullable;

/**
 * Implements both the Epoxy model contract and the builder interface, and each setter is declared
 * with this concrete return type so chained calls keep access to every setter.
 */
public class CatalogCoverViewModel_ extends EpoxyModel<CatalogCoverView>
    implements GeneratedModel<CatalogCoverView>, CatalogCoverViewModelBuilder {
  /**
   * Static, so one value is shared by every instance; each method copies it into a local once, so
   * the support check and the dispatch use the same reference even if the field is reassigned
   * between them.
   */
  private static transient ISurgeon $surgeonFlag;
  /**
   * The four listener fields are public and take part in equals and hashCode only as present or
   * absent, so replacing one non-null listener with another does not change model equality.
   */
  public OnModelBoundListener<CatalogCoverViewModel_, CatalogCoverView> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<CatalogCoverViewModel_, CatalogCoverView> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<CatalogCoverViewModel_, CatalogCoverView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<CatalogCoverViewModel_, CatalogCoverView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Records which required attributes have been set: bit 1 for title and bit 2 for description.
   * Bit 0 is neither set nor read in this class, so cover is optional. reset clears all bits.
   */
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  /**
   * Stays null until cover is called, and bind passes null straight to setCover.
   */
  @Nullable
  public String cover_String = null;

  /**
   * Keeps whichever form the title setter received (plain text, string resource, formatted
   * resource or plural) and resolves it against a Context only when bind or getTitle calls
   * toString.
   */
  public StringAttributeData title_StringAttributeData = new StringAttributeData();

  /**
   * Same storage scheme as the title, filled by the description setters.
   */
  public StringAttributeData description_StringAttributeData = new StringAttributeData();

  @Override
  public void addTo(EpoxyController controller) {
    ISurgeon surgeon = $surgeonFlag;
    // When support accepts this key, the surgeon receives this and the controller, and the whole
    // local body is skipped, including the required-attribute checks.
    if (InstrumentAPI.support(surgeon, "346718155")) {
      surgeon.surgeon$dispatch("346718155", new Object[] { this, controller });
    }
    else {
      // Order matters: super.addTo hands the model to the controller first, then
      // addWithDebugValidation runs, and only after that are the required bits checked, so a
      // missing title or description throws after the controller already has the model.
      super.addTo(controller);
      addWithDebugValidation(controller);
      // Title is checked before description, so a model missing both fails with the title message.
      if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
        throw new IllegalStateException("A value is required for setTitle");
      }
      if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
        throw new IllegalStateException("A value is required for setDescription");
      }
    }
  }

  @Override
  public CatalogCoverView buildView(ViewGroup parent) {
    ISurgeon surgeon = $surgeonFlag;
    // A dispatched buildView must return a CatalogCoverView, otherwise the cast throws
    // ClassCastException.
    if (InstrumentAPI.support(surgeon, "199194168")) {
      return (CatalogCoverView)surgeon.surgeon$dispatch("199194168", new Object[] { this,parent });
    }
    // The view is constructed from the parent's Context with no inflation step, which matches
    // layout and getDefaultLayout refusing layout resources on their local path.
    CatalogCoverView catalogCoverView = new CatalogCoverView(parent.getContext());
    // Width fills the parent and height wraps the content; the params are set before the view is
    // attached to any parent.
    catalogCoverView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return catalogCoverView;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CatalogCoverView object,
      final int position) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1121403589")) {
      surgeon.surgeon$dispatch("-1121403589", new Object[] { this, holder, object, position });
    } else {
      // Runs before bind and checks, through Epoxy's debug validation, that the model's state
      // still matches what addWithDebugValidation recorded, so a setter called after addTo is
      // reported here together with the adapter position.
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
  }

  @Override
  public void bind(CatalogCoverView object) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1826985265")) {
      surgeon.surgeon$dispatch("-1826985265", new Object[] { this, object });
    } else {
      // super.bind runs first, and then every field is pushed with no comparison, including a null
      // cover; text is resolved with the view's own Context.
      super.bind(object);
      object.setCover(cover_String);
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
      object.setDescription(description_StringAttributeData.toString(object.getContext()));
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public void bind(CatalogCoverView object, EpoxyModel previousModel) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-890238065")) {
      surgeon.surgeon$dispatch("-890238065", new Object[] { this, object, previousModel });
    } else {
      // A previous model of any other class gives nothing to compare against, so the full bind
      // runs and this method returns.
      if (!(previousModel instanceof CatalogCoverViewModel_)) {
        bind(object);
        return;
      }
      CatalogCoverViewModel_ that = (CatalogCoverViewModel_) previousModel;
      super.bind(object);
      // Each field is pushed only when it differs from the previous model, and null counts as
      // equal to null. Example: previous title "A" and description "B", current title "A" and
      // description "C": only setDescription is called.
      if ((cover_String != null ? !cover_String.equals(that.cover_String) : that.cover_String != null)) {
        object.setCover(cover_String);
      }
      if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
        object.setTitle(title_StringAttributeData.toString(object.getContext()));
      }
      if ((description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null)) {
        object.setDescription(description_StringAttributeData.toString(object.getContext()));
      }
    }
  }

  @Override
  public void handlePostBind(final CatalogCoverView object, int position) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1697791052")) {
      surgeon.surgeon$dispatch("1697791052", new Object[] { this, object, position });
    } else {
      // Runs after bind: the bound listener is notified first, and then the check confirms that
      // binding left the model unchanged.
      if (onModelBoundListener_epoxyGeneratedModel != null) {
        onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
      }
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
  }

  @Override
  public CatalogCoverViewModel_ onBind(
      OnModelBoundListener<CatalogCoverViewModel_, CatalogCoverView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2130855266")) {
      return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("2130855266", new Object[] { this, listener });
    }
    // onMutation runs before the field changes, so Epoxy can object to edits to a model it already
    // holds. Passing null clears the listener, which also changes equals and hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CatalogCoverView object) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "896522472")) {
      surgeon.surgeon$dispatch("896522472", new Object[] { this, object });
    } else {
      // The base unbind runs first, and the unbind listener, if one is set, is told afterwards.
      super.unbind(object);
      if (onModelUnboundListener_epoxyGeneratedModel != null) {
        onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
      }
    }
  }

  @Override
  public CatalogCoverViewModel_ onUnbind(
      OnModelUnboundListener<CatalogCoverViewModel_, CatalogCoverView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "531878804")) {
      return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("531878804", new Object[] { this, listener });
    }
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, @NonNull CatalogCoverView object) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1220064837")) {
      surgeon.surgeon$dispatch("-1220064837", new Object[] { this, visibilityState, object });
    } else {
      // The listener hears the new visibility state before the base class handles it.
      if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
      }
      super.onVisibilityStateChanged(visibilityState, object);
    }
  }

  @Override
  public CatalogCoverViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CatalogCoverViewModel_, CatalogCoverView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-980382221")) {
      return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("-980382221", new Object[] { this, listener });
    }
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, @NonNull CatalogCoverView object) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1607211947")) {
      surgeon.surgeon$dispatch("1607211947", new Object[] { this, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object });
    } else {
      // As with the state callback, the listener is notified before the base class receives the
      // measurements.
      if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
        onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
      }
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }
  }

  @Override
  public CatalogCoverViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CatalogCoverViewModel_, CatalogCoverView> listener) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "703813083")) {
      return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("703813083", new Object[] { this, listener });
    }
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CatalogCoverViewModel_ cover(@Nullable("") String cover) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-501312503")) {
      return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("-501312503", new Object[] { this, cover });
    }
    // cover leaves the assigned bits alone, so it never affects whether addTo succeeds.
    onMutation();
    this.cover_String = cover;
    return this;
  }

  @Nullable
  public String cover() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-204333475")) {
      return (String)surgeon.surgeon$dispatch("-204333475", new Object[] { this });
    }
    // Returns the stored value as is; unlike the title and description getters, nothing needs a
    // Context to resolve.
    return cover_String;
  }

  public CharSequence getTitle(Context context) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1469850656")) {
      return (CharSequence)surgeon.surgeon$dispatch("1469850656", new Object[] { this,context });
    }
    // Resolves the stored title with the given Context, so the result for a resource-based title
    // depends on that Context's resources.
    return title_StringAttributeData.toString(context);
  }

  @Override
  public CatalogCoverViewModel_ title(@NonNull CharSequence title) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-655066014")) {
      return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("-655066014", new Object[] { this,title });
    }
    onMutation();
    // Marks the title as assigned for the addTo check; all four title setters set this same bit,
    // and the last one called wins because each replaces the stored value.
    assignedAttributes_epoxyGeneratedModel.set(1);
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.title_StringAttributeData.setValue(title);
    return this;
  }

  @Override
  public CatalogCoverViewModel_ title(@StringRes int stringRes) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-166554307")) {
      return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("-166554307", new Object[] { this,stringRes });
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    // Stores only the resource id; the text is looked up when toString runs during bind or
    // getTitle.
    this.title_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public CatalogCoverViewModel_ title(@StringRes int stringRes, Object... formatArgs) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1441875444")) {
      return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("-1441875444", new Object[] { this,stringRes, formatArgs });
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    // The format arguments are kept with the resource id and applied when the text is resolved,
    // not here.
    this.title_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public CatalogCoverViewModel_ titleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1305970246")) {
      return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("-1305970246", new Object[] { this,pluralRes, quantity, formatArgs });
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    // quantity selects the plural form of pluralRes and formatArgs fill it in; for example
    // quantity 1 and quantity 5 can select different plural strings of the same resource.
    this.title_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getDescription(Context context) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "414988092")) {
      return (CharSequence)surgeon.surgeon$dispatch("414988092", new Object[] { this,context });
    }
    // Resolves the stored description with the given Context, in the same way getTitle does.
    return description_StringAttributeData.toString(context);
  }

  @Override
  public CatalogCoverViewModel_ description(@NonNull CharSequence description) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-483151746")) {
      return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("-483151746", new Object[] { this,description });
    }
    onMutation();
    // The description setters use bit 2, matching the title setters' use of bit 1.
    assignedAttributes_epoxyGeneratedModel.set(2);
    if (description == null) {
      throw new IllegalArgumentException("description cannot be null");
    }
    this.description_StringAttributeData.setValue(description);
    return this;
  }

  @Override
  public CatalogCoverViewModel_ description(@StringRes int stringRes) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1830604961")) {
      return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("1830604961", new Object[] { this,stringRes });
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    // Stores the resource id only; resolution waits for bind or getDescription.
    this.description_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public CatalogCoverViewModel_ description(@StringRes int stringRes, Object... formatArgs) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-94086104")) {
      return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("-94086104", new Object[] { this,stringRes, formatArgs });
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    // Format arguments are kept and applied at resolution time.
    this.description_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public CatalogCoverViewModel_ descriptionQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "728748502")) {
      return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("728748502", new Object[] { this,pluralRes, quantity, formatArgs });
    }
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    // quantity chooses the plural form of pluralRes when the description is resolved.
    this.description_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Override
  public CatalogCoverViewModel_ id(long id) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-79847061")) {
      return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("-79847061", new Object[] { this,id });
    }
    // The id goes to the base class unchanged; this override only narrows the return type so the
    // chain stays on this class.
    super.id(id);
    return this;
  }

  @Override
  public CatalogCoverViewModel_ id(@androidx.annotation.Nullable Number... ids) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1113161266")) {
      return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("-1113161266", new Object[] { this,ids });
    }
    // The base class combines the numbers into the model's single id.
    super.id(ids);
    return this;
  }

  @Override
  public CatalogCoverViewModel_ id(long id1, long id2) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1954952689")) {
      return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("1954952689", new Object[] { this,id1, id2 });
    }
    super.id(id1, id2);
    return this;
  }

  @Override
  public CatalogCoverViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-952872875")) {
      return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("-952872875", new Object[] { this,key });
    }
    // The base class derives the model id from the key.
    super.id(key);
    return this;
  }

  @Override
  public CatalogCoverViewModel_ id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... keys) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1370990524")) {
      return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("1370990524", new Object[] { this,key, keys });
    }
    // The key and the extra keys are all passed to the base class, which produces one id from
    // them.
    super.id(key, keys);
    return this;
  }

  @Override
  public CatalogCoverViewModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "660956231")) {
      return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("660956231", new Object[] { this,key, id });
    }
    super.id(key, id);
    return this;
  }

  @Override
  public CatalogCoverViewModel_ layout(@LayoutRes int layoutRes) {
    ISurgeon surgeon = $surgeonFlag;
    // Reversed compared with the other methods: without a supporting surgeon this always throws,
    // and only a dispatched call returns a model.
    if (!InstrumentAPI.support(surgeon, "-622001223")) {
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }
    return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("-622001223", new Object[] { this,layoutRes });
  }

  @Override
  public CatalogCoverViewModel_ spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1261569607")) {
      return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("1261569607", new Object[] { this,spanSizeCallback });
    }
    // Delegates to the base class and returns this so chaining continues on this type.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CatalogCoverViewModel_ show() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "442152143")) {
      return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("442152143", new Object[] { this });
    }
    super.show();
    return this;
  }

  @Override
  public CatalogCoverViewModel_ show(boolean show) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1944992541")) {
      return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("1944992541", new Object[] { this,show });
    }
    // show(boolean) lets a single call pick either state instead of branching between show and
    // hide.
    super.show(show);
    return this;
  }

  @Override
  public CatalogCoverViewModel_ hide() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "907652458")) {
      return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("907652458", new Object[] { this });
    }
    super.hide();
    return this;
  }

  @LayoutRes
  @Override
  public int getDefaultLayout() {
    ISurgeon surgeon = $surgeonFlag;
    // Same reversed pattern as layout: the local path has no layout id to return, so it throws
    // unless the surgeon handles the call.
    if (!InstrumentAPI.support(surgeon, "491871438")) {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }
    return (int)surgeon.surgeon$dispatch("491871438", new Object[] { this });
  }

  @Override
  public CatalogCoverViewModel_ reset() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1558031975")) {
      return (CatalogCoverViewModel_)surgeon.surgeon$dispatch("1558031975", new Object[] { this });
    }
    // Every listener, bit and value returns to its starting state, so addTo again demands a title
    // and a description.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    cover_String = null;
    // The text holders are replaced with new instances rather than emptied, so a holder read
    // earlier through the public field is no longer the one this model uses.
    title_StringAttributeData = new StringAttributeData();
    description_StringAttributeData = new StringAttributeData();
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1681119919")) {
      return (boolean)surgeon.surgeon$dispatch("-1681119919", new Object[] { this,o });
    }
    // Identity returns early; after that, class and base-class equality must both hold before any
    // field is compared.
    if (this == o) {
      return true;
    }
    if(!(o instanceof CatalogCoverViewModel_)) {
      return false;
    }
    if(!super.equals(o)) {
      return false;
    }
    CatalogCoverViewModel_ that = (CatalogCoverViewModel_) o;
    // Listeners are compared only by whether each is null, which matches hashCode, so models
    // differing only in which non-null listener they carry are equal.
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
    // cover uses null-safe String equality, and the two text holders use their own equals.
    if (cover_String != null ? !cover_String.equals(that.cover_String) : that.cover_String != null) {
      return false;
    }
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
      return false;
    }
    if (description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "256301832")) {
      return (int)surgeon.surgeon$dispatch("256301832", new Object[] { this });
    }
    // Folds, with multiplier 31, the same fields equals compares, so equal models get equal
    // hashes. Example with base hash h and only a bound listener: after the four listener steps
    // the result is 31^4·h + 31^3, and int overflow simply wraps.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (cover_String != null ? cover_String.hashCode() : 0);
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (description_StringAttributeData != null ? description_StringAttributeData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "536566268")) {
      return (String)surgeon.surgeon$dispatch("536566268", new Object[] { this });
    }
    // Listeners are left out of the text, and the base class's toString is appended after the
    // closing brace.
    return "CatalogCoverViewModel_{"
        + "cover_String=" + cover_String
        + ", title_StringAttributeData=" + title_StringAttributeData
        + ", description_StringAttributeData=" + description_StringAttributeData
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1631371133")) {
      return (int)surgeon.surgeon$dispatch("1631371133", new Object[] { this, spanCount, position, itemCount });
    }
    // Returns the whole span count whatever the position or item count, so in a three-column grid
    // this row takes all three columns.
    return spanCount;
  }

  @Override
  public int getViewType() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1730906840")) {
      return (int)surgeon.surgeon$dispatch("1730906840", new Object[] { this });
    }
    // Returns 0 on the local path rather than a layout id, in line with getDefaultLayout having no
    // local value.
    return 0;
  }
}
