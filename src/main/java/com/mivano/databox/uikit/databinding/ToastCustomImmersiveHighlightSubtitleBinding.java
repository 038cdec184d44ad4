/*
 * Binds R.layout.toast_custom_immersive_highlight_subtitle, holding its root LinearLayout and the
 * toast title and subtitle text views as final fields set once by the constructor. Both inflate
 * overloads funnel into bind, which resolves children by ID in a fixed order and throws on the
 * first one that is absent. Each method returns early with the dispatched result from the static
 * $surgeonFlag hook when InstrumentAPI.support accepts that method's key.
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

public final class ToastCustomImmersiveHighlightSubtitleBinding implements ViewBinding {
    /**
     * Static and shared by every instance; each method copies it to a local before checking
     * support and dispatching.
     */
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvToastSubTitle;

    @NonNull
    public final TextView tvToastTitle;

    public ToastCustomImmersiveHighlightSubtitleBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvToastSubTitle, @NonNull TextView tvToastTitle) {
        this.rootView = rootView;
        this.tvToastSubTitle = tvToastSubTitle;
        this.tvToastTitle = tvToastTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-686177257")) {
            return (LinearLayout) iSurgeon.surgeon$dispatch("-686177257", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ToastCustomImmersiveHighlightSubtitleBinding inflate(
            @NonNull LayoutInflater inflater) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-186507699")) {
            return (ToastCustomImmersiveHighlightSubtitleBinding) iSurgeon.surgeon$dispatch("-186507699", new Object[]{inflater});
        }
        // Delegates with a null parent and false, so no addView call happens and the root comes
        // back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastCustomImmersiveHighlightSubtitleBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon iSurgeon = $surgeonFlag;
        // The boxed attachToParent is passed along with inflater and parent, so the hook sees all
        // three arguments.
        if (InstrumentAPI.support(iSurgeon, "517708352")) {
            return (ToastCustomImmersiveHighlightSubtitleBinding) iSurgeon.surgeon$dispatch("517708352", new Object[]{inflater, parent, attachToParent});
        }
        View root = inflater.inflate(R.layout.toast_custom_immersive_highlight_subtitle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastCustomImmersiveHighlightSubtitleBinding bind(@NonNull View rootView) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-434481767")) {
            return (ToastCustomImmersiveHighlightSubtitleBinding) iSurgeon.surgeon$dispatch("-434481767", new Object[]{rootView});
        }
        // The subtitle is searched before the title, so if both are absent the exception names
        // tv_toast_sub_title.
        int id = R.id.tv_toast_sub_title;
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

            return new ToastCustomImmersiveHighlightSubtitleBinding((LinearLayout) rootView, tvToastSubTitle, tvToastTitle);
        }
        // getResourceName turns the numeric ID into its resource name for the message; for
        // example, it names tv_toast_title when only that lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
