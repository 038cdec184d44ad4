/*
 * Binds the web-view bottom-sheet layout: a FrameLayout root with a content container, a close
 * icon and a title bar. bind finds the three children by id in that order. It either returns the
 * binding or throws, naming the first id it could not find.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentWebviewBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Child frame found under content_container_bottom_sheet; it is distinct from the root even
   * though both are FrameLayout.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout titleLayout;

  private FragmentWebviewBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull ImageView closeIcon,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.closeIcon = closeIcon;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only contributes layout parameters.
    // Attaching is done afterwards with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_webview_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The code after this block is reached only through a break, so the throw below always reports
    // the id assigned just before the failed lookup.
    missingId: {
      id = R.id.content_container_bottom_sheet;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      return new FragmentWebviewBottomSheetBinding((FrameLayout) rootView, contentContainer,
          closeIcon, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
