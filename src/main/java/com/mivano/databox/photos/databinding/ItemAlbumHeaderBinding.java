/*
 * Gives typed access to the item_album_header layout, which holds a CommonIndicator and a header
 * title TextView under a FrameLayout root. inflate builds the view tree and passes it to bind,
 * while bind can also be used alone on a view that was already inflated. The binding is created
 * only when both children are found; otherwise bind throws and names the missing id. Every public
 * method checks $surgeonFlag against its own key through InstrumentAPI.support and returns the
 * dispatched result in place of its body when the check passes.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class ItemAlbumHeaderBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  /**
   * Found by R.id.icon_select_all; bind fails unless the layout has a CommonIndicator under that
   * id.
   */
  @NonNull
  public final CommonIndicator iconSelectAll;

  @NonNull
  public final TextView tvAlbumItemHeaderTitle;

  /**
   * Assigns the three final fields once; the views are not checked here, which is left to bind.
   */
  public ItemAlbumHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull CommonIndicator iconSelectAll, @NonNull TextView tvAlbumItemHeaderTitle) {
    this.rootView = rootView;
    this.iconSelectAll = iconSelectAll;
    this.tvAlbumItemHeaderTitle = tvAlbumItemHeaderTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-616386266")) {
      return (FrameLayout) surgeon.surgeon$dispatch("-616386266", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-149968415")) {
      return (ItemAlbumHeaderBinding) surgeon.surgeon$dispatch("-149968415",
          new Object[]{inflater});
    }
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1810221640")) {
      return (ItemAlbumHeaderBinding) surgeon.surgeon$dispatch("1810221640",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing false keeps the inflater from attaching the view, while a non-null parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.item_album_header, parent, false);
    // parent must not be null when this flag is true, since it is dereferenced directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumHeaderBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "326425359")) {
      return (ItemAlbumHeaderBinding) surgeon.surgeon$dispatch("326425359",
          new Object[]{rootView});
    }
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block runs the two lookups in order; id keeps the last id tried, so a break
    // leaves it pointing at the child that was missing.
    missingId: {
      id = R.id.icon_select_all;
      CommonIndicator iconSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_album_item_header_title;
      TextView tvAlbumItemHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumItemHeaderTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws even though both children were found.
      return new ItemAlbumHeaderBinding((FrameLayout) rootView, iconSelectAll,
          tvAlbumItemHeaderTitle);
    }
    // Resolves the id from the failed lookup to a full resource name, for example
    // package:id/tv_album_item_header_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
