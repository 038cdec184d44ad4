/*
 * Describes a full-width empty-state row for an Epoxy list. It holds an icon value, a required
 * title and action text, and an optional click listener for the action, and it copies them into a
 * CatalogListEmptyView when bound. Callers chain setters, each of which calls onMutation and
 * returns this, and then add the model to an EpoxyController, where addTo insists that the title
 * and action were set. equals, hashCode and the two-argument bind compare the text and icon by
 * value but the listeners only by whether they are set. Every method first asks
 * InstrumentAPI.support whether the static $surgeonFlag handles that method's key; if it does, the
 * call goes to surgeon$dispatch with this and the boxed arguments, and the local body is skipped.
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

import java.util.BitSet;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for CatalogListEmptyView that builds its view in code rather than from a layout
 * resource, so layout() and getDefaultLayout() both throw on the local path. It implements
 * CatalogListEmptyViewModelBuilder, so every setter returns this concrete type, which keeps
 * chained calls typed as this model.
 */
public class CatalogListEmptyViewModel_ extends EpoxyModel<CatalogListEmptyView> implements GeneratedModel<CatalogListEmptyView>, CatalogListEmptyViewModelBuilder {
    /**
     * Shared by all instances and read at the top of every method. When InstrumentAPI.support
     * accepts it for a method's key, that method's whole local body is bypassed in favour of
     * surgeon$dispatch.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * Records which required attributes have been set: bit 1 is set by every title setter and bit
     * 2 by every action setter. addTo reads these bits, and reset clears them, so a reset model
     * must have both set again before it can be added.
     */
    public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);
    /**
     * Icon value passed to view.setIcon on bind. It defaults to 0, is not tracked in the BitSet,
     * and so is never required by addTo.
     */
    public int icon_Int = 0;
    /**
     * Holds the title as a char sequence, a string resource, a formatted resource or a plural
     * resource. The text is only resolved to a CharSequence when a Context is available, in bind
     * or getTitle.
     */
    public StringAttributeData title_StringAttributeData = new StringAttributeData();
    public StringAttributeData action_StringAttributeData = new StringAttributeData();
    /**
     * Set directly or wrapped from an OnModelClickListener. null means the view gets no action
     * listener.
     */
    @Nullable("")
    public View.OnClickListener onActionClickListener_OnClickListener = null;
    /**
     * The four lifecycle listeners below are set through onBind, onUnbind and the two onVisibility
     * setters. reset nulls them, and equals and hashCode count only whether each one is present.
     */
    public OnModelBoundListener<CatalogListEmptyViewModel_, CatalogListEmptyView> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<CatalogListEmptyViewModel_, CatalogListEmptyView> onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<CatalogListEmptyViewModel_, CatalogListEmptyView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<CatalogListEmptyViewModel_, CatalogListEmptyView> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Adds the model to the controller and then enforces the required attributes. The action bit
     * is checked before the title bit, so a model missing both fails with the setAction message.
     * The checks run after super.addTo and addWithDebugValidation, so the exception surfaces from
     * inside the controller's model-building call.
     */
    public void addTo(EpoxyController epoxyController) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (!InstrumentAPI.support(iSurgeon, "1303953507")) {
            super.addTo(epoxyController);
            addWithDebugValidation(epoxyController);
            if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
                throw new IllegalStateException("A value is required for setAction");
            } else if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
                throw new IllegalStateException("A value is required for setTitle");
            }
        } else {
            iSurgeon.surgeon$dispatch("1303953507", new Object[]{this, epoxyController});
        }
    }

    /**
     * onMutation runs before the field changes so that the Epoxy base class can react to edits
     * made after the model was added. The same ordering is used by every setter in this class.
     */
    public CatalogListEmptyViewModel_ icon(int icon) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1743346616")) {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("-1743346616", new Object[]{this, Integer.valueOf(icon)});
        } else {
            onMutation();
            this.icon_Int = icon;
            return this;
        }
    }

    public int icon() {
        ISurgeon iSurgeon = $surgeonFlag;
        return InstrumentAPI.support(iSurgeon, "-1900285486") ? ((Integer) iSurgeon.surgeon$dispatch("-1900285486", new Object[]{this})).intValue() : this.icon_Int;
    }

    /**
     * Resolves the stored title against the given context. A context is needed because the title
     * may be a resource id, with or without format arguments or a plural quantity.
     */
    public CharSequence getTitle(Context context) {
        ISurgeon iSurgeon = $surgeonFlag;
        return InstrumentAPI.support(iSurgeon, "-881580408") ? (CharSequence) iSurgeon.surgeon$dispatch("-881580408", new Object[]{this, context}) : title_StringAttributeData.toString(context);
    }

    /**
     * Unlike the resource overloads, this overload rejects null with IllegalArgumentException. The
     * assigned bit is set before the null check runs.
     */
    public CatalogListEmptyViewModel_ title(@NonNull CharSequence charSequence) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (!InstrumentAPI.support(iSurgeon, "713584610")) {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(1);
            if (charSequence == null) {
                throw new IllegalArgumentException("title cannot be null");
            } else {
                title_StringAttributeData
                        .setValue(charSequence);
                return this;
            }
        } else {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("713584610", new Object[]{this, charSequence});
        }
    }

    /**
     * Stores a string resource id. The text is resolved from the view's context in bind, not here.
     */
    public CatalogListEmptyViewModel_ title(@StringRes int stringRes) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "275855629")) {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("275855629", new Object[]{this, Integer.valueOf(stringRes)});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(1);
            title_StringAttributeData.setValue(stringRes);
            return this;
        }
    }

    /**
     * Stores a string resource together with format arguments; both are applied when the text is
     * resolved with a context.
     */
    public CatalogListEmptyViewModel_ title(@StringRes int stringRes, Object... args) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-552807284")) {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("-552807284", new Object[]{this, Integer.valueOf(stringRes), args});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(1);
            title_StringAttributeData.setValue(stringRes, args);
            return this;
        }
    }

    /**
     * Stores a plural resource, the quantity that selects the plural form, and format arguments.
     * For example, titleQuantityRes(r, 3, 3) picks the form for 3 and formats 3 into it at bind
     * time.
     */
    public CatalogListEmptyViewModel_ titleQuantityRes(@PluralsRes int pluralRes, int quantity, Object... args) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "378923322")) {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("378923322", new Object[]{this, Integer.valueOf(pluralRes), Integer.valueOf(quantity), args});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(1);
            title_StringAttributeData.setValue(pluralRes, quantity, args);
            return this;
        }
    }

    /**
     * Same resolution as getTitle, but for the action text that bind passes to view.setAction.
     */
    public CharSequence getAction(Context context) {
        ISurgeon iSurgeon = $surgeonFlag;
        return InstrumentAPI.support(iSurgeon, "676166168") ? (CharSequence) iSurgeon.surgeon$dispatch("676166168", new Object[]{this, context}) : action_StringAttributeData.toString(context);
    }

    /**
     * Mirrors title(CharSequence): it marks bit 2, then rejects null with
     * IllegalArgumentException.
     */
    public CatalogListEmptyViewModel_ action(@NonNull CharSequence charSequence) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (!InstrumentAPI.support(iSurgeon, "1089501482")) {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(2);
            if (charSequence == null) {
                throw new IllegalArgumentException("action cannot be null");
            } else {
                action_StringAttributeData
                        .setValue(charSequence);
                return this;
            }
        } else {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("1089501482", new Object[]{this, charSequence});
        }
    }

    /**
     * Action counterpart of title(int). It marks bit 2 so that addTo accepts the model.
     */
    public CatalogListEmptyViewModel_ action(@StringRes int stringRes) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1786249413")) {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("1786249413", new Object[]{this, Integer.valueOf(stringRes)});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(2);
            action_StringAttributeData.setValue(stringRes);
            return this;
        }
    }

    /**
     * Action counterpart of title(int, Object...). The resource and its arguments are resolved in
     * bind.
     */
    public CatalogListEmptyViewModel_ action(@StringRes int stringRes, Object... args) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1791180332")) {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("-1791180332", new Object[]{this, Integer.valueOf(stringRes), args});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(2);
            action_StringAttributeData.setValue(stringRes, args);
            return this;
        }
    }

    /**
     * Action counterpart of titleQuantityRes. The quantity chooses the plural form when the text
     * is resolved.
     */
    public CatalogListEmptyViewModel_ actionQuantityRes(@PluralsRes int pluralRes, int quantity, Object... args) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1612982914")) {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("1612982914", new Object[]{this, Integer.valueOf(pluralRes), Integer.valueOf(quantity), args});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(2);
            action_StringAttributeData.setValue(pluralRes, quantity, args);
            return this;
        }
    }

    /**
     * Adapts a model-aware click listener into a View.OnClickListener through
     * WrappedEpoxyModelClickListener. Passing null clears the stored listener instead of wrapping
     * null.
     */
    public CatalogListEmptyViewModel_ onActionClickListener(@Nullable("") OnModelClickListener<CatalogListEmptyViewModel_, CatalogListEmptyView> onModelClickListener) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "112757161")) {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("112757161", new Object[]{this, onModelClickListener});
        } else {
            onMutation();
            if (onModelClickListener == null) {
                onActionClickListener_OnClickListener = null;
            } else
                onActionClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(onModelClickListener);
            return this;
        }
    }

    /**
     * Stores a plain view listener as given; null clears it. Either overload replaces whatever the
     * other one set, because both write the same field.
     */
    public CatalogListEmptyViewModel_ onActionClickListener(@Nullable("") View.OnClickListener onClickListener) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-335013614")) {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("-335013614", new Object[]{this, onClickListener});
        } else {
            onMutation();
            onActionClickListener_OnClickListener = onClickListener;
            return this;
        }
    }

    /**
     * Returns whatever listener is stored, which may be a WrappedEpoxyModelClickListener if the
     * model-aware overload was used.
     */
    @Nullable("")
    public View.OnClickListener onActionClickListener() {
        ISurgeon iSurgeon = $surgeonFlag;
        return InstrumentAPI.support(iSurgeon, "-904942540") ? (View.OnClickListener) iSurgeon.surgeon$dispatch("-904942540", new Object[]{this}) : onActionClickListener_OnClickListener;
    }

    /**
     * The id overloads only forward to the base class and return this, so that chaining continues
     * with this model type rather than EpoxyModel.
     */
    public CatalogListEmptyViewModel_ id(long id) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1883376021")) {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("-1883376021", new Object[]{this, Long.valueOf(id)});
        } else {
            super.id(id);
            return this;
        }
    }

    /**
     * Passes the varargs array to the base id method unchanged.
     */
    public CatalogListEmptyViewModel_ id(@Nullable Number... numbers) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1510869170")) {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("-1510869170", new Object[]{this, numbers});
        } else {
            super.id(numbers);
            return this;
        }
    }

    /**
     * Two-part numeric id, forwarded to the base class as is.
     */
    public CatalogListEmptyViewModel_ id(long id1, long id2) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1255777855")) {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("-1255777855", new Object[]{this, Long.valueOf(id1), Long.valueOf(id2)});
        } else {
            super.id(id1, id2);
            return this;
        }
    }

    /**
     * Text-keyed id, forwarded to the base class.
     */
    public CatalogListEmptyViewModel_ id(@Nullable CharSequence charSequence) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "476800037")) {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("476800037", new Object[]{this, charSequence});
        } else {
            super.id(charSequence);
            return this;
        }
    }

    /**
     * Key plus extra keys, forwarded together to the base id.
     */
    public CatalogListEmptyViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1573004228")) {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("-1573004228", new Object[]{this, key, otherKeys});
        } else {
            super.id(key, otherKeys);
            return this;
        }
    }

    /**
     * Text key combined with a number, forwarded to the base id.
     */
    public CatalogListEmptyViewModel_ id(@Nullable CharSequence charSequence, long id) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1104764089")) {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("-1104764089", new Object[]{this, charSequence, Long.valueOf(id)});
        } else {
            super.id(charSequence, id);
            return this;
        }
    }

    /**
     * On the local path this always throws UnsupportedOperationException, because the view comes
     * from buildView and no layout resource is used.
     */
    public CatalogListEmptyViewModel_ layout(@LayoutRes int layoutRes) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (!InstrumentAPI.support(iSurgeon, "-1468959303")) {
            throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
        } else {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("-1468959303", new Object[]{this, Integer.valueOf(layoutRes)});
        }
    }

    /**
     * Stores the callback in the base class. The callback may replace the full-width value
     * returned by getSpanSize.
     */
    public CatalogListEmptyViewModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverrideCallback) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "575001879")) {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("575001879", new Object[]{this, spanSizeOverrideCallback});
        } else {
            super.spanSizeOverride(spanSizeOverrideCallback);
            return this;
        }
    }

    /**
     * show, show(boolean) and hide only forward the visibility flag to the base class and return
     * this for chaining.
     */
    public CatalogListEmptyViewModel_ show() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1287928223")) {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("1287928223", new Object[]{this});
        } else {
            super.show();
            return this;
        }
    }

    public CatalogListEmptyViewModel_ show(boolean show) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "192323869")) {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("192323869", new Object[]{this, Boolean.valueOf(show)});
        } else {
            super.show(show);
            return this;
        }
    }

    public CatalogListEmptyViewModel_ hide() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "147811514")) {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("147811514", new Object[]{this});
        } else {
            super.hide();
            return this;
        }
    }

    /**
     * Throws on the local path for the same reason as layout(int): this model always creates its
     * view in buildView.
     */
    @Override
    @LayoutRes
    public int getDefaultLayout() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (!InstrumentAPI.support(iSurgeon, "-1863719114")) {
            throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
        } else {
            return ((Integer) iSurgeon.surgeon$dispatch("-1863719114", new Object[]{this})).intValue();
        }
    }

    /**
     * Asks for the full row width: in a grid of 3 spans, with any position or item count, it
     * returns 3, so the empty view never shares a row.
     */
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        ISurgeon iSurgeon = $surgeonFlag;
        return InstrumentAPI.support(iSurgeon, "381993957") ? (Integer) iSurgeon.surgeon$dispatch("381993957", new Object[]{this, Integer.valueOf(totalSpanCount), Integer.valueOf(position), Integer.valueOf(itemCount)}) : totalSpanCount;
    }

    /**
     * Creates the view in code from the parent's context. The MATCH_PARENT width and height make
     * the empty state take up the whole list area.
     */
    @Override
    public CatalogListEmptyView buildView(ViewGroup parent) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1442001480")) {
            return (CatalogListEmptyView) iSurgeon.surgeon$dispatch("-1442001480", new Object[]{this, parent});
        } else {
            CatalogListEmptyView catalogListEmptyView = new CatalogListEmptyView(parent.getContext());
            // The empty view fills the parent.
            catalogListEmptyView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return catalogListEmptyView;
        }
    }

    /**
     * Returns the model to its initial state. It nulls all listeners, clears the assigned bits,
     * sets the icon back to 0 and replaces both text holders with new, empty instances, then lets
     * the base class reset its own state.
     */
    @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
    @Override
    public CatalogListEmptyViewModel_ reset() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1032281959")) {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("1032281959", new Object[]{this});
        } else {
            onModelBoundListener_epoxyGeneratedModel = null;
            onModelUnboundListener_epoxyGeneratedModel = null;
            onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
            onModelVisibilityChangedListener_epoxyGeneratedModel = null;
            assignedAttributes_epoxyGeneratedModel.clear();
            icon_Int = 0;
            title_StringAttributeData = new StringAttributeData();
            action_StringAttributeData = new StringAttributeData();
            onActionClickListener_OnClickListener = null;
            super.reset();
            return this;
        }
    }

    /**
     * Runs before bind and fails if the model's state differs from what it was when added to the
     * controller.
     */
    @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
    @Override
    public void handlePreBind(final EpoxyViewHolder epoxyViewHolder, final CatalogListEmptyView catalogListEmptyView, final int position) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (!InstrumentAPI.support(iSurgeon, "-500099221")) {
            validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
        } else {
            iSurgeon.surgeon$dispatch("-500099221", new Object[]{this, epoxyViewHolder, catalogListEmptyView, Integer.valueOf(position)});
        }
    }

    /**
     * Full bind, used for a fresh view or when the previous model is of another type. It pushes
     * the icon, the resolved action text, the resolved title and the listener, in that order. The
     * click listener is passed even when it is null, which clears any listener left on a reused
     * view.
     */
    @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
    @Override
    public void bind(CatalogListEmptyView view) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1618983089")) {
            iSurgeon.surgeon$dispatch("-1618983089", new Object[]{this, view});
        } else {
            super.bind(view);
            view.setIcon(icon_Int);
            view.setAction(action_StringAttributeData.toString(view
                    .getContext()));
            view.setTitle(title_StringAttributeData.toString(view
                    .getContext()));
            view.onActionClickListener(onActionClickListener_OnClickListener);
        }
    }

    /**
     * Partial bind: when the previous model is also of this class, only properties that differ are
     * pushed to the view.
     */
    @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
    @Override
    public void bind(CatalogListEmptyView view, EpoxyModel previousModel) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1367507185")) {
            iSurgeon.surgeon$dispatch("-1367507185", new Object[]{this, view, previousModel});
        } else if (!(previousModel instanceof CatalogListEmptyViewModel_)) {
            bind(view);
        } else {
            // The listener check compares only null-ness, so replacing one non-null listener with
            // another non-null listener leaves the view's earlier listener in place. This matches
            // how equals treats listeners.
            CatalogListEmptyViewModel_ that = (CatalogListEmptyViewModel_) previousModel;
            super.bind(view);
            // The icon is compared as an int: going from 0 to 0 skips setIcon, while going from 0
            // to 5 calls it.
            if (icon_Int != that.icon_Int) {
                view.setIcon(icon_Int);
            }
            // Text holders are compared with StringAttributeData.equals before resolving, so
            // unchanged text is not resolved again or set again on the view.
            if (action_StringAttributeData != null ? !action_StringAttributeData
                    .equals(that.action_StringAttributeData) : that.action_StringAttributeData != null) {
                view.setAction(action_StringAttributeData
                        .toString(view.getContext()));
            }
            if (title_StringAttributeData != null ? !title_StringAttributeData
                    .equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
                view.setTitle(title_StringAttributeData.toString(view
                        .getContext()));
            }
            if ((onActionClickListener_OnClickListener == null) != (that.onActionClickListener_OnClickListener == null)) {
                view.onActionClickListener(onActionClickListener_OnClickListener);
            }
        }
    }

    /**
     * Runs after bind. It calls the bound listener first, then checks that neither bind nor that
     * listener changed the model.
     */
    @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
    @Override
    public void handlePostBind(CatalogListEmptyView view, int position) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (!InstrumentAPI.support(iSurgeon, "1270034892")) {
            if (onModelBoundListener_epoxyGeneratedModel != null) {
                onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
            }
            validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        } else {
            iSurgeon.surgeon$dispatch("1270034892", new Object[]{this, view, Integer.valueOf(position)});
        }
    }

    /**
     * Stores the listener that handlePostBind calls with this model, the view and its position.
     */
    public CatalogListEmptyViewModel_ onBind(OnModelBoundListener<CatalogListEmptyViewModel_, CatalogListEmptyView> onModelBoundListener) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-994998046")) {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("-994998046", new Object[]{this, onModelBoundListener});
        } else {
            onMutation();
            onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
            return this;
        }
    }

    /**
     * Detaches the model from a view that is about to be reused. The unbound listener sees the
     * view before its action listener is removed, and clearing the listener stops the view from
     * calling back into this model after reuse.
     */
    @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
    @Override
    public void unbind(CatalogListEmptyView view) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-919848216")) {
            iSurgeon.surgeon$dispatch("-919848216", new Object[]{this, view});
        } else {
            super.unbind(view);
            if (onModelUnboundListener_epoxyGeneratedModel != null) {
                onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
            }
            view.onActionClickListener(null);
        }
    }

    /**
     * Stores the listener that unbind calls, or clears it if given null.
     */
    public CatalogListEmptyViewModel_ onUnbind(OnModelUnboundListener<CatalogListEmptyViewModel_, CatalogListEmptyView> onModelUnboundListener) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-30039532")) {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("-30039532", new Object[]{this, onModelUnboundListener});
        } else {
            onMutation();
            onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
            return this;
        }
    }

    /**
     * The stored listener is notified before the base class handles the new visibility state.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onVisibilityStateChanged(int visibilityState, CatalogListEmptyView view) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1169651211")) {
            iSurgeon.surgeon$dispatch("1169651211", new Object[]{this, Integer.valueOf(visibilityState), view});
        } else {
            if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
                onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
            }
            super.onVisibilityStateChanged(visibilityState, view);
        }
    }

    /**
     * Stores the listener that receives visibility state changes for this model's view.
     */
    public CatalogListEmptyViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CatalogListEmptyViewModel_, CatalogListEmptyView> onModelVisibilityStateChangedListener) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1269480253")) {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("-1269480253", new Object[]{this, onModelVisibilityStateChangedListener});
        } else {
            onMutation();
            onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
            return this;
        }
    }

    /**
     * Passes the visible percentages and pixel sizes to the stored listener in its own argument
     * order, then to the base class in the original order.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CatalogListEmptyView view) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-108180997")) {
            iSurgeon.surgeon$dispatch("-108180997", new Object[]{this, Float.valueOf(percentVisibleHeight), Float.valueOf(percentVisibleWidth), Integer.valueOf(visibleHeight), Integer.valueOf(visibleWidth), view});
        } else {
            if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
                onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
            }
            super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
        }
    }

    /**
     * Stores the listener that receives the visible-area updates.
     */
    public CatalogListEmptyViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<CatalogListEmptyViewModel_, CatalogListEmptyView> onModelVisibilityChangedListener) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "434977451")) {
            return (CatalogListEmptyViewModel_) iSurgeon.surgeon$dispatch("434977451", new Object[]{this, onModelVisibilityChangedListener});
        } else {
            onMutation();
            onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
            return this;
        }
    }

    /**
     * Two models are equal when the base class agrees, the same listeners are present or absent,
     * the icons match, and both text holders are equal. Listener objects themselves are never
     * compared, so two models with different non-null listeners can be equal.
     */
    public boolean equals(Object object) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "386385849")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("386385849", new Object[]{this, object})).booleanValue();
        } else if (object == this) {
            return true;
        } else if (!(object instanceof CatalogListEmptyViewModel_)) {
            return false;
        } else if (!super.equals(object)) {
            return false;
        } else {
            CatalogListEmptyViewModel_ that = (CatalogListEmptyViewModel_) object;
            // The lifecycle listeners are compared only by presence, one after another; the first
            // mismatch returns false.
            if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else if (icon_Int != that.icon_Int) {
                return false;
            } else if (title_StringAttributeData != null ? !title_StringAttributeData
                    .equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
                return false;
            } else if (action_StringAttributeData != null ? !action_StringAttributeData
                    .equals(that.action_StringAttributeData) : that.action_StringAttributeData != null) {
                return false;
            } else {
                // The last check compares only whether the action click listener is present,
                // consistent with hashCode adding 1 or 0 for it.
                return (onActionClickListener_OnClickListener == null) == (that.onActionClickListener_OnClickListener == null);
            }
        }
    }

    /**
     * Folds the same fields as equals into the base hash with the usual factor of 31. Listeners
     * add 1 when present and 0 when absent. For example, starting from 1 with only the bound
     * listener set, the first four steps give 32, 992, 30752 and 953312 before the icon and the
     * text hashes are folded in.
     */
    public int hashCode() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "2057588080")) {
            return ((Integer) iSurgeon.surgeon$dispatch("2057588080", new Object[]{this})).intValue();
        } else {
            int result = super.hashCode();
            result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
            result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
            result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
            result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
            result = 31 * result + icon_Int;
            result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
            result = 31 * result + (action_StringAttributeData != null ? action_StringAttributeData.hashCode() : 0);
            result = 31 * result + (onActionClickListener_OnClickListener != null ? 1 : 0);
            return result;
        }
    }

    /**
     * Lists the icon, both text holders and the click listener inside braces, then appends the
     * base class string after the closing brace.
     */
    public String toString() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "204735636")) {
            return (String) iSurgeon.surgeon$dispatch("204735636", new Object[]{this});
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("CatalogListEmptyViewModel_{");
            stringBuilder.append("icon_Int=").append(icon_Int);
            stringBuilder.append(", title_StringAttributeData=").append(title_StringAttributeData);
            stringBuilder.append(", action_StringAttributeData=").append(action_StringAttributeData);
            stringBuilder.append(", onActionClickListener_OnClickListener=").append(onActionClickListener_OnClickListener);
            stringBuilder.append("}");
            stringBuilder.append(super.toString());
            return stringBuilder.toString();
        }
    }

    /**
     * Returns 0 on the local path, since this model has no layout resource to serve as its view
     * type.
     */
    public int getViewType() {
        ISurgeon iSurgeon = $surgeonFlag;
        return InstrumentAPI.support(iSurgeon, "-1766842512") ? ((Integer) iSurgeon.surgeon$dispatch("-1766842512", new Object[]{this})).intValue() : 0;
    }
}
