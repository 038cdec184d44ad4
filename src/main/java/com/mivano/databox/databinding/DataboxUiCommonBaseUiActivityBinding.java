/*
 * Binds databox_ui_common_base_ui_activity: a RelativeLayout root holding a content FrameLayout
 * and a status bar placeholder FrameLayout. inflate builds the tree, and bind resolves the two
 * frames by id. The root is exposed both by getRoot() and as rootLayout, which are the same
 * object.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class DataboxUiCommonBaseUiActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout uiCommonBaseUiActivityContent;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout statusBarPlaceholder;

  private DataboxUiCommonBaseUiActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout uiCommonBaseUiActivityContent, @NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout statusBarPlaceholder) {
    this.rootView = rootView;
    this.uiCommonBaseUiActivityContent = uiCommonBaseUiActivityContent;
    this.rootLayout = rootLayout;
    this.statusBarPlaceholder = statusBarPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataboxUiCommonBaseUiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root carries no parent layout params until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataboxUiCommonBaseUiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is a separate step below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.databox_ui_common_base_ui_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataboxUiCommonBaseUiActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ui_common_base_ui_activity_content;
      FrameLayout uiCommonBaseUiActivityContent = rootView.findViewById(id);
      if (uiCommonBaseUiActivityContent == null) {
        break missingId;
      }

      // Taken from the root rather than looked up by id, so rootLayout can never be the missing
      // view; the cast requires a RelativeLayout root.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The field is named statusBarPlaceholder, but the id it reads is the longer
      // ui_common_base_ui_activity_status_bar_placeholder, and the layout must declare that id.
      id = R.id.ui_common_base_ui_activity_status_bar_placeholder;
      FrameLayout statusBarPlaceholder = rootView.findViewById(id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      return new DataboxUiCommonBaseUiActivityBinding((RelativeLayout) rootView,
          uiCommonBaseUiActivityContent, rootLayout, statusBarPlaceholder);
    }
    // If the content frame is absent, the status bar placeholder is never looked up and the
    // message names only the content frame's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
