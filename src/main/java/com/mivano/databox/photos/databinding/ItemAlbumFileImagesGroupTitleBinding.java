/*
 * Gives typed access to the views of the item_album_file_images_group_title layout: a
 * RelativeLayout root holding a CommonIndicator and a TextView. Either inflate the layout, which
 * creates the views and passes the new root to bind, or call bind on a root you already have. bind
 * looks up each required child and throws if one is absent. Each method first offers the call to
 * the static ISurgeon hook and runs its own body only when InstrumentAPI.support declines that
 * method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

/** DataBinding class for item_album_file_images_group_title.xml */
public final class ItemAlbumFileImagesGroupTitleBinding implements ViewBinding {
    /**
     * Shared by all instances and read at the top of every method; whenever support returns false
     * for a method's key, that method's own body runs.
     */
    private static transient ISurgeon $surgeonFlag;

    /** Root view. */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CommonIndicator selectedIndicator;

    @NonNull
    public final TextView tvTitle;

  public ItemAlbumFileImagesGroupTitleBinding(@NonNull RelativeLayout rootView, @NonNull
      CommonIndicator selectedIndicator, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.selectedIndicator = selectedIndicator;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // When supported, the call goes to surgeon$dispatch with this method's key and its
        // arguments packed into an Object array, and the result is cast back to the return type.
        if (InstrumentAPI.support(surgeon, "-944912349")) {
            return (RelativeLayout) surgeon.surgeon$dispatch("-944912349", new Object[]{this});
        } else {
      return rootView;
        }
  }

  @androidx.annotation.NonNull
  public static ItemAlbumFileImagesGroupTitleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "249780897")) {
            return (ItemAlbumFileImagesGroupTitleBinding) surgeon.surgeon$dispatch("249780897", new Object[]{inflater});
        } else {
    return inflate(inflater, null, false);
        }
  }

  @androidx.annotation.NonNull
  public static ItemAlbumFileImagesGroupTitleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "914154952")) {
            return (ItemAlbumFileImagesGroupTitleBinding) surgeon.surgeon$dispatch("914154952", new Object[]{inflater, parent, attachToParent});
        } else {
    // Inflates with attachToRoot false so the returned view is the layout's own root, which is
    // what bind expects, rather than the parent. Attaching is then done by hand below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_album_file_images_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
        }
  }

  @androidx.annotation.NonNull
  public static ItemAlbumFileImagesGroupTitleBinding bind(@androidx.annotation.NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-955142577")) {
            return (ItemAlbumFileImagesGroupTitleBinding) surgeon.surgeon$dispatch("-955142577", new Object[]{rootView});
        } else {
    int id;
    // Each lookup stores its id before searching, so after a break id still holds the first view
    // that was missing; e.g. if selected_indicator is found but tv_title is not, the exception
    // names tv_title.
    missingId: {
      id = R.id.selected_indicator;
      CommonIndicator selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemAlbumFileImagesGroupTitleBinding((RelativeLayout) rootView, selectedIndicator,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
  }
}
