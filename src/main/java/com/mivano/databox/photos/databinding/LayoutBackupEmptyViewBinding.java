/*
 * Gives typed access to layout_backup_empty_view, whose root is a NestedScrollView containing a
 * placeholder button, image, text and a tvRemindNo text. The inflate overloads create the root and
 * hand it to bind, which looks up four children in a fixed order. bind either returns a holder
 * whose fields are all non-null or throws an error naming the first missing id. Every method first
 * lets the static ISurgeon hook take over when InstrumentAPI.support accepts that method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class LayoutBackupEmptyViewBinding implements ViewBinding {
    /**
     * Static hook shared by all methods of this binding. It is checked with a distinct key string
     * per method before any normal work is done.
     */
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final NestedScrollView rootView;

    /**
     * Holds the same object as rootView, because bind passes the cast root for both constructor
     * arguments. Anything set on one is visible through the other.
     */
    @NonNull
    public final NestedScrollView backUpEmptyView;

    @NonNull
    public final TextView btnPlaceholder;

    @NonNull
    public final ImageView imgPlaceholder;

    @NonNull
    public final TextView tvPlaceholder;

    @NonNull
    public final TextView tvRemindNo;

    public LayoutBackupEmptyViewBinding(@NonNull NestedScrollView rootView,
            @NonNull NestedScrollView backUpEmptyView, @NonNull TextView btnPlaceholder,
            @NonNull ImageView imgPlaceholder, @NonNull TextView tvPlaceholder,
            @NonNull TextView tvRemindNo) {
        this.rootView = rootView;
        this.backUpEmptyView = backUpEmptyView;
        this.btnPlaceholder = btnPlaceholder;
        this.imgPlaceholder = imgPlaceholder;
        this.tvPlaceholder = tvPlaceholder;
        this.tvRemindNo = tvRemindNo;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // A hook result that is not a NestedScrollView throws ClassCastException at this cast.
        if (InstrumentAPI.support(surgeon, "-1999492131")) {
            return (NestedScrollView) surgeon.surgeon$dispatch("-1999492131", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static LayoutBackupEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-261373759")) {
            return (LayoutBackupEmptyViewBinding) surgeon.surgeon$dispatch("-261373759", new Object[]{inflater});
        }
        // The one-argument form inflates without a container: no parent layout params and no
        // attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBackupEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
            final ViewGroup parent, final boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-870418494")) {
            return (LayoutBackupEmptyViewBinding) surgeon.surgeon$dispatch("-870418494", new Object[]{inflater, parent, attachToParent});
        }
        // attachToRoot is false here, so the returned View is the layout's root and not the
        // parent.
        View root = inflater.inflate(R.layout.layout_backup_empty_view, parent, false);
        // attachToParent true requires a non-null parent; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBackupEmptyViewBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1069040905")) {
            return (LayoutBackupEmptyViewBinding) surgeon.surgeon$dispatch("1069040905", new Object[]{rootView});
        }
        int id;
        // id always holds the last id searched, so a break from any lookup leaves the right id for
        // the error message below.
        missingId:
        {
            // The cast runs before any lookup. A root that is not a NestedScrollView throws
            // ClassCastException even when every child exists.
            NestedScrollView nestedScrollView = (NestedScrollView) rootView;
            id = R.id.btn_placeholder;
            TextView btnPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (btnPlaceholder == null) {
                break missingId;
            }
            id = R.id.img_placeholder;
            ImageView imgPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (imgPlaceholder == null) {
                break missingId;
            }
            id = R.id.tv_placeholder;
            TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceholder == null) {
                break missingId;
            }
            // This is the last required view. Reaching the return means all four lookups
            // succeeded.
            id = R.id.tvRemindNo;
            TextView tvRemindNo = ViewBindings.findChildViewById(rootView, id);
            if (tvRemindNo == null) {
                break missingId;
            }
            // The root appears twice in this call: once cast as rootView and once as
            // nestedScrollView for backUpEmptyView.
            return new LayoutBackupEmptyViewBinding((NestedScrollView) rootView, nestedScrollView,
                    btnPlaceholder, imgPlaceholder, tvPlaceholder, tvRemindNo);
        }
        // For a missing tv_placeholder, the message ends with
        // com.mivano.databox.photos:id/tv_placeholder, and the exception type is
        // NullPointerException rather than a resource error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
