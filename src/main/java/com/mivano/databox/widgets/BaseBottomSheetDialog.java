/*
 * Shows a bottom sheet dialog whose inflated layout holds a shared frame for tagged child views
 * and a close icon that dismisses it. Each constructor inflates that layout and, when both the
 * sheet and container views are found, clears the sheet background and sets its peek height. Once
 * the dialog is shown, the listener set in onStart calls adjustSheetLayout, which turns off
 * dragging, caps the sheet height and expands the sheet. Changing a tagged view's visibility runs
 * that sizing again.
 */
package com.mivano.databox.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.mivano.databox.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import unnamed.DensityUtil;

@Deprecated
public class BaseBottomSheetDialog extends BottomSheetDialog {
    private FrameLayout container;
    private BottomSheetBehavior behavior;
    /**
     * Maps tag to view, with a null or empty tag stored under defaultTag, so a second untagged add
     * replaces the earlier map entry while both views stay in the container.
     */
    private Map<String, View> views = new ConcurrentHashMap<>();
    private static final String defaultTag = "default_tag";

    /**
     * Holds the last state read at init or passed to setState, while getState asks the behavior
     * directly instead.
     */
    private int state;

    private BottomSheetBehavior.BottomSheetCallback callback;

    /**
     * Peek height in dp, converted to px in initView when no peek height is passed.
     */
    private static final float defaultPeekHeight = 438F;

    public BaseBottomSheetDialog(@NonNull Context context) {
        super(context);
        initView(null);
    }

    public BaseBottomSheetDialog(@NonNull Context context, boolean cancelable,
                                 OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(null);
    }

    public BaseBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
        initView(null);
    }

    public BaseBottomSheetDialog(@NonNull Context context, int theme, int peekHeight) {
        super(context, theme);
        initView(peekHeight);
    }

    /**
     * Works only once the parent has a height. For example, with a parent height of 2000 px and 12
     * dp equal to 36 px, maxHeight is 1336 and the height is capped at 1300. The bottom margin is
     * 36, and the expanded offset is 2000 - 1300 - 36 = 664.
     */
    private void adjustSheetLayout() {
        final BottomSheetBehavior<FrameLayout> behavior = getBehavior();
        behavior.setDraggable(false);
        // With fitToContents off, the behavior uses the expanded offset set below instead of the
        // sheet's content height.
        behavior.setFitToContents(false);
        final FrameLayout bottomSheetView = getDelegate().findViewById(R.id.design_bottom_sheet);
        final ViewGroup parentView = (ViewGroup) bottomSheetView.getParent();
        if (bottomSheetView == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomSheetView.getLayoutParams();
        int without36dp = DensityUtil.dp2px(getContext(), 12.0f);
        int margin = DensityUtil.dp2px(getContext(), 12.0f);
        final int pxOffset = parentView.getHeight();
        int maxHeight = (int) (0.668F * pxOffset);
        // Uses the current width exactly and allows any height up to the parent's, so the measured
        // height is the content's own height before it is capped.
        bottomSheetView.measure(
                View.MeasureSpec.makeMeasureSpec(bottomSheetView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pxOffset, View.MeasureSpec.AT_MOST));
        final int targetHeight = Math.min(bottomSheetView.getMeasuredHeight(), maxHeight - without36dp);
        layoutParams.setMargins(margin, 0, margin, without36dp);
        layoutParams.height = targetHeight;
        bottomSheetView.setLayoutParams(layoutParams);
        int shiftUpDis = pxOffset - targetHeight - without36dp;
        behavior.setExpandedOffset(shiftUpDis);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * A null peekHeight comes from the constructors that take none and selects the dp default.
     */
    private void initView(Integer peekHeight) {
        View rootView = View.inflate(getContext(), R.layout.base_bottom_sheet, null);
        container = (FrameLayout) rootView.findViewById(R.id.fl_container);
        ImageView icon_close = (ImageView) rootView.findViewById(R.id.icon_close);
        icon_close.setOnClickListener(this::onCloseClick);
        // The base dialog wraps rootView in its sheet frame here, so design_bottom_sheet can only
        // be looked up after this call.
        super.setContentView(rootView);
        FrameLayout bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        FrameLayout container = getDelegate().findViewById(R.id.container);
        if (bottomSheet != null && container != null) {
            bottomSheet.setBackgroundResource(android.R.color.transparent);
            behavior = BottomSheetBehavior.from(bottomSheet);
            if (peekHeight == null) {
                peekHeight = DensityUtil.dp2px(ContextUtils.getContext(), defaultPeekHeight);
            }
            behavior.setPeekHeight(peekHeight);
            state = behavior.getState();
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onShow(DialogInterface dialog) {
        adjustSheetLayout();
    }

    /**
     * A null params adds the view with the container's default layout params.
     */
    public void addContentView(String tag, View view, ViewGroup.LayoutParams params) {
        if (TextUtils.isEmpty(tag)) {
            tag = defaultTag;
        }
        views.put(tag, view);
        if (params == null) {
            container.addView(view);
        } else {
            container.addView(view, params);
        }
    }

    public int getState() {
        return behavior.getState();
    }

    public View getContainer() {
        return container;
    }

    public void invalidateContainer() {
        if (container != null) {
            container.invalidate();
        }
    }

    /**
     * Only the container loses the view, and the map entry for the tag is kept.
     */
    public void removeContentView(String tag) {
        if (TextUtils.isEmpty(tag)) {
            tag = defaultTag;
        }
        View view = views.get(tag);
        if (view != null) {
            container.removeView(view);
        }
    }

    public void setState(int state) {
        behavior.setState(state);
        this.state = state;
    }

    /**
     * Removes the previously stored callback before adding the new one, so at most one is
     * registered. When behavior is null, the callback is only stored.
     */
    public void setBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        if (behavior != null) {
            if (this.callback != null) {
                behavior.removeBottomSheetCallback(this.callback);
            }
            if (callback != null) {
                behavior.addBottomSheetCallback(callback);
            }
        }
        this.callback = callback;
    }

    /**
     * An empty tag returns without resizing, unlike add and remove, which map it to defaultTag. A
     * tag with no view still resizes the sheet.
     */
    public void setViewVisibility(String tag, int visibility) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        View view = views.get(tag);
        if (view != null) {
            view.setVisibility(visibility);
        }
        adjustSheetLayout();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is set again on each start, and the sizing in onShow runs only after the
        // dialog has been shown.
        setOnShowListener(this::onShow);
    }

}
