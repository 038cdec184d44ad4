/*
 * Binds the item_album_ai layout, whose root is a RelativeLayout, to six required child views held
 * in final fields. inflate creates the view tree and hands its root to bind. bind resolves each
 * child by id in a fixed order and passes them all to the constructor, or throws naming the first
 * id it could not find. Every method first consults the shared static $surgeonFlag handler and
 * returns its surgeon$dispatch result instead of its own when InstrumentAPI.support accepts the
 * method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ItemAlbumAiBinding implements ViewBinding {
    /**
     * Static and shared, so any handler placed here is consulted by every binding instance and by
     * the factory methods before their normal path.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final RelativeLayout rootView;

    /**
     * 相册封面的标签
     */
    @NonNull
    public final ImageFilterView albumLabel;

    @NonNull
    public final ConstraintLayout cardContainer;

    /**
     * 相册数量
     */
    @NonNull
    public final TextView counterTv;

    /**
     * 相册封面
     */
    @NonNull
    public final ImageView cover;

    /**
     * 标题
     */
    @NonNull
    public final TextView titleTv;

    /**
     * 顶部装饰层
     */
    @NonNull
    public final LinearLayout topDecoration;

    /**
     * The constructor does no lookups or checks of its own; bind is the path that ensures each
     * view was found.
     */
    public ItemAlbumAiBinding(@NonNull RelativeLayout rootView, @NonNull ImageFilterView albumLabel,
            @NonNull ConstraintLayout cardContainer, @NonNull TextView counterTv,
            @NonNull ImageView cover, @NonNull TextView titleTv,
            @NonNull LinearLayout topDecoration) {
        this.rootView = rootView;
        this.albumLabel = albumLabel;
        this.cardContainer = cardContainer;
        this.counterTv = counterTv;
        this.cover = cover;
        this.titleTv = titleTv;
        this.topDecoration = topDecoration;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1746972648")) {
            // Arguments are boxed as an Object array, here holding just this, and the returned
            // object is cast back to RelativeLayout.
            return (RelativeLayout) surgeon.surgeon$dispatch("1746972648", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemAlbumAiBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-320859775")) {
            return (ItemAlbumAiBinding) surgeon.surgeon$dispatch("-320859775", new Object[]{inflater});
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlbumAiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1499695358")) {
            return (ItemAlbumAiBinding) surgeon.surgeon$dispatch("1499695358", new Object[]{inflater, parent, Boolean.valueOf(attachToRoot)});
        }
        // attachToRoot is passed as false so inflate returns the item's root rather than the
        // parent. Attaching, if wanted, is done by addView just below.
        View root = inflater.inflate(R.layout.item_album_ai, parent, false);
        if (attachToRoot) {
            // Throws NullPointerException when attachToRoot is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlbumAiBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "841568645")) {
            return (ItemAlbumAiBinding) surgeon.surgeon$dispatch("841568645", new Object[]{rootView});
        }
        // A failed lookup breaks out with the missing id for the error below.
        int id;
        // Each step stores the id it is about to look up before searching, so on any break id
        // identifies the missing view. With album_label and card_container present but counter_tv
        // absent, the message names counter_tv.
        missingId: {
            id = R.id.album_label;
            // The result is cast to the field's type, so a view of an unrelated class under this
            // id throws ClassCastException instead of being treated as missing.
            ImageFilterView albumLabel = ((ImageFilterView) ViewBindings.findChildViewById(rootView, id));
            if (albumLabel == null) {
                break missingId;
            }

            id = R.id.card_container;
            ConstraintLayout cardContainer = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.counter_tv;
            TextView counterTv = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (counterTv == null) {
                break missingId;
            }

            id = R.id.cover;
            ImageView cover = ((ImageView) ViewBindings.findChildViewById(rootView, id));
            if (cover == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.top_decoration;
            LinearLayout topDecoration = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
            if (topDecoration == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the root itself must be a RelativeLayout
            // or this cast throws.
            return new ItemAlbumAiBinding((RelativeLayout) rootView, albumLabel, cardContainer,
                    counterTv, cover, titleTv, topDecoration);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
