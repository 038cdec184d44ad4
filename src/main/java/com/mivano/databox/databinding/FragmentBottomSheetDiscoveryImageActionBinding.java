/*
 * Wraps the discovery image action bottom sheet, a LinearLayout holding three text views whose IDs
 * mark them as the all, image and video choices. inflate turns the layout into views and passes
 * the root to bind. bind resolves the three views in that order and either returns the holder or
 * throws, naming the first ID it could not find.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentBottomSheetDiscoveryImageActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvActionTypeAll;

  @NonNull
  public final TextView tvActionTypeImage;

  @NonNull
  public final TextView tvActionTypeVideo;

  private FragmentBottomSheetDiscoveryImageActionBinding(@NonNull LinearLayout root,
      @NonNull TextView tvActionTypeAll, @NonNull TextView tvActionTypeImage,
      @NonNull TextView tvActionTypeVideo) {
    this.root = root;
    this.tvActionTypeAll = tvActionTypeAll;
    this.tvActionTypeImage = tvActionTypeImage;
    this.tvActionTypeVideo = tvActionTypeVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBottomSheetDiscoveryImageActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Form with no parent, so the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetDiscoveryImageActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_discovery_image_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetDiscoveryImageActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order, so if both the image and video entries were missing,
      // only tv_action_type_image would be named in the exception.
      id = R.id.tv_action_type_all;
      TextView tvActionTypeAll = rootView.findViewById(id);
      if (tvActionTypeAll == null) {
        break missingId;
      }

      id = R.id.tv_action_type_image;
      TextView tvActionTypeImage = rootView.findViewById(id);
      if (tvActionTypeImage == null) {
        break missingId;
      }

      id = R.id.tv_action_type_video;
      TextView tvActionTypeVideo = rootView.findViewById(id);
      if (tvActionTypeVideo == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views, which is what lets every
      // field carry the NonNull annotation.
      return new FragmentBottomSheetDiscoveryImageActionBinding((LinearLayout) rootView,
          tvActionTypeAll, tvActionTypeImage, tvActionTypeVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
