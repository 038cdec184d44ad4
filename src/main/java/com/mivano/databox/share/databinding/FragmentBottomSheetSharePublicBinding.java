/*
 * Gives typed access to the views of the fragment_bottom_sheet_share_public layout, whose root is
 * a NestedScrollView. The one-argument inflate calls the three-argument inflate with no parent.
 * That overload inflates the layout unattached, adds it to the parent only if asked, and hands the
 * root to bind. bind looks up ten required children by id and throws NullPointerException naming
 * the first one it cannot find. On success it passes them to the constructor, which stores them in
 * final fields. Each method except the constructor first checks the static ISurgeon hook, and
 * returns the result of surgeon$dispatch when InstrumentAPI.support accepts that method's key.
 */
package com.mivano.databox.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.share.R;
import com.mivano.databox.uikit.widgets.banner.BannerView;

public final class FragmentBottomSheetSharePublicBinding implements ViewBinding {
  /**
   * Static hook read at the start of getRoot, both inflate overloads and bind; nothing in this
   * class assigns it.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Root of the inflated layout; bind casts the view it receives to NestedScrollView only after
   * all ten lookups succeed, so a root of another type fails there with ClassCastException rather
   * than with the missing-view message.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final BannerView banner;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final RelativeLayout layoutShareValidDate;

  @NonNull
  public final LinearLayout llShareItemContainer;

  @NonNull
  public final RecyclerView rvChannelShare;

  @NonNull
  public final RecyclerView rvNormalShare;

  @NonNull
  public final TextView shareLaunchTitle;

  @NonNull
  public final View shareTypeMask;

  @NonNull
  public final TextView tvShareValidDateDesc;

  @NonNull
  public final TextView tvShareValidDateTitle;

  /**
   * Stores views that were already found and does no lookup or null check of its own, so a caller
   * other than bind must pass views from the same inflated layout.
   */
  public FragmentBottomSheetSharePublicBinding(@NonNull NestedScrollView rootView,
      @NonNull BannerView banner, @NonNull ImageView ivArrowRight,
      @NonNull RelativeLayout layoutShareValidDate, @NonNull LinearLayout llShareItemContainer,
      @NonNull RecyclerView rvChannelShare, @NonNull RecyclerView rvNormalShare,
      @NonNull TextView shareLaunchTitle, @NonNull View shareTypeMask,
      @NonNull TextView tvShareValidDateDesc, @NonNull TextView tvShareValidDateTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivArrowRight = ivArrowRight;
    this.layoutShareValidDate = layoutShareValidDate;
    this.llShareItemContainer = llShareItemContainer;
    this.rvChannelShare = rvChannelShare;
    this.rvNormalShare = rvNormalShare;
    this.shareLaunchTitle = shareLaunchTitle;
    this.shareTypeMask = shareTypeMask;
    this.tvShareValidDateDesc = tvShareValidDateDesc;
    this.tvShareValidDateTitle = tvShareValidDateTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // Each method tests its own fixed key; when support accepts it, the call goes to
    // surgeon$dispatch with the method's arguments packed in an array, and the code below is
    // skipped.
    if (InstrumentAPI.support(surgeon, "-1374035299")) {
      return (NestedScrollView) surgeon.surgeon$dispatch("-1374035299", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetSharePublicBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1974293243")) {
      return (FragmentBottomSheetSharePublicBinding) surgeon.surgeon$dispatch("-1974293243",
          new Object[]{inflater});
    }
    // A null parent with attach set to false inflates the layout on its own, so the root gets no
    // layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetSharePublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1771912582")) {
      return (FragmentBottomSheetSharePublicBinding) surgeon.surgeon$dispatch("1771912582",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is always false here, so the inflater uses parent only to build layout params
    // and returns the inflated root itself; attaching, if wanted, happens in the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_share_public, parent, false);
    // A call with attachToParent true and a null parent reaches parent.addView and throws
    // NullPointerException, so a parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetSharePublicBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "497271757")) {
      return (FragmentBottomSheetSharePublicBinding) surgeon.surgeon$dispatch("497271757",
          new Object[]{rootView});
    }
    // Holds the id of the lookup in progress so that, after a break, the error message can name
    // exactly the view that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. The return inside
    // runs only when all ten views are found. Lookups run in field order, so if banner is found
    // but ivArrowRight is not, the exception names ivArrowRight's resource and the later ids are
    // never checked.
    missingId: {
      id = R.id.banner;
      BannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.layoutShareValidDate;
      RelativeLayout layoutShareValidDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareValidDate == null) {
        break missingId;
      }

      id = R.id.ll_share_item_container;
      LinearLayout llShareItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (llShareItemContainer == null) {
        break missingId;
      }

      id = R.id.rv_channel_share;
      RecyclerView rvChannelShare = ViewBindings.findChildViewById(rootView, id);
      if (rvChannelShare == null) {
        break missingId;
      }

      id = R.id.rv_normal_share;
      RecyclerView rvNormalShare = ViewBindings.findChildViewById(rootView, id);
      if (rvNormalShare == null) {
        break missingId;
      }

      id = R.id.shareLaunchTitle;
      TextView shareLaunchTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareLaunchTitle == null) {
        break missingId;
      }

      id = R.id.shareTypeMask;
      View shareTypeMask = ViewBindings.findChildViewById(rootView, id);
      if (shareTypeMask == null) {
        break missingId;
      }

      id = R.id.tvShareValidDateDesc;
      TextView tvShareValidDateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShareValidDateDesc == null) {
        break missingId;
      }

      id = R.id.tvShareValidDateTitle;
      TextView tvShareValidDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareValidDateTitle == null) {
        break missingId;
      }

      // The root is not looked up by id; it is the view passed in, cast to the root type expected
      // by the layout.
      return new FragmentBottomSheetSharePublicBinding((NestedScrollView) rootView, banner,
          ivArrowRight, layoutShareValidDate, llShareItemContainer, rvChannelShare, rvNormalShare,
          shareLaunchTitle, shareTypeMask, tvShareValidDateDesc, tvShareValidDateTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so the
    // error reads as the layout name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
