/*
 * Binds the fragment_layout_doc_test layout without resolving any child views, so the object holds
 * only its root. The inflate methods lead into bind, which wraps whatever view it is given.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentLayoutDocTestBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FragmentLayoutDocTestBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutDocTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutDocTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below, so bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_layout_doc_test, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutDocTestBinding bind(@NonNull View rootView) {
    // No children are looked up, so the only check is on the root itself, and the exception
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentLayoutDocTestBinding(rootView);
  }
}
