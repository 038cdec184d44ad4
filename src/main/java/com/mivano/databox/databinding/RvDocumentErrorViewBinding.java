/*
 * Wraps a layout whose only referenced view is its LinearLayout root. inflate passes the root to
 * bind, which rejects null and casts the root before storing it.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

import java.util.Objects;

public final class RvDocumentErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RvDocumentErrorViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvDocumentErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvDocumentErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_document_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvDocumentErrorViewBinding bind(@NonNull View rootView) {
    // No children are looked up, so null is the only case rejected before the cast; the
    // NullPointerException carries the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // A root of any class other than LinearLayout or a subclass fails here with
    // ClassCastException.
    return new RvDocumentErrorViewBinding((LinearLayout) rootView);
  }
}
