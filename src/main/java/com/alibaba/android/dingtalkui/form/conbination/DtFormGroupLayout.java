/*
 * Vertical container for a group of form rows, with dividers only between children and padding at
 * the bottom. It keeps an optional header view as the first child and an optional footer view as
 * the last. setHeaderView and setFooterView record those views and insert them. A hierarchy-change
 * listener then calls resetHeaderAndFooter after every add or remove, which moves the header and
 * footer back to the ends. The mResetting flag stops that method from re-entering itself through
 * the listener while it moves views.
 */
package com.alibaba.android.dingtalkui.form.conbination;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.alibaba.android.dingtalkui.R;

public class DtFormGroupLayout extends AbstractFormGroup {

    public View mHeader;
    public View mFooter;
    private boolean mResetting;

    public DtFormGroupLayout(Context context) {
        super(context);
        initView();
    }

    public DtFormGroupLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DtFormGroupLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Registering the listener below replaces any OnHierarchyChangeListener set before. A later
     * external setOnHierarchyChangeListener call would turn off the header and footer
     * repositioning.
     */
    private void initView() {
        setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.dp16));
        setOrientation(LinearLayoutCompat.VERTICAL);
        setDividerDrawable(getResources().getDrawable(R.drawable.ui_common_util_divider));
        setShowDividers(LinearLayoutCompat.SHOW_DIVIDER_MIDDLE);

        // Every child added or removed, other than the moves made by resetHeaderAndFooter itself,
        // re-runs resetHeaderAndFooter, so children added later still end up between them.
        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                resetHeaderAndFooter();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                resetHeaderAndFooter();
            }
        });

    }

    public final void resetHeaderAndFooter() {
        // The removeView and addView calls below fire the hierarchy listener again; without this
        // guard, each move would recurse into this method.
        if (mResetting) {
            return;
        }
        mResetting = true;
        try {
        View header = mHeader;
        View footer = mFooter;
        //已经在首位则不需要重新添加
        if (header != null && indexOfChild(header) != 0) {
            // Example: children [A, H, B] with header H become [A, B], then [H, A, B].
            removeView(header);
            addView(header, 0);
        }
        //已经在末位则不需要重新添加
        if (footer != null && indexOfChild(footer) != (getChildCount() - 1)) {
            removeView(footer);
            // getChildCount() is read after the removal, so the footer is appended at the end. For
            // example, [F, A, B] becomes [A, B], then [A, B, F].
            addView(footer, getChildCount());
        }
        } finally {
            // Cleared in finally, so an exception during a move cannot leave the guard set and
            // block all later repositioning.
            mResetting = false;
        }
    }

    /**
     * Replaces the view's layout params with wrap-content size, 8dp top and bottom margins and
     * 16dp left and right margins. Returns the same view so it can be passed straight to addView.
     */
    public final View setConfig(View view) {LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams
        .WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        int dp8 = getResources().getDimensionPixelOffset(R.dimen.dp8);
        int dp16 = getResources().getDimensionPixelOffset(R.dimen.dp16);
        layoutParams.topMargin = dp8;

        layoutParams.leftMargin = dp16;
        layoutParams.rightMargin = dp16;
        layoutParams.bottomMargin = dp8;

        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * A second call does not remove the earlier header. It stays as an ordinary child, and only
     * the new view is kept at the top.
     */
    public void setHeaderView(View view) {
        mHeader = view;
        addView(setConfig(view), 0);
    }

    public void setFooterView(View view) {
        mFooter = view;
        addView(setConfig(view), getChildCount());
    }

    /**
     * addView with explicit params sets those params on the view, so they replace the margins that
     * setConfig applied.
     */
    public void setHeaderView(View view, LinearLayoutCompat.LayoutParams layoutParams) {
        mHeader = view;
        addView(setConfig(view), 0, layoutParams);
    }

    /**
     * Unlike the header variant, this does not apply setConfig; only the given params are used.
     */
    public void setFooterView(View view, LinearLayoutCompat.LayoutParams layoutParams) {
        mFooter = view;
        addView(view, getChildCount(), layoutParams);
    }

    public void setDivider(Drawable dividerDrawable) {
        setDividerDrawable(dividerDrawable);
    }

}
