/*
 * Binds the upload header layout, which has a ConstraintLayout root: inflate loads it, and bind
 * finds a background view and a TextView action button by id. A missing child ends bind with a
 * NullPointerException naming the id, so a returned binding has both fields set.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemTransferHeaderUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final TextView actionButton;

  private ItemTransferHeaderUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull TextView actionButton) {
    this.rootView = rootView;
    this.background = background;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferHeaderUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferHeaderUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value for bind; attaching follows only when asked
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_transfer_header_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferHeaderUploadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.background;
      // Held as a plain View, so any view type with this id is accepted; only actionButton is cast
      // and can throw ClassCastException.
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.button;
      TextView actionButton = (TextView) rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      return new ItemTransferHeaderUploadBinding((ConstraintLayout) rootView, background,
          actionButton);
    }
    // If background is missing, id is still R.id.background; otherwise it is R.id.button, and
    // getResourceName names it in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
