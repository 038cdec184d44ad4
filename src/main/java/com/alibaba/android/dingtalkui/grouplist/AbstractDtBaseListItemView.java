/*
 * A selectable list row that inflates a fixed layout with three slots (a selector checkbox, a
 * content container and an action container) and arranges them with ConstraintLayout constraints.
 * The constructor reads weights and selector settings from XML attributes first, then inflates
 * with onCreateView, then applies them through initViews. Because of this order, the four abstract
 * selection hooks run inside the superclass constructor, before any subclass field initializers
 * have run. Subclasses fill the content and action slots, react to checked and enabled changes
 * through the hooks, and name the views used for alignment. Selection state lives in mSelected and
 * mSelectEnable and is copied to the checkbox whenever it changes.
 */
package com.alibaba.android.dingtalkui.grouplist;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.IntDef;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.alibaba.android.dingtalkui.DingUIContactInterface;
import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.android.dingtalkui.utils.DtUIUtils;
import com.alibaba.android.dingtalkui.widget.checkbox.DtIconfontCheckbox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class AbstractDtBaseListItemView extends ConstraintLayout implements IDtGroupListItem {

    /**
     * Values for mSelectorType: they choose which glyphs and colours setSelectorView gives the
     * checkbox.
     */
    public static final int SINGLE_CHOICE = 0;//单选
    public static final int MULTI_CHOICE = 1;//多选

    /**
     * Values for mSelectorPosition: setSelectorLayout uses them to choose which constraint
     * arrangement to apply.
     */
    public static final int SELECTOR_NONE = 0; //无选框
    public static final int SELECTOR_LEFT = 1; //选框在左侧
    public static final int SELECTOR_RIGHT = 2; //选框在右侧


    /**
     * IntDef is only checked by lint, not at run time. An int outside these values matches no case
     * in setSelectorView, so the icons stay unchanged, and setSelectorLayout treats it as
     * SELECTOR_NONE.
     */
    @IntDef({SINGLE_CHOICE,MULTI_CHOICE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SelectorType{}

    @IntDef({SELECTOR_NONE,SELECTOR_LEFT,SELECTOR_RIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SelectorPosition{}


    /**
     * Kept for inflation and for the resource lookups in the layout methods.
     */
    public Context mContext;
    /**
     * The three slots are found by id after inflation; each method that touches them checks for
     * null or for ConstraintLayout params before changing them.
     */
    public RelativeLayout mContentView;
    public FrameLayout mActionView;
    public DtIconfontCheckbox mSelectView;

    /**
     * Applied as ConstraintLayout horizontalWeight. When both slots are chained with zero width,
     * the defaults 4 and 1 split the free width 4:1; for example, 500px gives content 400px and
     * action 100px.
     */
    public float mContentLayoutWeight;
    public float mActionLayoutWeight;
    @SelectorType
    public int mSelectorType;
    @SelectorPosition
    public int mSelectorPosition;

    /**
     * Source of truth for the checkbox. setSelectorChecked() and setSelectorEnable() copy these
     * values to it and call the matching hook.
     */
    public boolean mSelected;
    public boolean mSelectEnable;

    /**
     * Fired from setSelectorChecked(boolean) and, once installed, from user toggles of the
     * checkbox.
     */
    public OnSelectorCheckedChangeListener mOnSelectorCheckedChangeListener;
    /**
     * Fired only from setSelectorEnable(boolean).
     */
    public OnSelectorStateChangeListener onSelectorStateChangeListener;

    public AbstractDtBaseListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractDtBaseListItemView(Context context) {
        this(context, null);
    }

    /**
     * attrs may be null when called through the one- or two-argument constructors;
     * obtainStyledAttributes then yields the default values given below.
     */
    public AbstractDtBaseListItemView(Context context,AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setClickable(true);
        setFocusable(true);
        // A global switch on the DingUIContactInterface singleton picks one of two background
        // drawables.
        if(DingUIContactInterface.getInstance().enableDarkModeSelectorOpt()){
            ViewCompat.setBackground(this,ContextCompat.getDrawable(context,R.drawable.ui_common_cell_fg_z1_fix));
        } else {
            ViewCompat.setBackground(this,ContextCompat.getDrawable(context,R.drawable.ui_common_cell_fg_z1));
        }
        setMinHeight((int) context.getResources().getDimension(R.dimen.ui_common_list_item_height_single));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AbstractDtBaseListItemView);

        //content和action布局的weight
        mContentLayoutWeight = typedArray.getFloat(R.styleable.AbstractDtBaseListItemView_content_layout_weight,4.0F);
        mActionLayoutWeight = typedArray.getFloat(R.styleable.AbstractDtBaseListItemView_action_layout_weight,1.0F);

        //selector
        mSelected = typedArray.getBoolean(R.styleable.AbstractDtBaseListItemView_selected,false);
        mSelectEnable = typedArray.getBoolean(R.styleable.AbstractDtBaseListItemView_selectorEnable,true);
        mSelectorType = typedArray.getInteger(R.styleable.AbstractDtBaseListItemView_selectorType, SINGLE_CHOICE);
        mSelectorPosition = typedArray.getInteger(R.styleable.AbstractDtBaseListItemView_selectorPosition, SELECTOR_NONE);
        // The array is recycled before inflation; only the copied fields are used afterwards.
        typedArray.recycle();
        // The attribute fields must be set before these two calls, because initViews reads them to
        // size and place the slots.
        onCreateView();
        initViews();
    }

    /**
     * The two-argument inflate attaches the layout to this view. The three find calls depend on
     * the ids selector_container, content_container and action_container existing in that layout.
     */
    public final void onCreateView() {
        LayoutInflater.from(mContext).inflate(R.layout._ui_private_dtlist_base_item_left_selector_layout, this);
        mSelectView = (DtIconfontCheckbox) findViewById(R.id.selector_container);
        mContentView = (RelativeLayout) findViewById(R.id.content_container);
        mActionView = (FrameLayout) findViewById(R.id.action_container);
    }

    private void initViews() {
        setLayoutWeight();
        initSelectorViews();
    }

    /**
     * Only views whose params are ConstraintLayout.LayoutParams are changed. setLayoutParams is
     * called again so the new weight triggers a relayout.
     */
    public final void setLayoutWeight() {
        if(mContentView!=null && mContentView.getLayoutParams() instanceof LayoutParams){
            LayoutParams params = (LayoutParams) mContentView.getLayoutParams();
            params.horizontalWeight = mContentLayoutWeight;
            mContentView.setLayoutParams(params);
        }

        if(mActionView !=null && mActionView.getLayoutParams() instanceof LayoutParams ){
            LayoutParams params = (LayoutParams) mActionView.getLayoutParams();
            params.horizontalWeight = mActionLayoutWeight;
            mActionView.setLayoutParams(params);
        }
    }

    /**
     * 绘制content部分的内容布局
     * @param resId   content的显示内容的布局文件id
     */
    public void createContentView(int resId){
        if(mContentView !=null) {
            mContentView.removeAllViews();
            LayoutInflater.from(mContext).inflate(resId,mContentView,true);
        }
    }

    /**
     * 绘制action部分的内容布局
     * @param resId   action的显示内容的布局文件id
     */
    public void createActionView(int resId){
        if(mActionView !=null){
            mActionView.removeAllViews();
            LayoutInflater.from(mContext).inflate(resId, mActionView,true);
        }
    }

    /**
     * Subclass hooks, called every time setSelectorChecked() or setSelectorEnable() pushes state,
     * including once during construction.
     */
    public abstract void onItemSelected();
    public abstract void onItemUnSelected();
    public abstract void onItemSelectEnable();
    public abstract void onItemSelectDisable();

    /**
     * Order: icons, then placement and visibility, then checked state with its hook, then enabled
     * state with its hook.
     */
    public final void initSelectorViews() {
        setSelectorView();
        setSelectorLayout();
        setSelectorChecked();
        setSelectorEnable();
    }

    public final void setSelectorView() {
        if (mSelectView != null) {
            switch (mSelectorType) {
                case SINGLE_CHOICE:
                    // In single choice, both states use the same checkmark glyph; the unchecked
                    // state passes the transparent colour for both colour arguments, so the glyph
                    // shows only when checked.
                    mSelectView.setCheckIconfont(
                                ContextUtils.getString(R.string.Checkmark),
                                ContextUtils.getColor(R.color.ui_common_blue1_color),
                                ContextUtils.getColor(R.color.ui_common_transparent_cell_bg_color));
                    mSelectView.setUncheckIconfont(
                            ContextUtils.getString(R.string.Checkmark),
                            ContextUtils.getColor(R.color.ui_common_transparent_cell_bg_color),
                            ContextUtils.getColor(R.color.ui_common_transparent_cell_bg_color));
                    break;
                // In multi choice, the filled circle glyph shows the checked state and the outline
                // circle shows the unchecked state.
                case MULTI_CHOICE:
                    mSelectView.setCheckIconfont(
                            ContextUtils.getString(R.string.CheckmarkCircleFill),
                            ContextUtils.getColor(R.color.ui_common_blue1_color),
                            ContextUtils.getColor(R.color.ui_common_blue2_color));
                    mSelectView.setUncheckIconfont(
                            ContextUtils.getString(R.string.CheckmarkCircle),
                            ContextUtils.getColor(R.color.ui_common_level2_base_color),
                            ContextUtils.getColor(R.color.ui_common_level6_base_color));
                    break;
            }

        }
    }

    /**
     * LEFT and RIGHT rewrite constraints and show the checkbox. Any other value only hides it with
     * GONE and keeps the existing constraints; the gone margins set below then keep the edges
     * spaced.
     */
    public final void setSelectorLayout(){
        switch (mSelectorPosition){
            case SELECTOR_LEFT:
                setLeftSelectorLayoutParams();
                DtUIUtils.safeSetVisibility(mSelectView,View.VISIBLE);
                break;
            case SELECTOR_RIGHT:
                setRightSelectorLayoutParams();
                DtUIUtils.safeSetVisibility(mSelectView,View.VISIBLE);
                break;
            default:
                DtUIUtils.safeSetVisibility(mSelectView,View.GONE);
                break;
        }
    }

    /**
     * Builds the chain parent | selector | content | action | parent. Constraints on the unused
     * sides are set to UNSET so none remain from the right-side arrangement.
     */
    public final void setLeftSelectorLayoutParams() {
        if(mSelectView != null && mSelectView.getLayoutParams() instanceof LayoutParams){
            LayoutParams params = (LayoutParams) mSelectView.getLayoutParams();
            params.leftMargin = (int) mContext.getResources().getDimension(R.dimen._ui_list_margin_parent);
            params.rightMargin = (int) mContext.getResources().getDimension(R.dimen._ui_list_margin_middle);

            params.leftToLeft = LayoutParams.PARENT_ID;
            params.leftToRight = LayoutParams.UNSET;
            params.rightToLeft = R.id.content_container;
            params.rightToRight = LayoutParams.UNSET;

            params.goneLeftMargin = 0;
            params.goneRightMargin = (int) mContext.getResources().getDimension(R.dimen._ui_list_margin_parent);

            mSelectView.setLayoutParams(params);
        }

        if(mContentView != null && mContentView.getLayoutParams() instanceof LayoutParams){
            LayoutParams contentParams = (LayoutParams) mContentView.getLayoutParams();
            contentParams.leftMargin = 0;
            contentParams.rightMargin = 0;

            contentParams.leftToLeft = LayoutParams.UNSET;
            contentParams.leftToRight = R.id.selector_container;
            contentParams.rightToLeft = R.id.action_container;
            contentParams.rightToRight = LayoutParams.UNSET;

            // Content's left constraint targets the selector, so when the selector is GONE content
            // uses goneLeftMargin and still starts one parent margin in from the edge. The right
            // side works the same way when action is GONE.
            contentParams.goneLeftMargin = (int) mContext.getResources().getDimension(R.dimen._ui_list_margin_parent);
            contentParams.goneRightMargin = (int) mContext.getResources().getDimension(R.dimen._ui_list_margin_parent);

            mContentView.setLayoutParams(contentParams);
        }

        if(mActionView != null && mActionView.getLayoutParams() instanceof LayoutParams){
            LayoutParams actionParams = (LayoutParams) mActionView.getLayoutParams();
            actionParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen._ui_list_margin_middle);
            actionParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen._ui_list_margin_parent);

            actionParams.leftToLeft = LayoutParams.UNSET;
            actionParams.leftToRight = R.id.content_container;
            actionParams.rightToLeft = LayoutParams.UNSET;
            actionParams.rightToRight = LayoutParams.PARENT_ID;

            // If content is GONE, action keeps a parent margin on its left.
            actionParams.goneLeftMargin = (int) mContext.getResources().getDimension(R.dimen._ui_list_margin_parent);
            actionParams.goneRightMargin = 0;

            mActionView.setLayoutParams(actionParams);
        }
    }

    /**
     * Builds the chain parent | content | action | selector | parent, mirroring the left
     * arrangement and clearing its constraints.
     */
    public final void setRightSelectorLayoutParams() {
        if(mContentView != null && mContentView.getLayoutParams() instanceof LayoutParams){
            LayoutParams contentParams = (LayoutParams) mContentView.getLayoutParams();
            contentParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen._ui_list_margin_parent);
            contentParams.rightMargin = 0;

            contentParams.leftToLeft = LayoutParams.PARENT_ID;
            contentParams.leftToRight = LayoutParams.UNSET;
            contentParams.rightToLeft = R.id.action_container;
            contentParams.rightToRight = LayoutParams.UNSET;

            contentParams.goneLeftMargin = 0;
            contentParams.goneRightMargin = (int) mContext.getResources().getDimension(R.dimen._ui_list_margin_parent);

            mContentView.setLayoutParams(contentParams);
        }

        if(mActionView != null && mActionView.getLayoutParams() instanceof LayoutParams){
            LayoutParams actionParams = (LayoutParams) mActionView.getLayoutParams();
            actionParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen._ui_list_margin_middle);
            actionParams.rightMargin = 0;

            actionParams.leftToLeft = LayoutParams.UNSET;
            actionParams.leftToRight = R.id.content_container;
            actionParams.rightToLeft = R.id.selector_container;
            actionParams.rightToRight = LayoutParams.UNSET;

            // Action's right constraint targets the selector, so a GONE selector leaves action one
            // parent margin from the right edge.
            actionParams.goneLeftMargin = (int) mContext.getResources().getDimension(R.dimen._ui_list_margin_parent);
            actionParams.goneRightMargin = (int) mContext.getResources().getDimension(R.dimen._ui_list_margin_parent);

            mActionView.setLayoutParams(actionParams);
        }

        if(mSelectView != null && mSelectView.getLayoutParams() instanceof LayoutParams){
            LayoutParams selectorParams = (LayoutParams) mSelectView.getLayoutParams();

            selectorParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen._ui_list_margin_middle);
            selectorParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen._ui_list_margin_parent);

            selectorParams.leftToLeft = LayoutParams.UNSET;
            selectorParams.leftToRight = R.id.action_container;
            selectorParams.rightToLeft = LayoutParams.UNSET;
            selectorParams.rightToRight = LayoutParams.PARENT_ID;

            selectorParams.goneLeftMargin = (int) mContext.getResources().getDimension(R.dimen._ui_list_margin_parent);
            selectorParams.goneRightMargin = 0;

            mSelectView.setLayoutParams(selectorParams);
        }
    }

    /**
     * Copies mSelected to the checkbox and then runs the matching hook. It does not notify
     * mOnSelectorCheckedChangeListener; only the public overload and the checkbox callback do.
     */
    public final void setSelectorChecked(){
        setCheckboxChecked(mSelected);
        if(mSelected){
            onItemSelected();
        } else {
            onItemUnSelected();
        }
    }

    /**
     * Copies mSelectEnable to the checkbox and runs the matching hook, without notifying
     * onSelectorStateChangeListener.
     */
    public final void setSelectorEnable(){
        setCheckboxEnable(mSelectEnable);
        if(mSelectEnable){
            onItemSelectEnable();
        } else {
            onItemSelectDisable();
        }
    }

    private void setCheckboxEnable(boolean isEnable) {
        if(mSelectView != null){
            mSelectView.setEnabled(isEnable);
        }
    }

    private void setCheckboxChecked(boolean isChecked) {
        if(mSelectView != null){
            mSelectView.setChecked(isChecked);
        }
    }

    /**
     * Refreshes only the icons; placement and checked state are kept.
     */
    public void setSelectorType(@SelectorType int type){
        mSelectorType = type;
        setSelectorView();
    }

    @SelectorType
    public int getSelectorType(){
        return mSelectorType;
    }

    /**
     * Re-applies constraints and visibility right away; changing to SELECTOR_NONE only hides the
     * checkbox.
     */
    public void setSelectorPosition(@SelectorPosition int position){
        mSelectorPosition = position;
        setSelectorLayout();
    }

    @SelectorPosition
    public int getSelectorPosition(){
        return mSelectorPosition;
    }

    /**
     * Notifies the listener with the new value even when it equals the old one.
     */
    public void setSelectorChecked(boolean isChecked){
        mSelected = isChecked;
        setSelectorChecked();
        if(mOnSelectorCheckedChangeListener != null){
            mOnSelectorCheckedChangeListener.onCheckChanged(mSelectView,mSelected);
        }
    }

    public boolean isSelectorChecked(){
        return mSelected;
    }

    /**
     * Notifies onSelectorStateChangeListener with the new value even when it is unchanged; the
     * select view passed may be null if the layout has no selector.
     */
    public void setSelectorEnable(boolean enable){
        mSelectEnable = enable;
        setSelectorEnable();
        if(onSelectorStateChangeListener!=null){
            onSelectorStateChangeListener.onStateChanged(mSelectView,mSelectEnable);
        }
    }


    public boolean isSelectorEnable(){
        return mSelectEnable;
    }
    /**
     * Besides storing the listener, this routes user taps on the checkbox into mSelected and the
     * hooks. Before it is called, taps change only the checkbox, not mSelected.
     */
    public void setOnSelectorCheckedChangeListener(OnSelectorCheckedChangeListener onCheckedChangeListener){
        mOnSelectorCheckedChangeListener = onCheckedChangeListener;
        mSelectView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The callback sets mSelected before calling setSelectorChecked(), so the hook
                // sees the tapped value.
                mSelected = isChecked;
                setSelectorChecked();
                if(mOnSelectorCheckedChangeListener !=null){
                    mOnSelectorCheckedChangeListener.onCheckChanged(mSelectView,isChecked);
                }
            }
        });
    }

    /**
     * Only stored; setSelectorEnable(boolean) is the only method that reads it.
     */
    public void setOnSelectorStateChangeListener(OnSelectorStateChangeListener listener){
        onSelectorStateChangeListener = listener;
    }

    public DtIconfontCheckbox getSelectView(){
        return mSelectView;
    }

    /**
     * Looked up by id on each call; returns null when the inflated layout has no such divider.
     */
    @Override
    public View getBeginDivider() {
        return findViewById(R.id.above_divider);
    }

    @Override
    public View getEndDivider() {
        return findViewById(R.id.bottom_divider);
    }

    /**
     * If the header view id is not found, 0 is reported at once, on the caller's thread. Otherwise
     * the measurement is posted so it runs after layout, and it reports the content container's
     * left x in window coordinates.
     */
    @Override
    public void getHeaderAlign(final IGetAlignMargin mGetAlignMarginInterface) {
        if(findViewById(getAlignHeaderViewId())==null){
            mGetAlignMarginInterface.getAlign(0);
            return;
        }
        mContentView.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                mContentView.getLocationInWindow(location);
                if (mGetAlignMarginInterface != null) {
                    mGetAlignMarginInterface.getAlign(location[0]);
                }
            }

        });
    }

    /**
     * Same pattern as getHeaderAlign, but it measures the align view itself. A multi-line row
     * should name a middle view so this x matches its siblings. The callback may arrive either at
     * once or later.
     */
    @Override
    public void getContentAlign(final IGetAlignMargin mGetAlignMarginInterface) {

        final View alignView = findViewById(getAlignContentViewId());

        if(alignView==null){
            mGetAlignMarginInterface.getAlign(0);
            return;
        }
        alignView.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                alignView.getLocationInWindow(location);
                if (mGetAlignMarginInterface != null) {
                    mGetAlignMarginInterface.getAlign(location[0]);
                }
            }

        });
    }

    /**
     * 获取用于对齐的头部HeaderViewId，若为title，则返回titleId，若为内容，则返回内容Id
     * @return  对齐时的View的id
     */
    @IdRes
    public abstract int getAlignHeaderViewId();

    /**
     * 获取用于对齐的content View的id。若为横跨多行时，需返回的是组件的中间View，否则对齐会不准
     * @return  对齐时的content的Id
     */
    @IdRes
    public abstract int getAlignContentViewId();

    /**
     * 获取当前Item的可视状态
     * @return  View的可视状态（{@link View#VISIBLE} or {@link View#GONE}）
     */
    @Override
    public int getItemVisibility() {
        // Reports this row's own visibility, so an INVISIBLE row returns INVISIBLE.
        return this.getVisibility();
    }

    public float getContentLayoutWeight(){
        return mContentLayoutWeight;
    }

    /**
     * Re-applies both weights at once, so changing one also writes the current value of the other.
     */
    public void setContentLayoutWeight(float weight){
        mContentLayoutWeight = weight;
        setLayoutWeight();
    }

    public float getActionLayoutWeight(){
        return mActionLayoutWeight;
    }

    public void setActionLayoutWeight(float weight){
        mActionLayoutWeight = weight;
        setLayoutWeight();
    }


    /**
     * selectView is whatever was found under selector_container and may be null.
     */
    public interface OnSelectorCheckedChangeListener {
        void onCheckChanged(DtIconfontCheckbox selectView, boolean isChecked);
    }

    public interface OnSelectorStateChangeListener {
        void onStateChanged(DtIconfontCheckbox selectView, boolean isEnabled);
    }
}
