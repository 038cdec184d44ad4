/*
 * Wraps the inflated item_memory_page_indicator layout in an object that holds its
 * ConstraintLayout root and the single child with ID indicator_progress_overlay. Both inflate
 * overloads end in bind, which looks that child up once and throws a NullPointerException naming
 * its ID if it is absent, so callers read the field directly afterwards with no further lookups.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemMemoryPageIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View indicatorProgressOverlay;

  private ItemMemoryPageIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View indicatorProgressOverlay) {
    this.rootView = rootView;
    this.indicatorProgressOverlay = indicatorProgressOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemoryPageIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemoryPageIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout_* attributes become LayoutParams for that parent's
    // type, while false keeps the inflater from attaching and makes it return the root itself;
    // attaching is then done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_memory_page_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemoryPageIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View indicatorProgressOverlay = rootView.findViewById(R.id.indicator_progress_overlay);
      if (indicatorProgressOverlay == null) {
        id = R.id.indicator_progress_overlay;
        break missingId;
      }

      return new ItemMemoryPageIndicatorBinding((ConstraintLayout) rootView,
          indicatorProgressOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
