/*
 * Wraps the item_backup_failed layout, a ConstraintLayout whose one required child is the image
 * backup_failed_msg. The inflate overloads create the tree and delegate to bind, which checks for
 * that child and throws if it is absent. As in the other methods, the static hook is asked first
 * and may return its own result.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ItemBackupFailedBinding implements ViewBinding {
    /**
     * Each method consults this first. When InstrumentAPI.support accepts the method's key,
     * surgeon$dispatch is called with the arguments in an Object array and its result is returned.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backupFailedMsg;

    public ItemBackupFailedBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backupFailedMsg) {
        this.rootView = rootView;
        this.backupFailedMsg = backupFailedMsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-54217639")) {
            return (ConstraintLayout) surgeon.surgeon$dispatch("-54217639", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemBackupFailedBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "391213089")) {
            return (ItemBackupFailedBinding) surgeon.surgeon$dispatch("391213089", new Object[]{inflater});
        }
        // Inflates without a parent and without attaching, so the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBackupFailedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2012504700")) {
            return (ItemBackupFailedBinding) surgeon.surgeon$dispatch("-2012504700",
                    new Object[]{inflater, parent, attachToParent});
        }
        // The parent supplies only layout params here. Attaching happens in the next step and
        // throws on a null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_backup_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBackupFailedBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1263199907")) {
            return (ItemBackupFailedBinding) surgeon.surgeon$dispatch("-1263199907", new Object[]{rootView});
        }
        // With one child there is no labeled block: a null lookup goes straight to naming the id
        // and throwing.
        int id = R.id.backup_failed_msg;
        ImageView backupFailedMsg = ViewBindings.findChildViewById(rootView, id);
        if (backupFailedMsg == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast needs the layout's root to be a ConstraintLayout.
        return new ItemBackupFailedBinding((ConstraintLayout) rootView, backupFailedMsg);
    }
}
