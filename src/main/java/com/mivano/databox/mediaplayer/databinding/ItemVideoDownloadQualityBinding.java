/*
 * Binds the video download quality item layout: a LinearLayout root with five required children,
 * including a PayWallRelativeLayout from the account widgets package alongside an ImageView and
 * three TextViews. inflate inflates the layout resource and passes its root to bind. bind resolves
 * the children in a fixed order and throws on the first one it cannot find, naming it. Every
 * method first consults the static $surgeonFlag hook; when that hook reports support for the
 * method's key, its dispatch result is returned instead of the normal path.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.widgets.PayWallRelativeLayout;
import com.mivano.databox.mediaplayer.R;

public final class ItemVideoDownloadQualityBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final PayWallRelativeLayout payTagLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvCapacityTip;

  @NonNull
  public final TextView tvDescription;

  public ItemVideoDownloadQualityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDownload, @NonNull PayWallRelativeLayout payTagLayout,
      @NonNull TextView textView, @NonNull TextView tvCapacityTip, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.payTagLayout = payTagLayout;
    this.textView = textView;
    this.tvCapacityTip = tvCapacityTip;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "654382696")) {
      return (LinearLayout) surgeon.surgeon$dispatch("654382696", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemVideoDownloadQualityBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1802564517")) {
      return (ItemVideoDownloadQualityBinding) surgeon.surgeon$dispatch("1802564517",
          new Object[]{inflater});
    }
    // Uses no parent and no attaching, so the caller is responsible for adding the returned root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDownloadQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1370425584")) {
      return (ItemVideoDownloadQualityBinding) surgeon.surgeon$dispatch("-1370425584",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating against parent without attaching gives the root that parent's layout parameters;
    // the addView below does the attaching and needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.item_video_download_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDownloadQualityBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1282191639")) {
      return (ItemVideoDownloadQualityBinding) surgeon.surgeon$dispatch("1282191639",
          new Object[]{rootView});
    }
    int id;
    missingId: {
      // Setting id before each lookup means that, after a break, it holds the identifier of
      // whichever view was missing first.
      id = R.id.ivDownload;
      ImageView ivDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.payTagLayout;
      // The result is cast to the custom PayWallRelativeLayout type, so a view of another class
      // with this id throws ClassCastException.
      PayWallRelativeLayout payTagLayout =
          (PayWallRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (payTagLayout == null) {
        break missingId;
      }

      // The layout identifier text_view is exposed through the field textView.
      id = R.id.text_view;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvCapacityTip;
      TextView tvCapacityTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCapacityTip == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root is cast to LinearLayout without a
      // check, so any other root type throws ClassCastException here.
      return new ItemVideoDownloadQualityBinding((LinearLayout) rootView, ivDownload, payTagLayout,
          textView, tvCapacityTip, tvDescription);
    }
    // Converts the failed id into its resource name for the exception message; for example, a
    // missing tvCapacityTip is reported under that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
