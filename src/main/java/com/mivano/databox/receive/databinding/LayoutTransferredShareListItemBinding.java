/*
 * View binding for a share list item layout: inflate builds the view tree from the layout resource
 * and hands the root to bind, which looks up each required child by ID and stores them in final
 * fields exposed alongside the root. Every public method first reads the static $surgeonFlag, and
 * when InstrumentAPI.support accepts it for that method's key, it returns whatever
 * surgeon$dispatch yields for the same arguments instead of running its own body. A binding holds
 * no other state; its fields are set once in the constructor and never reassigned.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class LayoutTransferredShareListItemBinding implements ViewBinding {
    /**
     * Static hook shared by all instances and read at the top of every method below to decide
     * whether the call is redirected through surgeon$dispatch.
     */
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final FrameLayout fileMore;
    @NonNull
    public final FrameLayout fileMoreAction;
    @NonNull
    public final CommonIndicator iconSelect;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ImageView ivVisible;
    @NonNull
    public final LinearLayout layoutFileInfo;
    /**
     * Refers to the same object as rootView, because bind passes the cast root for both
     * constructor parameters.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvShareCreator;
    @NonNull
    public final TextView tvShareText;
    @NonNull
    public final TextView tvShareTime;
    @NonNull
    public final View vSplitDot;
    @NonNull
    public final View vSplitSpace;

    /**
     * Stores the views as given without checking them; bind is the path that makes sure each one
     * was found before calling this.
     */
    public LayoutTransferredShareListItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fileMore, @NonNull FrameLayout fileMoreAction, @NonNull CommonIndicator iconSelect, @NonNull ImageView ivLogo, @NonNull ImageView ivVisible, @NonNull LinearLayout layoutFileInfo, @NonNull ConstraintLayout layoutRoot, @NonNull TextView tvName, @NonNull TextView tvShareCreator, @NonNull TextView tvShareText, @NonNull TextView tvShareTime, @NonNull View vSplitDot, @NonNull View vSplitSpace) {
        this.rootView = rootView;
        this.fileMore = fileMore;
        this.fileMoreAction = fileMoreAction;
        this.iconSelect = iconSelect;
        this.ivLogo = ivLogo;
        this.ivVisible = ivVisible;
        this.layoutFileInfo = layoutFileInfo;
        this.layoutRoot = layoutRoot;
        this.tvName = tvName;
        this.tvShareCreator = tvShareCreator;
        this.tvShareText = tvShareText;
        this.tvShareTime = tvShareTime;
        this.vSplitDot = vSplitDot;
        this.vSplitSpace = vSplitSpace;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // When support accepts the hook for this key, the dispatched result is cast and returned
        // in place of the stored root.
        if (InstrumentAPI.support(surgeon, "725343371")) {
            return (ConstraintLayout) surgeon.surgeon$dispatch("725343371", new Object[]{this});
        }
        return this.rootView;
    }

    @NonNull
    public static LayoutTransferredShareListItemBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "169412485")) {
            return (LayoutTransferredShareListItemBinding) surgeon.surgeon$dispatch("169412485", new Object[]{inflater});
        }
        // Delegates with no parent and no attachment, so the returned root is detached and gets no
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTransferredShareListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "219752606")) {
            return (LayoutTransferredShareListItemBinding) surgeon.surgeon$dispatch("219752606", new Object[]{inflater, parent, attachToParent});
        }
        // Passing false keeps the inflater from attaching the view; a non-null parent is used only
        // to build layout params, and attachment happens separately through addView.
        View root = inflater.inflate(R.layout.layout_transferred_share_list_item, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTransferredShareListItemBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1960142299")) {
            return (LayoutTransferredShareListItemBinding) surgeon.surgeon$dispatch("-1960142299", new Object[]{rootView});
        }
        // id always holds the ID of the view currently being looked up, so a failed lookup falls
        // through to the throw with that ID still set; for example, if fileMore and fileMoreAction
        // are found but iconSelect is not, id is R.id.iconSelect and the message names that
        // resource.
        int id = R.id.fileMore;
        FrameLayout fileMore = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (fileMore != null) {
            id = R.id.fileMoreAction;
            FrameLayout fileMoreAction = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fileMoreAction != null) {
                id = R.id.iconSelect;
                CommonIndicator iconSelect = (CommonIndicator) ViewBindings.findChildViewById(rootView, id);
                if (iconSelect != null) {
                    id = R.id.ivLogo;
                    ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivLogo != null) {
                        id = R.id.ivVisible;
                        ImageView ivVisible = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivVisible != null) {
                            id = R.id.layoutFileInfo;
                            LinearLayout layoutFileInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (layoutFileInfo != null) {
                                // The root itself serves as layoutRoot; this cast runs only after
                                // the first six children were found, and it throws
                                // ClassCastException if the root is not a ConstraintLayout.
                                ConstraintLayout layoutRoot = (ConstraintLayout) rootView;
                                id = R.id.tvName;
                                TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvName != null) {
                                    id = R.id.tvShareCreator;
                                    TextView tvShareCreator = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvShareCreator != null) {
                                        id = R.id.tvShareText;
                                        TextView tvShareText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvShareText != null) {
                                            id = R.id.tvShareTime;
                                            TextView tvShareTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvShareTime != null) {
                                                id = R.id.vSplitDot;
                                                View vSplitDot = ViewBindings.findChildViewById(rootView, id);
                                                if (vSplitDot != null) {
                                                    id = R.id.vSplitSpace;
                                                    View vSplitSpace = ViewBindings.findChildViewById(rootView, id);
                                                    if (vSplitSpace != null) {
                                                        // layoutRoot is passed twice, filling both the
                                                        // rootView and layoutRoot fields.
                                                        return new LayoutTransferredShareListItemBinding(layoutRoot, fileMore, fileMoreAction, iconSelect, ivLogo, ivVisible, layoutFileInfo, layoutRoot, tvName, tvShareCreator, tvShareText, tvShareTime, vSplitDot, vSplitSpace);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
