/*
 * Binds R.layout.fragment_notification_dialog, whose root is a CardView holding two ImageViews,
 * two LinearLayouts and three TextViews. Both inflate methods create the tree and pass it to bind,
 * and bind can also be called on a tree inflated elsewhere. bind finds the seven children in a
 * fixed order and builds the binding only if every lookup succeeds; otherwise it throws with the
 * resource name of the first missing ID.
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

public final class FragmentNotificationDialogBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  /**
   * Bound from ivClose; the field names here differ from the layout IDs (ivImage, layoutAction,
   * layoutTitle, tvAction, tvDescription, tvTitle), so search by ID when tracing a field back to
   * the layout.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private FragmentNotificationDialogBinding(@NonNull CardView root, @NonNull ImageView closeIcon,
      @NonNull ImageView image, @NonNull LinearLayout actionLayout,
      @NonNull LinearLayout titleLayout, @NonNull TextView actionText,
      @NonNull TextView description, @NonNull TextView title) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.image = image;
    this.actionLayout = actionLayout;
    this.titleLayout = titleLayout;
    this.actionText = actionText;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentNotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the card itself; the parent, when given, supplies
    // layout parameters and is attached to below only if attachToParent is true, in which case it
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_notification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // If both ivClose and tvTitle are missing, the message names ivClose, because it is checked
    // first and the block exits there.
    missingId: {
      id = R.id.ivClose;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The CardView cast comes last, so a root of another type throws ClassCastException only
      // after all seven views are found.
      return new FragmentNotificationDialogBinding((CardView) rootView, closeIcon, image,
          actionLayout, titleLayout, actionText, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
