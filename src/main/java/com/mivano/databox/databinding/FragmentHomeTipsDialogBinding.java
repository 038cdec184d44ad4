/*
 * Binds the fragment_home_tips_dialog layout, whose root is a CardView, to typed references for
 * two ImageViews, two LinearLayouts and one TextView. Both inflate methods lead into bind, which
 * constructs the object only after every child is found, so each public field is non-null on any
 * instance. A missing child instead causes a NullPointerException that names its ID.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentHomeTipsDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView tvAction;

  /**
   * Private; it is called only from bind after all five children have been checked for null.
   */
  private FragmentHomeTipsDialogBinding(@NonNull CardView rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivImage, @NonNull LinearLayout layoutAction,
      @NonNull LinearLayout layoutTitle, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.layoutAction = layoutAction;
    this.layoutTitle = layoutTitle;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams to the inflater. Attaching happens below, so bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_home_tips_dialog, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTipsDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // findViewById searches the root and all of its descendants, so these views may sit at any
    // depth below the CardView.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      LinearLayout layoutAction = rootView.findViewById(id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; any other root type throws
      // ClassCastException.
      return new FragmentHomeTipsDialogBinding((CardView) rootView, ivClose, ivImage, layoutAction,
          layoutTitle, tvAction);
    }
    // Example: if ivClose and ivImage resolve but layoutAction does not, id still holds
    // R.id.layoutAction, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
