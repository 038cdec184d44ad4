/*
 * Describes one row of a recent-video list for the Epoxy RecyclerView library. Callers chain
 * setters to fill in the image, tag values, title, subtitle, mark text, selection flag and click
 * listeners, then add the model to an EpoxyController; Epoxy later builds a RecentVideoView in
 * code and pushes those values onto it. Title and subtitle are required: a bit set records their
 * assignment and addTo throws if either is missing. Binding has a full form and a diff form that
 * only touches attributes differing from the previous model, while unbind strips the click
 * listeners from the view. Every method first asks a static ISurgeon hook whether to take over the
 * call, and runs its own body only otherwise.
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

import java.util.BitSet;

import org.jetbrains.annotations.Nullable;

/**
 * Each builder method returns this class's own type rather than EpoxyModel, so setters, id, show
 * and hide can be chained in any order.
 */
public class RecentVideoViewModel_ extends EpoxyModel<RecentVideoView> implements GeneratedModel<RecentVideoView>, RecentVideoViewModelBuilder {
    /**
     * Static hook read at the top of every method. When InstrumentAPI.support accepts the hook for
     * the method's fixed key string, the call goes through surgeon$dispatch with this model and
     * the arguments boxed into an Object array, and that result is returned or cast. When support
     * returns false, the else branch holds the ordinary behaviour.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Tracks which required attributes have been assigned. Every contentTitle setter sets bit 3
     * and every contentSubTitle setter sets bit 4; addTo reads these two bits and reset clears the
     * set.
     */
    public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(11);

    /**
     * Lifecycle listeners set through onBind, onUnbind and the two listener-taking onVisibility
     * overloads. equals and hashCode look only at whether each is null, and toString leaves them
     * out.
     */
    public OnModelBoundListener<RecentVideoViewModel_, RecentVideoView> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<RecentVideoViewModel_, RecentVideoView> onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<RecentVideoViewModel_, RecentVideoView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<RecentVideoViewModel_, RecentVideoView> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Optional value attributes. Null is allowed and is handed to the view unchanged on bind.
     */
    @Nullable("")
    public String image_String ;
    @Nullable("")
    public Integer contentTag_Integer ;
    @Nullable("")
    public Integer contentTagImage_Integer ;
    /**
     * Title and subtitle hold either a CharSequence or a string or plurals resource. They are
     * resolved to text against a Context only when read, so the model itself never needs a
     * Context.
     */
    public StringAttributeData contentTitle_StringAttributeData = new StringAttributeData();
    public StringAttributeData contentSubTitle_StringAttributeData = new StringAttributeData();
    /**
     * Defaults to false, the same value reset restores.
     */
    public boolean isSelected_Boolean ;
    /**
     * Unlike title and subtitle, the mark text is created with a null default, which matches the
     * nullable getMarkText; addTo never checks it.
     */
    public StringAttributeData markText_StringAttributeData = new StringAttributeData((CharSequence) null);
    /**
     * The four click listeners are kept as plain View listeners. Model-aware listeners passed to
     * the other overloads are wrapped before being stored here.
     */
    @Nullable("")
    public View.OnClickListener onClickListener_OnClickListener ;
    @Nullable("")
    public View.OnLongClickListener onLongClickListener_OnLongClickListener ;
    @Nullable("")
    public View.OnClickListener onMaskClickListener_OnClickListener ;
    @Nullable("")
    public View.OnClickListener onMaskOutSideClickListener_OnClickListener ;

