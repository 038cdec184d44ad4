/*
 * Binds the image folder header layout, a RelativeLayout root with title and subtitle text, an
 * action container, a hide button, move and restore text views, and a CommonIndicator. inflate
 * builds the tree and passes its root to bind. bind looks up all seven children by ID in a fixed
 * order and either builds the binding or throws, naming the first one missing. Every public method
 * first offers its call to the static surgeon hook, and its own body runs only when the hook does
 * not support that method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class ItemAlbumFileImagesFolderHeaderBinding implements ViewBinding {
  // Hot-patch hook: when a patch supports a method, the call is dispatched to it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout endActionContainer;

  @NonNull
  public final ImageView hideFolderBtn;

  @NonNull
  public final TextView moveToAlbum;

  @NonNull
  public final TextView restoreTv;

  @NonNull
  public final CommonIndicator selectedIndicator;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Keeps all seven child views and the root as given, with no checks. Code calling this outside
   * bind must supply views from the same inflated tree.
   */
  public ItemAlbumFileImagesFolderHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout endActionContainer, @NonNull ImageView hideFolderBtn,
      @NonNull TextView moveToAlbum, @NonNull TextView restoreTv,
      @NonNull CommonIndicator selectedIndicator, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.endActionContainer = endActionContainer;
    this.hideFolderBtn = hideFolderBtn;
    this.moveToAlbum = moveToAlbum;
    this.restoreTv = restoreTv;
    this.selectedIndicator = selectedIndicator;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // If the hook supports this key, its result is returned cast to RelativeLayout.
    if (InstrumentAPI.support(surgeon, "-880360287")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-880360287", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemAlbumFileImagesFolderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "6930849")) {
      return (ItemAlbumFileImagesFolderHeaderBinding) surgeon.surgeon$dispatch("6930849",
          new Object[]{inflater});
    }
    // Passing null and false leaves the root unattached and without container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumFileImagesFolderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "237947084")) {
      return (ItemAlbumFileImagesFolderHeaderBinding) surgeon.surgeon$dispatch("237947084",
          new Object[]{inflater, parent, attachToParent});
    }
    // Attach is false so the call returns the header root rather than the parent, which lets bind
    // search the right tree.
    View root = inflater.inflate(R.layout.item_album_file_images_folder_header, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumFileImagesFolderHeaderBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1009650963")) {
      return (ItemAlbumFileImagesFolderHeaderBinding) surgeon.surgeon$dispatch("1009650963",
          new Object[]{rootView});
    }
    int id;
    // Lookups run in the order they appear, and id is set before each one, so the error names the
    // earliest missing view. If restore_tv and tv_title are both absent, restore_tv is reported.
    missingId: {
      id = R.id.end_action_container;
      FrameLayout endActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (endActionContainer == null) {
        break missingId;
      }

      id = R.id.hide_folder_btn;
      ImageView hideFolderBtn = ViewBindings.findChildViewById(rootView, id);
      if (hideFolderBtn == null) {
        break missingId;
      }

      id = R.id.move_to_album;
      TextView moveToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (moveToAlbum == null) {
        break missingId;
      }

      id = R.id.restore_tv;
      TextView restoreTv = ViewBindings.findChildViewById(rootView, id);
      if (restoreTv == null) {
        break missingId;
      }

      id = R.id.selected_indicator;
      // findChildViewById returns the type the assignment asks for, so the view with this ID must
      // be a CommonIndicator or the assignment fails with ClassCastException.
      CommonIndicator selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new ItemAlbumFileImagesFolderHeaderBinding((RelativeLayout) rootView, endActionContainer,
          hideFolderBtn, moveToAlbum, restoreTv, selectedIndicator, tvSubtitle, tvTitle);
    }
    // Runs only after a break; the failed ID is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
