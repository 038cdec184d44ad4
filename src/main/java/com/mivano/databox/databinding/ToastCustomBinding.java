/*
 * Gives callers typed access to a layout with an icon, a title and a subtitle. The inflate
 * overloads build the root and pass it to bind. bind looks up the three views by id, throws an
 * exception naming the first one absent, and otherwise stores them with the root cast to
 * LinearLayout.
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

public final class ToastCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivToastIcon;

  @NonNull
  public final TextView tvToastSubTitle;

  @NonNull
  public final TextView tvToastTitle;

  private ToastCustomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivToastIcon,
      @NonNull TextView tvToastSubTitle, @NonNull TextView tvToastTitle) {
    this.rootView = rootView;
    this.ivToastIcon = ivToastIcon;
    this.tvToastSubTitle = tvToastSubTitle;
    this.tvToastTitle = tvToastTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root the parent's layout params, while attach set to false
    // keeps the return value the inflated root, not the parent; addView does any attaching
    // afterwards.
    View root = inflater.inflate(R.layout.toast_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id when the block is left early.
    int id;
    // The order is alphabetical by id name: iv_toast_icon, then tv_toast_sub_title, then
    // tv_toast_title. A layout missing both text views therefore reports tv_toast_sub_title.
    missingId: {
      id = R.id.iv_toast_icon;
      ImageView ivToastIcon = (ImageView) rootView.findViewById(id);
      if (ivToastIcon == null) {
        break missingId;
      }

      id = R.id.tv_toast_sub_title;
      TextView tvToastSubTitle = (TextView) rootView.findViewById(id);
      if (tvToastSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_toast_title;
      TextView tvToastTitle = (TextView) rootView.findViewById(id);
      if (tvToastTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing view is reported ahead
      // of a wrong root type.
      return new ToastCustomBinding((LinearLayout) rootView, ivToastIcon, tvToastSubTitle,
          tvToastTitle);
    }
    // The message shows the id's full resource name rather than its integer value, which helps
    // match it to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
