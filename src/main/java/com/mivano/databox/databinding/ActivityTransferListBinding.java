/*
 * Binds the transfer list layout, made up of a tab strip, a close icon and a ViewPager2, to typed
 * fields. The inflate overloads build R.layout.activity_transfer_list and pass its root to bind.
 * bind looks up the three views by id and constructs the holder, or throws an exception naming the
 * first id it could not find.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.widgets.ViewPageTabView;

public final class ActivityTransferListBinding implements ViewBinding {
  /**
   * Top LinearLayout of the layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPageTabView tabSelectView;

  @NonNull
  public final DtIconFontTextView transferListClose;

  @NonNull
  public final ViewPager2 vpProgressList;

  private ActivityTransferListBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPageTabView tabSelectView, @NonNull DtIconFontTextView transferListClose,
      @NonNull ViewPager2 vpProgressList) {
    this.rootView = rootView;
    this.tabSelectView = tabSelectView;
    this.transferListClose = transferListClose;
    this.vpProgressList = vpProgressList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_transfer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferListBinding bind(@NonNull View rootView) {
    int id;
    // The layout uses snake_case ids, such as tab_select_view for tabSelectView, so search the XML
    // by the id names here rather than by the field names.
    missingId: {
      id = R.id.tab_select_view;
      ViewPageTabView tabSelectView = (ViewPageTabView) rootView.findViewById(id);
      if (tabSelectView == null) {
        break missingId;
      }

      id = R.id.transfer_list_close;
      DtIconFontTextView transferListClose = (DtIconFontTextView) rootView.findViewById(id);
      if (transferListClose == null) {
        break missingId;
      }

      id = R.id.vp_progress_list;
      ViewPager2 vpProgressList = (ViewPager2) rootView.findViewById(id);
      if (vpProgressList == null) {
        break missingId;
      }

      return new ActivityTransferListBinding((LinearLayout) rootView, tabSelectView,
          transferListClose, vpProgressList);
    }
    // id still holds the id of the lookup that failed, so a missing pager produces a message
    // naming vp_progress_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
