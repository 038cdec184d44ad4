/*
 * Binds the views of the item_conversation_both_message_photo_more layout to typed fields so
 * callers can reach them without repeated lookups. The inflate overloads build the view tree and
 * pass its root to bind. bind looks up twenty-two required child views by resource ID in a fixed
 * order and hands them to the constructor. A missing view stops the lookup and raises a
 * NullPointerException naming that ID. getRoot, both inflate overloads and bind each first consult
 * the static ISurgeon hook held in $surgeonFlag. When InstrumentAPI.support accepts it for that
 * method's string key, they return whatever surgeon$dispatch produces instead of running their own
 * body.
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

public final class ItemConversationBothMessagePhotoMoreBinding implements ViewBinding {
    /**
     * Static hook shared by getRoot, both inflate overloads and bind; each reads it once into a
     * local, so the support check and the dispatch use the same object even if the field changes
     * meanwhile.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * The inflated layout's root, which bind casts to LinearLayout; getRoot returns it when the
     * hook does not take over.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout contextLayout;

    @NonNull
    public final LinearLayout contextRootLayout;

    @NonNull
    public final ImageView ivAvatarMine;

    @NonNull
    public final ImageView ivAvatarOpposite;

    @NonNull
    public final ImageView ivStatusMine;

    @NonNull
    public final ImageView ivStatusOpposite;

    /**
     * The three thumbnail slots, First, Second and Third, each have a FrameLayout, an ImageView, a
     * tag ImageView and a tag TextView field; bind requires every one of them, so a layout with
     * fewer slots fails to bind.
     */
    @NonNull
    public final ImageView ivThumbnailFirst;

    @NonNull
    public final ImageView ivThumbnailSecond;

    @NonNull
    public final ImageView ivThumbnailTagFirst;

    @NonNull
    public final ImageView ivThumbnailTagSecond;

    @NonNull
    public final ImageView ivThumbnailTagThird;

    @NonNull
    public final ImageView ivThumbnailThird;

    /**
     * Typed as ConstraintLayout here, while the text-message binding types its layoutContent as
     * LinearLayout, so code that takes this field by type cannot be shared between the two.
     */
    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final FrameLayout layoutThumbnailFirst;

    @NonNull
    public final FrameLayout layoutThumbnailSecond;

    @NonNull
    public final FrameLayout layoutThumbnailThird;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvThumbnailTagFirst;

    @NonNull
    public final TextView tvThumbnailTagSecond;

    @NonNull
    public final TextView tvThumbnailTagThird;

    @NonNull
    public final TextView tvTime;

    public ItemConversationBothMessagePhotoMoreBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contextLayout, @NonNull LinearLayout contextRootLayout,
            @NonNull ImageView ivAvatarMine, @NonNull ImageView ivAvatarOpposite,
            @NonNull ImageView ivStatusMine, @NonNull ImageView ivStatusOpposite,
            @NonNull ImageView ivThumbnailFirst, @NonNull ImageView ivThumbnailSecond,
            @NonNull ImageView ivThumbnailTagFirst, @NonNull ImageView ivThumbnailTagSecond,
            @NonNull ImageView ivThumbnailTagThird, @NonNull ImageView ivThumbnailThird,
            @NonNull ConstraintLayout layoutContent, @NonNull FrameLayout layoutThumbnailFirst,
            @NonNull FrameLayout layoutThumbnailSecond, @NonNull FrameLayout layoutThumbnailThird,
            @NonNull TextView tvInfo, @NonNull TextView tvStatus,
            @NonNull TextView tvThumbnailTagFirst, @NonNull TextView tvThumbnailTagSecond,
            @NonNull TextView tvThumbnailTagThird, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.contextLayout = contextLayout;
        this.contextRootLayout = contextRootLayout;
        this.ivAvatarMine = ivAvatarMine;
        this.ivAvatarOpposite = ivAvatarOpposite;
        this.ivStatusMine = ivStatusMine;
        this.ivStatusOpposite = ivStatusOpposite;
        this.ivThumbnailFirst = ivThumbnailFirst;
        this.ivThumbnailSecond = ivThumbnailSecond;
        this.ivThumbnailTagFirst = ivThumbnailTagFirst;
        this.ivThumbnailTagSecond = ivThumbnailTagSecond;
        this.ivThumbnailTagThird = ivThumbnailTagThird;
        this.ivThumbnailThird = ivThumbnailThird;
        this.layoutContent = layoutContent;
        this.layoutThumbnailFirst = layoutThumbnailFirst;
        this.layoutThumbnailSecond = layoutThumbnailSecond;
        this.layoutThumbnailThird = layoutThumbnailThird;
        this.tvInfo = tvInfo;
        this.tvStatus = tvStatus;
        this.tvThumbnailTagFirst = tvThumbnailTagFirst;
        this.tvThumbnailTagSecond = tvThumbnailTagSecond;
        this.tvThumbnailTagThird = tvThumbnailTagThird;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Copy the hook into a local so the support check and the dispatch below act on one read
        // of the static field.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1653430334")) {
            // The dispatch receives this as its only argument and its result is cast to
            // LinearLayout, so a hook returning another type throws ClassCastException here.
            return (LinearLayout) surgeon.surgeon$dispatch("1653430334", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemConversationBothMessagePhotoMoreBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same hook pattern as getRoot, but the argument array carries the inflater instead of
        // this.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "706780645")) {
            return (ItemConversationBothMessagePhotoMoreBinding) surgeon.surgeon$dispatch("706780645",
                    new Object[]{inflater});
        }
        // Delegates with a null parent and attachToParent false, so the root is inflated without
        // parent layout parameters and is not added to any view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConversationBothMessagePhotoMoreBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1473427556")) {
            // The packed arguments keep the parameter order inflater, parent, attachToParent, with
            // the boolean boxed.
            return (ItemConversationBothMessagePhotoMoreBinding) surgeon.surgeon$dispatch("1473427556",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Always inflates with attach false and attaches by hand below, because
        // LayoutInflater.inflate with attach true returns the parent instead of the new root, and
        // bind needs the root itself.
        View root = inflater.inflate(R.layout.item_conversation_both_message_photo_more, parent, false);
        if (attachToParent) {
            // parent is @Nullable but is dereferenced here, so attachToParent true requires a
            // non-null parent or a NullPointerException follows.
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing child view throws even though the root has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ItemConversationBothMessagePhotoMoreBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        // Here the hook receives the view to bind and returns the binding in place of the lookups
        // below.
        if (InstrumentAPI.support(surgeon, "2102917867")) {
            return (ItemConversationBothMessagePhotoMoreBinding) surgeon.surgeon$dispatch("2102917867",
                    new Object[]{rootView});
        }
        // id always holds the ID of the lookup in progress, so after a failed lookup breaks out of
        // the labelled block it still names the missing view for the message below.
        int id;
        // Labelled block: each failed lookup breaks out to the throw after the block, and the
        // return inside runs only when all twenty-two views are found.
        missingId: {
            id = R.id.contextLayout;
            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself, and yields null when none has the ID.
            LinearLayout contextLayout = ViewBindings.findChildViewById(rootView, id);
            if (contextLayout == null) {
                break missingId;
            }

            id = R.id.contextRootLayout;
            LinearLayout contextRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (contextRootLayout == null) {
                break missingId;
            }

            // Lookups stop at the first miss; for example, if contextLayout and contextRootLayout
            // exist but ivAvatarMine does not, the break leaves id set to R.id.ivAvatarMine and
            // the views after it are never searched.
            id = R.id.ivAvatarMine;
            ImageView ivAvatarMine = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarMine == null) {
                break missingId;
            }

            id = R.id.ivAvatarOpposite;
            ImageView ivAvatarOpposite = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarOpposite == null) {
                break missingId;
            }

            id = R.id.ivStatusMine;
            ImageView ivStatusMine = ViewBindings.findChildViewById(rootView, id);
            if (ivStatusMine == null) {
                break missingId;
            }

            id = R.id.ivStatusOpposite;
            ImageView ivStatusOpposite = ViewBindings.findChildViewById(rootView, id);
            if (ivStatusOpposite == null) {
                break missingId;
            }

            id = R.id.ivThumbnailFirst;
            ImageView ivThumbnailFirst = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnailFirst == null) {
                break missingId;
            }

            id = R.id.ivThumbnailSecond;
            ImageView ivThumbnailSecond = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnailSecond == null) {
                break missingId;
            }

            id = R.id.ivThumbnailTagFirst;
            ImageView ivThumbnailTagFirst = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnailTagFirst == null) {
                break missingId;
            }

            id = R.id.ivThumbnailTagSecond;
            ImageView ivThumbnailTagSecond = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnailTagSecond == null) {
                break missingId;
            }

            id = R.id.ivThumbnailTagThird;
            ImageView ivThumbnailTagThird = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnailTagThird == null) {
                break missingId;
            }

            id = R.id.ivThumbnailThird;
            ImageView ivThumbnailThird = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnailThird == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            // The result is cast to the declared type, so if the view with this ID is not a
            // ConstraintLayout the assignment throws ClassCastException rather than breaking out.
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutThumbnailFirst;
            FrameLayout layoutThumbnailFirst = ViewBindings.findChildViewById(rootView, id);
            if (layoutThumbnailFirst == null) {
                break missingId;
            }

            id = R.id.layoutThumbnailSecond;
            FrameLayout layoutThumbnailSecond = ViewBindings.findChildViewById(rootView, id);
            if (layoutThumbnailSecond == null) {
                break missingId;
            }

            id = R.id.layoutThumbnailThird;
            FrameLayout layoutThumbnailThird = ViewBindings.findChildViewById(rootView, id);
            if (layoutThumbnailThird == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvThumbnailTagFirst;
            TextView tvThumbnailTagFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvThumbnailTagFirst == null) {
                break missingId;
            }

            id = R.id.tvThumbnailTagSecond;
            TextView tvThumbnailTagSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvThumbnailTagSecond == null) {
                break missingId;
            }

            id = R.id.tvThumbnailTagThird;
            TextView tvThumbnailTagThird = ViewBindings.findChildViewById(rootView, id);
            if (tvThumbnailTagThird == null) {
                break missingId;
            }

            // Last required lookup; passing this check means every local below is non-null.
            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root cast assumes the layout's root element is a LinearLayout; binding any other
            // view type throws ClassCastException here even after all children are found.
            return new ItemConversationBothMessagePhotoMoreBinding((LinearLayout) rootView,
                    contextLayout, contextRootLayout, ivAvatarMine, ivAvatarOpposite, ivStatusMine,
                    ivStatusOpposite, ivThumbnailFirst, ivThumbnailSecond, ivThumbnailTagFirst,
                    ivThumbnailTagSecond, ivThumbnailTagThird, ivThumbnailThird, layoutContent,
                    layoutThumbnailFirst, layoutThumbnailSecond, layoutThumbnailThird, tvInfo,
                    tvStatus, tvThumbnailTagFirst, tvThumbnailTagSecond, tvThumbnailTagThird,
                    tvTime);
        }
        // getResourceName gives the qualified package:type/entry name of the first missing view,
        // and itself throws Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null: it either returns a fully populated binding or throws here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
