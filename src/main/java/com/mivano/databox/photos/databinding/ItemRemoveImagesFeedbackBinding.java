/*
 * Holds typed references for the item_remove_images_feedback layout: a LinearLayout root with a
 * feedback text view and a CommonIndicator. inflate creates the view tree and forwards its root to
 * bind, which finds the two children by ID and builds the holder; getRoot returns the root. When
 * InstrumentAPI.support reports that $surgeonFlag handles a method's key, that method returns the
 * cast result of surgeon$dispatch instead of running its body.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class ItemRemoveImagesFeedbackBinding implements ViewBinding {
    /**
     * Static, so one value governs every instance. Each method other than the constructor consults
     * it before doing its own work.
     */
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView feedbackContent;

    @NonNull
    public final CommonIndicator isCheckedIndicator;

    public ItemRemoveImagesFeedbackBinding(@NonNull LinearLayout rootView,
        @NonNull TextView feedbackContent, @NonNull CommonIndicator isCheckedIndicator) {
        this.rootView = rootView;
        this.feedbackContent = feedbackContent;
        this.isCheckedIndicator = isCheckedIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        if (InstrumentAPI.support($surgeonFlag, "382336045")) {
            return (LinearLayout) $surgeonFlag.surgeon$dispatch("382336045", new Object[]{this});
        } else {
            return rootView;
        }
    }

    @NonNull
    public static ItemRemoveImagesFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        if (InstrumentAPI.support($surgeonFlag, "666607205")) {
            return (ItemRemoveImagesFeedbackBinding) $surgeonFlag.surgeon$dispatch("666607205", new Object[]{inflater});
        } else {
            // Shorthand for a detached inflate: no parent, and nothing is attached.
            return inflate(inflater, null, false);
        }
    }

    @NonNull
    public static ItemRemoveImagesFeedbackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        if (InstrumentAPI.support($surgeonFlag, "-1844444988")) {
            return (ItemRemoveImagesFeedbackBinding) $surgeonFlag.surgeon$dispatch("-1844444988", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
        } else {
            // The attach argument passed here is always false. If attaching is asked for, addView
            // does it after inflating, so bind still receives the item root and not parent.
            View root = inflater.inflate(R.layout.item_remove_images_feedback, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }
    }

    @NonNull
    public static ItemRemoveImagesFeedbackBinding bind(@NonNull View rootView) {
        if (InstrumentAPI.support($surgeonFlag, "-1160300003")) {
            return (ItemRemoveImagesFeedbackBinding) $surgeonFlag.surgeon$dispatch("-1160300003", new Object[]{rootView});
        } else {
            int id;
            // feedback_content is checked before is_checked_indicator. When both are missing, the
            // exception names feedback_content because the search stops at the first null.
            missingId: {
                id = R.id.feedback_content;
                TextView feedbackContent = ViewBindings.findChildViewById(rootView, id);
                if (feedbackContent != null) {
                    id = R.id.is_checked_indicator;
                    CommonIndicator isCheckedIndicator = ViewBindings.findChildViewById(rootView, id);
                    if (isCheckedIndicator != null) {
                        return new ItemRemoveImagesFeedbackBinding((LinearLayout) rootView, feedbackContent, isCheckedIndicator);
                    }
                }
                // Only reached when one of the two lookups returned null.
                break missingId;
            }

            // getResourceName turns the failed ID into its full resource name for the exception
            // message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
