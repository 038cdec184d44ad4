/*
 * Gives typed access to the views of the mine_guide_item layout: a banner, an arrow image and the
 * root LinearLayout. The inflate overloads build the layout and pass its root to bind, and callers
 * may also call bind on a root they already hold. bind resolves each required child by id and
 * throws rather than return a binding with a null field. Every public method first asks
 * InstrumentAPI whether the static $surgeonFlag supports that method's own key. If it does, the
 * method returns the cast result of surgeon$dispatch and skips its body.
 */
package com.mivano.databox.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mine.R;
import com.mivano.databox.uikit.widgets.banner.BannerView;

public final class MineGuideItemBinding implements ViewBinding {
  /**
   * Static, so one value serves all bindings; each method copies it to a local once, so the
   * support check and the dispatch use the same reference.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BannerView businessBanner;

  @NonNull
  public final ImageView ivGuideArrow;

  /**
   * The same object as rootView, because bind passes the root for both fields.
   */
  @NonNull
  public final LinearLayout layoutGuide;

  public MineGuideItemBinding(@NonNull LinearLayout rootView, @NonNull BannerView businessBanner,
      @NonNull ImageView ivGuideArrow, @NonNull LinearLayout layoutGuide) {
    this.rootView = rootView;
    this.businessBanner = businessBanner;
    this.ivGuideArrow = ivGuideArrow;
    this.layoutGuide = layoutGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-725582107")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-725582107", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static MineGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1703706049")) {
      return (MineGuideItemBinding) surgeon.surgeon$dispatch("1703706049", new Object[]{inflater});
    }
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1961857390")) {
      return (MineGuideItemBinding) surgeon.surgeon$dispatch("-1961857390",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attach false and adding the view afterwards lets the parent supply layout
    // params while the caller decides on attaching; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineGuideItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-968560999")) {
      return (MineGuideItemBinding) surgeon.surgeon$dispatch("-968560999", new Object[]{rootView});
    }
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break carries the failing view's id; a missing
      // arrow leaves it at R.id.ivGuideArrow.
      id = R.id.businessBanner;
      BannerView businessBanner = ViewBindings.findChildViewById(rootView, id);
      if (businessBanner == null) {
        break missingId;
      }

      id = R.id.ivGuideArrow;
      ImageView ivGuideArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideArrow == null) {
        break missingId;
      }

      // Taken by cast, not by lookup; a root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout layoutGuide = (LinearLayout) rootView;

      return new MineGuideItemBinding((LinearLayout) rootView, businessBanner, ivGuideArrow,
          layoutGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
