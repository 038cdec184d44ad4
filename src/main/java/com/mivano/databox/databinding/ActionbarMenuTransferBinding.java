/*
 * Wraps the transfer action-menu layout, whose FrameLayout root must contain one
 * TransferStateVignette under the action_button_upload_v2 id. inflate reads the layout and hands
 * its root to bind. bind either returns a binding that holds both views or throws a
 * NullPointerException naming the missing id.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.biz.transfer.TransferStateVignette;

public final class ActionbarMenuTransferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the action_button_upload_v2 id, which differs from this field's name.
   */
  @NonNull
  public final TransferStateVignette vignette;

  private ActionbarMenuTransferBinding(@NonNull FrameLayout rootView,
      @NonNull TransferStateVignette vignette) {
    this.rootView = rootView;
    this.vignette = vignette;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarMenuTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarMenuTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.actionbar_menu_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarMenuTransferBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept so it can be reported by name.
    int id;
    missingId: {
      id = R.id.action_button_upload_v2;
      TransferStateVignette vignette = rootView.findViewById(id);
      if (vignette == null) {
        break missingId;
      }

      return new ActionbarMenuTransferBinding((FrameLayout) rootView, vignette);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
