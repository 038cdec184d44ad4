/*
 * Binds the monthly card item layout: a LinearLayout root with an imageView child and a textView
 * child. bind finds the two children by id, reuses the cast root as the rootAlias field, and
 * throws naming the missing id if either child is absent.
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

public final class LayoutMonthlyCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Identical to rootView; the two fields refer to one object.
   */
  @NonNull
  public final LinearLayout rootAlias;

  @NonNull
  public final TextView textView;

  private LayoutMonthlyCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout rootAlias, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rootAlias = rootAlias;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonthlyCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthlyCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_monthly_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthlyCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The cast replaces a lookup and leaves id at R.id.imageView; if the root is not a
      // LinearLayout, ClassCastException is thrown before textView is sought.
      LinearLayout rootAlias = (LinearLayout) rootView;

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // rootAlias fills both the private root and the public alias.
      return new LayoutMonthlyCardItemBinding(rootAlias, imageView, rootAlias, textView);
    }
    // Reached only via a break, with id naming the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
