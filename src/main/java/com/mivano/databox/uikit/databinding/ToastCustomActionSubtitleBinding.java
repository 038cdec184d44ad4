/*
 * Binds the layout R.layout.toast_custom_action_subtitle to its root LinearLayout and its title
 * and subtitle text views. Either inflate overload ends in bind, which looks up the subtitle first
 * and then the title, and builds the binding only when both are found. Every method first checks
 * the static $surgeonFlag hook through InstrumentAPI.support with its own key and, if that check
 * passes, returns the hook's dispatched result.
 */
package com.mivano.databox.uikit.databinding;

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
import com.mivano.databox.uikit.R;

public final class ToastCustomActionSubtitleBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvToastSubTitle;

    @NonNull
    public final TextView tvToastTitle;

    public ToastCustomActionSubtitleBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvToastSubTitle, @NonNull TextView tvToastTitle) {
        this.rootView = rootView;
        this.tvToastSubTitle = tvToastSubTitle;
        this.tvToastTitle = tvToastTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon iSurgeon = $surgeonFlag;
        // The hook receives the binding itself as its only argument, and its result is cast to
        // LinearLayout.
        if (InstrumentAPI.support(iSurgeon, "-797700486")) {
            return (LinearLayout) iSurgeon.surgeon$dispatch("-797700486", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ToastCustomActionSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-522726329")) {
            return (ToastCustomActionSubtitleBinding) iSurgeon.surgeon$dispatch("-522726329", new Object[]{inflater});
        }
        // Equivalent to inflating with a null parent and no attach, so the caller gets back a
        // detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastCustomActionSubtitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1697608032")) {
            return (ToastCustomActionSubtitleBinding) iSurgeon.surgeon$dispatch("1697608032", new Object[]{inflater, parent, attachToParent});
        }
        // The parent is given only for layout params; passing false keeps the inflater from
        // attaching, so the addView below adds the view at most once.
        View root = inflater.inflate(R.layout.toast_custom_action_subtitle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastCustomActionSubtitleBinding bind(@NonNull View rootView) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-499995527")) {
            return (ToastCustomActionSubtitleBinding) iSurgeon.surgeon$dispatch("-499995527", new Object[]{rootView});
        }
        int id = R.id.tv_toast_sub_title;
        // Each failed lookup breaks out of this labeled block to the single throw and skips the
        // remaining lookups, so lookup order decides which ID is reported.
        missingId: {
            TextView tvToastSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToastSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_toast_title;
            TextView tvToastTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToastTitle == null) {
                break missingId;
            }

            // Casting to LinearLayout throws ClassCastException if bind is handed a view of
            // another type.
            return new ToastCustomActionSubtitleBinding((LinearLayout) rootView, tvToastSubTitle, tvToastTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
