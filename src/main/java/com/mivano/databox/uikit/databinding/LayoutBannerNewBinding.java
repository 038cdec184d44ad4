/*
 * Holds typed references to the views of a layout that is inflated directly into a caller-supplied
 * parent rather than as a separate tree. inflate adds the layout's views to the parent, then
 * passes the parent itself to bind as the root. bind looks up nine required descendants by ID and
 * throws a NullPointerException naming the first one that is absent. Every method first asks the
 * static dispatcher whether it handles the call; if it does, the dispatcher's result is returned
 * instead of the method's own body.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class LayoutBannerNewBinding implements ViewBinding {
  /**
   * Dispatcher shared by all instances and static methods. Each method passes it a fixed key and
   * an argument array, and InstrumentAPI.support decides whether the dispatcher's result replaces
   * the normal body.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgMedium;

  @NonNull
  public final ImageView imgSmall;

  @NonNull
  public final LinearLayout layoutMedium;

  @NonNull
  public final LinearLayout layoutSmall;

  @NonNull
  public final TextView tvActionMedium;

  @NonNull
  public final TextView tvActionSmall;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitleMedium;

  @NonNull
  public final TextView tvTitleSmall;

  /**
   * Only stores the references. The checks that each view exists are done in bind before this
   * constructor is reached.
   */
  public LayoutBannerNewBinding(@NonNull View rootView, @NonNull ImageView imgMedium,
      @NonNull ImageView imgSmall, @NonNull LinearLayout layoutMedium,
      @NonNull LinearLayout layoutSmall, @NonNull TextView tvActionMedium,
      @NonNull TextView tvActionSmall, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitleMedium, @NonNull TextView tvTitleSmall) {
    this.rootView = rootView;
    this.imgMedium = imgMedium;
    this.imgSmall = imgSmall;
    this.layoutMedium = layoutMedium;
    this.layoutSmall = layoutSmall;
    this.tvActionMedium = tvActionMedium;
    this.tvActionSmall = tvActionSmall;
    this.tvSubTitle = tvSubTitle;
    this.tvTitleMedium = tvTitleMedium;
    this.tvTitleSmall = tvTitleSmall;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The static field is read once into a local, so the support test and the dispatch both use
    // the same dispatcher instance.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-663889055")) {
      return (View) surgeon.surgeon$dispatch("-663889055", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutBannerNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "370917646")) {
      return (LayoutBannerNewBinding) surgeon.surgeon$dispatch("370917646", new Object[]{inflater, parent});
    }
    // A null parent is rejected here, before any inflation, with the argument name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so the parent is the root that
    // bind receives, not a separately returned view.
    inflater.inflate(R.layout.layout_banner_new, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBannerNewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1970916167")) {
      return (LayoutBannerNewBinding) surgeon.surgeon$dispatch("-1970916167", new Object[]{rootView});
    }
    // Always holds the ID of the most recent lookup, so after a break it names exactly the view
    // that was missing.
    int id;
    // Each lookup leaves this block on its first null result, and the lookups run in field order.
    // Reaching the return means all nine views were found.
    missingId: {
      id = R.id.imgMedium;
      // findChildViewById searches below rootView. A view of the wrong type would fail at this
      // cast with ClassCastException rather than at the null check.
      ImageView imgMedium = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMedium == null) {
        break missingId;
      }

      id = R.id.imgSmall;
      ImageView imgSmall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSmall == null) {
        break missingId;
      }

      id = R.id.layoutMedium;
      LinearLayout layoutMedium = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMedium == null) {
        break missingId;
      }

      id = R.id.layoutSmall;
      LinearLayout layoutSmall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSmall == null) {
        break missingId;
      }

      id = R.id.tvActionMedium;
      TextView tvActionMedium = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActionMedium == null) {
        break missingId;
      }

      id = R.id.tvActionSmall;
      TextView tvActionSmall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActionSmall == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleMedium;
      TextView tvTitleMedium = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMedium == null) {
        break missingId;
      }

      id = R.id.tvTitleSmall;
      TextView tvTitleSmall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSmall == null) {
        break missingId;
      }

      return new LayoutBannerNewBinding(rootView, imgMedium, imgSmall, layoutMedium, layoutSmall,
          tvActionMedium, tvActionSmall, tvSubTitle, tvTitleMedium, tvTitleSmall);
    }
    // Example: if imgMedium and imgSmall are found but layoutMedium is not, id is
    // R.id.layoutMedium here, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
