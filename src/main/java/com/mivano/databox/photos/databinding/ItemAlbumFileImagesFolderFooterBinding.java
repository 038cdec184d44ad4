/*
 * Binds the image folder footer layout, a RelativeLayout root holding one text view for content.
 * inflate builds the tree, and bind confirms the text view is present before constructing the
 * binding. If it is absent, bind throws with its resource name. Each public method first checks
 * the static surgeon hook and hands the call to it when the hook supports that method's key.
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

public final class ItemAlbumFileImagesFolderFooterBinding implements ViewBinding {
  // Hot-patch hook: when a patch supports a method, the call is dispatched to it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvContent;

  /**
   * Keeps both references unchecked; only bind makes sure tvContent was found under rootView.
   */
  public ItemAlbumFileImagesFolderFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // A supported key returns the hook's value cast to RelativeLayout, and rootView is skipped.
    if (InstrumentAPI.support(surgeon, "347105107")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("347105107", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemAlbumFileImagesFolderFooterBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-422438431")) {
      return (ItemAlbumFileImagesFolderFooterBinding) surgeon.surgeon$dispatch("-422438431",
          new Object[]{inflater});
    }
    // Uses no parent and no attach, so the returned root is not in any view hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumFileImagesFolderFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1933977880")) {
      return (ItemAlbumFileImagesFolderFooterBinding) surgeon.surgeon$dispatch("-1933977880",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with false returns the footer root, not the parent, which bind needs as its
    // argument.
    View root = inflater.inflate(R.layout.item_album_file_images_folder_footer, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumFileImagesFolderFooterBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "280638895")) {
      return (ItemAlbumFileImagesFolderFooterBinding) surgeon.surgeon$dispatch("280638895",
          new Object[]{rootView});
    }
    int id;
    // With a single required view, a break can only mean tv_content was not found under rootView.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout, or it throws ClassCastException.
      return new ItemAlbumFileImagesFolderFooterBinding((RelativeLayout) rootView, tvContent);
    }
    // Only reached on a break; the message names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
