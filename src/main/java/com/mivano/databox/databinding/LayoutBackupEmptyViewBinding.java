/*
 * Binds one inflated layout to typed references for its LinearLayout root and four child views, so
 * callers use fields instead of repeated findViewById calls. Both inflate overloads end in bind,
 * which resolves the children and builds the instance through the private constructor. Since bind
 * is that constructor's only caller, every instance holds non-null views. A missing child ends
 * binding with a NullPointerException naming its id. A root that is not a LinearLayout fails the
 * cast with a ClassCastException.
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

public final class LayoutBackupEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root once and passes it for both constructor
   * arguments, so container and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView btnPlaceholder;

  @NonNull
  public final ImageView imgPlaceholder;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvRemindNo;

  private LayoutBackupEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView btnPlaceholder,
      @NonNull ImageView imgPlaceholder, @NonNull TextView tvPlaceholder,
      @NonNull TextView tvRemindNo) {
    this.rootView = rootView;
    this.container = container;
    this.btnPlaceholder = btnPlaceholder;
    this.imgPlaceholder = imgPlaceholder;
    this.tvPlaceholder = tvPlaceholder;
    this.tvRemindNo = tvRemindNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackupEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated without parent layout params and is not
    // attached; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackupEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root rather than the
    // parent. Passing parent still lets the inflater build matching layout params, and attaching
    // is then done by hand below.
    View root = inflater.inflate(R.layout.layout_backup_empty_view, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackupEmptyViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a wrong root type fails with a
      // ClassCastException even when every child exists.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.btn_placeholder;
      TextView btnPlaceholder = rootView.findViewById(id);
      if (btnPlaceholder == null) {
        break missingId;
      }

      id = R.id.img_placeholder;
      ImageView imgPlaceholder = rootView.findViewById(id);
      if (imgPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_placeholder;
      TextView tvPlaceholder = rootView.findViewById(id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvRemindNo;
      TextView tvRemindNo = rootView.findViewById(id);
      if (tvRemindNo == null) {
        break missingId;
      }

      return new LayoutBackupEmptyViewBinding((LinearLayout) rootView, container, btnPlaceholder,
          imgPlaceholder, tvPlaceholder, tvRemindNo);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // tv_placeholder is absent, the message ends with its full resource name, of the form
    // package:id/tv_placeholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
