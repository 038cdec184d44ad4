/*
 * Binds the view_preview_detail layout, a RelativeLayout root with an icon ImageView and two
 * TextViews, to typed final fields. inflate builds the tree and passes its root to bind. bind
 * looks up each view by ID in a fixed order and throws a NullPointerException naming the first one
 * that is absent; when all are present it calls the private constructor.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ViewPreviewDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Bound from tv_sub_title, and title from tv_title; the field names drop the tv_ prefix used by
   * the IDs.
   */
  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ViewPreviewDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, which bind casts to RelativeLayout; the
    // parent only provides layout params unless attachToParent asks for the manual addView.
    View root = inflater.inflate(R.layout.view_preview_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreviewDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, if icon exists but tv_sub_title does not, the block breaks with id equal to
      // R.id.tv_sub_title, and tv_title is never checked.
      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitle = (TextView) rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ViewPreviewDetailBinding((RelativeLayout) rootView, icon, subTitle, title);
    }
    // Turns the ID from the failed lookup into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
