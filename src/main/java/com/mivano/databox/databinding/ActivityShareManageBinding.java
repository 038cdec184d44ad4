/*
 * Binds the activity_share_manage layout, whose LinearLayout root holds an icon text view, two
 * container layouts, a RecyclerView, a SwipeRefreshLayout and three TextViews. Both inflate
 * overloads inflate the layout and hand its root to bind, which checks eight ids in a fixed order
 * and returns the binding only when all are found; otherwise it throws a NullPointerException
 * naming the first absent id. The references are final and set once in the private constructor.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class ActivityShareManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id iconBack; the field name does not match the id.
   */
  @NonNull
  public final DtIconFontTextView backIcon;

  @NonNull
  public final LinearLayout layoutOrder;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found under the id shareManagePullLayout, so renaming that id in the layout must be mirrored
   * in bind.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView allText;

  @NonNull
  public final TextView sortTypeText;

  @NonNull
  public final TextView titleText;

  private ActivityShareManageBinding(@NonNull LinearLayout rootView,
      @NonNull DtIconFontTextView backIcon, @NonNull LinearLayout layoutOrder,
      @NonNull RelativeLayout layoutTitle, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView allText,
      @NonNull TextView sortTypeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.layoutOrder = layoutOrder;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.allText = allText;
    this.sortTypeText = sortTypeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so nothing is attached and the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; when attachToParent is true, parent must be non-null for addView
    // below.
    View root = inflater.inflate(R.layout.activity_share_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareManageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step records its id before searching, so a break leaves id at the first missing view;
    // with iconBack and tvTitle both absent, iconBack is reported.
    missingId: {
      id = R.id.iconBack;
      DtIconFontTextView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.layoutOrder;
      LinearLayout layoutOrder = rootView.findViewById(id);
      if (layoutOrder == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shareManagePullLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView allText = rootView.findViewById(id);
      if (allText == null) {
        break missingId;
      }

      id = R.id.tvSortType;
      TextView sortTypeText = rootView.findViewById(id);
      if (sortTypeText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, even after all eight
      // children were found.
      return new ActivityShareManageBinding((LinearLayout) rootView, backIcon, layoutOrder,
          layoutTitle, recyclerView, refreshLayout, allText, sortTypeText, titleText);
    }
    // Reached only via a break; getResourceName turns the int id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
