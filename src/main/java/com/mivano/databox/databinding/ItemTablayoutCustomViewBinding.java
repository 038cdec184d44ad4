/*
 * Binds the custom tab view layout: inflate loads it under a FrameLayout root, and bind finds a
 * badge ImageView and a title TextView by id. The badge is looked up before the title, so when
 * both are missing the error names the badge id. A missing child ends bind with a
 * NullPointerException, so a returned binding holds only non-null views.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemTablayoutCustomViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView titleText;

  private ItemTablayoutCustomViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView badgeIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTablayoutCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTablayoutCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This returns the layout root, not the parent, because attachToRoot is false; addView then
    // attaches it when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tablayout_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTablayoutCustomViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tab_badge_iv;
      ImageView badgeIcon = (ImageView) rootView.findViewById(id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.tab_title_tv;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemTablayoutCustomViewBinding((FrameLayout) rootView, badgeIcon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
