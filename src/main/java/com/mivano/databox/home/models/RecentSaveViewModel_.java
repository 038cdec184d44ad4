/*
 * Describes one full-width list item for an Epoxy-driven RecyclerView whose view, RecentSaveView,
 * is built in code rather than from a layout. Chained setters record an image loader, a title, a
 * description and a click listener, and each calls onMutation first so the base model can catch
 * changes made after it was added to a controller. On binding, the stored values are pushed onto
 * the view: all of them on a fresh bind, or only the changed ones when a previous model is
 * supplied. The equals and hashCode methods cover the same fields so Epoxy can tell when an item
 * must be rebound. reset restores every field to its starting value.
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

import org.jetbrains.annotations.Nullable;

/**
 * Acts as both the model Epoxy binds and the builder the controller fills in, so every setter
 * returns this for chaining.
 */
public class RecentSaveViewModel_ extends EpoxyModel<RecentSaveView> implements GeneratedModel<RecentSaveView>, RecentSaveViewModelBuilder {
    /**
     * Optional lifecycle callbacks, each set by the method of the matching name; for equals and
     * hashCode only whether each one is set matters, not which listener it is.
     */
    public OnModelBoundListener<RecentSaveViewModel_, RecentSaveView> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<RecentSaveViewModel_, RecentSaveView> onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<RecentSaveViewModel_, RecentSaveView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<RecentSaveViewModel_, RecentSaveView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Passed to RecentSaveView.setImage unchanged; null is allowed and is forwarded to the view as
     * null.
     */
    @Nullable()
    public FileIntImageLoad<String> image_FileIntImageLoad = null;
    /**
     * Starts with no value so an untouched title resolves from an empty holder; the holder can
     * keep plain text, a string resource or a plural resource and resolves it against a Context at
     * bind time.
     */
    public StringAttributeData title_StringAttributeData = new StringAttributeData(null);
    public StringAttributeData description_StringAttributeData = new StringAttributeData(null);
    /**
     * Holds either a plain listener or a WrappedEpoxyModelClickListener built from a model click
     * listener; both setters write this same field.
     */
    @Nullable()
    public View.OnClickListener onClickListener_OnClickListener = null;

    /**
     * Runs the base add first, then checks that the model is valid for the controller it was just
     * added to.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Creates the view from the parent's context instead of inflating a layout, which is why the
     * layout methods below throw.
     */
    @Override
    public RecentSaveView buildView(ViewGroup parent) {
        RecentSaveView v = new RecentSaveView(parent.getContext());
        // RecentSaveView must assign its own layout params while it is constructed; if it does
        // not, building fails here before the view reaches the RecyclerView.
        if (v.getLayoutParams() == null) {
            throw new NullPointerException("Layout params is required to be set for Size.MANUAL");
        }
        return v;
    }

    /**
     * Checks, just before binding, that no setter ran after the model was added, so a late change
     * cannot reach the view without also reaching the diff.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
            RecentSaveView view, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind: the text fields are resolved to CharSequence with the view's own context, so
     * resource-based titles follow that context's configuration.
     */
    @Override
    public void bind(RecentSaveView object) {
        super.bind(object);
        object.setTitle(title_StringAttributeData.toString(object.getContext()));
        object.setDescription(description_StringAttributeData.toString(object.getContext()));
        object.onClickListener(onClickListener_OnClickListener);
        object.setImage(image_FileIntImageLoad);
    }

