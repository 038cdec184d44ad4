/*
 * Binds the layout_album_permission_denied_view layout: a LinearLayout root, exposed through
 * getRoot and as rootLayout. It has a single required child, the text view tv_action_permission.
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

public final class LayoutAlbumPermissionDeniedViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvActionPermission;

  private LayoutAlbumPermissionDeniedViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootView2, @NonNull TextView tvActionPermission) {
    this.rootView = rootView;
    this.rootLayout = rootView2;
    this.tvActionPermission = tvActionPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlbumPermissionDeniedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumPermissionDeniedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned. If attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.layout_album_permission_denied_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumPermissionDeniedViewBinding bind(@NonNull View rootView) {
    // Casting the root first means a root that is not a LinearLayout throws ClassCastException
    // before the text view is searched.
    LinearLayout rootView2 = (LinearLayout) rootView;

    int id = R.id.tv_action_permission;
    TextView tvActionPermission = rootView.findViewById(id);
    // With only one child to check, the missing-view error is thrown in place instead of through a
    // labeled block.
    if (tvActionPermission == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutAlbumPermissionDeniedViewBinding((LinearLayout) rootView, rootView2,
        tvActionPermission);
  }
}
