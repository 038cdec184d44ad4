/*
 * Binds the scan failure layout, a ConstraintLayout root with six required children, to typed
 * fields. Callers either inflate the layout, optionally attaching it to a parent, or pass an
 * already inflated root to bind. In both cases bind resolves every child by id and throws
 * NullPointerException naming the first one that is absent.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ActivityScanCodeFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView despite its name: the cast in bind requires the view under this id to be a TextView
   * or a subclass of it.
   */
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  /**
   * Button extends TextView, so a plain TextView under this id makes the cast in bind throw
   * ClassCastException.
   */
  @NonNull
  public final Button reScanButton;

  @NonNull
  public final TextView titleText;

  private ActivityScanCodeFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeButton, @NonNull TextView hintText, @NonNull ImageView iconImage,
      @NonNull TextView messageText, @NonNull Button reScanButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.hintText = hintText;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.reScanButton = reScanButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCodeFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCodeFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies LayoutParams. Attaching is done by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_code_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCodeFailedBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is read after the labeled block only when a
    // lookup failed.
    int id;
    missingId: {
      id = R.id.buttonClose;
      TextView closeButton = (TextView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hintText = (TextView) rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.message;
      TextView messageText = (TextView) rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.reScanCode;
      Button reScanButton = (Button) rootView.findViewById(id);
      if (reScanButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // All six children were found. The root itself is never looked up, only cast to
      // ConstraintLayout.
      return new ActivityScanCodeFailedBinding((ConstraintLayout) rootView, closeButton, hintText,
          iconImage, messageText, reScanButton, titleText);
    }
    // Builds the message from the failed id's resource name. An id unknown to the resources would
    // make getResourceName throw Resources.NotFoundException instead of reaching this
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
