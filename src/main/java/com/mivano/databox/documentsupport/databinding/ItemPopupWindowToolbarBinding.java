/*
 * Holds typed references to one toolbar item layout: an icon area with a dot mark, icon text and
 * drawable, padding view, pay-wall wrapper and container, plus main and secondary text. inflate
 * creates the tree and hands its root to bind. bind runs nine id lookups in a fixed order and
 * constructs the binding only if every one succeeds; otherwise it throws NullPointerException
 * naming the first id absent.
 */
package com.mivano.databox.documentsupport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.account.widgets.PayWallRelativeLayout;
import com.mivano.databox.documentsupport.R;
import com.mivano.databox.uikit.widgets.DotFrameLayout;

public final class ItemPopupWindowToolbarBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final DotFrameLayout dotMark;

    @NonNull
    public final DtIconFontTextView icon;

    @NonNull
    public final ImageView iconDrawable;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View iconPaddingBottom;

    @NonNull
    public final LinearLayout llIcon;

    @NonNull
    public final PayWallRelativeLayout payWallLayout;

    @NonNull
    public final RelativeLayout rlIconContainer;

    @NonNull
    public final TextView subText;

    @NonNull
    public final TextView text;

    /**
     * Parameter order matches the order in which bind passes the found views.
     */
    public ItemPopupWindowToolbarBinding(@NonNull LinearLayout rootView, @NonNull DotFrameLayout dotMark,
                                         @NonNull DtIconFontTextView icon, @NonNull ImageView iconDrawable,
                                         @NonNull View iconPaddingBottom, @NonNull LinearLayout llIcon,
                                         @NonNull PayWallRelativeLayout payWallLayout,
                                         @NonNull RelativeLayout rlIconContainer, @NonNull TextView subText,
                                         @NonNull TextView text) {
        this.rootView = rootView;
        this.dotMark = dotMark;
        this.icon = icon;
        this.iconDrawable = iconDrawable;
        this.iconPaddingBottom = iconPaddingBottom;
        this.llIcon = llIcon;
        this.payWallLayout = payWallLayout;
        this.rlIconContainer = rlIconContainer;
        this.subText = subText;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPopupWindowToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated against parent, so the root gets matching LayoutParams, but it is
     * never attached by the inflater itself. That way the returned view stays the item root that
     * bind expects, rather than parent.
     */
    @NonNull
    public static ItemPopupWindowToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_popup_window_toolbar, parent, false);
        // Attaching needs a real parent despite the @Nullable mark; a null parent here throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPopupWindowToolbarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block is the only exit for failure: a break leaves id holding the id that
        // was not found, and the statements after the block report it.
        missingId:
        {
            id = R.id.dotMark;
            // The found view is cast to the declared variable type, so a child with this id but
            // another class throws ClassCastException rather than the missing-id error.
            DotFrameLayout dotMark = ViewBindings.findChildViewById(rootView, id);
            if (dotMark == null) {
                break missingId;
            }

            id = R.id.icon;
            DtIconFontTextView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Snake-case ids map to camel-case fields, so R.id.icon_drawable fills iconDrawable
            // and R.id.ll_icon fills llIcon, while camel-case ids such as dotMark keep their name.
            id = R.id.icon_drawable;
            ImageView iconDrawable = ViewBindings.findChildViewById(rootView, id);
            if (iconDrawable == null) {
                break missingId;
            }

            id = R.id.iconPaddingBottom;
            // A View target accepts any view class, so this lookup can fail only when the id is
            // absent.
            View iconPaddingBottom = ViewBindings.findChildViewById(rootView, id);
            if (iconPaddingBottom == null) {
                break missingId;
            }

            id = R.id.ll_icon;
            LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
            if (llIcon == null) {
                break missingId;
            }

            id = R.id.payWallLayout;
            PayWallRelativeLayout payWallLayout = ViewBindings.findChildViewById(rootView, id);
            if (payWallLayout == null) {
                break missingId;
            }

            id = R.id.rlIconContainer;
            RelativeLayout rlIconContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlIconContainer == null) {
                break missingId;
            }

            id = R.id.subText;
            TextView subText = ViewBindings.findChildViewById(rootView, id);
            if (subText == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root itself is not looked up. It is cast to LinearLayout, so inflating a layout
            // whose root is another type fails at this cast.
            return new ItemPopupWindowToolbarBinding((LinearLayout) rootView, dotMark, icon, iconDrawable,
                    iconPaddingBottom, llIcon, payWallLayout, rlIconContainer, subText, text);
        }
        // If only the secondary text view is absent, id holds R.id.subText here and the message
        // ends in id/subText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
