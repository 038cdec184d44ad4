/*
 * Gives typed access to the child views of the layout_document_simple_grid_special_folder_item
 * layout. It has the same inflate-then-bind flow as the other grid item bindings but requires
 * fewer views: two images, an item LinearLayout, a mask FrameLayout and two text views. bind
 * resolves them in a fixed order and either passes them to the constructor or throws naming the
 * first one it cannot find. Every public method defers to an InstrumentAPI handler for its key on
 * the static $surgeonFlag when one is reported.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

public final class LayoutDocumentSimpleGridSpecialFolderItemBinding implements ViewBinding {
    /**
     * Checked by each public method against that method's own key before its normal body runs;
     * when InstrumentAPI.support returns true, the call's arguments are handed to surgeon$dispatch
     * instead.
     */
    private transient static ISurgeon $surgeonFlag;
    /**
     * For objects built by bind this is the same view as root, because both come from the one cast
     * of rootView.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ImageView imgFolderContent;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final FrameLayout maskRepresentingDisabledState;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView tvFileTag;

    @NonNull
    public final TextView tvFilename;

    /**
     * Assigns the references without checks, so direct callers must supply non-null views
     * themselves.
     */
    public LayoutDocumentSimpleGridSpecialFolderItemBinding(@NonNull RelativeLayout rootView,
                                                             @NonNull ImageView img,
                                                             @NonNull ImageView imgFolderContent,
                                                             @NonNull LinearLayout itemLayout,
                                                             @NonNull FrameLayout maskRepresentingDisabledState,
                                                             @NonNull RelativeLayout root,
                                                             @NonNull TextView tvFileTag,
                                                             @NonNull TextView tvFilename) {
        this.rootView = rootView;
        this.img = img;
        this.imgFolderContent = imgFolderContent;
        this.itemLayout = itemLayout;
        this.maskRepresentingDisabledState = maskRepresentingDisabledState;
        this.root = root;
        this.tvFileTag = tvFileTag;
        this.tvFilename = tvFilename;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // A handler's result is cast to RelativeLayout, so a result of another type throws
        // ClassCastException.
        if (InstrumentAPI.support($surgeonFlag, "-2005869642")) {
            return (RelativeLayout)$surgeonFlag.surgeon$dispatch("-2005869642", new Object[]{this});
        } else {
            return this.rootView;
        }
    }

    @NonNull
    public static LayoutDocumentSimpleGridSpecialFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
        if (InstrumentAPI.support($surgeonFlag, "178024193")) {
            return (LayoutDocumentSimpleGridSpecialFolderItemBinding)$surgeonFlag.surgeon$dispatch("178024193", new Object[]{inflater});
        } else {
            // Uses a null parent and no attachment, so the returned root is detached and has no
            // LayoutParams from a parent.
            return inflate(inflater, (ViewGroup)null, false);
        }
    }

    @NonNull
    public static LayoutDocumentSimpleGridSpecialFolderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        if (InstrumentAPI.support($surgeonFlag, "-1412933504")) {
            return (LayoutDocumentSimpleGridSpecialFolderItemBinding)$surgeonFlag.surgeon$dispatch("-1412933504", new Object[]{inflater, parent, attachToParent});
        } else {
            // attachToRoot stays false so that inflate returns this layout's root; attachment, if
            // requested, happens next. attachToParent with a null parent then throws
            // NullPointerException.
            View root = inflater.inflate(R.layout.layout_document_simple_grid_special_folder_item, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }

            return bind(root);
        }
    }

    @NonNull
    public static LayoutDocumentSimpleGridSpecialFolderItemBinding bind(@NonNull View rootView) {
        if (InstrumentAPI.support($surgeonFlag, "879028057")) {
            return (LayoutDocumentSimpleGridSpecialFolderItemBinding)$surgeonFlag.surgeon$dispatch("879028057", new Object[]{rootView});
        } else {
            // id tracks the lookup in progress and is left unchanged when that lookup returns
            // null, so the throw below names the first missing view in this order. Each result is
            // cast to its declared class, and a mismatch throws ClassCastException.
            int id = R.id.img;
            ImageView img = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (img != null) {
                id = R.id.img_folder_content;
                ImageView imgFolderContent = (ImageView)ViewBindings.findChildViewById(rootView, id);
                if (imgFolderContent != null) {
                    id = R.id.item_layout;
                    LinearLayout itemLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                    if (itemLayout != null) {
                        id = R.id.maskRepresentingDisabledState;
                        FrameLayout maskRepresentingDisabledState = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                        if (maskRepresentingDisabledState != null) {
                            // Reached only after img through maskRepresentingDisabledState are all
                            // found; a rootView that is not a RelativeLayout fails here with
                            // ClassCastException.
                            RelativeLayout root = (RelativeLayout)rootView;
                            id = R.id.tv_file_tag;
                            TextView tvFileTag = (TextView)ViewBindings.findChildViewById(rootView, id);
                            if (tvFileTag != null) {
                                id = R.id.tv_filename;
                                TextView tvFilename = (TextView)ViewBindings.findChildViewById(rootView, id);
                                if (tvFilename != null) {
                                    // The cast rootView is passed for both rootView and root.
                                    return new LayoutDocumentSimpleGridSpecialFolderItemBinding((RelativeLayout)rootView, img, imgFolderContent, itemLayout, maskRepresentingDisabledState, root, tvFileTag, tvFilename);
                                }
                            }
                        }
                    }
                }
            }

            // Example: if img, img_folder_content and item_layout are found but
            // maskRepresentingDisabledState is not, id equals R.id.maskRepresentingDisabledState.
            // The message then ends with a name of the form
            // package:id/maskRepresentingDisabledState.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
