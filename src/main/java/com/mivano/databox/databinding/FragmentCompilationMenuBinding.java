/*
 * Wraps the fragment_compilation_menu layout, whose root is a RelativeLayout, in an object holding
 * three required children: a DtIconFontTextView, a nested RelativeLayout and a TextView. Both
 * inflate methods lead to bind. bind checks the ids btnClose, rlHideVideo and tvHideVideo in that
 * order, and it builds the object only when all three resolve. Otherwise it throws a
 * NullPointerException with the resource name of the first id that failed.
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

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class FragmentCompilationMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DtIconFontTextView closeButton;

  @NonNull
  public final RelativeLayout hideVideoContainer;

  @NonNull
  public final TextView hideVideoText;

  /**
   * Private, so bind is the only path that creates instances, and it passes only non-null views.
   */
  private FragmentCompilationMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView closeButton, @NonNull RelativeLayout hideVideoContainer,
      @NonNull TextView hideVideoText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.hideVideoContainer = hideVideoContainer;
    this.hideVideoText = hideVideoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompilationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompilationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches the root when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_compilation_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompilationMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before every lookup keeps the failed id available once the labeled block is
      // left by break.
      id = R.id.btnClose;
      DtIconFontTextView closeButton = (DtIconFontTextView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // hideVideoContainer and hideVideoText are looked up on their own under the root, and
      // nothing here checks that the text sits inside the container.
      id = R.id.rlHideVideo;
      RelativeLayout hideVideoContainer = (RelativeLayout) rootView.findViewById(id);
      if (hideVideoContainer == null) {
        break missingId;
      }

      id = R.id.tvHideVideo;
      TextView hideVideoText = (TextView) rootView.findViewById(id);
      if (hideVideoText == null) {
        break missingId;
      }

      // The cast of rootView needs the layout's root to be a RelativeLayout; any other root type
      // throws a ClassCastException.
      return new FragmentCompilationMenuBinding((RelativeLayout) rootView, closeButton,
          hideVideoContainer, hideVideoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
