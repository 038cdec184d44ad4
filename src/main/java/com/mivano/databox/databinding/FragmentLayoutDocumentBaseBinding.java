/*
 * Binds the fragment_layout_document_base layout, whose root is a RelativeLayout, to a FrameLayout
 * content container and an UploadStateOverviewBar. Both inflate methods end in bind, which looks
 * up the two children by ID and constructs the object only when both are found. A missing child
 * instead causes a NullPointerException that names its ID.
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
import com.mivano.databox.widgets.UploadStateOverviewBar;

public final class FragmentLayoutDocumentBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final UploadStateOverviewBar overviewBar;

  /**
   * Private; it is reached only through bind, after both children have been checked for null.
   */
  private FragmentLayoutDocumentBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull UploadStateOverviewBar overviewBar) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.overviewBar = overviewBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutDocumentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutDocumentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's LayoutParams. Attachment
    // happens below, so bind receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_layout_document_base, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutDocumentBaseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in order, so if content_container is missing it is reported even when
    // overview_bar is also absent, because the second lookup never runs.
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.overview_bar;
      // The declared type is UploadStateOverviewBar. A view of another class under this ID throws
      // ClassCastException here instead of reaching the error path.
      UploadStateOverviewBar overviewBar = rootView.findViewById(id);
      if (overviewBar == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new FragmentLayoutDocumentBaseBinding((RelativeLayout) rootView, contentContainer,
          overviewBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
