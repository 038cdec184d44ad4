/*
 * Binds the layout R.layout.rv_document_error_view. The one-argument inflate calls the
 * three-argument one, which inflates the layout and passes its root to bind. bind finds the icon,
 * subtitle and title by ID and wraps them together with the root LinearLayout. Each method first
 * reads the static $surgeonFlag and, when InstrumentAPI.support accepts it for that method's key,
 * returns the dispatched result instead of running its own body.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class RvDocumentErrorViewBinding implements ViewBinding {
    /**
     * Each method copies this into a local once per call, so the support check and the dispatch in
     * that call see the same value.
     */
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivErrorIcon;

    @NonNull
    public final TextView tvErrorSubtitle;

    @NonNull
    public final TextView tvErrorTitle;

    public RvDocumentErrorViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivErrorIcon, @NonNull TextView tvErrorSubtitle,
            @NonNull TextView tvErrorTitle) {
        this.rootView = rootView;
        this.ivErrorIcon = ivErrorIcon;
        this.tvErrorSubtitle = tvErrorSubtitle;
        this.tvErrorTitle = tvErrorTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-544663310")) {
            return (LinearLayout) iSurgeon.surgeon$dispatch("-544663310", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static RvDocumentErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-209364969")) {
            return (RvDocumentErrorViewBinding) iSurgeon.surgeon$dispatch("-209364969", new Object[]{inflater});
        }
        // Passes no parent and false, so the returned root is detached and gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvDocumentErrorViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "537616352")) {
            return (RvDocumentErrorViewBinding) iSurgeon.surgeon$dispatch("537616352", new Object[]{inflater, parent, attachToParent});
        }
        // Inflating with attachToRoot false still lets the inflater derive layout params from
        // parent, while attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.rv_document_error_view, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvDocumentErrorViewBinding bind(@NonNull View rootView) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-81314887")) {
            return (RvDocumentErrorViewBinding) iSurgeon.surgeon$dispatch("-81314887", new Object[]{rootView});
        }
        // id is updated before each lookup, so after an early break it still names the view that
        // was not found.
        int id = R.id.ivErrorIcon;
        missingId: {
            ImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivErrorIcon == null) {
                break missingId;
            }

            id = R.id.tvErrorSubtitle;
            TextView tvErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorSubtitle == null) {
                break missingId;
            }

            id = R.id.tvErrorTitle;
            TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorTitle == null) {
                break missingId;
            }

            return new RvDocumentErrorViewBinding((LinearLayout) rootView, ivErrorIcon, tvErrorSubtitle, tvErrorTitle);
        }
        // Example: the icon and subtitle are found but the title is not, so id equals
        // R.id.tvErrorTitle and the message ends with that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
