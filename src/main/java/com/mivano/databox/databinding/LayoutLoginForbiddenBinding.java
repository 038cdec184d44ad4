/*
 * Binds the forbidden-login layout and exposes its action bar container and back container.
 * inflate builds the tree from R.layout.layout_login_forbidden, optionally attaches it to a
 * parent, and passes it to bind. bind finds both ids in order, then casts the root to
 * RelativeLayout. If an id is absent, the exception names it.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class LayoutLoginForbiddenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found through R.id.ll_action_bar_forbidden but declared as RelativeLayout; the view under that
   * id must be a RelativeLayout or bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout actionBarForbidden;

  @NonNull
  public final LinearLayout backForbidden;

  /**
   * Only bind constructs instances, after both lookups returned views.
   */
  private LayoutLoginForbiddenBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBarForbidden, @NonNull LinearLayout backForbidden) {
    this.rootView = rootView;
    this.actionBarForbidden = actionBarForbidden;
    this.backForbidden = backForbidden;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginForbiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginForbiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_login_forbidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginForbiddenBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // ll_action_bar_forbidden is checked first, so if both containers are missing the exception
    // reports that id.
    missingId: {
      id = R.id.ll_action_bar_forbidden;
      RelativeLayout actionBarForbidden = rootView.findViewById(id);
      if (actionBarForbidden == null) {
        break missingId;
      }

      id = R.id.ll_back_forbidden;
      LinearLayout backForbidden = rootView.findViewById(id);
      if (backForbidden == null) {
        break missingId;
      }

      // Reached only when both views were found; the root cast can still throw if the layout root
      // is not a RelativeLayout.
      return new LayoutLoginForbiddenBinding((RelativeLayout) rootView, actionBarForbidden,
          backForbidden);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
