/*
 * Maps the item_share_album_member layout, whose root is a LinearLayout, onto eight final fields:
 * an avatar image, three text views and three layout groups. inflate builds the tree and passes
 * its root to bind. bind checks six child IDs in order and throws NullPointerException naming the
 * first absent one. getRoot returns the root. Each method except the constructor first asks
 * InstrumentAPI whether $surgeonFlag handles its key and, if so, returns the result of
 * surgeon$dispatch.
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

public final class ItemShareAlbumMemberBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    /**
     * Not looked up by ID: bind stores the root here, so this is the same LinearLayout as
     * rootView.
     */
    @NonNull
    public final LinearLayout layoutContext;

    @NonNull
    public final LinearLayout layoutInfo;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final LinearLayout userInfo;

    public ItemShareAlbumMemberBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView ivAvatar, @NonNull LinearLayout layoutContext,
        @NonNull LinearLayout layoutInfo, @NonNull TextView tvAction, @NonNull TextView tvInfo,
        @NonNull TextView tvName, @NonNull LinearLayout userInfo) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.layoutContext = layoutContext;
        this.layoutInfo = layoutInfo;
        this.tvAction = tvAction;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.userInfo = userInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        if (InstrumentAPI.support($surgeonFlag, "2064437828")) {
            return (LinearLayout) $surgeonFlag.surgeon$dispatch("2064437828", new Object[]{this});
        } else {
            return rootView;
        }
    }

    @NonNull
    public static ItemShareAlbumMemberBinding inflate(@NonNull LayoutInflater inflater) {
        if (InstrumentAPI.support($surgeonFlag, "-1105925769")) {
            return (ItemShareAlbumMemberBinding) $surgeonFlag.surgeon$dispatch("-1105925769", new Object[]{inflater});
        } else {
            // Inflates detached, with no parent and nothing attached.
            return inflate(inflater, null, false);
        }
    }

    @NonNull
    public static ItemShareAlbumMemberBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        if (InstrumentAPI.support($surgeonFlag, "-1269049628")) {
            return (ItemShareAlbumMemberBinding) $surgeonFlag.surgeon$dispatch("-1269049628", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
        } else {
            // attachToParent is applied after inflating rather than passed through, so bind
            // receives the item root. A true flag with a null parent fails at addView.
            View root = inflater.inflate(R.layout.item_share_album_member, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }
    }

    @NonNull
    public static ItemShareAlbumMemberBinding bind(@NonNull View rootView) {
        if (InstrumentAPI.support($surgeonFlag, "-1959973379")) {
            return (ItemShareAlbumMemberBinding) $surgeonFlag.surgeon$dispatch("-1959973379", new Object[]{rootView});
        } else {
            int id;
            // Each lookup sets id first, so after a null result id names the missing view. Lookups
            // run in this order: ivAvatar, layoutInfo, tvAction, tvInfo, tvName, userInfo.
            missingId: {
                id = R.id.ivAvatar;
                ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
                if (ivAvatar != null) {
                    // Casts the root itself, which throws ClassCastException if the inflated root
                    // is not a LinearLayout.
                    LinearLayout layoutContext = (LinearLayout) rootView;
                    id = R.id.layoutInfo;
                    LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
                    if (layoutInfo != null) {
                        id = R.id.tvAction;
                        TextView tvAction = ViewBindings.findChildViewById(rootView, id);
                        if (tvAction != null) {
                            id = R.id.tvInfo;
                            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
                            if (tvInfo != null) {
                                id = R.id.tvName;
                                TextView tvName = ViewBindings.findChildViewById(rootView, id);
                                if (tvName != null) {
                                    id = R.id.userInfo;
                                    LinearLayout userInfo = ViewBindings.findChildViewById(rootView, id);
                                    if (userInfo != null) {
                                        // rootView is passed twice, once as the root and once as
                                        // layoutContext.
                                        return new ItemShareAlbumMemberBinding((LinearLayout) rootView, ivAvatar, layoutContext, layoutInfo, tvAction, tvInfo, tvName, userInfo);
                                    }
                                }
                            }
                        }
                    }
                }
                break missingId;
            }

            // Example: if ivAvatar, layoutInfo and tvAction are found but tvInfo is missing,
            // control leaves the block with id equal to R.id.tvInfo, and the message ends with the
            // tvInfo resource name.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
