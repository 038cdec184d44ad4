/*
 * Holds the display state for one ShareUpdateView item in an Epoxy list and pushes it onto the
 * view: a share toggle, an int fileSize_Int, three nullable lists of file images, names and info,
 * three text attributes, and several click listeners. Callers fill the model through chainable
 * setters, each of which calls onMutation before writing so that Epoxy can refuse changes made
 * after the model was added. Epoxy then calls buildView, bind (full, or diffed against the
 * previous model) and unbind, and it fires the lifecycle and visibility listeners around those
 * calls. equals and hashCode compare data by value and listeners only by whether they are null.
 * Those two methods drive both the bind diff and the check that the model did not change between
 * addTo and binding. Every method first asks InstrumentAPI whether $surgeonFlag takes over that
 * method's key; if it does, the call goes to surgeon$dispatch with this and the arguments, and the
 * body below is skipped.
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
import com.mivano.databox.home.FileIntImageLoad;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The model is also its own builder: it implements ShareUpdateViewModelBuilder, and each setter
 * returns this with the concrete type, so calls can be chained before the model is added to a
 * controller.
 */
public class ShareUpdateViewModel_ extends EpoxyModel<ShareUpdateView>
        implements GeneratedModel<ShareUpdateView>, ShareUpdateViewModelBuilder {
    /**
     * Static, so every instance consults the same hook object. The key passed with it differs per
     * method, so each method can be taken over on its own.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * Optional callbacks fired from handlePostBind, unbind and the two onVisibility methods.
     * equals and hashCode look only at whether each one is set, never at which object it is.
     */
    public OnModelBoundListener<ShareUpdateViewModel_, ShareUpdateView> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<ShareUpdateViewModel_, ShareUpdateView> onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<ShareUpdateViewModel_, ShareUpdateView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<ShareUpdateViewModel_, ShareUpdateView> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Defaults here must match the values reset assigns, so that a reset model hashes and compares
     * like a newly built one.
     */
    public boolean showShare_Boolean = false;
    public int fileSize_Int = 0;
    /**
     * The setter stores the caller's list by reference. Changing its elements after addTo changes
     * hashCode and trips the debug validation at bind time.
     */
    @Nullable
    public List<FileIntImageLoad<String>> fileImageList_List = null;
    @Nullable
    public List<String> fileNameList_List = null;
    @Nullable
    public List<String> fileInfoList_List = null;
    /**
     * Each text field can hold a CharSequence, a string resource with optional format args, or a
     * plural resource, and is turned into text only at bind time with the view's context.
     */
    public StringAttributeData subTitle_StringAttributeData = new StringAttributeData(null);
    public StringAttributeData shareTitle_StringAttributeData = new StringAttributeData(null);
    public StringAttributeData shareDescription_StringAttributeData = new StringAttributeData(null);
    @Nullable
    public View.OnClickListener onMoreClickListener_OnClickListener = null;
    @Nullable
    public View.OnClickListener onShareClickListener_OnClickListener = null;
    /**
     * One listener list that is handed to the view as a whole. Unlike the single click listeners,
     * there is no wrapping variant for it.
     */
    @Nullable
    public List<? extends View.OnClickListener> onFileListClickListener_List = null;
    @Nullable
    public View.OnClickListener onClickListener_OnClickListener = null;

    /**
     * Registers the model with the controller first, then lets addWithDebugValidation record its
     * state. The later validateStateHasNotChangedSinceAdded calls compare against that record, so
     * this order is needed.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        if (InstrumentAPI.support($surgeonFlag, "1340945582")) {
            $surgeonFlag.surgeon$dispatch("1340945582", new Object[]{this, epoxyController});
            return;
        }
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }


    /**
     * The view is built in code from the parent's context rather than inflated from a layout. Its
     * constructor must set layout params, otherwise this throws a NullPointerException instead of
     * returning a view with no size.
     */
    @Override
    public ShareUpdateView buildView(ViewGroup parent) {
        if (InstrumentAPI.support($surgeonFlag, "-762208260")) {
            return (ShareUpdateView) $surgeonFlag.surgeon$dispatch("-762208260", new Object[]{this, parent});
        }
        ShareUpdateView v  = new ShareUpdateView(parent.getContext());
        if (v.getLayoutParams() == null) {
            throw new NullPointerException("Layout params is required to be set for Size.MANUAL");
        }
        return v;
    }

    /**
     * Runs before any bind. It fails if the model's state no longer matches what was recorded in
     * addTo; position is passed along so the error can name the item.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final ShareUpdateView object, final int position) {
        if (InstrumentAPI.support($surgeonFlag, "-2108436809")) {
            $surgeonFlag.surgeon$dispatch("-2108436809", new Object[]{this, holder, object, position});
            return;
        }
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and" + " being bound.", position);

    }

    /**
     * Full bind: every attribute is set unconditionally. The text attributes are resolved with the
     * view's own context, so resource-based values become text here.
     */
    @Override
    public void bind(ShareUpdateView object) {
        if (InstrumentAPI.support($surgeonFlag, "768343167")) {
            $surgeonFlag.surgeon$dispatch("768343167", new Object[]{this, object});
            return;
        }
        super.bind(object);
        object.setShowShare(showShare_Boolean);
        object.onShareClickListener(onShareClickListener_OnClickListener);
        object.setFileInfoList(fileInfoList_List);
        object.setSubTitle(subTitle_StringAttributeData.toString(object.getContext()));
        object.setFileSize(fileSize_Int);
        object.onMoreClickListener(onMoreClickListener_OnClickListener);
        object.setFileImageList(fileImageList_List);
        object.setShareTitle(shareTitle_StringAttributeData.toString(object.getContext()));
        object.setShareDescription(shareDescription_StringAttributeData.toString(object.getContext()));
        object.onFileListClickListener(onFileListClickListener_List);
        object.onClickListener(onClickListener_OnClickListener);
        object.setFileNameList(fileNameList_List);
    }

    /**
     * Diff bind, used when a view is rebound with an earlier model. Only values that differ from
     * previousModel are pushed. For example, if only fileSize_Int went from 2 to 5, the view gets
     * super.bind and a single setFileSize(5).
     */
    @Override
    public void bind(ShareUpdateView object, EpoxyModel previousModel) {
        if (InstrumentAPI.support($surgeonFlag, "1573525471")) {
            $surgeonFlag.surgeon$dispatch("1573525471", new Object[]{this, object, previousModel});
            return;
        }
        // A previous model of another class carries nothing to compare against, so this falls back
        // to the full bind.
        if (!(previousModel instanceof ShareUpdateViewModel_)) {
            bind(object);
            return;
        }
        ShareUpdateViewModel_ that = (ShareUpdateViewModel_) previousModel;
        super.bind(object);
        if (showShare_Boolean != that.showShare_Boolean) {
            object.setShowShare(showShare_Boolean);
        }
        // Listeners are compared only by whether they are null, the same rule equals uses. A
        // listener is re-set here only when it goes from set to unset or from unset to set.
        if ((onShareClickListener_OnClickListener == null) != (that.onShareClickListener_OnClickListener == null)) {
            object.onShareClickListener(onShareClickListener_OnClickListener);
        }
        // Null-aware comparison: a list is re-set when exactly one side is null, or when both are
        // set and List.equals finds them different element by element.
        if (fileInfoList_List != null ? !fileInfoList_List.equals(that.fileInfoList_List)
                : that.fileInfoList_List != null) {
            object.setFileInfoList(fileInfoList_List);
        }
        // The text attributes are compared as StringAttributeData, not as resolved text, so no
        // Context is needed to decide whether they changed.
        if (subTitle_StringAttributeData != null ? !subTitle_StringAttributeData.equals(that.subTitle_StringAttributeData)
                : that.subTitle_StringAttributeData != null) {
            object.setSubTitle(subTitle_StringAttributeData.toString(object.getContext()));
        }
        if (fileSize_Int != that.fileSize_Int) {
            object.setFileSize(fileSize_Int);
        }
        if ((onMoreClickListener_OnClickListener == null) != (that.onMoreClickListener_OnClickListener == null)) {
            object.onMoreClickListener(onMoreClickListener_OnClickListener);
        }
        if (fileImageList_List != null ? !fileImageList_List.equals(that.fileImageList_List)
                : that.fileImageList_List != null) {
            object.setFileImageList(fileImageList_List);
        }
        if (shareTitle_StringAttributeData != null ? !shareTitle_StringAttributeData.equals(that.shareTitle_StringAttributeData)
                : that.shareTitle_StringAttributeData != null) {
            object.setShareTitle(shareTitle_StringAttributeData.toString(object.getContext()));
        }
        if (shareDescription_StringAttributeData != null ? !shareDescription_StringAttributeData.equals(that.shareDescription_StringAttributeData)
                : that.shareDescription_StringAttributeData != null) {
            object.setShareDescription(shareDescription_StringAttributeData.toString(object.getContext()));
        }
        if ((onFileListClickListener_List == null) != (that.onFileListClickListener_List == null)) {
            object.onFileListClickListener(onFileListClickListener_List);
        }
        if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
            object.onClickListener(onClickListener_OnClickListener);
        }
        if (fileNameList_List != null ? !fileNameList_List.equals(that.fileNameList_List)
                : that.fileNameList_List != null) {
            object.setFileNameList(fileNameList_List);
        }
    }

    /**
     * Runs after bind: the bound listener fires first, and the validation after it catches any
     * change to the model made while binding, including changes made inside that callback.
     */
    @Override
    public void handlePostBind(final ShareUpdateView object, int position) {
        if (InstrumentAPI.support($surgeonFlag, "1013749100")) {
            $surgeonFlag.surgeon$dispatch("1013749100", new Object[]{this, object, position});
            return;
        }
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Calls onMutation before storing, so it is subject to the same post-add check as the data
     * setters. Passing null removes the callback.
     */
    @Override
    public ShareUpdateViewModel_ onBind(
            OnModelBoundListener<ShareUpdateViewModel_, ShareUpdateView> listener) {
        if (InstrumentAPI.support($surgeonFlag, "-1815358618")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("-1815358618", new Object[]{this, listener});
        }
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Clears the four click listeners on the view after the unbound callback runs, so a recycled
     * view does not keep calling back into this model. Data fields such as the lists and texts
     * stay on the view until the next bind.
     */
    @Override
    public void unbind(ShareUpdateView object) {
        if (InstrumentAPI.support($surgeonFlag, "77142534")) {
            $surgeonFlag.surgeon$dispatch("77142534", new Object[]{this, object});
            return;
        }
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        object.onMoreClickListener(null);
        object.onShareClickListener(null);
        object.onFileListClickListener(null);
        object.onClickListener(null);
    }

    /**
     * Stores the callback that unbind fires; null removes it. onMutation runs first, as in every
     * setter.
     */
    @Override
    public ShareUpdateViewModel_ onUnbind(
            OnModelUnboundListener<ShareUpdateViewModel_, ShareUpdateView> listener) {
        if (InstrumentAPI.support($surgeonFlag, "-1768010636")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("-1768010636", new Object[]{this, listener});
        }
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Forwards the visibility state to the optional listener before letting the base class handle
     * it. Nothing is filtered; every state change reaches the listener.
     */
    @Override
    public void onVisibilityStateChanged(
            int visibilityState, ShareUpdateView object) {
        if (InstrumentAPI.support($surgeonFlag, "-2082083143")) {
            $surgeonFlag.surgeon$dispatch("-2082083143", new Object[]{this, visibilityState, object});
            return;
        }
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Sets the listener used by onVisibilityStateChanged above; null removes it.
     */
    @Override
    public ShareUpdateViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ShareUpdateViewModel_, ShareUpdateView> listener) {
        if (InstrumentAPI.support($surgeonFlag, "43728283")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("43728283", new Object[]{this, listener});
        }
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Forwards both the percentage and the pixel measures of the visible area to the optional
     * listener, then to the base class.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, ShareUpdateView object) {
        if (InstrumentAPI.support($surgeonFlag, "-1467499639")) {
            $surgeonFlag.surgeon$dispatch("-1467499639", new Object[]{this, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object});
            return;
        }
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * Sets the listener used by the onVisibilityChanged callback above; null removes it.
     */
    @Override
    public ShareUpdateViewModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<ShareUpdateViewModel_, ShareUpdateView> listener) {
        if (InstrumentAPI.support($surgeonFlag, "-944293773")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("-944293773", new Object[]{this, listener});
        }
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Like every data setter, this calls onMutation before writing and returns this for chaining.
     */
    @Override
    public ShareUpdateViewModel_ showShare(boolean showShare) {
        if (InstrumentAPI.support($surgeonFlag, "582211350")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("582211350", new Object[]{this, showShare});
        }
        onMutation();
        showShare_Boolean = showShare;
        return this;
    }

    /**
     * Plain getter; unlike the setter it does not call onMutation.
     */
    public boolean showShare() {
        if (InstrumentAPI.support($surgeonFlag, "101326655")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("101326655", new Object[]{this})).booleanValue();
        }
        return showShare_Boolean;
    }

    /**
     * No range check: any int, including zero or negative, is stored and later passed straight to
     * setFileSize.
     */
    @Override
    public ShareUpdateViewModel_ fileSize(int fileSize) {
        if (InstrumentAPI.support($surgeonFlag, "-667903076")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("-667903076", new Object[]{this, fileSize});
        }
        onMutation();
        fileSize_Int = fileSize;
        return this;
    }

    public int fileSize() {
        if (InstrumentAPI.support($surgeonFlag, "1703686083")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("1703686083", new Object[]{this})).intValue();
        }
        return fileSize_Int;
    }

    /**
     * Stores the list reference; null is accepted and is bound as null.
     */
    @Override
    public ShareUpdateViewModel_ fileImageList(@Nullable List<FileIntImageLoad<String>> fileImageList) {
        if (InstrumentAPI.support($surgeonFlag, "392550494")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("392550494", new Object[]{this, fileImageList});
        }
        onMutation();
        this.fileImageList_List = fileImageList;
        return this;
    }

    /**
     * Returns the stored reference itself, so changing the returned list changes the model's
     * state.
     */
    @Nullable
    public List<FileIntImageLoad<String>> fileImageList() {
        if (InstrumentAPI.support($surgeonFlag, "1011776647")) {
            return (List<FileIntImageLoad<String>>) $surgeonFlag.surgeon$dispatch("1011776647", new Object[]{this});
        }
        return fileImageList_List;
    }

    /**
     * Stores the reference, as with fileImageList; null is accepted.
     */
    @Override
    public ShareUpdateViewModel_ fileNameList(@Nullable List<String> fileNameList) {
        if (InstrumentAPI.support($surgeonFlag, "-735929834")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("-735929834", new Object[]{this, fileNameList});
        }
        onMutation();
        this.fileNameList_List = fileNameList;
        return this;
    }

    @Nullable
    public List<String> fileNameList() {
        if (InstrumentAPI.support($surgeonFlag, "-753678785")) {
            return (List<String>) $surgeonFlag.surgeon$dispatch("-753678785", new Object[]{this});
        }
        return fileNameList_List;
    }

    /**
     * Stores the reference, as with fileImageList; null is accepted.
     */
    @Override
    public ShareUpdateViewModel_ fileInfoList(@Nullable List<String> fileInfoList) {
        if (InstrumentAPI.support($surgeonFlag, "-2033847559")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("-2033847559", new Object[]{this, fileInfoList});
        }
        onMutation();
        this.fileInfoList_List = fileInfoList;
        return this;
    }

    @Nullable
    public List<String> fileInfoList() {
        if (InstrumentAPI.support($surgeonFlag, "-2110905310")) {
            return (List<String>) $surgeonFlag.surgeon$dispatch("-2110905310", new Object[]{this});
        }
        return fileInfoList_List;
    }

    /**
     * Resolves whichever subTitle form was set into text with the given context, in the same way
     * bind does with the view's context.
     */
    @Nullable
    public CharSequence getSubTitle(Context context) {
        if (InstrumentAPI.support($surgeonFlag, "-2128114655")) {
            return (CharSequence) $surgeonFlag.surgeon$dispatch("-2128114655", new Object[]{this, context});
        }
        return subTitle_StringAttributeData.toString(context);
    }

    /**
     * Stores literal text. It replaces any resource previously set on the same
     * StringAttributeData, because all four subTitle setters write into the one object.
     */
    @Override
    public ShareUpdateViewModel_ subTitle(@Nullable CharSequence subTitle) {
        if (InstrumentAPI.support($surgeonFlag, "-2095647018")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("-2095647018", new Object[]{this, subTitle});
        }
        onMutation();
        this.subTitle_StringAttributeData.setValue(subTitle);
        return this;
    }

    /**
     * Stores only the resource id; it is turned into text at bind time, so the current locale of
     * the view's context applies.
     */
    @Override
    public ShareUpdateViewModel_ subTitle(@StringRes int stringRes) {
        if (InstrumentAPI.support($surgeonFlag, "-1477986719")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("-1477986719", new Object[]{this, stringRes});
        }
        onMutation();
        subTitle_StringAttributeData.setValue(stringRes);
        return this;
    }

    /**
     * formatArgs are kept and applied when the resource is resolved at bind time, not now.
     */
    @Override
    public ShareUpdateViewModel_ subTitle(@StringRes int stringRes, Object... formatArgs) {
        if (InstrumentAPI.support($surgeonFlag, "-1917483412")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("-1917483412", new Object[]{this, stringRes, formatArgs});
        }
        onMutation();
        subTitle_StringAttributeData.setValue(stringRes, formatArgs);
        return this;
    }

    /**
     * quantity selects the plural form from pluralRes, and formatArgs fill that form. Both are
     * resolved only at bind time.
     */
    @Override
    public ShareUpdateViewModel_ subTitleQuantityRes(@PluralsRes int pluralRes, int quantity, Object... formatArgs) {
        if (InstrumentAPI.support($surgeonFlag, "-849772162")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("-849772162", new Object[]{this, pluralRes, quantity, formatArgs});
        }
        onMutation();
        subTitle_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
        return this;
    }

    /**
     * Resolves whichever shareTitle form was set, using the caller's context.
     */
    @Nullable
    public CharSequence getShareTitle(Context context) {
        if (InstrumentAPI.support($surgeonFlag, "-1566060480")) {
            return (CharSequence) $surgeonFlag.surgeon$dispatch("-1566060480", new Object[]{this, context});
        }
        return shareTitle_StringAttributeData.toString(context);
    }

    /**
     * All four shareTitle setters write into the same StringAttributeData, so the last call wins.
     */
    @Override
    public ShareUpdateViewModel_ shareTitle(@Nullable CharSequence shareTitle) {
        if (InstrumentAPI.support($surgeonFlag, "681582679")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("681582679", new Object[]{this, shareTitle});
        }
        onMutation();
        this.shareTitle_StringAttributeData.setValue(shareTitle);
        return this;
    }

    /**
     * Resource id only; resolved at bind time.
     */
    @Override
    public ShareUpdateViewModel_ shareTitle(@StringRes int stringRes) {
        if (InstrumentAPI.support($surgeonFlag, "959244800")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("959244800", new Object[]{this, stringRes});
        }
        onMutation();
        shareTitle_StringAttributeData.setValue(stringRes);
        return this;
    }

    /**
     * formatArgs are applied when the resource is resolved at bind time.
     */
    @Override
    public ShareUpdateViewModel_ shareTitle(@StringRes int stringRes, Object... formatArgs) {
        if (InstrumentAPI.support($surgeonFlag, "1065982061")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("1065982061", new Object[]{this, stringRes, formatArgs});
        }
        onMutation();
        shareTitle_StringAttributeData.setValue(stringRes, formatArgs);
        return this;
    }

    /**
     * quantity picks the plural form; resolution happens at bind time.
     */
    @Override
    public ShareUpdateViewModel_ shareTitleQuantityRes(@PluralsRes int pluralRes, int quantity, Object... formatArgs) {
        if (InstrumentAPI.support($surgeonFlag, "-2044356097")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("-2044356097", new Object[]{this, pluralRes, quantity, formatArgs});
        }
        onMutation();
        shareTitle_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
        return this;
    }

    /**
     * Resolves whichever shareDescription form was set, using the caller's context.
     */
    @Nullable
    public CharSequence getShareDescription(Context context) {
        if (InstrumentAPI.support($surgeonFlag, "-65123492")) {
            return (CharSequence) $surgeonFlag.surgeon$dispatch("-65123492", new Object[]{this, context});
        }
        return shareDescription_StringAttributeData.toString(context);
    }

    /**
     * All four shareDescription setters share one StringAttributeData, so the last call wins.
     */
    @Override
    public ShareUpdateViewModel_ shareDescription(@Nullable CharSequence shareDescription) {
        if (InstrumentAPI.support($surgeonFlag, "80320059")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("80320059", new Object[]{this, shareDescription});
        }
        onMutation();
        this.shareDescription_StringAttributeData.setValue(shareDescription);
        return this;
    }

    /**
     * Resource id only; resolved at bind time.
     */
    @Override
    public ShareUpdateViewModel_ shareDescription(@StringRes int stringRes) {
        if (InstrumentAPI.support($surgeonFlag, "-1515109220")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("-1515109220", new Object[]{this, stringRes});
        }
        onMutation();
        shareDescription_StringAttributeData.setValue(stringRes);
        return this;
    }

    /**
     * formatArgs are applied when the resource is resolved at bind time.
     */
    @Override
    public ShareUpdateViewModel_ shareDescription(@StringRes int stringRes, Object... formatArgs) {
        if (InstrumentAPI.support($surgeonFlag, "-394157999")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("-394157999", new Object[]{this, stringRes, formatArgs});
        }
        onMutation();
        shareDescription_StringAttributeData.setValue(stringRes, formatArgs);
        return this;
    }

    /**
     * quantity picks the plural form; resolution happens at bind time.
     */
    @Override
    public ShareUpdateViewModel_ shareDescriptionQuantityRes(@PluralsRes int pluralRes, int quantity, Object... formatArgs) {
        if (InstrumentAPI.support($surgeonFlag, "2096950243")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("2096950243", new Object[]{this, pluralRes, quantity, formatArgs});
        }
        onMutation();
        shareDescription_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
        return this;
    }

    /**
     * A model-aware listener is wrapped in a WrappedEpoxyModelClickListener, which forwards clicks
     * to it together with this model. Each call creates a new wrapper, but because listeners are
     * compared only by null-ness, a new wrapper does not count as a change for diffing or
     * validation.
     */
    @Override
    public ShareUpdateViewModel_ onMoreClickListener(
            @Nullable OnModelClickListener<ShareUpdateViewModel_, ShareUpdateView> listener) {
        if (InstrumentAPI.support($surgeonFlag, "-1542791916")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("-1542791916", new Object[]{this, listener});
        }
        onMutation();
        if (listener == null) {
            this.onMoreClickListener_OnClickListener = null;
        } else {
            this.onMoreClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    /**
     * A plain View.OnClickListener is stored as given, with no wrapping; null clears it.
     */
    @Override
    public ShareUpdateViewModel_ onMoreClickListener(@Nullable View.OnClickListener onMoreClickListener) {
        if (InstrumentAPI.support($surgeonFlag, "1964188427")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("1964188427", new Object[]{this, onMoreClickListener});
        }
        onMutation();
        this.onMoreClickListener_OnClickListener = onMoreClickListener;
        return this;
    }

    /**
     * Returns whatever was stored, which is the wrapper when the model-aware overload was used.
     */
    @Nullable
    public View.OnClickListener onMoreClickListener() {
        if (InstrumentAPI.support($surgeonFlag, "1669418910")) {
            return (View.OnClickListener) $surgeonFlag.surgeon$dispatch("1669418910", new Object[]{this});
        }
        return onMoreClickListener_OnClickListener;
    }

    /**
     * Same wrapping rule as onMoreClickListener: null clears the listener, and any other value is
     * wrapped in a new WrappedEpoxyModelClickListener.
     */
    @Override
    public ShareUpdateViewModel_ onShareClickListener(
            @Nullable OnModelClickListener<ShareUpdateViewModel_, ShareUpdateView> listener) {
        if (InstrumentAPI.support($surgeonFlag, "-72099664")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("-72099664", new Object[]{this, listener});
        }
        onMutation();
        if (listener == null) {
            this.onShareClickListener_OnClickListener = null;
        } else {
            this.onShareClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    /**
     * Stores the plain listener unchanged; null clears it.
     */
    @Override
    public ShareUpdateViewModel_ onShareClickListener(
            @Nullable View.OnClickListener onShareClickListener) {
        if (InstrumentAPI.support($surgeonFlag, "-2115875673")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("-2115875673", new Object[]{this, onShareClickListener});
        }
        onMutation();
        this.onShareClickListener_OnClickListener = onShareClickListener;
        return this;
    }

    @Nullable
    public View.OnClickListener onShareClickListener() {
        if (InstrumentAPI.support($surgeonFlag, "-603587270")) {
            return (View.OnClickListener) $surgeonFlag.surgeon$dispatch("-603587270", new Object[]{this});
        }
        return onShareClickListener_OnClickListener;
    }

    /**
     * The list is stored by reference. Only its null-ness counts in equals, hashCode and the bind
     * diff, so replacing one non-null list with another is not treated as a change.
     */
    @Override
    public ShareUpdateViewModel_ onFileListClickListener(
            @Nullable List<? extends View.OnClickListener> onFileListClickListener) {
        if (InstrumentAPI.support($surgeonFlag, "-1723699196")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("-1723699196", new Object[]{this, onFileListClickListener});
        }
        onMutation();
        this.onFileListClickListener_List = onFileListClickListener;
        return this;
    }

    @Nullable
    public List<? extends View.OnClickListener> onFileListClickListener() {
        if (InstrumentAPI.support($surgeonFlag, "140787245")) {
            return (List<? extends View.OnClickListener>) $surgeonFlag.surgeon$dispatch("140787245", new Object[]{this});
        }
        return onFileListClickListener_List;
    }

    /**
     * Same wrapping rule as the other model-aware click setters; null clears the listener.
     */
    @Override
    public ShareUpdateViewModel_ onClickListener(
            @Nullable OnModelClickListener<ShareUpdateViewModel_, ShareUpdateView> listener) {
        if (InstrumentAPI.support($surgeonFlag, "-143575585")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("-143575585", new Object[]{this, listener});
        }
        onMutation();
        if (listener == null) {
            this.onClickListener_OnClickListener = null;
        } else {
            this.onClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    /**
     * Stores the plain listener unchanged; null clears it.
     */
    @Override
    public ShareUpdateViewModel_ onClickListener(
            @Nullable View.OnClickListener onClickListener) {
        if (InstrumentAPI.support($surgeonFlag, "-41707178")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("-41707178", new Object[]{this, onClickListener});
        }
        onMutation();
        this.onClickListener_OnClickListener = onClickListener;
        return this;
    }

    @Nullable
    public View.OnClickListener onClickListener() {
        if (InstrumentAPI.support($surgeonFlag, "271065833")) {
            return (View.OnClickListener) $surgeonFlag.surgeon$dispatch("271065833", new Object[]{this});
        }
        return onClickListener_OnClickListener;
    }

    /**
     * The id overloads delegate to EpoxyModel and only narrow the return type, so they can sit in
     * the same chain as the data setters.
     */
    @Override
    public ShareUpdateViewModel_ id(long id) {
        if (InstrumentAPI.support($surgeonFlag, "-1510867843")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("-1510867843", new Object[]{this, id});
        }
        super.id(id);
        return this;
    }

    /**
     * Delegates the varargs id to the base class and returns this for chaining.
     */
    @Override
    public ShareUpdateViewModel_ id(@Nullable Number... ids) {
        if (InstrumentAPI.support($surgeonFlag, "-401151878")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("-401151878", new Object[]{this, ids});
        }
        super.id(ids);
        return this;
    }

    /**
     * Delegates the two-key id to the base class and returns this for chaining.
     */
    @Override
    public ShareUpdateViewModel_ id(long key1, long key2) {
        if (InstrumentAPI.support($surgeonFlag, "548075101")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("548075101", new Object[]{this, key1, key2});
        }
        super.id(key1, key2);
        return this;
    }

    /**
     * Delegates the text-key id to the base class and returns this for chaining.
     */
    @Override
    public ShareUpdateViewModel_ id(@Nullable CharSequence key) {
        if (InstrumentAPI.support($surgeonFlag, "1989163833")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("1989163833", new Object[]{this, key});
        }
        super.id(key);
        return this;
    }

    /**
     * Delegates the multi-key text id to the base class and returns this for chaining.
     */
    @Override
    public ShareUpdateViewModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
        if (InstrumentAPI.support($surgeonFlag, "2125600780")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("2125600780", new Object[]{this, key1, keys});
        }
        super.id(key1, keys);
        return this;
    }

    /**
     * Delegates the text-plus-number id to the base class and returns this for chaining.
     */
    @Override
    public ShareUpdateViewModel_ id(@Nullable CharSequence key, long id) {
        if (InstrumentAPI.support($surgeonFlag, "1674874657")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("1674874657", new Object[]{this, key, id});
        }
        super.id(key, id);
        return this;
    }

    /**
     * Unless the hook takes over, this always throws, because the view comes from buildView and no
     * layout resource can be applied.
     */
    @Override
    public ShareUpdateViewModel_ layout(@LayoutRes int layoutRes) {
        if (InstrumentAPI.support($surgeonFlag, "2116736495")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("2116736495", new Object[]{this, layoutRes});
        }
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * The callback is handed to the base class, but getSpanSize below is overridden and returns
     * the full span without consulting it.
     */
    @Override
    public ShareUpdateViewModel_ spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        if (InstrumentAPI.support($surgeonFlag, "123302535")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("123302535", new Object[]{this, spanSizeCallback});
        }
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * show, show(boolean) and hide only delegate to the base class and narrow the return type.
     */
    @Override
    public ShareUpdateViewModel_ show() {
        if (InstrumentAPI.support($surgeonFlag, "-1200150593")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("-1200150593", new Object[]{this});
        }
        super.show();
        return this;
    }

    /**
     * Delegates the visibility flag to the base class and returns this for chaining.
     */
    @Override
    public ShareUpdateViewModel_ show(boolean show) {
        if (InstrumentAPI.support($surgeonFlag, "765240651")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("765240651", new Object[]{this, show});
        }
        super.show(show);
        return this;
    }

    /**
     * Delegates to the base class and returns this for chaining.
     */
    @Override
    public ShareUpdateViewModel_ hide() {
        if (InstrumentAPI.support($surgeonFlag, "-1521755708")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("-1521755708", new Object[]{this});
        }
        super.hide();
        return this;
    }

    /**
     * Always throws unless the hook takes over, since no layout resource backs this view; view
     * creation goes through buildView instead.
     */
    @Override
    @LayoutRes
    public int getDefaultLayout() {
        if (InstrumentAPI.support($surgeonFlag, "-1621513397")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("-1621513397", new Object[]{this})).intValue();
        }
        throw new UnsupportedOperationException("Layout resources are unsupported for views created " + "programmatically.");
    }

    /**
     * Restores every field to its declared default before the base reset runs. The text fields get
     * new StringAttributeData objects instead of having the existing ones cleared, so a text
     * object a caller still holds is left as it was.
     */
    @Override
    public ShareUpdateViewModel_ reset() {
        if (InstrumentAPI.support($surgeonFlag, "1787710657")) {
            return (ShareUpdateViewModel_) $surgeonFlag.surgeon$dispatch("1787710657", new Object[]{this});
        }
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        showShare_Boolean = false;
        fileSize_Int = 0;
        fileImageList_List = null;
        fileNameList_List = null;
        fileInfoList_List = null;
        subTitle_StringAttributeData = new StringAttributeData(null);
        shareTitle_StringAttributeData = new StringAttributeData(null);
        shareDescription_StringAttributeData = new StringAttributeData(null);
        onMoreClickListener_OnClickListener = null;
        onShareClickListener_OnClickListener = null;
        onFileListClickListener_List = null;
        onClickListener_OnClickListener = null;
        super.reset();
        return this;
    }

    /**
     * Two models are equal when the base state matches, all data fields match by value, and each
     * listener slot is set on both or on neither. Two models that differ only in which non-null
     * click listener they hold therefore compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (InstrumentAPI.support($surgeonFlag, "-720329010")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("-720329010", new Object[]{this, o})).booleanValue();
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShareUpdateViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        // The instanceof check above guarantees this cast succeeds.
        ShareUpdateViewModel_ that = (ShareUpdateViewModel_) o;

        if ((onModelBoundListener_epoxyGeneratedModel == null)
                != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null)
                != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)
                != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null)
                != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (showShare_Boolean != that.showShare_Boolean) {
            return false;
        }
        if (fileSize_Int != that.fileSize_Int) {
            return false;
        }
        // Null-aware comparison: the models differ when exactly one list is null, or when
        // List.equals reports a difference.
        if (fileImageList_List != null ? !fileImageList_List.equals(that.fileImageList_List)
                : that.fileImageList_List != null) {
            return false;
        }
        if (fileNameList_List != null ? !fileNameList_List.equals(that.fileNameList_List)
                : that.fileNameList_List != null) {
            return false;
        }
        if (fileInfoList_List != null ? !fileInfoList_List.equals(that.fileInfoList_List)
                : that.fileInfoList_List != null) {
            return false;
        }
        if (subTitle_StringAttributeData != null ? !subTitle_StringAttributeData.equals(that.subTitle_StringAttributeData)
                : that.subTitle_StringAttributeData != null) {
            return false;
        }
        if (shareTitle_StringAttributeData != null ? !shareTitle_StringAttributeData.equals(that.shareTitle_StringAttributeData)
                : that.shareTitle_StringAttributeData != null) {
            return false;
        }
        if (shareDescription_StringAttributeData != null ? !shareDescription_StringAttributeData.equals(that.shareDescription_StringAttributeData)
                : that.shareDescription_StringAttributeData != null) {
            return false;
        }
        if ((onMoreClickListener_OnClickListener == null)
                != (that.onMoreClickListener_OnClickListener == null)) {
            return false;
        }
        if ((onShareClickListener_OnClickListener == null)
                != (that.onShareClickListener_OnClickListener == null)) {
            return false;
        }
        if ((onFileListClickListener_List == null)
                != (that.onFileListClickListener_List == null)) {
            return false;
        }
        if ((onClickListener_OnClickListener == null)
                != (that.onClickListener_OnClickListener == null)) {
            return false;
        }

        return true;
    }

    /**
     * Kept consistent with equals: listeners add only 1 or 0, while data fields add their own
     * hashes. Each step is result = 31 * result + term, so raising fileSize_Int from 2 to 5 adds 3
     * at that step, and the ten steps after it multiply that by 31 each, giving a total change of
     * 3 * 31^10 in int arithmetic.
     */
    @Override
    public int hashCode() {
        if (InstrumentAPI.support($surgeonFlag, "-315623803")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("-315623803", new Object[]{this})).intValue();
        }
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (showShare_Boolean ? 1 : 0);
        // An int overflow here just wraps around, which is acceptable for a hash.
        result = 31 * result + fileSize_Int;
        result = 31 * result + (fileImageList_List != null ? fileImageList_List.hashCode() : 0);
        result = 31 * result + (fileNameList_List != null ? fileNameList_List.hashCode() : 0);
        result = 31 * result + (fileInfoList_List != null ? fileInfoList_List.hashCode() : 0);
        result = 31 * result + (subTitle_StringAttributeData != null ? subTitle_StringAttributeData.hashCode() : 0);
        result = 31 * result + (shareTitle_StringAttributeData != null ? shareTitle_StringAttributeData.hashCode() : 0);
        result = 31 * result + (shareDescription_StringAttributeData != null ? shareDescription_StringAttributeData.hashCode() : 0);
        result = 31 * result + (onMoreClickListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (onShareClickListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (onFileListClickListener_List != null ? 1 : 0);
        result = 31 * result + (onClickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    /**
     * Lists the data fields and click listeners but leaves out the four lifecycle and visibility
     * callbacks, then appends the base class's text.
     */
    @Override
    public String toString() {
        if (InstrumentAPI.support($surgeonFlag, "256313375")) {
            return (String) $surgeonFlag.surgeon$dispatch("256313375", new Object[]{this});
        }
        return "ShareUpdateViewModel_{"
                + "showShare_Boolean=" + showShare_Boolean
                + ", fileSize_Int=" + fileSize_Int
                + ", fileImageList_List=" + fileImageList_List
                + ", fileNameList_List=" + fileNameList_List
                + ", fileInfoList_List=" + fileInfoList_List
                + ", subTitle_StringAttributeData=" + subTitle_StringAttributeData
                + ", shareTitle_StringAttributeData=" + shareTitle_StringAttributeData
                + ", shareDescription_StringAttributeData=" + shareDescription_StringAttributeData
                + ", onMoreClickListener_OnClickListener=" + onMoreClickListener_OnClickListener
                + ", onShareClickListener_OnClickListener=" + onShareClickListener_OnClickListener
                + ", onFileListClickListener_List=" + onFileListClickListener_List
                + ", onClickListener_OnClickListener=" + onClickListener_OnClickListener
                + "}"
                + super.toString();
    }

    /**
     * Returns the whole span count, so the item fills a full row in a grid; with 3 spans it
     * returns 3, whatever the position or itemCount.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        if (InstrumentAPI.support($surgeonFlag, "-1995404998")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("-1995404998", new Object[]{this, totalSpanCount, position, itemCount})).intValue();
        }
        return totalSpanCount;
    }

    /**
     * Returns 0 rather than a layout id, since getDefaultLayout cannot supply one for this view.
     */
    @Override
    public int getViewType() {
        if (InstrumentAPI.support($surgeonFlag, "1629577787")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("1629577787", new Object[]{this})).intValue();
        }
        return 0;
    }

}
