/*
 * Gives typed access to the fifteen required child views of the fragment_bottom_sheet_share_action
 * layout, whose root must be a LinearLayout. Both inflate overloads inflate that layout and pass
 * its root to bind. bind looks up each child by ID and calls the private constructor, so a binding
 * exists only when every child was found. The view fields are final and set once, so getting a new
 * set of views means inflating or binding again.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentBottomSheetShareActionBinding implements ViewBinding {
  /**
   * Outer LinearLayout of the inflated layout, kept private and handed out through getRoot as the
   * view to attach wherever the layout is shown.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutDingding;

  @NonNull
  public final LinearLayout layoutEncryption;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final LinearLayout layoutPublic;

  @NonNull
  public final LinearLayout layoutQq;

  @NonNull
  public final LinearLayout layoutQqLine;

  /**
   * The one child typed as RelativeLayout; if the layout declares another view class for
   * layout_share_valid_date, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutShareValidDate;

  @NonNull
  public final LinearLayout layoutWechat;

  @NonNull
  public final LinearLayout layoutWechatLine;

  @NonNull
  public final LinearLayout layoutWeibo;

  /**
   * Typed as the AndroidX RecyclerView, so the layout must use that class for the ID recycler or
   * bind fails at this assignment.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvShareValidDateDesc;

  @NonNull
  public final TextView tvShareValidDateTitle;

  /**
   * Private, so instances come from bind; the arguments follow the same alphabetical ID order as
   * the lookups in bind.
   */
  private FragmentBottomSheetShareActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutDingding, @NonNull LinearLayout layoutEncryption,
      @NonNull LinearLayout layoutMore, @NonNull LinearLayout layoutPublic,
      @NonNull LinearLayout layoutQq, @NonNull LinearLayout layoutQqLine,
      @NonNull RelativeLayout layoutShareValidDate, @NonNull LinearLayout layoutWechat,
      @NonNull LinearLayout layoutWechatLine, @NonNull LinearLayout layoutWeibo,
      @NonNull RecyclerView recycler, @NonNull TextView tvShareValidDateDesc,
      @NonNull TextView tvShareValidDateTitle) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.ivClose = ivClose;
    this.layoutDingding = layoutDingding;
    this.layoutEncryption = layoutEncryption;
    this.layoutMore = layoutMore;
    this.layoutPublic = layoutPublic;
    this.layoutQq = layoutQq;
    this.layoutQqLine = layoutQqLine;
    this.layoutShareValidDate = layoutShareValidDate;
    this.layoutWechat = layoutWechat;
    this.layoutWechatLine = layoutWechatLine;
    this.layoutWeibo = layoutWeibo;
    this.recycler = recycler;
    this.tvShareValidDateDesc = tvShareValidDateDesc;
    this.tvShareValidDateTitle = tvShareValidDateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater creates no LayoutParams for the root, so its layout_width and
   * layout_height from XML are dropped until the view is added somewhere.
   */
  @NonNull
  public static FragmentBottomSheetShareActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetShareActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root LayoutParams from that container, but attach is false here so
    // that LayoutInflater returns the inflated root rather than the parent, which is the view bind
    // must receive.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_share_action, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent makes addView throw
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetShareActionBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the return to the throw below, with id
    // still holding the ID that failed.
    missingId: {
      // Lookups run in alphabetical order of ID name, so the exception names the alphabetically
      // first missing view; for example, with both layout_qq and recycler absent, the break
      // happens at layout_qq, the seventh of fifteen lookups.
      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_dingding;
      LinearLayout layoutDingding = rootView.findViewById(id);
      if (layoutDingding == null) {
        break missingId;
      }

      id = R.id.layout_encryption;
      LinearLayout layoutEncryption = rootView.findViewById(id);
      if (layoutEncryption == null) {
        break missingId;
      }

      id = R.id.layout_more;
      LinearLayout layoutMore = rootView.findViewById(id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layout_public;
      LinearLayout layoutPublic = rootView.findViewById(id);
      if (layoutPublic == null) {
        break missingId;
      }

      id = R.id.layout_qq;
      LinearLayout layoutQq = rootView.findViewById(id);
      if (layoutQq == null) {
        break missingId;
      }

      id = R.id.layout_qq_line;
      LinearLayout layoutQqLine = rootView.findViewById(id);
      if (layoutQqLine == null) {
        break missingId;
      }

      id = R.id.layout_share_valid_date;
      RelativeLayout layoutShareValidDate = rootView.findViewById(id);
      if (layoutShareValidDate == null) {
        break missingId;
      }

      id = R.id.layout_wechat;
      LinearLayout layoutWechat = rootView.findViewById(id);
      if (layoutWechat == null) {
        break missingId;
      }

      id = R.id.layout_wechat_line;
      LinearLayout layoutWechatLine = rootView.findViewById(id);
      if (layoutWechatLine == null) {
        break missingId;
      }

      id = R.id.layout_weibo;
      LinearLayout layoutWeibo = rootView.findViewById(id);
      if (layoutWeibo == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_share_valid_date_desc;
      TextView tvShareValidDateDesc = rootView.findViewById(id);
      if (tvShareValidDateDesc == null) {
        break missingId;
      }

      id = R.id.tv_share_valid_date_title;
      TextView tvShareValidDateTitle = rootView.findViewById(id);
      if (tvShareValidDateTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new FragmentBottomSheetShareActionBinding((LinearLayout) rootView, ivArrowRight,
          ivClose, layoutDingding, layoutEncryption, layoutMore, layoutPublic, layoutQq,
          layoutQqLine, layoutShareValidDate, layoutWechat, layoutWechatLine, layoutWeibo, recycler,
          tvShareValidDateDesc, tvShareValidDateTitle);
    }
    // Reached only through a break; getResourceName turns the integer ID into its full name and
    // throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:type/entry form, for example "Missing
    // required view with ID: com.mivano.databox:id/iv_close".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
