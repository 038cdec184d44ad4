/*
 * Wraps the item_discovery2_section_title layout, a RelativeLayout holding one TextView, so
 * callers reach titleTextView without lookups. inflate creates the tree and delegates to bind,
 * which checks that the text view exists before building the binding.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemDiscovery2SectionTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleTextView;

  private ItemDiscovery2SectionTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscovery2SectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscovery2SectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discovery2_section_title, parent, false);
    // Attached here rather than by the inflater; the parent, when given, was only used above to
    // shape the root's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscovery2SectionTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Only one child is needed, so the labelled block has a single exit test; the root cast
      // expects a RelativeLayout.
      return new ItemDiscovery2SectionTitleBinding((RelativeLayout) rootView, titleTextView);
    }
    // For a missing title view, the message ends with the full resource name of
    // R.id.titleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