    /**
     * Partial bind used when Epoxy rebinds a view that last showed another model; only the fields
     * that differ from the previous model are written.
     */
    @Override
    public void bind(RecentSaveView object, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to compare against, so every field is
        // written through the full bind.
        if (!(previousModel instanceof RecentSaveViewModel_)) {
            bind(object);
            return;
        }
        RecentSaveViewModel_ that = (RecentSaveViewModel_) previousModel;
        super.bind(object);
        // Example: if the old and new titles hold the same text, equals is true, and setTitle is
        // skipped, which saves a text update on the view.
        if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
            object.setTitle(title_StringAttributeData.toString(object.getContext()));
        }
        if ((description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null)) {
            object.setDescription(description_StringAttributeData.toString(object.getContext()));
        }
        // The click listener is compared only by whether one is set, the same rule equals uses, so
        // it is passed on again only when it appears or disappears.
        if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
            object.onClickListener(onClickListener_OnClickListener);
        }
        if ((image_FileIntImageLoad != null ? !image_FileIntImageLoad.equals(that.image_FileIntImageLoad) : that.image_FileIntImageLoad != null)) {
            object.setImage(image_FileIntImageLoad);
        }
    }

    /**
     * The bound callback runs after the view is filled; the check that follows catches any setter
     * the callback or the bind itself ran on this model.
     */
    @Override
    public void handlePostBind(RecentSaveView object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Setting this listener counts as a change to the model, so it must be done before the model
     * is added.
     */
    public RecentSaveViewModel_ onBind(
            OnModelBoundListener<RecentSaveViewModel_, RecentSaveView> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Tells the unbound listener first, then removes the click listener from the view so a
     * recycled view does not keep this item's click handling.
     */
    @Override
    public void unbind(RecentSaveView object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        object.onClickListener(null);
    }

    public RecentSaveViewModel_ onUnbind(
            OnModelUnboundListener<RecentSaveViewModel_, RecentSaveView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The optional listener is told before the base class handles the new visibility state.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, RecentSaveView object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public RecentSaveViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<RecentSaveViewModel_, RecentSaveView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Passes the visible fractions and pixel sizes to the listener, then to the base class, in
     * that order.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RecentSaveView object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public RecentSaveViewModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<RecentSaveViewModel_, RecentSaveView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Storing null is allowed; bind then passes null to setImage.
     */
    public RecentSaveViewModel_ image(@Nullable() FileIntImageLoad<String> image) {
        onMutation();
        this.image_FileIntImageLoad = image;
        return this;
    }

    @Nullable()
    public FileIntImageLoad<String> image() {
        return image_FileIntImageLoad;
    }

    /**
     * Resolves the title with the given context, so a resource-based title needs a Context even
     * when only read.
     */
    public @androidx.annotation.Nullable CharSequence getTitle(Context context) {
        return title_StringAttributeData.toString(context);
    }

    /**
     * Plain text replaces any resource id that was set before, since all title setters write the
     * same holder.
     */
    public RecentSaveViewModel_ title(@androidx.annotation.Nullable CharSequence title) {
        onMutation();
        this.title_StringAttributeData.setValue(title);
        return this;
    }

    /**
     * The id is stored now and looked up only when the title is resolved, at bind or in getTitle.
     */
    public RecentSaveViewModel_ title(@StringRes int stringRes) {
        onMutation();
        this.title_StringAttributeData.setValue(stringRes);
        return this;
    }

    public RecentSaveViewModel_ title(@StringRes int stringRes, Object... formatArgs) {
        onMutation();
        this.title_StringAttributeData.setValue(stringRes, formatArgs);
        return this;
    }

    /**
     * Uses a plural resource: quantity chooses the plural form, and formatArgs fill its
     * placeholders.
     */
    public RecentSaveViewModel_ titleQuantityRes(@PluralsRes int stringRes, int quantity,
          Object... formatArgs) {
        onMutation();
        this.title_StringAttributeData.setValue(stringRes, quantity, formatArgs);
        return this;
    }

    /**
     * Same resolution as getTitle, applied to the description holder.
     */
    public @androidx.annotation.Nullable CharSequence getDescription(Context context) {
        return description_StringAttributeData.toString(context);
    }

    /**
     * Sets the description as plain text, replacing any earlier resource.
     */
    public RecentSaveViewModel_ description(@androidx.annotation.Nullable CharSequence description) {
        onMutation();
        this.description_StringAttributeData.setValue(description);
        return this;
    }

    public RecentSaveViewModel_ description(@StringRes int stringRes) {
        onMutation();
        this.description_StringAttributeData.setValue(stringRes);
        return this;
    }

    public RecentSaveViewModel_ description(@StringRes int stringRes, Object... formatArgs) {
        onMutation();
        this.description_StringAttributeData.setValue(stringRes, formatArgs);
        return this;
    }

    /**
     * Plural variant for the description; quantity chooses the form and formatArgs are applied
     * after it.
     */
    public RecentSaveViewModel_ descriptionQuantityRes(@PluralsRes int stringRes, int quantity,
          Object... formatArgs) {
        onMutation();
        this.description_StringAttributeData.setValue(stringRes, quantity, formatArgs);
        return this;
    }

    /**
     * A null listener clears the field; otherwise the listener is wrapped so the plain
     * View.OnClickListener that the view takes can report this model and its view to it.
     */
    public RecentSaveViewModel_ onClickListener(
            @Nullable() OnModelClickListener<RecentSaveViewModel_, RecentSaveView> listener) {
        onMutation();
        if (listener == null) {
            this.onClickListener_OnClickListener = null;
        } else {
            this.onClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    /**
     * Stores the listener as given, with no wrapping, for callers that need no model information.
     */
    public RecentSaveViewModel_ onClickListener(
            @Nullable() View.OnClickListener listener) {
        onMutation();
        this.onClickListener_OnClickListener = listener;
        return this;
    }

    @Nullable()
    public View.OnClickListener onClickListener() {
        return onClickListener_OnClickListener;
    }

    /**
     * Each id overload calls the base method for the id value and returns this typed as this class
     * so chaining keeps working.
     */
    @Override
    public RecentSaveViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RecentSaveViewModel_ id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public RecentSaveViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public RecentSaveViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public RecentSaveViewModel_ id(@androidx.annotation.Nullable CharSequence key1,
            @androidx.annotation.Nullable CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public RecentSaveViewModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    /**
     * Models that build their view in code have no layout resource, so setting one is refused.
     */
    @Override
    public RecentSaveViewModel_ layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public RecentSaveViewModel_ spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public RecentSaveViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public RecentSaveViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public RecentSaveViewModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Also refused, since buildView creates the view directly and there is no layout to report.
     */
    @LayoutRes
    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Clears the four lifecycle listeners, the image and the click listener, then swaps in new
     * empty text holders rather than clearing the old ones.
     */
    @Override
    public RecentSaveViewModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        image_FileIntImageLoad = null;
        title_StringAttributeData = new StringAttributeData(null);
        description_StringAttributeData = new StringAttributeData(null);
        onClickListener_OnClickListener = null;
        super.reset();
        return this;
    }

    /**
     * The value equality Epoxy diffs with; after the base check, listeners count only by presence
     * while image, title and description are compared by their own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RecentSaveViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RecentSaveViewModel_ that = (RecentSaveViewModel_) o;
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
        // The image loader's equals decides whether two items count as showing the same image.
        if ((image_FileIntImageLoad != null ? !image_FileIntImageLoad.equals(that.image_FileIntImageLoad) : that.image_FileIntImageLoad != null)) {
            return false;
        }
        if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
            return false;
        }
        if ((description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null)) {
            return false;
        }
        if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Follows the same split as equals: listeners add 1 if set and 0 if not, and the other fields
     * add their own hash codes.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Example: with base hash r and only the bound listener set, this step gives 31*r + 1, and
        // each later step multiplies by 31 before adding its part.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (image_FileIntImageLoad != null ? image_FileIntImageLoad.hashCode() : 0);
        result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
        result = 31 * result + (description_StringAttributeData != null ? description_StringAttributeData.hashCode() : 0);
        result = 31 * result + (onClickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    /**
     * Lists the data fields and then the base model's text; the lifecycle listeners are left out.
     */
    @Override
    public String toString() {
        return "RecentSaveViewModel_{" +
                "image_FileIntImageLoad=" + image_FileIntImageLoad +
                ", title_StringAttributeData=" + title_StringAttributeData +
                ", description_StringAttributeData=" + description_StringAttributeData +
                ", onClickListener_OnClickListener=" + onClickListener_OnClickListener +
                "}" + super.toString();
    }

    /**
     * Always takes the whole row: in a grid with a span count of 3 this returns 3, so the item
     * fills a full row.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    /**
     * Returns 0 because this model has no layout resource to supply as its view type.
     */
    @Override
    public int getViewType() {
        return 0;
    }
}
