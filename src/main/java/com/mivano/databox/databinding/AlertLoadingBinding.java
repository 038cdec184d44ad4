/*
 * Binds the alert_loading layout, a RelativeLayout root with one required ImageView. inflate
 * builds the tree, and bind looks up alert_loading_icon. If that view is absent, bind throws a
 * NullPointerException carrying its resource name.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class AlertLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loadingIcon;

  private AlertLoadingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView loadingIcon) {
    this.rootView = rootView;
    this.loadingIcon = loadingIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies LayoutParams; adding is left to the next line so that bind sees
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.alert_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.alert_loading_icon;
      ImageView loadingIcon = rootView.findViewById(id);
      if (loadingIcon == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // even though the icon was found.
      return new AlertLoadingBinding((RelativeLayout) rootView, loadingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
