/*
 * Gathers the views of the dialog_follow_more_action layout into one object, so callers reach its
 * root ConstraintLayout and eight child views through final fields. inflate builds the view tree,
 * attaches it to a parent if asked, and passes it to bind. bind looks up each required child by id
 * and either builds the binding or throws, naming the first id it could not find. Every public
 * method first asks InstrumentAPI whether its string key is supported; if so, it returns what
 * $surgeonFlag's dispatch yields instead of running its own body.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class DialogFollowMoreActionBinding implements ViewBinding {
    /**
     * Static hook checked at the top of every method below; when support accepts it for a method's
     * key, that method's body is skipped.
     */
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View bgButtonTwo;

    @NonNull
    public final ImageView imgCover;

    @NonNull
    public final ImageView ivSubscription;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvReport;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvSubscription;

    /**
     * Only stores the references; bind is the path that checks each view was found before calling
     * this.
     */
    public DialogFollowMoreActionBinding(@NonNull ConstraintLayout rootView, @NonNull View bgButtonTwo,
                                         @NonNull ImageView imgCover, @NonNull ImageView ivSubscription, @NonNull View line,
                                         @NonNull TextView tvName, @NonNull TextView tvReport, @NonNull TextView tvShare,
                                         @NonNull TextView tvSubscription) {
        this.rootView = rootView;
        this.bgButtonTwo = bgButtonTwo;
        this.imgCover = imgCover;
        this.ivSubscription = ivSubscription;
        this.line = line;
        this.tvName = tvName;
        this.tvReport = tvReport;
        this.tvShare = tvShare;
        this.tvSubscription = tvSubscription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The key and an argument array holding just this are passed on, and the dispatch result
        // is cast to the declared return type.
        if (InstrumentAPI.support($surgeonFlag, "-572543077")) {
            return (ConstraintLayout) $surgeonFlag.surgeon$dispatch("-572543077", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static DialogFollowMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
        if (InstrumentAPI.support($surgeonFlag, "1225559941")) {
            return (DialogFollowMoreActionBinding) $surgeonFlag.surgeon$dispatch("1225559941", new Object[]{inflater});
        }

        // With no parent, the tree gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFollowMoreActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        if (InstrumentAPI.support($surgeonFlag, "-1685975682")) {
            return (DialogFollowMoreActionBinding) $surgeonFlag.surgeon$dispatch("-1685975682", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
        }

        // Passing false makes inflate return the layout's own root rather than the parent, which
        // is what bind needs, while a given parent still supplies layout params. Attaching is done
        // by hand next, so parent must be non-null whenever attachToParent is true, or addView
        // throws.
        View root = inflater.inflate(R.layout.dialog_follow_more_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFollowMoreActionBinding bind(@NonNull View rootView) {
        if (InstrumentAPI.support($surgeonFlag, "-1391613435")) {
            return (DialogFollowMoreActionBinding) $surgeonFlag.surgeon$dispatch("-1391613435", new Object[]{rootView});
        }

        // Stops at the first missing child view and reports its id.
        int id;
        // id is set before each lookup, so after a break it still holds the id that failed. For
        // example, if bgButtonTwo is found but imgCover is not, id equals R.id.imgCover and no
        // later view is searched.
        missingId:
        {
            id = R.id.bgButtonTwo;
            // findChildViewById searches the views beneath rootView, not rootView itself, and
            // yields null when none has the id.
            View bgButtonTwo = ViewBindings.findChildViewById(rootView, id);
            if (bgButtonTwo == null) {
                break missingId;
            }

            id = R.id.imgCover;
            ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
            if (imgCover == null) {
                break missingId;
            }

            id = R.id.ivSubscription;
            ImageView ivSubscription = ViewBindings.findChildViewById(rootView, id);
            if (ivSubscription == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvReport;
            TextView tvReport = ViewBindings.findChildViewById(rootView, id);
            if (tvReport == null) {
                break missingId;
            }

            id = R.id.tvShare;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tvSubscription;
            TextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscription == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new DialogFollowMoreActionBinding((ConstraintLayout) rootView, bgButtonTwo,
                    imgCover, ivSubscription, line, tvName, tvReport, tvShare, tvSubscription);
        }
        // Reached only after a break; getResourceName turns the numeric id into its name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
