/*
 * Binds the QR-code share layout, whose root is a `LinearLayout`, to typed fields. The two
 * `inflate` overloads funnel into `bind`. `bind` looks up four children by id and takes the root
 * itself as a fifth field. Every method can be taken over by the shared static surgeon hook when
 * the hook reports support for that method's key.
 */
package com.mivano.databox.share.databinding;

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
import com.mivano.databox.share.R;

public final class LayoutShareLaunchQrCodeBinding implements ViewBinding {
  // Hot-patch hook, set by the surgeon framework by name.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivShareQrCode;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvLoadStatus;

  @NonNull
  public final TextView tvShareName;

  @NonNull
  public final TextView tvShareValidity;

  public LayoutShareLaunchQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShareQrCode, @NonNull LinearLayout layoutRoot,
      @NonNull TextView tvLoadStatus, @NonNull TextView tvShareName,
      @NonNull TextView tvShareValidity) {
    this.rootView = rootView;
    this.ivShareQrCode = ivShareQrCode;
    this.layoutRoot = layoutRoot;
    this.tvLoadStatus = tvLoadStatus;
    this.tvShareName = tvShareName;
    this.tvShareValidity = tvShareValidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1165148915")) {
      // The hook's return value is cast to `LinearLayout`, matching the declared return type of
      // this override.
      return (LinearLayout) surgeon.surgeon$dispatch("-1165148915", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutShareLaunchQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "753091425")) {
      return (LayoutShareLaunchQrCodeBinding) surgeon.surgeon$dispatch("753091425",
          new Object[]{inflater});
    }
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareLaunchQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1292341440")) {
      return (LayoutShareLaunchQrCodeBinding) surgeon.surgeon$dispatch("-1292341440",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflated without attaching so the new root, not `parent`, is what gets bound; `parent` only
    // shapes the layout parameters.
    View root = inflater.inflate(R.layout.layout_share_launch_qr_code, parent, false);
    if (attachToParent) {
      // `parent` must be non-null whenever `attachToParent` is true, as it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareLaunchQrCodeBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-839527719")) {
      return (LayoutShareLaunchQrCodeBinding) surgeon.surgeon$dispatch("-839527719",
          new Object[]{rootView});
    }
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Assigning `id` before each lookup is what lets the code after this block name the missing
    // child; for example, if `tvShareName` is absent, `id` equals `R.id.tvShareName` at the break.
    missingId: {
      id = R.id.ivShareQrCode;
      ImageView ivShareQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivShareQrCode == null) {
        break missingId;
      }

      // `layoutRoot` is the root view cast, not looked up, so it and `rootView` always refer to
      // the same object; a root of another type throws `ClassCastException` here, before the
      // remaining lookups.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.tvLoadStatus;
      TextView tvLoadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadStatus == null) {
        break missingId;
      }

      id = R.id.tvShareName;
      TextView tvShareName = ViewBindings.findChildViewById(rootView, id);
      if (tvShareName == null) {
        break missingId;
      }

      id = R.id.tvShareValidity;
      TextView tvShareValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvShareValidity == null) {
        break missingId;
      }

      return new LayoutShareLaunchQrCodeBinding((LinearLayout) rootView, ivShareQrCode, layoutRoot,
          tvLoadStatus, tvShareName, tvShareValidity);
    }
    // Only the first missing child is reported, since the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
