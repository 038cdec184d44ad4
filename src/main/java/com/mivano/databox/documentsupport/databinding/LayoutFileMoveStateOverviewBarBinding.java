/*
 * Holds typed references to a status bar layout made of a Lottie animation view, an inner content
 * container and a description text. inflate creates the tree from the layout resource, optionally
 * attaches it, and passes the root to bind. bind runs three lookups in order, constructing the
 * binding only when all succeed and otherwise throwing with the missing id's resource name.
 */
package com.mivano.databox.documentsupport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mivano.databox.documentsupport.R;

public final class LayoutFileMoveStateOverviewBarBinding implements ViewBinding {

    /**
     * The root is a RelativeLayout; bind casts the view it is given, so another root type fails
     * with ClassCastException.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView ivFileMoveLottieIcon;

    @NonNull
    public final RelativeLayout layoutContent;

    @NonNull
    public final TextView tvStateDesc;

    public LayoutFileMoveStateOverviewBarBinding(@NonNull RelativeLayout rootView,
                                                 @NonNull LottieAnimationView ivFileMoveLottieIcon,
                                                 @NonNull RelativeLayout layoutContent,
                                                 @NonNull TextView tvStateDesc) {
        this.rootView = rootView;
        this.ivFileMoveLottieIcon = ivFileMoveLottieIcon;
        this.layoutContent = layoutContent;
        this.tvStateDesc = tvStateDesc;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFileMoveStateOverviewBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating without attaching keeps the layout root as the returned view; parent only supplies
     * LayoutParams here and must be non-null when attachToParent is true.
     */
    @NonNull
    public static LayoutFileMoveStateOverviewBarBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_file_move_state_overview_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFileMoveStateOverviewBarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A break out of this block leaves id on the lookup that failed, so the error after the
        // block names that view rather than a generic failure.
        missingId:
        {
            id = R.id.iv_file_move_lottie_icon;
            // The result is cast to LottieAnimationView on assignment, so a view with this id but
            // another class throws ClassCastException.
            LottieAnimationView ivFileMoveLottieIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivFileMoveLottieIcon == null) {
                break missingId;
            }

            id = R.id.layout_content;
            RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.tv_state_desc;
            TextView tvStateDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvStateDesc == null) {
                break missingId;
            }

            return new LayoutFileMoveStateOverviewBarBinding((RelativeLayout) rootView, ivFileMoveLottieIcon,
                    layoutContent, tvStateDesc);
        }
        // With only the content container absent, the message ends in id/layout_content. Earlier
        // lookups that succeeded are discarded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
