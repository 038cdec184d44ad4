/*
 * Holds direct references to the views of the change-face-cover bottom sheet layout so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree from the
 * layout resource and passes its root to bind. bind finds each required child by ID and stops at
 * the first one that is absent, throwing an exception that names it; otherwise it returns a holder
 * whose fields never change afterwards.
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

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class FragmentBottomSheetChangeFaceCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * List view for the cover candidates; like the other view fields it is final and set once, so it
   * refers to the same view for as long as the binding exists.
   */
  @NonNull
  public final RecyclerView rvCoverCandidates;

  @NonNull
  public final DtIconFontTextView tvClose;

  @NonNull
  public final TextView tvTitle;

  private FragmentBottomSheetChangeFaceCoverBinding(@NonNull RelativeLayout root,
      @NonNull RecyclerView rvCoverCandidates, @NonNull DtIconFontTextView tvClose,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.rvCoverCandidates = rvCoverCandidates;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBottomSheetChangeFaceCoverBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetChangeFaceCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachToRoot false lets the parent supply layout params
    // without adding the view yet; attaching happens just below, so a true flag requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_change_face_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetChangeFaceCoverBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before each lookup, so after a break it still holds the ID of
    // the view that was not found.
    missingId: {
      id = R.id.rv_cover_candidates;
      RecyclerView rvCoverCandidates = rootView.findViewById(id);
      if (rvCoverCandidates == null) {
        break missingId;
      }

      id = R.id.tv_close;
      DtIconFontTextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentBottomSheetChangeFaceCoverBinding((RelativeLayout) rootView,
          rvCoverCandidates, tvClose, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
