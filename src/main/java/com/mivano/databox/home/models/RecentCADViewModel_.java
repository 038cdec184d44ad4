/*
 * Describes one row of an Epoxy RecyclerView list by holding the values for a RecentCADView:
 * image, title, subtitle, tag, selection flag, mark text and four click handlers. Callers fill the
 * model through chained setters, each of which calls onMutation first. The title, subtitle and tag
 * setters also mark a bit in assignedAttributes_epoxyGeneratedModel, and addTo refuses the model
 * unless all three bits are set. Binding pushes every value to the view, rebinding against a
 * previous model pushes only the values that differ, and unbind clears the view's click handlers.
 * Every method first offers the call to the static $surgeonFlag hook and runs its own body only
 * when InstrumentAPI.support rejects that hook.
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
 * Extends EpoxyModel and implements RecentCADViewModelBuilder, so each builder setter returns this
 * concrete type and calls can be chained, as in
 * model.contentTitle(...).contentSubTitle(...).contentTag(...).id(...).
 */
public class RecentCADViewModel_ extends EpoxyModel<RecentCADView>
        implements GeneratedModel<RecentCADView>, RecentCADViewModelBuilder {
    /**
     * Static, so one hook value reroutes the methods of every instance at once; while
     * InstrumentAPI.support rejects it, each method runs the body in its else branch.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Records which required text attributes a caller has set: bit 1 for the title, bit 2 for the
     * subtitle and bit 3 for the tag. Only these three bits are set or read in this class; addTo
     * checks them and reset clears them all.
     */
    public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(10);
    /**
     * Lifecycle listeners, fired from handlePostBind, unbind, onVisibilityStateChanged and
     * onVisibilityChanged. equals and hashCode compare them only by whether they are null.
     */
    public OnModelBoundListener<RecentCADViewModel_, RecentCADView> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<RecentCADViewModel_, RecentCADView> onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<RecentCADViewModel_, RecentCADView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<RecentCADViewModel_, RecentCADView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Optional: no assigned bit is set for it, and the value is passed to setImage as it stands,
     * null included.
     */
    @Nullable("")
    public FileIntImageLoad<String> image_FileIntImageLoad = null;
    /**
     * The three required texts live in StringAttributeData so they can hold a plain CharSequence,
     * a string resource, a formatted resource or a plural. They are resolved against a Context
     * only when read or bound.
     */
    public StringAttributeData contentTitle_StringAttributeData = new StringAttributeData();
    public StringAttributeData contentSubTitle_StringAttributeData = new StringAttributeData();
    public StringAttributeData contentTag_StringAttributeData = new StringAttributeData();
    /**
     * Plain field; false is also the value that reset restores.
     */
    public boolean isSelected_Boolean = false;
    /**
     * Built with a null default and outside the required-bit checks, so a model that never sets
     * mark text still passes addTo and resolves it to null.
     */
    public StringAttributeData markText_StringAttributeData = new StringAttributeData(null);
    /**
     * The four view click handlers hold either a listener passed in as it is or a
     * WrappedEpoxyModelClickListener built from a model-aware listener. Equality and hashing only
     * look at whether each one is null.
     */
    @Nullable("")
    public View.OnClickListener onClickListener_OnClickListener = null;
    @Nullable("")
    public View.OnLongClickListener onLongClickListener_OnLongClickListener = null;
    @Nullable("")
    public View.OnClickListener onMaskClickListener_OnClickListener = null;
    @Nullable("")
    public View.OnClickListener onMaskOutSideClickListener_OnClickListener = null;

    /**
     * Adds the model to the controller, then enforces the required texts. The checks run after
     * super.addTo and addWithDebugValidation and stop at the first missing bit. For example, a
     * model given only contentTitle and contentTag fails at bit 2 with the subtitle message.
     */
    @Override
    public void addTo(EpoxyController controller) {
        ISurgeon ipChange = $surgeonFlag;
        // When support accepts the hook for this method's key, the call and its arguments go to
        // surgeon$dispatch as an Object array and the body below is skipped. The same pattern
        // opens every method in this class.
        if (InstrumentAPI.support(ipChange, "1819984721")) {
            ipChange.surgeon$dispatch("1819984721", new Object[]{this, controller});
        } else {
            super.addTo(controller);
            addWithDebugValidation(controller);
            if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
                throw new IllegalStateException("A value is required for setContentTitle");
            } else if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
                throw new IllegalStateException("A value is required for setContentSubTitle");
            } else if (!assignedAttributes_epoxyGeneratedModel.get(3)) {
                throw new IllegalStateException("A value is required for setContentTag");
            }
        }
    }

    /**
     * Creates the row in code from the parent's Context rather than by inflating a layout
     * resource, which is why layout and getDefaultLayout refuse to work.
     */
    @Override
    public RecentCADView buildView(ViewGroup parent) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "587109430")) {
            // The hook returns Object, so its result is cast back to the view type.
            return (RecentCADView) ipChange.surgeon$dispatch("587109430", new Object[]{this, parent});
        } else {
            RecentCADView v = new RecentCADView(parent.getContext());
            //noinspection ResourceType
            if (v.getLayoutParams() == null) {
                throw new NullPointerException("Layout params is required to be set for Size.MANUAL");
            }
            return v;
        }
    }

    /**
     * Runs before either bind method. It throws if the model's state no longer matches what it was
     * when added to the controller, and uses the position in the message.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final RecentCADView view, final int position) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1497026583")) {
            ipChange.surgeon$dispatch("1497026583", new Object[]{this, holder, view, position});
        } else {
            validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
        }
    }

    /**
     * Full bind that pushes all ten values to the view. The four texts are resolved against the
     * view's own Context, so a resource-based value follows that Context's configuration. This
     * path runs directly and also as the fallback from the diffing bind.
     */
    @Override
    public void bind(RecentCADView view) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1540401273")) {
            ipChange.surgeon$dispatch("1540401273", new Object[]{this, view});
        } else {
            super.bind(view);
            // Title, subtitle and tag always hold a StringAttributeData, which setters update in
            // place and reset replaces, so toString here never meets null unless a public field
            // was assigned null directly.
            view.setContentTitle(contentTitle_StringAttributeData.toString(view.getContext()));
            view.onLongClickListener(onLongClickListener_OnLongClickListener);
            view.onMaskClickListener(onMaskClickListener_OnClickListener);
            view.setContentSubTitle(contentSubTitle_StringAttributeData.toString(view.getContext()));
            view.isSelected(isSelected_Boolean);
            view.onMaskOutSideClickListener(onMaskOutSideClickListener_OnClickListener);
            view.setContentTag(contentTag_StringAttributeData.toString(view.getContext()));
            view.onClickListener(onClickListener_OnClickListener);
            view.setImage(image_FileIntImageLoad);
            view.setMarkText(markText_StringAttributeData.toString(view.getContext()));
        }
    }

    /**
     * Rebind against the model that last filled this view. Value fields are pushed only when they
     * differ from previousModel's, and click handlers only when one side is null and the other is
     * not. A swap between two different non-null handlers is therefore not sent to the view by
     * this path.
     */
    @Override
    public void bind(RecentCADView view, EpoxyModel previousModel) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1651972571")) {
            ipChange.surgeon$dispatch("-1651972571", new Object[]{this, view, previousModel});
        } else {
            // A model of another class has no comparable fields, so every value is pushed through
            // the full bind.
            if (!(previousModel instanceof RecentCADViewModel_)) {
                bind(view);
                return;
            }
            RecentCADViewModel_ that = (RecentCADViewModel_) previousModel;
            super.bind(view);
            // Example: if both models hold the title "Plan.dwg" the equals test passes and
            // setContentTitle is skipped; if the new one holds "Plan-v2.dwg" the text is resolved
            // and set.
            if ((contentTitle_StringAttributeData != null) ? !contentTitle_StringAttributeData.equals(that.contentTitle_StringAttributeData) : that.contentTitle_StringAttributeData != null) {
                view.setContentTitle(contentTitle_StringAttributeData.toString(view.getContext()));
            }
            // Presence-only test: old null and new non-null (or the reverse) re-sets the handler,
            // while two non-null handlers count as unchanged.
            if ((onLongClickListener_OnLongClickListener == null) != (that.onLongClickListener_OnLongClickListener == null)) {
                view.onLongClickListener(onLongClickListener_OnLongClickListener);
            }
            if ((onMaskClickListener_OnClickListener == null) != (that.onMaskClickListener_OnClickListener == null)) {
                view.onMaskClickListener(onMaskClickListener_OnClickListener);
            }
            if ((contentSubTitle_StringAttributeData != null) ? !contentSubTitle_StringAttributeData.equals(that.contentSubTitle_StringAttributeData) : that.contentSubTitle_StringAttributeData != null) {
                view.setContentSubTitle(contentSubTitle_StringAttributeData.toString(view.getContext()));
            }
            // Primitive comparison; the flag goes to the view only when it flips.
            if (isSelected_Boolean != that.isSelected_Boolean) {
                view.isSelected(isSelected_Boolean);
            }
            if ((onMaskOutSideClickListener_OnClickListener == null) != (that.onMaskOutSideClickListener_OnClickListener == null)) {
                view.onMaskOutSideClickListener(onMaskOutSideClickListener_OnClickListener);
            }
            if ((contentTag_StringAttributeData != null) ? !contentTag_StringAttributeData.equals(that.contentTag_StringAttributeData) : that.contentTag_StringAttributeData != null) {
                view.setContentTag(contentTag_StringAttributeData.toString(view.getContext()));
            }
            if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
                view.onClickListener(onClickListener_OnClickListener);
            }
            // Compared with FileIntImageLoad.equals, so setImage is skipped whenever the new
            // loader equals the old one.
            if ((image_FileIntImageLoad != null) ? !image_FileIntImageLoad.equals(that.image_FileIntImageLoad) : that.image_FileIntImageLoad != null) {
                view.setImage(image_FileIntImageLoad);
            }
            if ((markText_StringAttributeData != null) ? !markText_StringAttributeData.equals(that.markText_StringAttributeData) : that.markText_StringAttributeData != null) {
                view.setMarkText(markText_StringAttributeData.toString(view.getContext()));
            }
        }
    }

    /**
     * Runs after binding: the bound listener fires first, then the state check runs. A change that
     * the listener or the bind makes to this model is caught by that check and reported as a
     * change during the bind call.
     */
    @Override
    public void handlePostBind(final RecentCADView view, final int position) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1040684302")) {
            // The hook takes an Object array, so the primitive position is boxed first.
            ipChange.surgeon$dispatch("-1040684302", new Object[]{this, view, Integer.valueOf(position)});
        } else {
            if (onModelBoundListener_epoxyGeneratedModel != null) {
                onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
            }
            validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        }
    }

    /**
     * Stores the bound listener. onMutation runs before the assignment so the base class can
     * reject a change to a model already added to a controller.
     */
    @Override
    public RecentCADViewModel_ onBind(OnModelBoundListener<RecentCADViewModel_, RecentCADView> listener) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1381505184")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("1381505184", new Object[]{this, listener});
        } else {
            onMutation();
            this.onModelBoundListener_epoxyGeneratedModel = listener;
            return this;
        }
    }

    /**
     * Calls super, then the unbound listener, then sets all four view click handlers to null so
     * the released view no longer points at this model's handlers. Text, image and selection are
     * left on the view as they are.
     */
    @Override
    public void unbind(RecentCADView view) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1722409088")) {
            ipChange.surgeon$dispatch("1722409088", new Object[]{this, view});
        } else {
            super.unbind(view);
            if (onModelUnboundListener_epoxyGeneratedModel != null) {
                onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
            }
            view.onClickListener(null);
            view.onLongClickListener(null);
            view.onMaskClickListener(null);
            view.onMaskOutSideClickListener(null);
        }
    }

    /**
     * Stores the unbound listener that unbind fires; passing null removes it. onMutation runs
     * first for the same reason as in the other setters.
     */
    @Override
    public RecentCADViewModel_ onUnbind(OnModelUnboundListener<RecentCADViewModel_, RecentCADView> listener) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1294169774")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("1294169774", new Object[]{this, listener});
        } else {
            onMutation();
            this.onModelUnboundListener_epoxyGeneratedModel = listener;
            return this;
        }
    }

    /**
     * The listener sees the new visibility state before the base class handles it. Note that the
     * argument order differs: the listener gets the view before the state.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull RecentCADView view) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1734440153")) {
            ipChange.surgeon$dispatch("1734440153", new Object[]{this, Integer.valueOf(visibilityState), view});
        } else {
            if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
                onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
            }
            super.onVisibilityStateChanged(visibilityState, view);
        }
    }

    /**
     * Stores the listener used by onVisibilityStateChanged; only its presence counts in equals and
     * hashCode.
     */
    @Override
    public RecentCADViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<RecentCADViewModel_, RecentCADView> listener) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "882267131")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("882267131", new Object[]{this, listener});
        } else {
            onMutation();
            this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
            return this;
        }
    }

    /**
     * Passes the same four measurements to the listener, placing the view before them, and then to
     * the base class, in that order.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, @NonNull RecentCADView view) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1472834967")) {
            ipChange.surgeon$dispatch("-1472834967", new Object[]{this, Float.valueOf(percentVisibleHeight), Float.valueOf(percentVisibleWidth), Integer.valueOf(visibleHeight), Integer.valueOf(visibleWidth), view});
        } else {
            if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
                onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
            }
            super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
        }
    }

    /**
     * Stores the listener used by onVisibilityChanged; null removes it.
     */
    @Override
    public RecentCADViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<RecentCADViewModel_, RecentCADView> listener) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1714719597")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-1714719597", new Object[]{this, listener});
        } else {
            onMutation();
            this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
            return this;
        }
    }

    /**
     * Optional image loader: null is allowed and no assigned bit is set, so addTo never requires
     * it.
     */
    @Override
    public RecentCADViewModel_ image(@Nullable("") FileIntImageLoad<String> image) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-2103211778")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-2103211778", new Object[]{this, image});
        } else {
            onMutation();
            this.image_FileIntImageLoad = image;
            return this;
        }
    }

    /**
     * Returns the stored loader itself, null if none was set.
     */
    @Nullable("")
    public FileIntImageLoad<String> image() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-150023654")) {
            return (FileIntImageLoad<String>) ipChange.surgeon$dispatch("-150023654", new Object[]{this});
        } else {
            return image_FileIntImageLoad;
        }
    }

    /**
     * Resolves the stored title with the given Context, which must be able to load any string or
     * plural resource the title was set from.
     */
    public CharSequence getContentTitle(Context context) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1748439043")) {
            return (CharSequence) ipChange.surgeon$dispatch("-1748439043", new Object[]{this, context});
        } else {
            return contentTitle_StringAttributeData.toString(context);
        }
    }

    /**
     * The assigned bit is set before the null check, so a rejected null throws
     * IllegalArgumentException yet still leaves bit 1 marked.
     */
    @Override
    public RecentCADViewModel_ contentTitle(@NonNull CharSequence contentTitle) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1871582173")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("1871582173", new Object[]{this, contentTitle});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(1);
            if (contentTitle == null) {
                throw new IllegalArgumentException("contentTitle cannot be null");
            }
            contentTitle_StringAttributeData.setValue(contentTitle);
            return this;
        }
    }

    /**
     * Stores only the resource id. It is read through a Context at bind or get time, so an id that
     * does not exist fails then and not here.
     */
    @Override
    public RecentCADViewModel_ contentTitle(@StringRes int stringRes) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-188363052")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-188363052", new Object[]{this, Integer.valueOf(stringRes)});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(1);
            contentTitle_StringAttributeData.setValue(stringRes);
            return this;
        }
    }

    /**
     * The format arguments are stored with the id and applied when the text is resolved, so later
     * changes to a mutable argument object can show up in the text.
     */
    @Override
    public RecentCADViewModel_ contentTitle(@StringRes int stringRes, Object... formatArgs) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "815056371")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("815056371", new Object[]{this, Integer.valueOf(stringRes), formatArgs});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(1);
            contentTitle_StringAttributeData.setValue(stringRes, formatArgs);
            return this;
        }
    }

    /**
     * The quantity picks the plural form and formatArgs fill its placeholders. For example,
     * quantity 1 and quantity 5 can resolve to different strings from the same pluralRes.
     */
    @Override
    public RecentCADViewModel_ contentTitleQuantityRes(@PluralsRes int pluralRes, int quantity, Object... formatArgs) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-59752827")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-59752827", new Object[]{this, Integer.valueOf(pluralRes), Integer.valueOf(quantity), formatArgs});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(1);
            contentTitle_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
            return this;
        }
    }

    /**
     * Resolves the stored subtitle with the given Context, just as getContentTitle does for the
     * title.
     */
    public CharSequence getContentSubTitle(Context context) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-542838335")) {
            return (CharSequence) ipChange.surgeon$dispatch("-542838335", new Object[]{this, context});
        } else {
            return contentSubTitle_StringAttributeData.toString(context);
        }
    }

    /**
     * Same pattern as the title setter, using bit 2; a null argument throws after the bit is
     * already set.
     */
    @Override
    public RecentCADViewModel_ contentSubTitle(@NonNull CharSequence contentSubTitle) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-2120388967")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-2120388967", new Object[]{this, contentSubTitle});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(2);
            if (contentSubTitle == null) {
                throw new IllegalArgumentException("contentSubTitle cannot be null");
            }
            contentSubTitle_StringAttributeData.setValue(contentSubTitle);
            return this;
        }
    }

    /**
     * Stores the subtitle resource id and sets bit 2; the id is resolved later.
     */
    @Override
    public RecentCADViewModel_ contentSubTitle(@StringRes int stringRes) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "138336152")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("138336152", new Object[]{this, Integer.valueOf(stringRes)});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(2);
            contentSubTitle_StringAttributeData.setValue(stringRes);
            return this;
        }
    }

    /**
     * Stores the id with its format arguments; both are used when the subtitle is resolved.
     */
    @Override
    public RecentCADViewModel_ contentSubTitle(@StringRes int stringRes, Object... formatArgs) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-149496145")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-149496145", new Object[]{this, Integer.valueOf(stringRes), formatArgs});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(2);
            contentSubTitle_StringAttributeData.setValue(stringRes, formatArgs);
            return this;
        }
    }

    /**
     * Plural form of the subtitle: the quantity selects the wording and formatArgs fill it.
     */
    @Override
    public RecentCADViewModel_ contentSubTitleQuantityRes(@PluralsRes int pluralRes, int quantity, Object... formatArgs) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-2134434495")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-2134434495", new Object[]{this, Integer.valueOf(pluralRes), Integer.valueOf(quantity), formatArgs});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(2);
            contentSubTitle_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
            return this;
        }
    }

    /**
     * Resolves the stored tag with the given Context.
     */
    public CharSequence getContentTag(Context context) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1254187771")) {
            return (CharSequence) ipChange.surgeon$dispatch("1254187771", new Object[]{this, context});
        } else {
            return contentTag_StringAttributeData.toString(context);
        }
    }

    /**
     * Tag setter, using bit 3; a null argument throws IllegalArgumentException after the bit is
     * marked.
     */
    @Override
    public RecentCADViewModel_ contentTag(@NonNull CharSequence contentTag) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1295881825")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-1295881825", new Object[]{this, contentTag});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(3);
            if (contentTag == null) {
                throw new IllegalArgumentException("contentTag cannot be null");
            }
            contentTag_StringAttributeData.setValue(contentTag);
            return this;
        }
    }

    /**
     * Stores the tag resource id and sets bit 3, which satisfies the last check in addTo.
     */
    @Override
    public RecentCADViewModel_ contentTag(@StringRes int stringRes) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "789203794")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("789203794", new Object[]{this, Integer.valueOf(stringRes)});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(3);
            contentTag_StringAttributeData.setValue(stringRes);
            return this;
        }
    }

    /**
     * Stores the tag id with format arguments for resolution at bind time.
     */
    @Override
    public RecentCADViewModel_ contentTag(@StringRes int stringRes, Object... formatArgs) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "223235253")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("223235253", new Object[]{this, Integer.valueOf(stringRes), formatArgs});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(3);
            contentTag_StringAttributeData.setValue(stringRes, formatArgs);
            return this;
        }
    }

    /**
     * Plural form of the tag, with the quantity selecting the wording.
     */
    @Override
    public RecentCADViewModel_ contentTagQuantityRes(@PluralsRes int pluralRes, int quantity, Object... formatArgs) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-530861497")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-530861497", new Object[]{this, Integer.valueOf(pluralRes), Integer.valueOf(quantity), formatArgs});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(3);
            contentTag_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
            return this;
        }
    }

    /**
     * No assigned bit: an unset flag stays false and passes addTo.
     */
    @Override
    public RecentCADViewModel_ isSelected(boolean isSelected) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-444574947")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-444574947", new Object[]{this, Boolean.valueOf(isSelected)});
        } else {
            onMutation();
            this.isSelected_Boolean = isSelected;
            return this;
        }
    }

    /**
     * The hook's Object result is unboxed to boolean.
     */
    public boolean isSelected() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-549989111")) {
            return (Boolean) ipChange.surgeon$dispatch("-549989111", new Object[]{this});
        } else {
            return isSelected_Boolean;
        }
    }

    /**
     * Can return null, because the default is null and markText(CharSequence) accepts null.
     */
    @androidx.annotation.Nullable
    public CharSequence getMarkText(Context context) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "604620386")) {
            return (CharSequence) ipChange.surgeon$dispatch("604620386", new Object[]{this, context});
        } else {
            return markText_StringAttributeData.toString(context);
        }
    }

    /**
     * Unlike the required texts there is neither a null check nor an assigned bit, so null is a
     * valid value meaning no mark text.
     */
    @Override
    public RecentCADViewModel_ markText(@androidx.annotation.Nullable CharSequence markText) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "672084888")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("672084888", new Object[]{this, markText});
        } else {
            onMutation();
            markText_StringAttributeData.setValue(markText);
            return this;
        }
    }

    /**
     * Stores a resource id for the mark text; addTo never checks it.
     */
    @Override
    public RecentCADViewModel_ markText(@StringRes int stringRes) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1039596167")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-1039596167", new Object[]{this, Integer.valueOf(stringRes)});
        } else {
            onMutation();
            markText_StringAttributeData.setValue(stringRes);
            return this;
        }
    }

    /**
     * Resource id plus format arguments, applied at resolve time.
     */
    @Override
    public RecentCADViewModel_ markText(@StringRes int stringRes, Object... formatArgs) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-856098002")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-856098002", new Object[]{this, Integer.valueOf(stringRes), formatArgs});
        } else {
            onMutation();
            markText_StringAttributeData.setValue(stringRes, formatArgs);
            return this;
        }
    }

    /**
     * Plural mark text, with the quantity choosing the wording.
     */
    @Override
    public RecentCADViewModel_ markTextQuantityRes(@PluralsRes int pluralRes, int quantity, Object... formatArgs) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "996111168")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("996111168", new Object[]{this, Integer.valueOf(pluralRes), Integer.valueOf(quantity), formatArgs});
        } else {
            onMutation();
            markText_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
            return this;
        }
    }

    /**
     * Wraps the model-aware listener in WrappedEpoxyModelClickListener so the callback receives
     * this model along with the click; null clears the handler. A new wrapper is built on each
     * call.
     */
    @Override
    public RecentCADViewModel_ onClickListener(@Nullable("") OnModelClickListener<RecentCADViewModel_, RecentCADView> listener) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "180257535")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("180257535", new Object[]{this, listener});
        } else {
            onMutation();
            if (listener == null) {
                onClickListener_OnClickListener = null;
            } else {
                onClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
            }
            return this;
        }
    }

    /**
     * Stores the plain listener as it is, replacing any wrapper set through the other overload.
     */
    @Override
    public RecentCADViewModel_ onClickListener(@Nullable("") View.OnClickListener listener) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "27484598")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("27484598", new Object[]{this, listener});
        } else {
            onMutation();
            onClickListener_OnClickListener = listener;
            return this;
        }
    }

    /**
     * Returns whichever form was stored last, so after the model-aware overload this returns the
     * wrapper, not the original listener.
     */
    @Nullable("")
    public View.OnClickListener onClickListener() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1228538316")) {
            return (View.OnClickListener) ipChange.surgeon$dispatch("1228538316", new Object[]{this});
        } else {
            return onClickListener_OnClickListener;
        }
    }

    /**
     * The same wrapper class adapts a long-click listener, and the result is stored as a
     * View.OnLongClickListener.
     */
    @Override
    public RecentCADViewModel_ onLongClickListener(@Nullable("") OnModelLongClickListener<RecentCADViewModel_, RecentCADView> listener) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-2095476737")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-2095476737", new Object[]{this, listener});
        } else {
            onMutation();
            if (listener == null) {
                onLongClickListener_OnLongClickListener = null;
            } else {
                onLongClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(listener);
            }
            return this;
        }
    }

    /**
     * Stores the plain long-click listener as it is; null clears it.
     */
    @Override
    public RecentCADViewModel_ onLongClickListener(@Nullable("") View.OnLongClickListener listener) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1163826890")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-1163826890", new Object[]{this, listener});
        } else {
            onMutation();
            onLongClickListener_OnLongClickListener = listener;
            return this;
        }
    }

    /**
     * Returns the stored long-click handler, or the wrapper if one was built.
     */
    @Nullable("")
    public View.OnLongClickListener onLongClickListener() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-91802236")) {
            return (View.OnLongClickListener) ipChange.surgeon$dispatch("-91802236", new Object[]{this});
        } else {
            return onLongClickListener_OnLongClickListener;
        }
    }

    /**
     * Handler for taps on the view's mask, wrapped the same way as the main click listener.
     */
    @Override
    public RecentCADViewModel_ onMaskClickListener(@Nullable("") OnModelClickListener<RecentCADViewModel_, RecentCADView> listener) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1235552501")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-1235552501", new Object[]{this, listener});
        } else {
            onMutation();
            if (listener == null) {
                onMaskClickListener_OnClickListener = null;
            } else {
                onMaskClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
            }
            return this;
        }
    }

    /**
     * Plain mask click listener, stored as it is.
     */
    @Override
    public RecentCADViewModel_ onMaskClickListener(@Nullable("") View.OnClickListener listener) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1873560638")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-1873560638", new Object[]{this, listener});
        } else {
            onMutation();
            onMaskClickListener_OnClickListener = listener;
            return this;
        }
    }

    /**
     * Returns the stored mask click handler.
     */
    @Nullable("")
    public View.OnClickListener onMaskClickListener() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-86467368")) {
            return (View.OnClickListener) ipChange.surgeon$dispatch("-86467368", new Object[]{this});
        } else {
            return onMaskClickListener_OnClickListener;
        }
    }

    /**
     * Handler for taps outside the mask; a null listener clears it instead of wrapping.
     */
    @Override
    public RecentCADViewModel_ onMaskOutSideClickListener(@Nullable("") OnModelClickListener<RecentCADViewModel_, RecentCADView> listener) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "862159748")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("862159748", new Object[]{this, listener});
        } else {
            onMutation();
            if (listener == null) {
                onMaskOutSideClickListener_OnClickListener = null;
            } else {
                onMaskOutSideClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
            }
            return this;
        }
    }

    /**
     * Plain outside-mask listener, stored as it is.
     */
    @Override
    public RecentCADViewModel_ onMaskOutSideClickListener(@Nullable("") View.OnClickListener listener) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1660982085")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-1660982085", new Object[]{this, listener});
        } else {
            onMutation();
            onMaskOutSideClickListener_OnClickListener = listener;
            return this;
        }
    }

    /**
     * Returns the stored outside-mask handler.
     */
    @Nullable("")
    public View.OnClickListener onMaskOutSideClickListener() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-723225967")) {
            return (View.OnClickListener) ipChange.surgeon$dispatch("-723225967", new Object[]{this});
        } else {
            return onMaskOutSideClickListener_OnClickListener;
        }
    }

    /**
     * Each id overload forwards to the base class and returns this, so ids fit into the same chain
     * as the setters.
     */
    @Override
    public RecentCADViewModel_ id(long id) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-500525129")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-500525129", new Object[]{this, Long.valueOf(id)});
        } else {
            super.id(id);
            return this;
        }
    }

    /**
     * Builds the id from several numbers in one call.
     */
    @Override
    public RecentCADViewModel_ id(@androidx.annotation.Nullable Number... ids) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "505006516")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("505006516", new Object[]{this, ids});
        } else {
            super.id(ids);
            return this;
        }
    }

    /**
     * Combines two long keys into one id.
     */
    @Override
    public RecentCADViewModel_ id(long key1, long key2) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1506301507")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-1506301507", new Object[]{this, Long.valueOf(key1), Long.valueOf(key2)});
        } else {
            super.id(key1, key2);
            return this;
        }
    }

    /**
     * Derives the id from a CharSequence key.
     */
    @Override
    public RecentCADViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1468078425")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("1468078425", new Object[]{this, key});
        } else {
            super.id(key);
            return this;
        }
    }

    /**
     * Derives the id from a first key plus any further keys.
     */
    @Override
    public RecentCADViewModel_ id(@androidx.annotation.Nullable CharSequence key1,
                                  @androidx.annotation.Nullable CharSequence... keys) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "125762822")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("125762822", new Object[]{this, key1, keys});
        } else {
            super.id(key1, keys);
            return this;
        }
    }

    /**
     * Mixes a text key with a numeric key, e.g. id("recent", 42L) for the 42nd item of a section.
     */
    @Override
    public RecentCADViewModel_ id(@androidx.annotation.Nullable CharSequence key, long secondaryKey) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-609133477")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-609133477", new Object[]{this, key, Long.valueOf(secondaryKey)});
        } else {
            super.id(key, secondaryKey);
            return this;
        }
    }

    /**
     * The view is always built in code by buildView, so any layout resource is refused with
     * UnsupportedOperationException.
     */
    @Override
    public RecentCADViewModel_ layout(@LayoutRes int layoutRes) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-265748695")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-265748695", new Object[]{this, Integer.valueOf(layoutRes)});
        } else {
            throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
        }
    }

    /**
     * The callback is kept by the base class; only the return type is narrowed here.
     */
    @Override
    public RecentCADViewModel_ spanSizeOverride(@androidx.annotation.Nullable SpanSizeOverrideCallback spanSizeCallback) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-417520729")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-417520729", new Object[]{this, spanSizeCallback});
        } else {
            super.spanSizeOverride(spanSizeCallback);
            return this;
        }
    }

    /**
     * show and hide forward to the base class and return this for chaining.
     */
    @Override
    public RecentCADViewModel_ show() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1396388961")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-1396388961", new Object[]{this});
        } else {
            super.show();
            return this;
        }
    }

    /**
     * A single entry point when visibility comes from a boolean.
     */
    @Override
    public RecentCADViewModel_ show(boolean show) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1112088773")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("1112088773", new Object[]{this, Boolean.valueOf(show)});
        } else {
            super.show(show);
            return this;
        }
    }

    /**
     * Forwards to the base class hide and returns this.
     */
    @Override
    public RecentCADViewModel_ hide() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-927450396")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-927450396", new Object[]{this});
        } else {
            super.hide();
            return this;
        }
    }

    /**
     * Always throws, since buildView creates the row; getViewType returns a fixed value so the
     * type does not depend on this method.
     */
    @LayoutRes
    @Override
    public int getDefaultLayout() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1767446536")) {
            return (Integer) ipChange.surgeon$dispatch("1767446536", new Object[]{this});
        } else {
            throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
        }
    }

    /**
     * Restores every field to its initial value and clears all assigned bits, so addTo fails again
     * until title, subtitle and tag are set once more. The texts get new StringAttributeData
     * instances instead of having the old ones emptied, and the base class resets last.
     */
    @Override
    public RecentCADViewModel_ reset() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1152766533")) {
            return (RecentCADViewModel_) ipChange.surgeon$dispatch("-1152766533", new Object[]{this});
        } else {
            onModelBoundListener_epoxyGeneratedModel = null;
            onModelUnboundListener_epoxyGeneratedModel = null;
            onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
            onModelVisibilityChangedListener_epoxyGeneratedModel = null;
            assignedAttributes_epoxyGeneratedModel.clear();
            image_FileIntImageLoad = null;
            contentTitle_StringAttributeData = new StringAttributeData();
            contentSubTitle_StringAttributeData = new StringAttributeData();
            contentTag_StringAttributeData = new StringAttributeData();
            isSelected_Boolean = false;
            markText_StringAttributeData = new StringAttributeData(null);
            onClickListener_OnClickListener = null;
            onLongClickListener_OnLongClickListener = null;
            onMaskClickListener_OnClickListener = null;
            onMaskOutSideClickListener_OnClickListener = null;
            super.reset();
            return this;
        }
    }

    /**
     * Base equality must pass first. After that value fields are compared with equals and the
     * eight listener fields only by presence, so two models that differ only in which non-null
     * listener they hold are equal.
     */
    @Override
    public boolean equals(Object o) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-2056649077")) {
            return (Boolean) ipChange.surgeon$dispatch("-2056649077", new Object[]{this, o});
        } else {
            if (o == this) return true;
            if (!(o instanceof RecentCADViewModel_)) return false;
            if (!super.equals(o)) return false;
            RecentCADViewModel_ that = (RecentCADViewModel_) o;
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
            // image, the four texts and isSelected are compared by value; these are the only
            // fields whose actual contents affect equality.
            if ((image_FileIntImageLoad != null) ? !image_FileIntImageLoad.equals(that.image_FileIntImageLoad) : that.image_FileIntImageLoad != null) {
                return false;
            }
            if ((contentTitle_StringAttributeData != null) ? !contentTitle_StringAttributeData.equals(that.contentTitle_StringAttributeData) : that.contentTitle_StringAttributeData != null) {
                return false;
            }
            if ((contentSubTitle_StringAttributeData != null) ? !contentSubTitle_StringAttributeData.equals(that.contentSubTitle_StringAttributeData) : that.contentSubTitle_StringAttributeData != null) {
                return false;
            }
            if ((contentTag_StringAttributeData != null) ? !contentTag_StringAttributeData.equals(that.contentTag_StringAttributeData) : that.contentTag_StringAttributeData != null) {
                return false;
            }
            if (isSelected_Boolean != that.isSelected_Boolean) {
                return false;
            }
            if ((markText_StringAttributeData != null) ? !markText_StringAttributeData.equals(that.markText_StringAttributeData) : that.markText_StringAttributeData != null) {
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
    }

    /**
     * Each step multiplies the running result by 31 and adds that field's share, wrapping on int
     * overflow. Listeners add 1 when set and 0 when null, so their identity never affects the
     * hash.
     */
    @Override
    public int hashCode() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "171077698")) {
            return (Integer) ipChange.surgeon$dispatch("171077698", new Object[]{this});
        } else {
            int result = super.hashCode();
            result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
            result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
            result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
            result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
            result = 31 * result + (image_FileIntImageLoad != null ? image_FileIntImageLoad.hashCode() : 0);
            result = 31 * result + (contentTitle_StringAttributeData != null ? contentTitle_StringAttributeData.hashCode() : 0);
            result = 31 * result + (contentSubTitle_StringAttributeData != null ? contentSubTitle_StringAttributeData.hashCode() : 0);
            result = 31 * result + (contentTag_StringAttributeData != null ? contentTag_StringAttributeData.hashCode() : 0);
            result = 31 * result + (isSelected_Boolean ? 1 : 0);
            result = 31 * result + (markText_StringAttributeData != null ? markText_StringAttributeData.hashCode() : 0);
            // Worked example: two models that differ only in whether onClickListener is set differ
            // by 1 at this step, which three later steps multiply into 31^3 = 29791 in the final
            // result.
            result = 31 * result + (onClickListener_OnClickListener != null ? 1 : 0);
            result = 31 * result + (onLongClickListener_OnLongClickListener != null ? 1 : 0);
            result = 31 * result + (onMaskClickListener_OnClickListener != null ? 1 : 0);
            result = 31 * result + (onMaskOutSideClickListener_OnClickListener != null ? 1 : 0);
            return result;
        }
    }

    /**
     * Lists the ten view attributes but not the four lifecycle listeners, and appends
     * super.toString() right after the closing brace.
     */
    @Override
    public String toString() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1780064258")) {
            return (String) ipChange.surgeon$dispatch("1780064258", new Object[]{this});
        } else {
            return "RecentCADViewModel_{" +
                    "image_FileIntImageLoad=" + image_FileIntImageLoad +
                    ", contentTitle_StringAttributeData=" + contentTitle_StringAttributeData +
                    ", contentSubTitle_StringAttributeData=" + contentSubTitle_StringAttributeData +
                    ", contentTag_StringAttributeData=" + contentTag_StringAttributeData +
                    ", isSelected_Boolean=" + isSelected_Boolean +
                    ", markText_StringAttributeData=" + markText_StringAttributeData +
                    ", onClickListener_OnClickListener=" + onClickListener_OnClickListener +
                    ", onLongClickListener_OnLongClickListener=" + onLongClickListener_OnLongClickListener +
                    ", onMaskClickListener_OnClickListener=" + onMaskClickListener_OnClickListener +
                    ", onMaskOutSideClickListener_OnClickListener=" + onMaskOutSideClickListener_OnClickListener +
                    "}" +
                    super.toString();
        }
    }

    /**
     * Always spans the full row; with a totalSpanCount of 4 the result is 4 for any position and
     * item count.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1015939383")) {
            return (Integer) ipChange.surgeon$dispatch("1015939383", new Object[]{this, Integer.valueOf(totalSpanCount), Integer.valueOf(position), Integer.valueOf(itemCount)});
        } else {
            return totalSpanCount;
        }
    }

    /**
     * Returns the fixed value 0 instead of going through getDefaultLayout, which would throw, so
     * every instance of this class reports the same view type.
     */
    @Override
    public int getViewType() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1144402782")) {
            return (Integer) ipChange.surgeon$dispatch("1144402782", new Object[]{this});
        } else {
            return 0;
        }
    }
}
