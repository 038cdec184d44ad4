/*
 * Binds a RelativeLayout row with a FrameLayout, two ImageViews, a LinearLayout and three
 * TextViews, plus guessItem, which is the root itself. Both inflate methods end in bind, which
 * looks up six children in a fixed order. Any failed lookup leaves the labeled block holding that
 * id, so the exception names the first absent view. Each method first checks the static hook in
 * $surgeonFlag and returns the hook's result when it supports the method's key.
 */
package com.mivano.databox.searchpages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.searchpages.R;

public final class ItemSearchSectionGuessItemBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnMore;

  /**
   * Set from the root in bind, so guessItem and rootView hold the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout guessItem;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvFileLocation;

  @NonNull
  public final TextView tvName;

  /**
   * Takes nine references, and bind passes the root twice, as rootView and as guessItem.
   */
  public ItemSearchSectionGuessItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnMore, @NonNull RelativeLayout guessItem, @NonNull ImageView ivLine,
      @NonNull ImageView ivThumbnail, @NonNull LinearLayout layoutInfo,
      @NonNull TextView tvDateTime, @NonNull TextView tvFileLocation, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.guessItem = guessItem;
    this.ivLine = ivLine;
    this.ivThumbnail = ivThumbnail;
    this.layoutInfo = layoutInfo;
    this.tvDateTime = tvDateTime;
    this.tvFileLocation = tvFileLocation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1523972423")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("1523972423", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemSearchSectionGuessItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1107835099")) {
      return (ItemSearchSectionGuessItemBinding) surgeon.surgeon$dispatch("-1107835099",
          new Object[]{inflater});
    }
    // Delegates with no parent and no attaching, so the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSectionGuessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1940689092")) {
      return (ItemSearchSectionGuessItemBinding) surgeon.surgeon$dispatch("1940689092",
          new Object[]{inflater, parent, attachToParent});
    }
    // Not attached here, so the inflater returns the row itself; addView below attaches it only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_section_guess_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSectionGuessItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1153517429")) {
      return (ItemSearchSectionGuessItemBinding) surgeon.surgeon$dispatch("-1153517429",
          new Object[]{rootView});
    }
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is btnMore, ivLine, ivThumbnail, layoutInfo, tvDateTime, tvFileLocation,
      // tvName. For example, if ivThumbnail and tvName are both absent, the exception names
      // ivThumbnail because its break comes first.
      id = R.id.btnMore;
      FrameLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // No lookup is needed because this is the root. The cast runs only after btnMore is found,
      // so a root that is not a RelativeLayout throws ClassCastException before ivLine is
      // searched.
      RelativeLayout guessItem = (RelativeLayout) rootView;

      id = R.id.ivLine;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvFileLocation;
      TextView tvFileLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvFileLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as guessItem.
      return new ItemSearchSectionGuessItemBinding((RelativeLayout) rootView, btnMore, guessItem,
          ivLine, ivThumbnail, layoutInfo, tvDateTime, tvFileLocation, tvName);
    }
    // id still holds the value set just before the failed lookup, so this resolves to that view's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
