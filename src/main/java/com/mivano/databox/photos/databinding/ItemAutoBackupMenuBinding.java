/*
 * Wraps the item_auto_backup_menu layout, whose root is a LinearLayout holding an icon and two
 * text views. The inflate overloads create the tree and hand its root to bind, which finds the
 * three children in a fixed order and throws on the first one missing. The hook in $surgeonFlag
 * can replace the result of any method before its body runs.
 */
package com.mivano.databox.photos.databinding;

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
import com.mivano.databox.photos.R;

public final class ItemAutoBackupMenuBinding implements ViewBinding {
    /**
     * Checked at the start of each method. A method whose key InstrumentAPI.support accepts
     * returns the cast result of surgeon$dispatch and skips the code below.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView backupIcon;

    @NonNull
    public final TextView backupItemsDescTv;

    @NonNull
    public final TextView backupTitle;

    public ItemAutoBackupMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView backupIcon,
            @NonNull TextView backupItemsDescTv, @NonNull TextView backupTitle) {
        this.rootView = rootView;
        this.backupIcon = backupIcon;
        this.backupItemsDescTv = backupItemsDescTv;
        this.backupTitle = backupTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-763782722")) {
            return (LinearLayout) surgeon.surgeon$dispatch("-763782722", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemAutoBackupMenuBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2032508861")) {
            return (ItemAutoBackupMenuBinding) surgeon.surgeon$dispatch("-2032508861", new Object[]{inflater});
        }
        // Same as calling the three-argument form with no parent and attachToParent false. The
        // caller must add the returned root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAutoBackupMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "70910756")) {
            return (ItemAutoBackupMenuBinding) surgeon.surgeon$dispatch("70910756",
                    new Object[]{inflater, parent, attachToParent});
        }
        // The false here keeps the inflater from attaching. The following addView does that when
        // asked, and it needs parent to be non-null in that case.
        View root = inflater.inflate(R.layout.item_auto_backup_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAutoBackupMenuBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-94627843")) {
            return (ItemAutoBackupMenuBinding) surgeon.surgeon$dispatch("-94627843", new Object[]{rootView});
        }
        // Breaks out with the id of the first missing child view.
        int id;
        // Each lookup sets id before searching, so a break leaves id on the first absent view. For
        // example, a layout without backup_title gets through the icon and description and stops
        // with id equal to R.id.backup_title.
        missingId: {
            id = R.id.backup_icon;
            ImageView backupIcon = ViewBindings.findChildViewById(rootView, id);
            if (backupIcon == null) {
                break missingId;
            }

            id = R.id.backup_items_desc_tv;
            TextView backupItemsDescTv = ViewBindings.findChildViewById(rootView, id);
            if (backupItemsDescTv == null) {
                break missingId;
            }

            id = R.id.backup_title;
            TextView backupTitle = ViewBindings.findChildViewById(rootView, id);
            if (backupTitle == null) {
                break missingId;
            }

            // All three children were found. The root must be a LinearLayout for this cast to
            // succeed.
            return new ItemAutoBackupMenuBinding((LinearLayout) rootView, backupIcon,
                    backupItemsDescTv, backupTitle);
        }
        // The resource name makes the NullPointerException message point at the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