    /**
     * Adds the model to the controller and then enforces the required attributes. The model is
     * added first, and the exception is raised afterwards if bit 3 (title) or bit 4 (subtitle) is
     * unset. For example, a model given only an image and a contentTitle fails the subtitle check.
     */
    @Override
    public void addTo(EpoxyController controller) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "966365190")) {
            surgeon.surgeon$dispatch("966365190",new Object[]{this,controller});
        } else {
            super.addTo(controller);
            // The base class's debug validation runs right after the model is added, before the
            // required-attribute checks.
            addWithDebugValidation(controller);
            if (!assignedAttributes_epoxyGeneratedModel.get(3)) {
                throw new IllegalStateException("A value is required for setContentTitle");
            }
            if (!assignedAttributes_epoxyGeneratedModel.get(4)) {
                throw new IllegalStateException("A value is required for setContentSubTitle");
            }
        }
    }


    /**
     * Builds the view in code from the parent's Context instead of inflating a layout, which is
     * why layout and getDefaultLayout throw.
     */
    @Override
    public RecentVideoView buildView(ViewGroup parent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1779853132")) {
            return (RecentVideoView) surgeon.surgeon$dispatch("1779853132",new Object[]{this,parent});
        } else {
            RecentVideoView v = new RecentVideoView(parent.getContext());
            // RecentVideoView's constructor must already give the view layout params. If it leaves
            // them null, this step throws NullPointerException instead of returning the view.
            if (v.getLayoutParams() == null) {
                throw new NullPointerException("Layout params is required to be set for Size.MANUAL");
            }

            return v;
        }
    }

    /**
     * Runs before bind. It fails if the model's state differs from the state recorded when the
     * model was added to the controller, and the position is passed along with the message.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final RecentVideoView object, final int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1038847561")) {
            surgeon.surgeon$dispatch("-1038847561",new Object[]{this,holder,object,Integer.valueOf(position)});
        } else {
            validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

        }
    }

    /**
     * Full bind: after super.bind, all eleven attributes are pushed onto the view, including
     * nulls, so nothing left over from a previous model survives.
     */
    @Override
    public void bind(RecentVideoView object) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1171162575")) {
            surgeon.surgeon$dispatch("1171162575",new Object[]{this,object});
        } else {
            super.bind(object);

            // StringAttributeData.toString uses the view's own Context, so a resource id or
            // plurals entry is turned into text only here.
            object.setContentTitle(contentTitle_StringAttributeData.toString(object.getContext()));
            object.onLongClickListener(onLongClickListener_OnLongClickListener);
            object.onMaskClickListener(onMaskClickListener_OnClickListener);
            object.setContentSubTitle(contentSubTitle_StringAttributeData.toString(object.getContext()));
            object.setContentTagImage(contentTagImage_Integer);
            object.isSelected(isSelected_Boolean);
            object.onMaskOutSideClickListener(onMaskOutSideClickListener_OnClickListener);
            object.setContentTag(contentTag_Integer);
            object.onClickListener(onClickListener_OnClickListener);
            object.setImage(image_String);
            object.setMarkText(markText_StringAttributeData.toString(object.getContext()));
        }
    }

    /**
     * Diff bind, used when Epoxy supplies the model previously bound to this view. Each value
     * attribute is re-applied only when it differs by equals, and null on both sides counts as
     * equal. For example, if only isSelected went from false to true, the view receives just
     * isSelected(true) and keeps its other values.
     */
    @Override
    public void bind(RecentVideoView object, EpoxyModel previousModel) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "987091087")) {
            surgeon.surgeon$dispatch("987091087",new Object[]{this,object,previousModel});
        } else {
            // A previous model of another class cannot be compared field by field, so the full
            // bind runs instead. The return stops super.bind from running a second time below.
            if (!(previousModel instanceof RecentVideoViewModel_)) {
                bind(object);
                return;
            }

            RecentVideoViewModel_ that = (RecentVideoViewModel_) previousModel;
            super.bind(object);

            // The null branch of this test cannot be taken while the field keeps its declared
            // non-null value, because reset also installs a new instance; equals decides whether
            // the text is re-resolved.
            if (contentTitle_StringAttributeData != null ? !contentTitle_StringAttributeData.equals(that.contentTitle_StringAttributeData) : that.contentTitle_StringAttributeData != null) {
                object.setContentTitle(contentTitle_StringAttributeData.toString(object.getContext()));
            }
            // Listener fields are compared only on whether each side is null, the same test equals
            // uses. The view's listener is re-set only when one side is null and the other is not.
            if ((onLongClickListener_OnLongClickListener == null) != (that.onLongClickListener_OnLongClickListener == null)) {
                object.onLongClickListener(onLongClickListener_OnLongClickListener);
            }
            if ((onMaskClickListener_OnClickListener == null) != (that.onMaskClickListener_OnClickListener == null)) {
                object.onMaskClickListener(onMaskClickListener_OnClickListener);
            }
            if (contentSubTitle_StringAttributeData != null ? !contentSubTitle_StringAttributeData.equals(that.contentSubTitle_StringAttributeData) : that.contentSubTitle_StringAttributeData != null) {
                object.setContentSubTitle(contentSubTitle_StringAttributeData.toString(object.getContext()));
            }
            if (contentTagImage_Integer != null ? !contentTagImage_Integer.equals(that.contentTagImage_Integer) : that.contentTagImage_Integer != null) {
                object.setContentTagImage(contentTagImage_Integer);
            }
            // A primitive flag, so a direct comparison is enough.
            if (isSelected_Boolean != that.isSelected_Boolean) {
                object.isSelected(isSelected_Boolean);
            }
            if ((onMaskOutSideClickListener_OnClickListener == null) != (that.onMaskOutSideClickListener_OnClickListener == null)) {
                object.onMaskOutSideClickListener(onMaskOutSideClickListener_OnClickListener);
            }
            if (contentTag_Integer != null ? !contentTag_Integer.equals(that.contentTag_Integer) : that.contentTag_Integer != null) {
                object.setContentTag(contentTag_Integer);
            }
            if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
                object.onClickListener(onClickListener_OnClickListener);
            }
            // The image string is compared by content, so an identical URL or path string held in
            // a different String object causes no call to setImage.
            if (image_String != null ? !image_String.equals(that.image_String) : that.image_String != null) {
                object.setImage(image_String);
            }
            if (markText_StringAttributeData != null ? !markText_StringAttributeData.equals(that.markText_StringAttributeData) : that.markText_StringAttributeData != null) {
                object.setMarkText(markText_StringAttributeData.toString(object.getContext()));
            }
        }
    }

    /**
     * Runs after bind. It calls the onBind listener, if one is set, with this model, the view and
     * the position, and then verifies that the model did not change during the bind call.
     */
    @Override
    public void handlePostBind(final RecentVideoView object, int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1715398684")) {
            surgeon.surgeon$dispatch("1715398684",new Object[]{this,object,Integer.valueOf(position)});
        } else {
            if (onModelBoundListener_epoxyGeneratedModel != null) {
                onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
            }

            validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        }
    }

    /**
     * Stores the bound listener. onMutation runs before the write, as in every setter here.
     * Passing null removes the listener, which changes the result of equals and hashCode.
     */
    @Override
    public RecentVideoViewModel_ onBind(OnModelBoundListener<RecentVideoViewModel_, RecentVideoView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1592286538")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-1592286538",new Object[]{this,listener});
        } else {
            onMutation();
            this.onModelBoundListener_epoxyGeneratedModel = listener;
            return this;
        }
    }

    /**
     * Calls the base class, then the onUnbind listener if set. After that it sets all four click
     * listeners on the view to null, so the unbound view no longer calls this model's callbacks.
     * Value attributes are left on the view.
     */
    @Override
    public void unbind(RecentVideoView object) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1092606294")) {
            surgeon.surgeon$dispatch("1092606294",new Object[]{this,object});
        } else {
            super.unbind(object);
            if (onModelUnboundListener_epoxyGeneratedModel != null) {
                onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
            }
            object.onClickListener(null);
            object.onLongClickListener(null);
            object.onMaskClickListener(null);
            object.onMaskOutSideClickListener(null);
        }
    }

    /**
     * Setting or clearing this listener is done through onMutation, like the other lifecycle
     * listeners.
     */
    @Override
    public RecentVideoViewModel_ onUnbind(OnModelUnboundListener<RecentVideoViewModel_, RecentVideoView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-662698044")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-662698044",new Object[]{this,listener});
        } else {
            onMutation();
            this.onModelUnboundListener_epoxyGeneratedModel = listener;
            return this;
        }
    }

    /**
     * Hands the visibility state to the registered listener first, and then to the base class.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, RecentVideoView object) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "480083385")) {
            surgeon.surgeon$dispatch("480083385",new Object[]{this,Integer.valueOf(visibilityState),object});
        } else {
            if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
                onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
            }
            super.onVisibilityStateChanged(visibilityState, object);
        }
    }

    /**
     * Registers the visibility-state listener. It changes equals only through whether it is null.
     */
    @Override
    public RecentVideoViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<RecentVideoViewModel_, RecentVideoView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1827576677")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-1827576677",new Object[]{this,listener});
        } else {
            onMutation();
            this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
            return this;
        }
    }

    /**
     * Same order as the state callback: the listener receives the visible percentages and pixel
     * sizes, then the base class handles the event.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RecentVideoView object) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "957038729")) {
            surgeon.surgeon$dispatch("957038729",new Object[]{this,Float.valueOf(percentVisibleHeight),Float.valueOf(percentVisibleWidth),Integer.valueOf(visibleHeight),Integer.valueOf(visibleWidth),object});
        } else {
            if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
                onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
            }
            super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
        }
    }

    /**
     * Registers the visibility-change listener. Passing null removes it.
     */
    @Override
    public RecentVideoViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<RecentVideoViewModel_, RecentVideoView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1169740429")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-1169740429",new Object[]{this,listener});
        } else {
            onMutation();
            this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
            return this;
        }
    }

    /**
     * Value setters call onMutation before writing, so the base class can detect a change made
     * after the model was added, and return this for chaining. Passing null clears the image.
     */
    @Override
    public RecentVideoViewModel_ image(@Nullable("") String image) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-8315245")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-8315245",new Object[]{this,image});
        } else {
            onMutation();
            this.image_String = image;
            return this;
        }
    }

    /**
     * Returns the stored value as it is, null if it was never set.
     */
    @Nullable("")
    public String image() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-456253338")) {
            return (String) surgeon.surgeon$dispatch("-456253338",new Object[]{this});
        } else {
            return image_String;
        }
    }

    /**
     * Stores a boxed Integer so that null can mean no tag. The diff bind compares it with equals,
     * so a new Integer holding the same value does not cause setContentTag to be called again.
     */
    @Override
    public RecentVideoViewModel_ contentTag(@Nullable("") Integer contentTag) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "80977076")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("80977076",new Object[]{this,contentTag});
        } else {
            onMutation();
            this.contentTag_Integer = contentTag;
            return this;
        }
    }

    /**
     * Returns the stored tag or null. It is not resolved in any way.
     */
    @Nullable("")
    public Integer contentTag() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1197726299")) {
            return (Integer) surgeon.surgeon$dispatch("1197726299",new Object[]{this});
        } else {
            return contentTag_Integer;
        }
    }

    /**
     * Same boxing and null handling as contentTag. Null is forwarded to setContentTagImage on
     * bind.
     */
    @Override
    public RecentVideoViewModel_ contentTagImage(@Nullable("") Integer contentTagImage) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-376019269")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-376019269",new Object[]{this,contentTagImage});
        } else {
            onMutation();
            this.contentTagImage_Integer = contentTagImage;
            return this;
        }
    }

    @Nullable("")
    public Integer contentTagImage() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1496802658")) {
            return (Integer) surgeon.surgeon$dispatch("1496802658",new Object[]{this});
        } else {
            return contentTagImage_Integer;
        }
    }

    /**
     * Resolves the title with the caller's Context, the same conversion bind performs with the
     * view's Context.
     */
    public CharSequence getContentTitle(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1584016818")) {
            return (CharSequence) surgeon.surgeon$dispatch("1584016818",new Object[]{this,context});
        } else {
            return contentTitle_StringAttributeData.toString(context);
        }
    }

    /**
     * Marks the title as assigned for addTo and refuses null with IllegalArgumentException,
     * because the title is required to be present.
     */
    @Override
    public RecentVideoViewModel_ contentTitle(@NonNull CharSequence contentTitle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "168980349")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("168980349",new Object[]{this,contentTitle});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(3);
            if (contentTitle == null) {
                throw new IllegalArgumentException("contentTitle cannot be null");
            } else {
                this.contentTitle_StringAttributeData.setValue(contentTitle);
                return this;
            }
        }
    }

    /**
     * An int resource id cannot be null, so only the assigned bit and the id are recorded. The id
     * is turned into text when the title is read with a Context.
     */
    @Override
    public RecentVideoViewModel_ contentTitle(@StringRes int stringRes) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-391051286")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-391051286",new Object[]{this,Integer.valueOf(stringRes)});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(3);
            this.contentTitle_StringAttributeData.setValue(stringRes);
            return this;
        }
    }

    /**
     * Keeps the resource id and its format arguments together. Formatting happens only when the
     * text is resolved against a Context.
     */
    @Override
    public RecentVideoViewModel_ contentTitle(@StringRes int stringRes, Object... formatArgs) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "373642899")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("373642899",new Object[]{this,Integer.valueOf(stringRes),formatArgs});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(3);
            this.contentTitle_StringAttributeData.setValue(stringRes, formatArgs);
            return this;
        }
    }

    /**
     * Stores a plurals resource, the quantity that selects the plural form, and the format
     * arguments. For example, quantity 1 and quantity 5 can pick different strings from the same
     * resource.
     */
    @Override
    public RecentVideoViewModel_ contentTitleQuantityRes(@PluralsRes int pluralRes, int quantity, Object... formatArgs) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-634156251")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-634156251",new Object[]{this,Integer.valueOf(pluralRes),Integer.valueOf(quantity),formatArgs});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(3);
            this.contentTitle_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
            return this;
        }
    }

    /**
     * Resolves the subtitle with the caller's Context, just as bind does with the view's.
     */
    public CharSequence getContentSubTitle(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1519330324")) {
            return (CharSequence) surgeon.surgeon$dispatch("-1519330324",new Object[]{this,context});
        } else {
            return contentSubTitle_StringAttributeData.toString(context);
        }
    }

    /**
     * Subtitle counterpart of the CharSequence title setter, tracked by bit 4 instead of bit 3.
     * Null is refused the same way.
     */
    @Override
    public RecentVideoViewModel_ contentSubTitle(@NonNull CharSequence contentSubTitle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1975907665")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-1975907665",new Object[]{this,contentSubTitle});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(4);
            if (contentSubTitle == null) {
                throw new IllegalArgumentException("contentSubTitle cannot be null");
            } else {
                this.contentSubTitle_StringAttributeData.setValue(contentSubTitle);
                return this;
            }
        }
    }

    /**
     * Records bit 4 and the resource id; the text is produced only when resolved with a Context.
     */
    @Override
    public RecentVideoViewModel_ contentSubTitle(@StringRes int stringRes) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "940023032")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("940023032",new Object[]{this,Integer.valueOf(stringRes)});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(4);
            this.contentSubTitle_StringAttributeData.setValue(stringRes);
            return this;
        }
    }

    /**
     * The format arguments are applied to the string resource only when the subtitle is resolved.
     */
    @Override
    public RecentVideoViewModel_ contentSubTitle(@StringRes int stringRes, Object... formatArgs) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1204705989")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("1204705989",new Object[]{this,Integer.valueOf(stringRes),formatArgs});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(4);
            this.contentSubTitle_StringAttributeData.setValue(stringRes, formatArgs);
            return this;
        }
    }

    /**
     * Plurals form of the subtitle: the quantity chooses the plural entry when the text is
     * resolved.
     */
    @Override
    public RecentVideoViewModel_ contentSubTitleQuantityRes(@PluralsRes int pluralRes, int quantity, Object... formatArgs) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1477585833")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-1477585833",new Object[]{this,Integer.valueOf(pluralRes),Integer.valueOf(quantity),formatArgs});
        } else {
            onMutation();
            assignedAttributes_epoxyGeneratedModel.set(4);
            this.contentSubTitle_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
            return this;
        }
    }

    /**
     * The diff bind compares this flag directly, so setting the same value again causes no view
     * update.
     */
    @Override
    public RecentVideoViewModel_ isSelected(boolean isSelected) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-668107597")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-668107597",new Object[]{this,Boolean.valueOf(isSelected)});
        } else {
            onMutation();
            this.isSelected_Boolean = isSelected;
            return this;
        }
    }

    /**
     * Returns the stored flag, false after construction or reset.
     */
    public boolean isSelected() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-24691660")) {
            return ((Boolean) surgeon.surgeon$dispatch("-24691660",new Object[]{this})).booleanValue();
        } else {
            return isSelected_Boolean;
        }
    }

    /**
     * May return null when no mark text was set, because the field starts with a null default.
     */
    @androidx.annotation.Nullable
    public CharSequence getMarkText(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "32515735")) {
            return (CharSequence) surgeon.surgeon$dispatch("32515735",new Object[]{this,context});
        } else {
            return markText_StringAttributeData.toString(context);
        }
    }

    /**
     * Optional attribute: it sets no assigned bit and accepts null, so addTo never fails because
     * the mark text is missing.
     */
    @Override
    public RecentVideoViewModel_ markText(@androidx.annotation.Nullable CharSequence markText) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "417001208")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("417001208",new Object[]{this,markText});
        } else {
            onMutation();
            this.markText_StringAttributeData.setValue(markText);
            return this;
        }
    }

    /**
     * Resource form of the optional mark text. Like the other markText setters, it sets no bit.
     */
    @Override
    public RecentVideoViewModel_ markText(@StringRes int stringRes) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-49441073")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-49441073",new Object[]{this,Integer.valueOf(stringRes)});
        } else {
            onMutation();
            this.markText_StringAttributeData.setValue(stringRes);
            return this;
        }
    }

    /**
     * The format arguments are applied only when the mark text is resolved.
     */
    @Override
    public RecentVideoViewModel_ markText(@StringRes int stringRes, Object... formatArgs) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2062103666")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-2062103666",new Object[]{this,Integer.valueOf(stringRes),formatArgs});
        } else {
            onMutation();
            this.markText_StringAttributeData.setValue(stringRes, formatArgs);
            return this;
        }
    }

    /**
     * Plurals form of the mark text, resolved only when read with a Context.
     */
    @Override
    public RecentVideoViewModel_ markTextQuantityRes(@PluralsRes int pluralRes, int quantity, Object... formatArgs) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-789684320")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-789684320",new Object[]{this,Integer.valueOf(pluralRes),Integer.valueOf(quantity),formatArgs});
        } else {
            onMutation();
            this.markText_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
            return this;
        }
    }

    /**
     * Wraps a model-aware listener in WrappedEpoxyModelClickListener, so it can be stored and set
     * on the view as a plain View.OnClickListener. A new wrapper is made on each call, and null
     * clears the field.
     */
    @Override
    public RecentVideoViewModel_ onClickListener(@Nullable("") OnModelClickListener<RecentVideoViewModel_, RecentVideoView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1613683423")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("1613683423",new Object[]{this,listener});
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
     * Both overloads write the same field, so the one called last wins.
     */
    @Override
    public RecentVideoViewModel_ onClickListener(@Nullable("") View.OnClickListener onClickListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1308863062")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("1308863062",new Object[]{this,onClickListener});
        } else {
            onMutation();
            this.onClickListener_OnClickListener = onClickListener;
            return this;
        }
    }

    /**
     * Returns the stored View listener, which may be a wrapper created by the model-aware
     * overload.
     */
    @Nullable("")
    public View.OnClickListener onClickListener() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1291595841")) {
            return (View.OnClickListener) surgeon.surgeon$dispatch("1291595841",new Object[]{this});
        } else {
            return onClickListener_OnClickListener;
        }
    }

    /**
     * The same wrapper class also serves long clicks and is stored in the View.OnLongClickListener
     * field.
     */
    @Override
    public RecentVideoViewModel_ onLongClickListener(@Nullable("") OnModelLongClickListener<RecentVideoViewModel_, RecentVideoView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-479141153")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-479141153",new Object[]{this,listener});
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
     * Stores a plain long-click listener directly. It is pushed to the view in bind and cleared
     * from the view in unbind.
     */
    @Override
    public RecentVideoViewModel_ onLongClickListener(@Nullable("") View.OnLongClickListener onLongClickListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "124357846")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("124357846",new Object[]{this,onLongClickListener});
        } else {
            onMutation();
            this.onLongClickListener_OnLongClickListener = onLongClickListener;
            return this;
        }
    }

    @Nullable("")
    public View.OnLongClickListener onLongClickListener() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "729947897")) {
            return (View.OnLongClickListener) surgeon.surgeon$dispatch("729947897",new Object[]{this});
        } else {
            return onLongClickListener_OnLongClickListener;
        }
    }

    /**
     * Mask listener, following the same two-overload pattern: it wraps a model-aware listener, and
     * null clears the field.
     */
    @Override
    public RecentVideoViewModel_ onMaskClickListener(@Nullable("") OnModelClickListener<RecentVideoViewModel_, RecentVideoView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-84477589")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-84477589",new Object[]{this,listener});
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
     * The plain-listener overload replaces any wrapped mask listener set earlier.
     */
    @Override
    public RecentVideoViewModel_ onMaskClickListener(@Nullable("") View.OnClickListener onMaskClickListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-715591966")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-715591966",new Object[]{this,onMaskClickListener});
        } else {
            onMutation();
            this.onMaskClickListener_OnClickListener = onMaskClickListener;
            return this;
        }
    }

    @Nullable("")
    public View.OnClickListener onMaskClickListener() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-599488307")) {
            return (View.OnClickListener) surgeon.surgeon$dispatch("-599488307",new Object[]{this});
        } else {
            return onMaskClickListener_OnClickListener;
        }
    }

    /**
     * Listener for clicks outside the mask. It is wrapped, stored and cleared the same way as the
     * mask listener.
     */
    @Override
    public RecentVideoViewModel_ onMaskOutSideClickListener(@Nullable("") OnModelClickListener<RecentVideoViewModel_, RecentVideoView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "450691354")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("450691354",new Object[]{this,listener});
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
     * Stores the plain listener for clicks outside the mask as given.
     */
    @Override
    public RecentVideoViewModel_ onMaskOutSideClickListener(@Nullable("") View.OnClickListener onMaskOutSideClickListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2061752815")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-2061752815",new Object[]{this,onMaskOutSideClickListener});
        } else {
            onMutation();
            this.onMaskOutSideClickListener_OnClickListener = onMaskOutSideClickListener;
            return this;
        }
    }

    @Nullable("")
    public View.OnClickListener onMaskOutSideClickListener() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1278600964")) {
            return (View.OnClickListener) surgeon.surgeon$dispatch("-1278600964",new Object[]{this});
        } else {
            return onMaskOutSideClickListener_OnClickListener;
        }
    }

    /**
     * Each id overload forwards to the base class and returns this with this class's type, so
     * chaining can continue with the setters above.
     */
    @Override
    public RecentVideoViewModel_ id(long id) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2079284685")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("2079284685",new Object[]{this,Long.valueOf(id)});
        } else {
            super.id(id);
            return this;
        }
    }

    /**
     * Builds the id from several numbers in the base class.
     */
    @Override
    public RecentVideoViewModel_ id(@androidx.annotation.Nullable Number... ids) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-598659126")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-598659126",new Object[]{this,ids});
        } else {
            super.id(ids);
            return this;
        }
    }

    /**
     * Combines two long keys into the id in the base class.
     */
    @Override
    public RecentVideoViewModel_ id(long key1, long key2) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1619272029")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("1619272029",new Object[]{this,Long.valueOf(key1),Long.valueOf(key2)});
        } else {
            super.id(key1, key2);
            return this;
        }
    }

    /**
     * The id derived from a CharSequence key is computed by the base class.
     */
    @Override
    public RecentVideoViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-898837447")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-898837447",new Object[]{this,key});
        } else {
            super.id(key);
            return this;
        }
    }

    /**
     * Several CharSequence keys are combined into the id by the base class.
     */
    @Override
    public RecentVideoViewModel_ id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... keys) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1805743780")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-1805743780",new Object[]{this,key1,keys});
        } else {
            super.id(key1, keys);
            return this;
        }
    }

    /**
     * Combines a CharSequence key with a long in the base class.
     */
    @Override
    public RecentVideoViewModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-508200847")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-508200847",new Object[]{this,key,Long.valueOf(id)});
        } else {
            super.id(key, id);
            return this;
        }
    }

    /**
     * Unless the hook takes over, this throws, because buildView creates the view in code and
     * there is no layout resource to choose.
     */
    @Override
    public RecentVideoViewModel_ layout(@LayoutRes int layoutRes) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-777706689")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-777706689",new Object[]{this,Integer.valueOf(layoutRes)});
        } else {
            throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
        }
    }

    /**
     * Stores the span-size callback in the base class and returns this for chaining.
     */
    @Override
    public RecentVideoViewModel_ spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-102144121")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-102144121",new Object[]{this,spanSizeOverride});
        } else {
            super.spanSizeOverride(spanSizeOverride);
            return this;
        }
    }

    /**
     * The visibility toggles forward to the base class and only change the return type.
     */
    @Override
    public RecentVideoViewModel_ show() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-128953665")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-128953665",new Object[]{this});
        } else {
            super.show();
            return this;
        }
    }

    /**
     * Passing false has the same role as hide, handled in the base class.
     */
    @Override
    public RecentVideoViewModel_ show(boolean show) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1058225307")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("1058225307",new Object[]{this,Boolean.valueOf(show)});
        } else {
            super.show(show);
            return this;
        }
    }

    /**
     * Marks the model hidden in the base class.
     */
    @Override
    public RecentVideoViewModel_ hide() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-450558780")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("-450558780",new Object[]{this});
        } else {
            super.hide();
            return this;
        }
    }

    /**
     * Throws for the same reason as layout: this view has no layout resource.
     */
    @Override
    @LayoutRes
    public int getDefaultLayout() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "367735539")) {
            return ((Integer) surgeon.surgeon$dispatch("367735539",new Object[]{this})).intValue();
        } else {
            throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
        }
    }

    /**
     * Restores every field to its declared starting value and clears the assigned bits, so addTo
     * again demands a title and subtitle. super.reset runs last.
     */
    @Override
    public RecentVideoViewModel_ reset() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2080695313")) {
            return (RecentVideoViewModel_) surgeon.surgeon$dispatch("2080695313",new Object[]{this});
        } else {
            onModelBoundListener_epoxyGeneratedModel = null;
            onModelUnboundListener_epoxyGeneratedModel = null;
            onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
            onModelVisibilityChangedListener_epoxyGeneratedModel = null;
            assignedAttributes_epoxyGeneratedModel.clear();
            image_String = null;
            contentTag_Integer = null;
            contentTagImage_Integer = null;
            // Fresh StringAttributeData objects replace the old ones rather than being edited, and
            // the mark text again gets its null default.
            contentTitle_StringAttributeData = new StringAttributeData();
            contentSubTitle_StringAttributeData = new StringAttributeData();
            isSelected_Boolean = false;
            markText_StringAttributeData = new StringAttributeData((CharSequence) null);
            onClickListener_OnClickListener = null;
            onLongClickListener_OnLongClickListener = null;
            onMaskClickListener_OnClickListener = null;
            onMaskOutSideClickListener_OnClickListener = null;
            super.reset();
            return this;
        }
    }

    /**
     * Model equality as used when Epoxy compares models. Values are compared null-safely with
     * equals, while each listener counts only by whether it is set. For example, two models with
     * the same texts and different non-null click listeners are equal.
     */
    @Override
    public boolean equals(Object o) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1911290250")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1911290250",new Object[]{this,o})).booleanValue();
        } else {
            if (this == o) return true;
            if (!(o instanceof RecentVideoViewModel_)) return false;
            // The base-class state must also match before any field here is compared.
            if (!super.equals(o)) return false;

            RecentVideoViewModel_ that = (RecentVideoViewModel_) o;

            if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
                return false;
            if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
                return false;
            if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
                return false;
            if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
                return false;
            if (image_String != null ? !image_String.equals(that.image_String) : that.image_String != null)
                return false;
            if (contentTag_Integer != null ? !contentTag_Integer.equals(that.contentTag_Integer) : that.contentTag_Integer != null)
                return false;
            if (contentTagImage_Integer != null ? !contentTagImage_Integer.equals(that.contentTagImage_Integer) : that.contentTagImage_Integer != null)
                return false;
            if (contentTitle_StringAttributeData != null ? !contentTitle_StringAttributeData.equals(that.contentTitle_StringAttributeData) : that.contentTitle_StringAttributeData != null)
                return false;
            if (contentSubTitle_StringAttributeData != null ? !contentSubTitle_StringAttributeData.equals(that.contentSubTitle_StringAttributeData) : that.contentSubTitle_StringAttributeData != null)
                return false;
            if (isSelected_Boolean != that.isSelected_Boolean) return false;
            if (markText_StringAttributeData != null ? !markText_StringAttributeData.equals(that.markText_StringAttributeData) : that.markText_StringAttributeData != null)
                return false;
            if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null))
                return false;
            if ((onLongClickListener_OnLongClickListener == null) != (that.onLongClickListener_OnLongClickListener == null))
                return false;
            if ((onMaskClickListener_OnClickListener == null) != (that.onMaskClickListener_OnClickListener == null))
                return false;
            if ((onMaskOutSideClickListener_OnClickListener == null) != (that.onMaskOutSideClickListener_OnClickListener == null))
                return false;

            return true;
        }
    }

    /**
     * Mirrors equals field by field, so equal models hash alike. Each step multiplies by 31 and
     * adds the field's hash, or 1 or 0 for a set listener and for the flag. For example, if result
     * is 2 before the isSelected step, it becomes 31*2+1 = 63 when selected and 62 when not.
     */
    @Override
    public int hashCode() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "100116013")) {
            return ((Integer) surgeon.surgeon$dispatch("100116013",new Object[]{this})).intValue();
        } else {
            int result = super.hashCode();
            result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
            result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
            result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
            result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
            result = 31 * result + (image_String != null ? image_String.hashCode() : 0);
            result = 31 * result + (contentTag_Integer != null ? contentTag_Integer.hashCode() : 0);
            result = 31 * result + (contentTagImage_Integer != null ? contentTagImage_Integer.hashCode() : 0);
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
    }

    /**
     * Lists the value and click-listener fields, then appends the base class's own string; the
     * lifecycle listeners are not included.
     */
    @Override
    public String toString() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1991220599")) {
            return (String) surgeon.surgeon$dispatch("1991220599",new Object[]{this});
        } else {
            return "RecentVideoViewModel_{" +
                    "image_String=" + image_String +
                    ", contentTag_Integer=" + contentTag_Integer +
                    ", contentTagImage_Integer=" + contentTagImage_Integer +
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
    }

    /**
     * Always takes the whole row in a grid, ignoring position and item count; with totalSpanCount
     * 3 it returns 3.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-902833438")) {
            return ((Integer) surgeon.surgeon$dispatch("-902833438",new Object[]{this,Integer.valueOf(totalSpanCount),Integer.valueOf(position),Integer.valueOf(itemCount)})).intValue();
        } else {
            return totalSpanCount;
        }
    }

    /**
     * Returns 0 because there is no layout resource id to report.
     */
    @Override
    public int getViewType() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "248754579")) {
            return ((Integer) surgeon.surgeon$dispatch("248754579",new Object[]{this})).intValue();
        } else {
            return 0;
        }
    }
}
