/*
 * Binds the delete-face-images bottom sheet layout into one object holding typed references to its
 * bottom bar, candidate list, sticky header, title row and three text views. inflate creates the
 * tree from the layout resource and delegates to bind. bind looks up seven IDs in a fixed order
 * and aborts at the first missing one with a NullPointerException that names it. The sticky header
 * is exposed as a nested ItemDiscoveryGroupTitleBinding rather than a plain view, so its children
 * are reached through that object.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.biz.discovery.faces.widgets.FacesCoverBottomBar;

public final class FragmentBottomSheetDeleteFaceImagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FacesCoverBottomBar facesBottomBar;

  @NonNull
  public final RecyclerView rvDeleteCandidates;

  /**
   * Nested binding for the header, built in bind from the view found under sticky_title_header.
   */
  @NonNull
  public final ItemDiscoveryGroupTitleBinding stickyTitleHeader;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnselectAll;

  private FragmentBottomSheetDeleteFaceImagesBinding(@NonNull RelativeLayout root,
      @NonNull FacesCoverBottomBar facesBottomBar, @NonNull RecyclerView rvDeleteCandidates,
      @NonNull ItemDiscoveryGroupTitleBinding stickyTitleHeader, @NonNull RelativeLayout titleRl,
      @NonNull TextView tvClose, @NonNull TextView tvTitle, @NonNull TextView tvUnselectAll) {
    this.root = root;
    this.facesBottomBar = facesBottomBar;
    this.rvDeleteCandidates = rvDeleteCandidates;
    this.stickyTitleHeader = stickyTitleHeader;
    this.titleRl = titleRl;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
    this.tvUnselectAll = tvUnselectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBottomSheetDeleteFaceImagesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetDeleteFaceImagesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the view is added
    // below, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_delete_face_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetDeleteFaceImagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.facesBottomBar;
      FacesCoverBottomBar facesBottomBar = rootView.findViewById(id);
      if (facesBottomBar == null) {
        break missingId;
      }

      id = R.id.rv_delete_candidates;
      RecyclerView rvDeleteCandidates = rootView.findViewById(id);
      if (rvDeleteCandidates == null) {
        break missingId;
      }

      id = R.id.sticky_title_header;
      // Looked up as a plain View because only its nested binding is kept; the null check comes
      // before the nested bind call so a missing header is reported through the shared message
      // below rather than passed on as null.
      View stickyTitleHeader = rootView.findViewById(id);
      if (stickyTitleHeader == null) {
        break missingId;
      }
      ItemDiscoveryGroupTitleBinding binding_stickyTitleHeader = ItemDiscoveryGroupTitleBinding.bind(stickyTitleHeader);

      id = R.id.title_rl;
      RelativeLayout titleRl = rootView.findViewById(id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unselect_all;
      TextView tvUnselectAll = rootView.findViewById(id);
      if (tvUnselectAll == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type throws
      // ClassCastException here, and only after every child lookup has succeeded.
      return new FragmentBottomSheetDeleteFaceImagesBinding((RelativeLayout) rootView,
          facesBottomBar, rvDeleteCandidates, binding_stickyTitleHeader, titleRl, tvClose, tvTitle,
          tvUnselectAll);
    }
    // getResourceName turns the failing ID into its full package:type/entry name; for example, if
    // only tv_unselect_all is absent, the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
