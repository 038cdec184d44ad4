/*
 * Gives typed access to the item_album_header_dialog layout: a LinearLayout root with two
 * TextViews, one for backups and one for the title. The no-parent inflate defers to the full
 * inflate, which inflates, attaches if asked and then calls bind; bind resolves both TextViews by
 * id. A missing view ends the bind with an exception that names it, so a binding is never returned
 * with absent children. At the start of each method, a $surgeonFlag accepted by
 * InstrumentAPI.support for that method's key sends the call to surgeon$dispatch, whose result is
 * returned.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ItemAlbumHeaderDialogBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvBottomAlbumItemHeaderBackups;

  @NonNull
  public final TextView tvBottomAlbumItemHeaderTitle;

  /**
   * Keeps the views exactly as given; the non-null guarantee comes from bind, which calls this
   * only after both lookups succeed.
   */
  public ItemAlbumHeaderDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBottomAlbumItemHeaderBackups,
      @NonNull TextView tvBottomAlbumItemHeaderTitle) {
    this.rootView = rootView;
    this.tvBottomAlbumItemHeaderBackups = tvBottomAlbumItemHeaderBackups;
    this.tvBottomAlbumItemHeaderTitle = tvBottomAlbumItemHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "198739010")) {
      return (LinearLayout) surgeon.surgeon$dispatch("198739010", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemAlbumHeaderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1148514655")) {
      return (ItemAlbumHeaderDialogBinding) surgeon.surgeon$dispatch("-1148514655",
          new Object[]{inflater});
    }
    // Returns a root that has no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumHeaderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1491762792")) {
      return (ItemAlbumHeaderDialogBinding) surgeon.surgeon$dispatch("-1491762792",
          new Object[]{inflater, parent, attachToParent});
    }
    // The inflater's own attach is always off here; attaching, when wanted, is a separate addView
    // below.
    View root = inflater.inflate(R.layout.item_album_header_dialog, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumHeaderDialogBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-965546209")) {
      return (ItemAlbumHeaderDialogBinding) surgeon.surgeon$dispatch("-965546209",
          new Object[]{rootView});
    }
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break carries the id of the missing view
    // out of the block; the backups view is checked first, so it is the one reported when both are
    // absent.
    missingId: {
      id = R.id.tv_bottom_album_item_header_backups;
      TextView tvBottomAlbumItemHeaderBackups = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomAlbumItemHeaderBackups == null) {
        break missingId;
      }

      id = R.id.tv_bottom_album_item_header_title;
      TextView tvBottomAlbumItemHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomAlbumItemHeaderTitle == null) {
        break missingId;
      }

      // Only reached after both TextViews are found; the cast also requires the root to be a
      // LinearLayout.
      return new ItemAlbumHeaderDialogBinding((LinearLayout) rootView,
          tvBottomAlbumItemHeaderBackups, tvBottomAlbumItemHeaderTitle);
    }
    // Builds the message from the full resource name of the missing id, giving text such as
    // Missing required view with ID: package:id/tv_bottom_album_item_header_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
