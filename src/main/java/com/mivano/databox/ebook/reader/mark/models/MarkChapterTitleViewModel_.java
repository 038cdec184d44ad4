/*
 * Builds and binds a full-width MarkChapterTitleView for an Epoxy list, carrying one required
 * title attribute and four optional listeners for bind, unbind and visibility events. The chained
 * title setters store the value in a StringAttributeData and set bit 0 of a BitSet. addTo refuses
 * the model when that bit is clear, and bind resolves the title against the view's Context. Every
 * method first asks InstrumentAPI.support whether the static surgeon handles its string key; if
 * so, the call and its boxed arguments go to surgeon$dispatch and the local body is skipped.
 * equals and hashCode cover the title and only whether each listener is present.
 */
package com.mivano.databox.ebook.reader.mark.models;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class MarkChapterTitleViewModel_ extends EpoxyModel<MarkChapterTitleView>
        implements GeneratedModel<MarkChapterTitleView>, MarkChapterTitleViewModelBuilder {
    /**
     * Each method reads this into a local once. When InstrumentAPI.support accepts it for that
     * method's key, the method returns whatever surgeon$dispatch does instead of running its own
     * body.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * These are optional callbacks. Each stays null until its matching on… setter runs, and
     * reset() sets all four back to null.
     */
    public OnModelBoundListener<MarkChapterTitleViewModel_, MarkChapterTitleView> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<MarkChapterTitleViewModel_, MarkChapterTitleView> onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<MarkChapterTitleViewModel_, MarkChapterTitleView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<MarkChapterTitleViewModel_, MarkChapterTitleView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Bit 0 records that some title overload ran since construction or the last reset(); addTo
     * reads it to enforce the required title.
     */
    public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);
    /**
     * Holds whichever title form was set last: text, a string resource with optional format args,
     * or a plural resource with a quantity. It becomes text only when given a Context.
     */
    public StringAttributeData title_StringAttributeData = new StringAttributeData();

    /**
     * The base class registers the model with the controller, then debug validation runs.
     * IllegalStateException is thrown when bit 0 is clear, so a model added without any title call
     * fails here.
     */
    @Override
    public void addTo(EpoxyController controller) {
        ISurgeon surgeon = $surgeonFlag;
        // When support is true, the controller call goes to the surgeon with this and the
        // controller, and none of the checks below run.
        if (InstrumentAPI.support(surgeon, "-1442941055")) {
            surgeon.surgeon$dispatch("-1442941055", new Object[]{this,controller});
            return;
        }
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    /**
     * Creates the view in code from the parent's Context instead of inflating a layout resource.
     */
    @Override
    public MarkChapterTitleView buildView(ViewGroup parent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1147992138")) {
            return (MarkChapterTitleView) surgeon.surgeon$dispatch("-1147992138", new Object[]{this,parent});
        }
        MarkChapterTitleView v = new MarkChapterTitleView(parent.getContext());
        // MATCH_PARENT width and WRAP_CONTENT height make each title row span the list's width and
        // take only the height its content needs.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * Runs before binding. The base check compares the model's current state with its state when
     * it was added. Because hashCode covers the title and listener presence, setting either of
     * them after adding is reported with this message and position.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, MarkChapterTitleView object, final int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "714412215")) {
            surgeon.surgeon$dispatch("714412215", new Object[]{this,holder,object,new Integer(position)});
            return;
        }
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * This is the full bind: base work first, then the title data is resolved with the view's own
     * Context, so resource-based titles are looked up at this point.
     */
    @Override
    public void bind(MarkChapterTitleView object) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2055311111")) {
            surgeon.surgeon$dispatch("-2055311111", new Object[]{this,object});
            return;
        }
        super.bind(object);
        object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }

    /**
     * Partial rebind, used when the view already showed a model. A previous model of another class
     * gives no baseline, so the full bind runs instead.
     */
    @Override
    public void bind(MarkChapterTitleView object, EpoxyModel previousModel) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1264971173")) {
            surgeon.surgeon$dispatch("1264971173", new Object[]{this,object,previousModel});
            return;
        }
        if (!(previousModel instanceof MarkChapterTitleViewModel_)) {
            bind(object);
            return;
        }
        MarkChapterTitleViewModel_ that = (MarkChapterTitleViewModel_) previousModel;
        // With a same-class predecessor only the base bind runs unconditionally. setTitle is
        // called only when the title data differs, so two models holding the same text leave the
        // view's text untouched.
        super.bind(object);
        if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData)
                : that.title_StringAttributeData != null) {
            object.setTitle(title_StringAttributeData.toString(object.getContext()));
        }
    }

    /**
     * The bound listener hears about the bind first and the state check runs after it. A listener
     * that changes the title or sets a listener on this model during the callback is therefore
     * reported with the bind-call message.
     */
    @Override
    public void handlePostBind(MarkChapterTitleView object, int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1538932110")) {
            surgeon.surgeon$dispatch("-1538932110", new Object[]{this,object,new Integer(position)});
            return;
        }
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Each listener setter calls onMutation before storing, so the base class can apply its check
     * against changing a model already in use. It returns this so calls can be chained.
     */
    @Override
    public MarkChapterTitleViewModel_ onBind(
            OnModelBoundListener<MarkChapterTitleViewModel_, MarkChapterTitleView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "705938464")) {
            return (MarkChapterTitleViewModel_) surgeon.surgeon$dispatch("705938464", new Object[]{this,listener});
        }
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Base unbind work runs before the unbound listener, which then receives this model and the
     * view being released.
     */
    @Override
    public void unbind(MarkChapterTitleView object) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1474483328")) {
            surgeon.surgeon$dispatch("-1474483328", new Object[]{this,object});
            return;
        }
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public MarkChapterTitleViewModel_ onUnbind(
            OnModelUnboundListener<MarkChapterTitleViewModel_, MarkChapterTitleView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1571150034")) {
            return (MarkChapterTitleViewModel_) surgeon.surgeon$dispatch("-1571150034", new Object[]{this,listener});
        }
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Unlike unbind, the listener here hears the new state before the base class handles it; with
     * no listener only the base call runs.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, MarkChapterTitleView object) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1683647417")) {
            surgeon.surgeon$dispatch("1683647417", new Object[]{this,new Integer(visibilityState),object});
            return;
        }
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public MarkChapterTitleViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<MarkChapterTitleViewModel_, MarkChapterTitleView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "911189595")) {
            return (MarkChapterTitleViewModel_) surgeon.surgeon$dispatch("911189595", new Object[]{this,listener});
        }
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Passes the visible percentages and pixel sizes to the listener in its own argument order:
     * view first, then height before width. The base class gets them afterwards.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, MarkChapterTitleView object) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1039609161")) {
            surgeon.surgeon$dispatch("1039609161", new Object[]{this,new Float(percentVisibleHeight),new Float(percentVisibleWidth),new Integer(visibleHeight),new Integer(visibleWidth),object});
            return;
        }
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public MarkChapterTitleViewModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<MarkChapterTitleViewModel_, MarkChapterTitleView> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "933889779")) {
            return (MarkChapterTitleViewModel_) surgeon.surgeon$dispatch("933889779", new Object[]{this,listener});
        }
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Resolves the stored title against the given Context, the same way bind does for the view,
     * whichever form the title was set in.
     */
    public CharSequence getTitle(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "864800554")) {
            return (CharSequence) surgeon.surgeon$dispatch("864800554", new Object[]{this,context});
        }
        return title_StringAttributeData.toString(context);
    }

    @Override
    public MarkChapterTitleViewModel_ title(@NonNull CharSequence title) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "432587040")) {
            return (MarkChapterTitleViewModel_) surgeon.surgeon$dispatch("432587040", new Object[]{this,title});
        }
        // Every title overload follows the same order: mutation check, mark bit 0 for addTo, then
        // replace whatever title form was stored before.
        onMutation();
        assignedAttributes_epoxyGeneratedModel.set(0);
        if (title == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        title_StringAttributeData.setValue(title);
        return this;
    }

    /**
     * String resource form: only the id is kept, and the text is looked up when bind or getTitle
     * supplies a Context.
     */
    @Override
    public MarkChapterTitleViewModel_ title(@StringRes int stringRes) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "706438097")) {
            return (MarkChapterTitleViewModel_) surgeon.surgeon$dispatch("706438097", new Object[]{this,new Integer(stringRes)});
        }
        onMutation();
        assignedAttributes_epoxyGeneratedModel.set(0);
        title_StringAttributeData.setValue(stringRes);
        return this;
    }

    /**
     * Formatted resource form: the id and arguments are stored together and formatted at resolve
     * time. For example, a format of "Chapter %d" with argument 3 resolves to "Chapter 3".
     */
    @Override
    public MarkChapterTitleViewModel_ title(@StringRes int stringRes, Object... formatArgs) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "380407222")) {
            return (MarkChapterTitleViewModel_) surgeon.surgeon$dispatch("380407222", new Object[]{this,new Integer(stringRes),formatArgs});
        }
        onMutation();
        assignedAttributes_epoxyGeneratedModel.set(0);
        title_StringAttributeData.setValue(stringRes, formatArgs);
        return this;
    }

    /**
     * Plural resource form: quantity picks the plural variant and formatArgs fill it, so quantity
     * 1 and quantity 5 can give different wording from one resource id.
     */
    @Override
    public MarkChapterTitleViewModel_ titleQuantityRes(@PluralsRes int pluralRes, int quantity,
                                                       Object... formatArgs) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "201278664")) {
            return (MarkChapterTitleViewModel_) surgeon.surgeon$dispatch("201278664", new Object[]{this,new Integer(pluralRes),new Integer(quantity),formatArgs});
        }
        onMutation();
        assignedAttributes_epoxyGeneratedModel.set(0);
        title_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
        return this;
    }

    /**
     * The id overloads delegate to the base class and only narrow the return type, so a chain
     * keeps this class's setters available.
     */
    @Override
    public MarkChapterTitleViewModel_ id(long id) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-116910665")) {
            return (MarkChapterTitleViewModel_) surgeon.surgeon$dispatch("-116910665", new Object[]{this,new Long(id)});
        }
        super.id(id);
        return this;
    }

    @Override
    public MarkChapterTitleViewModel_ id(@Nullable Number... ids) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "993432372")) {
            return (MarkChapterTitleViewModel_) surgeon.surgeon$dispatch("993432372", new Object[]{this,ids});
        }
        super.id(ids);
        return this;
    }

    @Override
    public MarkChapterTitleViewModel_ id(long id1, long id2) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1153355549")) {
            return (MarkChapterTitleViewModel_) surgeon.surgeon$dispatch("1153355549", new Object[]{this,new Long(id1),new Long(id2)});
        }
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarkChapterTitleViewModel_ id(@Nullable CharSequence key) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1613687623")) {
            return (MarkChapterTitleViewModel_) surgeon.surgeon$dispatch("-1613687623", new Object[]{this,key});
        }
        super.id(key);
        return this;
    }

    @Override
    public MarkChapterTitleViewModel_ id(@Nullable CharSequence key1,
                                         @Nullable CharSequence... keys) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1977802118")) {
            return (MarkChapterTitleViewModel_) surgeon.surgeon$dispatch("1977802118", new Object[]{this,key1,keys});
        }
        super.id(key1, keys);
        return this;
    }

    @Override
    public MarkChapterTitleViewModel_ id(@Nullable CharSequence key, long id) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1997910107")) {
            return (MarkChapterTitleViewModel_) surgeon.surgeon$dispatch("1997910107", new Object[]{this,key,new Long(id)});
        }
        super.id(key, id);
        return this;
    }

    /**
     * Works only when the surgeon supports this key; otherwise it throws
     * UnsupportedOperationException, because buildView supplies the view and no layout resource is
     * used.
     */
    @Override
    public MarkChapterTitleViewModel_ layout(@LayoutRes int layoutRes) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "52488233")) {
            throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
        }
        return (MarkChapterTitleViewModel_) surgeon.surgeon$dispatch("52488233", new Object[]{this,new Integer(layoutRes)});
    }

    /**
     * The callback is kept by the base class; this override only returns this class so the chain
     * continues.
     */
    @Override
    public MarkChapterTitleViewModel_ spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1044472839")) {
            return (MarkChapterTitleViewModel_) surgeon.surgeon$dispatch("1044472839", new Object[]{this,spanSizeCallback});
        }
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * show(), show(boolean) and hide() set the base class's shown state and return this for
     * chaining.
     */
    @Override
    public MarkChapterTitleViewModel_ show() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1501178879")) {
            return (MarkChapterTitleViewModel_) surgeon.surgeon$dispatch("1501178879", new Object[]{this});
        }
        super.show();
        return this;
    }

    @Override
    public MarkChapterTitleViewModel_ show(boolean show) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "335697861")) {
            return (MarkChapterTitleViewModel_) surgeon.surgeon$dispatch("335697861", new Object[]{this,new Boolean(show)});
        }
        super.show(show);
        return this;
    }

    @Override
    public MarkChapterTitleViewModel_ hide() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1248180540")) {
            return (MarkChapterTitleViewModel_) surgeon.surgeon$dispatch("-1248180540", new Object[]{this});
        }
        super.hide();
        return this;
    }

    /**
     * Same rule as layout(): without surgeon support this throws, so nothing in this class may
     * rely on a layout id from it.
     */
    @LayoutRes
    @Override
    public int getDefaultLayout() {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "1988123096")) {
            throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
        }
        return (Integer) surgeon.surgeon$dispatch("1988123096", new Object[]{this});
    }

    /**
     * Returns the model to its just-built state. Listeners are dropped and bit 0 is cleared, so
     * addTo throws until a title is set again. The title holder is replaced with a new
     * StringAttributeData instead of being emptied.
     */
    @Override
    public MarkChapterTitleViewModel_ reset() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1224822203")) {
            return (MarkChapterTitleViewModel_) surgeon.surgeon$dispatch("1224822203", new Object[]{this});
        }
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        title_StringAttributeData = new StringAttributeData();
        // The base class resets its own state last, after this class's fields are cleared.
        super.reset();
        return this;
    }

    /**
     * Listeners count only by presence. Two models with different non-null bound listeners but
     * equal titles are equal, so swapping one listener for another does not make them unequal.
     */
    @Override
    public boolean equals(Object o) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1398437979")) {
            return (Boolean) surgeon.surgeon$dispatch("1398437979", new Object[]{this,o});
        }
        if (o == this) {
            return true;
        }
        // Another type, or unequal base state, fails before this class's fields are read.
        if (!(o instanceof MarkChapterTitleViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MarkChapterTitleViewModel_ that = (MarkChapterTitleViewModel_) o;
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
        // Null-safe title comparison through StringAttributeData.equals, matching the check bind
        // uses against a previous model.
        if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData)
                : that.title_StringAttributeData != null) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals with the usual 31 multiplier, and each listener adds 1 or 0. With base hash
     * h, only a bound listener set and title hash t, the result is (31*h + 1) * 31^4 + t, computed
     * in int arithmetic that may wrap.
     */
    @Override
    public int hashCode() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "576750098")) {
            return (Integer) surgeon.surgeon$dispatch("576750098", new Object[]{this});
        }
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
        return result;
    }

    /**
     * Shows only the title data followed by the base class's text; the listeners are left out.
     */
    @Override
    public String toString() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1513580594")) {
            return (String) surgeon.surgeon$dispatch("1513580594", new Object[]{this});
        }
        return "MarkChapterTitleViewModel_{"
                + "title_StringAttributeData=" + title_StringAttributeData
                + "}"
                + super.toString();
    }

    /**
     * Ignores position and item count and takes every span, so in a grid of 3 spans each title
     * returns 3 and sits alone on its row.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1060861703")) {
            return (Integer) surgeon.surgeon$dispatch("1060861703", new Object[]{this,new Integer(spanCount),new Integer(position),new Integer(itemCount)});
        }
        return spanCount;
    }

    /**
     * Fixed at 0 for every instance, so view-type lookup never reaches getDefaultLayout, which
     * throws without surgeon support.
     */
    @Override
    public int getViewType() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "492900238")) {
            return (Integer) surgeon.surgeon$dispatch("492900238", new Object[]{this});
        }
        return 0;
    }
}
