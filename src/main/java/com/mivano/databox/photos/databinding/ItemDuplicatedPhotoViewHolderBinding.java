/*
 * Binds the item_duplicated_photo_view_holder layout. It either inflates it or takes an existing
 * root, then keeps ten child views, among them two photo cards, three dividers, a mask, a count
 * label and a select CheckBox. Both inflate overloads end in bind, which finds each child in a
 * fixed order and builds the instance only when all ten are present. Every public entry point may
 * be forwarded through the static $surgeonFlag handler once InstrumentAPI.support accepts its key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ItemDuplicatedPhotoViewHolderBinding implements ViewBinding {
    /**
     * A static handler shared by all instances. Before the normal body runs, each method asks
     * InstrumentAPI.support whether to route its call, under that method's key, to
     * surgeon$dispatch.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * The top-level view passed to bind, cast to ConstraintLayout. getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final ImageView duplicatedPhoto;

    @NonNull
    public final CardView duplicatedPhotoContainer;

    @NonNull
    public final TextView duplicatedPhotoCount;

    @NonNull
    public final View maskView;

    @NonNull
    public final ImageView photo;

    @NonNull
    public final CardView photoContainer;

    @NonNull
    public final CheckBox select;

    /**
     * Assigns the references as given, with no checks. Callers normally get instances from bind or
     * inflate, which guarantee that no argument is null.
     */
    public ItemDuplicatedPhotoViewHolderBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull View divider1, @NonNull View divider2, @NonNull ImageView duplicatedPhoto,
            @NonNull CardView duplicatedPhotoContainer, @NonNull TextView duplicatedPhotoCount,
            @NonNull View maskView, @NonNull ImageView photo, @NonNull CardView photoContainer,
            @NonNull CheckBox select) {
        this.rootView = rootView;
        this.divider = divider;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.duplicatedPhoto = duplicatedPhoto;
        this.duplicatedPhotoContainer = duplicatedPhotoContainer;
        this.duplicatedPhotoCount = duplicatedPhotoCount;
        this.maskView = maskView;
        this.photo = photo;
        this.photoContainer = photoContainer;
        this.select = select;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // A supported key sends this instance to surgeon$dispatch and casts the result to
        // ConstraintLayout. Otherwise rootView is returned.
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-692038586")) {
            return (ConstraintLayout) iSurgeon.surgeon$dispatch("-692038586", new Object[]{this});
        }
        return this.rootView;
    }

    @NonNull
    public static ItemDuplicatedPhotoViewHolderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1090898785")) {
            return (ItemDuplicatedPhotoViewHolderBinding) iSurgeon.surgeon$dispatch("1090898785", new Object[]{layoutInflater});
        }
        // Equivalent to inflating with no parent and no attachment. The layout root's layout
        // attributes then have no parent to produce LayoutParams.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemDuplicatedPhotoViewHolderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-105889372")) {
            return (ItemDuplicatedPhotoViewHolderBinding) iSurgeon.surgeon$dispatch("-105889372", new Object[]{layoutInflater, viewGroup, Boolean.valueOf(attachToParent)});
        }
        // attachToParent is never passed to the inflater, so inflate returns the layout root
        // rather than the parent, and that root is what bind expects.
        View inflate = layoutInflater.inflate(R.layout.item_duplicated_photo_view_holder, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup whenever attachToParent is true. The view is attached
            // before bind runs.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemDuplicatedPhotoViewHolderBinding bind(@NonNull View view) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-814900053")) {
            return (ItemDuplicatedPhotoViewHolderBinding) iSurgeon.surgeon$dispatch("-814900053", new Object[]{view});
        }
        // Lookups run in the order of the constructor parameters, and id is updated before each
        // one. For example, if divider and divider1 are found but divider2 is absent, id stays
        // R.id.divider2 and the exception names it.
        int id = R.id.divider;
        View findChildViewById = ViewBindings.findChildViewById(view, id);
        if (findChildViewById != null) {
            id = R.id.divider1;
            View findChildViewById2 = ViewBindings.findChildViewById(view, id);
            if (findChildViewById2 != null) {
                id = R.id.divider2;
                View findChildViewById3 = ViewBindings.findChildViewById(view, id);
                if (findChildViewById3 != null) {
                    id = R.id.duplicated_photo;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = R.id.duplicated_photo_container;
                        CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
                        if (cardView != null) {
                            id = R.id.duplicated_photo_count;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.maskView;
                                View findChildViewById4 = ViewBindings.findChildViewById(view, id);
                                if (findChildViewById4 != null) {
                                    id = R.id.photo;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageView2 != null) {
                                        id = R.id.photo_container;
                                        CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, id);
                                        if (cardView2 != null) {
                                            id = R.id.select;
                                            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, id);
                                            if (checkBox != null) {
                                                // The cast of view to ConstraintLayout comes only
                                                // after all ten children are found. A root of
                                                // another type then raises ClassCastException, not
                                                // the missing-view exception.
                                                return new ItemDuplicatedPhotoViewHolderBinding((ConstraintLayout) view, findChildViewById, findChildViewById2, findChildViewById3, imageView, cardView, textView, findChildViewById4, imageView2, cardView2, checkBox);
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
        // Reached only through a null lookup. The message appends the resource name of the last
        // attempted id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
