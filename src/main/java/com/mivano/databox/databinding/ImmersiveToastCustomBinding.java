/*
 * Binds a custom toast layout, a LinearLayout holding an icon, a title and a subtitle, to typed
 * fields. Both inflate overloads end in bind. bind resolves the three children in the order icon,
 * subtitle, title and constructs the binding only after all are present.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ImmersiveToastCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView toastIcon;

  @NonNull
  public final TextView toastSubTitle;

  @NonNull
  public final TextView toastTitle;

  /**
   * Private constructor; bind is the only path, so every field has passed a null check first.
   */
  private ImmersiveToastCustomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView toastIcon, @NonNull TextView toastSubTitle,
      @NonNull TextView toastTitle) {
    this.rootView = rootView;
    this.toastIcon = toastIcon;
    this.toastSubTitle = toastSubTitle;
    this.toastTitle = toastTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImmersiveToastCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImmersiveToastCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Built unattached so bind gets the layout's root. When attachToParent is true, the caller
    // must supply parent because addView is called on it.
    View root = inflater.inflate(R.layout.immersive_toast_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImmersiveToastCustomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If the icon exists but tv_toast_sub_title does not, control leaves here with id set to that
    // subtitle id, and tv_toast_title is never looked up.
    missingId: {
      id = R.id.iv_toast_icon;
      ImageView toastIcon = rootView.findViewById(id);
      if (toastIcon == null) {
        break missingId;
      }

      id = R.id.tv_toast_sub_title;
      TextView toastSubTitle = rootView.findViewById(id);
      if (toastSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_toast_title;
      TextView toastTitle = rootView.findViewById(id);
      if (toastTitle == null) {
        break missingId;
      }

      return new ImmersiveToastCustomBinding((LinearLayout) rootView, toastIcon, toastSubTitle,
          toastTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
